/*
 * Touch handler for the two buttons of the last-bon dialog. When the finger lifts, it reads the
 * button's tag and either reprints the terminal's last bon or prints that bon's business receipt.
 * Both actions use the bon held in Constants.LAST_TERMINAL_BON, so a press prints nothing until a
 * bon has been stored there.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.Bon;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.LastBonDialog;
import de.meltadex.gastronetterminal.modul.PrintModul;

@SuppressLint("NewApi")
public class LastBonDialogButtonsListener implements View.OnTouchListener {
	
	private static final String LOG_TAG = "LastBonDialogButtonsListener";
	private static final boolean PRINT_LOG = false;
		
	public MainActivity activity;
	public LastBonDialog parentDialog;
	
	//--------- Konstruktor ---------
	
	public LastBonDialogButtonsListener(MainActivity mainactivity, LastBonDialog dialog) {
		
		this.activity = mainactivity;
		this.parentDialog = dialog;
	}
	
	//-------------------------------------------------------
	// OnTouchListener 
	//-------------------------------------------------------	
	
	public boolean onTouch(View view, MotionEvent event) {  
		
		// Only the lift of the finger triggers an action, so one tap prints once rather than on
		// both press and release.
		if(event.getAction() == MotionEvent.ACTION_UP) {
		
			TextView button_pressed = (TextView) view; 
			
			if (button_pressed.getTag().toString().equals(Constants.CONTROL_PRINT_LASTBON_BOTTON_TAG)) {
				
				printLastBon();
			}
			
			if (button_pressed.getTag().toString().equals(Constants.CONTROL_PRINT_LAST_BUSINESSRECEIPT_BUTTON_TAG)) {
				
				printLastBusinessReceipt();
			}
		}
		
		// Returning false leaves the event unconsumed, so the button's own touch handling still
		// runs.
		return false;  	
	} 
	
	//-------------------------------------------------------		
	
	private void printLastBon() {
		
		Bon lastBon = Constants.LAST_TERMINAL_BON;
		
		// With no stored bon the method just returns, without any message to the user.
		if (lastBon==null) {
			
			return;
		}
		
		PrintModul.printBon(lastBon);		
	}
	
	//-------------------------------------------------------
	
	private void printLastBusinessReceipt() {
		
		Bon lastBon = Constants.LAST_TERMINAL_BON;
		
		if (lastBon==null) {
			
			return;
		}
		
		PrintModul.printBusinessReceipt(lastBon);			
	}
	

}
