/*
 * Runs the payment screen for the order held in the session under "TO_PAYMENT_ORDER_ITEMS": it
 * shows the discounted total, takes cash and delivery amounts, works out the tip and offers option
 * buttons for how the bill is settled and printed. onCreate loads the order, fills the input
 * fields, then wires every button with a PaymentControlButtonsListener and a tag naming that
 * button. The init methods read the flags in formValues and mark each chosen option by prefixing
 * its label with Constants.HACK_MARK, often also disabling it. The customer display gets the bill
 * total on start and the change once setDrinkMoney accepts the amounts.
 */
package de.meltadex.gastronetterminal;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.bean.OrderItems;
import de.meltadex.gastronetterminal.bean.PrinterDriver;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.container.PaymentActivityFormValues;
import de.meltadex.gastronetterminal.listener.PaymentControlButtonsListener;
import de.meltadex.gastronetterminal.modul.CustomerDisplayModul;
import de.meltadex.gastronetterminal.modul.PaymentModul;
import de.meltadex.gastronetterminal.modul.PrinterDriversModul;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.io.File;
import java.util.Vector;

public class PaymentActivity extends BaseActivity {

	private static final String LOG_TAG = "PaymentActivity";

	/**
	 * Root form view; setBackgroudImage sets its background, so it must be assigned first.
	 */
	public View paymentView;

	public Button okButton;
	public Button noButton;

	public Bundle bundleSavedInstanceState;

	public TextView messageBoxView;

	public TextView totalPriceView;

	public EditText cachMoneyView;
	public TextView drinkMoneyView;
	public EditText deliveryMoneyView;

	public EditText bonCommentView;

	public Spinner bonPrinterList;

	public Button calculateButton;
	public Button ecPaymentButton;
	public Button inHouseButton;
	public Button outerHouseButton;
	public Button printInvoiceButton;
	public Button noPrintBonButton;
	public Button businessReceiptButton;
	public Button customerButton;
	public Button shippingAddressButton;
	public Button deliveryNoteButton;

	/**
	 * Null until onCreate reads it from the session; the total, customer mark and EC prefill all
	 * read it, so the session must hold the order before this screen starts.
	 */
	public OrderItems toPaymentOrderItems = null;

	/**
	 * Option flags the init methods turn into button marks and disabled states; a new instance is
	 * created with each activity.
	 */
	public PaymentActivityFormValues formValues = new PaymentActivityFormValues();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(bundleSavedInstanceState);

		// Read before any view is built, because initInputElements and showControlButtons compute
		// totals from it.
		toPaymentOrderItems = (OrderItems) activitysSession.getSessionValue("TO_PAYMENT_ORDER_ITEMS");

		// hide the virtual keyboard
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		setContentView(R.layout.payment);

		paymentView = findViewById(R.id.paymentForm);
		// Focus goes to the form itself, so no text field takes focus on open; with the keyboard
		// hidden above, it stays hidden.
		paymentView.setFocusable(true);
		paymentView.requestFocus();
		setBackgroudImage();
		
		// Must run before showControlButtons, because initECPayment writes into the cash, tip and
		// delivery fields found here.
		initInputElements();
		showControlButtons();

		CustomerDisplayModul.createPresentationDisplay(this);

		showBonSummOnCustomerDisplay();

