/*
 * Lets the user pick the active place number from a spinner and stores it in the activity's form
 * values. initInputElements fills the spinner with 51 entries, and showControlButtons wires OK and
 * cancel. Both read the inflated form field, so they must follow inflation in onCreateDialog. OK
 * turns the selected text back into a number, writes it to
 * activity.formValues.selectedPlaceNumber, asks the activity to refresh its user info box and
 * closes the dialog.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

@SuppressLint({"ValidFragment", "NewApi"})
public class SetAktivePlaceDialog extends BaseDialog {

    private static final String LOG_TAG = "PlaceDialog";

    View setAktivePlaceDialogForm = null;

    public Spinner orderItemPlace = null;

    public Button okButton = null;
    public Button cancelButton = null;

    private MainActivity activity = null;

    @SuppressLint("ValidFragment")
    public SetAktivePlaceDialog(MainActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Get the layout inflater
        LayoutInflater inflater = activity.getLayoutInflater();
        setAktivePlaceDialogForm = inflater.inflate(getLayoutResourceID(activity, R.layout.set_aktive_place_dialog), null);

        initInputElements();
        showControlButtons();

        builder.setView(setAktivePlaceDialogForm);

        return builder.create();
    }



    public void initInputElements(){
        orderItemPlace = findSpinnerById(setAktivePlaceDialogForm, R.id.setAktivePlaceDialogForm_orderItemPlace);

        // Entry 0 is the localized table-total note, and entries 1 to 50 are the strings "1" to
        // "50". So the spinner position equals the place number, except that position 0 shows the
        // note.
        String[] placeArray = new String[51];
        placeArray[0] = StringsUtil.getStringFromResource(activity, R.string.place_note_table_total);
        for(int index = 1; index < 51; index++){
            placeArray[index] = "" + index;
        }
        int dropdownItemLayoutId = getLayoutResourceID(activity, R.layout.areas_spinner_dropdown_item);
        // The same item layout serves both the closed spinner and its drop-down rows.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity.getApplicationContext(), dropdownItemLayoutId, placeArray);
        spinnerArrayAdapter.setDropDownViewResource(dropdownItemLayoutId);
        orderItemPlace.setAdapter(spinnerArrayAdapter);

    }

    public void showControlButtons(){
        okButton = findButtonById(setAktivePlaceDialogForm, R.id.setAktivePlaceDialogForm_controlOKButton);

        okButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);

        okButton.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent m) {

                if(m.getAction()==MotionEvent.ACTION_UP) {
                    // The selection is read as text and compared with a freshly loaded note
                    // string, not checked by position. Example: choosing "12" parses to 12 and is
                    // stored. Choosing the note entry matches the string and becomes 0. Any
                    // negative parse result is also mapped to 0.
                    String placeNumber = orderItemPlace.getSelectedItem().toString();
                    String note = StringsUtil.getStringFromResource(activity, R.string.place_note_table_total);

                    int tempSelectedPlaceNumber = ParserUtils.getIntFromString(placeNumber);
                    if( (placeNumber.equals(note)) || (tempSelectedPlaceNumber < 0)) {
                        tempSelectedPlaceNumber = 0;
                    }

                    if(tempSelectedPlaceNumber >= 0) {
                        activity.formValues.selectedPlaceNumber = tempSelectedPlaceNumber;

                        // Called after the new number is stored, so the refreshed view sees the
                        // updated value.
                        activity.showBoxUserInfoView();

                        SetAktivePlaceDialog.this.dismiss();
                    }

                }
                return false;
            }
        });

        cancelButton = findButtonById(setAktivePlaceDialogForm, R.id.setAktivePlaceDialogForm_controlNOButton);

        cancelButton.setTag(Constants.KEYBOARD_NO_BOTTON_TAG);

        // Cancel dismisses without touching formValues, which leaves the previous place number in
        // effect.
        cancelButton.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent m) {
                if(m.getAction()==MotionEvent.ACTION_UP) {
                    SetAktivePlaceDialog.this.dismiss();
                }
                return false;
            }
        });

    }



}
