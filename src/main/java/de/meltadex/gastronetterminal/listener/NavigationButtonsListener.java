/*
 * Touch handler for the navigation buttons of MainActivity. It dispatches on the button tag to the
 * levels screen, the tables screen, a customer info dialog, or logout. The two screen changes keep
 * different amounts of session state: going to levels clears all session values, while going to
 * tables removes only the selected table, so the chosen level stays.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastronetterminal.LevelsActivity;
import de.meltadex.gastronetterminal.LoginActivity;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.TablesActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.CustomerDialog;

@SuppressLint("NewApi")
public class NavigationButtonsListener implements View.OnTouchListener {
	
	
	private static final String LOG_TAG = "NavigationButtonsListener";

	
	public MainActivity activity;
	
	//---------- Konstruktor ---------

	
	public NavigationButtonsListener (MainActivity activity) {
		
		this.activity = activity;
	}
	

	//-------------------------------------------------------
	// OnTouchListener 
	//-------------------------------------------------------	
	
	public boolean onTouch(View view, MotionEvent event) {
	  
		if(event.getAction() == MotionEvent.ACTION_UP) {
		
			TextView button_pressed = (TextView) view; 
			
			if (button_pressed.getTag().equals(Constants.NAVIGATION_TO_LEVELS_BOTTON_TAG)) {
				
				// Show LevelsPage
				
				toSelectLevels();
			}

			if (button_pressed.getTag().equals(Constants.NAVIGATION_TO_TABLES_BOTTON_TAG)) {
				
				// Show TablesPage
				
				toSelectTables();
			}
			
			if (button_pressed.getTag().equals(Constants.NAVIGATION_TO_CUSTOMER_BOTTON_TAG)) {
				
				// Show Customer Infos
				
				showCustomerDialog();
			}
			
			if (button_pressed.getTag().equals(Constants.NAVIGATION_LOGOUT_BOTTON_TAG)) {

				Logout();
			}			
		}
		
		return false;  	
	} 
	
	//-------------------------------------------------------	
	
	private void toSelectLevels() {
		
		// All session values are cleared, so the levels screen starts with no level, detail or
		// table selected.
		activity.activitysSession.clearSessionValues();
		
		activity.startOtherActivity(LevelsActivity.class);		
	}
	
	//-------------------------------------------------------	

	private void toSelectTables() {
		
		// Both the table object and its id key are removed, so TablesActivity starts with no table
		// chosen but with the level still in the session.
		activity.activitysSession.removeSessionValue("SELECTED_TABLE");
		activity.activitysSession.removeSessionValue("SELECTED_TABLE_ID");
		
		activity.startOtherActivity(TablesActivity.class);		
	}
	
	//-------------------------------------------------------
	
	private void showCustomerDialog() {
		
		android.app.DialogFragment newFragment = new CustomerDialog(this.activity);
		// The dialog is shown through the activity's fragment manager under the tag
		// CustomerDialog.
		newFragment.show(activity.getFragmentManager(), "CustomerDialog");
	}
	
	//-------------------------------------------------------	

	public void Logout() {
		
		// The session reference is dropped before the login screen starts, so this activity keeps
		// nothing from the current user.
		activity.activitysSession = null;
		activity.startOtherActivity(LoginActivity.class);
	}
	
	

}
