/*
 * Holds the variant dialog state: all variant types of the MainActivity's selected category, their
 * page count and the current page, with the list and count looked up from ProductVariantsTypsModul
 * by selectedCategorieId.
 */
package de.meltadex.gastronetterminal.container;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.ProductVariantsTyp;
import de.meltadex.gastronetterminal.modul.ProductVariantsTypsModul;

import java.util.Vector;

public class ProductVariantsDialogFormValues {
	
	private MainActivity activity;
	
	//! Dialog f?r product variants: (Beilagenauswahl)
	// Liste aller Produktvarianten
	public Vector<ProductVariantsTyp> productVariantTypsList;
	
	public int productVariantScrollPage;
	public int productVariantPagesCount;
	
	/**
	 * ProductVariantsDialogFormValues  constructor
	 * 
	 */
	public ProductVariantsDialogFormValues(MainActivity activity){
		this.activity = activity;
		
		init();
	}
	
	public void init(){
		productVariantTypsList = ProductVariantsTypsModul.getAllProductVariantsTypsByCategorieID(activity.formValues.selectedCategorieId);
		productVariantPagesCount = ProductVariantsTypsModul.getProductVariantTypsPagesCountByCategorieID(activity.formValues.selectedCategorieId);
		productVariantScrollPage = 1;
	}
	
	/**
	 * Resets only the page; the list and page count keep the category of the last init, so init
	 * must run again when the category changes.
	 */
	public void initTempValues(){
		productVariantScrollPage = 1;
	}

}
