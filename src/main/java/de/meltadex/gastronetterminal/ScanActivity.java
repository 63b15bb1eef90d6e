package de.meltadex.gastronetterminal;

import android.Manifest;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import de.meltadex.gastronetterminal.config.Constants;

/**
 * Scans a QR code holding the server IP with the camera. The decoded text is saved like the
 * "save new server IP" button of StartErrorActivity, and StartActivity then reruns every startup
 * check against it. Frames without a code are skipped, so scanning goes on until one is found.
 */
public class ScanActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

	private static final String LOG_TAG = "ScanActivity";
	private static final boolean PRINT_LOG = false;

	private static final int REQUEST_CAMERA_PERMISSION_CODE = 1;

	private SurfaceView surfaceView;
	private Camera camera;
	private boolean surfaceReady = false;
	private boolean permissionRequested = false;
	private boolean serverIPFound = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// There is no layout for this screen: the camera preview fills the whole window.
		surfaceView = new SurfaceView(this);
		surfaceView.getHolder().addCallback(this);
		setContentView(surfaceView);

		openCamera();
	}

	@Override
	protected void onResume() {
		super.onResume();
		openCamera();
	}

	@Override
	protected void onPause() {
		releaseCamera();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		releaseCamera();
		super.onDestroy();
	}

	/**
	 * The preview callback is set right after opening, so frames are decoded as soon as the
	 * preview runs. If the camera cannot be opened (e.g. the CAMERA permission is missing), the
	 * permission is asked for once; onResume opens the camera again after the answer.
	 */
	private void openCamera() {
		if (camera != null || serverIPFound) {
			return;
		}
		try {
			camera = Camera.open();
			camera.setPreviewCallback(this);
			if (surfaceReady) {
				startPreview();
			}
		} catch (Exception e) {
			camera = null;
			if (!permissionRequested && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				permissionRequested = true;
				requestPermissions(new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA_PERMISSION_CODE);
			}
		}
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(surfaceView.getHolder());
			camera.startPreview();
		} catch (Exception e) {
		}
	}

	private void releaseCamera() {
		if (camera != null) {
			try {
				camera.setPreviewCallback(null);
				camera.stopPreview();
				camera.release();
			} catch (Exception e) {
			}
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		if (serverIPFound || data == null || cam == null) {
			return;
		}
		String text = null;
		try {
			// NV21: the first width*height bytes are the luminance plane, which is all the
			// decoder needs.
			Camera.Size size = cam.getParameters().getPreviewSize();
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
					size.width, size.height, false);
			Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
			text = result.getText();
		} catch (Exception e) {
			// No code in this frame: keep scanning.
			return;
		}
		if (text == null || text.trim().equals("")) {
			return;
		}
		serverIPFound = true;
		releaseCamera();

		Constants.saveNewServerIPToPropertys(text.trim());

		startOtherActivity(StartActivity.class);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
		if (camera != null) {
			try {
				camera.stopPreview();
			} catch (Exception e) {
			}
		}
	}
}
