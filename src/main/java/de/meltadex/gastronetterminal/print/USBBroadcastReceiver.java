package de.meltadex.gastronetterminal.print;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.modul.PrintModul;

/**
 * Receives the answer to the USB permission request made by PrintUsbUtil. Once permission is
 * granted, the USB printers are initialised again.
 */
public class USBBroadcastReceiver extends BroadcastReceiver {

	private static final String LOG_TAG = "USBBroadcastReceiver";
	private static final boolean PRINT_LOG = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Constants.ACTION_USB_PERMISSION.equals(intent.getAction())
				&& intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
			PrintModul.initUsbPrinters();
		}
	}
}
