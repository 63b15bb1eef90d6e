/*
 * Builds a dialog of product-variant buttons for the category currently selected in the main
 * activity, headed by the name of the variant type on the current scroll page. onCreateDialog
 * inflates the layout, creates fresh form state, wires the cancel button and collects the variant
 * buttons. It then calls showProductVariantsButtons, which fills those buttons from the variants
 * module and finally updates the heading through setProductVariantsTypName. Both public methods
 * read formValues, the button array and the message box, so they only work after onCreateDialog
 * has run.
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
import de.meltadex.gastronetterminal.bean.ProductVariantsTyp;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.container.ProductVariantsDialogFormValues;
import de.meltadex.gastronetterminal.listener.ProductVariantsButtonsListener;
import de.meltadex.gastronetterminal.listener.ProductVariantsControlButtonsListener;
import de.meltadex.gastronetterminal.modul.ProductVariantsTypsModul;
import de.meltadex.gastronetterminal.util.ButtonsUtil;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Vector;

@SuppressLint({ "ValidFragment", "NewApi" })
public class ProductVariantsDialog extends BaseDialog {

	private static final String LOG_TAG = "DiscountDialog";
	// Host activity; its formValues supply the selected category id used when loading the variant
	// buttons.
	private MainActivity activity;

	public View productVariantDialogForm;
	public TextView productVariantDialogForm_messageBox;
	public TextView productVariantDialogForm_productInfo;
	public TextView productVariantDialogForm_unitBox;
	public Button[] productVariantButtons;
	public Button keyboardCancelButton;

	// Holds the variant scroll page and the list of variant types, and is replaced by a new
	// instance each time onCreateDialog runs.
	public ProductVariantsDialogFormValues formValues;

	@SuppressLint("ValidFragment")
	public ProductVariantsDialog(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		LayoutInflater inflater = activity.getLayoutInflater();

		// LET's OPEN THE DIALOG:

		formValues = new ProductVariantsDialogFormValues(activity);

		// The form state created just above must exist before showProductVariantsButtons runs,
		// since that method reads its scroll page and type list.
		productVariantDialogForm = inflater.inflate(
				getLayoutResourceID(activity,
						R.layout.product_variants_dialog), null);

		/**
		 * INITIATION:
		 **/
		productVariantDialogForm_messageBox = findTextViewById(
				productVariantDialogForm,
				R.id.productVariantsDialogForm_messageBox);

		keyboardCancelButton = findButtonById(productVariantDialogForm,
				R.id.productVariantsDialogForm_keyboardCancelButton);
		// The tag marks this button as the cancel control for the listener attached next, which
		// also receives this dialog.
		keyboardCancelButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		keyboardCancelButton
				.setOnTouchListener(new ProductVariantsControlButtonsListener(
						activity, this));

		// The number strings from 1 to SUPPLEMENT_BUTTONS_COUNT are passed with the id prefix and
		// the package name to locate the variant buttons inside the inflated form.
		productVariantButtons = ButtonsUtil.getButtonArrayByNumberFromView(
				StringsUtil.getNumbersStringArray(1,
						Constants.SUPPLEMENT_BUTTONS_COUNT),
				"productVariantsDialogForm_productVariantButton_",
				productVariantDialogForm, activity.getPackageName());

		/**
		 * PRODUCT VARIANTS BUTTONS:
		 **/
		showProductVariantsButtons();

		builder.setView(productVariantDialogForm);
		return builder.create();
	}

	public void showProductVariantsButtons() {

		int allButtonsCount = Constants.PRODUCT_VARIANTS_BUTTONS_COUNT;

		// Loads the button parameters for the current variant scroll page of the category selected
		// in the main activity.
		Vector<ButtonParameter> productVariantButtonParameterList = ProductVariantsTypsModul
				.getProductsVariantsButtonParameterByCategorie(
						formValues.productVariantScrollPage,
						activity.formValues.selectedCategorieId);

		productVariantButtons = ButtonsUtil.setButtonsParameter(
				productVariantButtons, productVariantButtonParameterList);
		// Passes the number of loaded parameters so the remaining buttons can be handled as
		// unused, together with a variant listener bound to this dialog.
		productVariantButtons = ButtonsUtil.disableUnusedButtons(
				productVariantButtons,
				productVariantButtonParameterList.size(),
				new ProductVariantsButtonsListener(activity, this), false);

		// The heading is refreshed after the buttons so both reflect the same scroll page.
		setProductVariantsTypName();

	}

	// Treats the scroll page as 1-based, so page 2 reads index 1 of productVariantTypsList, and
	// shows that type's name; any exception, such as a page beyond the list, leaves the message
	// box text as it was.
	public void setProductVariantsTypName() {
		int productVariantScrollPage = formValues.productVariantScrollPage;
		try {
			ProductVariantsTyp productVariantsTyp = formValues.productVariantTypsList
					.get(productVariantScrollPage - 1);
			productVariantDialogForm_messageBox.setText(productVariantsTyp
					.getProductVariantTypName());
		} catch (Exception e) {

		}
	}

}
