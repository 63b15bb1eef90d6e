/*
 * Handles the control buttons of the product addition dialog: paging through the addition button
 * pages, deleting the selected addition, cancelling and saving. On finger-up the view's tag
 * selects one action. Paging keeps additionsScrollPage between 1 and additionItemsPagesCount and
 * redraws the button rows. OK copies the dialog's additionsItemList to the activity's temporary
 * order item or, via OrderItemsModul, to the selected order item, depending on
 * useTempOrderItemFlag, and then dismisses. Cancel dismisses without writing anything.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.ProductAdditionDialog;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.modul.ProductAdditionsModul;
import de.meltadex.gastronetterminal.util.StringsUtil;

@SuppressLint("NewApi")
public class ProductAdditionDialogControlButtonsListener implements OnTouchListener {

	private static final String LOG_TAG = "ProductAdditionDialogControllButtonsListener";

	public MainActivity activity;
	public ProductAdditionDialog parentDialog;

	public ProductAdditionDialogControlButtonsListener(MainActivity activity, ProductAdditionDialog parentDialog){
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {

			Integer additionID = (Integer)v.getTag(R.integer.product_addition_dialog_button_id_integer_tag);
			int selectedItemId = 0;
			if(additionID!=null){
				selectedItemId = additionID.intValue();
			}

			/**
			 * Show next page of addidions controll-buttons
			 */

			if(((TextView)v).getTag().toString().equals(Constants.CONTROL_PRODUCT_ADDITION_SCROLL_FORT_BOTTON_TAG)){
				// Pages count from 1. With 3 pages, forward on page 3 and back on page 1 both do
				// nothing, so the page stays within 1 to 3.
				if(parentDialog.formValues.additionsScrollPage < parentDialog.formValues.additionItemsPagesCount){
					parentDialog.formValues.additionsScrollPage++;
					parentDialog.showProductAdditionsButtonsRows();
				}

				return false;
			}

			/**
			 * Show previous page of addidions controll-buttons
			 */

			if(((TextView)v).getTag().toString().equals(Constants.CONTROL_PRODUCT_ADDITION_SCROLL_BACK_BOTTON_TAG)){
				if(parentDialog.formValues.additionsScrollPage > 1){
					parentDialog.formValues.additionsScrollPage--;
					parentDialog.showProductAdditionsButtonsRows();
				}

				return false;
			}

			/**
			 * Remove selected addidion controll-buttons
			 */

			if(((TextView)v).getTag().toString().equals(Constants.CONTROL_PRODUCT_ADDITION_DELETE_BOTTON_TAG)){
				doRemoveProductAddition();
				// doRemoveProductAddition already redraws after a removal; this call also redraws
				// when nothing was removed, for example after the not-selected alert.
				parentDialog.showProductAdditionsView();
				return false;
			}

			/**
			 * Close work with product addidions controll-buttons
			 */

			if(((TextView)v).getTag().toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG)){			  
				doClose();
				return false;
			}

			/**
			 * Save product addidions in the order controll-buttons
			 */

			if(((TextView)v).getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)){
				
				if(parentDialog.useTempOrderItemFlag){
				    activity.newTemporaryOrderItem.setProductAdditionsList(parentDialog.formValues.additionsItemList);
				}else{
					OrderItemsModul.setSelectedOrderItemAdditions(activity, parentDialog.formValues.additionsItemList);
				}

				doClose();
				return false;
			}
		}

		return false;
	}

	
	private void doRemoveProductAddition(){

		// Deleting needs a row picked in the additions list, which ProductAdditionsListListener
		// records; without one, an alert from the string resources is shown and the list is left
		// unchanged.
		if(parentDialog.formValues.selectedAdditionsIndex==Constants.ORDER_ITEM_UNSELECTED){
			StringsUtil.showAlertMessageFromResource(activity, R.string.product_addition_botton_not_selected_item);
			return;
		}

		// An empty or null list makes the delete a no-op.
		if((parentDialog.formValues.additionsItemList!=null)&&(parentDialog.formValues.additionsItemList.size() > 0)){
	  		ProductAdditionsModul.removeSelectedProductAdditionFromList(activity, parentDialog);
	  		// The temporary form values are reset after the removal and before the view is
	  		// redrawn.
	  		parentDialog.formValues.initTempValues();
	  		parentDialog.showProductAdditionsView();
		};

	}

	
	private void doClose(){
		this.parentDialog.dismiss();
	}

}
