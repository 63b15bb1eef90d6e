/*
 * Sends one byte buffer to a serial device from run, retrying the whole open-and-write sequence up
 * to three times. The caller learns the outcome from two public volatile flags. openSerialPort
 * sets openSerialPortCallEndFlag once its attempts end, and sets printSucessfull as soon as the
 * port opens, before any byte is written. printBytes swallows write errors, so printSucessfull
 * reflects whether the port could be opened.
 */
package de.meltadex.gastronetterminal.print;

import android_serialport_api.SerialPort;

import de.meltadex.gastronetterminal.util.DevicesUtil;

import java.io.File;
import java.io.OutputStream;

public class PrintSerialPortUtil implements Runnable{
			
	private static final String LOG_TAG = "PrintSerialPortUtil";	
	private static final boolean PRINT_LOG = false;
	
	private SerialPort serialPort;
	private byte[] toSendData;
	
	private String serialPortName = "";
	private int boundRate = 0;	
	/**
	 * Public and static, so changing it alters the wait between failed opens for every instance.
	 */
	public static int OPEN_SOKET_WAIT_TIME = 100;	
	/**
	 * Lets a polling thread see that the open phase has finished, whether or not it succeeded;
	 * nothing resets it to false.
	 */
	public volatile boolean openSerialPortCallEndFlag = false;
	public volatile boolean printSucessfull = false;
	
	public PrintSerialPortUtil(String serialDev, int baudrate, byte[] _data) {
		this.serialPortName = serialDev;
		this.boundRate = baudrate;
		this.toSendData = _data;
	}
	
	@Override
	public void run() {
		// Each pass calls openSerialPort, which itself tries three times, so a device that never
		// opens costs up to nine constructor attempts. A successful open is followed by a write, a
		// close and the break.
		for (int i=1;i<=3; i++) {
			try {
				boolean portOpenedFlag = openSerialPort();
				if (portOpenedFlag)	{
					printBytes(toSendData);
					if (serialPort != null) {
						serialPort.close();
						serialPort = null;
						break;
					}
				}
			} catch (Exception e) {
                // Reached only if close throws, since printBytes catches its own errors; the
                // remaining passes are skipped.
                break;
			}
		}
	}

	private boolean openSerialPort() {
		
		boolean portOpenedFlag = false;
		for (int i=1;i<=3 && (portOpenedFlag == false);i++) {
			try {
				serialPort = new SerialPort(new File(serialPortName), boundRate, 0);
				portOpenedFlag = true;
			} catch (Exception e) {
			}
			if (! portOpenedFlag) {
				DevicesUtil.Sleep(OPEN_SOKET_WAIT_TIME);
			}
		}		
		// Set after the attempt loop ends, so a poller sees it only once opening has either
		// succeeded or been given up.
		openSerialPortCallEndFlag = true;
		if (portOpenedFlag) printSucessfull = true;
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
				// Any failure in write, flush or close is ignored here, so run still closes the
				// port and breaks.
				outStream.close();
			}
		} catch (Exception e) {
		}
	}

	public boolean isPrintSucessfull() {
		return printSucessfull;
	}

	public boolean isOpenSerialPortCallEndFlag() {
		return openSerialPortCallEndFlag;
	}
}
