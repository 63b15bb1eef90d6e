/*
 * Runs the start-error to scan path under Robolectric. A server IP with no listener sends the
 * start to the error screen, and its scan button opens the scan screen. Made-up NV21 preview
 * frames are then fed to that screen's camera. A frame without a code must leave the saved address
 * and the camera alone. A frame holding the QR code of a new address must release the camera,
 * rewrite SERVER_IP in the settings file and rerun the start checks, which then reach login.
 */
package de.meltadex.gastronetterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import de.meltadex.gastronetterminal.config.Constants;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

	@Test
	public void scannedServerIpIsSavedAndTheStartChecksPass() throws Exception {
		// a server IP where nothing listens (still loopback) makes the start checks fail
		Host.startApp();
		Constants.saveNewServerIPToPropertys("127.0.0.2");
		Robolectric.buildActivity(StartActivity.class).setup();
		Activity error = Host.next();
		assertEquals(StartErrorActivity.class, error.getClass());

		Host.tap(Host.view(error, "startErrorForm_scanServerIPQRButton"));
		Activity scan = Host.next();
		assertEquals(ScanActivity.class, scan.getClass());
		// The camera sits in a private field of the scan activity, so reflection fetches it; its
		// shadow is what delivers the made-up frames.
		Camera camera = ReflectionHelpers.getField(scan, "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();

		// a frame without a code: nothing is saved or started, the camera stays on
		shadowOf(camera).invokePreviewCallback(frame(size, null));
		Host.idle();
		// Robolectric returns null here when no intent was started since the last check.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse(shadowOf(camera).isReleased());
		assertEquals("127.0.0.2", savedServerIp());

		shadowOf(camera).invokePreviewCallback(frame(size, "127.0.0.1"));
		assertTrue(shadowOf(camera).isReleased());
		assertEquals("127.0.0.1", savedServerIp());
		assertEquals(StartActivity.class, Host.next().getClass());
		assertEquals(LoginActivity.class, Host.next().getClass());
	}

	/** An NV21 preview frame: the QR code of the text (or a blank picture) in the luminance plane. */
	private static byte[] frame(Camera.Size size, String text) throws Exception {
		// NV21 holds a full luminance plane and then an interleaved chroma plane of half its size,
		// so 640x480 gives 307200 + 153600 = 460800 bytes.
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		// 128 is the neutral chroma value, which leaves the picture grey-scale; the luminance
		// bytes are overwritten below.
		Arrays.fill(nv21, (byte) 128);
		// The code is encoded at the full preview size, so the matrix is width by height and
		// get(x, y) stays in range for every pixel.
		BitMatrix code = text == null ? null
				: new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
		for (int y = 0; y < size.height; y++)
			for (int x = 0; x < size.width; x++)
				nv21[y * size.width + x] = code != null && code.get(x, y) ? 0 : (byte) 255;
		return nv21;
	}

	/**
	 * Reads the settings file the app writes and returns null when SERVER_IP is absent.
	 */
	private static String savedServerIp() throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(
				Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR + "/" + Constants.PROPERTYS_FILE_NAME)) {
			p.load(in);
		}
		return p.getProperty("SERVER_IP");
	}
}
