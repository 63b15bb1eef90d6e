/*
 * Builds the function menu shown over the main activity. onCreateDialog inflates the layout and
 * wires a cancel button that closes the dialog. It then looks up fourteen function buttons, tags
 * each with its Constants value, and gives each its own FunctionsDialogButtonsListener bound to
 * the activity and this dialog. After that, two passes decide what is offered:
 * setControllButtonsVisibility applies the table's content, the logged-in user's settings and the
 * Config switches, and setControlButtonsLizenzVisibility applies the licence result. Both passes
 * only ever disable or hide, so a button switched off by one stays off whatever the other decides.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.listener.FunctionsDialogButtonsListener;
import de.meltadex.gastronetterminal.modul.CheckModul;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemModul;
import de.meltadex.gastronetterminal.util.DateUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Vector;

@SuppressLint({"ValidFragment","NewApi"})
public class FunctionsDialog extends BaseDialog {

    // logging
    private static final String LOG_TAG = "FunctionsDialog";
    private static boolean PRINT_LOG = true;

    Button cancelNoButton;

    // Root of the inflated layout; every button lookup in showFunctionsDialogControlButtons
    // searches inside it, so it must be assigned before that method runs.
    View functionsDialogForm;

    // Public so code outside the dialog can reach the buttons; each is assigned in
    // showFunctionsDialogControlButtons and stays null until onCreateDialog has run.
    public Button usersXPaymentButton;
    public Button controlPrintLastBonButton;
    public Button productsZersplitButton;
    public Button orderItemsSplitButton;
    public Button controlOtherFoodsButton;
    public Button controlTemporaryBonButton;
    public Button controlPaymentButton;
    public Button controlTableRebookButton;
    public Button synchronizeTablesButton;
    public Button lizenzManagerButton;
    public Button searchBonButton;
    public Button controlMoneyInputButton;
    public Button controlMoneyOutputButton;
    public Button controlSystemInfoButton;

    // Host activity from the constructor; it supplies the layout inflater, the session holding the
    // selected table and logged-in user, and the context passed to the listeners and the licence
    // checks.
    private MainActivity activity;

    @SuppressLint("ValidFragment")
    public FunctionsDialog(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Inflated with no parent and then set as the builder's whole view; the builder gets no
        // title or buttons of its own, so every control comes from this layout.
        functionsDialogForm = activity.getLayoutInflater().inflate(
                getLayoutResourceID(activity, R.layout.functions_dialog), null);

        cancelNoButton = findButtonById(functionsDialogForm, R.id.functionsDialogForm_cancelNoButton);

        // Closes the dialog when the finger lifts (ACTION_UP); down and move events fall to the
        // default branch and do nothing.
        cancelNoButton.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_UP: {
                        FunctionsDialog.this.dismiss();
                    }
                    break;

                    default: {
                    }
                    break;
                }

                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs after the dismiss.
                return false;
            }

        });

        // Must follow the inflate above, since every lookup it makes searches functionsDialogForm.
        showFunctionsDialogControlButtons();

        builder.setView(functionsDialogForm);

        return builder.create();
    }

    // Binds the fourteen function buttons, then narrows them with the two visibility passes; the
    // passes come last because they read the fields assigned here.
    private void showFunctionsDialogControlButtons() {

        usersXPaymentButton = findButtonById(functionsDialogForm, R.id.functionsDialogForm_usersXPaymentButton);
        controlPrintLastBonButton = findButtonById(functionsDialogForm, R.id.functionsDialogForm_controlPrintLastBonButton);
        productsZersplitButton = findButtonById(functionsDialogForm, R.id.functionsDialogForm_productsZersplitButton);
        orderItemsSplitButton = findButtonById(functionsDialogForm, R.id.functionsDialogForm_splitButton);
        controlOtherFoodsButton = findButtonById(functionsDialogForm, R.id.functionsDialogForm_controlOtherFoodsButton);
        controlTemporaryBonButton = findButtonById(functionsDialogForm, R.id.functionsDialogForm_controlTemporaryBonButton);
        controlPaymentButton = findButtonById(functionsDialogForm, R.id.functionsDialogForm_controlPaymentButton);
        controlTableRebookButton = findButtonById(functionsDialogForm, R.id.functionsDialogForm_tableRebookButton);
        synchronizeTablesButton = findButtonById(functionsDialogForm, R.id.functionsDialogForm_synchronizeTablesButton);
        searchBonButton = findButtonById(functionsDialogForm, R.id.functionsDialogForm_searchBonButton);
        lizenzManagerButton = findButtonById(functionsDialogForm, R.id.functionsDialogForm_lizenzManagerButton);
        controlMoneyInputButton = findButtonById(functionsDialogForm, R.id.functionsDialogForm_controlMoneyInputButton);
        controlMoneyOutputButton = findButtonById(functionsDialogForm, R.id.functionsDialogForm_controlMoneyOutputButton);
        controlSystemInfoButton = findButtonById(functionsDialogForm, R.id.functionsDialogForm_controlSystemInfoButton);

        // Every button gets the same listener class, so these tags are what distinguishes one
        // button from another.
        usersXPaymentButton.setTag(Constants.CONTROL_XPAYMENT_BOTTON_TAG);
        controlPrintLastBonButton.setTag(Constants.CONTROL_PRINT_LASTBON_BOTTON_TAG);
        productsZersplitButton.setTag(Constants.CONTROL_PRODUCTS_ZERSPLIT_BOTTON_TAG);
        orderItemsSplitButton.setTag(Constants.CONTROL_SPLIT_BOTTON_TAG);
        controlOtherFoodsButton.setTag(Constants.CONTROL_OTHER_PRODUCTS_BOTTON_TAG);
        controlTemporaryBonButton.setTag(Constants.CONTROL_TEMPORARY_BON_BUTTON_TAG);
        controlPaymentButton.setTag(Constants.CONTROL_PAYMENT_BUTTON_TAG);
        controlTableRebookButton.setTag(Constants.CONTROL_TABLE_REBOOK_BUTTON_TAG);
        synchronizeTablesButton.setTag(Constants.CONTROL_SYNCHRONIZE_ORDER_ITEMS_BOTTON_TAG);
        lizenzManagerButton.setTag(Constants.CONTROL_LIZENZES_MANAGER_BUTTON_TAG);
        searchBonButton.setTag(Constants.CONTROL_SEARCH_BON_BOTTON_TAG);
        controlMoneyInputButton.setTag(Constants.CONTROL_MONEY_INPUT_BOTTON_TAG);
        controlMoneyOutputButton.setTag(Constants.CONTROL_MONEY_OUTPUT_BOTTON_TAG);
        controlSystemInfoButton.setTag(Constants.CONTROL_SYSTEMINFO_BOTTON_TAG);

        // Each button gets a separate listener instance, and each instance holds the activity and
        // this dialog.
        usersXPaymentButton.setOnTouchListener(new FunctionsDialogButtonsListener(activity, this));
        controlPrintLastBonButton.setOnTouchListener(new FunctionsDialogButtonsListener(activity, this));
        productsZersplitButton.setOnTouchListener(new FunctionsDialogButtonsListener(activity, this));
        orderItemsSplitButton.setOnTouchListener(new FunctionsDialogButtonsListener(activity, this));
        controlOtherFoodsButton.setOnTouchListener(new FunctionsDialogButtonsListener(activity, this));
        controlTemporaryBonButton.setOnTouchListener(new FunctionsDialogButtonsListener(activity, this));
        controlPaymentButton.setOnTouchListener(new FunctionsDialogButtonsListener(activity, this));
        controlTableRebookButton.setOnTouchListener(new FunctionsDialogButtonsListener(activity, this));
        synchronizeTablesButton.setOnTouchListener(new FunctionsDialogButtonsListener(activity, this));
        lizenzManagerButton.setOnTouchListener(new FunctionsDialogButtonsListener(activity, this));
        searchBonButton.setOnTouchListener(new FunctionsDialogButtonsListener(activity, this));
        controlMoneyInputButton.setOnTouchListener(new FunctionsDialogButtonsListener(activity, this));
        controlMoneyOutputButton.setOnTouchListener(new FunctionsDialogButtonsListener(activity, this));
        controlSystemInfoButton.setOnTouchListener(new FunctionsDialogButtonsListener(activity, this));

        setControllButtonsVisibility();

        // The licence pass runs second and may also raise an alert, which the first pass never
        // does.
        setControlButtonsLizenzVisibility();
    }

    // Runs several independent checks in sequence; a button keeps its layout state unless some
    // check turns it off. Example: with USE_NO_BON_FUNCTION false and a user whose invoice setting
    // is true but whose money-in/out setting is false, the user checks hide only the two money
    // buttons.
    private void setControllButtonsVisibility() {
        // Fetches the saldo order items of the currently selected table; a null or empty result
        // greys out payment, split and rebook but leaves them visible, unlike the checks below,
        // which also hide.
        Vector<CompositeOrderItem> orderItems = CompositeOrderItemModul.getAllCompositeSaldoOrderItemsByTableID(activity.activitysSession.getSelectedLevelDetailId());
        if (orderItems == null || orderItems.size() == 0) {
            controlPaymentButton.setEnabled(false);
            orderItemsSplitButton.setEnabled(false);
            controlTableRebookButton.setEnabled(false);
        }

        // With no logged-in user, every user-setting check below is skipped, so only the Config
        // and Constants checks can hide buttons.
        User loggedUser = activity.activitysSession.getLoggedUser();
        // True either when the logged-in user lacks the invoice setting or when
        // Config.USE_NO_BON_FUNCTION is set, the latter even with no user; it hides the seven
        // payment, receipt and cash-movement buttons.
        if ((loggedUser != null && loggedUser.getUserSetting(Constants.USER_SETTINGS_ARRAY_MAKE_INVOICE_INDEX) == false) || Config.USE_NO_BON_FUNCTION) {
            orderItemsSplitButton.setEnabled(false);
            orderItemsSplitButton.setVisibility(View.INVISIBLE);

            controlPaymentButton.setEnabled(false);
            controlPaymentButton.setVisibility(View.INVISIBLE);

            usersXPaymentButton.setEnabled(false);
            usersXPaymentButton.setVisibility(View.INVISIBLE);

            searchBonButton.setEnabled(false);
            searchBonButton.setVisibility(View.INVISIBLE);

            controlMoneyInputButton.setEnabled(false);
            controlMoneyInputButton.setVisibility(View.INVISIBLE);

            controlMoneyOutputButton.setEnabled(false);
            controlMoneyOutputButton.setVisibility(View.INVISIBLE);

            controlPrintLastBonButton.setEnabled(false);
            controlPrintLastBonButton.setVisibility(View.INVISIBLE);
        }

        // Separate from the block above, so a user who may invoice can still lose just the two
        // money buttons.
        if (loggedUser != null && loggedUser.getUserSetting(Constants.USER_SETTINGS_ARRAY_MONEY_INPUT_OUTPUT_INDEX) == false) {
            controlMoneyInputButton.setEnabled(false);
            controlMoneyInputButton.setVisibility(View.INVISIBLE);

            controlMoneyOutputButton.setEnabled(false);
            controlMoneyOutputButton.setVisibility(View.INVISIBLE);
        }

        if (loggedUser != null && loggedUser.getUserSetting(Constants.USER_SETTINGS_ARRAY_MAKE_SPLIT_INDEX) == false) {
            orderItemsSplitButton.setEnabled(false);
            orderItemsSplitButton.setVisibility(View.INVISIBLE);
        }

        // The rebook setting also controls the temporary receipt button, not only table rebook.
        if (loggedUser != null && loggedUser.getUserSetting(Constants.USER_SETTINGS_ARRAY_MAKE_REBOOK_INDEX) == false) {
            controlTableRebookButton.setEnabled(false);
            controlTableRebookButton.setVisibility(View.INVISIBLE);

            controlTemporaryBonButton.setEnabled(false);
            controlTemporaryBonButton.setVisibility(View.INVISIBLE);
        }

        // Hides the temporary receipt button whatever the user's settings are.
        if (Config.DISABLE_TEMP_RECEIPT) {
            controlTemporaryBonButton.setEnabled(false);
            controlTemporaryBonButton.setVisibility(View.INVISIBLE);
        }

        if (Config.DISABLE_SPLIT_PRODUCT_COUNT) {
            productsZersplitButton.setEnabled(false);
            productsZersplitButton.setVisibility(View.INVISIBLE);
        }

        // With no last terminal receipt stored in this static Constants field, the reprint button
        // is hidden, even for users allowed to invoice.
        if (Constants.LAST_TERMINAL_BON == null) {
            controlPrintLastBonButton.setEnabled(false);
            controlPrintLastBonButton.setVisibility(View.INVISIBLE);
        }
    }

    // Public, so it can be called again from outside, but it only hides buttons and never restores
    // them, and each call that finds no valid licence outside the trial raises the alert again.
    public void setControlButtonsLizenzVisibility() {
        boolean lizenzValid = false;
        User loggedUser = activity.activitysSession.getLoggedUser();
        // The new check is consulted only when the old one fails; if the old one passes, the new
        // one is never run.
        boolean lizenzOldValid = CheckModul.checkSoftwareLizenzOld(activity);
        if( !lizenzOldValid ){
            lizenzValid = CheckModul.checkSoftwareLizenzNew(activity);
        }else{
            lizenzValid = lizenzOldValid;
        }
        // A running trial period counts as valid even with no licence.
        if (DateUtils.isTrialPeriod() || true == lizenzValid) {
            // Lizenz ist in Ordnung

        } else {

            // Hides seven buttons; the licence manager, X payment, print last receipt, search
            // receipt, money in/out and system info buttons are left alone, so the licence manager
            // stays reachable.
            orderItemsSplitButton.setEnabled(false);
            orderItemsSplitButton.setVisibility(View.INVISIBLE);

            controlPaymentButton.setEnabled(false);
            controlPaymentButton.setVisibility(View.INVISIBLE);

            productsZersplitButton.setEnabled(false);
            productsZersplitButton.setVisibility(View.INVISIBLE);

            controlOtherFoodsButton.setEnabled(false);
            controlOtherFoodsButton.setVisibility(View.INVISIBLE);

            controlTemporaryBonButton.setEnabled(false);
            controlTemporaryBonButton.setVisibility(View.INVISIBLE);

            controlTableRebookButton.setEnabled(false);
            controlTableRebookButton.setVisibility(View.INVISIBLE);

            synchronizeTablesButton.setEnabled(false);
            synchronizeTablesButton.setVisibility(View.INVISIBLE);

            // The alert appears every time the dialog is built while there is no valid licence and
            // the trial period has ended.
            StringsUtil.showAlertMessageFromResource(activity, R.string.no_lizenz_and_trial_periode_expired);

        }
    }

}
