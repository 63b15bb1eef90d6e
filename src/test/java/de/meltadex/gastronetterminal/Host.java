package de.meltadex.gastronetterminal;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.stubs.BackOfficeStandIn;
import de.meltadex.stubs.PrinterStandIn;

/** The host's part of a run: the stand-ins, the permissions a user grants, the activities the app starts, touches. */
public final class Host {
	public static final File PRINT_DIR = new File("target/print-jobs");
	private static File testStorage;

	private Host() {
	}

	/**
	 * Starts the stand-ins once per JVM; the back office starts afresh for each test (each test has its own
	 * storage), so no test sees another's sessions, order lines or receipts.
	 */
	public static synchronized void startServers() throws Exception {
		File storage = Environment.getExternalStorageDirectory();
		if (storage.equals(testStorage))
			return;
		if (testStorage == null) {
			PRINT_DIR.mkdirs();
			PrinterStandIn.start(PRINT_DIR, 9100, 9101, 9102);
		}
		startBackOffice();
		testStorage = storage;
		// a new app process: the master data it keeps in memory is loaded afresh
		for (Field f : MemoryDBModul.class.getFields())
			if (Modifier.isStatic(f.getModifiers()) && f.get(null) instanceof Collection)
				((Collection<?>) f.get(null)).clear();
	}

	/** Starts the back office afresh on a copy of its data that the change edits; startBackOffice() goes back. */
	public static void startBackOffice(Consumer<JsonObject> change) throws Exception {
		JsonObject data = JsonParser.parseString(
				new String(Files.readAllBytes(new File("stubs/backoffice-data.json").toPath()), StandardCharsets.UTF_8))
				.getAsJsonObject();
		change.accept(data);
		File file = File.createTempFile("backoffice-data", ".json");
		Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		BackOfficeStandIn.start(8001, 8005, file, PRINT_DIR);
		file.delete();
	}

	/** Starts the back-office stand-in afresh: no sessions, order lines or receipts. */
	public static void startBackOffice() throws Exception {
		BackOfficeStandIn.start(8001, 8005, new File("stubs/backoffice-data.json"), PRINT_DIR);
	}

	/** Starts the app from its launcher activity on empty storage, its permissions granted; the screen it hands over to. */
	public static Activity startApp() throws Exception {
		shadowOf(device()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH,
				Manifest.permission.CAMERA);
		Robolectric.buildActivity(StartActivity.class).setup();
		return next();
	}

	/** The device of a first start, before the user has granted any permission: the stand-ins, empty storage. */
	public static Application device() throws Exception {
		startServers();
		// empty storage: the app's base directory lies in this test's external storage
		Constants.BASE_DIR_PATH = testStorage.getAbsolutePath() + File.separator + Constants.APP_CONFIG_DIR_NAME;
		Constants.SERVER_IP = "127.0.0.1";
		Application app = RuntimeEnvironment.getApplication();
		// the device's id, which every device has
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		// the device's battery state, a sticky broadcast the system always has
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
		return app;
	}

