// Stand-in for the SerialPort class of the open "android-serialport-api" project (a JNI class with
// a native library); not that code. It opens the device file for output only and does not set the
// baud rate or flags.
package android_serialport_api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SerialPort {

	private FileOutputStream mFileOutputStream;

	public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
		mFileOutputStream = new FileOutputStream(device);
	}

	public OutputStream getOutputStream() {
		return mFileOutputStream;
	}

	public void close() {
		try {
			mFileOutputStream.close();
		} catch (IOException e) {
		}
	}
}
