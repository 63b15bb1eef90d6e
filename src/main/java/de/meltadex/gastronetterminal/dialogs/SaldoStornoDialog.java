/*
 * Builds a form with a free text field, a spinner filled from a string-array resource, and OK and
 * cancel buttons. onCreateDialog inflates the layout first; initInputElements, showControlButtons
 * and showDefaultStronoGroundList then each look up their views inside that inflated form, so none
 * of them can run before it. The button and spinner listeners are given the activity and this
 * dialog, whose public fields hold the views.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.listener.SaldoStornoDialogButtonsListener;
import de.meltadex.gastronetterminal.listener.SaldoStornoDialog_StornoGroundSpinnerListener;

@SuppressLint({ "ValidFragment", "NewApi" })
public class SaldoStornoDialog extends BaseDialog {

	private static final String LOG_TAG = "PlaceDialog";
	private MainActivity activity;

	// Inflated root of the form; every find call in this class searches inside it.
	View saldoStornoDialogForm;

	public EditText saldoStronoGround;

	public Spinner defaultStronoGroundList;

	public Button okButton;
	public Button cancelButton;

	@SuppressLint("ValidFragment")
	public SaldoStornoDialog(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		LayoutInflater inflater = activity.getLayoutInflater();

		// VIEW OF FORM:
		saldoStornoDialogForm = inflater.inflate(getLayoutResourceID(activity,
				R.layout.saldo_storno_dialog), null);

		// These three calls depend on saldoStornoDialogForm having been inflated on the line
		// above.
		initInputElements();
		showControlButtons();
		showDefaultStronoGroundList();

		builder.setView(saldoStornoDialogForm);
		return builder.create();
	}

	public void initInputElements() {
		saldoStronoGround = findEditTextById(saldoStornoDialogForm,
				R.id.saldoStornoDialogForm_saldoStornoGround);
	}

	public void showControlButtons() {
		okButton = findButtonById(saldoStornoDialogForm,
				R.id.saldoStornoDialogForm_controlOKButton);
		// Both control buttons get the same listener class; the OK and NO tags are what tell them
		// apart.
		okButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		okButton.setOnTouchListener(new SaldoStornoDialogButtonsListener(
				activity, this));
		cancelButton = findButtonById(saldoStornoDialogForm,
				R.id.saldoStornoDialogForm_controlNOButton);
		cancelButton.setTag(Constants.KEYBOARD_NO_BOTTON_TAG);
		cancelButton.setOnTouchListener(new SaldoStornoDialogButtonsListener(
				activity, this));
	}

	public void showDefaultStronoGroundList() {
		defaultStronoGroundList = findSpinnerById(saldoStornoDialogForm,
				R.id.saldoStornoDialogForm_defaultStornoGroundList);

		// getResources is the fragment's own method and needs the dialog to be attached, which
		// holds while onCreateDialog runs.
		String[] stronoGroundSpinnerArray = getResources().getStringArray(
				R.array.default_stornoground_array);
		// The same item layout is used for the closed spinner and for its dropdown rows.
		int layoutResourceID = getLayoutResourceID(activity,
				R.layout.areas_spinner_dropdown_item);
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				activity.getApplicationContext(), layoutResourceID,
				stronoGroundSpinnerArray);
		spinnerArrayAdapter.setDropDownViewResource(layoutResourceID);
		defaultStronoGroundList.setAdapter(spinnerArrayAdapter);
		// The listener is set after the adapter; an Android spinner reports an initial selection
		// once laid out, so the listener can be called for the first entry without a user touch.
		defaultStronoGroundList
				.setOnItemSelectedListener(new SaldoStornoDialog_StornoGroundSpinnerListener(
						activity, this));
	}

}
