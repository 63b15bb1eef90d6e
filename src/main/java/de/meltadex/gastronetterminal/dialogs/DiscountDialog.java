/*
 * Builds the discount entry dialog for MainActivity's selectedOrderItem, which must be non-null
 * when onCreateDialog runs. The inflated form is kept in discountDialogForm. A header shows the
 * item's discount limits above its product line. showDiscountKeybordButtons then looks up the
 * euro, percent, OK and NO buttons in that form, tags them, and binds a separate
 * DiscountKeyboardButtonsListener to each one. The two public flags are not read here; they only
 * carry their start values for other code.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.listener.DiscountKeyboardButtonsListener;
import de.meltadex.gastronetterminal.util.StringsUtil;

/**
 * Container for the discount dialog on the MainForm.
 */
@SuppressLint({ "ValidFragment", "NewApi" })
public class DiscountDialog extends BaseDialog {

    private static final String LOG_TAG = DiscountDialog.class.getSimpleName();

    private MainActivity activity;

    // Kept as a field because showDiscountKeybordButtons finds its buttons in it. Calling that
    // method before onCreateDialog would dereference null.
    public View discountDialogForm;

    public Button discountDialogFormEuroButton;
    public Button discountDialogFormProcentButton;

    public Button okButton;
    public Button noButton;

    public TextView discountDialogForm_productInfo;
    public TextView discountDialogForm_unitBox;
    public EditText discountDialogForm_messageBox;

    // Starts false on every new dialog instance.
    public boolean keyBoardBottonListenerFirstStartFlag = false;
    // Starts true, so a new dialog begins in euro mode as far as this flag is concerned.
    public boolean discountDialogInEuroFlag = true;

    @SuppressLint("ValidFragment")
    public DiscountDialog(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();

        this.discountDialogForm = inflater.inflate(getLayoutResourceID(activity, R.layout.discount_dialog), null);

        this.discountDialogForm_productInfo = findTextViewById(discountDialogForm,
                R.id.discountDialogForm_productInfo);

        this.discountDialogForm_messageBox = findEditTextById(discountDialogForm,
                R.id.discountDialogForm_messageBox);

        this.discountDialogForm_unitBox = findTextViewById(discountDialogForm, R.id.discountDialogForm_unitBox);

        // The max_product_discount_info format takes three arguments: the maximum product
        // discount, the maximum absolute discount and the currency name. The trailing newline puts
        // the product line below it.
        String maxProductDiscountMessage = String.format(StringsUtil.getStringFromResource(activity,
                R.string.max_product_discount_info), activity.selectedOrderItem.getMaxProductDiscount(),
                activity.selectedOrderItem.getMaxAbsoluteProductDiscount(), Config.CURRENCY_NAME)
                + "\n";

        // The discounted_list_item format takes five arguments in this order: PLU, product name,
        // count, price and currency name.
        String productMessageString = String.format(StringsUtil.getStringFromResource(activity,
                R.string.discounted_list_item), activity.selectedOrderItem.getPLU(),
                activity.selectedOrderItem.getProductName(), activity.selectedOrderItem.getProductCount(),
                activity.selectedOrderItem.getProductPrice(), Config.CURRENCY_NAME);

        String productInfo = maxProductDiscountMessage + productMessageString;

        this.discountDialogForm_productInfo.setText(productInfo);

        // This must come after discountDialogForm is assigned, since the button lookups search
        // that view.
        showDiscountKeybordButtons();

        builder.setView(discountDialogForm);

        return builder.create();
    }

    // Each call looks the buttons up again and attaches fresh listener instances. An Android view
    // holds one OnTouchListener, so repeated calls replace the old listeners rather than stacking
    // them.
    public void showDiscountKeybordButtons() {

        this.discountDialogFormEuroButton = findButtonById(discountDialogForm,
                R.id.discountDialogForm_keyboardUnitEuro);

        this.discountDialogFormProcentButton = findButtonById(discountDialogForm,
                R.id.discountDialogForm_keyboardUnitProcent);

        this.okButton = findButtonById(discountDialogForm, R.id.discountDialogForm_keyboardOKButton);

        this.noButton = findButtonById(discountDialogForm, R.id.discountDialogForm_keyboardNOButton);

        this.discountDialogFormEuroButton.setTag(Constants.KEYBOARD_EURO_BOTTON_TAG);
        this.discountDialogFormProcentButton.setTag(Constants.KEYBOARD_PROCENT_BOTTON_TAG);

        this.okButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
        this.noButton.setTag(Constants.KEYBOARD_NO_BOTTON_TAG);

        this.discountDialogFormEuroButton.setOnTouchListener(new DiscountKeyboardButtonsListener(activity, this));
        this.discountDialogFormProcentButton.setOnTouchListener(new DiscountKeyboardButtonsListener(activity, this));

        this.okButton.setOnTouchListener(new DiscountKeyboardButtonsListener(activity, this));
        this.noButton.setOnTouchListener(new DiscountKeyboardButtonsListener(activity, this));
    }
    
}
