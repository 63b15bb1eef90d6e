/*
 * Builds the customer dialog for MainActivity. onCreateDialog copies the order's current customer
 * into selectedCustomer, inflates the layout, looks up its views, sets up the buttons and fills
 * the info box. Each active button gets a Constants tag and its own CustomerDialogButtonsListener
 * bound to the activity and this dialog. showCustomerInfo is public and re-runs the button setup,
 * so code outside this class that changes selectedCustomer can call it to refresh both the text
 * and the buttons.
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
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.Customer;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.listener.CustomerDialogButtonsListener;
import de.meltadex.gastronetterminal.util.StringsUtil;

/**
 * Container for a customer field on the MainForm.
 */
@SuppressLint({ "ValidFragment", "NewApi" })
public class CustomerDialog extends BaseDialog {

    private static final String LOG_TAG = CustomerDialog.class.getSimpleName();

    Button searchCustomerButton;
    Button customerDeleteButton;

    Button customerOKButton;
    Button customerNoButton;

    Button customerDiscountModeButton;

    public EditText customerNumberCartName;
    public TextView foundCustomerBox;
    public TextView customerMessageBox;
    // Null means no customer is chosen; this disables the delete and discount-mode buttons and
    // blanks the info box.
    public Customer selectedCustomer;
    public ListView customersContentListView;

    private MainActivity activity;

    @SuppressLint("ValidFragment")
    public CustomerDialog(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();

        // The dialog works on a clone, so changes through selectedCustomer do not touch the object
        // held by orderItemsList. When the order has no customer, selectedCustomer keeps its
        // current value, which is null for a new dialog.
        if (activity.orderItemsList.getCustomer() != null) {
            this.selectedCustomer = activity.orderItemsList.getCustomer().clone();
        }

        View customerDialogForm = inflater.inflate(getLayoutResourceID(activity, R.layout.customer_dialog),
                null);

        this.customerNumberCartName = findEditTextById(customerDialogForm,
                R.id.customerDialogForm_customerNumberCartName);

        this.foundCustomerBox = findTextViewById(customerDialogForm, R.id.customerDialogForm_foundCustomerBox);
        this.customerMessageBox = findTextViewById(customerDialogForm, R.id.customerDialogForm_messageBox);

        // Button for starting search customer by name or number
        this.searchCustomerButton = findButtonById(customerDialogForm, R.id.customerDialogForm_searchCustomerButton);

        // Button for switched discount mode for selected customer
        this.customerDiscountModeButton = findButtonById(customerDialogForm,
                R.id.customerDialogForm_customerDiscountModeButton);

        this.customerOKButton = findButtonById(customerDialogForm, R.id.customerDialogForm_customerOKButton);

        this.customerNoButton = findButtonById(customerDialogForm, R.id.customerDialogForm_customerNoButton);

        this.customerDeleteButton = findButtonById(customerDialogForm, R.id.customerDialogForm_deleteCustomerButton);

        // This must follow the view lookups above, because initControlButtons dereferences every
        // button field.
        initControlButtons();

        showCustomerInfo();

        builder.setView(customerDialogForm);

        return builder.create();
    }

    /**
     * Initialize the control buttons of the dialog
     */
    private void initControlButtons() {

        // These three buttons are always active; only the delete and discount-mode buttons depend
        // on selectedCustomer.
        this.searchCustomerButton.setTag(Constants.CONTROL_SEARCH_CUSTOMER_BUTTON_TAG);
        this.customerOKButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
        this.customerNoButton.setTag(Constants.KEYBOARD_NO_BOTTON_TAG);

        this.searchCustomerButton.setOnTouchListener(new CustomerDialogButtonsListener(activity, this));
        this.customerOKButton.setOnTouchListener(new CustomerDialogButtonsListener(activity, this));
        this.customerNoButton.setOnTouchListener(new CustomerDialogButtonsListener(activity, this));

        initCustomerDiscountButton();
        initCustomerDeleteButton();
    }

    // Enabled only when a customer is selected. With null, the listener is removed as well, so the
    // disabled button handles no touches.
    private void initCustomerDeleteButton() {

        this.customerDeleteButton.setTag(Constants.CONTROL_CUSTOMER_DELETE_BOTTON_TAG);
        if (selectedCustomer == null) {
            this.customerDeleteButton.setEnabled(false);
            this.customerDeleteButton.setOnTouchListener(null);
        } else {
            this.customerDeleteButton.setEnabled(true);
            this.customerDeleteButton.setOnTouchListener(new CustomerDialogButtonsListener(activity, this));
        }

    }

    private void initCustomerDiscountButton() {

        // This default tag stays when no customer is selected. Otherwise the branch below
        // overwrites it.
        this.customerDiscountModeButton.setTag(Constants.CONTROL_CUSTOMER_WITHOUT_DISCOUNT_BOTTON_TAG);
        if (selectedCustomer == null) {
            this.customerDiscountModeButton.setEnabled(false);
            this.customerDiscountModeButton.setOnTouchListener(null);
        } else {
            this.customerDiscountModeButton.setEnabled(true);

            this.customerDiscountModeButton.setOnTouchListener(new CustomerDialogButtonsListener(activity, this));

            // The label and tag name the mode a press would switch to. A customer with
            // isWithoutCustomerDiscount false gets the "without" text and WITHOUT tag; a customer
            // with it true gets the "with" text and WITH tag.
            if (!selectedCustomer.isWithoutCustomerDiscount()) {
                String discountModeButtonText = StringsUtil.getStringFromResource(activity,
                        R.string.customer_discount_mode_without);
                this.customerDiscountModeButton.setText(discountModeButtonText);
                this.customerDiscountModeButton.setTag(Constants.CONTROL_CUSTOMER_WITHOUT_DISCOUNT_BOTTON_TAG);
            } else {
                String discountModeButtonText2 = StringsUtil.getStringFromResource(activity,
                        R.string.customer_discount_mode_with);
                this.customerDiscountModeButton.setText(discountModeButtonText2);
                this.customerDiscountModeButton.setTag(Constants.CONTROL_CUSTOMER_WITH_DISCOUNT_BOTTON_TAG);
            }
        }

    }

    /**
     * Show customer info in the form field.
     */
    public void showCustomerInfo() {
        // The customer_info format receives eight arguments in this order: number, name, firma,
        // street, zip code, city, last date string and discount. The resource's placeholders must
        // match that order.
        if (selectedCustomer != null) {
            String customerInfo = StringsUtil.getStringFromResource(activity, R.string.customer_info);

            float customerDiscount = selectedCustomer.getCustomerDiscount();

            // A customer switched to "without discount" shows 0 instead of the stored value, so a
            // stored discount of 10 is displayed as 0. The Customer object itself keeps 10.
            if (selectedCustomer.isWithoutCustomerDiscount()) {
                // Zu diesem Kunden gibt es keine Rabatte, wenn er explizit den
                // DiscountModusButton gestartet hat
                customerDiscount = (float) 0;
            }

            foundCustomerBox.setText(String.format(customerInfo, selectedCustomer.getCustomerNumber(),
                    selectedCustomer.getCustomerName(), selectedCustomer.getCustomerFirma(),
                    selectedCustomer.getCustomerStreet(), selectedCustomer.getCustomerZipCode(),
                    selectedCustomer.getCustomerCity(), selectedCustomer.getLastDateString(), customerDiscount));
        } else {
            // Clears any earlier customer's text when the selection was removed.
            foundCustomerBox.setText("");
        }

        // Re-syncs the delete and discount-mode buttons with the current selectedCustomer after
        // every refresh.
        initControlButtons();

    }

}
