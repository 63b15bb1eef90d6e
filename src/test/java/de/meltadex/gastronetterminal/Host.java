package de.meltadex.gastronetterminal;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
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

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

import org.robolectric.Robolectric;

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
			PrinterStandIn.start(PRINT_DIR, 9100, 9101, 9102, 9103);
		}
		BackOfficeStandIn.start(8001, 8005, new File("stubs/backoffice-data.json"), PRINT_DIR);
		testStorage = storage;
		// a new app process: the master data it keeps in memory is loaded afresh
		for (Field f : MemoryDBModul.class.getFields())
			if (Modifier.isStatic(f.getModifiers()) && f.get(null) instanceof Collection)
				((Collection<?>) f.get(null)).clear();
	}

	/** Starts the app from its launcher activity on empty storage and returns the screen it hands over to. */
	public static Activity startApp() throws Exception {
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
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH,
				Manifest.permission.CAMERA);
		Robolectric.buildActivity(StartActivity.class).setup();
		return next();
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
		((EditText) view(login, "loginForm_userPassword")).setText(password);
		tap(view(login, "loginForm_loginButton"));
		return next();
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
	@SuppressWarnings("removal")
	public static int expectExit(Runnable step) {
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
		throw new AssertionError("the app did not exit");
	}

	/** An Error, so that no catch of the app's stops it on its way to the test. */
	private static class ExitCalled extends Error {
		final int status;

		ExitCalled(int status) {
			this.status = status;
		}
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
