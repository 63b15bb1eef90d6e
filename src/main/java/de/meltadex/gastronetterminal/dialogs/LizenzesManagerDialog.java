/*
 * Shows the licence entry form. onCreateDialog forces the soft keyboard visible, inflates the
 * layout, and fills in the system key and the stored licence key. It then wires three buttons
 * (exit, save, online activation), each with its own LizenzesManagerDialog_ControlButtonsListener
 * holding the activity and this dialog. The inputs, message box and buttons are public fields,
 * reachable from code outside the dialog.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.listener.LizenzesManagerDialog_ControlButtonsListener;
import de.meltadex.gastronetterminal.modul.CheckModul;
import de.meltadex.gastronetterminal.util.DevicesUtil;

@SuppressLint({"ValidFragment","NewApi"})
public class LizenzesManagerDialog extends BaseDialog {

	// logging
	private static final String LOG_TAG = "LizenzesManagerDialog";
	private static final boolean PRINT_LOG = false;

	// Root of the inflated layout; every view lookup in this class searches it.
	public View lizenzesManagerDialogForm;

	public Button noButton;
	public Button saveButton;
	public Button controlActivateOnlineButton;

	public TextView systemKey;
	public EditText lizenzKey;
	public EditText customerNumber;
	public EditText customerInvoice;

	// Looked up in onCreateDialog before the inputs; nothing in this class writes to it.
	public TextView messageBox;

	private MainActivity activity;

	@SuppressLint("ValidFragment")
	public LizenzesManagerDialog(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Applies to the activity's window, not the dialog's own, and nothing here restores the
		// previous mode when the dialog closes.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		AlertDialog.Builder builder = new AlertDialog.Builder( activity );

		lizenzesManagerDialogForm = activity.getLayoutInflater().inflate(
				getLayoutResourceID(activity, R.layout.lizenzes_manager_dialog), null);

		messageBox = (TextView) findTextViewById( lizenzesManagerDialogForm, R.id.lizenzesManagerDialogForm_messageBox);

		// Runs before showControllButtons, so all input fields are assigned before any listener
		// holding this dialog is attached.
		initInputsElements();

		showControllButtons();

		builder.setView(lizenzesManagerDialogForm);

		return builder.create();
	}

	// Each of the three buttons gets a separate listener instance; the Constants tag set on each
	// is what tells them apart.
	public void showControllButtons() {

		noButton = (Button) findButtonById(lizenzesManagerDialogForm, R.id.lizenzesManagerDialogForm_controlExitButton);
		noButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
		noButton.setOnTouchListener(new LizenzesManagerDialog_ControlButtonsListener(activity,this));

		saveButton = (Button) findButtonById(lizenzesManagerDialogForm, R.id.lizenzesManagerDialogForm_controlSaveLizenzButton);
		// Save reuses the keyboard OK tag rather than a licence-specific one.
		saveButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		saveButton.setOnTouchListener(new LizenzesManagerDialog_ControlButtonsListener(activity,this));

		controlActivateOnlineButton = (Button) findButtonById(lizenzesManagerDialogForm, R.id.lizenzesManagerDialogForm_controlActivateOnlineButton);
		controlActivateOnlineButton.setTag(Constants.CONTROL_GET_LIZENZ_ONLINE_BUTTON_TAG);
		controlActivateOnlineButton.setOnTouchListener(new LizenzesManagerDialog_ControlButtonsListener(activity,this));

	}

	// Prefills the two stored values; each is written only when its source returns non-null,
	// otherwise the layout's own text stays. The customer number and invoice fields are only
	// looked up and keep their layout state.
	private void initInputsElements(){

		systemKey = (TextView) findTextViewById( lizenzesManagerDialogForm, R.id.lizenzesManagerDialogForm_systemKey);
		// The encrypted system key is shown read-only in a TextView, while the licence key goes
		// into an editable field.
		String systemKeyCrypted = DevicesUtil.getSystemKeyCrypted(activity);
		if( systemKeyCrypted != null ){
			systemKey.setText(systemKeyCrypted);
		}


		lizenzKey = (EditText) findEditTextById( lizenzesManagerDialogForm, R.id.lizenzesManagerDialogForm_lizenzKey);
		String softwareLizenzKeyCrupted = CheckModul.getSoftwareLizenzKeyCrupted(activity);
		if( softwareLizenzKeyCrupted != null ){
			lizenzKey.setText(softwareLizenzKeyCrupted);
		}

		customerNumber = (EditText) findEditTextById( lizenzesManagerDialogForm, R.id.lizenzesManagerDialogForm_customerNumber);

		customerInvoice = (EditText) findEditTextById( lizenzesManagerDialogForm, R.id.lizenzesManagerDialogForm_customerInvoice);

	}

}
