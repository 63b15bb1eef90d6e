/*
 * Handles the shipping address dialog: cancel closes it, OK stores the typed text as
 * formValues.shippingAddress and closes it, and the customer button fills the text field from the
 * order's customer.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastronetterminal.PaymentActivity;
import de.meltadex.gastronetterminal.bean.Customer;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.PaymentShippingAdressDialog;

@SuppressLint("NewApi")
public class PaymentShippingAdressDialogControlButtonsListener implements View.OnTouchListener {

	private static final String LOG_TAG = "PaymentShippingAdressDialogControlButtonsListener";

	public PaymentActivity activity;
	public PaymentShippingAdressDialog parentDialog;

	public PaymentShippingAdressDialogControlButtonsListener(PaymentActivity activity, PaymentShippingAdressDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {

		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			TextView clickedButton = (TextView) view;

			if (clickedButton.getTag().toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG)) {

				// закрываем диалог
				parentDialog.dismiss();
			}

			if (clickedButton.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {

				// The address is stored only here; filling in the customer's address changes just
				// the text field, so it can still be edited or cancelled.
				activity.formValues.shippingAddress = parentDialog.shippingsAdressView.getText().toString();
				activity.showControlButtons();

				// закрываем диалог
				parentDialog.dismiss();
			}
			
			// Подставить адрес покупателя
			if (clickedButton.getTag().toString().equals(Constants.CONTROL_PAYMENT_SET_CUSTOMER_ADRESS_AS_SHIPPING_ADRESS_BUTTON_TAG)) {

				  setCustomerAdressAsShippingAdress();
			}
		}
		return false;
	}

	private void setCustomerAdressAsShippingAdress() {
		
		// With no customer on the order, the field stays as it is. The address takes three lines:
		// the name, the street, and zip plus city, each ended by Constants.LINE_END.
		if(activity.toPaymentOrderItems.getCustomer()!=null){
			Customer customer = activity.toPaymentOrderItems.getCustomer();
		String customerAdress = customer.getCustomerName() + Constants.LINE_END + customer.getCustomerStreet() + Constants.LINE_END
				+ customer.getCustomerZipCode() + " " + customer.getCustomerCity() + Constants.LINE_END;
		
		parentDialog.shippingsAdressView.setText(customerAdress);
		}
	}

}
