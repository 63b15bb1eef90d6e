/*
 * Builds the card-payment dialog for PaymentActivity. Two switches decide what it shows.
 * Config.ZVT_USE_TERMINAL picks the terminal message text and shows the start-transaction button
 * instead of OK. Constants.CONFIG_ONLY_EC_PAYMENT hides NO and forces OK visible. Every button is
 * tagged and gets its own PaymentECDialogControlButtonsListener bound to the activity and this
 * dialog.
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
import de.meltadex.gastronetterminal.PaymentActivity;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.listener.PaymentECDialogControlButtonsListener;
import de.meltadex.gastronetterminal.util.StringsUtil;

/**
 * Container for the EC payment dialog on the payment form.
 */
@SuppressLint({ "ValidFragment", "NewApi" })
public class ECPaymentDialog extends BaseDialog {

    private static final String LOG_TAG = ECPaymentDialog.class.getSimpleName();

    // Kept as a field so showControlButtons can find its buttons in it; it is null until
    // onCreateDialog has inflated it.
    View ecPaymentDialogForm;

    public Button startECTransactionButton;

    public Button ecOKButton;
    public Button ecNoButton;

    public TextView messageBox;

    private PaymentActivity activity;

    @SuppressLint("ValidFragment")
    public ECPaymentDialog(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();

        this.ecPaymentDialogForm = inflater.inflate(getLayoutResourceID(activity, R.layout.ec_payment_dialog), null);

        this.messageBox = findTextViewById(ecPaymentDialogForm, R.id.ecPaymentDialogForm_messageBox);

        String ecDialogMessage = StringsUtil.getStringFromResource(activity, R.string.ec_payment_dialog_name);

        // The terminal message replaces the default one; the default is read first either way.
        if (Config.ZVT_USE_TERMINAL) {
            ecDialogMessage = StringsUtil.getStringFromResource(activity, R.string.ec_payment_dialog_with_zwt_name);
        }

        messageBox.setText(ecDialogMessage);

        // This must follow the inflate above, since showControlButtons searches
        // ecPaymentDialogForm.
        showControlButtons();

        builder.setView(ecPaymentDialogForm);

        return builder.create();
    }

    public void showControlButtons() {

        this.startECTransactionButton = findButtonById(ecPaymentDialogForm,
                R.id.ecPaymentDialogForm_startECTransactionButton);

        this.ecOKButton = findButtonById(ecPaymentDialogForm, R.id.ecPaymentDialogForm_ecOKButton);

        this.ecNoButton = findButtonById(ecPaymentDialogForm, R.id.ecPaymentDialogForm_ecNoButton);

        this.ecNoButton.setTag(Constants.KEYBOARD_NO_BOTTON_TAG);
        this.ecNoButton.setOnTouchListener(new PaymentECDialogControlButtonsListener(activity, this));

        this.ecOKButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
        this.ecOKButton.setOnTouchListener(new PaymentECDialogControlButtonsListener(activity, this));

        this.startECTransactionButton.setTag(Constants.CONTROL_PAYMENT_EC_CARD_ZVT_BUTTON_TAG);
        this.startECTransactionButton.setOnTouchListener(new PaymentECDialogControlButtonsListener(activity, this));

        // INVISIBLE hides a button but keeps its layout space, so the remaining buttons do not
        // shift.
        if (Config.ZVT_USE_TERMINAL) {
            this.ecOKButton.setVisibility(View.INVISIBLE);
        } else {
            this.startECTransactionButton.setVisibility(View.INVISIBLE);
        }

        // Applied after the terminal check, so it overrides it. With both switches true, OK is
        // first hidden and then shown again, leaving OK and start-transaction visible and NO
        // hidden.
        if (Constants.CONFIG_ONLY_EC_PAYMENT) {
            // Nur bargeldlose Bezahlung
            this.ecNoButton.setVisibility(View.INVISIBLE);
            this.ecOKButton.setVisibility(View.VISIBLE);
        }
    }
}
