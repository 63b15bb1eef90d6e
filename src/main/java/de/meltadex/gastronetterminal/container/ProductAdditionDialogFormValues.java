/*
 * Keeps the state of the product additions dialog: the display list, the without and extra flags,
 * the chosen addition and the paging. The constructor sets the selection, the first page, the page
 * count from ProductAdditionsModul and an empty addition list, then init creates the display list
 * and clears both flags.
 */
package de.meltadex.gastronetterminal.container;

import de.meltadex.gastronetterminal.bean.ProductAddition;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.modul.ProductAdditionsModul;

import java.util.ArrayList;
import java.util.Vector;

public class ProductAdditionDialogFormValues {
	
	//! Dialog f?r product additions: (Without oder Extra)
	public ArrayList<String> productAdditionsAdapterList;
	public boolean productAdditionWithoutFlag;
	public boolean productAdditionExtraFlag;
	
	public int selectedAdditionsIndex;
	public int additionsScrollPage;
	public int additionItemsPagesCount;
	public ProductAddition selectedAdditionItem;
	public Vector<ProductAddition> additionsItemList;
	
	/**
	 * ProductAdditionDialogFormValues  constructor
	 * 
	 */
	public ProductAdditionDialogFormValues(){
		selectedAdditionsIndex = Constants.ORDER_ITEM_UNSELECTED;
		selectedAdditionItem = null;
		additionsScrollPage = 1;
		// The page count read here is for the active area; the dialog recounts it for the line's area.
		additionItemsPagesCount = ProductAdditionsModul.getProductAdditionPagesCount();
		additionsItemList = new Vector<ProductAddition>();
		
		init();
	}
	
	private void init(){
		productAdditionsAdapterList  = new ArrayList<String>();
		productAdditionWithoutFlag = false;
		productAdditionExtraFlag = false;
	}
	
	/**
	 * Clears the selection and both flags but keeps the page, the page count and both lists, so
	 * the page count stays as it was computed in the constructor.
	 */
	public void initTempValues(){
		selectedAdditionsIndex = Constants.ORDER_ITEM_UNSELECTED;
		selectedAdditionItem = null;
		productAdditionWithoutFlag = false;
		productAdditionExtraFlag = false;
	}

}
