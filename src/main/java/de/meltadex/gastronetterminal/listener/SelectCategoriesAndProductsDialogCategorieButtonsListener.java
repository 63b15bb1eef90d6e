/*
 * Handles a tap on a category button in the selection dialog. The category id is parsed from the
 * button's tag and stored in both the activity's and the dialog's form values. The number of
 * product pages is computed with the dialog's page size, and then the dialog shows that category's
 * products.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.SelectCategoriesAndProductsDialog;
import de.meltadex.gastronetterminal.modul.ProductsModul;
import de.meltadex.gastronetterminal.util.ParserUtils;

@SuppressLint("NewApi")
public class SelectCategoriesAndProductsDialogCategorieButtonsListener implements
		View.OnTouchListener {

	private static final String LOG_TAG = "SelectCategoriesAndProductsDialogCategorieButtonsListener";


	public MainActivity activity;
	public SelectCategoriesAndProductsDialog parentDialog;




	public SelectCategoriesAndProductsDialogCategorieButtonsListener(
			SelectCategoriesAndProductsDialog parentDialog) {

		this.activity = parentDialog.activity;
		this.parentDialog = parentDialog;

	} // constructor


	@Override
	public boolean onTouch(View categorieButtonView, MotionEvent event) {

		int action = event.getAction();

		if (action == MotionEvent.ACTION_UP) {

			TextView categorieButton = (TextView) categorieButtonView;

			int selectedCategorieId = ParserUtils.getIntFromString(categorieButton.getTag().toString());

			// The page count is set before showProductsByCategorie runs, so the dialog's paging
			// matches the new category.
			parentDialog.formValues.productItemsPagesCount = ProductsModul.getProductsByCategoryPagesCount(
					selectedCategorieId,
					Constants.CATEGORIE_BUTTONS_DIALOG_COUNT);

			// The activity also records the category, so later steps outside the dialog work with
			// the same selection.
			activity.formValues.selectedCategorieId = selectedCategorieId;



			// -----------------------------
			// Выбранная катерия

			parentDialog.formValues.selectedCategorieId = selectedCategorieId;

			// Обновляем
			parentDialog.showProductsByCategorie(selectedCategorieId);

		} // if

		return false;

	}


}
