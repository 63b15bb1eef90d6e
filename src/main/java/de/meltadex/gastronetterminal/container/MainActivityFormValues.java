package de.meltadex.gastronetterminal.container;

import de.meltadex.gastronetterminal.bean.ProductSupplement;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.modul.CategoriesModul;

public class MainActivityFormValues {
	//! Übersichtstabelle:	
	// selektierte Position in order_items Liste:
	public int selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;  	
	
	//! Produktauswahl als Tastatuur:  	
	// selektierte ProduktID:
	public int selectedProductID = 0;
	// selektierte Supplement ID
	// f?r Portion alleine (nur f?r cm)
	public int selectedProductSupplemetId = 0;
	//! Happy Our (true), Standard (false)
	public boolean useHappyHourPriceFlag;
	// Aktuelle Scrollpage der Kategorieauswahl:
	public int categoriesScrollPage = 1;
	// Aktuelle Scrollpage und Anzahl der Produktauswahl:
	public int productsScrollPage = 1;
	// Anzahl möglicher Scrollpages(Seiten) der Kategorieauswahl:
	public int categorieItemsPagesCount = 1;
	// Anzahl der Seiten mit Produkten:
	public int productItemsPagesCount = 1;
	// Kategorie-ID-int-Wert der aktuellen Kategorie:
	public int selectedCategorieId = 0;
	//! Aktuelles Produktsupplement, wenn "Portion alleine" ausgew?hlt wurde:
	public ProductSupplement selectedProductSupplemet;
	//! Flag, ob Menu oder Speisekarte:
	public int selectedCategorieMode;
	//! selektierte Platznummer:
	public int selectedPlaceNumber = 0;
	
	/**
	 * MainActivityFormValues  constructor
	 * 
	 */	
	public MainActivityFormValues(){
		init();
	}
	
	public void init(){
		selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		selectedProductID = 0;
		selectedProductSupplemetId = 0;
		selectedProductSupplemet = null;
		// The mode must be set before the page count below, because that count is computed for
		// this mode.
		selectedCategorieMode = 1;
		selectedPlaceNumber = 0;
		useHappyHourPriceFlag= false;

		// Main screen pages use CATEGORIE_BUTTONS_COUNT, not the dialog count, so the page total
		// differs by layout.
		categorieItemsPagesCount = CategoriesModul.getProductCategoriesPagesCount(selectedCategorieMode, Constants.CATEGORIE_BUTTONS_COUNT);
	}
	
	/**
	 * Resets selection and paging between orders. Category mode, page count, product ID and
	 * supplement selection are left as they are; only init resets those.
	 */
	public void initTempValues(){
		selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		selectedCategorieId = 0;
		productsScrollPage  = 1;
		productItemsPagesCount = 1;
		categoriesScrollPage  = 1;		
	}

}
