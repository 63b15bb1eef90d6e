/*
 * Sends one byte buffer to a serial device, meant to be run on a worker thread. run opens the port
 * with up to three attempts, writes the whole buffer, closes the port, and only then sets a
 * volatile success flag that another thread can poll through isPrintSucessfull. printBytes
 * rethrows write failures, so run's catch closes the port and leaves the flag false.
 * setPrintSucessfull lets a caller reset the flag before the object is run again.
 */
package de.meltadex.gastronetterminal.print;

import android_serialport_api.SerialPort;

import de.meltadex.gastronetterminal.util.DevicesUtil;

import java.io.File;
import java.io.OutputStream;

public class PrintSerialPortCustomerDisplayUtil implements Runnable{
			
	private static final String LOG_TAG = "PrintSerialPortCustomerDisplayUtil";	
	private static final boolean PRINT_LOG = false;
	
	private SerialPort serialPort;
	private byte[] toSendData;
	
	private String serialPortName = "";
	private int boundRate = 0;
	/**
	 * Written by the thread executing run and read by the caller, hence volatile; stays false when
	 * all three opens fail or the write throws.
	 */
	private volatile boolean printSucessfull = false;
	
	public PrintSerialPortCustomerDisplayUtil(String serialDev, int baudrate, byte[] _data) {
		this.serialPortName = serialDev;
		this.boundRate = baudrate;
		this.toSendData = _data;
	}
	
	@Override
	public void run() {
		try {
			boolean portOpenedFlag = openSerialPort();
			if (portOpenedFlag)	{
				printBytes(toSendData);
				if (serialPort != null) {
					serialPort.close();
					serialPort = null;
				}
				// Reached only after the write and close returned without an exception.
				printSucessfull = true;
			}
		} catch (Exception e) {
			// Releases the port when printBytes failed after a successful open; if opening failed,
			// serialPort is still null here.
			if (serialPort != null) {
				serialPort.close();
				serialPort = null;
			}
		}
	}

	private boolean openSerialPort() {
		
		boolean portOpenedFlag = false;
		// Stops at the first successful open; after every failed attempt, including the third, it
		// waits DevicesUtil.Sleep(100) before the loop check.
		for (int i=1;i<=3 && (portOpenedFlag == false);i++) {
			try {
				serialPort = new SerialPort(new File(serialPortName), boundRate, 0);
				portOpenedFlag = true;
			} catch (Exception e) {
			}
			if (! portOpenedFlag)
				DevicesUtil.Sleep(100);
		}		
		return portOpenedFlag;
	}
	
	@SuppressWarnings("unused")
	private void printByte(byte b) {
		try {
			if (serialPort != null) {
				OutputStream outStream = serialPort.getOutputStream();
				outStream.write(b);
				outStream.flush();
			}
		} catch (Exception e) {
		}
	}
	
	private void printBytes(byte[] bytes) {
		try {
			if (serialPort != null) {
				OutputStream outStream = serialPort.getOutputStream();
				outStream.write(bytes);
				outStream.flush();
				outStream.close();
			}
		} catch (Exception e) {
			// Wrapping the failure lets it reach run's catch, so the success flag is not set.
			throw new RuntimeException(e);
		}
	}

	public boolean isPrintSucessfull() {
		return printSucessfull;
	}

	public void setPrintSucessfull(boolean printSucessfull) {
		this.printSucessfull = printSucessfull;
	}	
}
