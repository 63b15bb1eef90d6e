/*
 * Handles touch releases on the control buttons of the category and product selection dialog and
 * tells the buttons apart by their tag. The forward and back buttons change a page counter in the
 * dialog's formValues and then ask the dialog to redraw either the categories or the current
 * category's products. The no button dismisses the dialog. The listener keeps the dialog and takes
 * the activity from it.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.SelectCategoriesAndProductsDialog;

@SuppressLint("NewApi")
public class SelectCategoriesAndProductsDialogControlButtonsListener implements
		View.OnTouchListener {

	@SuppressWarnings("unused")
	private static final String LOG_TAG = "SelectCategoriesAndProductsDialogControlButtonsListener";

	public MainActivity activity = null;
	public SelectCategoriesAndProductsDialog parentDialog = null;

	/**
	 * The activity is read from parentDialog, so passing a null dialog throws here.
	 */
	public SelectCategoriesAndProductsDialogControlButtonsListener(
			SelectCategoriesAndProductsDialog parentDialog) {
		this.activity = parentDialog.activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {

			TextView botton = (TextView) v;

			// Each tag is read through toString, so a button without a tag throws a
			// NullPointerException. The counter changes before the redraw, so the redraw reads the
			// new page.
			if (botton.getTag().toString()
					.equals(Constants.CONTROL_CATEGORIES_SCROLL_FORT_BOTTON_TAG)) {
				parentDialog.formValues.categoriesScrollPage++;
				parentDialog.showCategorieButtons();
			}
			if (botton.getTag().toString()
					.equals(Constants.CONTROL_CATEGORIES_SCROLL_BACK_BOTTON_TAG)) {
				parentDialog.formValues.categoriesScrollPage--;
				parentDialog.showCategorieButtons();
			}

			if (botton.getTag().toString()
					.equals(Constants.CONTROL_PRODUCTS_SCROLL_FORT_BOTTON_TAG)) {
				parentDialog.formValues.productsScrollPage++;
				// Products are redrawn for the category stored in formValues.selectedCategorieId,
				// so paging stays within the current category.
				parentDialog
						.showProductsByCategorie(parentDialog.formValues.selectedCategorieId);
			}
			if (botton.getTag().toString()
					.equals(Constants.CONTROL_PRODUCTS_SCROLL_BACK_BOTTON_TAG)) {
				parentDialog.formValues.productsScrollPage--;
				parentDialog
						.showProductsByCategorie(parentDialog.formValues.selectedCategorieId);
			}

			if (botton.getTag().toString()
					.equals(Constants.KEYBOARD_NO_BOTTON_TAG)) {
				parentDialog.dismiss();
			}
		}
		// False is returned for every action, so the touch is never consumed here.
		return false;
	}

}
