package de.meltadex.gastronetterminal.container;

import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.modul.CategoriesModul;

/**
 * FormValues der Kategorie- und Produktauswahl
 * 
 * Achtung: Hier ohne eigenen Konstruktor --> init muss von außen
 * aufgerufen werden!
 * 
 */
public class SelectCategoriesAndProductsFormValues {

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
	//! Flag, ob Menu oder Speisekarte:
	public int selectedCategorieMode;
	//! Happy Our (true), Standard (false)
	public boolean useHappyHourPriceFlag;

	/**
	 * Until init runs, the mode stays 0 and categorieItemsPagesCount stays 1.
	 */
	public void init(int selectedCategorieMode) {
		this.selectedCategorieMode = selectedCategorieMode;
		useHappyHourPriceFlag = false;
		
		// Pages are sized by CATEGORIE_BUTTONS_DIALOG_COUNT, so on the 17-inch landscape layout
		// this uses 12 per page, not the main grid's 28.
		categorieItemsPagesCount = CategoriesModul.getProductCategoriesPagesCount(this.selectedCategorieMode, Constants.CATEGORIE_BUTTONS_DIALOG_COUNT);
	}

	public void initTempValues() {
		selectedCategorieId = 0;
		productsScrollPage = 1;
		productItemsPagesCount = 1;
		categoriesScrollPage = 1;
	}

}
