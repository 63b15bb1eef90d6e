/*
 * Renders search results as TextView rows where only the checked row gets a background color, and
 * every row shares one text color resource. The checked colors are applied first and the text
 * color is set last. The checked row therefore keeps its checked background but ends with the
 * search text color.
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

public class SearchBonListAdapter extends ArrayAdapter<String> {
	
	static class ViewHolder {
		public TextView text;
		public ImageView image;
	}	

	private static final String LOG_TAG = ListAdapter.class.getSimpleName();
	private Context ctxt = null;
	private ArrayList<String> itemsList = null;

	public SearchBonListAdapter(Context pContext, int pTextViewResourceId, ArrayList<String> pObjects) {
		super(pContext, pTextViewResourceId, pObjects);
		this.ctxt = pContext;
		this.itemsList = pObjects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = new TextView(ctxt);
				try {
					// The cast runs first, so a parent that is not a ListView returns an empty
					// row, because the exception skips setting size and text.
					ListView localListView = (ListView) parent;
					if (localListView.getCheckedItemPosition() == position) {
						setViewColors(tv);
					}
					tv.setTextSize(Constants.LISTVIEW_TEXT_SIZE);				
					String posText = this.itemsList.get(position);
					tv.setText(posText);
					// Overrides the text color set by setViewColors; moving this line above the
					// checked branch would let the checked text color win instead.
					tv.setTextColor(Color.parseColor(getContext().getApplicationContext().getResources().getString(R.color.search_bon_list_item_textcolor)));
									
				} catch (Exception e) {
				}	
		return tv;
	}
	
	/**
	 * Parse errors in the color strings are caught, leaving the view's default colors.
	 */
	private void setViewColors(TextView tv) {
		try {
			Context tmpAppContext = getContext().getApplicationContext();
			Resources myRes = tmpAppContext.getResources();					

			String f_list_item_background = myRes.getString(R.color.checked_list_item_background);
			String current_list_item_textcolor = myRes.getString(R.color.checked_list_item_textcolor);
											
			tv.setTextColor(Color.parseColor(current_list_item_textcolor));
			tv.setBackgroundColor(Color.parseColor(f_list_item_background));
			
		} catch (Exception e) {
		}
	}	
}
