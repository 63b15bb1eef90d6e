/*
 * Builds the dialog that asks for a count for a product that has already been selected.
 * onCreateDialog inflates the layout, preferring a prefixed variant. initInputsElements then shows
 * the product's name and binds the count field, and showControlButtons wires the OK, NO, SGK and
 * additions buttons to AddSelectedProductByPLUButtonsListener with their tags. The window is
 * placed at offsets read as text from the layout, as in the PLU dialog. Both init methods read
 * from the inflated form, so they only work after inflation.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.Product;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.listener.AddSelectedProductByPLUButtonsListener;
import de.meltadex.gastronetterminal.modul.ProductsModul;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

@SuppressLint({"ValidFragment", "NewApi"})
public class AddSelectedProductCountByPluDialog extends BaseDialog {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = "AddSelectedProductCountByPluDialog";
    private static final boolean PRINT_LOG = true;

    // Provides the inflater and resources, and formValues.selectedProductID decides which
    // product's name is shown.
    private MainActivity activity;

    // Set in onCreateDialog; the init methods look up every widget from this view.
    private View addSelectedProductCountByPluDialogForm;

    public TextView messageBox;
    public EditText productCount;

    public Button formOKButton;
    public Button formNOButton;
    public Button productSGKButton;
    public Button productAditions;


    @SuppressLint("ValidFragment")
    public AddSelectedProductCountByPluDialog(MainActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        int layout_ID;
        int layoutFormParameterID = R.layout.add_selected_product_by_plu_dialog;
        // Uses add_selected_product_by_plu_dialog unless a variant with the configured prefix
        // exists.
        layout_ID = getLayoutResourceID(activity, layoutFormParameterID);

        addSelectedProductCountByPluDialogForm = activity.getLayoutInflater().inflate(
                layout_ID, null);

        // Runs before showControlButtons; both must follow inflation.
        initInputsElements();

        showControlButtons();

        alertDialog.setView(addSelectedProductCountByPluDialogForm);

        // Position:
        int x;
        int y;
        // The layout stores its own position as text, so layout variants can place the dialog
        // differently.
        int id = R.id.addSelectedProductCountByPluDialogForm_xPosition;
        TextView messageTextView = findTextViewById(
                addSelectedProductCountByPluDialogForm, id);
        if (messageTextView != null) {
            String messageString = messageTextView.getText().toString();
            x = ParserUtils.getIntFromString(messageString);
        } else {
            x = 1;
        }

        id = R.id.addSelectedProductCountByPluDialogForm_yPosition;
        messageTextView = findTextViewById(addSelectedProductCountByPluDialogForm, id);
        if (messageTextView != null) {
            String messageString = messageTextView.getText().toString();
            y = ParserUtils.getIntFromString(messageString);
        } else {
            y = 1;
        }

        // Created before positioning because setDialogPosition works on the created dialog's
        // Window.
        AlertDialog alertDialogWindow = alertDialog.create();

        alertDialogWindow = setDialogPosition(alertDialogWindow, x, y);
        return alertDialogWindow;
    }

    public void initInputsElements() {
        int id;

        // messageBox
        id = R.id.addSelectedProductCountByPluDialogForm_messageBox;
        messageBox = findTextViewById(addSelectedProductCountByPluDialogForm, id);

        // The product is looked up by the id stored on the activity's form values when a product
        // was selected.
        Product selectedProduct = ProductsModul.getProductByID(activity.formValues.selectedProductID);

        // If no product matches, the message box keeps whatever text the layout defines.
        if (selectedProduct != null) {
            messageBox.setText(selectedProduct.getProductName());
        }

        // productCount
        id = R.id.addSelectedProductCountByPluDialogForm_productCount;
        productCount = findEditTextById(addSelectedProductCountByPluDialogForm, id);
        // Puts the cursor after the existing text; for a prefilled "1" the selection index is 1,
        // so typing appends rather than prepends.
        productCount.setSelection(productCount.getText().length());
    }


    public void showControlButtons() {
        int id;
        String buttonName;

        // ... der OK-Button:
        id = R.id.addSelectedProductCountByPluDialogForm_OKButton;
        formOKButton = findButtonById(addSelectedProductCountByPluDialogForm, id);
        buttonName = StringsUtil.getStringFromResource(activity, R.string.button_ok_name);
        formOKButton.setText(buttonName);
        formOKButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
        // All four buttons share the listener class and receive this dialog; they differ only in
        // their tags.
        formOKButton.setOnTouchListener(new AddSelectedProductByPLUButtonsListener(activity, this));

        // ... der NO-Button:
        id = R.id.addSelectedProductCountByPluDialogForm_NOButton;
        formNOButton = findButtonById(addSelectedProductCountByPluDialogForm, id);
        buttonName = StringsUtil.getStringFromResource(activity, R.string.button_cancel_name);
        formNOButton.setText(buttonName);
        formNOButton.setTag(Constants.KEYBOARD_NO_BOTTON_TAG);
        formNOButton.setOnTouchListener(new AddSelectedProductByPLUButtonsListener(activity, this));

        // ...der productSGKontrol-Button:
        id = R.id.addSelectedProductCountByPluDialogForm_productSGK;
        productSGKButton = findButtonById(addSelectedProductCountByPluDialogForm, id);
        productSGKButton.setTag(Constants.CONTROL_PLACE_BOTTON_TAG);
        productSGKButton.setOnTouchListener(new AddSelectedProductByPLUButtonsListener(activity, this));

        // ...der productAditions-Button:
        id = R.id.addSelectedProductCountByPluDialogForm_productAditions;
        productAditions = findButtonById(addSelectedProductCountByPluDialogForm, id);
        productAditions.setTag(Constants.CONTROL_PRODUCT_ADDITION_BOTTON_TAG);
        productAditions.setOnTouchListener(new AddSelectedProductByPLUButtonsListener(activity, this));
    }

}
