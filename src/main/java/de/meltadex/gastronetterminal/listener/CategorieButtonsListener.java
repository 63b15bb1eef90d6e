/*
 * Reacts to a tap on a category button by reading the category ID from the button's tag. It
 * records the product page count and the selected category in the activity's form values, then
 * shows that category's products.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.modul.ProductsModul;
import de.meltadex.gastronetterminal.util.ParserUtils;

//Kategorie-Buttons Click Interceptor

@SuppressLint("NewApi")
public class CategorieButtonsListener implements View.OnTouchListener {
	private static final String LOG_TAG = "CategorieButtonsListener";
	private static final boolean PRINT_LOG = false;
	
	public MainActivity activity;
	
	public CategorieButtonsListener(MainActivity currentActivity){
		activity = currentActivity;		
	};

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP){
			//Kategorie Id wieder holen:
			TextView categorieButton = (TextView)v;
			// The tag holds the category ID as text, so it is parsed to an int before use.
			String tagCategorieIdStr =  categorieButton.getTag().toString();	
			int tagCategorieId = ParserUtils.getIntFromString(tagCategorieIdStr);

			//Es werden hier keine PopUP angezeigt.
			activity.formValues.productItemsPagesCount = ProductsModul.getProductsByCategoryPagesCount(tagCategorieId,Constants.CATEGORIE_BUTTONS_COUNT);		
			activity.formValues.selectedCategorieId = tagCategorieId;
			
			activity.showProductsByCategorie(tagCategorieId);
		}	
		return false;	
	}//End onTouch
}//End class