		checkNetworkAndShowMessage();
	}

	public void initInputElements() {
		messageBoxView = findTextViewById(R.id.paymentForm_messageBox);
		totalPriceView = findTextViewById(R.id.paymentForm_totalPrice);
		// Needs totalPriceView from the line above and toPaymentOrderItems from onCreate.
		setTotalSumm();

		cachMoneyView = findEditTextById(R.id.paymentForm_cachMoney);

		drinkMoneyView = findTextViewById(R.id.paymentForm_drinkMoney);
		// With the tip feature off the tip line is blanked and hidden; setDrinkMoney then writes a
		// zero tip into it anyway.
		if (!Config.USE_DRINKMONEY_FUNCTION) {
			drinkMoneyView.setText("");
			drinkMoneyView.setVisibility(View.INVISIBLE);
		}

		deliveryMoneyView = findEditTextById(R.id.paymentForm_deliveryMoney);

		bonCommentView = findEditTextById(R.id.paymentForm_bonComment);

	}

	public void showControlButtons() {
		// Each control button gets its own listener that holds this activity; the tag tells the
		// listener which button was touched.
		okButton = findButtonById(R.id.paymentForm_OKButton);
		okButton.setTag(Constants.CONTROL_PAYMENT_OK_BOTTON_TAG);
		okButton.setOnTouchListener(new PaymentControlButtonsListener(this));
		noButton = findButtonById(R.id.paymentForm_NOButton);
		noButton.setTag(Constants.CONTROL_PAYMENT_NO_BOTTON_TAG);
		noButton.setOnTouchListener(new PaymentControlButtonsListener(this));

		// All buttons are looked up before any init method runs, since initECPayment also disables
		// customerButton.
		calculateButton = findButtonById(R.id.paymentForm_calculateButton);
		inHouseButton = findButtonById(R.id.paymentForm_inHouseButton);
		outerHouseButton = findButtonById(R.id.paymentForm_outerHouseButton);
		ecPaymentButton = findButtonById(R.id.paymentForm_ecPaymentButton);
		noPrintBonButton = findButtonById(R.id.paymentForm_noPrintBonButton);
		printInvoiceButton = findButtonById(R.id.paymentForm_printInvoiceButton);
		businessReceiptButton = findButtonById(R.id.paymentForm_businessReceiptButton);
		customerButton = findButtonById(R.id.paymentForm_customerButton);
        shippingAddressButton = findButtonById(R.id.paymentForm_shippingAddressButton);
        deliveryNoteButton = findButtonById(R.id.paymentForm_deliveryNoteButton);

		initCalculate();

		initECPayment();

		// initInHouse must come before initOuterHouse: it can clear inHouseFlag, and
		// initOuterHouse marks the take-away button from that same flag.
		initInHouse();
		initOuterHouse();
		initPrintInvoice();
		initNoPrintBon();
		initPrintBusinessReceipt();
		initCustomer();

        initShippingAdress();

		initPrintDeliveryNote();

		showBonPrinterList();

		// Runs last so the Config switches hide and disable buttons even where an init method
		// enabled them.
		setControlButtonsVisibility();
	}

	public void setControlButtonsVisibility() {

		// Disable Select customer Key
		if (Config.DISABLE_SELECT_CUSTOMER) {
			customerButton.setEnabled(false);
			customerButton.setVisibility(View.INVISIBLE);
		}

		// Disable EC payment
		if (Config.DISABLE_EC_PAYMENT) {
			ecPaymentButton.setEnabled(false);
			ecPaymentButton.setVisibility(View.INVISIBLE);
		}

		// Disable Take away Key
		if (Config.DISABLE_TAKE_AWAY_KEY) {
			outerHouseButton.setEnabled(false);
			outerHouseButton.setVisibility(View.INVISIBLE);
		}

		// Disable NO Receipt Key
		if (Config.DISABLE_NO_RECEIPT_KEY) {
			noPrintBonButton.setEnabled(false);
			noPrintBonButton.setVisibility(View.INVISIBLE);
		}

		// Disable Business receipt Key
		if (Config.DISABLE_BUSINESS_RECEIPT_IN_INVOICE) {
			businessReceiptButton.setEnabled(false);
			businessReceiptButton.setVisibility(View.INVISIBLE);
		}

		// Disable delivery_address Key
		if (Config.DISABLE_DELIVERY_ADDRESS) {
			shippingAddressButton.setEnabled(false);
			shippingAddressButton.setVisibility(View.INVISIBLE);
		}

		// Disable delivery_note Key
		if (Config.DISABLE_DELIVERY_NOTE) {
			deliveryNoteButton.setEnabled(false);
			deliveryNoteButton.setVisibility(View.INVISIBLE);
		}

	}

    private void initShippingAdress() {
        shippingAddressButton.setTag(Constants.CONTROL_PAYMENT_SHIPPING_ADRESS_BUTTON_TAG);
        shippingAddressButton.setOnTouchListener(new PaymentControlButtonsListener(this));
        String buttonName = StringsUtil.getStringFromResource(this,
                R.string.control_payment_shipping_adress_name);
        shippingAddressButton.setText(buttonName);
        // Marked only when a shipping address is set and is not blank after trimming.
        if (formValues.shippingAddress != null && !formValues.shippingAddress.trim().equals("")) {
            shippingAddressButton.setText(Constants.HACK_MARK + buttonName);
        }
    }


	private void initCustomer() {
		customerButton.setTag(Constants.CONTROL_PAYMENT_CUSTOMER_BUTTON_TAG);
		customerButton.setOnTouchListener(new PaymentControlButtonsListener(this));
		String buttonName = StringsUtil.getStringFromResource(this,
				R.string.control_payment_customer_button_name);
		customerButton.setText(buttonName);
		// MARK
		if (toPaymentOrderItems.getCustomer() != null) {
			customerButton.setText(Constants.HACK_MARK + buttonName);
		}
	}

	private void initCalculate() {
		calculateButton.setTag(Constants.CONTROL_PAYMENT_CALCULATE_BUTTON_TAG);
		calculateButton.setOnTouchListener(new PaymentControlButtonsListener(this));
	}

	private void initECPayment() {
		ecPaymentButton.setTag(Constants.CONTROL_PAYMENT_EC_CARD_BUTTON_TAG);
		ecPaymentButton.setOnTouchListener(new PaymentControlButtonsListener(this));
		String buttonName = StringsUtil.getStringFromResource(this,
				R.string.control_payment_ec_card_button_name);
		ecPaymentButton.setText(buttonName);

		// For an EC card payment the cash is fixed to the exact discounted total, formatted with
		// XPARTPAYMENT_FLOAT_FORMAT, and cash, tip and delivery are locked; e.g. a total of 17.5
		// fills the cash field with 17.5 in that format and sets the other two to "0". The
		// customer cannot be changed either.
		if (formValues.ecPaymentFlag) {
			ecPaymentButton.setEnabled(false);
			// MARK
			ecPaymentButton.setText(Constants.HACK_MARK + buttonName);
			customerButton.setEnabled(false);
			float totalBonPrice = PaymentModul
					.getOrdersTotalPriceCustomerDiscountIncluded(toPaymentOrderItems);
			String floatFormat = Config.XPARTPAYMENT_FLOAT_FORMAT;
			cachMoneyView.setText(String.format(floatFormat, totalBonPrice));
			cachMoneyView.setEnabled(false);
			drinkMoneyView.setText("0");
			drinkMoneyView.setEnabled(false);
			deliveryMoneyView.setText("0");
			deliveryMoneyView.setEnabled(false);
		}
	}

	private void initInHouse() {
		inHouseButton.setTag(Constants.CONTROL_PAYMENT_IN_HOUSE_BUTTON_TAG);
		inHouseButton.setOnTouchListener(new PaymentControlButtonsListener(this));
		inHouseButton.setEnabled(true);

		String buttonName = StringsUtil.getStringFromResource(this,
				R.string.control_payment_in_house_button_name);
		inHouseButton.setText(buttonName);
		// if actual level = "IS_OUT_OF_HOUSE_AS_DEFAULT"then inHouseFlag=false!
		// MARK
        if (activitysSession.getSelectedLevel().isOutOfHouseAsDefault()) {
			inHouseButton.setEnabled(false);
			inHouseButton.setVisibility(View.INVISIBLE);
			formValues.inHouseFlag = false;
		} else {
			if (formValues.inHouseFlag) {
				inHouseButton.setEnabled(false);
				// MARK
				inHouseButton.setText(Constants.HACK_MARK + buttonName);
			}
		}
	}

	private void initOuterHouse() {
		outerHouseButton.setTag(Constants.CONTROL_PAYMENT_OUTER_HOUSE_BUTTON_TAG);
		outerHouseButton.setOnTouchListener(new PaymentControlButtonsListener(this));
		outerHouseButton.setEnabled(true);

		String buttonName = StringsUtil.getStringFromResource(this,
				R.string.control_payment_outer_house_button_name);
		outerHouseButton.setText(buttonName);

		// Take-away is marked and locked whenever in-house is not chosen, so only one of the two
		// stays touchable.
		if (!formValues.inHouseFlag) {
			outerHouseButton.setEnabled(false);
			// MARK
			outerHouseButton.setText(Constants.HACK_MARK + buttonName);
		}
	}

	private void initPrintInvoice() {
		printInvoiceButton.setTag(Constants.CONTROL_PAYMENT_PRINT_INVOICE_BUTTON_TAG);
		printInvoiceButton.setOnTouchListener(new PaymentControlButtonsListener(this));

		String buttonName = StringsUtil.getStringFromResource(this,
				R.string.control_payment_print_invoice_button_name);
		printInvoiceButton.setText(buttonName);

		if (formValues.printInvoiceFlag) {
			printInvoiceButton.setText(Constants.HACK_MARK + buttonName);
		}

	}

	private void initNoPrintBon() {
		noPrintBonButton.setTag(Constants.CONTROL_PAYMENT_NO_PRINT_BON_BUTTON_TAG);
		noPrintBonButton.setOnTouchListener(new PaymentControlButtonsListener(this));

		String buttonName = StringsUtil.getStringFromResource(this,
				R.string.control_payment_no_print_bon_button_name);
		noPrintBonButton.setText(buttonName);

		if (formValues.noPrintBonFlag) {
			noPrintBonButton.setText(Constants.HACK_MARK + buttonName);
		}
	}

    private void initPrintDeliveryNote() {
        deliveryNoteButton.setTag(Constants.CONTROL_PAYMENT_PRINT_DELIVERY_NOTE_BUTTON_TAG);
        deliveryNoteButton.setOnTouchListener(new PaymentControlButtonsListener(this));

        String buttonName = StringsUtil.getStringFromResource(this,
                R.string.control_payment_delivery_note_name);
        deliveryNoteButton.setText(buttonName);

        if (formValues.printDeliveryNote) {
            deliveryNoteButton.setText(Constants.HACK_MARK + buttonName);
        }
    }

	private void initPrintBusinessReceipt() {
		businessReceiptButton.setTag(Constants.CONTROL_PAYMENT_PRINT_BUSINESS_RECEIPT_BUTTON_TAG);
		businessReceiptButton.setOnTouchListener(new PaymentControlButtonsListener(this));

		String buttonName = StringsUtil.getStringFromResource(this,
				R.string.control_payment_print_business_receipt_button_name);
		businessReceiptButton.setText(buttonName);

		if (formValues.printBusinessReceipt) {
			businessReceiptButton.setText(Constants.HACK_MARK + buttonName);
		}
	}

	/**
	 * Fills the spinner with all printer driver names and preselects the one whose id equals
	 * Config.DEFAULT_PRINTER_ID; with no drivers the spinner stays unfilled.
	 */
	public void showBonPrinterList() {
		bonPrinterList = findSpinnerById(R.id.paymentForm_bonPrinterList);

		Vector<PrinterDriver> printersDriversVector = PrinterDriversModul.getAllPrinterDrivers();

		if (printersDriversVector != null && printersDriversVector.size() != 0) {
			String[] printesArray = PrinterDriversModul.getAllPrinterDriverNamesArray();

			ArrayAdapter<CharSequence> adapterPrinter = new ArrayAdapter<CharSequence>(
					getApplicationContext(), R.layout.areas_spinner_dropdown_item, printesArray);
			adapterPrinter.setDropDownViewResource(R.layout.areas_spinner_dropdown_item);
			bonPrinterList.setAdapter(adapterPrinter);

			// set default/selected printer FROM CONFIG
			int config_printerId = Config.DEFAULT_PRINTER_ID;
			String config_printerName = "";
			PrinterDriver selectePrinterDriver;

			// If several drivers share the configured id, the last one wins; if none match, the
			// name stays as initialised and the selection depends on what getIndexOfString returns
			// for it.
			for (int i = 0; i < printersDriversVector.size(); i++) {
				selectePrinterDriver = printersDriversVector.get(i);
				if (selectePrinterDriver != null && config_printerId == selectePrinterDriver.getPrinterId()) {
					config_printerName = selectePrinterDriver.getPrinterName();
				}
			}

			int selectePos = StringsUtil.getIndexOfString(printesArray, config_printerName);
			bonPrinterList.setSelection(selectePos);
		}
	}

	/**
	 * Checks the entered amounts and writes them back formatted; returns true only when they are
	 * accepted, after alerting the user otherwise. Every branch uses the discounted order total.
	 */
	public boolean setDrinkMoney() {
		boolean control = false;

		float totalOrderItemsPrice = PaymentModul
				.getOrdersTotalPriceCustomerDiscountIncluded(toPaymentOrderItems);
		float cachMoney = ParserUtils.getFloatFromString(cachMoneyView.getText().toString());
		float deliveryMoney = ParserUtils.getFloatFromString(deliveryMoneyView.getText().toString());
		// Tip is cash minus total minus delivery, rounded to two places: total 17.50, cash 20 and
		// delivery 2 give a tip of 0.50.
		float drinkMoney = ParserUtils.roundFloat((cachMoney - totalOrderItemsPrice) - deliveryMoney, 2);

		// Without the tip feature the entered delivery value is ignored and all overpayment
		// becomes delivery: cash 20 on 17.50 gives delivery 2.50 and tip 0.
		if (Config.USE_DRINKMONEY_FUNCTION == false) {
			deliveryMoney = cachMoney - totalOrderItemsPrice;
			drinkMoney = 0f;
		}

		// no cash entered: the exact total is taken as paid
		if (cachMoney == 0) {
			cachMoney = totalOrderItemsPrice;
			deliveryMoney = 0f;
			drinkMoney = 0f;
		}

		// Negative cash or delivery is refused; with the tip feature off, cash 15 on a total of
		// 17.50 gives delivery -2.50 and lands here.
		if (cachMoney < 0 || deliveryMoney < 0) {
			StringsUtil.showAlertMessageFromResource(this,
					R.string.orders_payment_cach_delivery_error);
			return control;

		} else {
			// A negative tip means cash does not cover total plus delivery: cash 20, total 17.50
			// and delivery 3 give -0.50 and are refused.
			if (drinkMoney < 0) {
				StringsUtil.showAlertMessageFromResource(this, R.string.orders_payment_drink_error);
				return control;
			} else {

				String floatFormat = Config.XPARTPAYMENT_FLOAT_FORMAT;

				cachMoneyView.setText(String.format(floatFormat, cachMoney));
				deliveryMoneyView.setText(String.format(floatFormat, deliveryMoney));

				String message = StringsUtil.getStringFromResource(this,
						R.string.orders_payment_drink);

				// The resource string is used as a format pattern taking the tip amount and the
				// currency name, in that order.
				String drinkMoneyStr = String.format(message, drinkMoney, Config.CURRENCY_NAME);

				drinkMoneyView.setText(drinkMoneyStr);

				// The delivery amount is what the customer display shows as money back.
				showBonBackMoneyOnCustomerDisplay(deliveryMoney);

				control = true;
			}
		}

		return control;

	}

	/**
	 * Shows the discounted order total in the total line, formatted from a resource pattern with
	 * the currency name.
	 */
	public void setTotalSumm() {
		float totalOrderItemsPrice = PaymentModul
				.getOrdersTotalPriceCustomerDiscountIncluded(toPaymentOrderItems);
		String message = StringsUtil.getStringFromResource(this,
				R.string.orders_payment_total_price);
		String totalString = String.format(message, totalOrderItemsPrice, Config.CURRENCY_NAME);
		totalPriceView.setText(totalString);
	}

	/**
	 * Builds one customer-display message: a cut left prefix, the label with umlauts replaced and
	 * cut to the display's line width, then the value formatted from a resource pattern with the
	 * amount and currency name.
	 */
	public void showBonBackMoneyOnCustomerDisplay(float backmoney) {
		String customner_display_label;
		customner_display_label = StringsUtil.getStringFromResource(this,
				R.string.customer_display_bon_backmoney_label);
		customner_display_label = StringsUtil.replaceUmlauts(customner_display_label);
		customner_display_label = StringsUtil.cutString(customner_display_label,
				Constants.CUSTOMER_DISPLAY_CHARS_PRO_LINE);

		String customner_display_value = StringsUtil.getStringFromResource(this,
				R.string.customer_display_bon_backmoney_value);

		String left_local_string_replacer = "";
		left_local_string_replacer = StringsUtil.cutString(left_local_string_replacer,
				Constants.CUSTOMER_DISPLAY_LEFT_CHARS_COUNT);

		left_local_string_replacer = left_local_string_replacer
				+ customner_display_label
				+ StringsUtil.formatString(customner_display_value, backmoney, Config.CURRENCY_NAME);

		CustomerDisplayModul.printCustomerDisplayMessage(left_local_string_replacer);
	}

	/**
	 * Same layout as showBonBackMoneyOnCustomerDisplay, but shows the discounted bill total;
	 * onCreate calls it right after the display is created.
	 */
	public void showBonSummOnCustomerDisplay() {
		float bonSumm = PaymentModul
				.getOrdersTotalPriceCustomerDiscountIncluded(toPaymentOrderItems);

		String customner_display_label;
		customner_display_label = StringsUtil.getStringFromResource(this,
				R.string.customer_display_bon_summ_label);
		customner_display_label = StringsUtil.replaceUmlauts(customner_display_label);
		customner_display_label = StringsUtil.cutString(customner_display_label,
				Constants.CUSTOMER_DISPLAY_CHARS_PRO_LINE);

		String customner_display_value = StringsUtil.getStringFromResource(this,
				R.string.customer_display_bon_summ_value);

		String left_local_string_replacer = "";
		left_local_string_replacer = StringsUtil.cutString(left_local_string_replacer,
				Constants.CUSTOMER_DISPLAY_LEFT_CHARS_COUNT);

		left_local_string_replacer = left_local_string_replacer
				+ customner_display_label
				+ StringsUtil.formatString(customner_display_value, bonSumm, Config.CURRENCY_NAME);

		CustomerDisplayModul.printCustomerDisplayMessage(left_local_string_replacer);
	}

	/**
	 * View.setBackground needs API level 16, so the lint warning for older targets is suppressed.
	 */
	@SuppressLint("NewApi")
	public void setBackgroudImage() {
		try {
			String fileUrl = Constants.BASE_DIR_PATH + Constants.IMAGES_DIR + File.separator
					+ Constants.PROGRAMM_BACKGROUND_PAYMENT_LOGO;
			File file = new File(fileUrl);
			// The background is replaced only when the image file exists; any error is swallowed
			// and the layout's own background stays.
			if (file.exists()) {
				Drawable dd = Drawable.createFromPath(fileUrl);
				paymentView.setBackground(dd);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Properties are read again before this screen is restarted, so the new activity sees the
		// current constants; a new activity starts with fresh formValues.
		Constants.readProperties(getApplicationContext());
		startOtherActivity(PaymentActivity.class);
	}

	@Override
	protected void onPause() {
		try {
			// Any exception from the base pause handling is swallowed so pausing never crashes the
			// screen.
			super.onPause();
		} catch (Exception e) {
		}
	}

	/**
	 * Empty on purpose of behaviour: the back key does nothing here, so the screen is left only
	 * through its control buttons.
	 */
	@Override
	public void onBackPressed() {
	}

}
