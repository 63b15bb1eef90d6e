/*
 * Handles the buttons of the dialog where a product is booked by typing its PLU and a count. Each
 * finger-up reads the PLU and count from the dialog, makes sure the activity has a pending order
 * item, then acts by button tag. Place and addition open their own dialogs, cancel drops the
 * pending item and closes, and OK looks the PLU up. A PLU shared by several products is handed to
 * a list dialog. A single match is stored on the activity and either opens the supplement dialog
 * or is added as an order item, followed by the variable-price dialog when allowed.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.bean.Product;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.AddProductByPLUDialog;
import de.meltadex.gastronetterminal.dialogs.PLUProductsListDialog;
import de.meltadex.gastronetterminal.dialogs.PlaceDialog;
import de.meltadex.gastronetterminal.dialogs.ProductAdditionDialog;
import de.meltadex.gastronetterminal.dialogs.ProductSupplementDialog;
import de.meltadex.gastronetterminal.dialogs.ProductWithVariablePriceDialog;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.modul.ProductsModul;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Vector;

//Buttons Click Interceptor an Produkt-Hinzufuegen-per-PLU-Dialog:
//Platz, Zusatz, Abbrechen oder OK
@SuppressLint("NewApi")
public class AddProductByPLUButtonsListener implements View.OnTouchListener {
	private static final String LOG_TAG = "AddProductByPLUButtonsListener";
	
	public MainActivity activity;
	public AddProductByPLUDialog parentDialog;
	
	public AddProductByPLUButtonsListener(MainActivity currentActivity, AddProductByPLUDialog dialog){
		activity = currentActivity;		
		parentDialog = dialog;
	};

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the finger-up action is handled, and false is returned in every path, so the event
		// is never reported as consumed.
		if(event.getAction() == MotionEvent.ACTION_UP){
			TextView pressedButton = (TextView) v;
			
			// Concatenating with an empty string turns the CharSequence from the text field into a
			// String.
			String productPLU = parentDialog.productPLU.getText()+"";
			String productCountString = parentDialog.productCount.getText()+"";
			int productCount = ParserUtils.getIntFromString(productCountString);
			// A count of zero or below, for example 0 or -2, is replaced by 1, so at least one
			// item is booked.
			if(productCount<=0){
				productCount = 1;
			}
			
			// The pending item is created before any button is checked and is seeded with the
			// currently selected place number, so the place and addition branches below always
			// find one on the activity.
			if(activity.newTemporaryOrderItem == null){
				activity.newTemporaryOrderItem = new OrderItem();
				activity.newTemporaryOrderItem.setPlaceNumber(activity.formValues.selectedPlaceNumber);
			}
			
			// The tags are checked one after another without else, so the place and addition
			// branches fall through to the remaining checks.
			if(pressedButton.getTag().toString().equals(Constants.CONTROL_PLACE_BOTTON_TAG)){
				showPlaceDialog();
			}
			
			if(pressedButton.getTag().toString().equals(Constants.CONTROL_PRODUCT_ADDITION_BOTTON_TAG)){
				showProductAdditionDialog();
			}
			
			
			// Cancel closes the dialog without booking anything and drops the pending item.
			if(pressedButton.getTag().toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG)){
				activity.newTemporaryOrderItem = null;
				doClose();
				return false;
			}
			
			if(pressedButton.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)){
				Vector<Product> products = ProductsModul.getAllProductsByPLU(productPLU);
				// When more than one product shares the PLU, the PLU and the count go to the list
				// dialog and this dialog is left open as it is.
				if((products != null) && (products.size()>1)){
					showPLUProductsListDialog(productPLU, productCount);
					return false;
				};
				
				// The fields are reset only on success, so after an unknown PLU the error text
				// stays in the message box and the dialog stays open for the next entry.
				if((addProductByPLU(productPLU,productCount))){				
					clearDialog();
				}
			}
		}

		return false;
	}//End onTouch
	
	private void showPlaceDialog(){		
		PlaceDialog placeDialog = new PlaceDialog(activity, true);

		FragmentManager manager = activity.getFragmentManager();
		
		String dialogTag = "PlaceDialog";
		placeDialog.show(manager,dialogTag);
	};
	
	private void showProductAdditionDialog(){		
		ProductAdditionDialog productAdditionDialog = new ProductAdditionDialog(activity, true);

		FragmentManager manager = activity.getFragmentManager();
		
		String dialogTag = "ProductAdditionDialog";
		productAdditionDialog.show(manager,dialogTag);
	};
	
	/**
	 * Returns false only for an unknown PLU, and true even when a further dialog still has to
	 * finish the booking.
	 */
	private boolean addProductByPLU(String productPLU, int newOrderItemsCount){
		Product newSelectedProduct = ProductsModul.getProductByPLU(productPLU);
		if(newSelectedProduct == null){
			//PLU does't exist
			String errorMessage = StringsUtil.getFormatedStringFromResource(activity, 
					R.string.search_products_by_plu_plu_error, 
					new String[]{productPLU});			
			parentDialog.messageBox.setText(errorMessage);
        	return false;
        }else{
        	// The product, its category and the count are stored on the activity before either
        	// branch, so they are in place when the supplement dialog opens or the item is added.
        	activity.formValues.selectedProductID = newSelectedProduct.getId();
        	//Kategorie des Produkts merken:
        	activity.formValues.selectedCategorieId = newSelectedProduct.getCategorieId();
        	
        	activity.newOrderItemsCount = newOrderItemsCount;
        		
        	// A product with supplements is not added here; only the supplement dialog is opened.
        	if((newSelectedProduct.isProductWithSupplement())){
        		//Produkte mit ihre Supplements-Liste		
        		showProductSupplementDialog();
        	}else{
        		//Construct new order item
        		OrderItemsModul.addOrderItemToListByID(activity, newSelectedProduct.getId());
        		
        	    boolean showVariablePriceDialog = false;
        	    // The variable-price dialog opens only after the item has been added, and only if
        	    // the logged-in user's setting at the discount index is true and the product has a
        	    // variable price.
        	    boolean discountAllowed = activity.activitysSession.getLoggedUser()
        	    		.getUserSetting(Constants.USER_SETTINGS_ARRAY_DISCOUNT_INDEX);
        	    if(newSelectedProduct == null) return false;
        	    //Check product and user permissions
        		if(discountAllowed 
        				&& (newSelectedProduct.isHasVariablePrice())){
        			showVariablePriceDialog = true;
        		}
        		
        		if(showVariablePriceDialog){
        			showProductWithVariablePriceDialog(newSelectedProduct);
        		}

        	}
        	return true;
        }
	};
	
	private void showProductSupplementDialog(){		
		//1. ProductSupplementDialog initialisieren:
		ProductSupplementDialog productSupplementDialog = new ProductSupplementDialog(activity);

		FragmentManager manager = activity.getFragmentManager();
		String dialogTag = "ProductSupplementDialog";
		productSupplementDialog.show(manager,dialogTag);
	};
	
	private void showPLUProductsListDialog(String productPLU, int productCount){
		PLUProductsListDialog pluProductsListDialog = new PLUProductsListDialog(activity, 
				parentDialog,
				productPLU, 
				productCount);

		FragmentManager manager = activity.getFragmentManager();
		
		String dialogTag = "PLUProductsListDialog";
		pluProductsListDialog.show(manager,dialogTag);		
	}
	
	private void showProductWithVariablePriceDialog(Product newOrderItemProduct){
		//1. ProductWithVariablePriceDialog initialisieren:
		ProductWithVariablePriceDialog productWithVariablePriceDialog = 
				new ProductWithVariablePriceDialog(activity,newOrderItemProduct);
		FragmentManager manager = activity.getFragmentManager();
		String dialogTag = "showProductWithVariablePriceDialog";
		productWithVariablePriceDialog.show(manager,dialogTag);
	};
	
	private void doClose(){
		parentDialog.dismiss();
	}
	
	/**
	 * Restores the prompt text, empties the PLU and sets the count back to 1 for the next entry.
	 */
	private void clearDialog(){
		parentDialog.messageBox.setText(R.string.search_product_by_plu_name);
		parentDialog.productPLU.setText("");
		parentDialog.productCount.setText("1");
	}
	
}//End Class
