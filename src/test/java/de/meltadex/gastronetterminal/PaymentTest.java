/*
 * Drives the payment screen end to end under Robolectric. Each test builds an order on table T1
 * with the app's own buttons and reaches PaymentActivity through payment() or pay(). It then taps
 * through cash, EC card, customer or document options and checks three things: the booked receipt
 * read through Host.lastReceipt, the jobs PrinterStandIn records per port, and the screen the app
 * opens next. Booking and printing run on the payment thread, so bonLog() must be awaited before a
 * receipt is read, and printed() and settledJobs() poll the printer jobs. Printer job counts are
 * taken before paying, so that only jobs caused by the payment are inspected.
 */
package de.meltadex.gastronetterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static de.meltadex.gastronetterminal.Host.dialog;
import static de.meltadex.gastronetterminal.Host.lastReceipt;
import static de.meltadex.gastronetterminal.Host.text;
import static de.meltadex.gastronetterminal.Host.toast;
import static de.meltadex.gastronetterminal.Host.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.stubs.BackOfficeStandIn;
import de.meltadex.stubs.PrinterStandIn;

/** Payment screen: reached from T1's Pay button with Suppe (4.50, 19 %) and Brot (2.00, 7 %). */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	/**
	 * Ports whose jobs PrinterStandIn records: BON_PRINTER receives receipts and delivery notes,
	 * and BAR_PRINTER receives the business receipt once "Bar" is picked as the bon printer.
	 */
	private static final int BON_PRINTER = 9100, BAR_PRINTER = 9102;

	/**
	 * A device has an ANDROID_ID (the bon templates print it); Robolectric's is empty. Each test starts on empty
	 * storage (the app keeps its base path in a static) and with a back office that holds no lines or receipts.
	 */
	@Test
	public void payCashBooksPrintsAndClearsTable() throws Exception {
		PaymentActivity pay = payment();
		// The receipt number expected is one past the last booked one (1 on empty storage), and
		// the bon printer's job count is taken here so that printed() skips jobs from before the
		// payment.
		int number = lastReceiptNumber() + 1, jobs = jobs(BON_PRINTER);
		type(pay, "paymentForm_cachMoney", "10");
		type(pay, "paymentForm_deliveryMoney", "3");
		// Tip is given minus change minus total: 10 - 3 - 6.50 = 0.50.
		Host.tap(Host.button(pay, "Berechnen"));
		assertEquals("Trinkgeld: 0.50 EUR", text(pay, "paymentForm_drinkMoney"));
		Host.tap(Host.button(pay, "Bezahlen"));

		// The payment thread writes this log last, so once it exists the receipt is booked; its
		// name ends with the user and the receipt number.
		File log = bonLog();
		assertTrue(log.getName().endsWith("_Admin_" + number + ".bon"));
		JsonObject r = lastReceipt();
		assertEquals("" + number, r.get("receiptNumber").getAsString());
		assertEquals("Cash", r.get("paymentMode").getAsString());
		assertEquals(1, r.get("orderMode").getAsInt());
		// 4.50 + 2.00.
		assertEquals(6.5, r.get("summ").getAsDouble(), 0.001);
		assertEquals(10, r.get("moneyGiven").getAsDouble(), 0.001);
		assertEquals(3, r.get("returnMoney").getAsDouble(), 0.001);
		assertEquals(0.5, r.get("tippingMoney").getAsDouble(), 0.001);
		assertEquals("Suppe 1 19.0|Brot 1 19.0|", items(r));   // in house: the default rate for both
		String bon = printed(BON_PRINTER, jobs, "Rechnung");
		// One VAT line for the whole 6.50 at 19 %: net 6.50 / 1.19 = 5.462, shown as 5.46, and tax
		// 1.04.
		for (String line : new String[] { "Gasthaus Muster", String.format("Bon-Nr.: %07d", number), "Im Haus",
				"1 Suppe                     4.50   19%", "1 Brot                      2.00   19%",
				"Summe                            6.50 EUR", "MwSt  19%    5.46    1.04    6.50", "Vielen Dank fuer Ihren Besuch" })
			assertTrue(line + " in\n" + bon, bon.contains(line));

		// After the bon the app shows the tables; reopening T1 shows the empty-list row, so the
		// paid lines were cleared.
		assertEquals("Noch keine Artikel bestellt", orderList(table(Host.next())));
	}

	@Test
	public void inHouseBooksTheIdOfTheRateItUses() throws Exception {
		// Pays straight away with nothing typed; bonLog waits until the payment is booked.
		Host.tap(Host.button(payment(), "Bezahlen"));
		bonLog();
		// Brot's own rate is 7 % (id 2); in house it is booked at the default 19 % (id 1)
		assertEquals(1, lastReceipt().getAsJsonArray("receiptItems").get(1).getAsJsonObject().get("taxId").getAsInt());
	}

	@Test
	public void tooLittleCashIsRefusedThenEnoughIsTaken() throws Exception {
		PaymentActivity pay = payment();
		int number = lastReceiptNumber() + 1;
		// 5 given against 6.50 would leave a tip of -1.50, so the payment is refused with a toast.
		type(pay, "paymentForm_cachMoney", "5");
		Host.tap(Host.button(pay, "Bezahlen"));
		assertEquals("Das Trinkgeld darf nicht negativ sein.", toast());
		// Refused means no next screen was started and no receipt was booked.
		assertNull(shadowOf(pay).getNextStartedActivity());
		assertEquals(number - 1, lastReceiptNumber());

		// 7 with no change gives a tip of 0.50, which is accepted on the same screen.
		type(pay, "paymentForm_cachMoney", "7");
		Host.tap(Host.button(pay, "Bezahlen"));
		bonLog();
		assertEquals(number, lastReceiptNumber());
	}

	@Test
	public void ecCardConfirmedByHand() throws Exception {
		PaymentActivity pay = payment();
		// Set after the payment screen is open but before the EC dialog is shown; without a
		// terminal, the dialog hides its start button and OK confirms the card by hand.
		Config.ZVT_USE_TERMINAL = false;   // as a server config without a terminal sets it
		int jobs = jobs(BON_PRINTER);
		// OK books the card payment and prints the receipt like a cash payment.
		Host.tap(view(ecDialog(pay, "ecPaymentDialogForm_startECTransactionButton"), "ecPaymentDialogForm_ecOKButton"));

		assertEquals(6.5, bookedByCard().get("summ").getAsDouble(), 0.001);
		assertTrue(printed(BON_PRINTER, jobs, "Rechnung").contains("Summe                            6.50 EUR"));
		assertEquals(TablesActivity.class, Host.next().getClass());
	}

	@Test
	public void ecCardThroughZvtChargesWhatTheReceiptBooks() throws Exception {
		PaymentActivity pay = payment();
		// The discounted total makes sure the terminal is charged the shown amount, not the
		// undiscounted one.
		chooseCustomer(pay, "K1001");   // 5 % discount
		String total = text(pay, "paymentForm_totalPrice");
		// With a terminal the OK button is hidden, and the start button runs the transaction
		// through BackOfficeStandIn, which records the charged sum in cents.
		Host.tap(view(ecDialog(pay, "ecPaymentDialogForm_ecOKButton"), "ecPaymentDialogForm_startECTransactionButton"));

		double summ = bookedByCard().get("summ").getAsDouble();
		// Cents are turned back into the shown text with Locale.ROOT, so the decimal point matches
		// "Gesamt: 6.18 EUR".
		assertEquals(total, String.format(java.util.Locale.ROOT, "Gesamt: %.2f EUR", BackOfficeStandIn.lastEcPaymentSum / 100.0));
		// The booked summ and the charged cents may differ by at most half a cent.
		assertEquals(summ, BackOfficeStandIn.lastEcPaymentSum / 100.0, 0.005);
		assertEquals(TablesActivity.class, Host.next().getClass());
	}

	@Test
	public void ecCardDeclinedByZvtShowsMessageAndBooksNothing() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		Host.tap(Host.button(main, "Hauptgerichte"));
		// Each dish of the day asks for a price; OK keeps the default 0.00, so the order totals
		// 0.00.
		for (int i = 0; i < 2; i++) {   // two dishes of the day at their default price 0.00
			Host.tap(Host.button(main, "Tagesgericht"));
			Host.tap(view(dialog(main, "showProductWithVariablePriceDialog"), "productWithVariablePriceDialog_controlOKButton"));
		}
		Host.tap(Host.button(main, "Bezahlen"));
		PaymentActivity pay = (PaymentActivity) Host.next();
		int number = lastReceiptNumber();
		BackOfficeStandIn.lastEcPaymentSum = -1;
		DialogFragment ec = ecDialog(pay, "ecPaymentDialogForm_ecOKButton");
		Host.tap(view(ec, "ecPaymentDialogForm_startECTransactionButton"));

		assertEquals(0, BackOfficeStandIn.lastEcPaymentSum);
		assertEquals("Die EC-Zahlung ist fehlgeschlagen.", ((TextView) view(ec, "ecPaymentDialogForm_messageBox")).getText().toString());
		// On the decline the dialog stays open with its message, and the receipt number is
		// unchanged.
		assertTrue(ec.getDialog().isShowing());
		assertEquals(number, lastReceiptNumber());
		// Cancelling the dialog and leaving payment returns to the tables, where T1 still holds
		// the unpaid dishes.
		Host.tap(view(ec, "ecPaymentDialogForm_ecNoButton"));
		Host.tap(Host.button(pay, "Zurück"));
		String lines = orderList(table(Host.next()));
		assertTrue(lines, lines.contains("Tagesgericht"));
	}

	@Test
	public void takeAwayKeepsEachProductsTaxRate() throws Exception {
		PaymentActivity pay = payment();
		int jobs = jobs(BON_PRINTER);
		Host.tap(Host.button(pay, "Ausser Haus"));
		// A toggled option shows that it is on by prefixing its button text with HACK_MARK.
		assertEquals(Constants.HACK_MARK + "Ausser Haus", ((Button) Host.view(pay, "paymentForm_outerHouseButton")).getText().toString());
		Host.tap(Host.button(pay, "Bezahlen"));

		bonLog();
		JsonObject r = lastReceipt();
		assertEquals(2, r.get("orderMode").getAsInt());
		// Take-away books each product at its own rate, so Brot keeps 7 %, unlike in house.
		assertEquals("Suppe 1 19.0|Brot 1 7.0|", items(r));
		String bon = printed(BON_PRINTER, jobs, "Rechnung");
		// Per-rate VAT lines: 2.00 / 1.07 = 1.869, shown as 1.87 with tax 0.13; 4.50 / 1.19 = 3.78
		// with tax 0.72.
		for (String line : new String[] { "Ausser Haus", "MwSt   7%    1.87    0.13    2.00", "MwSt  19%    3.78    0.72    4.50" })
			assertTrue(line + " in\n" + bon, bon.contains(line));
	}

	@Test
	public void noBonBooksWithoutPrintingTheReceipt() throws Exception {
		PaymentActivity pay = payment();
		int number = lastReceiptNumber() + 1, jobs = jobs(BON_PRINTER);
		Host.tap(Host.button(pay, "Ohne Bon"));
		Host.tap(Host.button(pay, "Bezahlen"));

		// The payment is still booked and logged even though no receipt is printed.
		bonLog();
		assertEquals(number, lastReceiptNumber());
		// A missing job cannot be awaited, so settledJobs waits until the job count stops changing
		// before checking that no receipt appeared.
		assertFalse(settledJobs(BON_PRINTER, jobs).contains("Rechnung"));
	}

	@Test
	public void businessReceiptWithCommentOnAnotherPrinter() throws Exception {
		PaymentActivity pay = payment();
		int jobs = jobs(BAR_PRINTER);
		Host.tap(Host.button(pay, "Bewirtungsbeleg"));
		type(pay, "paymentForm_bonComment", "Firmenfeier");
		// The "Bar" entry of the bon printer list sends the document to BAR_PRINTER instead of
		// BON_PRINTER.
		Host.pick(pay.bonPrinterList, "Bar");
		assertEquals("Bar", pay.bonPrinterList.getSelectedItem());
		Host.tap(Host.button(pay, "Bezahlen"));

		bonLog();
		assertEquals("Firmenfeier", lastReceipt().get("comment").getAsString());
		// The business receipt job also contains the receipt text and the typed comment.
		String printed = printed(BAR_PRINTER, jobs, "Bewirtungsbeleg");
		assertTrue(printed.contains("Rechnung"));
		assertTrue(printed.contains("Firmenfeier"));
	}

	@Test
	public void deliveryNoteWithTypedShippingAddress() throws Exception {
		PaymentActivity pay = payment();
		int jobs = jobs(BON_PRINTER);
		Host.tap(Host.button(pay, "Lieferadresse"));
		DialogFragment d = dialog(pay, "PaymentShippingAdressDialog");
		((EditText) view(d, "paymentShippingAdressDialogForm_shippingsAdress")).setText("Bahnhofstr. 9");
		// OK stores the typed address for this payment; Lieferschein is then toggled on.
		Host.tap(view(d, "paymentShippingAdressDialogForm_cancelOKButton"));
		Host.tap(Host.button(pay, "Lieferschein"));
		assertTrue(((Button) Host.view(pay, "paymentForm_deliveryNoteButton")).getText().toString().startsWith(Constants.HACK_MARK));
		Host.tap(Host.button(pay, "Bezahlen"));

		bonLog();
		assertEquals("Bahnhofstr. 9", lastReceipt().get("shippingAdress").getAsString());
		// The pickup/delivery note goes to the bon printer and carries the typed address.
		assertTrue(printed(BON_PRINTER, jobs, "Abhol-/Lieferschein").contains("Bahnhofstr. 9"));
	}

	@Test
	public void customerWithDiscountChangesTotalAndGivesShippingAddress() throws Exception {
		PaymentActivity pay = payment();
		int jobs = jobs(BON_PRINTER);
		chooseCustomer(pay, "K1001");   // 5 % discount
		// 6.50 less 5 % is 6.175, shown as 6.18.
		assertEquals("Gesamt: 6.18 EUR", text(pay, "paymentForm_totalPrice"));
		Host.tap(Host.button(pay, "Lieferadresse"));
		DialogFragment d = dialog(pay, "PaymentShippingAdressDialog");
		// Copies the chosen customer's own address into the shipping address before OK.
		Host.tap(view(d, "paymentShippingAdressDialogForm_setCustomerAdressAsShippingAdressButton"));
		Host.tap(view(d, "paymentShippingAdressDialogForm_cancelOKButton"));
		Host.tap(Host.button(pay, "Bezahlen"));

		bonLog();
		JsonObject r = lastReceipt();
		assertEquals(6.18, r.get("summ").getAsDouble(), 0.001);
		assertEquals("1", r.get("customerNumber").getAsString());   // the protocol sends K1001's id
		assertEquals(5, r.get("customerDiscount").getAsDouble(), 0.001);
		String bon = printed(BON_PRINTER, jobs, "Rechnung");
		// Name, street and town of K1001 are printed on the receipt.
		assertTrue(bon, bon.contains("Max Muster") && bon.contains("Weg 2") && bon.contains("12345 Musterstadt"));
	}

	@Test
	public void customerWithoutDiscountInTheBackOfficeGetsNone() throws Exception {
		PaymentActivity pay = payment();
		chooseCustomer(pay, "K1002");   // 10 %, but without discount in the back office
		// The total stays 6.50 because the back office gives this customer no discount.
		assertEquals("Gesamt: 6.50 EUR", text(pay, "paymentForm_totalPrice"));
	}

	@Test
	public void withoutDiscountAtOnePaymentLeavesTheCustomersDiscountForTheNext() throws Exception {
		PaymentActivity pay = payment();
		// The discount mode button switches the discount off for this payment only, so the total
		// stays 6.50.
		chooseCustomer(pay, "K1001", "customerDialogForm_customerDiscountModeButton");
		assertEquals("Gesamt: 6.50 EUR", text(pay, "paymentForm_totalPrice"));
		Host.tap(Host.button(pay, "Zurück"));
		// Leaving and paying again with the same customer gives the 5 % again, so the switch was
		// not kept with the customer.
		pay = pay(table(Host.next()));
		chooseCustomer(pay, "K1001");
		assertEquals("Gesamt: 6.18 EUR", text(pay, "paymentForm_totalPrice"));
	}

	@Test
	public void discountedTotalAndTipAreKeptToCents() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		Host.tap(Host.button(main, "Hauptgerichte"));
		Host.tap(Host.button(main, "Tagesgericht"));
		DialogFragment d = dialog(main, "showProductWithVariablePriceDialog");
		((EditText) view(d, "productWithVariablePriceDialog_productPrice")).setText("20.55");
		Host.tap(view(d, "productWithVariablePriceDialog_controlOKButton"));
		PaymentActivity pay = pay(main);
		chooseCustomer(pay, "K1001");   // 5 %: 19.5225
		type(pay, "paymentForm_cachMoney", "20");
		// 20 - 0.48 = 19.52, the total kept to cents, so the tip is exactly 0.00.
		type(pay, "paymentForm_deliveryMoney", "0.48");   // exact change for 19.52
		Host.tap(Host.button(pay, "Berechnen"));
		assertEquals("Trinkgeld: 0.00 EUR", text(pay, "paymentForm_drinkMoney"));
		// Change of 0.45 leaves a tip of 0.03.
		type(pay, "paymentForm_deliveryMoney", "0.45");
		Host.tap(Host.button(pay, "Bezahlen"));

		bonLog();
		JsonObject r = lastReceipt();
		// Compared as strings, so that the stored values are checked to exactly two decimals.
		assertEquals("19.52", r.get("summ").getAsString());   // as booked, to the cent
		assertEquals("0.03", r.get("tippingMoney").getAsString());
	}

	@Test
	public void discountedTotalRoundsItsHalfCentUp() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		Host.tap(Host.button(main, "Vorspeisen"));
		// Brot from the starters plus Schweinebraten from the main dishes, 15.90 in all.
		Host.tap(Host.button(main, "Brot"));
		Host.tap(Host.button(main, "Zurück"));
		Host.tap(Host.button(main, "Hauptgerichte"));
		Host.tap(Host.button(main, "Schweinebraten"));
		PaymentActivity pay = pay(main);
		chooseCustomer(pay, "K1001");   // 5 % off 15.90: 15.105
		// 15.90 × 0.95 = 15.105, and the half cent is rounded up to 15.11 on screen.
		assertEquals("Gesamt: 15.11 EUR", text(pay, "paymentForm_totalPrice"));
		Host.tap(Host.button(pay, "Bezahlen"));

		bonLog();
		// The booked summ is rounded the same way as the shown total.
		assertEquals("15.11", lastReceipt().get("summ").getAsString());
	}

	@Test
	public void cancelledCustomerDialogKeepsTheChosenCustomer() throws Exception {
		PaymentActivity pay = payment();
		chooseCustomer(pay, "K1001");   // 5 % discount
		Host.tap(Host.view(pay, "paymentForm_customerButton"));
		DialogFragment d = dialog(pay, "PaymentCustomerDialog");
		((EditText) view(d, "customerDialogForm_customerNumberCartName")).setText("K1002");
		Host.tap(view(d, "customerDialogForm_searchCustomerButton"));
		Host.tap(view(d, "customerDialogForm_customerDiscountModeButton"));   // K1002's 10 % back
		// No cancels the dialog, so the K1002 search and its toggle are dropped and K1001's 5 %
		// stays in force.
		Host.tap(view(d, "customerDialogForm_customerNoButton"));
		assertEquals("Gesamt: 6.18 EUR", text(pay, "paymentForm_totalPrice"));
		Host.tap(Host.button(pay, "Bezahlen"));

		bonLog();
		JsonObject r = lastReceipt();
		assertEquals(6.18, r.get("summ").getAsDouble(), 0.001);
		// The booked customer is still K1001, sent as id "1".
		assertEquals("1", r.get("customerNumber").getAsString());
		assertEquals(5, r.get("customerDiscount").getAsDouble(), 0.001);
	}

	@Test
	public void leavingPaymentReturnsToTheTable() throws Exception {
		PaymentActivity pay = payment();
		int number = lastReceiptNumber();
		// Zurück leaves without paying: the lines stay on T1 and no receipt number is used.
		Host.tap(Host.button(pay, "Zurück"));
		String lines = orderList(table(Host.next()));
		assertTrue(lines, lines.contains("1x Suppe") && lines.contains("1x Brot"));
		assertEquals(number, lastReceiptNumber());
	}

	// ------------------------------------------------------------------------------------------

	/** Opens T1, adds Suppe and Brot with the app's buttons and taps Pay. */
	private static PaymentActivity payment() throws Exception {
		// Opens the starters category so that both products' buttons are shown.
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		Host.tap(Host.button(main, "Vorspeisen"));
		Host.tap(Host.button(main, "Suppe"));
		Host.tap(Host.button(main, "Brot"));
		return pay(main);
	}

	/** Taps Pay on the order screen: the payment screen. */
	private static PaymentActivity pay(MainActivity main) throws Exception {
		Host.tap(Host.button(main, "Bezahlen"));
		PaymentActivity pay = (PaymentActivity) Host.next();
		// the wait for the back office to store a receipt, a local setting (3000 ms in the shipped properties)
		Constants.REST_SERVER_WAIT_TIME_MILLISECONDS = 300;
		return pay;
	}

	/** The server config sends the app to the tables after a bon or leaving payment: T1 again. */
	private static MainActivity table(Activity tables) throws Exception {
		// Fails if the app did not go to the tables screen.
		assertEquals(TablesActivity.class, tables.getClass());
		Host.tap(Host.button(tables, "T1"));
		return (MainActivity) Host.next();
	}

	/** Searches the customer in the payment's customer dialog, taps the given buttons, then OK. */
	private static void chooseCustomer(PaymentActivity pay, String number, String... buttons) {
		// Customer search matches the typed number; extra buttons such as the discount mode toggle
		// are tapped before OK.
		Host.tap(Host.button(pay, "Kunde"));
		DialogFragment d = dialog(pay, "PaymentCustomerDialog");
		((EditText) view(d, "customerDialogForm_customerNumberCartName")).setText(number);
		Host.tap(view(d, "customerDialogForm_searchCustomerButton"));
		for (String b : buttons)
			Host.tap(view(d, b));
		Host.tap(view(d, "customerDialogForm_customerOKButton"));
	}

	/** Taps EC card; the dialog shows either its OK (card paid by hand) or its terminal button. */
	private static DialogFragment ecDialog(PaymentActivity pay, String hidden) {
		Host.tap(Host.button(pay, "EC-Karte"));
		DialogFragment ec = dialog(pay, "ECPaymentDialog");
		// The dialog's mode is fixed by Config.ZVT_USE_TERMINAL when EC card is tapped; the hidden
		// button must be invisible.
		assertEquals(View.INVISIBLE, view(ec, hidden).getVisibility());
		return ec;
	}

	/** The receipt a card payment booked: card, no tip. */
	private static JsonObject bookedByCard() throws Exception {
		bonLog();
		JsonObject r = lastReceipt();
		// Card payments carry the EC CARD payment mode and never a tip.
		assertEquals("EC CARD", r.get("paymentMode").getAsString());
		assertEquals(0, r.get("tippingMoney").getAsDouble(), 0.001);
		return r;
	}

	private static void type(Activity a, String idName, String text) {
		((EditText) Host.view(a, idName)).setText(text);
	}

	private static String orderList(MainActivity main) {
		// Only the row views the ListView has laid out are read, one line per row; trim drops the
		// last newline.
		android.widget.ListView list = (android.widget.ListView) Host.view(main, "formFrame_orderListContentView");
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++)
			s.append(((TextView) list.getChildAt(i)).getText()).append('\n');
		return s.toString().trim();
	}

	/** Name, count and tax of each booked line. */
	private static String items(JsonObject receipt) {
		StringBuilder s = new StringBuilder();
		for (JsonElement e : receipt.getAsJsonArray("receiptItems")) {
			JsonObject i = e.getAsJsonObject();
			s.append(i.get("name").getAsString()).append(' ').append(i.get("count").getAsInt()).append(' ')
					.append(i.get("tax").getAsFloat()).append('|');
		}
		return s.toString();
	}

	/** The bon log the payment thread writes after saving and printing, once it is there. */
	private static File bonLog() throws Exception {
		// The payment thread writes its logs below the app's base path, which is fresh for each
		// test.
		File dir = new File(Constants.BASE_DIR_PATH + Constants.LOGS_DIR + Constants.BONS_DIR);
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			// listFiles returns null while the directory does not exist yet; that case counts the
			// same as an empty directory.
			File[] logs = dir.listFiles();
			if (logs != null && logs.length > 0)
				return logs[0];
			Thread.sleep(100);
		}
		throw new AssertionError("no bon log");
	}

	private static int lastReceiptNumber() throws Exception {
		JsonObject r = lastReceipt();
		// 0 means no receipt has been booked yet, so the first one expected is number 1.
		return r == null ? 0 : r.get("receiptNumber").getAsInt();
	}

	private static int jobs(int port) {
		return PrinterStandIn.jobs(port).size();
	}

	/** The text of the port's jobs after the first {@code from}, once one of them contains {@code expect}. */
	private static String printed(int port, int from, String expect) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		String text = "";
		// Polls every 100 ms for up to 10 s, reading all jobs from index from on each pass until
		// the expected text shows.
		while (System.currentTimeMillis() < end && !text.contains(expect)) {
			Thread.sleep(100);
			text = jobText(port, from);
		}
		// On timeout the assertion message shows what was printed so far.
		assertTrue("no job with " + expect + " on " + port + ":\n" + text, text.contains(expect));
		return text;
	}

	/** The text of the port's jobs after the first {@code from}, once no new job came for half a second. */
	private static String settledJobs(int port, int from) throws Exception {
		int n;
		do {
			n = jobs(port);
			// The loop ends only when no job arrived during a 500 ms pause.
			Thread.sleep(500);
		} while (jobs(port) != n);
		return jobText(port, from);
	}

	private static String jobText(int port, int from) throws Exception {
		List<File> all = PrinterStandIn.jobs(port);
		StringBuilder s = new StringBuilder();
		// Math.min keeps the sublist valid when from exceeds the number of jobs, giving an empty
		// text.
		for (File f : all.subList(Math.min(from, all.size()), all.size()))
			s.append(Host.read(f)).append('\n');
		return s.toString();
	}
}
