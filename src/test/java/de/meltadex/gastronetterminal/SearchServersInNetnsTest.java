package de.meltadex.gastronetterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.stubs.BackOfficeStandIn;

/**
 * Search servers connects to every address of the machine's own /24, so it runs only inside the network
 * namespace that .ci/run makes (README): the default test run skips this class by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchServersInNetnsTest {

	@Test
	public void searchShowsTheServerOfTheOwnNetwork() throws Exception {
		InetAddress server = otherAddressOfOwnNetwork();
		assertNotNull("no second address in the own /24: run it in the namespace of .ci/run", server);
		// the back-office listens there only, so the start check (SERVER_IP 127.0.0.1) fails
		BackOfficeStandIn.bindAddress = server;
		Activity error = Host.startApp();
		assertEquals(StartErrorActivity.class, error.getClass());

		Host.tap(Host.view(error, "startErrorForm_searchServerListButton"));
		TextView shown = (TextView) Host.view(error, "startErrorForm_ServerList");
		assertEquals("the screen waited for the search", "", shown.getText().toString());
		Host.waitFor(() -> shown.getText().length() > 0, 180);
		String list = server.getHostAddress() + Constants.LINE_END;
		assertEquals(list, shown.getText().toString());
		assertEquals(list, Host.toast());
	}

	/** Another IPv4 address of this machine in the /24 of the address the app takes as its own. */
	private static InetAddress otherAddressOfOwnNetwork() throws Exception {
		String own = DevicesUtil.getLocalIpAddress();
		if (own == null)
			return null;
		String net = own.substring(0, own.lastIndexOf('.') + 1);
		for (NetworkInterface i : Collections.list(NetworkInterface.getNetworkInterfaces()))
			for (InetAddress a : Collections.list(i.getInetAddresses()))
				if (a instanceof Inet4Address && a.getHostAddress().startsWith(net) && !a.getHostAddress().equals(own))
					return a;
		return null;
	}
}
