/*
 * Tracks the supplement dialog: its page, its page count for the category mode and category
 * currently held in the MainActivity's form values, and the names of the chosen supplements.
 */
package de.meltadex.gastronetterminal.container;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.modul.ProductSupplementModul;

import java.util.Vector;

public class ProductSupplementDialogFormValues {
	
	private MainActivity activity;

	//! Dialog f?r product supplements:	
	public int productSupplementScrollPage;
	public int productSupplementPagesCount;
	public Vector<String> selectedSupplementsList;
	
	/**
	 * ProductSupplementDialogFormValues  constructor
	 * 
	 */
	public ProductSupplementDialogFormValues(MainActivity activity){
		this.activity = activity;
		
		init();
	}
	
	public void init(){
		// activity.formValues must already exist, because both the category mode and the category
		// id are read from it.
		productSupplementPagesCount = ProductSupplementModul.getProductSupplementPagesCountByCategorieModeAndCategorieID(activity.formValues.selectedCategorieMode, activity.formValues.selectedCategorieId);
		productSupplementScrollPage = 1;
		selectedSupplementsList = new Vector<String>();
	}
	
	/**
	 * Does the same as init, so the page count follows whichever category is selected now and the
	 * chosen names start empty.
	 */
	public void initTempValues(){
		productSupplementPagesCount = ProductSupplementModul.getProductSupplementPagesCountByCategorieModeAndCategorieID(activity.formValues.selectedCategorieMode, activity.formValues.selectedCategorieId);
		productSupplementScrollPage = 1;
		selectedSupplementsList = new Vector<String>();
	}
	
	public void addToSupplementList(String supplementName) {
		
		if (supplementName == null) {
			return;
		}
		
		if (selectedSupplementsList == null) {
			selectedSupplementsList = new Vector<String>();
		}
		
		// wenn dieses Supplement bereits mal hinzugefügt wurde, dann nichts tun
		for (int i=0; i< selectedSupplementsList.size(); i++) {
			String str = selectedSupplementsList.get(i);
			if(str != null)
				if(str.equals(supplementName))
					return;
		}
		
		// füge den Namen des Supplements ans Ende der Liste
		selectedSupplementsList.add(supplementName);
	}
}
