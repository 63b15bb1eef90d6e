/*
 * Handles taps on the payment screen's control buttons, choosing the action by each button's tag
 * when the finger lifts. Toggle buttons flip flags in the activity's formValues and then call
 * showControlButtons; dialog buttons open the EC card, customer or shipping address dialogs. The
 * OK path runs checkPaymentOrders, checkPaymentOrdersDate and doPaymentOrders in that order, and
 * leaves through toAktiveTable, which picks the next screen from Config. doPaymentOrders passes
 * the amounts and flags to a SavePrintAndSendBonAsyncTask and is also called from the EC dialog
 * listener, so cash and card payments share one save path.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.LevelsActivity;
import de.meltadex.gastronetterminal.LoginActivity;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.PaymentActivity;
import de.meltadex.gastronetterminal.TablesActivity;
import de.meltadex.gastronetterminal.async.SavePrintAndSendBonAsyncTask;
import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.bean.Customer;
import de.meltadex.gastronetterminal.bean.LevelDetail;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.bean.PrinterDriver;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.ECPaymentDialog;
import de.meltadex.gastronetterminal.dialogs.PaymentCustomerDialog;
import de.meltadex.gastronetterminal.dialogs.PaymentShippingAdressDialog;
import de.meltadex.gastronetterminal.modul.BonModul;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemModul;
import de.meltadex.gastronetterminal.modul.CustomerDisplayModul;
import de.meltadex.gastronetterminal.modul.PaymentModul;
import de.meltadex.gastronetterminal.modul.PrinterDriversModul;
import de.meltadex.gastronetterminal.util.DateUtils;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Date;
import java.util.Vector;

@SuppressLint("NewApi")
public class PaymentControlButtonsListener implements View.OnTouchListener {

	private static final String LOG_TAG = "PaymentControlButtonsListener";

	private static final boolean PRINT_LOG = false;

	/**
	 * The payment activity whose views, formValues, session and toPaymentOrderItems the handlers
	 * read and write.
	 */
	public PaymentActivity activity;

	public PaymentControlButtonsListener(PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {

		// Only finger lift acts, and each branch returns false, so the view's own touch handling
		// also runs. Each view given this listener needs a tag, because getTag() is dereferenced
		// without a null check.
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			TextView clickedButton = (TextView) view;
			// The NO button leaves the payment screen without saving anything.
			if (clickedButton.getTag().toString().equals(Constants.CONTROL_PAYMENT_NO_BOTTON_TAG)) {
				toAktiveTable();
				return false;
			}

			if (clickedButton.getTag().toString().equals(Constants.CONTROL_PAYMENT_OK_BOTTON_TAG)) {

				// With EC-only configuration, OK never takes cash; it opens the card dialog, whose
				// listener then books the payment.
				if (Constants.CONFIG_ONLY_EC_PAYMENT) {
					showECPaymentDialog();
					return false;

				}
				// This runs on the UI thread, so the 500 ms sleep blocks input. A refused cash
				// check enables OK again, so the corrected amount can be paid.
				activity.okButton.setEnabled(false);
				DevicesUtil.Sleep(500);

				// выставим денежную сумму, которая получена фактически
				// без
				// этого не продолжаем - нажатие кнопки "OK"

				if (!checkPaymentOrders()) {
					activity.okButton.setEnabled(true);
					return false;
				}

				// checkPaymentOrdersDate returns true whatever the dates, so this step can only
				// raise a warning and the save goes ahead.
				if (!checkPaymentOrdersDate()) {
					return false;
				}

				// doPaymentOrders returns false only when there are no order items; then the error
				// alert shows and OK is enabled again for another attempt.
				if (doPaymentOrders())
					toAktiveTable();
				else {
					StringsUtil.showAlertMessageFromResource(activity, R.string.payment_save_paid_order_items_error);
					activity.okButton.setEnabled(true);

				}
				return false;
			}

			if (clickedButton.getTag().toString().equals(Constants.CONTROL_PAYMENT_CALCULATE_BUTTON_TAG)) {

				// Recomputes through activity.setDrinkMoney without saving; the same call decides
				// whether OK may proceed in checkPaymentOrders.
				activity.setDrinkMoney();
				return false;
			}

			if (clickedButton.getTag().toString().equals(Constants.CONTROL_PAYMENT_IN_HOUSE_BUTTON_TAG)) {

				// In-house and outer-house set inHouseFlag to a fixed value rather than toggling
				// it, so a repeated tap keeps the same value.
				activity.formValues.inHouseFlag = true;
				activity.showControlButtons();
				return false;
			}

			if (clickedButton.getTag().toString().equals(Constants.CONTROL_PAYMENT_OUTER_HOUSE_BUTTON_TAG)) {

				activity.formValues.inHouseFlag = false;
				activity.showControlButtons();
				return false;
			}

			if (clickedButton.getTag().equals(Constants.CONTROL_PAYMENT_PRINT_INVOICE_BUTTON_TAG)) {
				// Each print or no-print tap flips its flag, then showControlButtons is called
				// with the new value already in formValues.
				activity.formValues.printInvoiceFlag = !activity.formValues.printInvoiceFlag;
				activity.showControlButtons();
				return false;
			}

			if (clickedButton.getTag().equals(Constants.CONTROL_PAYMENT_PRINT_BUSINESS_RECEIPT_BUTTON_TAG)) {
				activity.formValues.printBusinessReceipt = !activity.formValues.printBusinessReceipt;
				activity.showControlButtons();
				return false;
			}

			if (clickedButton.getTag().equals(Constants.CONTROL_PAYMENT_NO_PRINT_BON_BUTTON_TAG)) {
				activity.formValues.noPrintBonFlag = !activity.formValues.noPrintBonFlag;
				activity.showControlButtons();
				return false;
			}

			// show does not block, so showControlButtons runs before the dialog is used; the
			// payment is booked later from the dialog's own listener.
			if (clickedButton.getTag().equals(Constants.CONTROL_PAYMENT_EC_CARD_BUTTON_TAG)) {
				showECPaymentDialog();
				activity.showControlButtons();
				return false;
			}

			if (clickedButton.getTag().equals(Constants.CONTROL_PAYMENT_CUSTOMER_BUTTON_TAG)) {
				showCustomersDialog();
				activity.showControlButtons();
				return false;
			}

			if (clickedButton.getTag().equals(Constants.CONTROL_PAYMENT_SHIPPING_ADRESS_BUTTON_TAG)) {
				showShippingAdressDialog();
				activity.showControlButtons();
				return false;
			}

			if (clickedButton.getTag().equals(Constants.CONTROL_PAYMENT_PRINT_DELIVERY_NOTE_BUTTON_TAG)) {
				  activity.formValues.printDeliveryNote = !activity.formValues.printDeliveryNote;
				  activity.showControlButtons();
			  }

		}
		return false;
	}

	private void showShippingAdressDialog() {
		PaymentShippingAdressDialog paymentShippingAdressDialog = new PaymentShippingAdressDialog(activity);
		paymentShippingAdressDialog.show(activity.getFragmentManager(), "PaymentShippingAdressDialog");
	}

	/**
	 * Each dialog is shown through the activity's fragment manager under a fixed tag, and its own
	 * listener writes the result back to the activity.
	 */
	private void showECPaymentDialog() {
		ECPaymentDialog evaluateECPaymentDialog = new ECPaymentDialog(activity);
		evaluateECPaymentDialog.show(activity.getFragmentManager(), "ECPaymentDialog");
	}

	private void showCustomersDialog() {
		PaymentCustomerDialog paymentCustomersDialog = new PaymentCustomerDialog(activity);
		paymentCustomersDialog.show(activity.getFragmentManager(), "PaymentCustomerDialog");
	}

	/**
	 * Вернуться в ActiveTable
	 */
	public void toAktiveTable() {

		// Display start message
		CustomerDisplayModul.printCustomerDisplayMessage(Constants.CUSTOMER_DISPLAY_START_MESSAGE);

		// To Payment Order Items
		activity.activitysSession.removeSessionValue("TO_PAYMENT_ORDER_ITEMS");

		// The first enabled Config option decides the target: GOTO_TABLES_AFTER_BON, then
		// GOTO_LEVELS_AFTER_BON, then LOGOUT_AFTER_BON, otherwise the main screen. The display
		// message and the session cleanup above run on every route.
		if (Config.GOTO_TABLES_AFTER_BON) {
			// Tables
			activity.startOtherActivity(TablesActivity.class);

		} else {
			if (Config.GOTO_LEVELS_AFTER_BON) {
				// Levels
				activity.startOtherActivity(LevelsActivity.class);

			} else {
				if (Config.LOGOUT_AFTER_BON) {
					// Login
					Logout();

				} else {
					activity.startOtherActivity(MainActivity.class);
				}
			}
		}

	}

	/**
	 * Проверка заказов, которые полдготовлены для оплаты
	 * 
	 * @return
	 */
	private boolean checkPaymentOrders() {

		// An EC payment has already written the order total into the cash field in
		// doSetECPaymentFlag, so the cash check is skipped; otherwise setDrinkMoney's result
		// decides whether OK goes on.
		if (activity.formValues.ecPaymentFlag)
			// находится по кнопке "Карточкой"
			return true;

		return activity.setDrinkMoney();
	}

	/**
	 * Проверка дата заказов, которые полдготовлены для оплаты
	 * 
	 * @return
	 */
	private boolean checkPaymentOrdersDate() {

		long nowDateTimeStamp = DateUtils.getNowTimeStamp();
		// The last bon time is moved back one hour (3600000 ms) before the comparison, so a clock
		// up to an hour behind it passes silently. Example: last bon 12:00 gives 11:00; now 11:30
		// shows no alert, now 10:50 shows it.
		long lastBonTimeStamp = BonModul.getLastBonDate() - 3600000;

		Date lastBondate = new Date(lastBonTimeStamp);

		if (nowDateTimeStamp < lastBonTimeStamp) {
			if (lastBonTimeStamp > 0) {
				// пробуем взять последнюю дату бона
				String lastBonDateString = DateUtils.getFormatedString(lastBondate, Config.BON_DATE_FORMAT);
				String errorMessage = StringsUtil.getFormatedStringFromResource(activity, R.string.payment_paid_order_date_in_past_error,
						new String[] { lastBonDateString });
				StringsUtil.showAlertMessage(activity, errorMessage);
			}

		}

		// The result is true in every case; a clock earlier than the shifted last bon time only
		// produces the alert above.
		return true;
	}

	/**
	 * Public so that PaymentECDialogControlButtonsListener can call it on a fresh instance after
	 * marking the payment as EC.
	 */
	public boolean doPaymentOrders() {

		return doSavePaymentOrders();
	}

	/**
	 * Операции с заказами
	 * 
	 * @return true, если удачно
	 */
	private boolean doSavePaymentOrders() {

		// No items to pay is the only false result; callers then show the save error.
		if (activity.toPaymentOrderItems == null || activity.toPaymentOrderItems.size() == 0)
			return false;

		float totalPriceFromPayMentBill = PaymentModul.getOrdersTotalPriceCustomerDiscountIncluded(activity.toPaymentOrderItems);

		// пробуем определить фактически оплаченную сумму

		float cashMoney = ParserUtils.getFloatFromString(activity.cachMoneyView.getText().toString());

		// пробуем определить фактически разницу в деньгах

		float backMoney = ParserUtils.getFloatFromString(activity.deliveryMoneyView.getText().toString());
		// Example: bill 23.50, cash 30.00 and change 6.00 give 30.00 - 23.50 - 6.00 = 0.50,
		// rounded to two decimals.
		float drinkMoney = ParserUtils.roundFloat(cashMoney - totalPriceFromPayMentBill - backMoney, 2);

		String bonComment = activity.bonCommentView.getEditableText().toString().trim();

		try {

			// The selected bon printer is written into the global Config.TEMP_BON_PRINTER_ID; a
			// missing selection or a failed lookup is swallowed and the previous id stays.
			PrinterDriver printerDriver = PrinterDriversModul.getPrinterDriverByName(activity.bonPrinterList.getSelectedItem().toString());
			if (printerDriver != null)
				Config.TEMP_BON_PRINTER_ID = printerDriver.getPrinterId();

		} catch (Exception e) {
		}

		// Без введённой суммы считается оплаченной общая сумма заказов
		if (cashMoney == 0.0f) {
			drinkMoney = 0.0f;
			backMoney = 0.0f;
		} else {
			// From here on totalPriceFromPayMentBill holds the cash handed over, and that is what
			// setCashMoney receives; with cash 0 it keeps the bill total, and change and
			// drinkMoney are 0.
			totalPriceFromPayMentBill = cashMoney;
		}

		// Authorization
		User actualUser = activity.activitysSession.getLoggedUser();

		// Table
		LevelDetail actualTable = activity.activitysSession.getSelectedLevelDetail();
		Customer customer = activity.toPaymentOrderItems.getCustomer();

		// Every setter must run before start(); the true returned below reflects only the
		// hand-off, not whether saving, printing or sending succeeded.
		SavePrintAndSendBonAsyncTask savePrintAndSendBonAsyncTask = new SavePrintAndSendBonAsyncTask();

		savePrintAndSendBonAsyncTask.setToPaymentOrderItems(activity.toPaymentOrderItems);
		savePrintAndSendBonAsyncTask.setFormValues(activity.formValues);
		savePrintAndSendBonAsyncTask.setTable(actualTable);
		savePrintAndSendBonAsyncTask.setUser(actualUser);
		savePrintAndSendBonAsyncTask.setCashMoney(totalPriceFromPayMentBill);
		savePrintAndSendBonAsyncTask.setBackMoney(backMoney);
		savePrintAndSendBonAsyncTask.setDrinkMoney(drinkMoney);
		savePrintAndSendBonAsyncTask.setBonComment(bonComment);
		savePrintAndSendBonAsyncTask.setCustomer(customer);

		savePrintAndSendBonAsyncTask.setNoPrintBonFlag(activity.formValues.noPrintBonFlag);
		savePrintAndSendBonAsyncTask.setPrintBusinessReceipt(activity.formValues.printBusinessReceipt);
		savePrintAndSendBonAsyncTask.setPrintDeliveryNote(activity.formValues.printDeliveryNote);

		// Single-item bons print only when Config enables them and the Constants override does not
		// disable them.
		boolean printSingleBonProductsFlag = false;
		if (Config.PRINT_SINGLE_BON_ITEMS_AFTER_BON && !Constants.CONFIG_NO_PRINT_SINGLE_BON_ITEMS_AFTER_BON)
			printSingleBonProductsFlag = true;
		savePrintAndSendBonAsyncTask.setPrintSingleBonProductsFlag(printSingleBonProductsFlag);

		// do it in again thread
		savePrintAndSendBonAsyncTask.start();

		// Blocks the calling thread for 1 s, plus REST_SERVER_WAIT_TIME_MILLISECONDS when only
		// local bon printing is configured, before the caller leaves the screen.
		DevicesUtil.Sleep(1000);
		// ждать отправки
		if (Constants.CONFIG_ONLY_LOCAL_PRINT_BON)
			DevicesUtil.Sleep(Constants.REST_SERVER_WAIT_TIME_MILLISECONDS);

		return true;
	}

	/**
	 * For each order item, finds the stored composite item by order id name, stamps the bon number
	 * and, with a customer, the discount (0 when the customer is marked without discount) and
	 * customer number, then marks it deleted. Null order items and missing composite records are
	 * skipped, so the result can be shorter than the order list.
	 */
	private Vector<CompositeOrderItem> setOrderItemsAsPaid(String temp_bon_number, Customer customer) {

		Vector<CompositeOrderItem> compositeOrderItems = new Vector<CompositeOrderItem>();

		for (int i = 0; i < activity.toPaymentOrderItems.size(); i++) {
			OrderItem orderItem = activity.toPaymentOrderItems.getOrderItem(i);
			if (orderItem == null)
				continue;

			CompositeOrderItem compositeOrderItem = CompositeOrderItemModul.getCompositeOrderItemsByOrderItemIDName(orderItem.getOrderIdName());
			if (compositeOrderItem == null)
				continue;
			compositeOrderItem.setBonNumber(temp_bon_number);
			if (customer != null) {
				float customerDiscount = customer.getCustomerDiscount();
				if (customer.isWithoutCustomerDiscount())
					customerDiscount = 0.0f;
				compositeOrderItem.setCustomerDiscount(customerDiscount);
				compositeOrderItem.setCustomerNumber(customer.getCustomerNumber());
			}

			// ставим на удаление
			CompositeOrderItemModul.setCompositeOrderItemAsDeleted(compositeOrderItem);
			compositeOrderItems.add(compositeOrderItem);

		}

		return compositeOrderItems;
	}

	/**
	 * Выход
	 */
	public void Logout() {
		// standart logout
		activity.activitysSession = null;
		// The session reference is dropped before the login screen starts, so this activity keeps
		// no logged-in user.
		activity.startOtherActivity(LoginActivity.class);
	}
}
