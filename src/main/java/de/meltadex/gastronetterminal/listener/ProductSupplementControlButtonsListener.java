/*
 * Handles the control buttons of the supplement dialog used when several supplements can be
 * picked. OK adds one order item for the selected product with every supplement gathered in the
 * dialog's selectedSupplementsList. If the logged user's setting and the product both allow it, OK
 * also opens the variable price dialog, then dismisses. Cancel only dismisses, and the scroll
 * buttons move productSupplementScrollPage by one step and redraw the supplement buttons.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.TextView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.Product;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.ProductSupplementDialog;
import de.meltadex.gastronetterminal.dialogs.ProductWithVariablePriceDialog;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.modul.ProductsModul;

import java.util.Vector;

@SuppressLint("NewApi")
public class ProductSupplementControlButtonsListener implements OnTouchListener {
	
	private final static String LOG_TAG = "ProductSupplementControlButtonsListener";
	
	public MainActivity activity;
	public ProductSupplementDialog parentDialog;

	public ProductSupplementControlButtonsListener(MainActivity activity, ProductSupplementDialog parentDialog){
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			
			String buttonTag = ((TextView)v).getTag().toString();
			
			if(buttonTag.equals(Constants.CONTROL_PRODUCT_SUPPLEMENT_OK_BOTTON_TAG)){
	    		int idProduct = activity.formValues.selectedProductID; 
				Vector<String> selectedSupplementsList = parentDialog.formValues.selectedSupplementsList; 
				// The order item is added before the product is looked up, so it stays in the list
				// even if that lookup fails.
				OrderItemsModul.addOrderItemWithSupplementToListByIDS(activity, activity.formValues.selectedProductID, selectedSupplementsList);
				boolean needPriceDialogFlag = activity.activitysSession.getLoggedUser().getUserSetting(Constants.USER_SETTINGS_ARRAY_DISCOUNT_INDEX);
				
				Product product = ProductsModul.getProductByID(idProduct);
				
				if(product!=null){
					if(needPriceDialogFlag && product.isHasVariablePrice()){
						showProductWithVariablePriceDialog(product);
					}
				}else{
					// With no product found, the method returns early and the supplement dialog is
					// not dismissed.
					return false;
				}

				doClose();
				
				return false;
			}


			if(buttonTag.equals(Constants.CONTROL_CANCEL_BOTTON_TAG)){
				doClose();
				return false;
			}


			// Each scroll tap moves the page by exactly one before the buttons are redrawn: page 2
			// becomes 3 going forward, or 1 going back.
			if(buttonTag.equals(Constants.CONTROL_PRODUCT_SUPPLEMENT_SCROLL_FORT_BOTTON_TAG)){
				parentDialog.formValues.productSupplementScrollPage++;
				parentDialog.showProductSupplementsButtons();
			}

			if(buttonTag.equals(Constants.CONTROL_PRODUCT_SUPPLEMENT_SCROLL_BACK_BOTTON_TAG)){
				parentDialog.formValues.productSupplementScrollPage--;
				parentDialog.showProductSupplementsButtons();
			}
	    }
	    return false;
	}
	
	
	private void showProductWithVariablePriceDialog(Product product){
		
		ProductWithVariablePriceDialog dialog = new ProductWithVariablePriceDialog(activity, product);

		dialog.show(activity.getFragmentManager(), "showProductWithVariablePriceDialog");

	}
	
	private void doClose(){
		this.parentDialog.dismiss();
	}
	
	
}
