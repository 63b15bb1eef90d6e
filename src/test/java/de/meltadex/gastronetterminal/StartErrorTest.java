package de.meltadex.gastronetterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.stubs.BackOfficeStandIn;

@RunWith(RobolectricTestRunner.class)
public class StartErrorTest {

	@Test
	public void failingCheckShowsItsReason() throws Exception {
		Activity error = startWithoutServer();
		assertEquals(StartErrorActivity.class, error.getClass());
		assertEquals(error.getString(R.string.ERROR_CHECK_REST_SERVER),
				((TextView) Host.view(error, "startErrorForm_messageBox")).getText().toString());
		// The field is prefilled with the address the failed start used.
		assertEquals("127.0.0.1", ((EditText) Host.view(error, "startErrorForm_serverIP")).getText().toString());
	}

	@Test
	public void savedServerIpIsWrittenAndTheChecksRerun() throws Exception {
		Activity error = startWithoutServer();
		// no back office answers on 127.0.0.2: the rerun fails again and shows the saved address
		error = saveServerIp(error, "127.0.0.2");
		assertEquals(StartErrorActivity.class, error.getClass());
		assertEquals("127.0.0.2", ((EditText) Host.view(error, "startErrorForm_serverIP")).getText().toString());
		assertTrue(properties().contains("SERVER_IP=127.0.0.2"));

		// The address is padded with spaces, yet the rerun still reaches login.
		assertEquals(LoginActivity.class, saveServerIp(error, " 127.0.0.1 ").getClass());
		assertTrue(properties().contains("SERVER_IP=127.0.0.1"));
	}

	@Test
	public void cancelOnLoginAndOnStartErrorEndsTheApp() throws Exception {
		Activity login = Host.startApp();
		// expectExit yields the exit status the tapped button caused.
		assertEquals(0, Host.expectExit(() -> Host.tap(Host.view(login, "loginForm_cancelButton"))));
		assertTrue(login.isFinishing());

		Activity error = startWithoutServer();
		assertEquals(0, Host.expectExit(() -> Host.tap(Host.view(error, "startErrorForm_cancelButton"))));
		assertTrue(error.isFinishing());
	}

	/** Starts the app while the back office is down (it is up again afterwards): the start error screen. */
	private static Activity startWithoutServer() throws Exception {
		// Servers are started before the back office is stopped, so only the back office is down
		// for this start.
		Host.startServers();
		BackOfficeStandIn.stop();
		try {
			return Host.startApp();
		} finally {
			// Runs even when the start throws, so the back office is never left stopped for the
			// next test.
			Host.startBackOffice();
		}
	}

	/** Types the address on the start error screen, saves it and returns the screen the rerun checks lead to. */
	private static Activity saveServerIp(Activity error, String ip) throws Exception {
		((EditText) Host.view(error, "startErrorForm_serverIP")).setText(ip);
		Host.tap(Host.view(error, "startErrorForm_saveNewServerIPButton"));
		// The first screen is the rerun of the checks; the second, returned below, is where they
		// lead.
		Host.next(); // StartActivity, running the checks
		return Host.next();
	}

	private static String properties() throws Exception {
		// ISO-8859-1 maps every byte to one char, so any file content decodes and contains() works
		// on the raw text.
		return new String(Files.readAllBytes(new File(Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR,
				Constants.PROPERTYS_FILE_NAME).toPath()), StandardCharsets.ISO_8859_1);
	}
}
