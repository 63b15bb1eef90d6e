/*
 * Tests the launch path. A first start reaches login and copies the Bon.tpl template into the
 * settings folder. Without granted permissions, StartActivity asks through the system dialog and
 * waits: a refusal ends the app with status 0, and a grant starts StartActivity again, which then
 * opens login. A login through to a table leaves the order screen shown.
 */
package de.meltadex.gastronetterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import de.meltadex.gastronetterminal.config.Constants;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartCopiesAssetsAndOpensLogin() throws Exception {
		Activity next = Host.startApp();
		assertEquals(LoginActivity.class, next.getClass());
		assertTrue(new File(Constants.BASE_DIR_PATH + "/settings/templates/Bon.tpl").exists());
	}

	@Test
	public void firstStartWaitsForThePermissionAnswerAndGoesOnOnlyWhenGranted() throws Exception {
		Application app = Host.device();
		StartActivity start = startAsking();
		PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
		assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
		// One PERMISSION_DENIED entry per requested permission, the same length as the request.
		int[] refused = new int[request.requestedPermissions.length];
		Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
		assertEquals(0, Host.expectExit(
				() -> start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused)));

		StartActivity again = startAsking();
		// The grant goes into the shadow first, so the checks StartActivity runs after the answer
		// see the permissions held.
		shadowOf(app).grantPermissions(request.requestedPermissions);
		// A new int array is all zeros, and 0 is PERMISSION_GRANTED, so this reports every
		// permission granted.
		again.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[request.requestedPermissions.length]);
		assertEquals(StartActivity.class, Host.next().getClass());
		assertEquals(LoginActivity.class, Host.next().getClass());
	}

	/** The launcher activity on a device that has not granted the permissions: it asks and waits for the answer. */
	private static StartActivity startAsking() {
		// A one-element array lets the lambda hand the activity out, since a lambda can only
		// capture effectively final locals.
		StartActivity[] start = new StartActivity[1];
		// exitStatus gives null when no exit happened during the call.
		assertNull("the app ended before the user answered",
				Host.exitStatus(() -> start[0] = Robolectric.buildActivity(StartActivity.class).setup().get()));
		// the system's permission dialog is the activity started
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
		return start[0];
	}

	@Test
	public void loginOpensLevelsAndTableOpensOrderScreen() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		// isShown is true only when the decor view is attached and visible.
		assertTrue(main.getWindow().getDecorView().isShown());
	}
}
