/*
 * Walks the user through the product variants dialog, one variant type per page. Each tap on a
 * variant button appends a line describing that choice to the comment of the activity's temporary
 * order item. On the last page, the order item for the selected product is then added and the
 * dialog closed. On earlier pages, the page counter moves on and the next type's buttons are
 * shown.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.TextView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.bean.ProductVariant;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.ProductVariantsDialog;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.modul.ProductVariantsTypsModul;
import de.meltadex.gastronetterminal.util.ParserUtils;

@SuppressLint("NewApi")
public class ProductVariantsButtonsListener implements OnTouchListener {
	
	private final static boolean PRINT_LOG = false;
	private final static String LOG_TAG = "ProductSupplementButtonsListener";
	
	public MainActivity activity;
	public ProductVariantsDialog parentDialog;

	public ProductVariantsButtonsListener(MainActivity activity, ProductVariantsDialog parentDialog){
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			
	    	String buttonTag = ((TextView)v).getTag().toString();
	    	
	    	// The comment is written before the page test, so the choice made on the last page is
	    	// recorded before the order item is added.
	    	setProductVariantCommentString(buttonTag);
	    	
	    	
	    	// if all items choosed save order item
	    	if(parentDialog.formValues.productVariantScrollPage == parentDialog.formValues.productVariantPagesCount){
	    		
	    		OrderItemsModul.addOrderItemToListByID(activity, activity.formValues.selectedProductID);
	    		
	    		doClose();
	        	
	    	}else{
	    	
	    		// is not at last page show next
	    		
	    		parentDialog.formValues.productVariantScrollPage++;
	    		parentDialog.showProductVariantsButtons();
	    	}
	    }
	    
	    return false;
	}

	
	private void setProductVariantCommentString(String variantID){
		
		int id = ParserUtils.getIntFromString(variantID);
		
		// Pages are 1-based while productVariantTypsList is 0-based, so page 1 reads the type at
		// index 0.
		int typeIndex = parentDialog.formValues.productVariantScrollPage;
				
		String typeName = parentDialog.formValues.productVariantTypsList.get(typeIndex-1).getProductVariantTypName();
		
	    ProductVariant variant = ProductVariantsTypsModul.getProductVariantById(id);
	    
	    // An unknown variant id adds no comment line, but onTouch still advances or finishes.
	    if(variant==null){
	    	return;
	    }
	    
	    String commentStr = "";
	    	
	    String typeLineStr = typeName + ":"; 
	        	
	    String variantNameStr = variant.getProductVariantName();
	        	
	    String variantKitchenNameStr = variant.getProductVariantKitchenName();

	    // A type "Size" with variant "Large" and kitchen name "L" gives the line "Size:Large(L)".
	    commentStr = typeLineStr + variantNameStr + "(" + variantKitchenNameStr + ")";

	    // Every line except the one from the last page ends with Constants.LINE_END, so the joined
	    // comment has no trailing line break.
	    if(parentDialog.formValues.productVariantScrollPage != parentDialog.formValues.productVariantPagesCount){
	      	 commentStr = commentStr + Constants.LINE_END;
	    }
		
	    if(activity.newTemporaryOrderItem == null){
			 activity.newTemporaryOrderItem = new OrderItem();
		 }

	    String selectedItemComment =  activity.newTemporaryOrderItem.getComment();
	    
	    activity.newTemporaryOrderItem.setComment(selectedItemComment + commentStr);
	    
	}
    
	private void doClose(){
		this.parentDialog.dismiss();
	}
}
