/*
 * Static helpers that query the Android device: a multi-line diagnostic report, the secure Android
 * ID and a short key derived from it, displays, connectivity, the Wi‑Fi SSID and first IPv4
 * address, and battery status. It also offers a blocking licence lookup over HTTP and a forced app
 * exit. Most methods take an Activity or Context, ask a system service directly and keep no state
 * between calls. getEnvironmentParams passes getBatteryStatus into getBatteryStatusString and adds
 * getMetricsDisplay, and getLocalIpAddressArray builds on getLocalIpAddress. getDeviceID reads
 * from Constants.APPLICATION_CONTEXT, so that field must be set before it is called.
 */
package de.meltadex.gastronetterminal.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;

import de.meltadex.gastronetterminal.config.Constants;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

@SuppressLint("NewApi")
public class DevicesUtil {

	private static final String LOG_TAG = "DevicesUtil";
	private static boolean PRINT_LOG;

	/**
	 * Builds a human-readable report with one "key=value" entry per line, each new line starting
	 * with a newline and a space. It covers storage, build fields, the Android ID, the Wi‑Fi MAC,
	 * the configured server IP, battery status, default display metrics and the current time as
	 * formatted text followed by the raw timestamp.
	 */
	public static String getEnvironmentParams(Activity activity) {

		String deviceParams = "";
		deviceParams += "getExternalStorageDirectory()="
				+ Environment.getExternalStorageDirectory().getAbsolutePath();
		deviceParams += "\n ExternalStorageRemovable="
				+ Environment.isExternalStorageRemovable();
		deviceParams += "\n getExternalStorageState()="
				+ Environment.getExternalStorageState();

		deviceParams += "\n android.os.Build.MANUFACTURER="
				+ android.os.Build.MANUFACTURER;
		deviceParams += "\n android.os.Build.DEVICE="
				+ android.os.Build.DEVICE;
		deviceParams += "\n android.os.Build.PRODUCT="
				+ android.os.Build.PRODUCT;
		deviceParams += "\n android.os.Build.MODEL="
				+ android.os.Build.MODEL;
		deviceParams += "\n android.os.Build.ID=" + android.os.Build.ID;

		String android_ID = Settings.Secure.getString(
				activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		deviceParams += "\n android_ID=" + android_ID;

		WifiManager wifiManager = (WifiManager) activity
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String wifiMacAddress = wifiInfo.getMacAddress();
		deviceParams += "\n MAC=" + wifiMacAddress;

		deviceParams += "\n Server IP=" + Constants.SERVER_IP;

		int battery_status = getBatteryStatus(activity);
		String batteryStatusString = getBatteryStatusString(battery_status);
		deviceParams += "\n BATTERY_STATUS=" + batteryStatusString;

		DisplayMetrics displayMetrics = getMetricsDisplay(activity);
		deviceParams += "\n DisplayMetric=" + displayMetrics.toString();

		long nowTimeStamp = DateUtils.getNowTimeStamp();

		deviceParams += "\n Time=" + StringsUtil.getFormatedTimeNowString()
				+ "(" + nowTimeStamp + ")";

		return deviceParams;
	}

	/**
	 * Returns the same value as the android_ID entry in getEnvironmentParams, but reads it through
	 * the application context in Constants, so no Activity is needed.
	 */
	public static String getDeviceID() {
		String android_id = Settings.Secure.getString(
				Constants.APPLICATION_CONTEXT.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return android_id;
	}

	public static Display[] getAllPesentationDisplays(Context context) {
		return getAllDisplays(context, true);
	}

	/**
	 * Fetches every display first and, when presentationOnly is true, replaces that with only the
	 * presentation-category displays. The result can therefore be an empty array when no secondary
	 * screen is attached.
	 */
	public static Display[] getAllDisplays(Context context,
			boolean presentationOnly) {
		DisplayManager displayManager = (DisplayManager) context
				.getSystemService(Context.DISPLAY_SERVICE);
		Display[] allDisplays = displayManager.getDisplays();
		if (presentationOnly) {
			allDisplays = displayManager
					.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
		}
		return allDisplays;
	}

	/**
	 * Check if there is any connectivity
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network counts as offline, and a network that exists but is still connecting
		// also yields false.
		if (networkInfo == null) {
			return false;
		}
		return networkInfo.isConnected();

	}

	public static String getConnectedNetworkSSID(Context context) {
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(
					Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			// Only a fully associated and authenticated link (supplicant COMPLETED) reports its
			// SSID, which Android returns in double quotes when it decodes as UTF-8. Any other
			// state, or an exception, gives an empty string.
			if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
				return wifiInfo.getSSID();
			}
		} catch (Exception ex) {
		}
		return "";
	}

	/**
	 * Get IP-Address from selected device
	 */
	public static String getLocalIpAddress() {
		// Walks the interfaces and their addresses in enumeration order and returns the first
		// non-loopback IPv4 address as dotted text, so with several active interfaces the choice
		// depends on that order. IPv6 addresses are skipped, and no match or any exception yields
		// null.
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						if (inetAddress instanceof Inet4Address) {
							return inetAddress.getHostAddress().toString();
						}
					}
				}
			}
		} catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Get Local IP-Address from selected device and convert to array of strings
	 */
	public static String[] getLocalIpAddressArray() {
		// A null from getLocalIpAddress is passed straight through as null.
		String currentIP = DevicesUtil.getLocalIpAddress();
		if (currentIP == null) {
			return null;
		}
		currentIP = currentIP.replace(".", Constants.CSV_SEPARATER);
		String localIPArray[] = currentIP.split(Constants.CSV_SEPARATER);
		currentIP = localIPArray[0] + "." + localIPArray[1] + "."
				+ localIPArray[2];
		return localIPArray;
	}

	public static DisplayMetrics getMetricsDisplay(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		return outMetrics;
	}

	/**
	 * Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns the last
	 * battery intent without subscribing. The status extra is a BatteryManager.BATTERY_STATUS_*
	 * code, or -1 when it is absent.
	 */
	public static int getBatteryStatus(Activity activity) {
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		Intent batteryStatus = activity.getApplicationContext()
				.registerReceiver(null, ifilter);
		// How are we charging?
		return batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
	}

	/**
	 * Blocks the current thread. An interruption is printed and swallowed, and because
	 * Thread.sleep clears the interrupt flag when it throws, callers cannot see the interruption
	 * afterwards.
	 */
	public static void Sleep(long sleepMillis) {
		try {
			Thread.sleep(sleepMillis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Encrypts the plain system key through CryptUtil with the password held in Constants.
	 */
	public static String getSystemKeyCrypted(Activity activity) {
		return CryptUtil.encryptText(getSystemKeyPlainText(activity),
				Constants.CRYPT_PASSWORD);
	}

	/**
	 * Builds "t" followed by the last four characters of the Android ID, so an ID ending in "9f3c"
	 * gives "t9f3c". A null ID, or one shorter than four characters, throws here.
	 */
	public static String getSystemKeyPlainText(Activity activity) {
		String android_id = Settings.Secure.getString(
				activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		String result = "t"
				+ android_id.substring(android_id.length() - 4,
						android_id.length());
		return result;
	}

	/**
	 * Sends the customer, invoice and form numbers as a GET query to the licence service through
	 * HttpURLConnectionUtils. It then polls every 100 ms until that helper flags a response,
	 * blocking the calling thread for the whole wait.
	 */
	public static String getLizenzOnline(String customersNumber,
			String invoiceNumber, String frmNumber) {
		String parameterString = "customers_number=" + customersNumber
				+ "&invoice_number=" + invoiceNumber + "&frmVersion=31"
				+ "&frmNumber=" + frmNumber;
		String serverURL = "http://licence-server.example/BLGEN/actions/getLizenzCodeServiceAction.php";
		HttpURLConnectionUtils httpUtils = new HttpURLConnectionUtils(
				serverURL, parameterString);
		httpUtils.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_GET);
		httpUtils.start();
		while (!httpUtils.isResponseContentFlag()) {
			DevicesUtil.Sleep(100);
		}
		String lizenzCode = httpUtils.getResponseContent();
		// A response containing "error" anywhere becomes null. Otherwise every "null" and
		// "aktivate:" substring is removed, so "aktivate:AB12" becomes "AB12". A null response
		// stays null.
		if (lizenzCode != null) {
			if (lizenzCode.contains("error")) {
				lizenzCode = null;
			} else {
				lizenzCode = lizenzCode.replace("null", "");
				lizenzCode = lizenzCode.replace("aktivate:", "");
			}
		}
		return lizenzCode;
	}

	/**
	 * Each shutdown step has its own try block, so a failure in one still lets the next run.
	 * Finishing the activity comes first, then System.exit, and killProcess runs only if exit
	 * returns.
	 */
	public static void exitApp(Activity activity) {
		try {
			activity.finish();
		} catch (Exception ex) {
		}
		try {
			System.exit(0);
		} catch (Exception ex) {
		}
		try {
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception ex) {
		}
	}

	/**
	 * Maps a battery status code to its constant name. Any unmatched code, including the -1 that
	 * getBatteryStatus returns when no status is present, yields BATTERY_STATUS_UNKNOWN.
	 */
	public static String getBatteryStatusString(int battery_status) {

		String batteryStatusString = null;

		switch (battery_status) {

		case BatteryManager.BATTERY_STATUS_DISCHARGING:
			batteryStatusString = "BATTERY_STATUS_DISCHARGING";
			break;
		case BatteryManager.BATTERY_STATUS_FULL:
			batteryStatusString = "BATTERY_STATUS_FULL";
			break;

		case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			batteryStatusString = "BATTERY_STATUS_NOT_CHARGING";
			break;

		case BatteryManager.BATTERY_STATUS_CHARGING:
			batteryStatusString = "BATTERY_STATUS_CHARGING";
			break;

		case BatteryManager.BATTERY_HEALTH_COLD:
			batteryStatusString = "BATTERY_HEALTH_COLD";
			break;

		default:
			batteryStatusString = "BATTERY_STATUS_UNKNOWN";
			break;
		}

		return batteryStatusString;
	}
}
