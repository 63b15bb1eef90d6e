/*
 * Handles a tap on a supplement button in the product supplement dialog, where the button's tag is
 * the supplement id. When Constants.CONFIG_USE_MULTIPLY_SUPPLEMENTS is off, one tap ends the
 * choice. For a product with variants, the supplement's name goes onto the activity's temporary
 * order item and the variants dialog opens. Otherwise an order item with this single supplement is
 * added at once, and the variable price dialog opens if the user setting and the product allow it.
 * When the flag is on, each tap only adds the tag to the dialog's selection and redraws it, and
 * the OK control button creates the order item.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.TextView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.bean.Product;
import de.meltadex.gastronetterminal.bean.ProductSupplement;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.ProductSupplementDialog;
import de.meltadex.gastronetterminal.dialogs.ProductVariantsDialog;
import de.meltadex.gastronetterminal.dialogs.ProductWithVariablePriceDialog;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.modul.ProductSupplementModul;
import de.meltadex.gastronetterminal.modul.ProductVariantsTypsModul;
import de.meltadex.gastronetterminal.modul.ProductsModul;

import java.util.Vector;

@SuppressLint("NewApi")
public class ProductSupplementButtonsListener implements OnTouchListener {
	
	private final static boolean PRINT_LOG = false;
	private final static String LOG_TAG = "ProductSupplementButtonsListener";
	
	public MainActivity activity;
	public ProductSupplementDialog parentDialog;

	public ProductSupplementButtonsListener(MainActivity activity, ProductSupplementDialog parentDialog){
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			
	    	String buttonTag = ((TextView)v).getTag().toString();

	    	int selectedProductID = activity.formValues.selectedProductID;
	    	
	    	if(!Constants.CONFIG_USE_MULTIPLY_SUPPLEMENTS){

				// 1. Test if product has Variant-Items >> Show VariantsDialog!
	    		// 2. Otherwise add the order item and, if the user may set the price, show ProductWithVariablePriceDialog!

	    		if(ProductVariantsTypsModul.isProductWithProductsVariantByID(selectedProductID)){

	    			// The supplement name must be on the temporary order item before the variants
	    			// dialog opens, because the variants listeners keep building on that same
	    			// item.
	    			addProductSupplementToTempOrderItem(buttonTag);
	    			showProductVariantsDialog();

	    			doClose();

	    		}else{
	    			// A one-element list lets the single-supplement path use the same add call as
	    			// the multi-supplement OK button.
	    			Vector<String> selectedSupplementsList = new Vector<String>();; 
	    			selectedSupplementsList.add(buttonTag);

	    			//add instant order item to list
	    			OrderItemsModul.addOrderItemWithSupplementToListByIDS(activity, selectedProductID, selectedSupplementsList);
	    			
	    			// whether the logged user may set the price
    		        boolean needPriceDialogFlag = activity.activitysSession.getLoggedUser().getUserSetting(Constants.USER_SETTINGS_ARRAY_DISCOUNT_INDEX);

	    			// The order item has already been added at this point. If the product lookup
	    			// returns null, the method returns without dismissing, so the supplement
	    			// dialog stays open.
	    			Product product = ProductsModul.getProductByID(selectedProductID);
	    			if(product!=null){
	    				if(needPriceDialogFlag && product.isHasVariablePrice()){
	    					showProductWithVariablePriceDialog(product);
		    			}
	    			}else{
	    				return false;
	    			}
	    			
	    			doClose();
	    		}

	    	}else{
				
				//adding new Supplement to selected Supplements Item List
				parentDialog.formValues.addToSupplementList(buttonTag);
				
				//Show Selected Supplements List
				parentDialog.showSelectedSupplements();
			}
		}
	    return false;
	}

    private void addProductSupplementToTempOrderItem(String supplementID){
	    
		 ProductSupplement supplement = ProductSupplementModul.getProductSupplementByStringId(supplementID);
		 // An unknown supplement id leaves the temporary order item untouched; otherwise the item
		 // is created first if it does not exist yet.
		 if(supplement == null) return;
		 
		 if(activity.newTemporaryOrderItem == null){
			 activity.newTemporaryOrderItem = new OrderItem();
		 }
		 
		 activity.newTemporaryOrderItem.setProductSupplementName(supplement.getProductSupplementName());
    }
    
	
	/**
	 * Show Product Variants Dialog
	 */
	private void showProductVariantsDialog(){
		
		ProductVariantsDialog dialog = new ProductVariantsDialog(activity);

		dialog.show(activity.getFragmentManager(), "ProductVariantsDialog");
	}
	
	/**
	 * Shows Product With Variable Price Dialog
	 * @param product
	 */
	private void showProductWithVariablePriceDialog(Product product){
		
		ProductWithVariablePriceDialog dialog = new ProductWithVariablePriceDialog(activity, product);

		dialog.show(activity.getFragmentManager(), "showProductWithVariablePriceDialog");

	}
	
	private void doClose(){
		this.parentDialog.dismiss();
	}
}
