/*
 * Builds the dialog for adding a product by PLU. onCreateDialog inflates the layout, preferring a
 * prefixed variant, and binds the message box, PLU and count fields. It then wires the buttons
 * through showControlButtons and places the window at x and y offsets read as text from the
 * layout. The OK, NO, course-key and additions buttons share AddProductByPLUButtonsListener, which
 * is given this dialog. The saldo button goes to ControlButtonsListener. The three course buttons
 * write a gang number into the activity's temporary order item, creating that item first if it is
 * null. showControlButtons depends on the form already being inflated.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.listener.AddProductByPLUButtonsListener;
import de.meltadex.gastronetterminal.listener.ControlButtonsListener;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

@SuppressLint({"ValidFragment", "NewApi"})
public class AddProductByPLUDialog extends BaseDialog {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = "AddProductByPLUDialog";
    private static final boolean PRINT_LOG = true;

    // Supplies the inflater and resources, and holds the shared newTemporaryOrderItem that the
    // course buttons modify.
    private MainActivity activity;

    // Null until onCreateDialog inflates it; every lookup in showControlButtons reads from this
    // view.
    private View addProductByPLUDialogForm;

    // Public fields; the button listeners created below receive this dialog instance.
    public TextView messageBox;

    public EditText productPLU;
    public EditText productCount;

    public Button formOKButton;
    public Button formNOButton;

    public Button printSaldoButton;

    public Button selectProductSGKAppetizer;
    public Button selectProductSGKMaincourse;
    public Button selectProductSGKDessert;

    public Button productSGKButton;
    public Button productAditions;


    @SuppressLint("ValidFragment")
    public AddProductByPLUDialog(MainActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        int layout_ID;
        int layoutFormParameterID = R.layout.search_products_by_plu_dialog;
        // Falls back to search_products_by_plu_dialog when no variant with the configured prefix
        // exists.
        layout_ID = getLayoutResourceID(activity, layoutFormParameterID);

        addProductByPLUDialogForm = activity.getLayoutInflater().inflate(layout_ID, null);

        int id;

        // messageBox:
        id = R.id.searchProductByPLUDialogForm_messageBox;
        // The BaseDialog finders do not return null: a missing widget comes back as an unattached
        // placeholder, so the calls below do not need null checks, but the placeholder never
        // appears on screen.
        messageBox = findTextViewById(addProductByPLUDialogForm, id);

        // productPLU
        id = R.id.searchProductByPLUDialogForm_productPLU;
        productPLU = findEditTextById(addProductByPLUDialogForm, id);

        // productCount
        id = R.id.searchProductByPLUDialogForm_productCount;
        productCount = findEditTextById(addProductByPLUDialogForm, id);

        // Das PLU-Feld fokussierbar machen:
        productPLU.setFocusable(true);

        // Called after the fields are bound and before setView, so all buttons are configured
        // before the dialog is built.
        showControlButtons();

        alertDialog.setView(addProductByPLUDialogForm);

        // Position:
        int x;
        int y;
        id = R.id.searchProductByPLUDialogForm_xPosition;
        // The offsets come from text in the inflated layout, so each layout variant carries its
        // own position; ParserUtils turns that text into an int.
        TextView messageTextView = findTextViewById(addProductByPLUDialogForm,id);
        if (messageTextView != null) {
            String messageString = messageTextView.getText().toString();
            x = ParserUtils.getIntFromString(messageString);
        } else {
            x = 1;
        }

        id = R.id.searchProductByPLUDialogForm_yPosition;
        messageTextView = findTextViewById(addProductByPLUDialogForm, id);
        if (messageTextView != null) {
            String messageString = messageTextView.getText().toString();
            y = ParserUtils.getIntFromString(messageString);
        } else {
            y = 1;
        }

        // The dialog is created first because setDialogPosition needs its Window.
        AlertDialog alertDialogWindow = alertDialog.create();

        alertDialogWindow = setDialogPosition(alertDialogWindow, x, y);
        return alertDialogWindow;
    }


    public void showControlButtons() {
        int id;
        String buttonName;

        // ... der OK-Button:
        id = R.id.searchProductByPLUDialogForm_OKButton;
        formOKButton = findButtonById(addProductByPLUDialogForm, id);
        buttonName = StringsUtil.getStringFromResource(activity, R.string.button_ok_name);
        formOKButton.setText(buttonName);
        formOKButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
        // Each button gets its own listener instance; for the buttons using
        // AddProductByPLUButtonsListener, only the tags set here differ.
        formOKButton.setOnTouchListener(new AddProductByPLUButtonsListener(activity, this));

        // ... der NO-Button:
        id = R.id.searchProductByPLUDialogForm_NOButton;
        formNOButton = findButtonById(addProductByPLUDialogForm, id);
        buttonName = StringsUtil.getStringFromResource(activity, R.string.button_cancel_name);
        formNOButton.setText(buttonName);
        formNOButton.setTag(Constants.KEYBOARD_NO_BOTTON_TAG);
        formNOButton.setOnTouchListener(new AddProductByPLUButtonsListener(activity, this));


        // ...der Saldo-Button:
        id = R.id.searchProductByPLUDialogForm_printSaldoButton;
        printSaldoButton = findButtonById(addProductByPLUDialogForm, id);
        printSaldoButton.setTag(Constants.CONTROL_SALDO_BOTTON_TAG);
        // This listener receives only the activity, not this dialog, so it cannot read the PLU or
        // count fields through it.
        printSaldoButton.setOnTouchListener(new ControlButtonsListener(activity));


        // Gangnummer-Auswahl:
        id = R.id.searchProductByPLUDialogForm_selectProductSGKAppetizer;
        selectProductSGKAppetizer = findButtonById(addProductByPLUDialogForm, id);
        selectProductSGKAppetizer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Acts only on the finger lifting. Returning false leaves the event unconsumed, so
                // the button's normal touch handling still runs.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Creates the temporary item lazily, so the course can be chosen before any
                    // product is entered.
                    if (activity.newTemporaryOrderItem == null) {
                        activity.newTemporaryOrderItem = new OrderItem();
                    }

                    activity.newTemporaryOrderItem.setGangNumber(Config.GANG_APPETIZER);

                }
                return false;
            }

        });

        id = R.id.searchProductByPLUDialogForm_selectProductSGKMaincourse;
        selectProductSGKMaincourse = findButtonById(addProductByPLUDialogForm, id);
        selectProductSGKMaincourse.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (activity.newTemporaryOrderItem == null) {
                        activity.newTemporaryOrderItem = new OrderItem();
                    }

                    // Same pattern as the appetizer button; only the gang constant differs.
                    activity.newTemporaryOrderItem.setGangNumber(Config.GANG_MAINCOURSE);

                }
                return false;
            }

        });

        id = R.id.searchProductByPLUDialogForm_selectProductSGKDessert;
        selectProductSGKDessert = findButtonById(addProductByPLUDialogForm, id);
        selectProductSGKDessert.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (activity.newTemporaryOrderItem == null) {
                        activity.newTemporaryOrderItem = new OrderItem();
                    }

                    // Same pattern again; the last course button pressed decides the gang number
                    // on the shared item.
                    activity.newTemporaryOrderItem.setGangNumber(Config.GANG_DESSERT);

                }
                return false;
            }

        });

        // ...der productSGKontrol-Button:
        id = R.id.searchProductByPLUDialogForm_productSGK;
        productSGKButton = findButtonById(addProductByPLUDialogForm, id);
        // The SGK button is tagged with the place-control tag and handled by the same listener
        // class as the OK and NO buttons.
        productSGKButton.setTag(Constants.CONTROL_PLACE_BOTTON_TAG);
        productSGKButton.setOnTouchListener(new AddProductByPLUButtonsListener(activity, this));

        // ...der productAditions-Button:
        id = R.id.searchProductByPLUDialogForm_productAditions;
        productAditions = findButtonById(addProductByPLUDialogForm, id);
        productAditions.setTag(Constants.CONTROL_PRODUCT_ADDITION_BOTTON_TAG);
        productAditions.setOnTouchListener(new AddProductByPLUButtonsListener(activity, this));

    }
}
