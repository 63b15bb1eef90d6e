/*
 * Selection handler for the areas spinner of MainActivity. It maps the chosen name back to an
 * Area, makes that area's mode the active category mode, and redraws the category buttons starting
 * from the first page.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.Area;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.modul.AreasModul;
import de.meltadex.gastronetterminal.modul.CategoriesModul;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Vector;

@SuppressLint("NewApi")
public class MainActivity_AreasSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	
	private static final String LOG_TAG = "ControlButtonsListener";

	
	public MainActivity activity;
	
	//---------- Konstruktor ---------

	
	public MainActivity_AreasSpinnerListener (MainActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View selectedView, int position,
			long id) {

		// Any exception during the lookup or the redraw is swallowed, and nothing is reported.
		try {
			
			// The selected text is used rather than the position. It is looked up among the names
			// built from all areas, and that index picks the Area: with names North and South and
			// South chosen, the index is 1.
			String selectedItem  = activity.areasList.getSelectedItem().toString();
			
			Vector<Area> areas = AreasModul.getAllAreas();
			
			String[] areaNames = AreasModul.getAreaNamesArrayFromAreas(areas);
			
			int selectedCategorieIndex = StringsUtil.getIndexOfString(areaNames, selectedItem);	
			Area selectedArea = areas.get(selectedCategorieIndex);
			
			setAktivArea(selectedArea);
			
		} catch (Exception e) {
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
	//-------------------------------------------------------	
	
	private void setAktivArea(Area area) {
		
		if (area==null) {
			return;
		}
			
		// The mode is written both to formValues and to the global Constants.AKTIV_AREA_MODE. The
		// category page count is then recomputed for that mode, and both category and product
		// paging reset to page 1.
		activity.formValues.selectedCategorieMode = area.getAreaMode();
		
		Constants.AKTIV_AREA_MODE = activity.formValues.selectedCategorieMode;
		
		activity.formValues.categorieItemsPagesCount = CategoriesModul.getProductCategoriesPagesCount(activity.formValues.selectedCategorieMode, Constants.CATEGORIE_BUTTONS_COUNT);
		activity.formValues.categoriesScrollPage = 1;
		activity.formValues.productsScrollPage = 1;
		
		activity.showCategorieButtons();
		
	}

}
