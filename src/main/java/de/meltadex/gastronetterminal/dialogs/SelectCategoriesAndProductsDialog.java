/*
 * Shows a paged grid of category buttons and, after a category is chosen, reuses the same buttons
 * to show that category's products, also paged. Paging state lives in formValues, which the
 * constructor initialises from the activity's selected category mode. onCreateDialog collects the
 * buttons, fills them through showCategorieButtons, wires the cancel button and places the dialog
 * at coordinates read from two text views in the layout. showCategorieButtons and
 * showProductsByCategorie follow one pattern: load parameters for the current page, fill the first
 * buttons, clear and recolour the rest, then update the back and forward scroll buttons with tags
 * for category or product paging.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.ButtonParameter;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.container.SelectCategoriesAndProductsFormValues;
import de.meltadex.gastronetterminal.listener.SelectCategoriesAndProductsByCategorieListener;
import de.meltadex.gastronetterminal.listener.SelectCategoriesAndProductsDialogCategorieButtonsListener;
import de.meltadex.gastronetterminal.listener.SelectCategoriesAndProductsDialogControlButtonsListener;
import de.meltadex.gastronetterminal.modul.CategoriesModul;
import de.meltadex.gastronetterminal.modul.ProductsModul;
import de.meltadex.gastronetterminal.util.ButtonsUtil;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Vector;

@SuppressLint({ "ValidFragment", "NewApi" })
public class SelectCategoriesAndProductsDialog extends BaseDialog {

	private static final String LOG_TAG = "SelectCategoriesAndProductsDialog";

	private static final boolean PRINT_LOG = true;

	public MainActivity activity;

	public View selectCategoriesAndProductsDialogForm;

	public TextView messageBoxView;

	public Button[] categorieButtons;

	public Button scrollBackButton;
	public Button scrollFortButton;

	public Button cancelNoButton;
	// Paging state: current scroll page and page count, kept separately for categories and for
	// products.
	public SelectCategoriesAndProductsFormValues formValues = new SelectCategoriesAndProductsFormValues();

	@SuppressLint("ValidFragment")
	public SelectCategoriesAndProductsDialog(MainActivity activity) {
		super();

		this.activity = activity;
		// activity.formValues must already be set, because the selected category mode is read from
		// it here.
		formValues.init(this.activity.formValues.selectedCategorieMode);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		LayoutInflater inflater = activity.getLayoutInflater();

		// LET's OPEN THE DIALOG:
		selectCategoriesAndProductsDialogForm = inflater
				.inflate(
						getLayoutResourceID(activity,
								R.layout.select_categories_and_products_dialog),
						null);

		// One button array serves both categories and products; it is located from the id prefix
		// and the number strings 1 to CATEGORIE_BUTTONS_DIALOG_COUNT.
		categorieButtons = ButtonsUtil.getButtonArrayByNumberFromView(StringsUtil
				.getNumbersStringArray(1, Constants.CATEGORIE_BUTTONS_DIALOG_COUNT),
				"selectCategorieAndProductsForm_productCategorieButton_",
				selectCategoriesAndProductsDialogForm, activity.getPackageName());

		/**
		 * CATEGORIES BUTTONS:
		 **/
		showCategorieButtons();

		/**
		 * CONTROL BUTTONS:
		 **/
		showControlButtons();

		builder.setView(selectCategoriesAndProductsDialogForm);

		// The dialog position comes from the text of two views in the layout; if either view is
		// absent its coordinate stays at 1.
		TextView xPositionView = findTextViewById(
				selectCategoriesAndProductsDialogForm,
				R.id.selectCategorieAndProductsForm_xPosition);

		int x = 1;
		if (xPositionView != null) {
			String xLabel = xPositionView.getText().toString();
			x = ParserUtils.getIntFromString(xLabel);
		}

		TextView yPositionView = findTextViewById(
				selectCategoriesAndProductsDialogForm,
				R.id.selectCategorieAndProductsForm_yPosition);

		int y = 1;
		if (yPositionView != null) {
			String yLabel = yPositionView.getText().toString();
			y = ParserUtils.getIntFromString(yLabel);
		}

		AlertDialog theDialog = builder.create();

		// x and y are applied to the created dialog by the base class before it is returned.
		return setDialogPosition(theDialog, x, y);
	}

	public void showControlButtons() {
		cancelNoButton = findButtonById(selectCategoriesAndProductsDialogForm,
				R.id.selectCategorieAndProductsForm_NOButton);

		// The NO tag is how the control listener recognises cancel, since the scroll buttons use
		// the same listener class.
		cancelNoButton.setTag(Constants.KEYBOARD_NO_BOTTON_TAG);

		cancelNoButton
				.setOnTouchListener(new SelectCategoriesAndProductsDialogControlButtonsListener(
						this));
	}

	public void showCategorieButtons() {
		int allButtonsCount = Constants.CATEGORIE_BUTTONS_DIALOG_COUNT;

		// Requests parameters for the current category scroll page, passing the button count and
		// the activity's category mode.
		Vector<ButtonParameter> categorieButtonParameterList = CategoriesModul
				.getCategorieButtonParameterVector(allButtonsCount,
						activity.formValues.selectedCategorieMode,
						formValues.categoriesScrollPage);

		categorieButtons = ButtonsUtil.setButtonsParameter(categorieButtons,
				categorieButtonParameterList);

		// Buttons with a parameter get the category listener; buttons past the list size lose
		// their listener, text and tag, so a stale entry from an earlier page or from the product
		// view no longer reacts.
		for (int i = 0; i < categorieButtons.length; i++) {

			if (categorieButtons[i] != null) {
				if (i < categorieButtonParameterList.size()) {
					if (categorieButtons[i] != null) {
						categorieButtons[i]
								.setOnTouchListener(new SelectCategoriesAndProductsDialogCategorieButtonsListener(
										this));
					}
				} else {
					categorieButtons[i].setOnTouchListener(null);
					categorieButtons[i].setText("");
					categorieButtons[i].setTag(null);
				}
			}
		}

		// Every unused button, from index size() onward, then gets the default background; for
		// example 5 parameters on 12 buttons recolour indices 5 to 11.
		for (int i = categorieButtonParameterList.size(); i < categorieButtons.length; i++) {
			categorieButtons[i]
					.setBackgroundColor(Constants.DEFAULT_BACK_BUTTON_BACKGROUND_COLOR);
		}

		// The scroll buttons are refreshed last so their state matches the page just drawn.
		showCategoriesScrollButtons();
	}

	// Back is shown only when there is more than one page and the current page is past the first;
	// forward only when there is more than one page and the current page is not the last. With 3
	// pages, page 1 shows only forward, page 2 both and page 3 only back. A hidden button also
	// loses its listener.
	public void showCategoriesScrollButtons() {
		scrollBackButton = findButtonById(selectCategoriesAndProductsDialogForm,
				R.id.selectCategorieAndProductsForm_productCategorieScrollBackButton);

		if ((formValues.categorieItemsPagesCount > 1)
				&& (formValues.categoriesScrollPage > 1)) {
			// Category tags tell the shared control listener to page through categories rather
			// than products.
			scrollBackButton
					.setTag(Constants.CONTROL_CATEGORIES_SCROLL_BACK_BOTTON_TAG);

			scrollBackButton
					.setOnTouchListener(new SelectCategoriesAndProductsDialogControlButtonsListener(
							this));
			scrollBackButton.setVisibility(View.VISIBLE);
		} else {
			scrollBackButton.setVisibility(View.INVISIBLE);
			scrollBackButton.setOnTouchListener(null);

		}

		scrollFortButton = findButtonById(selectCategoriesAndProductsDialogForm,
				R.id.selectCategorieAndProductsForm_productCategorieScrollFortButton);

		if ((formValues.categorieItemsPagesCount > 1)
				&& (formValues.categoriesScrollPage != formValues.categorieItemsPagesCount)) {
			scrollFortButton
					.setTag(Constants.CONTROL_CATEGORIES_SCROLL_FORT_BOTTON_TAG);

			scrollFortButton
					.setOnTouchListener(new SelectCategoriesAndProductsDialogControlButtonsListener(
							this));
			scrollFortButton.setVisibility(View.VISIBLE);
		} else {
			scrollFortButton.setVisibility(View.INVISIBLE);
			scrollFortButton.setOnTouchListener(null);
		}

	}

	// Fills the same buttons with products of the given category at the current product scroll
	// page, attaching the product listener instead of the category listener; unused buttons are
	// cleared and recoloured as in showCategorieButtons.
	public void showProductsByCategorie(int selectedCategorieId) {
		int allButtonsCount = Constants.CATEGORIE_BUTTONS_DIALOG_COUNT;

		Vector<ButtonParameter> productButtonParameterVector = ProductsModul
				.getProductsByCategorieButtonParameter(activity, allButtonsCount,
						selectedCategorieId, formValues.productsScrollPage);

					categorieButtons = ButtonsUtil.setButtonsParameter(categorieButtons,
					productButtonParameterVector);

		for (int i = 0; i < categorieButtons.length; i++) {
			if (categorieButtons[i] != null) {
				if (i < productButtonParameterVector.size()) {
					categorieButtons[i]
							.setOnTouchListener(new SelectCategoriesAndProductsByCategorieListener(
									this));
				} else {
					categorieButtons[i].setOnTouchListener(null);
					categorieButtons[i].setText("");
					categorieButtons[i].setTag(null);
				}
			}
		}
		
		for (int i = productButtonParameterVector.size(); i < categorieButtons.length; i++) {
			categorieButtons[i]
					.setBackgroundColor(Constants.DEFAULT_BACK_BUTTON_BACKGROUND_COLOR);
		}
		
		// Switches the scroll buttons to product paging, replacing the category tags they carried
		// before.
		showProductsByCategorieScrollButtons();
	}

	// Same visibility rules as showCategoriesScrollButtons, but driven by the product scroll page
	// and product page count, and tagged so the control listener pages through products.
	public void showProductsByCategorieScrollButtons() {
		scrollBackButton = findButtonById(selectCategoriesAndProductsDialogForm,
				R.id.selectCategorieAndProductsForm_productCategorieScrollBackButton);

		if ((formValues.productItemsPagesCount > 1)
				&& (formValues.productsScrollPage > 1)) {
			scrollBackButton
					.setTag(Constants.CONTROL_PRODUCTS_SCROLL_BACK_BOTTON_TAG);

			scrollBackButton
					.setOnTouchListener(new SelectCategoriesAndProductsDialogControlButtonsListener(
							this));
			scrollBackButton.setVisibility(View.VISIBLE);
		} else {
			scrollBackButton.setVisibility(View.INVISIBLE);
			scrollBackButton.setOnTouchListener(null);

		}

		scrollFortButton = findButtonById(selectCategoriesAndProductsDialogForm,
				R.id.selectCategorieAndProductsForm_productCategorieScrollFortButton);

		if ((formValues.productItemsPagesCount > 1)
				&& (formValues.productsScrollPage != formValues.productItemsPagesCount)) {
			scrollFortButton
					.setTag(Constants.CONTROL_PRODUCTS_SCROLL_FORT_BOTTON_TAG);

			scrollFortButton
					.setOnTouchListener(new SelectCategoriesAndProductsDialogControlButtonsListener(
							this));
			scrollFortButton.setVisibility(View.VISIBLE);
		} else {
			scrollFortButton.setVisibility(View.INVISIBLE);
			scrollFortButton.setOnTouchListener(null);
		}

	}

}
