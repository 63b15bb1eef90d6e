/*
 * Drives the terminal's levels and tables screens, and its exchange of order lines with
 * BackOfficeStandIn, under Robolectric. Host logs in, taps views by resource name and returns the
 * activity a tap started. Each test chains screens as a tap followed by Host.next(), so the taps
 * and next() calls must follow the screens the app opens. The helpers line and item build one
 * order line in two forms. As JSON it can be posted to the back office as another terminal would
 * send it. As a local row it can be written into this terminal's store before a login uploads it.
 */
package de.meltadex.gastronetterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.dbadapter.asynccalls.InsertCompositeOrderItemThread;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemModul;
import de.meltadex.gastronetterminal.rest.bean.CompositeOrderWrapper;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.stubs.BackOfficeStandIn;

/** Levels, tables, their navigation, and the order lines the terminal shares with the back office. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTablesTest {

	/** Each test starts on this test's empty storage with a back office that holds no order lines yet. */
	@Before
	public void backOfficeOfThisTest() throws Exception {
		Host.startServers();
	}

	@Test
	public void levelsPageAndALevelWithOneTableOpensItsOrderScreen() throws Exception {
		Activity levels = Host.login("1111"); // anna: Restaurant, Bar and six rooms of one table each
		// The first page fills all seven level buttons, so there is nothing to scroll back to yet.
		assertEquals(View.INVISIBLE, Host.view(levels, "levelsForm_levelsScrollBackButton").getVisibility());
		assertEquals("Empore", ((TextView) Host.view(levels, "levelsForm_level_7")).getText().toString());
		// Forward shows the eighth level alone in the first slot; the other slots and the forward
		// button hide because no level follows it.
		Host.tap(Host.view(levels, "levelsForm_levelsScrollFortButton"));
		assertEquals("Wintergarten", ((TextView) Host.view(levels, "levelsForm_level_1")).getText().toString());
		assertEquals(View.INVISIBLE, Host.view(levels, "levelsForm_level_2").getVisibility());
		assertEquals(View.INVISIBLE, Host.view(levels, "levelsForm_levelsScrollFortButton").getVisibility());
		Host.tap(Host.view(levels, "levelsForm_levelsScrollBackButton"));
		// Scrolling back restores the first page in order; shown lists only visible buttons, so a
		// hidden slot would not appear in the string.
		assertEquals("Restaurant|Bar|Saal|Garten|Lounge|Keller|Empore|", shown(levels));

		Host.tap(Host.view(levels, "levelsForm_levelsScrollFortButton"));
		// A level with a single table skips the tables screen and opens that table's order screen
		// directly, which the info line confirms.
		Host.tap(Host.button(levels, "Wintergarten"));
		Activity main = Host.next();
		assertEquals(MainActivity.class, main.getClass());
		assertTrue(Host.text(main, "formFrame_messageBoxUserInfo").endsWith("anna | Wintergarten | W1"));
	}

	@Test
	@Config(qualifiers = "w1600dp-h900dp-mdpi") // the 14-inch landscape layout
	public void fourteenInchScreenShowsThirtySixTablesAPage() throws Exception {
		// Rewrites the back office's level details before the app loads them. It adds ten deep
		// copies of the A1 entry, with ids 304 to 313, names A4 to A13 and sort ids 4 to 13, so
		// Terrasse holds thirteen tables. deepCopy keeps each added table a separate JsonObject;
		// without it all ten entries would be one object carrying the last loop's values.
		Host.startBackOffice(data -> {
			JsonArray details = data.getAsJsonArray("levelDetails");
			JsonObject a1 = details.get(4).getAsJsonObject(); // Terrasse: A1, A2, Café Süd and ten more tables
			for (int i = 4; i <= 13; i++) {
				JsonObject table = a1.deepCopy();
				table.addProperty("id", 300 + i);
				table.addProperty("name", "A" + i);
				table.addProperty("sortId", i);
				details.add(table);
			}
		});
		// The thirteenth slot showing A13 means all thirteen tables sit on the first page of this
		// layout.
		assertEquals("A13", Host.text(tables("1234", "Terrasse"), "tablesForm_table_13"));
	}

	@Test
	public void tableButtonShowsTotalAndWaiterAndOpensTheTable() throws Exception {
		// A session of another user posts a sent line, as a second terminal would. Its count of 2
		// at 4.5 gives the 9.00 EUR total shown on the T2 button, followed by the line's waiter
		// name.
		String me = Host.session("1234");
		Host.post("SaveCompositeOrder?me=" + me, line("t2-soup", 102, "T2", true));
		Activity tables = tables("1111", "Restaurant"); // the login downloads the open lines
		// T1 has no lines, so its button shows only the table name.
		assertEquals("T1", Host.button(tables, "T1").getText().toString());
		assertEquals("T2 (   9.00 EUR ) Admin", Host.button(tables, "T2").getText().toString());
		Host.tap(Host.button(tables, "T2"));
		Activity main = Host.next();
		assertTrue(Host.text(main, "formFrame_messageBoxUserInfo").endsWith("| T2"));
	}

	@Test
	public void synchronizeShowsTheLinesOtherTerminalsSentAndDropsClosedOnes() throws Exception {
		Activity tables = tables("1111", "Restaurant");
		String me = Host.session("1234");
		Host.post("SaveCompositeOrder?me=" + me, line("t1-soup", 101, "T1", true));
		Host.post("SaveCompositeOrder?me=" + me, line("t2-unsent", 102, "T2", false)); // not sent to the kitchen yet
		// Synchronize starts the tables screen anew, so the returned activity must be used. Only
		// the sent T1 line counts; the unsent T2 line leaves its button bare.
		tables = synchronize(tables);
		assertEquals("T1 (   9.00 EUR ) Admin", Host.button(tables, "T1").getText().toString());
		assertEquals("T2", Host.button(tables, "T2").getText().toString());

		// Cancelling both soups of the T1 line closes it, and the next synchronize drops it from
		// the button.
		Host.post("InsertCancellation?me=" + me, "{\"ItemIdName\":\"t1-soup\",\"ProductCount\":2,\"ProductPrice\":4.5}");
		tables = synchronize(tables);
		assertEquals("T1", Host.button(tables, "T1").getText().toString());
	}

	@Test
	public void uploadThreadSendsSaldedLinesOnlyAndDropsDeletedOnes() throws Exception {
		// The three rows are written to the local store while the login screen is up, so they are
		// already there when the levels screen starts the upload.
		Activity login = Host.startApp();
		CompositeOrderItem deleted = item(line("t3-deleted", 103, "T3", true));
		// Status 3 marks the row as deleted; the expected count of two rows shows the upload
		// removes it locally instead of sending it.
		deleted.setStatus(3);
		for (CompositeOrderItem row : new CompositeOrderItem[] { item(line("t1-sent", 101, "T1", true)),
				item(line("t2-unsent", 102, "T2", false)), deleted })
			CompositeOrderItemModul.insertCompositeOrderItem(row);

		Host.tapLogin(login, "1234");
		Host.next(); // the levels screen starts the upload
		// Waits until the sent line is marked as read by the back office and the deleted row is
		// gone. Checking both keeps the assertions from running while the upload is only halfway
		// done.
		Host.waitFor(() -> CompositeOrderItemModul.getCompositeOrderItemsByOrderItemIDName("t1-sent").isServerReadSuccesfull()
				&& CompositeOrderItemModul.getAllCompositeOrderItemsIncludeMarkedAsDeleted().size() != 3);
		// Only the line with isSaldo true reaches the back office. The unsent line stays local,
		// which leaves two of the three rows.
		assertTrue(Host.post("getAllCompositeOrders", "").contains("t1-sent"));
		assertFalse(Host.post("getAllCompositeOrders", "").contains("t2-unsent"));
		assertEquals(2, CompositeOrderItemModul.getAllCompositeOrderItemsIncludeMarkedAsDeleted().size());
	}

	@Test
	public void lineSentWhileTheBackOfficeIsDownReachesItAfterTheNextLogin() throws Exception {
		MainActivity main = Host.openTable("1111", "Restaurant", "T1");
		Host.tap(Host.button(main, "Vorspeisen"));
		Host.tap(Host.button(main, "Suppe"));
		// The soup is the table's first local line; its id is kept so the line can be found again
		// after the relogin.
		String soup = CompositeOrderItemModul.getAllCompositeOrderItemsByTableID(101).get(0).getItemIdName();
		// With BackOfficeStandIn stopped, the upload thread started by the saldo tap cannot
		// deliver the line. The wait ends once no InsertCompositeOrderItemThread is running, so
		// the failed attempt is over before the server returns. finally restarts the back office
		// even if the wait throws, so later tests find it running.
		BackOfficeStandIn.stop();
		try {
			Host.tap(Host.view(main, "formFrame_controlSaldoButton"));
			Host.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof InsertCompositeOrderItemThread));
		} finally {
			Host.startBackOffice();
		}
		// Logging out and in again makes the levels screen upload the pending line, which now
		// succeeds.
		relogin(go(main, "formFrame_logoutButton"), "Restaurant");
		Host.waitFor(() -> CompositeOrderItemModul.getCompositeOrderItemsByOrderItemIDName(soup).isServerReadSuccesfull());
		assertTrue(Host.post("getAllCompositeOrders", "").contains(soup));
	}

	@Test
	public void backToTablesAndLevelsAndLogoutFromEachScreen() throws Exception {
		Activity s = Host.openTable("1111", "Restaurant", "T1");
		// Each hop taps a button and takes the activity it starts; the info lines show which user
		// and level the session carries.
		s = go(s, "formFrame_toSelectTableButton");
		assertTrue(Host.text(s, "tablesForm_messageBoxUserInfo").endsWith("anna | Bereich: Restaurant"));
		s = go(s, "tablesForm_toSelectLevelButton");
		assertEquals(LevelsActivity.class, s.getClass());
		// Bar opens straight into its order screen, and that screen's level button returns to the
		// levels page.
		Host.tap(Host.button(s, "Bar"));
		s = go(Host.next(), "formFrame_toSelectLevelButton");
		assertTrue(Host.text(s, "levelsForm_messageBoxUserInfo").endsWith("anna"));
		s = go(s, "levelsForm_logoutButton");
		assertEquals(LoginActivity.class, s.getClass());

		// Logout is also checked from the tables screen and from the order screen; after the last
		// one, the login screen's session has no logged user.
		s = go(relogin(s, "Restaurant"), "tablesForm_logoutButton");
		assertEquals(LoginActivity.class, s.getClass());
		s = go(relogin(s, "Bar"), "formFrame_logoutButton");
		assertEquals(LoginActivity.class, s.getClass());
		assertNull(((LoginActivity) s).activitysSession.getLoggedUser());
	}

	/** The texts of the level buttons the page shows, in order. */
	private static String shown(Activity levels) {
		// Builds a string such as "Restaurant|Bar|" from the visible buttons only, each followed
		// by "|", so the hidden slots of a short page leave no trace.
		String texts = "";
		for (Button b : ((LevelsActivity) levels).levelButtons)
			texts += b.getVisibility() == View.VISIBLE ? b.getText() + "|" : "";
		return texts;
	}

	private static Activity go(Activity screen, String button) throws Exception {
		// Taps the named view and returns the activity that tap started; every screen change in
		// these tests is followed this way.
		Host.tap(Host.view(screen, button));
		return Host.next();
	}

	/** Logs anna in again on the login screen and taps the level: its tables or its order screen. */
	private static Activity relogin(Activity login, String level) throws Exception {
		Host.tapLogin(login, "1111");
		Activity levels = Host.next();
		Host.tap(Host.button(levels, level));
		return Host.next();
	}

	private static Activity tables(String password, String level) throws Exception {
		// Logs in with the password and opens the level, which gives the tables screen for a level
		// with several tables.
		Activity levels = Host.login(password);
		Host.tap(Host.button(levels, level));
		return Host.next();
	}

	private static Activity synchronize(Activity tables) throws Exception {
		Host.tap(Host.view(tables, "tablesForm_synchronizeTablesButton"));
		return Host.next();
	}

	/** An order line of two soups by Admin, as the terminals send it (CompositeOrderWrapper). */
	private static String line(String name, int tableId, String table, boolean saldo) {
		// Two soups at 4.5 make a line total of 9.00. date is the current time.
		// serverReadSuccessful is true, as the back office would hold the line; item turns it off
		// again.
		return "{\"itemIdName\":\"" + name + "\",\"orderIdName\":\"" + name + "\",\"tableId\":" + tableId
				+ ",\"tableName\":\"" + table + "\",\"userId\":1,\"userName\":\"Admin\",\"productId\":10,\"plu\":\"10\","
				+ "\"productName\":\"Suppe\",\"productCount\":2,\"productPrice\":4.5,\"productTax\":19.0,\"categoryId\":1,"
				+ "\"categoryMode\":1,\"status\":1,\"date\":" + System.currentTimeMillis() + ",\"isSaldo\":" + saldo
				+ ",\"serverReadSuccessful\":true}";
	}

	/** The same line as a row of this terminal's tbl_temp, not yet sent to the back office. */
	private static CompositeOrderItem item(String line) {
		// Goes through Gson and the same converter used for received lines, then clears the read
		// flag so the upload thread treats the row as not yet sent.
		CompositeOrderItem row = RESTWrapperBeansConverter
				.convertCompositeOrderWrapperToCompositeOrderItem(new Gson().fromJson(line, CompositeOrderWrapper.class));
		row.setServerReadSuccesfull(false);
		return row;
	}
}
