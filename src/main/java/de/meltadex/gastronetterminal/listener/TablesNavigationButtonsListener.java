/*
 * Handles touch releases on the navigation buttons of the tables screen: back to levels, back to
 * tables, or logout. Each path changes the activity's session first and then starts the target
 * activity.
 */
package de.meltadex.gastronetterminal.listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastronetterminal.LevelsActivity;
import de.meltadex.gastronetterminal.LoginActivity;
import de.meltadex.gastronetterminal.TablesActivity;
import de.meltadex.gastronetterminal.config.Constants;

public class TablesNavigationButtonsListener implements View.OnTouchListener {


	@SuppressWarnings("unused")
	private static final String LOG_TAG = "TablesNavigationButtonsListener";

	public TablesActivity activity = null;


	public TablesNavigationButtonsListener(TablesActivity activity) {
		this.activity = activity;

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {

			TextView button = (TextView) v;

			// The tag object itself is compared with equals rather than its toString, so a branch
			// matches only when the tag equals the constant. A null tag throws.
			if (button.getTag().equals(
					Constants.NAVIGATION_TO_LEVELS_BOTTON_TAG)) {
				toSelectLevels();
			}

			if (button.getTag().equals(
					Constants.NAVIGATION_TO_TABLES_BOTTON_TAG)) {
				toSelectTables();
			}

			if (button.getTag().equals(
					Constants.NAVIGATION_LOGOUT_BOTTON_TAG)) {
				Logout();
			}

		}
		return false;
	}

	private void toSelectLevels() {
		// Going to levels clears all session values. Going to tables removes only the two
		// selected-table keys and keeps the rest.
		activity.activitysSession.clearSessionValues();
		activity.startOtherActivity(LevelsActivity.class);

	}

	private void toSelectTables() {

		activity.activitysSession.removeSessionValue("SELECTED_TABLE");
		activity.activitysSession.removeSessionValue("SELECTED_TABLE_ID");
		activity.startOtherActivity(TablesActivity.class);
	}

	public void Logout() {
		
		// The session reference is set to null rather than cleared before LoginActivity starts.
		activity.activitysSession = null;
		activity.startOtherActivity(LoginActivity.class);
	}
	


}
