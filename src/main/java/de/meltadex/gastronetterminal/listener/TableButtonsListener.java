/*
 * Opens the order screen for a touched table: on release it records the table in the session
 * through TablesActivity and then starts MainActivity.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.TablesActivity;

@SuppressLint("NewApi")
public class TableButtonsListener implements View.OnTouchListener {



	@SuppressWarnings("unused")
	private static final String LOG_TAG = "TableButtonsListener";

	public TablesActivity activity = null;

	public TableButtonsListener(TablesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {

			TextView button = null;

			// A view that is not a TextView fails the cast. In that case a new TextView is built
			// with the touched view's tag and passed on instead, so setSessionParameter always
			// receives a TextView that carries that tag.
			try {
				button = (TextView) v;
			} catch (Exception e) {
				button = new TextView(activity.getApplicationContext());
				button.setTag(v.getTag());
			}

			activity.setSessionParameter(button);
			activity.startOtherActivity(MainActivity.class);
		}
		return false;
	}
}
