/*
 * Handles the payment customer dialog: searching by the entered number or card name, switching the
 * customer's discount off or on, removing the customer, cancelling and confirming. Search and the
 * discount buttons act on the dialog's selectedCustomer; OK sets it on toPaymentOrderItems and
 * recalculates the totals, while delete clears the order's customer and shipping address and
 * closes the dialog.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastronetterminal.PaymentActivity;
import de.meltadex.gastronetterminal.bean.Customer;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.PaymentCustomerDialog;
import de.meltadex.gastronetterminal.modul.CustomersModul;

@SuppressLint("NewApi")
public class PaymentCustomerDialogButtonsListener implements View.OnTouchListener {

	private static final String LOG_TAG = "PaymentCustomerDialogButtonsListener";

	public PaymentActivity activity;
	public PaymentCustomerDialog parentDialog;

	public PaymentCustomerDialogButtonsListener(PaymentActivity activity, PaymentCustomerDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {

		// Acts on finger lift only; returning false leaves the view's default touch handling in
		// place.
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			TextView clickedButton = (TextView) view;
			if (clickedButton.getTag().toString().equals(Constants.CONTROL_SEARCH_CUSTOMER_BUTTON_TAG)) {

				Customer selectedCustomer = CustomersModul.getCustomerByNumberCartName(parentDialog.customerNumberCartName
						.getText().toString());

				// A failed search stores null, so showCustomerInfo shows the no-customer state. A found
				// customer is copied: the discount buttons must not change the record CustomersModul keeps.
				parentDialog.selectedCustomer = selectedCustomer == null ? null : selectedCustomer.clone();

				parentDialog.showCustomerInfo();

				return false;
			}

			// With no customer selected, the discount buttons only refresh the info view.
			if (clickedButton.getTag().toString().equals(Constants.CONTROL_CUSTOMER_WITHOUT_DISCOUNT_BOTTON_TAG)) {

				// Отключаем скидку покупателя
				if (parentDialog.selectedCustomer != null)
					parentDialog.selectedCustomer.setWithoutCustomerDiscount(true);
				parentDialog.showCustomerInfo();

				return false;
			}

			if (clickedButton.getTag().toString().equals(Constants.CONTROL_CUSTOMER_WITH_DISCOUNT_BOTTON_TAG)) {

				// Восстанавливаем скидку покупателя
				if (parentDialog.selectedCustomer != null)
					parentDialog.selectedCustomer.setWithoutCustomerDiscount(false);

				parentDialog.showCustomerInfo();

				return false;
			}

			if (clickedButton.getTag().toString().equals(Constants.CONTROL_CUSTOMER_DELETE_BOTTON_TAG)) {

				// Delete does nothing without a selected customer; otherwise it clears the
				// customer, updates the buttons and closes the dialog.
				if (parentDialog.selectedCustomer != null) {

					// Удаляем покупателя
					doRemoveSelectedCustomer();

					activity.showControlButtons();

					// закрываем диалог
					doCancel();
				}

				return false;
			}

			if (clickedButton.getTag().toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG)) {

				// закрываем диалог
				doCancel();

				return false;
			}

			if (clickedButton.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {

				// вернем как активного покупателя
				boolean isActiveCustomer = doSetActiveCustomer();

				// When no customer is selected, the dialog stays open and nothing changes.
				if (isActiveCustomer) {
					activity.showControlButtons();

					// пересчитаем общую сумму заказов
					activity.setTotalSumm();
					activity.showBonSummOnCustomerDisplay();

					doCancel();
				}
				return false;
			}

		}
		return false;
	}

	private void doRemoveSelectedCustomer() {

		// Removing the customer also empties formValues.shippingAddress.
		activity.toPaymentOrderItems.setCustomer(null);
		activity.formValues.shippingAddress = "";
		activity.toPaymentOrderItems.setCustomer(null);

		parentDialog.selectedCustomer = null;
		parentDialog.showCustomerInfo();
	}

	private boolean doSetActiveCustomer() {

		// false here keeps the dialog open; on success setTotalSumm runs here and again in the OK
		// handler.
		if (parentDialog.selectedCustomer == null)
			return false;

		// вернем как активного покупателя
		activity.toPaymentOrderItems.setCustomer(parentDialog.selectedCustomer);

		// пересчитаем общую сумму заказов
		activity.setTotalSumm();

		return true;
	}

	private void doCancel() {
		parentDialog.dismiss();
	}

}
