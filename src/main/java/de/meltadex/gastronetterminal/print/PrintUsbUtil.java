package de.meltadex.gastronetterminal.print;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import de.meltadex.gastronetterminal.config.Constants;

import java.util.Arrays;

/**
 * Sends the buffer to a USB printer or customer display, synchronously in the constructor. The
 * device is found by vendor and product id. Without permission, the permission is requested
 * (answered by USBBroadcastReceiver) and nothing is sent this time. The interface is the first one
 * whose class equals classOrInterfaceId, else the one with that index, else the first.
 */
public class PrintUsbUtil {

	private static final String LOG_TAG = "PrintUsbUtil";
	private static final boolean PRINT_LOG = false;

	private static final int TRANSFER_TIMEOUT = 3000;
	/**
	 * Before API 28 one bulkTransfer moves at most 16384 bytes.
	 */
	private static final int TRANSFER_BLOCK_SIZE = 16384;

	public PrintUsbUtil(int vendorId, int productId, int classOrInterfaceId, byte[] _data) {
		UsbDeviceConnection connection = null;
		UsbInterface usbInterface = null;
		try {
			Context context = Constants.APPLICATION_CONTEXT;
			UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

			UsbDevice device = null;
			for (UsbDevice d : usbManager.getDeviceList().values()) {
				if (d.getVendorId() == vendorId && d.getProductId() == productId) {
					device = d;
					break;
				}
			}
			if (device == null) {
				return;
			}

			if (!usbManager.hasPermission(device)) {
				// Flags 0 (mutable): the system adds the device and the granted flag as extras.
				// Allowed because the app targets API 28.
				PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0,
						new Intent(Constants.ACTION_USB_PERMISSION), 0);
				usbManager.requestPermission(device, permissionIntent);
				return;
			}

			for (int i = 0; i < device.getInterfaceCount(); i++) {
				if (device.getInterface(i).getInterfaceClass() == classOrInterfaceId) {
					usbInterface = device.getInterface(i);
					break;
				}
			}
			if (usbInterface == null) {
				int index = (classOrInterfaceId >= 0 && classOrInterfaceId < device.getInterfaceCount()) ? classOrInterfaceId : 0;
				usbInterface = device.getInterface(index);
			}

			UsbEndpoint endpointOut = null;
			for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
				UsbEndpoint endpoint = usbInterface.getEndpoint(i);
				if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
						&& endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
					endpointOut = endpoint;
					break;
				}
			}
			if (endpointOut == null) {
				usbInterface = null;
				return;
			}

			connection = usbManager.openDevice(device);
			if (connection == null || !connection.claimInterface(usbInterface, true)) {
				usbInterface = null;
				return;
			}
			for (int offset = 0; offset < _data.length; offset += TRANSFER_BLOCK_SIZE) {
				byte[] block = Arrays.copyOfRange(_data, offset, Math.min(_data.length, offset + TRANSFER_BLOCK_SIZE));
				connection.bulkTransfer(endpointOut, block, block.length, TRANSFER_TIMEOUT);
			}
		} catch (Exception e) {
		} finally {
			if (connection != null) {
				if (usbInterface != null) {
					connection.releaseInterface(usbInterface);
				}
				connection.close();
			}
		}
	}
}
