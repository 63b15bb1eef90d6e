/*
 * Touch handler for the license dialog. Cancel closes the dialog, OK validates the typed license
 * key and writes it to a file, and the online button fetches a key from a server and then runs the
 * same save. Validation accepts two key forms, both tied to this device: a key that decrypts with
 * the license password to the plain device code, or a key equal to one generated from the
 * encrypted device code. The dialog closes only after a key passes the check and is written; any
 * failure shows an alert and leaves it open.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.BaseActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.LizenzesManagerDialog;
import de.meltadex.gastronetterminal.modul.CheckModul;
import de.meltadex.gastronetterminal.util.CryptUtil;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.gastronetterminal.util.FileUtil;
import de.meltadex.gastronetterminal.util.StringsUtil;

@SuppressLint("NewApi")
public class LizenzesManagerDialog_ControlButtonsListener implements View.OnTouchListener {
	
	
	private static final String LOG_TAG = "LizenzesManagerDialog_ControlButtonsListener";
	private static final boolean PRINT_LOG = false;
	
	public BaseActivity activity;
	public LizenzesManagerDialog parentDialog;
	
	/**
	 * Collects the alert text built by checkInput. It is reset on each save attempt, so messages
	 * from an earlier press do not pile up.
	 */
	private String errorMessage = "";
	
	//--------- Konstruktor ---------
	
	public LizenzesManagerDialog_ControlButtonsListener(BaseActivity mainactivity, LizenzesManagerDialog dialog) {
		
		this.activity = mainactivity;
		this.parentDialog = dialog;
		
		this.errorMessage = "";
	}
	
	//-------------------------------------------------------
	// OnTouchListener 
	//-------------------------------------------------------	
	
	public boolean onTouch(View view, MotionEvent event) {  
		
		if(event.getAction() == MotionEvent.ACTION_UP) {
		
			TextView button_pressed = (TextView) view; 

			// Cancel and OK return right after acting, so no further tag is compared once the
			// dialog may be dismissed.
			if (button_pressed.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
				
				parentDialog.dismiss();
				
				return false;
			}
			
			if (button_pressed.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				
				doSaveLizenzCode();
				
				return false;
			}
			
			if (button_pressed.getTag().toString().equals(Constants.CONTROL_GET_LIZENZ_ONLINE_BUTTON_TAG)) {
				
				getLizenzOnline();
			}

		}
		
		return false;  	
	} 
	
	
	//-------------------------------------------------------
	
	private void getLizenzOnline() {
		
		String customerNumber = parentDialog.customerNumber.getEditableText().toString();
		String customerInvoice = parentDialog.customerInvoice.getEditableText().toString();
		// The server request carries the encrypted form of the device key, together with the
		// customer number and invoice typed into the dialog.
		String deviceDeviceCode = DevicesUtil.getSystemKeyCrypted(activity);
		String response = DevicesUtil.getLizenzOnline(customerNumber, customerInvoice, deviceDeviceCode);
		
		if (response!=null) {
			
			// erhaltene Lizenz wird angezeigt und dann direkt gespeichert

			parentDialog.lizenzKey.setText(response);
			
			doSaveLizenzCode();
			
		} else {
			
			StringsUtil.showAlertMessageFromResource(activity, R.string.get_lizenz_online_error);
		}
		
	}
	
	//-------------------------------------------------------
	
	private void doSaveLizenzCode() {
		
		errorMessage = "";
		
		boolean isOK = checkInput(parentDialog.lizenzKey.getEditableText().toString());
		
		if (! isOK) {
			
			StringsUtil.showAlertMessage(activity, errorMessage);
			return;
		}
		
		boolean is_save = saveLizenzCodeToFile();
		
		if (is_save) {
			
			parentDialog.dismiss();
			
		} else {
			
			StringsUtil.showAlertMessageFromResource(activity, R.string.lizenz_save_error);
			return;
		}
	}
	
	//-------------------------------------------------------
	
	private boolean checkInput(String lizenzKey) {
		
		// Prüfen ob Lizenzcode auf diesem Gerät gültig ist.

		if ((lizenzKey==null) || (lizenzKey.trim().equals(""))) {
			
			// A blank or whitespace-only key fails before any decryption is tried.
			errorMessage = StringsUtil.getStringFromResource(activity, R.string.lizenz_key_is_empty) + Constants.LINE_END;
        	
			return false;
		}
		
			
		lizenzKey = lizenzKey.trim();
		
		// ----- Check Lizenzcode -------------
		
		String device_device_code = DevicesUtil.getSystemKeyPlainText(activity);
		
		 // ---- 1. Lizenzcode Typ:  ----	
		// im Lizenzcode ist der Gerätecode mit dem LIZENZ_CRYPT_PASSWORD verschlüsselt gespeichert
		
		String decryptedLizenzKey = CryptUtil.decryptText( lizenzKey, Constants.LIZENZ_CRYPT_PASSWORD) ;	

		// First form: the decrypted text must equal the plain device code exactly. A null
		// decryption result falls through to the second form.
		if ( (decryptedLizenzKey!=null) && decryptedLizenzKey.equals(device_device_code)) {
			
			// Lizenzcode ist gültig!
			
		} else {
		
			// --- 2. Lizenzcode Typ:  ----
			// hier wird der aus dem Gerätecode erzeugte Lizenzcode mit dem Lizenzcode verglichen
			
			String generated_lizenz_code = CheckModul.generateLizenzFromDeviceCode(DevicesUtil.getSystemKeyCrypted(activity));
			
			// Second form: the trimmed input must equal the generated key. A null or blank
			// generated key rejects the input in every case.
			if ( (generated_lizenz_code==null)   || (generated_lizenz_code.trim().equals("")) || ( ! lizenzKey.equals(generated_lizenz_code))  ) {
	        	
	        	errorMessage = errorMessage + StringsUtil.getStringFromResource(activity, R.string.lizenz_key_is_not_valid_for_this_device)+Constants.LINE_END;
	        	
	        	return false;
			}
		}
		
        // Lizenzcode ist gültig !
		
		return true;
	}
    
	//-------------------------------------------------------
    
    private boolean saveLizenzCodeToFile() {
    	
    	String lizenzKey =  parentDialog.lizenzKey.getEditableText().toString();

		if ((lizenzKey==null) || (lizenzKey.trim().equals(""))) {
			
			return false;
		}	
		
		lizenzKey = lizenzKey.trim();
		
		// The trimmed key is the whole content of the file, written under the base directory at
		// the fixed license file path.
		String fileName = Constants.BASE_DIR_PATH + Constants.LIZENZ_FILENAME_PATH;
		
		boolean is_save = FileUtil.saveContentToFile(fileName, lizenzKey);

		if ( ! is_save) {

			return false;
		}	
		
		return true;
    }

}
