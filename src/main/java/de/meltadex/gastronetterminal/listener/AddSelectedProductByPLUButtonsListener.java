/*
 * Handles the buttons of the dialog that asks how many of an already chosen product to book. The
 * product is not read from the dialog but from the activity's selectedProductID, so that value
 * must be set before the dialog is used. Place, addition and cancel behave as in the PLU entry
 * dialog. OK looks the product up by ID and stores it with the count on the activity. It then
 * opens the supplement or variable-price dialog as needed and closes this dialog on success.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.bean.Product;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.AddSelectedProductCountByPluDialog;
import de.meltadex.gastronetterminal.dialogs.PlaceDialog;
import de.meltadex.gastronetterminal.dialogs.ProductAdditionDialog;
import de.meltadex.gastronetterminal.dialogs.ProductSupplementDialog;
import de.meltadex.gastronetterminal.dialogs.ProductWithVariablePriceDialog;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.modul.ProductsModul;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

//Buttons Click Interceptor an Dialog fuer die Anzahl des gewaehlten Produkts:
//Platz, Zusatz, Abbrechen oder OK
@SuppressLint("NewApi")
public class AddSelectedProductByPLUButtonsListener implements View.OnTouchListener {
	private static final String LOG_TAG = "AddSelectedProductByPLUButtonsListener";
	
	public MainActivity activity;
	public AddSelectedProductCountByPluDialog parentDialog;
	
	public AddSelectedProductByPLUButtonsListener(MainActivity currentActivity, AddSelectedProductCountByPluDialog dialog){
		activity = currentActivity;		
		parentDialog = dialog;
	};			
	
    @Override
	public boolean onTouch(View v, MotionEvent event) {

		// Only finger-up is acted on, and false is returned in every path.
		if(event.getAction() == MotionEvent.ACTION_UP){
			TextView pressedButton = (TextView) v;
			
			// The ID is read again on every touch, so the next OK picks up any change to the
			// selected product made while the dialog is open.
			int productId = activity.formValues.selectedProductID;
			String productCountString = parentDialog.productCount.getText()+"";
			
			// The pending item is created before any button check and seeded with the selected
			// place number; cancel discards it again.
			if(activity.newTemporaryOrderItem == null){
				activity.newTemporaryOrderItem = new OrderItem();
				activity.newTemporaryOrderItem.setPlaceNumber(activity.formValues.selectedPlaceNumber);
			}
			
			
			if(pressedButton.getTag().toString().equals(Constants.CONTROL_PLACE_BOTTON_TAG)){
				showPlaceDialog();
			}
			
			if(pressedButton.getTag().toString().equals(Constants.CONTROL_PRODUCT_ADDITION_BOTTON_TAG)){
				showProductAdditionDialog();
			}
			
			if(pressedButton.getTag().toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG)){
				activity.newTemporaryOrderItem = null;
				doClose();
				return false;
			}
			
			if(pressedButton.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)){
				// On success the dialog closes; on failure it stays open and shows the error text.
				if((addProductByID(productId,productCountString))){				
					doClose();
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
	 * The count is parsed here, and zero or negative values such as -1 become 1; false is returned
	 * only when no product has the given ID.
	 */
	private boolean addProductByID(int productID, String productCountString){
		Product newSelectedProduct = ProductsModul.getProductByID(productID);
		int productCount = ParserUtils.getIntFromString(productCountString);
		if(productCount<=0){
			productCount = 1;
		}

		if(newSelectedProduct == null){
			//Product does't exist
			String errorMessage = StringsUtil.getFormatedStringFromResource(activity, 
					R.string.search_products_by_plu_plu_error, 
					new String[]{productID+""});			
			// The message reuses the PLU error string but fills it with the product ID instead of
			// a PLU.
			parentDialog.messageBox.setText(errorMessage);
        	return false;
        }else{
        	// The selection and the count are stored on the activity before the branch, in the
        	// same way as in the PLU listener.
        	activity.formValues.selectedProductID = newSelectedProduct.getId();
        	//Kategorie des Produkts merken:
        	activity.formValues.selectedCategorieId = newSelectedProduct.getCategorieId();
        	
        	activity.newOrderItemsCount = productCount;
        	
        	// A product with supplements only opens the supplement dialog; any other product is
        	// added at once.
        	if((newSelectedProduct.isProductWithSupplement())){
        		//Produkte mit ihre Supplements-Liste		
				showProductSupplementDialog();
        	}else{
				//Construct new order item
        		OrderItemsModul.addOrderItemToListByID(activity, newSelectedProduct.getId());
				// The variable-price dialog follows the add only when the logged-in user's setting
				// at the discount index is true and the product has a variable price.
				boolean showVariablePriceDialog = false;
				//Check product and user permissions
				if(activity.activitysSession.getLoggedUser().getUserSetting(Constants.USER_SETTINGS_ARRAY_DISCOUNT_INDEX) 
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

	private void showProductWithVariablePriceDialog(Product newOrderItemProduct){
		//1. ProductWithVariablePriceDialog initialisieren:
		ProductWithVariablePriceDialog productWithVariablePriceDialog = 
				new ProductWithVariablePriceDialog(activity,newOrderItemProduct);
		FragmentManager manager = activity.getFragmentManager();
		String dialogTag = "showProductWithVariablePriceDialog";
		productWithVariablePriceDialog.show(manager,dialogTag);
	};	
	
	private void doClose(){
		Log.d(LOG_TAG, " start doClose");
		
		parentDialog.dismiss();
	}

}
