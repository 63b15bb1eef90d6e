package de.meltadex.gastronetterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.config.Constants;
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
		Host.tap(view(menu, "functionsDialogForm_cancelNoButton"));

		// the back office restarts and forgets every session
		freshBackOffice();
		Host.tap(Host.view(main, "formFrame_controlFunctionButton"));
		assertNull(main.getFragmentManager().findFragmentByTag("FunctionsDialog"));
		assertTrue(toasts().contains(main.getString(R.string.SESSION_TIMEOUT_ERROR)));
		assertEquals(LoginActivity.class, Host.next().getClass());
	}

	@Test
	public void xReportIsWrittenByTheServerFromTheUsersReceipts() throws Exception {
		freshBackOffice();
		pay(sentLines("Suppe"));
		View button = view(functions(Host.openTable("1234", "Restaurant", "T2")), "functionsDialogForm_usersXPaymentButton");
		String report = printed("xreport-admin-", () -> Host.tap(button));
		assertTrue(report, report.contains("Kellner: Admin") && report.contains("Belege: 1\nUmsatz: 4.50"));
	}

	// -------------------------------------------------------------------------------------------

	/** Logs in as admin, opens T1 and sends (Saldo) one line per product of the starters. */
	private static MainActivity sentLines(String... products) throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		Host.tap(Host.button(main, "Vorspeisen"));
		for (String p : products)
			Host.tap(Host.button(main, p));
		Host.tap(Host.view(main, "formFrame_controlSaldoButton"));
		waitFor(() -> serverOrders().size() >= products.length);
		return main;
	}

	/** Pays what the main screen's payment button takes, in cash; returns the screen after it. */
	private static Activity pay(MainActivity main) throws Exception {
		Host.tap(Host.view(main, "formFrame_controlPaymentButton"));
		Activity payment = Host.next();
		Host.tap(Host.view(payment, "paymentForm_OKButton"));
		return Host.next();
	}

	/** Restarts the back-office stand-in: no sessions, order lines or receipts. */
	private static void freshBackOffice() throws Exception {
		BackOfficeStandIn.start(8001, 8005, new File("stubs/backoffice-data.json"), Host.PRINT_DIR);
	}

	private static DialogFragment functions(MainActivity main) {
		Host.tap(Host.view(main, "formFrame_controlFunctionButton"));
		return dialog(main, "FunctionsDialog");
	}

	private static DialogFragment dialog(Activity a, String tag) {
		Host.idle();
		DialogFragment d = (DialogFragment) a.getFragmentManager().findFragmentByTag(tag);
		assertNotNull("no dialog " + tag, d);
		return d;
	}

	private static View view(DialogFragment d, String idName) {
		View root = d.getDialog().getWindow().getDecorView();
		View v = root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
		assertNotNull("no view " + idName, v);
		return v;
	}

	/** The texts of the alerts (toasts) shown so far. */
	private static List<String> toasts() {
		List<String> texts = new ArrayList<>();
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
			texts.add(((TextView) t.getView().findViewById(R.id.toastLayoutContainer_messageText)).getText().toString());
		return texts;
	}

	/** The open order lines the back office holds. */
	private static JsonArray serverOrders() {
		try {
			return JsonParser.parseString(new String(new URL("http://127.0.0.1:8001/getAllCompositeOrders").openStream()
					.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
		} catch (Exception e) {
			return new JsonArray();
		}
	}

	/** Runs the step and returns the text of the one file with this name prefix it wrote to the print directory. */
	private static String printed(String prefix, Runnable step) throws Exception {
		Map<String, Long> before = files(prefix);
		step.run();
		waitFor(() -> !files(prefix).equals(before));
		Map<String, Long> written = files(prefix);
		written.entrySet().removeAll(before.entrySet());
		assertEquals(written.toString(), 1, written.size());
		return new String(Files.readAllBytes(new File(Host.PRINT_DIR, written.keySet().iterator().next()).toPath()),
				StandardCharsets.ISO_8859_1);
	}

	/** Name -> last modified of the finished files with this name prefix in the print directory. */
	private static Map<String, Long> files(String prefix) {
		Map<String, Long> files = new HashMap<>();
		for (File f : Host.PRINT_DIR.listFiles())
			if (f.getName().startsWith(prefix) && !f.getName().endsWith(".part"))
				files.put(f.getName(), f.lastModified());
		return files;
	}

	private static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Host.idle();
			Thread.sleep(50);
		}
	}
}
