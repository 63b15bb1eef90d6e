package de.meltadex.gastronetterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.meltadex.gastrolitenetterminal.R;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void wrongPasswordShowsTheAlertAndTheRightOneOpensLevelsWithTheUsersName() throws Exception {
		Activity login = Host.startApp();
		tapLogin(login, "9999");
		assertEquals(login.getString(R.string.login_password_error), alert());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		tapLogin(login, "1111");
		Activity levels = Host.next();
		assertEquals(LevelsActivity.class, levels.getClass());
		assertTrue(((TextView) Host.view(levels, "levelsForm_messageBoxUserInfo")).getText().toString().endsWith("anna"));
	}

	@Test
	public void systeminfoAsPasswordShowsTheDeviceInfo() throws Exception {
		Activity login = Host.startApp();
		tapLogin(login, "systeminfo");
		assertTrue(alert().contains("android.os.Build.MODEL=" + Build.MODEL));
		assertTrue(alert().contains("BATTERY_STATUS=BATTERY_STATUS_CHARGING"));
		assertTrue(alert().contains("Server IP=127.0.0.1"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	private static void tapLogin(Activity login, String password) {
		((EditText) Host.view(login, "loginForm_userPassword")).setText(password);
		Host.tap(Host.view(login, "loginForm_loginButton"));
	}

	/** The text of the last alert (the app shows its alerts as toasts with a text view). */
	private static String alert() {
		View v = ShadowToast.getLatestToast().getView();
		while (v instanceof ViewGroup)
			v = ((ViewGroup) v).getChildAt(0);
		return ((TextView) v).getText().toString();
	}
}
