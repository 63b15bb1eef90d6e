/*
 * Builds a dialog with three choice buttons (kitchen, Theke and other) and a cancel button, all
 * from one inflated layout. onCreateDialog inflates the form into a field, wires cancel, then
 * calls showControlButtons. showControlButtons looks up the three buttons in that same form, so it
 * must run after inflation. Each choice button gets its own tag constant and its own listener
 * instance, built with the activity and this dialog, and that listener class handles what a choice
 * does.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Button;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.listener.SelectOtherProductsTypDialogButtonsListener;

@SuppressLint({"ValidFragment", "NewApi"})
public class SelectOtherProductsTypDialog extends BaseDialog {

    private static final String LOG_TAG = "SelectOtherProductsTypDialog";

    // Root of the inflated form. It stays null until onCreateDialog runs, and every button lookup
    // searches inside it.
    View selectOtherProductsTypDialogForm = null;

    // cancel-/no Button
    Button cancelNoButton = null;

    public Button controlKitchenDialogButton = null;
    public Button controlThekeDialogButton = null;
    public Button controlOtherDialogButton = null;

    // Host activity set by the constructor. It is the builder's context, the source of the layout
    // inflater and the context handed to each choice listener.
    private MainActivity activity = null;

    @SuppressLint("ValidFragment")
    public SelectOtherProductsTypDialog(MainActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Get the layout inflater
        LayoutInflater inflater = activity.getLayoutInflater();
        selectOtherProductsTypDialogForm = inflater.inflate(getLayoutResourceID(activity, R.layout.select_other_products_typ_dialog), null);

        cancelNoButton = findButtonById(selectOtherProductsTypDialogForm, R.id.selectOtherProductsTypForm_cancelNoButton);

        // Dismisses only on ACTION_UP, so the dialog closes when the finger lifts. Returning false
        // leaves the event unconsumed, so the button's own touch handling still runs.
        cancelNoButton.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent m) {
                if(m.getAction()==MotionEvent.ACTION_UP) {
                    SelectOtherProductsTypDialog.this.dismiss();
                }
                return false;
            }
        });

        showControlButtons();

        builder.setView(selectOtherProductsTypDialogForm);

        return builder.create();
    }


    private void showControlButtons(){
        controlKitchenDialogButton = findButtonById(selectOtherProductsTypDialogForm, R.id.selectOtherProductsTypForm_controlKitchenDialogButton);
        controlThekeDialogButton = findButtonById(selectOtherProductsTypDialogForm, R.id.selectOtherProductsTypForm_controlThekeDialogButton);
        controlOtherDialogButton = findButtonById(selectOtherProductsTypDialogForm, R.id.selectOtherProductsTypForm_controlOtherDialogButton);

        // The three listeners are built the same way, so these tags are the per-button values that
        // mark which of the three views was touched.
        controlKitchenDialogButton.setTag(Constants.CONTROL_OTHER_KITCHEN_DIALOG_BOTTON_TAG);
        controlThekeDialogButton.setTag(Constants.CONTROL_OTHER_THEKE_DIALOG_BOTTON_TAG);
        controlOtherDialogButton.setTag(Constants.CONTROL_OTHER_DIALOG_BOTTON_TAG);

        controlKitchenDialogButton.setOnTouchListener(new SelectOtherProductsTypDialogButtonsListener(activity, this));
        controlThekeDialogButton.setOnTouchListener(new SelectOtherProductsTypDialogButtonsListener(activity, this));
        controlOtherDialogButton.setOnTouchListener(new SelectOtherProductsTypDialogButtonsListener(activity, this));

        setControllButtonsVisibility();
    }


    private void setControllButtonsVisibility(){

    }



}
