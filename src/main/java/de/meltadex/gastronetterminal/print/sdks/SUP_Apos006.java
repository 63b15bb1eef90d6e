/*
 * Prints a raw byte buffer on the Weipos lattice printer in one static call. It initializes the
 * SDK with the application context, reads the device info, opens the lattice printer, writes the
 * buffer with its length and submits the job. The init and event callbacks are empty and every
 * exception is swallowed, so the caller gets no result.
 */
package de.meltadex.gastronetterminal.print.sdks;

import cn.weipass.pos.sdk.IPrint;
import cn.weipass.pos.sdk.LatticePrinter;
import cn.weipass.pos.sdk.Weipos;
import cn.weipass.pos.sdk.impl.WeiposImpl;

import de.meltadex.gastronetterminal.config.Constants;

public class SUP_Apos006 {
	
	private static final String LOG_TAG = "SUP_Apos006";
	private static final boolean PRINT_LOG = false;
	
	public static void printToMatrixPrinter(byte[] dataToPrint) {
		try {			
			WeiposImpl.as().init(Constants.APPLICATION_CONTEXT, new Weipos.OnInitListener() {
			    @Override
			    public void onInitOk() {
			    }

			    @Override
			    public void onError(String message) {
			    }
			}); 
			WeiposImpl.as().getDeviceInfo();
			LatticePrinter printer = WeiposImpl.as().openLatticePrinter();
			
		    // When openLatticePrinter returns null, nothing is written and no error is reported.
		    if(printer!=null){
		    	printer.setOnEventListener(new IPrint.OnEventListener() {
		            @Override
		            public void onEvent(int what, String error) {
		            }
		        });		        
				// A null dataToPrint throws here and ends silently in the catch below.
				printer.writeData(dataToPrint, dataToPrint.length);		
				printer.submitPrint();
		    }    	
		} catch (Exception ex) {
		}
	}
}
