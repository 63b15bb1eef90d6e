/*
 * Offers two reprint actions. onCreateDialog inflates the layout and wires a cancel button that
 * dismisses the dialog when the finger lifts. It then tags the print-last-receipt and
 * print-business-receipt buttons with their Constants values and gives each its own
 * LastBonDialogButtonsListener holding the activity and this dialog. Unlike FunctionsDialog, no
 * visibility checks are applied, so both buttons keep their layout state even when no last receipt
 * is stored.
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
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.listener.LastBonDialogButtonsListener;

@SuppressLint({"ValidFragment","NewApi"})
public class LastBonDialog extends BaseDialog {

	// logging
	private static final String LOG_TAG = "LastBonDialog";
	private static final boolean PRINT_LOG = false;

	Button cancelNoButton;

	View lastBonDialogForm;

	Button controlPrintLastBonButton;
	Button controlPrintBusinessReceiptButton;

	private MainActivity activity;

	@SuppressLint("ValidFragment")
	public LastBonDialog(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder( activity );

		lastBonDialogForm = activity.getLayoutInflater().inflate(
				getLayoutResourceID(activity, R.layout.lastbon_dialog), null);

		cancelNoButton = findButtonById( lastBonDialogForm, R.id.lastBonDialogForm_cancelNoButton );

		cancelNoButton.setOnTouchListener( new View.OnTouchListener() {

			public boolean onTouch( View v, MotionEvent event ) {
				switch ( event.getAction() ) {

				case MotionEvent.ACTION_UP: {
					// Dismisses only on ACTION_UP; all other touch actions fall to the default
					// branch and do nothing.
					LastBonDialog.this.dismiss();
											}
											break;

				default: {
							}
						break;
				}

				// Returning false leaves the touch unconsumed, so the button's normal handling
				// still runs.
				return false;
			}

		});

		// Needs lastBonDialogForm inflated first, since both lookups search it.
		showFunctionsDialogControlButtons();

		builder.setView(lastBonDialogForm);

		return builder.create();
	}

	private void showFunctionsDialogControlButtons() {

		controlPrintLastBonButton = findButtonById(lastBonDialogForm, R.id.lastBonDialogForm_controlPrintLastBonButton);
		controlPrintBusinessReceiptButton = findButtonById(lastBonDialogForm, R.id.lastBonDialogForm_controlPrintBusinessReceiptButton);

		// Uses the same print-last-receipt tag as the matching button in FunctionsDialog, but here
		// a separate listener class, LastBonDialogButtonsListener, receives it.
		controlPrintLastBonButton.setTag(Constants.CONTROL_PRINT_LASTBON_BOTTON_TAG);
		controlPrintBusinessReceiptButton.setTag(Constants.CONTROL_PRINT_LAST_BUSINESSRECEIPT_BUTTON_TAG);

		controlPrintLastBonButton.setOnTouchListener(new LastBonDialogButtonsListener(activity, this));
		controlPrintBusinessReceiptButton.setOnTouchListener(new LastBonDialogButtonsListener(activity, this));

	}

}
