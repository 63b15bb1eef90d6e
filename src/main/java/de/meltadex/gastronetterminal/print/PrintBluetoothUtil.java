package de.meltadex.gastronetterminal.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.OutputStream;
import java.util.UUID;

/**
 * Sends the buffer to a Bluetooth printer over SPP (RFCOMM). The work is done synchronously in the
 * constructor, so isPrintSucessfull() can be read right after it returns.
 */
public class PrintBluetoothUtil {

	private static final String LOG_TAG = "PrintBluetoothUtil";
	private static final boolean PRINT_LOG = false;

	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private volatile boolean printSucessfull = false;

	public PrintBluetoothUtil(String macAddress, byte[] _data) {
		BluetoothSocket socket = null;
		try {
			BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress.trim());
			socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
			socket.connect();
			OutputStream outStream = socket.getOutputStream();
			outStream.write(_data);
			outStream.flush();
			printSucessfull = true;
		} catch (Exception e) {
			printSucessfull = false;
		} finally {
			if (socket != null) {
				try {
					socket.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public boolean isPrintSucessfull() {
		return printSucessfull;
	}
}
