/*
 * Sends output to the customer display and picks the transport from the configured address string:
 * a USB id triple, a binder id, a device file path, a network host and port, or an on-device
 * presentation screen. printCustomerDisplayMessage and clearCustomerDisplay build display bytes
 * through CustomerDisplay and hand them to startPrintCustomerDisplayThread, which dispatches by
 * prefix. The presentation screen is held in the static PRESENTATION_DISPLAY, which
 * createPresentationDisplay must set before text can appear there.
 */
package de.meltadex.gastronetterminal.modul;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Display;

import java.nio.charset.Charset;

import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.print.CustomerDisplay;
import de.meltadex.gastronetterminal.print.PresentationDisplay;
import de.meltadex.gastronetterminal.print.PrintCustomerDisplayUtil;
import de.meltadex.gastronetterminal.print.PrintUsbUtil;
import de.meltadex.gastronetterminal.print.sdks.SunMeT1Mini;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.gastronetterminal.util.FileUtil;
import de.meltadex.gastronetterminal.util.ParserUtils;

public class CustomerDisplayModul {
	
	private final static String LOG_TAG = CustomerDisplayModul.class.getSimpleName();
	private final static boolean PRINT_LOG = false;
	
	/**
	 * Stays null until createPresentationDisplay finds a presentation display; until then
	 * printPresentationDisplayMessage catches the resulting exception.
	 */
	public static PresentationDisplay PRESENTATION_DISPLAY;

	
/**
 * Checks the prefixes in the order usb:, binder:, /dev, so an address that contains several of
 * them is handled by the first match. Only the network fallback starts a thread in this method.
 */
public static void startPrintCustomerDisplayThread(String ip, int port, byte[] message){
		  
	    if(ip != null && ip.contains("usb:")){
	    
	    	// usb:123,456,789
	    	String usb = ip.replace("usb:", "");
	    	
	    	String[] usbValues = usb.split(Constants.CSV_SEPARATER);
	    	
	    	
	    	// Any count other than three values sends nothing. For usb:123,456,789 the values
	    	// become vendor id 123, product id 456 and interface id 789, in that order.
	    	if(usbValues != null && usbValues.length == 3){
	    		
		    	
		    	int vendorID = 0;	
		    	int productID = 0;
		    	int interfaceID = 0;
		    	
		    	if(usbValues[0] != null ){
		    		vendorID = ParserUtils.getIntFromString(usbValues[0]);
		    	}
		    	
		    	if(usbValues[1] != null ){
		    		productID = ParserUtils.getIntFromString(usbValues[1]);
		    	}
		    	
		    	if(usbValues[2] != null ){
		    		interfaceID = ParserUtils.getIntFromString(usbValues[2]);
		    	}
		    	
		    	PrintUsbUtil printUtil = new PrintUsbUtil(vendorID, productID, interfaceID, message);
		    	
		    	return;
	    	}
	    	
			return;
	    }
	    
	    // test on binder ("binder:002")
	    if(ip != null && ip.contains("binder:")){
	    
	    	// binder:002
	    	String binder = ip.replace("binder:", "");
	    	
	    	// customer display - binder id = 002
	    	if(binder != null && binder.trim().equals("002")){
	    		
	    		// The binder call takes a String, so the bytes are decoded with code page 437;
	    		// binder ids other than 002 send nothing.
	    		String messageString = new String(message, Charset.forName("IBM437"));
	    		
	    		SunMeT1Mini.printToCustomerDisplay(messageString);
	    	}
	    	
			return;
	    }
	  
	    // print to file device
	    if(ip != null && ip.contains("/dev")){
	    	
	    	// Only a "device:" prefix is stripped, so a bare path such as /dev/ttyS1 is used
	    	// unchanged.
	    	String device = ip.replace("device:", "");
	    	
	    	printToFile(device, message);
	    	
	    	return;
	    }
	    
	    PrintCustomerDisplayUtil printUtil = new PrintCustomerDisplayUtil(ip, port, message);
	  
	    // lauch thread for printing
	    // send message to the customer display
	    Thread thread = new Thread(printUtil);
	    thread.start();
	  }

	  public static void printToFile(String device, byte[] message) {
		  
		  FileUtil.saveContentToFile(device, message);
	  }

	/**
	 * A presentation address gets the text with a line break before "Total", a blank address sends
	 * nothing, and any other address gets a clear command followed by the text in one byte
	 * sequence.
	 */
	public static void printCustomerDisplayMessage(String message){
	
		// Bildschirm Anzeige - Total
		if(Constants.CUSTOMER_DISPLAY_SERVER_IP.trim().toLowerCase().contains("presentation")){
			printPresentationDisplayMessage(message.replace("Total", "\nTotal"));
			return;
		}
		
		if(Constants.CUSTOMER_DISPLAY_SERVER_IP.trim().toLowerCase().equals("")){
			return;
		}
		
		CustomerDisplay display = new CustomerDisplay();
		
		display.clearCustomerDisplay();
		
		display.printText(message);
		
		CustomerDisplayModul.startPrintCustomerDisplayThread(Constants.CUSTOMER_DISPLAY_SERVER_IP, 
	  			Constants.CUSTOMER_DISPLAY_SERVER_PORT, display.getBytes());
	}

	public static void printPresentationDisplayMessage(String message){

		try{

			if(!Constants.CUSTOMER_DISPLAY_SERVER_IP.trim().toLowerCase().contains("presentation")){
				return;
			}

			PRESENTATION_DISPLAY.setDisplayInfoText(message);
		}
		catch (Exception ex){
		}
	}

	/**
	 * Uses the first presentation display found. Errors are swallowed, which leaves
	 * PRESENTATION_DISPLAY unset or unchanged.
	 */
	@SuppressLint("NewApi")
	public static void createPresentationDisplay(Context context){

		try{

			if(!Constants.CUSTOMER_DISPLAY_SERVER_IP.trim().toLowerCase().contains("presentation")){
				return;
			}

			Display[] displays = DevicesUtil.getAllPesentationDisplays(Constants.APPLICATION_CONTEXT);

			if(displays != null && displays.length > 0){

				Display display = displays[0];

				PRESENTATION_DISPLAY = new PresentationDisplay(
						context, display);

				PRESENTATION_DISPLAY.show();

				PRESENTATION_DISPLAY.setDisplayInfoText("");
			}
		}
		catch (Exception ex){
		}
	}
	
	/**
	 * Sends only the clear command through the same dispatch, without the presentation and
	 * blank-address checks that printCustomerDisplayMessage makes.
	 */
	public static void clearCustomerDisplay(){
		
		CustomerDisplay cd = new CustomerDisplay();
		
		cd.clearCustomerDisplay();
		
		CustomerDisplayModul.startPrintCustomerDisplayThread(Constants.CUSTOMER_DISPLAY_SERVER_IP, 
				Constants.CUSTOMER_DISPLAY_SERVER_PORT, cd.getBytes());
	}	
}
