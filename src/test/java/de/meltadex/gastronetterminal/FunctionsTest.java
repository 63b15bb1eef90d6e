package de.meltadex.gastronetterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static de.meltadex.gastronetterminal.Host.dialog;
import static de.meltadex.gastronetterminal.Host.functions;
import static de.meltadex.gastronetterminal.Host.lastReceipt;
import static de.meltadex.gastronetterminal.Host.localSettings;
import static de.meltadex.gastronetterminal.Host.pick;
import static de.meltadex.gastronetterminal.Host.post;
import static de.meltadex.gastronetterminal.Host.restore;
import static de.meltadex.gastronetterminal.Host.statics;
import static de.meltadex.gastronetterminal.Host.toasts;
import static de.meltadex.gastronetterminal.Host.view;
import static de.meltadex.gastronetterminal.Host.waitFor;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemModul;
import de.meltadex.stubs.BackOfficeStandIn;
import de.meltadex.stubs.PrinterStandIn;

/** The Functions menu of the order screen, local settings and the licence/trial gate. */
@RunWith(RobolectricTestRunner.class)
public class FunctionsTest {

	@Test
	public void menuChecksTheServerSessionAndLogsOutAnUnknownOne() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		DialogFragment menu = functions(main);
		assertTrue(menu.getDialog().isShowing());
		// Cancel closes the menu, so the next tap on the Functions button opens it anew, now
		// against a back office that holds no session at all.
		Host.tap(view(menu, "functionsDialogForm_cancelNoButton"));

