/*
 * Touch handler for the local settings dialog. No only closes the dialog. OK copies the value of
 * each control into static fields of Constants, calls Constants.saveProperties, and then exits the
 * app. exitApp is called after doSetSettings whatever doSetSettings returns.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.LocalSettingsDialog;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.gastronetterminal.util.ParserUtils;

@SuppressLint("NewApi")
public class LocalSettingsDialogControlButtonsListener implements View.OnTouchListener {
	
	private static final String LOG_TAG = "LocalSettingsDialogControlButtonsListener";
		
	public MainActivity activity;
	public LocalSettingsDialog parentDialog;
	
	//--------- Konstruktor ---------
	
	public LocalSettingsDialogControlButtonsListener(MainActivity mainactivity, LocalSettingsDialog dialog) {
		
		this.activity = mainactivity;
		this.parentDialog = dialog;
	}
	
	//-------------------------------------------------------
	// OnTouchListener 
	//-------------------------------------------------------	
	
	public boolean onTouch(View view, MotionEvent event) {  
		
		if(event.getAction() == MotionEvent.ACTION_UP) {
		
			TextView button_pressed = (TextView) view; 
			
			if (button_pressed.getTag().toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG)) {
				
				doClose();
				
				return false;
			}
			
			if (button_pressed.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				
				doSetSettings();
				// exitApp also runs when doSetSettings stops early on a missing spinner value;
				// then only the fields assigned before the stop have changed.
				exitApp();
			}
		}
		
		return false;  	
	} 
	
	//-------------------------------------------------------
	
	private boolean doSetSettings() {
		
		// -------------- Set ----------------		
		
		String selectedLayouPrefixName = parentDialog.layoutsList.getSelectedItem().toString();
		
		// Each early return leaves all later settings unchanged and skips saveProperties.
		if (selectedLayouPrefixName==null) {
			
			return false;
		}
		
		Constants.LAYOUT_PREFIX_NAME = selectedLayouPrefixName;		
		
		
		String selectedListviewSize = parentDialog.orderItemsFontSizeList.getSelectedItem().toString();
		
		if (selectedListviewSize==null) {
			
			return false;
		}
        
		// The font-size spinner's text is parsed to an int, so the entry "18" becomes 18.
		Constants.CUSTOMER_LISTVIEW_TEXT_SIZE = ParserUtils.getIntFromString(selectedListviewSize);
		
		// ------------------
		
		
		// -------------- Get & Set ----------------
		
		Constants.CUSTOMER_DISPLAY_SERVER_IP = parentDialog.customerDisplayIP.getEditableText().toString();	

		
		// A wait time that does not parse as a long, such as an empty field or "abc", throws and
		// is ignored, keeping the previous value.
		try {
			String restServerWaitTimeMilliseconds = parentDialog.restServerWaitTimeMilliseconds.getEditableText().toString();
			Constants.REST_SERVER_WAIT_TIME_MILLISECONDS = Long.parseLong(restServerWaitTimeMilliseconds);	
		} catch (Exception e) {
		}
		
		
		// ----------------------------------------

		Constants.CONFIG_ONLY_LOCAL_PRINT_SALDO = parentDialog.onlyLocalPrintSaldo.isChecked();
		// The checkbox states are copied straight to their flags and, unlike the spinner values
		// above, have no early exit.
		Constants.CONFIG_ONLY_LOCAL_PRINT_BON = parentDialog.onlyLocalPrintBon.isChecked();

		Constants.CONFIG_OPEN_CASHBOX = parentDialog.openCashBox.isChecked(); 
		Constants.CONFIG_SALDO_OPEN_CASHBOX = parentDialog.saldoOpenCashBox.isChecked();
		
		Constants.CONFIG_NO_PRINT_QRCODE = parentDialog.noPrintQRCode.isChecked();
		
		Constants.CONFIG_INSTANT_ADD_PRODUCTS = parentDialog.instantAddProducts.isChecked();
		Constants.CONFIG_SYNCHRONIZE_AFTER_SUCCESFUL_SALDO = parentDialog.synchronizeAfterSuccesfullSaldo.isChecked();
		Constants.CONFIG_NO_PRINT_SINGLE_BON_ITEMS_AFTER_BON = parentDialog.noPrintSingleItemsAfterBon.isChecked();
		Constants.CONFIG_USE_MULTIPLY_SUPPLEMENTS = parentDialog.useMultiplySupplements.isChecked();
		// This is the last assignment before Constants.saveProperties is called, so every new
		// value is already set when it runs.
		Constants.CONFIG_ONLY_EC_PAYMENT = parentDialog.onlyECPayment.isChecked();
		
		// ----------------------------------------
		
		Constants.saveProperties();
		
		// ----------------------------------------


		return true;
	}
	
	//-------------------------------------------------------	
	
	private void exitApp() {

		// Leaving the app is handed to DevicesUtil, with the activity passed in.
		DevicesUtil.exitApp(activity);
	}
	
	//-------------------------------------------------------	
	
	private void doClose() {
		
		parentDialog.dismiss();		
	}

}
