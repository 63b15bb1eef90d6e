/*
 * When the user picks a predefined reason from the void dialog's spinner, copies it into the
 * reason text field and moves the cursor to the end of the text.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.dialogs.SaldoStornoDialog;

@SuppressLint("NewApi")
public class SaldoStornoDialog_StornoGroundSpinnerListener implements
		AdapterView.OnItemSelectedListener {

	private static final String LOG_TAG = "ControlButtonsListener";

	public MainActivity activity;

	public SaldoStornoDialog parentDialog;

	// ---------------------------------
	// "Конструктор"

	public SaldoStornoDialog_StornoGroundSpinnerListener(MainActivity activity,
			SaldoStornoDialog parentDialog) {

		this.activity = activity;
		this.parentDialog = parentDialog;

	} // constructor

	@Override
	public void onItemSelected(final AdapterView<?> parent, View view,
			int position, long id) {


		try {

			// The first entry of the resource array stands for "no reason" and empties the field.
			// Any other entry gets a trailing space, so the user can keep typing after it.
			// Exceptions are ignored, which leaves the field unchanged.
			String[] stringArray = activity.getResources().getStringArray(
					R.array.default_stornoground_array);

			String selectedGround = parentDialog.defaultStronoGroundList.getSelectedItem()
					.toString();

			// Первый элемент списка означает пустое основание
			if (selectedGround.equals(stringArray[0]))
				selectedGround = "";
			else
				selectedGround = selectedGround + " ";

			parentDialog.saldoStronoGround.setText(selectedGround);

			parentDialog.saldoStronoGround
					.setSelection(selectedGround.length());


		} catch (Exception e1) {

		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}



}