		// the back office restarts and forgets every session
		Host.startBackOffice();
		Host.tap(Host.view(main, "formFrame_controlFunctionButton"));
		// No FunctionsDialog is added: the tap ends in the session timeout alert and a hand-over
		// to the login screen instead.
		assertNull(main.getFragmentManager().findFragmentByTag("FunctionsDialog"));
		assertTrue(toasts().contains(main.getString(R.string.SESSION_TIMEOUT_ERROR)));
		assertEquals(LoginActivity.class, Host.next().getClass());
	}

	@Test
	public void xReportIsWrittenByTheServerFromTheUsersReceipts() throws Exception {
		pay(sentLines("Suppe"));
		// openTable logs in again on a new app start, so the report request comes from a fresh
		// session of the same admin user.
		View button = view(functions(Host.openTable("1234", "Restaurant", "T2")), "functionsDialogForm_usersXPaymentButton");
		// The prefix picks this report's files among all jobs in the print directory.
		String report = printed("xreport-admin-", () -> Host.tap(button));
		// One paid receipt for the Suppe sent above gives exactly one receipt and a turnover of
		// 4.50.
		assertTrue(report, report.contains("Kellner: Admin") && report.contains("Belege: 1\nUmsatz: 4.50"));
	}

	@Test
	public void lastBonAndBusinessReceiptAreReprintedAfterAPayment() throws Exception {
		// pay returns the screen after the payment, the tables screen here, on which T1 is then
		// tapped.
		Activity tables = pay(sentLines("Suppe"));
		Host.tap(Host.button(tables, "T1"));
		MainActivity main = (MainActivity) Host.next();
		DialogFragment menu = functions(main);
		Host.tap(view(menu, "functionsDialogForm_controlPrintLastBonButton"));
		DialogFragment lastBon = dialog(main, "LastBonDialog");
		String bon = printed("9100-", () -> Host.tap(view(lastBon, "lastBonDialogForm_controlPrintLastBonButton")));
		assertTrue(bon, bon.contains("Suppe") && bon.contains("4.50"));
		// printed lists the directory again before this step, so the bon's files are not read a
		// second time.
		String receipt = printed("9100-", () -> Host.tap(view(lastBon, "lastBonDialogForm_controlPrintBusinessReceiptButton")));
		assertTrue(receipt, receipt.contains("Bewirtung") && receipt.contains("4.50"));
	}

	@Test
	public void splitCountsMakesSingleLinesOnTheServerAndTheTable() throws Exception {
		MainActivity main = starters();
		Host.tap(Host.button(main, "Suppe"));
		select(main.orderListContentView, 0);
		// With the Suppe line selected, two taps on plus raise its count from 1 to 3 on a single
		// line.
		Host.tap(Host.view(main, "formFrame_keyboardPlusButton"));
		Host.tap(Host.view(main, "formFrame_keyboardPlusButton"));
		Host.tap(Host.view(main, "formFrame_controlSaldoButton"));
		waitFor(() -> CompositeOrderItemModul.getAllCompositeOrderItemsByTableID(101).get(0).isServerReadSuccesfull());
		assertEquals(3, serverOrders().get(0).getAsJsonObject().get("productCount").getAsInt());

		// Splitting turns the one line of 3 into three lines of 1 each and returns to the tables
		// screen.
		Host.tap(view(functions(main), "functionsDialogForm_productsZersplitButton"));
		Activity tables = Host.next();
		JsonArray lines = serverOrders();
		assertEquals(3, lines.size());
		for (int i = 0; i < 3; i++)
			assertEquals(1, lines.get(i).getAsJsonObject().get("productCount").getAsInt());
		Host.tap(Host.button(tables, "T1"));
		main = (MainActivity) Host.next();
		// Reopening T1 shows that the table, not only the server, now holds three single lines.
		assertEquals(3, main.orderItemsList.size());
		for (int i = 0; i < 3; i++)
			assertEquals(1, main.orderItemsList.getOrderItem(i).getProductCount());
	}

	@Test
	public void splitBillMovesUndoesTakesAPlaceAndPaysTheSplitPart() throws Exception {
		MainActivity main = starters();
		Host.tap(Host.button(main, "Suppe"));
		Host.tap(Host.view(main, "formFrame_controlPlaceButton"));
		// The place entered here is 1; lines not given a place stay on place 0.
		DialogFragment place = dialog(main, "PlaceDialog");
		((EditText) view(place, "placeDialogForm_orderItemPlace")).setText("1");
		Host.tap(view(place, "placeDialogForm_controlOKButton"));
		Host.tap(Host.button(main, "Suppe"));
		Host.tap(Host.button(main, "Brot"));
		Host.tap(Host.view(main, "formFrame_controlSaldoButton"));
		// Three lines in all: two on place 0 and one on place 1, as the checks after the split
		// show.
		waitFor(() -> serverOrders().size() == 3);

		Host.tap(view(functions(main), "functionsDialogForm_splitButton"));
		DialogFragment split = dialog(main, "OrderItemsSplitDialog");
		ListView toSplit = (ListView) view(split, "orderItemsSplitDialogForm_orderItemsListToSplitView");
		ListView splitted = (ListView) view(split, "orderItemsSplitDialogForm_orderItemsListSplitedView");
		// Moving row 0 and undoing it must restore the counts exactly, 2/1 and then 3/0.
		select(toSplit, 0);
		Host.tap(view(split, "orderItemsSplitDialogForm_toSplitedListButton"));
		assertEquals(2, toSplit.getCount());
		assertEquals(1, splitted.getCount());
		select(splitted, 0);
		Host.tap(view(split, "orderItemsSplitDialogForm_undoSplitButton"));
		assertEquals(3, toSplit.getCount());
		assertEquals(0, splitted.getCount());
		// Picking place 0 and moving all of its lines moves two lines and leaves one.
		pick((Spinner) view(split, "orderItemsSplitDialogForm_placesList"), "0");
		Host.tap(view(split, "orderItemsSplitDialogForm_allFormPlaceToSplitedListButton"));
		assertEquals(1, toSplit.getCount());
		assertEquals(2, splitted.getCount());
		Host.tap(view(split, "orderItemsSplitDialogForm_OKButton"));

		Activity payment = Host.next();
		assertEquals(PaymentActivity.class, payment.getClass());
		Host.tap(Host.view(payment, "paymentForm_OKButton"));
		Host.next();
		// The payment covers only the split part: Suppe 4.50 plus Brot 2.00 is 6.5, the Brot's
		// price following from the 6.50 the temporary bill shows for both.
		assertEquals(6.5, lastReceipt().get("summ").getAsDouble(), 0.001);
		JsonArray open = serverOrders();
		// The single open line left on the server is the one on place 1.
		assertEquals(1, open.size());
		assertEquals(1, open.get(0).getAsJsonObject().get("placeNumber").getAsInt());
	}

	@Test
	public void splitWithTheBackOfficeDownShowsAnErrorAndNoSplitDialog() throws Exception {
		MainActivity main = sentLines("Suppe");
		View split = view(functions(main), "functionsDialogForm_splitButton");
		// The button is looked up before the stop, so only the split's own server call meets a
		// stopped back office.
		BackOfficeStandIn.stop();
		try {
			Host.tap(split);
		} finally {
			// The finally block restarts the back office even when the tap throws, so the checks
			// below and later tests still have one.
			Host.startBackOffice();
		}
		assertNull(main.getFragmentManager().findFragmentByTag("OrderItemsSplitDialog"));
		assertTrue(toasts().contains(main.getString(R.string.import_order_items_error)));
	}

	@Test
	public void temporaryBillIsShownThenPrinted() throws Exception {
		MainActivity main = sentLines("Suppe", "Brot");
		Host.tap(view(functions(main), "functionsDialogForm_controlTemporaryBonButton"));
		DialogFragment tempBon = dialog(main, "TempBonDialog");
		String shown = ((TextView) view(tempBon, "tempBonDialogForm_tempBonReport")).getText().toString();
		assertTrue(shown, shown.contains("Suppe") && shown.contains("Brot") && shown.contains("6.50"));
		// a finger that slides off the close button does not close the bill
		View no = view(tempBon, "tempBonDialogForm_keyboardNOButton");
		long t = SystemClock.uptimeMillis();
		no.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// CANCEL instead of UP ends the touch without a click, so the close button's handler must
		// not run.
		no.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, 1, 1, 0));
		Host.idle();
		assertTrue(tempBon.getDialog().isShowing());
		String printed = printed("9100-", () -> Host.tap(view(tempBon, "tempBonDialogForm_printTempBonButton")));
		assertTrue(printed, printed.contains("Suppe") && printed.contains("6.50"));
		// Printing the temporary bill also closes its dialog.
		assertFalse(tempBon.isAdded());
	}

	@Test
	public void rebookMovesLinesToATableOfAnotherLevelAndBack() throws Exception {
		// rebookAll moves every line of T1 to B1 on the Bar level; Host.next waits for the screen
		// the app opens afterwards.
		rebookAll(sentLines("Suppe"), "Bar", "B1");
		Host.next();
		assertEquals(201, CompositeOrderItemModul.getAllCompositeOrderItemsByTableID(201).get(0).getTableId());
		assertTrue(CompositeOrderItemModul.getAllCompositeOrderItemsByTableID(101).isEmpty());
		// The app sends the rebooking to the back office asynchronously, hence the polling.
		waitFor(() -> serverOrders().get(0).getAsJsonObject().get("tableId").getAsInt() == 201);

		// A null table works because the Bar level opens its only table directly.
		MainActivity bar = Host.openTable("1234", "Bar", null);
		assertEquals(1, bar.orderItemsList.size());
		rebookAll(bar, "Restaurant", "T1");
		Host.next();
		assertEquals(1, CompositeOrderItemModul.getAllCompositeOrderItemsByTableID(101).size());
		waitFor(() -> serverOrders().get(0).getAsJsonObject().get("tableId").getAsInt() == 101);
	}

	@Test
	public void licenceManagerRefusesAWrongKeyAndTheOnlineActivation() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		Host.tap(view(functions(main), "functionsDialogForm_lizenzManagerButton"));
		DialogFragment licence = dialog(main, "LizenzesManagerDialog");
		File keyFile = new File(Constants.BASE_DIR_PATH + Constants.LIZENZ_FILENAME_PATH);
		((EditText) view(licence, "lizenzesManagerDialogForm_lizenzKey")).setText("ABCD-1234-EFGH");
		Host.tap(view(licence, "lizenzesManagerDialogForm_controlSaveLizenzButton"));
		// startsWith, because the alert may carry more text after the fixed message.
		assertTrue(toasts().get(toasts().size() - 1).startsWith(main.getString(R.string.lizenz_key_is_not_valid_for_this_device)));
		assertFalse(keyFile.exists());

		// the licence server can't be had: its requests go to a closed loopback port
		List<URI> asked = new ArrayList<>();
		ProxySelector system = ProxySelector.getDefault();
		// Binding port 0 gets a free loopback port; closing it at once leaves a port where nothing
		// listens.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		int port = closed.getLocalPort();
		closed.close();
		// Every URI is recorded and sent through an HTTP proxy on that closed port, so each
		// connection attempt is refused.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				asked.add(uri);
				return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), port)));
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, java.io.IOException e) {
			}
		});
		try {
			((EditText) view(licence, "lizenzesManagerDialogForm_customerNumber")).setText("10001");
			((EditText) view(licence, "lizenzesManagerDialogForm_customerInvoice")).setText("R-2024-1");
			Host.tap(view(licence, "lizenzesManagerDialogForm_controlActivateOnlineButton"));
		} finally {
			// The default selector is put back in finally, so later HTTP calls of the test and of
			// other tests go direct again.
			ProxySelector.setDefault(system);
		}
		// The first URI asked for shows which host the online activation contacts.
		assertEquals("licence-server.example", asked.get(0).getHost());
		assertEquals(main.getString(R.string.get_lizenz_online_error), toasts().get(toasts().size() - 1));
		assertFalse(keyFile.exists());
		// A failed activation leaves the dialog open and writes no key file.
		assertTrue(licence.getDialog().isShowing());
	}

	@Test
	public void systemInfoShowsTheEnvironmentAndBuild() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		Host.tap(view(functions(main), "functionsDialogForm_controlSystemInfoButton"));
		DialogFragment info = dialog(main, "SystemInfoDialog");
		String text = ((TextView) view(info, "systeminfoDialogForm_SystemInfoReport")).getText().toString();
		// The IP is the one Host.device puts into Constants.SERVER_IP.
		assertTrue(text, text.contains("Server IP=127.0.0.1") && text.contains(Constants.SOFTWARE_BUILD_NUMBER));
		Host.tap(view(info, "systeminfoDialogForm_keyboardNOButton"));
		assertFalse(info.isAdded());
	}

	@Test
	public void localSettingsAreSavedThenTheAppExitsAndTheLayoutIsFoundAgain() throws Exception {
		// later tests of this run start on the same app state and storage: put both back afterwards
		Map<Field, Object> constants = statics(Constants.class);
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		File file = new File(Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR + File.separator + Constants.PROPERTYS_FILE_NAME);
		// before stays null when no settings file existed, and then the finally block deletes the
		// file the test wrote.
		byte[] before = file.exists() ? Files.readAllBytes(file.toPath()) : null;
		try {
			DialogFragment settings = localSettings(main);
			pick((Spinner) view(settings, "localSettingsDialogForm_layoutsList"), "7_zoll_horizontal");
			Spinner fontSize = (Spinner) view(settings, "localSettingsDialogForm_orderItemsFontSizeList");
			// The last entry is chosen; idling lets the spinner's selection listener run before
			// the value is read.
			fontSize.setSelection(fontSize.getCount() - 1);
			Host.idle();
			String size = fontSize.getSelectedItem().toString();
			((EditText) view(settings, "localSettingsDialogForm_customerDisplayIP")).setText(PrinterStandIn.DISPLAY_IP);
			CheckBox instantAdd = (CheckBox) view(settings, "localSettingsDialogForm_instantAddProducts");
			// The box is flipped from whatever it showed, so the saved value differs from the old
			// one either way.
			boolean instant = !instantAdd.isChecked();
			instantAdd.setChecked(instant);
			View ok = view(settings, "localSettingsDialogForm_okButton");
			// OK saves and calls System.exit(0); expectExit turns that call into a returned status
			// instead of a JVM exit.
			assertEquals(0, Host.expectExit(() -> Host.tap(ok)));
			assertTrue(main.isFinishing());

			Properties saved = new Properties();
			try (FileInputStream in = new FileInputStream(file)) {
				saved.load(in);
			}
			assertEquals("7_zoll_horizontal", saved.getProperty("LAYOUT_PREFIX"));
			assertEquals(size, saved.getProperty("CUSTOMER_LISTVIEW_TEXT_SIZE"));
			assertEquals(PrinterStandIn.DISPLAY_IP, saved.getProperty("CUSTOMER_DISPLAY_SERVER_IP"));
			assertEquals("" + instant, saved.getProperty("CONFIG_INSTANT_ADD_PRODUCTS"));

			// after the restart the settings show the saved layout again
			settings = localSettings(Host.openTable("1234", "Restaurant", "T1"));
			assertEquals("7_zoll_horizontal", ((Spinner) view(settings, "localSettingsDialogForm_layoutsList")).getSelectedItem().toString());
		} finally {
			restore(constants);
			// The file is put back byte for byte, or deleted when there was none.
			if (before == null)
				file.delete();
			else
				Files.write(file.toPath(), before);
		}
	}

	@Test
	public void otherProductIsAddedFromTheMenu() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		Host.tap(view(functions(main), "functionsDialogForm_controlOtherFoodsButton"));
		DialogFragment other = dialog(main, "OtherProductsDialog");
		((EditText) view(other, "otherProductsDialogForm_productName")).setText("Kuchen");
		((EditText) view(other, "otherProductsDialogForm_productPrice")).setText("3.80");
		Host.tap(view(other, "otherProductsDialogForm_controlOKButton"));
		assertEquals(1, main.orderItemsList.size());
		assertEquals("Kuchen", main.orderItemsList.getOrderItem(0).getProductName());
		// The message box shows the price of the line just added.
		assertTrue(((TextView) Host.view(main, "formFrame_messageBox")).getText().toString().contains("3.80"));
	}

	@Test
	public void synchronizeTakesTheServersLinesOfTheTable() throws Exception {
		MainActivity main = sentLines("Suppe");
		// another terminal books a line on the same table
		String me = Host.session("1111");
		JsonObject line = serverOrders().get(0).getAsJsonObject();
		// Without its id the posted copy is stored as a new line.
		line.remove("id");
		// A changed itemIdName, also used as the orderIdName, gives the copy names of its own.
		line.addProperty("itemIdName", line.get("itemIdName").getAsString() + "x");
		line.addProperty("orderIdName", line.get("itemIdName").getAsString());
		line.addProperty("productName", "Brot");
		post("SaveCompositeOrder?me=" + me, line.toString());

		// Synchronizing returns to the tables screen; reopening T1 then shows both lines.
		Host.tap(view(functions(main), "functionsDialogForm_synchronizeTablesButton"));
		Activity tables = Host.next();
		Host.tap(Host.button(tables, "T1"));
		main = (MainActivity) Host.next();
		assertEquals(2, main.orderItemsList.size());
	}

	@Test
	public void afterTheTrialSaldoAndSevenFunctionsAreHidden() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		assertTrue(Host.view(main, "formFrame_controlSaldoButton").isShown());
		DialogFragment menu = functions(main);
		// During the trial all seven gated buttons are visible and no expiry alert has been shown.
		for (String button : GATED)
			assertEquals(button, View.VISIBLE, view(menu, button).getVisibility());
		assertFalse(toasts().contains(main.getString(R.string.no_lizenz_and_trial_periode_expired)));
		Host.tap(view(menu, "functionsDialogForm_cancelNoButton"));

		File base = new File(Constants.BASE_DIR_PATH);
		// Backdating the base directory by one day more than the trial ends it; 24L makes the
		// product long, since in int arithmetic 25 days (2,160,000,000 ms) would already overflow.
		// setLastModified returns false on failure, hence the assert.
		assertTrue(base.setLastModified(System.currentTimeMillis() - (Constants.TRIAL_DAYS_PERIODE + 1) * 24L * 3600 * 1000));
		try {
			menu = functions(main);
			for (String button : GATED)
				assertEquals(button, View.INVISIBLE, view(menu, button).getVisibility());
			// The licence manager stays reachable so that a key can still be entered.
			assertTrue(view(menu, "functionsDialogForm_lizenzManagerButton").isShown());
			assertTrue(toasts().contains(main.getString(R.string.no_lizenz_and_trial_periode_expired)));
			Host.tap(view(menu, "functionsDialogForm_cancelNoButton"));

			Host.tap(Host.view(main, "formFrame_toSelectTableButton"));
			Activity tables = Host.next();
			Host.tap(Host.button(tables, "T2"));
			main = (MainActivity) Host.next();
			// An order screen opened after the trial hides the Saldo button from the start.
			assertFalse(Host.view(main, "formFrame_controlSaldoButton").isShown());
		} finally {
			// later tests of this run may start on the same storage
			base.setLastModified(System.currentTimeMillis());
		}
	}

	// -------------------------------------------------------------------------------------------

	/** On a fresh back office: logs in as admin, opens T1 and shows the starters. */
	private static MainActivity starters() throws Exception {
		// A fresh back office holds no order lines, so the counts that sentLines waits for start
		// at zero.
		Host.startBackOffice();
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		Host.tap(Host.button(main, "Vorspeisen"));
		return main;
	}

	/** Sends (Saldo) one line per product of the starters from T1. */
	private static MainActivity sentLines(String... products) throws Exception {
		MainActivity main = starters();
		for (String p : products)
			Host.tap(Host.button(main, p));
		Host.tap(Host.view(main, "formFrame_controlSaldoButton"));
		// One server line per product tapped; with a repeated product the count still matches as
		// long as each tap adds its own line.
		waitFor(() -> serverOrders().size() == products.length);
		return main;
	}

	/** Pays what the main screen's payment button takes, in cash; returns the screen after it. */
	private static Activity pay(MainActivity main) throws Exception {
		Host.tap(Host.view(main, "formFrame_controlPaymentButton"));
		Activity payment = Host.next();
		Host.tap(Host.view(payment, "paymentForm_OKButton"));
		// The screen the app opens after the payment.
		return Host.next();
	}

	/**
	 * The seven menu buttons that the end of the trial hides.
	 */
	private static final String[] GATED = { "functionsDialogForm_splitButton", "functionsDialogForm_controlPaymentButton",
			"functionsDialogForm_productsZersplitButton", "functionsDialogForm_controlOtherFoodsButton",
			"functionsDialogForm_controlTemporaryBonButton", "functionsDialogForm_tableRebookButton",
			"functionsDialogForm_synchronizeTablesButton" };

	private static void rebookAll(MainActivity main, String level, String table) {
		Host.tap(view(functions(main), "functionsDialogForm_tableRebookButton"));
		DialogFragment rebook = dialog(main, "TableRebookDialog");
		// pick idles after each selection, so the spinner's listeners have run before the next
		// pick.
		pick((Spinner) view(rebook, "tableRebookDialogForm_LevelsList"), level);
		pick((Spinner) view(rebook, "tableRebookDialogForm_TablesList"), table);
		Host.tap(view(rebook, "tableRebookDialogForm_allToRebookedListButton"));
		Host.tap(view(rebook, "tableRebookDialogForm_OKButton"));
	}

	/** A tap on the row of the list. */
	private static void select(ListView list, int row) {
		// getChildAt counts only the rows on screen, so the row index is shifted by the first
		// visible position; performItemClick fires the list's item click listener.
		list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
		Host.idle();
	}

	/** The open order lines the back office holds. */
	private static JsonArray serverOrders() {
		try {
			// Any failure, such as a stopped back office or an answer that is not a JSON array,
			// gives an empty array, so waitFor conditions keep polling instead of throwing.
			return JsonParser.parseString(Host.get("getAllCompositeOrders")).getAsJsonArray();
		} catch (Exception e) {
			return new JsonArray();
		}
	}

	/** Runs the step and returns the text of the files with this name prefix it wrote to the print directory. */
	private static String printed(String prefix, Runnable step) throws Exception {
		Map<String, Long> before = files(prefix);
		step.run();
		// A new file or a newer modification time on one already there counts as a change.
		waitFor(() -> !files(prefix).equals(before));
		// a print may take several jobs (logo, text, drawer): wait until no more come
		Map<String, Long> written;
		// Two listings taken 300 ms apart must match before the jobs count as complete.
		do {
			written = files(prefix);
			Thread.sleep(300);
		} while (!written.equals(files(prefix)));
		// Removing the earlier entries drops files unchanged in both name and time, while a file
		// rewritten with a newer time stays.
		written.entrySet().removeAll(before.entrySet());
		StringBuilder text = new StringBuilder();
		// The TreeMap joins the jobs in name order, not in the HashMap's order.
		for (String name : new TreeMap<>(written).keySet())
			text.append(Host.read(new File(Host.PRINT_DIR, name)));
		return text.toString();
	}

	/** Name -> last modified of the finished files with this name prefix in the print directory. */
	private static Map<String, Long> files(String prefix) {
		Map<String, Long> files = new HashMap<>();
		for (File f : Host.PRINT_DIR.listFiles())
			if (f.getName().startsWith(prefix) && !f.getName().endsWith(".part"))
				files.put(f.getName(), f.lastModified());
		return files;
	}
}
