/*
 * Shows a confirmation dialog for cancelling the current order. The No button only dismisses the
 * dialog. The OK button removes all order items through OrderItemsModul, refreshes the activity's
 * total display, and then dismisses the dialog. Both handlers act on the finger lifting and return
 * false so normal button handling continues.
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
import de.meltadex.gastronetterminal.listener.ControlButtonsListener;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;

@SuppressLint({"ValidFragment", "NewApi"})
public class CancelDialog extends BaseDialog {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = "CancelDialog";

    private MainActivity activity;
    ControlButtonsListener bottonListener;


    @SuppressLint("ValidFragment")
    public CancelDialog(MainActivity activity) {
        super();

        this.activity = activity;
        this.bottonListener = bottonListener;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder cancelDialog = new AlertDialog.Builder(activity);

        int layout_ID;
        int layoutFormParameterID = R.layout.cancel_dialog;
        // Prefers a variant of cancel_dialog with the configured prefix when one exists.
        layout_ID = getLayoutResourceID(activity, layoutFormParameterID);

        View dialogForm = activity.getLayoutInflater().inflate(layout_ID, null);

        int id = R.id.cancelDialogForm_cancelOKButton;
        Button cancelOKButton = findButtonById(dialogForm, id);

        id = R.id.cancelDialogForm_cancelNoButton;
        Button cancelNoButton = findButtonById(dialogForm, id);
        cancelNoButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_UP) {

                    dismiss();
                }
                return false;
            }
        });

        cancelOKButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // doCancel runs before dismiss, so the removal and refresh happen while the
                    // dialog is still showing.
                    doCancel();
                    dismiss();
                }
                return false;
            }
        });

        cancelDialog.setView(dialogForm);

        AlertDialog alertCancelDialog = cancelDialog.create();
        return alertCancelDialog;
    }

    private void doCancel() {
        // Items are removed before the total is refreshed, so the displayed total reflects the
        // emptied order.
        OrderItemsModul.removeAllOrderItems(activity);
        activity.showOrderTotalInfo();
    }
}
