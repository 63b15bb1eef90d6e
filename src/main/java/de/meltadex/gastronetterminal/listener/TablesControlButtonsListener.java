/*
 * Handles touch releases on the control buttons of the tables screen. The two paging buttons
 * change tablesScrollPage in the activity's formValues and redraw the table buttons. The
 * synchronize button shows a wait message, calls SynchronizeModul and then starts TablesActivity
 * again.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.TablesActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.modul.SynchronizeModul;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.gastronetterminal.util.StringsUtil;

@SuppressLint("NewApi")
public class TablesControlButtonsListener implements View.OnTouchListener {

	@SuppressWarnings("unused")
	private static final String LOG_TAG = "TablesControlButtonsListener";

	public TablesActivity activity = null;

	public TablesControlButtonsListener(TablesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {

			// The cast assumes the touched view is a TextView. Tags are compared through toString,
			// so a button without a tag throws.
			TextView botton = (TextView) v;

			if (botton.getTag().toString()
					.equals(Constants.CONTROL_TABLES_SCROLL_FORT_BOTTON_TAG)) {
				activity.formValues.tablesScrollPage++;
				activity.showTablesButtons();
			}
			if (botton.getTag().toString()
					.equals(Constants.CONTROL_TABLES_SCROLL_BACK_BOTTON_TAG)) {
				activity.formValues.tablesScrollPage--;
				activity.showTablesButtons();
			}

			if (botton
					.getTag()
					.toString()
					.equals(Constants.CONTROL_SYNCHRONIZE_ORDER_ITEMS_BOTTON_TAG)) {
				synchronizeTables();
				// This runs only after synchronizeTables returns, so the tables screen is
				// restarted after the download call.
				showTableActivity();
			}
		}

		return false;
	}

	private void synchronizeTables() {

		// The wait message is shown first. DevicesUtil.Sleep is then called with 500L before the
		// download starts.
		StringsUtil.showAlertMessageFromResource(activity,
				R.string.wait_for_tables_synchronize_warn);
		DevicesUtil.Sleep(500L);
		SynchronizeModul.downloadTempFromServerAndSetTemp();
	}

	private void showTableActivity() {
		activity.startOtherActivity(TablesActivity.class);

	}

}
