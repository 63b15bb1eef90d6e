/*
 * Shows actions for the order item currently selected in MainActivity: delete, place, product
 * addition and repeat, plus cancel. onCreateDialog inflates the form, wires cancel, then calls
 * showFunctionsDialogControlButtons. That method tags the four action buttons and gives each a
 * ControlButtonsListener bound to the activity and this dialog. Last, setControllButtonsVisibility
 * reads the logged user and the selected item from the activity and may take the delete listener
 * away again, so it must run after the listeners are assigned.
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
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.listener.ControlButtonsListener;

@SuppressLint({"ValidFragment", "NewApi"})
public class SelectedOrderItemDialog extends BaseDialog {

    private static final String LOG_TAG = "SelectedOrderItemDialog";


    View selectedOrderItemDialogForm= null;

    // cancel-/no Button
    Button cancelNoButton = null;

    public Button controlDeleteButton = null;
    public Button controlPlaceButton = null;
    public Button productAdditionButton = null;
    public Button controlRepeatProductButton = null;

    // Source of the session's logged user and of selectedOrderItem, both read while the buttons
    // are set up.
    private MainActivity activity = null;

    @SuppressLint("ValidFragment")
    public SelectedOrderItemDialog(MainActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Get the layout inflater
        LayoutInflater inflater = activity.getLayoutInflater();
        selectedOrderItemDialogForm = inflater.inflate(getLayoutResourceID(activity, R.layout.selected_order_item_dialog), null);

        cancelNoButton = findButtonById(selectedOrderItemDialogForm, R.id.selectedOrderItemForm_cancelNoButton);

        // Closes the dialog on finger lift. Returning false lets the button process the touch
        // itself as well.
        cancelNoButton.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent m) {
                if(m.getAction()==MotionEvent.ACTION_UP) {
                    SelectedOrderItemDialog.this.dismiss();
                }
                return false;
            }
        });

        showFunctionsDialogControlButtons();

        builder.setView(selectedOrderItemDialogForm);

        return builder.create();
    }



    private void showFunctionsDialogControlButtons(){
        controlDeleteButton = findButtonById(selectedOrderItemDialogForm, R.id.selectedOrderItemForm_controlDeleteButton);
        controlPlaceButton = findButtonById(selectedOrderItemDialogForm, R.id.selectedOrderItemForm_controlPlaceButton);
        productAdditionButton = findButtonById(selectedOrderItemDialogForm, R.id.selectedOrderItemForm_productAdditionButton);
        controlRepeatProductButton = findButtonById(selectedOrderItemDialogForm, R.id.selectedOrderItemForm_controlRepeatProductButton);

        // All four buttons get the same listener class built the same way, so these four distinct
        // tag constants are what tell the buttons apart.
        controlDeleteButton.setTag(Constants.CONTROL_PRODUCTDELETE_BOTTON_TAG);
        controlPlaceButton.setTag(Constants.CONTROL_PLACE_BOTTON_TAG);
        productAdditionButton.setTag(Constants.CONTROL_PRODUCT_ADDITION_BOTTON_TAG);
        controlRepeatProductButton.setTag(Constants.CONTROL_REPEAT_PRODUCT_BOTTON_TAG);

        controlDeleteButton.setOnTouchListener(new ControlButtonsListener(activity, this));
        controlPlaceButton.setOnTouchListener(new ControlButtonsListener(activity, this));
        productAdditionButton.setOnTouchListener(new ControlButtonsListener(activity, this));
        controlRepeatProductButton.setOnTouchListener(new ControlButtonsListener(activity, this));

        setControllButtonsVisibility();
    }


    // Delete stays usable unless a logged user and a selected item are both present and the user
    // lacks the permission that fits the item. When isSaldo() is false, the SOFORT_STORNO setting
    // is checked; when it is true, the STORNO setting is checked. Example: a saldo item with a
    // user whose STORNO setting is false gives a disabled delete button. With no logged user or no
    // selected item, nothing changes.
    private void setControllButtonsVisibility(){
        User loggedUser = activity.activitysSession.getLoggedUser();
        OrderItem selectedOrderItem = activity.selectedOrderItem;

        if( (loggedUser != null) && (selectedOrderItem != null) &&
                (!selectedOrderItem.isSaldo()) &&
                (!loggedUser.getUserSetting(Constants.USER_SETTINGS_ARRAY_SOFORT_STORNO_INDEX)) ){
            // Removing the listener as well as disabling the button means a touch on it no longer
            // reaches ControlButtonsListener.
            controlDeleteButton.setOnTouchListener(null);
            controlDeleteButton.setEnabled(false);
        }

        if( (loggedUser != null) && (selectedOrderItem != null) &&
                (selectedOrderItem.isSaldo()) &&
                (!loggedUser.getUserSetting(Constants.USER_SETTINGS_ARRAY_STORNO_INDEX)) ){
            controlDeleteButton.setOnTouchListener(null);
            controlDeleteButton.setEnabled(false);
        }
    }


}
