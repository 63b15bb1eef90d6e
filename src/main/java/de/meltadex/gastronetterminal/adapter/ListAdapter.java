/*
 * Renders a string list as plain TextView rows and highlights the row that the parent ListView
 * reports as checked. Each call builds a fresh TextView, sizes it, fills in the text, then applies
 * one of two color pairs read from color resources. Any exception along the way is swallowed, and
 * the row is returned with whatever had been set by then.
 */
package de.meltadex.gastronetterminal.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.config.Constants;

import java.util.ArrayList;

public class ListAdapter extends ArrayAdapter<String> {
	
	static class ViewHolder {
		public TextView text;
		public ImageView image;
	}	

	private static final String LOG_TAG = ListAdapter.class.getSimpleName();
	private Context ctxt = null;
	private ArrayList<String> itemsList = null;

	public ListAdapter(Context pContext, int pTextViewResourceId, ArrayList<String> pObjects) {
		super(pContext, pTextViewResourceId, pObjects);
		this.ctxt = pContext;
		this.itemsList = pObjects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is made on every call; convertView is not reused.
		TextView tv = new TextView(ctxt);
		
				try {
					int localListViewTextSize = Constants.LISTVIEW_TEXT_SIZE;
					// Uses the larger of the two size constants; for example, values of 18 and 22
					// give 22, and equal values keep the first.
					if (Constants.LISTVIEW_TEXT_SIZE < Constants.CUSTOMER_LISTVIEW_TEXT_SIZE) {
						localListViewTextSize = Constants.CUSTOMER_LISTVIEW_TEXT_SIZE;
					}
					tv.setTextSize(localListViewTextSize);

					String posText = this.itemsList.get(position);
					tv.setText(posText);
					
					Context tmpAppContext = getContext().getApplicationContext();
					Resources myRes = tmpAppContext.getResources();					

					// The cast comes after the text is set, so if parent is not a ListView the row
					// still shows its text but keeps default colors.
					ListView localListView = (ListView) parent;
						if (localListView.getCheckedItemPosition() == position) {
							setCheckedViewColors(tv);
						} else {
							setViewColors(tv);
						}
									
				} catch (Exception e) {
				}	

		return tv;
	}
	
	/**
	 * Colors are stored as strings and parsed with Color.parseColor; if a value cannot be parsed,
	 * the exception is caught and the view keeps whatever colors it already had.
	 */
	private void setCheckedViewColors(TextView tv) {
		try {
			Context tmpAppContext = getContext().getApplicationContext();
			Resources myRes = tmpAppContext.getResources();					

			String current_list_item_background = myRes.getString(R.color.checked_list_item_background);
			String current_list_item_textcolor = myRes.getString(R.color.checked_list_item_textcolor);
											
			tv.setTextColor(Color.parseColor(current_list_item_textcolor));
			tv.setBackgroundColor(Color.parseColor(current_list_item_background));
			
		} catch (Exception e) {
		}
	}	
	
	/**
	 * Same steps as the checked variant, but with the normal-row background and text color
	 * resources.
	 */
	private void setViewColors(TextView tv) {
		try {
			Context tmpAppContext = getContext().getApplicationContext();
			Resources myRes = tmpAppContext.getResources();					

			String current_list_item_background = myRes.getString(R.color.list_item_background);
			String current_list_item_textcolor = myRes.getString(R.color.list_item_textcolor);
											
			tv.setTextColor(Color.parseColor(current_list_item_textcolor));
			tv.setBackgroundColor(Color.parseColor(current_list_item_background));
			
		} catch (Exception e) {
		}
	}	
}
