/*
 * Shows the products found for one PLU in a single-choice list, so the user can pick one.
 * onCreateDialog inflates the form, attaches an item-click listener, fills the list through
 * showProductsListView, and then wires OK and cancel. The public formValues holds both the row
 * strings built by makeOrderItemText and the Product list they came from. The listeners that
 * receive this dialog can reach them, along with parentDialog and the requested count.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.adapter.ListAdapter;
import de.meltadex.gastronetterminal.bean.Product;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.container.PLUProductsListDialogFormValues;
import de.meltadex.gastronetterminal.listener.PLUProductsListDialogControlButtonsListener;
import de.meltadex.gastronetterminal.listener.PLUProductsListDialogProductsListListener;
import de.meltadex.gastronetterminal.modul.ProductsModul;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.ArrayList;

@SuppressLint({ "ValidFragment", "NewApi" })
public class PLUProductsListDialog extends BaseDialog {

	
	private static final String LOG_TAG = "EANProductsListDialog";


	
	public View productsListDialogForm;

	private MainActivity activity;
	
	public AddProductByPLUDialog parentDialog;

	public TextView messageBox;
	
	public ListView productsListView;
	
	private String PLU = "";
	
	// Quantity handed in by the caller; it is read back only through getProductCount.
	private int productCount = 1;
	
	public PLUProductsListDialogFormValues formValues = new PLUProductsListDialogFormValues();
	
	
	@SuppressLint("ValidFragment" )
	public PLUProductsListDialog( MainActivity activity,  AddProductByPLUDialog parentDialog, String PLU, int productCount)  {
		this.activity = activity;
		this.parentDialog = parentDialog;
		this.PLU = PLU;
		this.productCount = productCount;
	}
	
	
	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) 	{
	
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		LayoutInflater inflater = activity.getLayoutInflater();
		
		int dialogFormInflate = getLayoutResourceID(activity, R.layout.plu_products_list_dialog);
		
		productsListDialogForm = inflater.inflate(dialogFormInflate, null);
		
		
		messageBox = findTextViewById(productsListDialogForm, R.id.productsListDialogForm_messageBox);
		
		productsListView = findListViewById(productsListDialogForm, R.id.productsListDialogForm_productsListView);
		productsListView.setOnItemClickListener( new PLUProductsListDialogProductsListListener(this));
		
		
		showProductsListView();
		showControlButtons();
		
		builder.setView(productsListDialogForm);
		return builder.create() ;
		
	}  	
	
	
	public void  showControlButtons()	{
		
		Button okButton = findButtonById(productsListDialogForm, R.id.productsListDialogForm_OKButton );
		okButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		okButton.setOnTouchListener(new PLUProductsListDialogControlButtonsListener(activity, this,  parentDialog));
		
		
		Button noButton = findButtonById(productsListDialogForm, R.id.productsListDialogForm_NOButton );
		noButton.setTag(Constants.KEYBOARD_NO_BOTTON_TAG);
		noButton.setOnTouchListener(new PLUProductsListDialogControlButtonsListener(activity, this,  parentDialog));
		
		
		
	}
	
	

	public void showProductsListView()	{
		
		// A new row list is made on every call, so calling this again does not keep rows from an
		// earlier lookup.
		formValues.productListViewArrayList = new ArrayList<String>();
		
		formValues.listFromPLUProducts  = ProductsModul.getAllProductsByPLU(PLU);
		
		// An empty result still gets an adapter over the empty row list. A null result skips both
		// this step and the loop, so the view is left without an adapter.
		if(formValues.listFromPLUProducts != null && formValues.listFromPLUProducts.size()==0)	{
			
			refreshProductsListView();
		}
		
		// The null check sits in the loop condition, so a null result simply ends the loop. Each
		// product adds a row and rebuilds the adapter, so three products create three adapters and
		// the last one shows all three rows. Null entries add no row.
		for(int i = 0; formValues.listFromPLUProducts != null && i<formValues.listFromPLUProducts.size();i++)	{
			
			Product product = formValues.listFromPLUProducts.get(i);
			
			if(product!=null)	{
				refreshProductsListViewByAdd(activity, product);
			}
		
		}
		
		productsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		
	}
	
	
	public void refreshProductsListViewByAdd(MainActivity activity, Product product) {
		
		String newAdd = makeOrderItemText(activity, product);
		formValues.productListViewArrayList.add(newAdd);
		
		refreshProductsListView();
		
		
	}
	
	public void refreshProductsListView() {
		
		// Looks the ListView up again and stores it in the field before replacing its adapter with
		// one over the current row list.
		productsListView = findListViewById(productsListDialogForm, R.id.productsListDialogForm_productsListView);
		
		productsListView.setAdapter(new  ListAdapter(	activity, 
				 						 android.R.layout.simple_list_item_1, 
				 						 formValues.productListViewArrayList));
				
		
	}
	
	
	public static String makeOrderItemText(MainActivity activity, Product product)	{
		
		String formString = StringsUtil.getStringFromResource(activity, R.string.plu_product_list_item);
		
		// The arguments go to the resource format string in this order: PLU, price, currency name,
		// product name. The string's placeholders must match that order and those types.
		String item = String.format(formString, 
								     	product.getPLU(),
								     	product.getProductPrice(), 
								     	Config.CURRENCY_NAME,
								     	product.getProductName()
								     	);
		
		return item;
		
		
	}

	
	public int getProductCount() {
		return productCount;
	}
	
	


}
