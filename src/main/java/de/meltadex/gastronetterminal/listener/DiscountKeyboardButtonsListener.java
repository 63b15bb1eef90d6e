/*
 * Handles key presses on the discount dialog's on-screen keypad: digit, double-zero and comma keys
 * append to the dialog's message box, while the C, backspace, No, OK, euro and percent keys edit,
 * close, apply or switch the unit. Entry state lives in the DiscountDialog, whose message box
 * holds the typed text and whose euro flag decides how OK reads it. OK validates the text,
 * converts a percentage into an absolute amount from the selected order item's price, stores it
 * through OrderItemsModul and closes the dialog, which also clears the activity's selected order
 * item.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.DiscountDialog;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

/**
 * Erzeugt einen DiscountKeyboardButtonsListener fuer die Rabat-Funktion Oberflaeche.
 */
@SuppressLint("NewApi")
public class DiscountKeyboardButtonsListener implements View.OnTouchListener {

	public MainActivity activity;
	public DiscountDialog parentDialog;

    private static final String LOG_TAG = DiscountKeyboardButtonsListener.class.getSimpleName();

	/**
	 * Konstruktor.
	 * 
	 * @param activity
	 * @param parentDialog
	 */
	public DiscountKeyboardButtonsListener(MainActivity activity, DiscountDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	/**
	 * Action mit den Buttons der Rabat-Funktion.
	 * 
	 */
	@Override
	public boolean onTouch(final View v, MotionEvent event) {

		// Acts only on finger release, so each tap is handled once; returning false at the end
		// leaves the event unconsumed, so the view's own touch handling still runs.
		if (event.getAction() == MotionEvent.ACTION_UP) {

			String buttontag = "";

			boolean setOrderItemValue = true;

			// The first key press in the dialog wipes whatever text the message box was showing,
			// so the typed value starts empty; the flag on the dialog makes this happen once per
			// dialog.
			if (!parentDialog.keyBoardBottonListenerFirstStartFlag) {
				parentDialog.discountDialogForm_messageBox.setText("");
				parentDialog.keyBoardBottonListenerFirstStartFlag = true;
			}

			buttontag = ((TextView) v).getTag().toString();

			// Each control key clears setOrderItemValue so its tag is not also passed on as a
			// digit; any other tag goes to setOrderItemDiscountValue, which appends nothing for
			// tags it does not match.
			if (((TextView) v).getTag().toString().equals(Constants.KEYBOARD_C_BOTTON_TAG)) {
				setOrderItemValue = false;
				doClear();
			}
			if (((TextView) v).getTag().toString().equals(Constants.KEYBOARD_BACKSPACE_BOTTON_TAG)) {
				setOrderItemValue = false;
				doBackspace();
			}
			if (((TextView) v).getTag().toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG)) {
				setOrderItemValue = false;
				doClose();
			}
			if (((TextView) v).getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				setOrderItemValue = false;
				// The dialog closes only when the discount passed both checks and was stored; on
				// failure an alert is shown and the typed text stays for correction.
				if (doSetRabatt()) {
					doClose();
				}
			}
			// Switching units only flips the dialog's flag and label; the typed text is kept, so
			// an entry of 10 is read as 10 euro or 10 percent depending on the last unit key
			// pressed.
			if (((TextView) v).getTag().toString().equals(Constants.KEYBOARD_EURO_BOTTON_TAG)) {
				setOrderItemValue = false;
				changeToEuroUnit();
			}
			if (((TextView) v).getTag().toString().equals(Constants.KEYBOARD_PROCENT_BOTTON_TAG)) {
				setOrderItemValue = false;
				changeToPercentUnit();
			}

			if (setOrderItemValue) {
				setOrderItemDiscountValue(buttontag);
			}
		}

		return false;
	}

	/**
	 * Zuziehen einer Ziffer zum Rabatt.
	 * 
	 * @param buttontag
	 */
	private void setOrderItemDiscountValue(String buttontag) {

		String _1 = "";
		String _2 = "";
		String _3 = "";
		String _4 = "";
		String _5 = "";
		String _6 = "";
		String _7 = "";
		String _8 = "";
		String _9 = "";
		String _10 = "";
		String _11 = "";
		String _12 = "";
		
		String discountText = this.parentDialog.discountDialogForm_messageBox.getText().toString();

		if (buttontag.equals(Constants.KEYBOARD_1_BOTTON_TAG)) {
			_1 = "1";
		}
		if (buttontag.equals(Constants.KEYBOARD_2_BOTTON_TAG)) {
			_2 = "2";
		}
		if (buttontag.equals(Constants.KEYBOARD_3_BOTTON_TAG)) {
			_3 = "3";
		}
		if (buttontag.equals(Constants.KEYBOARD_4_BOTTON_TAG)) {
			_4 = "4";
		}
		if (buttontag.equals(Constants.KEYBOARD_5_BOTTON_TAG)) {
			_5 = "5";
		}
		if (buttontag.equals(Constants.KEYBOARD_6_BOTTON_TAG)) {
			_6 = "6";
		}
		if (buttontag.equals(Constants.KEYBOARD_7_BOTTON_TAG)) {
			_7 = "7";
		}
		if (buttontag.equals(Constants.KEYBOARD_8_BOTTON_TAG)) {
			_8 = "8";
		}
		if (buttontag.equals(Constants.KEYBOARD_9_BOTTON_TAG)) {
			_9 = "9";
		}
		if (buttontag.equals(Constants.KEYBOARD_0_BOTTON_TAG)) {
			_10 = "0";
		}
		if (buttontag.equals(Constants.KEYBOARD_00_BOTTON_TAG)) {
			_11 = "00";
		}
		if (buttontag.equals(Constants.KEYBOARD_COMMA_BOTTON_TAG)) {
			_12 = ",";
		}

		String rabatt = discountText;

		// Only the matched key's piece is non-empty, so the concatenation adds just that key's
		// text: with '12' shown, the comma key gives '12,'. Length and number of commas are not
		// limited here; text that does not parse is rejected when OK runs the parse check.
		rabatt += _1 + _2 + _3 + _4 + _5 + _6 + _7 + _8 + _9 + _10 + _11 + _12;

		parentDialog.discountDialogForm_messageBox.setText(rabatt);
	}

