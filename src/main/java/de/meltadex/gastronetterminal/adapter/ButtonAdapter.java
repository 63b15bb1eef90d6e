/*
 * Turns each string of the array into a Button row, reusing a recycled Button when the list passes
 * one back and stamping it with its position.
 */
package de.meltadex.gastronetterminal.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

public class ButtonAdapter extends ArrayAdapter {
	
	private static final String LOG_TAG = ButtonAdapter.class.getSimpleName();
	private static final boolean PRINT_LOG = false;
	
	private Context ctxt = null;
	private String[] itemsList = null;

	/**
	 * Keeps the same array as the superclass so getView indexes the caller's strings directly.
	 */
	public ButtonAdapter(Context pContext, int pTextViewResourceId, String[] pObjects) {
		super(pContext, pTextViewResourceId, pObjects);
		this.ctxt = pContext;
		this.itemsList = pObjects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Button tmpButton = (Button) convertView;
		if (null == convertView) {
			tmpButton = new Button(this.ctxt);
			convertView = (View) tmpButton;
		}
		tmpButton.setText(this.itemsList[position]);
		// Returning false leaves the touch unconsumed, so normal click and focus handling still
		// run.
		tmpButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					TextView touchedView = (TextView) v;
				}
				return false;
			}
		});
		// Id is the row index and the tag is "Tag" plus that index; position 3 gives id 3 and tag
		// "Tag3".
		tmpButton.setId(position);
		tmpButton.setTag("Tag" + position);
		tmpButton.bringToFront();
		tmpButton.setFocusableInTouchMode(true);
		return convertView;
	}
}
