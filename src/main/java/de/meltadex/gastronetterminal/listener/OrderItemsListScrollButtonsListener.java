/*
 * Touch handler for the two scroll buttons beside the order list. Each finger lift moves the list
 * four rows up or down from the first visible row by setting the list's selection.
 */
package de.meltadex.gastronetterminal.listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;

public class OrderItemsListScrollButtonsListener implements View.OnTouchListener {

	private static final String LOG_TAG = "OrderItemsListScrollButtonsListener";
	private static final boolean PRINT_LOG = false;
		
	public MainActivity activity;
	
	//--------- Konstruktor ---------
	
	public OrderItemsListScrollButtonsListener(MainActivity mainactivity) {
		activity = mainactivity;
	}
	
	//-------------------------------------------------------
	// OnTouchListener 
	//-------------------------------------------------------	

	@Override
	public boolean onTouch(View view, MotionEvent event) {  
		
		if(event.getAction() == MotionEvent.ACTION_UP) {
		
			TextView button_pressed = (TextView) view; 
			  	
			if (button_pressed.getTag().equals(Constants.KEYBOARD_SCROLL_TO_TOP_BOTTON_TAG)) {
				
				// Scroll to top of Order List
				
				try {
					
					activity.orderListContentView.getCount();
					
					// Scrolling up is clamped at the top: first visible row 2 gives -2, which
					// becomes 0, and row 10 gives 6.
					int scrollIndex = activity.orderListContentView.getFirstVisiblePosition() - 4;
					
					if (scrollIndex < 0) {
						
						scrollIndex = 0;
					}
					
					activity.orderListContentView.setSelection(scrollIndex);
					
				} catch (Exception e) {
				}  		
				
				// Returning here skips the down-button check after an up press.
				return false;
			}
			
			if (button_pressed.getTag().equals(Constants.KEYBOARD_SCROLL_TO_DOWN_BOTTON_TAG)) {
				
				// Scroll to Down of Order List
				
				try {
					
					activity.orderListContentView.getCount();
					
					// Scrolling down passes the first visible row plus four, so row 10 becomes 14.
					// Any exception from the list is swallowed.
					int scrollIndex = activity.orderListContentView.getFirstVisiblePosition() + 4;
					
					activity.orderListContentView.setSelection(scrollIndex);
				
				} catch (Exception e) {
				}  		
			}
			
		}		
		
		return false;
	}
}