	/** Waits for the activity the app starts next and creates it, as the system would. */
	public static Activity next() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		long end = System.currentTimeMillis() + 30000;
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedActivity()) == null) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("no activity started");
			idle();
			Thread.sleep(50);
		}
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Logs in on the login screen the app starts at and returns the screen after it. */
	public static Activity login(String password) throws Exception {
		Activity login = startApp();
		tapLogin(login, password);
		return next();
	}

	/** Types the password on the login screen and taps its login button. */
	public static void tapLogin(Activity login, String password) {
		((EditText) view(login, "loginForm_userPassword")).setText(password);
		tap(view(login, "loginForm_loginButton"));
	}

	/** Logs in, taps the level, then (unless the level opens its only table) the table: the order screen. */
	public static MainActivity openTable(String password, String level, String table) throws Exception {
		Activity screen = login(password);
		tap(button(screen, level));
		screen = next();
		if (screen instanceof TablesActivity) {
			tap(button(screen, table));
			screen = next();
		}
		return (MainActivity) screen;
	}

	/** The view with this id name on the activity's screen. */
	public static View view(Activity a, String idName) {
		int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
		View v = a.findViewById(id);
		if (v == null)
			throw new AssertionError("no view " + idName);
		return v;
	}

	/** The text of the view with this id name on the activity's screen. */
	public static String text(Activity a, String idName) {
		return ((TextView) view(a, idName)).getText().toString();
	}

	/** The dialog the app shows under this tag on the activity's FragmentManager. */
	public static DialogFragment dialog(Activity a, String tag) {
		idle();
		DialogFragment d = (DialogFragment) a.getFragmentManager().findFragmentByTag(tag);
		if (d == null || d.getDialog() == null)
			throw new AssertionError("no dialog " + tag);
		return d;
	}

	/** The order screen's functions menu. */
	public static DialogFragment functions(MainActivity main) {
		tap(view(main, "formFrame_controlFunctionButton"));
		return dialog(main, "FunctionsDialog");
	}

	/** System info, then its settings button: the local settings, opened once. */
	public static DialogFragment localSettings(MainActivity main) {
		tap(view(functions(main), "functionsDialogForm_controlSystemInfoButton"));
		tap(view(dialog(main, "SystemInfoDialog"), "systeminfoDialogForm_localSettingsButton"));
		int open = 0;
		for (android.app.Fragment f : main.getFragmentManager().getFragments())
			if ("LocalSettingsDialog".equals(f.getTag()))
				open++;
		if (open != 1)
			throw new AssertionError("local settings opened " + open + " times");
		return dialog(main, "LocalSettingsDialog");
	}

	/** The values of the class's static, not final fields. */
	public static Map<Field, Object> statics(Class<?> c) throws Exception {
		Map<Field, Object> values = new HashMap<>();
		for (Field f : c.getDeclaredFields())
			if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
				f.setAccessible(true);
				values.put(f, f.get(null));
			}
		return values;
	}

	/** Sets the static fields back to the values {@link #statics} took. */
	public static void restore(Map<Field, Object> values) throws Exception {
		for (Map.Entry<Field, Object> e : values.entrySet())
			e.getKey().set(null, e.getValue());
	}

	/** The view with this id name in the dialog. */
	public static View view(DialogFragment d, String idName) {
		View root = d.getDialog().getWindow().getDecorView();
		View v = root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
		if (v == null)
			throw new AssertionError("no view " + idName);
		return v;
	}

	/** Picks the entry with this text in the spinner. */
	public static void pick(Spinner spinner, String text) {
		for (int i = 0; i < spinner.getCount(); i++)
			if (spinner.getItemAtPosition(i).toString().equals(text)) {
				spinner.setSelection(i);
				idle();
				return;
			}
		throw new AssertionError("no " + text + " in the spinner");
	}

	/** The text of the app's latest alert (the app shows its alerts as toasts with a message view). */
	public static String toast() {
		return message(ShadowToast.getLatestToast());
	}

	/** The texts of the app's alerts shown so far. */
	public static List<String> toasts() {
		List<String> texts = new ArrayList<>();
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
			texts.add(message(t));
		return texts;
	}

	private static String message(Toast t) {
		return ((TextView) t.getView().findViewById(R.id.toastLayoutContainer_messageText)).getText().toString();
	}

	/** The first visible button whose text starts with the given text. */
	public static Button button(Activity a, String text) {
		Button b = findButton(a.getWindow().getDecorView(), text);
		if (b == null)
			throw new AssertionError("no button " + text);
		return b;
	}

	private static Button findButton(View v, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof Button && ((Button) v).getText().toString().startsWith(text))
			return (Button) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = findButton(((ViewGroup) v).getChildAt(i), text);
				if (b != null)
					return b;
			}
		return null;
	}

	/** Runs the step and returns the status the app passed to System.exit; fails if it did not exit. */
	public static int expectExit(Runnable step) {
		Integer status = exitStatus(step);
		if (status == null)
			throw new AssertionError("the app did not exit");
		return status;
	}

	/** Runs the step, keeping System.exit from ending the JVM: the status the app passed to it, or null. */
	@SuppressWarnings("removal")
	public static Integer exitStatus(Runnable step) {
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new ExitCalled(status);
			}
		});
		try {
			step.run();
		} catch (ExitCalled e) {
			return e.status;
		} finally {
			System.setSecurityManager(before);
		}
		return null;
	}

	/** An Error, so that no catch of the app's stops it on its way to the test. */
	private static class ExitCalled extends Error {
		final int status;

		ExitCalled(int status) {
			this.status = status;
		}
	}

	/** Polls the condition, idling the main thread, until it holds; fails after 10 s. */
	public static void waitFor(BooleanSupplier condition) throws Exception {
		waitFor(condition, 10);
	}

	/** Polls the condition, idling the main thread, until it holds; fails after the seconds given. */
	public static void waitFor(BooleanSupplier condition, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			idle();
			Thread.sleep(50);
		}
	}

	/** The text of a file the printers' way (ISO-8859-1): a print job. */
	public static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
	}

	/** A GET to the back office; the body of the answer. */
	public static String get(String path) throws Exception {
		try (InputStream in = new URL("http://127.0.0.1:8001/" + path).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** A call to the back office as another terminal makes it; the body of the answer. */
	public static String post(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8001/" + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		if (c.getResponseCode() != 200)
			throw new AssertionError(path + ": " + c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** A session of another terminal. */
	public static String session(String password) throws Exception {
		return post("LoginPlebUser", "{\"PotzWord\":\"" + password + "\"}").replace("\"", "");
	}

	/** The receipt the back office booked last, or null if it booked none. */
	public static JsonObject lastReceipt() throws Exception {
		JsonElement e = JsonParser.parseString(get("getLastReceipt"));
		return e.isJsonObject() ? e.getAsJsonObject() : null;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger on the view: DOWN, then UP. */
	public static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}
}
