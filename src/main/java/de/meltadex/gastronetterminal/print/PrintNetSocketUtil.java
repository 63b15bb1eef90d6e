package de.meltadex.gastronetterminal.print;

import de.meltadex.gastronetterminal.util.DevicesUtil;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Opens a TCP socket to the printer (up to three connect attempts), writes the buffer and closes
 * the socket. When the open phase fails, the caller reports the slip as failed, so run ends there.
 */
public class PrintNetSocketUtil implements Runnable{
			
	private static final String LOG_TAG = "PrintNetSocketUtil";	
	private static final boolean PRINT_LOG = false;
	
	/**
	 * Connect timeout of one open attempt, so an absent printer does not block the waiting caller
	 * for the system default of several minutes.
	 */
	private static final int CONNECT_TIMEOUT = 2000;
	
	private Socket socket;
	private byte[] toSendData;
	
	private String printServerIP = "";
	private int printPort = 0;	
	public static int OPEN_SOKET_WAIT_TIME = 100;	
	public volatile boolean openSoketCallEndFlag = false;
	public volatile boolean printSucessfull = false;
	
	public PrintNetSocketUtil(String ip, int port, byte[] _data) {
		this.printServerIP = ip;
		this.printPort = port;
		this.toSendData = _data;
	}
	
	@Override
	public void run() {
		for (int i=1;i<=3; i++) {
			try {
				boolean soketOpenedFlag = openSoket();
				if (soketOpenedFlag)	{
					printBytes(toSendData);
					if (socket != null) {
						socket.close();
						socket = null;
						break;
					}
				} else break;
			} catch (Exception e) {
                break;
			}
		}
	}

	private boolean openSoket() {
		
		boolean soketOpenedFlag = false;
		for (int i=1;i<=3 && (soketOpenedFlag == false);i++) {
			try {
				socket = new Socket();
				socket.connect(new InetSocketAddress(printServerIP, printPort), CONNECT_TIMEOUT);
				soketOpenedFlag = true;
			} catch (Exception e) {
				socket = null;
			}
			if (! soketOpenedFlag) {
				DevicesUtil.Sleep(OPEN_SOKET_WAIT_TIME);
			}
		}		
		// Set once opening ends, even on failure, so a waiting thread knows the open phase is
		// over. printSucessfull only records that the socket opened.
		if (soketOpenedFlag) printSucessfull = true;
		openSoketCallEndFlag = true;
		return soketOpenedFlag;
	}
	
	private void printBytes(byte[] bytes) {
		try {
			if (socket != null) {
				OutputStream outStream = socket.getOutputStream();
				outStream.write(bytes);
				outStream.flush();
			}
		} catch (Exception e) {
		}
	}

	public boolean isPrintSucessfull() {
		return printSucessfull;
	}

	public boolean isOpenSoketCallEndFlag() {
		return openSoketCallEndFlag;
	}
}
