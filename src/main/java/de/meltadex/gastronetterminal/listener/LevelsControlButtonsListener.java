/*
 * Touch handler for the control buttons of LevelsActivity: logout, and paging forward and back
 * through the level buttons. Paging changes the page counter in the activity's formValues and then
 * redraws the buttons, so the redraw sees the new page. Two Config flags decide whether logout
 * closes the terminal or drops the session and returns to the login screen.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastronetterminal.LevelsActivity;
import de.meltadex.gastronetterminal.LoginActivity;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;

@SuppressLint("NewApi")
public class LevelsControlButtonsListener implements View.OnTouchListener {
	
	private static final String LOG_TAG = "LevelsControlButtonsListener";
		
	public LevelsActivity activity;

	//--------- Konstruktor ---------
	
	public LevelsControlButtonsListener(LevelsActivity activity) {
		this.activity = activity;
	}
	
	//-------------------------------------------------------
	// OnTouchListener 
	//-------------------------------------------------------	
	
	public boolean onTouch(View view, MotionEvent event) {
		
		if(event.getAction() == MotionEvent.ACTION_UP) {
		
			TextView button_pressed = (TextView) view; 
			
			if (button_pressed.getTag().toString().equals(Constants.NAVIGATION_LOGOUT_BOTTON_TAG)) {
				
				// Only single-user mode without password login closes the app. Every other
				// combination of the two flags logs out.
				if (Config.SINGLE_USER_MODE && (!Config.NEED_LOGIN_WITH_PASSWORD)) {

					// Im SINGLE_USER_MODE ohne Passwort-Login wird das Terminal
					// beendet statt abgemeldet.

					activity.Close();
					
					return false;
					
				} else {
					
					Logout();
				}
			}
			
			if (button_pressed.getTag().toString().equals(Constants.CONTROL_LEVELS_SCROLL_FORT_BOTTON_TAG)) {
					
				// The counter changes before showLevelButtons, so the redraw uses the new page.
				activity.formValues.levelsScrollPage++;
				activity.showLevelButtons();
			}
			
			if (button_pressed.getTag().toString().equals(Constants.CONTROL_LEVELS_SCROLL_BACK_BOTTON_TAG)) {
					
				activity.formValues.levelsScrollPage--;  
				activity.showLevelButtons();
			}

		}
		
		return false;  	
	} 
	
	//--------------------------------------------------------	
	
	public void Logout() {
		
		// The session reference is dropped before the login screen opens, so this activity keeps
		// no selection from the current user.
		activity.activitysSession = null;
		activity.startOtherActivity(LoginActivity.class);
	}
	

}
