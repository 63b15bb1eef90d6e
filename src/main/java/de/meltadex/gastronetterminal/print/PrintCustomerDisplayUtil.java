package de.meltadex.gastronetterminal.print;

/**
 * Sends the bytes built by CustomerDisplay to the customer display over a TCP socket: the same
 * open, write and close sequence as for a network printer. It is meant to run on its own thread.
 */
public class PrintCustomerDisplayUtil extends PrintNetSocketUtil {

	public PrintCustomerDisplayUtil(String ip, int port, byte[] _data) {
		super(ip, port, _data);
	}
}
