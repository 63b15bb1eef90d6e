/*
 * Checks the login screen. A wrong password, a user the back office adds after the app has loaded
 * its users, and the systeminfo password each show a toast and start no activity. A known password
 * opens the levels screen with the user's name. The tables and order screens, when created without
 * a logged-in session, finish and start the login screen instead.
 */
package de.meltadex.gastronetterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;

import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.meltadex.gastrolitenetterminal.R;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void wrongPasswordShowsTheAlertAndTheRightOneOpensLevelsWithTheUsersName() throws Exception {
		Activity login = Host.startApp();
		// 9999 matches no user, so the error toast appears and no activity is started.
		Host.tapLogin(login, "9999");
		assertEquals(login.getString(R.string.login_password_error), Host.toast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		Host.tapLogin(login, "1111");
		Activity levels = Host.next();
		assertEquals(LevelsActivity.class, levels.getClass());
		assertTrue(Host.text(levels, "levelsForm_messageBoxUserInfo").endsWith("anna"));
	}

	@Test
	public void tablesAndOrderScreenOpenedWithoutASessionSendTheUserToLogin() throws Exception {
		Host.startApp();
		for (Class<? extends Activity> screen : Arrays.asList(TablesActivity.class, MainActivity.class)) {
			// the system starts no activity that finished in onCreate
			Activity a = Robolectric.buildActivity(screen).create().get();
			assertTrue(a.isFinishing());
			assertEquals(LoginActivity.class.getName(),
					shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void userTheBackOfficeAddedAfterTheAppLoadedItsUsersGetsTheWrongPasswordAlert() throws Exception {
		Activity login = Host.startApp();
		try {
			// Replaces the back office's data with one holding a third user, copied from the
			// second with id 3 and password 2222. The app read its users at startApp, so this
			// login still fails. finally restores the default back office for later tests.
			Host.startBackOffice(data -> {
				JsonObject ben = data.getAsJsonArray("users").get(1).getAsJsonObject().deepCopy();
				ben.addProperty("id", 3);
				ben.addProperty("login", "ben");
				ben.addProperty("name", "Ben");
				ben.addProperty("password", "2222");
				data.getAsJsonArray("users").add(ben);
			});
			Host.tapLogin(login, "2222");
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
			assertEquals(login.getString(R.string.login_password_error), Host.toast());
		} finally {
			Host.startBackOffice();
		}
	}

	@Test
	public void systeminfoAsPasswordShowsTheDeviceInfo() throws Exception {
		Activity login = Host.startApp();
		// The systeminfo password shows the device model, battery state and server address in a
		// toast instead of logging in. The test expects a charging battery and the loopback
		// address.
		Host.tapLogin(login, "systeminfo");
		assertTrue(Host.toast().contains("android.os.Build.MODEL=" + Build.MODEL));
		assertTrue(Host.toast().contains("BATTERY_STATUS=BATTERY_STATUS_CHARGING"));
		assertTrue(Host.toast().contains("Server IP=127.0.0.1"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