	/**
	 * Funktion setzt den neuen Rabatt fuer das selektierte OrderItem.
	 * 
	 */
	private boolean doSetRabatt() {

		// The checks run in order: first that the text parses as a number with comma read as
		// decimal point, then that it stays within the product's limit for the current unit.
		String rabatt = this.parentDialog.discountDialogForm_messageBox.getText().toString();

		// Pruefe Rabatt auf Float
		if (!checkOrderItemDiscountString(rabatt)) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.discount_parse_false_discount_string);

			return false;
		}

		// Pruefe Rabatt auf erlaubten Hoechstwert
		if (!checkOrderItemDiscountValue(rabatt)) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.discount_false_discount_value);

			return false;
		}

		Float orderItemDiscount = ParserUtils.getFloatFromString(rabatt);

		// Falls Prozent-Feld -> umrechnen:
		if (!parentDialog.discountDialogInEuroFlag) {
			// In percent mode the entry becomes an absolute amount: a price of 12.50 and an entry
			// of 10 give 12.50 / 100 * 10 = 1.25. This step and the limit check need
			// activity.selectedOrderItem to be set.
			float prozent = orderItemDiscount.floatValue();
			orderItemDiscount = activity.selectedOrderItem.getProductPrice() / 100.0f * prozent;
		}

		OrderItemsModul.setSelectedOrderItemDiscount(activity, orderItemDiscount);
		
		return true;
	}

	/**
	 * Pruefung des getippten Wertes fuer den Rabatt.
	 * 
	 * @param orderItemDiscountString
	 * @return
	 */
	private boolean checkOrderItemDiscountValue(String orderItemDiscountString) {

		boolean result = true;

		try {
			// The comma is swapped for a dot because Float.parseFloat only accepts a dot: '7,5'
			// becomes 7.5. A parse failure, including empty text, makes the result false.
			Float orderItemDiscount = Float.parseFloat(orderItemDiscountString.replace(",", "."));

			// Bei %-Wert nicht groesser als maximaler Produktrabatt
			if (!parentDialog.discountDialogInEuroFlag) {
				if (orderItemDiscount > activity.selectedOrderItem.getMaxProductDiscount()) {
					result = false;
				}
			}

			// Bei Euro-Wert nicht groesser als maximaler absoluter Produktrabatt
			if (parentDialog.discountDialogInEuroFlag) {
				if (orderItemDiscount > activity.selectedOrderItem.getMaxAbsoluteProductDiscount()) {
					result = false;
				}
			}

		} catch (Exception e) {
			result = false;
		}

		return result;
	}

	/**
	 * Pruefung des getippten String fuer den Rabatt nach Float.
	 * 
	 * @param orderItemDiscountString
	 * @return
	 */
	private boolean checkOrderItemDiscountString(String orderItemDiscountString) {

		boolean result = false;

		try {
			Float orderItemDiscount = Float.parseFloat(orderItemDiscountString.replace(",", "."));
			result = true;
		} catch (Exception e) {
			result = false;
		}

		return result;
	}

	/**
	 * Change Dialog-Oberflaeche to Prozent-Unit.
	 */
	private void changeToPercentUnit() {
        parentDialog.discountDialogInEuroFlag = false;
        String percentWord = StringsUtil.getStringFromResource(activity, R.string.unit_percent);
		parentDialog.discountDialogForm_unitBox.setText(percentWord);
	}

	/**
	 * Change Dialog-Oberflaeche to Euro-Unit.
	 */
	private void changeToEuroUnit() {
        parentDialog.discountDialogInEuroFlag = true;
        String euroWord = StringsUtil.getStringFromResource(activity, R.string.unit_euro);
		parentDialog.discountDialogForm_unitBox.setText(euroWord);
	}

	/**
	 * Clear.
	 */
	private void doClear() {
		parentDialog.discountDialogForm_messageBox.setText("");
	}

	/**
	 * Close Window and reset selected Orderitem.
	 */
	private void doClose() {
		// Both the selection index and the selected item are reset on every close, including after
		// a successful OK, so later actions in MainActivity see no selected order item.
		activity.formValues.selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		activity.selectedOrderItem = null;
		parentDialog.dismiss();
	}

	/**
	 * BackSpace.
	 */
	private void doBackspace() {

		String discountText = this.parentDialog.discountDialogForm_messageBox.getText().toString();

		// Empty text is left unchanged, since substring(0, -1) would throw.
		if (discountText.length() == 0) {
			return;
		}

		this.parentDialog.discountDialogForm_messageBox.setText(discountText.substring(0,
				discountText.length() - 1));
	}

}
