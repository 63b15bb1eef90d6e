package de.meltadex.gastronetterminal;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

import org.robolectric.Robolectric;

import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.stubs.BackOfficeStandIn;
import de.meltadex.stubs.PrinterStandIn;

/** The host's part of a run: the stand-ins, the permissions a user grants, the activities the app starts, touches. */
public final class Host {
	public static final File PRINT_DIR = new File("target/print-jobs");
	private static boolean serversStarted;

	private Host() {
	}

	public static synchronized void startServers() throws Exception {
		if (serversStarted)
			return;
		PRINT_DIR.mkdirs();
		BackOfficeStandIn.start(8001, 8005, new File("stubs/backoffice-data.json"), PRINT_DIR);
		PrinterStandIn.start(PRINT_DIR, 9100, 9101, 9102, 9103);
		serversStarted = true;
	}

	/** Starts the app from its launcher activity on empty storage and returns the screen it hands over to. */
	public static Activity startApp() throws Exception {
		startServers();
		Constants.SERVER_IP = "127.0.0.1";
		Application app = RuntimeEnvironment.getApplication();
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
