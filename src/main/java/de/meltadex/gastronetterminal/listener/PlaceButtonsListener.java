/*
 * Handles the OK and cancel buttons of the place dialog, where a place number, gang number and
 * comment are entered for an order item. On finger-up the view's tag picks the action. Cancel only
 * dismisses the dialog. OK first reads the dialog's three text fields and writes them to the
 * activity's temporary order item or, through OrderItemsModul, to the selected order item,
 * depending on the dialog's useTempOrderItemFlag. It then clears the activity's order item
 * selection and dismisses.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.TextView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.PlaceDialog;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.util.ParserUtils;

@SuppressLint("NewApi")
public class PlaceButtonsListener implements OnTouchListener {
	
	private final static boolean PRINT_LOG = false;
	private final static String LOG_TAG = "PlaceButtonsListener";
	
	public MainActivity activity;
	public PlaceDialog parentDialog;

	public PlaceButtonsListener(MainActivity activity, PlaceDialog parentDialog){
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the finger-up event acts; down and move events fall through to return false, so
		// this listener never consumes the touch.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			
	    	// Every view using this listener must carry a tag, and its string form decides which
	    	// button was pressed.
	    	String buttonTag = ((TextView)v).getTag().toString();
	    	
			if(buttonTag.equals(Constants.KEYBOARD_NO_BOTTON_TAG)){

				doClose();
				
				return false;
			}

			if(buttonTag.equals(Constants.KEYBOARD_OK_BOTTON_TAG)){
				
				setOrderItemPlace();
				doClose();

				return false;
			}
		}
	    return false;
	}
	
	private void setOrderItemPlace(){
		
		String orderItemPlaceStr = parentDialog.orderItemPlace.getText().toString().trim();
		int index = ParserUtils.getIntFromString(orderItemPlaceStr);
		// A negative parse result is clamped to 0, so text parsed to -3 stores place 0; the gang
		// number below gets no such clamp.
		if(index<0){
			index = 0;
		}
		// set gang
		String orderItemGangStr = parentDialog.orderItemGang.getText().toString().trim();
		int gangNumber = ParserUtils.getIntFromString(orderItemGangStr);
		// set comment
		String comment = parentDialog.orderItemComment.getText().toString().trim();

		if(parentDialog.useTempOrderItemFlag){
			activity.newTemporaryOrderItem.setPlaceNumber(index);
			activity.newTemporaryOrderItem.setGangNumber(gangNumber);
			activity.newTemporaryOrderItem.setComment(comment);
		}else{
			OrderItemsModul.setSelectedOrderItemPlaceGangComment(activity, index, gangNumber, comment);
		}
		
		activity.formValues.selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		activity.selectedOrderItem = null;							
	}
	
	private void doClose(){
		this.parentDialog.dismiss();
	}

}
