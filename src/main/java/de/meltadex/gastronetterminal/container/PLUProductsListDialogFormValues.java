/*
 * Keeps the state of the PLU product list dialog: the products and their display strings, plus the
 * chosen index and product, which both start unselected.
 */
package de.meltadex.gastronetterminal.container;

import de.meltadex.gastronetterminal.bean.Product;
import de.meltadex.gastronetterminal.config.Constants;

import java.util.ArrayList;
import java.util.Vector;

/**
 * FormValues des PLU-Produktlisten-Dialogs
 * 
 *
 */
public class PLUProductsListDialogFormValues {
	//! Array der Produkte in der Auswahl-Listview:
	public ArrayList<String> productListViewArrayList;
	public Vector<Product> listFromPLUProducts;
	// ausgew?hlte Produkt aus PLU
	public int selectedProductListIndex;
	public Product selectedProductItem;
	
	/**
	 * PLUProductsListDialogFormValues  constructor
	 * 
	 */
	public PLUProductsListDialogFormValues(){
		selectedProductListIndex = Constants.ORDER_ITEM_UNSELECTED;
		selectedProductItem = null;
		
		init();
	}
	
	/**
	 * Creates empty lists so callers can fill them without a null check.
	 */
	private void init(){
		productListViewArrayList = new ArrayList<String>();
		listFromPLUProducts = new Vector<Product>();
	}
	
	/**
	 * Clears the selection while leaving both lists as they are.
	 */
	public void initTempValues(){
		selectedProductListIndex = Constants.ORDER_ITEM_UNSELECTED;
		selectedProductItem = null;
	}

}
