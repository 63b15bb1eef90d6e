/*
 * Scans the local /24 subnet for hosts that accept TCP connections on the REST server port and
 * collects each reachable address into serverIpList. Callers start the thread, wait until
 * isStopped turns true, then read the list.
 */
package de.meltadex.gastronetterminal.async;

import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.util.DevicesUtil;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Vector;

public class SearchServerThread extends Thread {
	
	private volatile boolean isStopped = false;
	private volatile Vector<String> serverIpList = new Vector<String>();
	
	public boolean isStopped() {
		return isStopped;
	}

	@Override
	public void run() {
		try {
			searchSettingsDBConnection();
		} catch (Exception e) {
		}
		isStopped = true;
	}
	
	public Vector<String> getServerIpList(){
		return serverIpList;
	}

	public void searchSettingsDBConnection(){
		try {
		    String strHttpProperty = "http.keepAlive";
		    // Turns off HTTP keep-alive for the whole process, not just for this scan.
		    System.setProperty(strHttpProperty,"false");
			String[] localIpAddress = DevicesUtil.getLocalIpAddressArray();
			// Without a local address the scan ends early and the list stays empty.
			if (localIpAddress == null) {
				return;
			}
			String tmpIP1 = localIpAddress[0]+"."+localIpAddress[1]+"."+localIpAddress[2];
			String localIp = localIpAddress[0]+"."+localIpAddress[1]+"."+localIpAddress[2]+"."+localIpAddress[3];
			
			for (int i = 2; i<255; i++) {
				String curIP = tmpIP1+"."+i;
				if (localIp.equals(curIP)) {
					continue;
				}
				try {
					InetSocketAddress sockaddr = new InetSocketAddress(curIP, Constants.REST_SERVER_PORT);
					// Create your socket
					Socket socket = new Socket();
					// Connect with 200 ms timeout
					socket.connect(sockaddr, 200);																				
					// Clean up
					socket.close();						
					serverIpList.add(""+curIP);
				} catch (Exception e) {
					// no server found on actual ip address:
					DevicesUtil.Sleep(50L);
				}
			}
		} catch (Exception e) {
		}
		isStopped = true;
		this.interrupt();
	}	
}
