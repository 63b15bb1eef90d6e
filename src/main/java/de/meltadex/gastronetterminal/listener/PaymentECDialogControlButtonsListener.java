/*
 * Handles the EC card payment dialog: cancel closes it, OK books the order as card-paid, and the
 * terminal button first charges the order total on a ZVT terminal. Both booking routes go through
 * doPayment, which sets the EC state on the activity and then saves through a new
 * PaymentControlButtonsListener, so card and cash payments share one save and exit path.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.PaymentActivity;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.ECPaymentDialog;
import de.meltadex.gastronetterminal.modul.ECPaymentModul;
import de.meltadex.gastronetterminal.modul.PaymentModul;
import de.meltadex.gastronetterminal.util.StringsUtil;

@SuppressLint("NewApi")
public class PaymentECDialogControlButtonsListener implements View.OnTouchListener {

	private static final String LOG_TAG = "PaymentECDialogControlButtonsListener";

	public PaymentActivity activity;
	public ECPaymentDialog parentDialog;

	public PaymentECDialogControlButtonsListener(PaymentActivity activity, ECPaymentDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {

		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			TextView clickedButton = (TextView) view;

			if (clickedButton.getTag().toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG)) {

				parentDialog.dismiss();
				return false;
			}

			if (clickedButton.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {

				doPayment();
				return false;
			}

			if (clickedButton.getTag().toString().equals(Constants.CONTROL_PAYMENT_EC_CARD_ZVT_BUTTON_TAG)) {

				doZVTTransaction();
			}

		}
		return false;
	}

	public void doZVTTransaction() {

		// With ZVT_USE_TERMINAL off, the button does nothing. OK is hidden while the terminal call
		// runs synchronously on this thread, and comes back only on failure. Example: a total of
		// 12.30 is sent as 1230 cents.
		if (Config.ZVT_USE_TERMINAL) {
			parentDialog.ecOKButton.setVisibility(View.INVISIBLE);

			// Betrag in Cent an das Terminal: the total the bon books and prints, customer discount included
			boolean operationResult = ECPaymentModul.processECPaymentOnServer(Math.round(PaymentModul.getOrdersTotalPriceCustomerDiscountIncluded(activity.toPaymentOrderItems) * 100),
					Config.ZVT_TERMINAL_PORT, Config.ZVT_BAUDRATE, Config.ZVT_STOP_BITS, Config.USE_NETWORK_ZVT, Config.ZVT_IP_ADRESS,
					Config.ZVT_NETWORK_PORT);

			if (operationResult) {

				// On success the payment is booked with no further tap.
				parentDialog.dismiss();
				doPayment();

			} else {
				// Неудачная транзакция
				parentDialog.startECTransactionButton.setVisibility(View.INVISIBLE);

				// After a failed transaction the start button is hidden and OK comes back
				// relabelled, so the order can still be booked as card-paid by hand, with the
				// error shown in the message box.
				parentDialog.ecOKButton.setText(StringsUtil.getStringFromResource(activity, R.string.ec_payment_dialog_ec_ok_name));
				parentDialog.ecOKButton.setVisibility(View.VISIBLE);
				parentDialog.messageBox.setText(StringsUtil.getStringFromResource(activity, R.string.ec_payment_dialog_zwt_error));
			}
		}
	}

	private void doPayment() {

		// Must run first: doSavePaymentOrders reads cachMoneyView, which doSetECPaymentFlag fills
		// with the order total.
		doSetECPaymentFlag();

		PaymentControlButtonsListener paymentControlButtonsListener = new PaymentControlButtonsListener(activity);
		// do it
		boolean paymentSaved = paymentControlButtonsListener.doPaymentOrders();

		// The dialog is closed before leaving or alerting; false here only means there were no
		// order items.
		parentDialog.dismiss();
		if (paymentSaved) {
			paymentControlButtonsListener.toAktiveTable();
		} else {
			// сообщение
			// ошибки
			StringsUtil.showAlertMessageFromResource(activity, R.string.payment_save_paid_order_items_error);
		}

	}

	private void doSetECPaymentFlag() {
		activity.formValues.ecPaymentFlag = true;
		// фактически оплаченной суммой становится общая цена покупки
		float totalPrice = PaymentModul.getOrdersTotalPriceCustomerDiscountIncluded(activity.toPaymentOrderItems);
		// Disabling the cash field and hiding the activity's OK leaves the card booking as the
		// only route.
		activity.cachMoneyView.setText("" + totalPrice);
		activity.cachMoneyView.setEnabled(false);
		activity.okButton.setEnabled(false);
		activity.okButton.setVisibility(View.INVISIBLE);

		activity.showControlButtons();
	}

}
