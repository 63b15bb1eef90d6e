/*
 * Handles the cancel button of the product variants dialog. On finger-up with the cancel tag, it
 * empties the comment of the activity's temporary order item, which drops the variant lines
 * gathered so far, and dismisses the dialog. Any other tag is ignored.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.TextView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.ProductVariantsDialog;

@SuppressLint("NewApi")
public class ProductVariantsControlButtonsListener implements OnTouchListener {
	
	private final static boolean PRINT_LOG = false;
	private final static String LOG_TAG = "ProductVariantsControlButtonsListener";
	
	public MainActivity activity;
	public ProductVariantsDialog parentDialog;

	public ProductVariantsControlButtonsListener(MainActivity activity, ProductVariantsDialog parentDialog){
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
	    	String buttonTag = ((TextView)v).getTag().toString();
			if(buttonTag.equals(Constants.CONTROL_CANCEL_BOTTON_TAG)){
				
				// The temporary order item may not exist yet, so it is checked for null before its
				// comment is cleared.
				if( activity.newTemporaryOrderItem != null){
					activity.newTemporaryOrderItem.setComment("");
				}
				
				doClose();
			}
	    }
	    
	    return false;
	}
	
	private void doClose(){
		this.parentDialog.dismiss();
	}
}
