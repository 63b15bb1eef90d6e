/*
 * Runs the app's start-up checks before anyone can log in. onCreate first makes sure storage
 * permissions are held, asking for them if needed; once they are granted the activity starts
 * itself again. onStart then shows a progress dialog and runs the worker thread from
 * showLoginActivity. That thread installs the config files if the base directory is missing, then
 * checks the REST server, builds the memory database, and checks the database, the system date and
 * the default taxes, in that order. On success it prepares printers, old logs and templates and
 * opens LoginActivity; on failure it opens StartErrorActivity.
 */
package de.meltadex.gastronetterminal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.gastronetterminal.modul.BonModul;
import de.meltadex.gastronetterminal.modul.CheckModul;
import de.meltadex.gastronetterminal.modul.InstallModul;
import de.meltadex.gastronetterminal.modul.PrintModul;
import de.meltadex.gastronetterminal.modul.SaldoOrderItemsModul;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.io.File;

@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class StartActivity extends BaseActivity {

	private static final String LOG_TAG = "StartActivity";
	private static final boolean PRINT_LOG = true;

	private ProgressDialog progressDialog;
	private String checkErrorString = "";

	/**
	 * Error key shared with StartErrorActivity, which turns it into a message and then clears it.
	 * It holds one of the ERROR_ constants below, or stays empty.
	 */
	public static String START_LOG_ERROR = "";
	public static final String ERROR_GET_DATABASE = "Get Database error";
	public static final String ERROR_CHECK_DATABASE = "Check Database error";
	public static final String ERROR_CHECK_REST_SERVER = "Check REST Server error";
	public static final String ERROR_DEFAULT_TAXES_NOT_SETTED_IN_DB = "Default taxes not setted in db";
	public static final String ERROR_SYSTEMDATE = "Systemdate is false";
	
	public Bundle bundleSavedInstanceState;
	public View formView;
	public TextView messageBoxView;

	/**
	 * Passed as the request code of the permission request; onRequestPermissionsResult does not
	 * check it.
	 */
	public static int REQUEST_WRITE_STORAGE_REQUEST_CODE;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		// Without the permissions, the start waits for the user's answer in
		// onRequestPermissionsResult.
		if (!requestAppPermissions()) {
			return;
		}

		// Read only once permissions are granted, because the properties live on external storage.
		Constants.readProperties(Constants.APPLICATION_CONTEXT);

		setContentView(R.layout.start);

		this.formView = findViewById(R.id.startForm);

		messageBoxView = findTextViewById(R.id.startForm_messageBox);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// formView is only set once the permissions are granted.
		if (formView != null)
			showLoginActivity();
	}

	/**
	 * With read and write granted the start runs again, now past the request; otherwise the app
	 * ends.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (hasReadPermissions() && hasWritePermissions())
			startOtherActivity(StartActivity.class);
		else
			Exit();
	}

	public void showLoginActivity() {
		// The last argument makes the dialog indeterminate. It stays up until one of the check
		// steps fails or the worker finishes.
		progressDialog = ProgressDialog.show(this,
				StringsUtil.getStringFromResource(this, R.string.app_name),
				StringsUtil.getStringFromResource(this, R.string.app_system_check), true);

		Thread loginThread = new Thread() {
			@Override
			public void run() {

				try {
					File dir = new File(Constants.BASE_DIR_PATH);

					// If the configured base directory is missing, the base path is switched to
					// the app config folder on external storage, and a fresh set of files is
					// installed there before any check reads them.
					if (!dir.exists()) {
						dir = null;
						Constants.BASE_DIR_PATH = Environment
								.getExternalStorageDirectory().getAbsolutePath()
								+ File.separator + Constants.APP_CONFIG_DIR_NAME;
						installFiles();
					}
					dir = null;

					if (checkSystemOK) {
						Settings.Secure.getString(
								Constants.APPLICATION_CONTEXT.getContentResolver(),
								Settings.Secure.ANDROID_ID);
						Constants.readProperties(Constants.APPLICATION_CONTEXT);
					}

					// Every later step tests checkSystemOK again, so the first failing step is the
					// one recorded in START_LOG_ERROR, and nothing after it runs. For example, an
					// unreachable REST server means the memory database is never built.
					if (checkSystemOK) {
						boolean _answ = MemoryDBModul.checkRESTServerConnection();
						if (!_answ) {
							progressDialog.dismiss();
							START_LOG_ERROR = ERROR_CHECK_REST_SERVER;
							checkSystemOK = false;
						}
					}

					if (checkSystemOK) {
						boolean _dbOK = MemoryDBModul.makeMemoryDB();
						if (!_dbOK) {
							progressDialog.dismiss();
							START_LOG_ERROR = ERROR_GET_DATABASE;
							checkSystemOK = false;
						}

					}

					if (checkSystemOK) {
						boolean _dbOK = CheckModul.checkDatabase();
						if (!_dbOK) {
							progressDialog.dismiss();
							START_LOG_ERROR = ERROR_CHECK_DATABASE;
							checkSystemOK = false;
						}
					}

					if (checkSystemOK) {
						boolean _dateOK = CheckModul.checkDate();
						if (!_dateOK) {
							START_LOG_ERROR = ERROR_SYSTEMDATE;
							// zur Startseite mit Error melden
							progressDialog.dismiss();
							checkSystemOK = false;
						}
					}

					if (checkSystemOK) {
						boolean _taxesOK = CheckModul.checkTaxes();
						if (!_taxesOK) {
							START_LOG_ERROR = ERROR_DEFAULT_TAXES_NOT_SETTED_IN_DB;
							// zur Startseite mit Error melden
							progressDialog.dismiss();
							checkSystemOK = false;
						}
					}

					if (checkSystemOK) {
						PrintModul.initUsbPrinters();
						SaldoOrderItemsModul.deleteOldSaldoLogs();
						BonModul.deleteOldBonLogs();
						InstallModul.createHeaderTemplateFromSettings();
						InstallModul.createFooterTemplateFromSettings();
					}

					// Sits outside the checkSystemOK gates, so device-wide automatic sync is
					// turned off whether the checks passed or not.
					ContentResolver.setMasterSyncAutomatically(false);

					progressDialog.dismiss();
					
					if(checkSystemOK)
						startOtherActivity(LoginActivity.class);
					else
						startOtherActivity(StartErrorActivity.class);

				} catch (Exception e) {
					// An exception leaves START_LOG_ERROR as it was, so the error screen may get
					// no key to show.
					checkSystemOK = false;
					progressDialog.dismiss();
					startOtherActivity(StartErrorActivity.class);
				}
			}
		};
		loginThread.start();
	}

	private void installFiles() {
		// Directories are created first so that the copy steps have somewhere to write.
		InstallModul.createDirs();
		InstallModul.copyDBFiles();
		InstallModul.copySettingsFiles();
		InstallModul.copyTemplates();
		InstallModul.copyImagesFiles();
	}
	
	private boolean requestAppPermissions() {
	    // Below Lollipop no runtime request is made, and start-up goes on at once.
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
	        return true;
	    }

	    if (hasReadPermissions() && hasWritePermissions()) {
	        return true;
	    }

	    ActivityCompat.requestPermissions(this, new String[] {
	            Manifest.permission.READ_EXTERNAL_STORAGE, 
	            Manifest.permission.WRITE_EXTERNAL_STORAGE,
	            Manifest.permission.BLUETOOTH}, 
	            REQUEST_WRITE_STORAGE_REQUEST_CODE
	    );
	        
	    // requestPermissions only shows the request, so this check reflects the state before the
	    // user answers; onRequestPermissionsResult gets the answer.
	    return (hasReadPermissions() && hasWritePermissions() && hasBluetoothPermissions()); 
	}
	
	private boolean hasReadPermissions() {
		return (ContextCompat.checkSelfPermission(getBaseContext(), 
				Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
	}
	
	private boolean hasWritePermissions() {
		return (ContextCompat.checkSelfPermission(getBaseContext(), 
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
	}
	
	private boolean hasBluetoothPermissions() {
		return (ContextCompat.checkSelfPermission(getBaseContext(), 
				Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED);
	}

}
