/*
 * Handles touch releases on the buttons of the dialog that picks which kind of extra product to
 * enter. The kitchen and theke buttons each open a variable-product dialog, filled with their own
 * tax and printer id from Config and two resource strings. The other button opens the fixed
 * other-products dialog. Both helpers show the new dialog through the activity's fragment manager
 * and then dismiss this dialog.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.OtherProductsDialog;
import de.meltadex.gastronetterminal.dialogs.OtherProductsVariableDialog;
import de.meltadex.gastronetterminal.dialogs.SelectOtherProductsTypDialog;
import de.meltadex.gastronetterminal.util.StringsUtil;

@SuppressLint("NewApi")
public class SelectOtherProductsTypDialogButtonsListener implements
		View.OnTouchListener {

	private static final String LOG_TAG = "SelectOtherProductsTypDialogButtonsListener";

	public MainActivity activity = null;
	public SelectOtherProductsTypDialog parentDialog = null;

	public SelectOtherProductsTypDialogButtonsListener(MainActivity activity,
			SelectOtherProductsTypDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {

			TextView button = (TextView) v;

			// The kitchen branch passes the kitchen name as name and the kitchen default text as
			// the preset description. The theke branch below has the same shape with the theke
			// values.
			if (button.getTag().toString()
					.equals(Constants.CONTROL_OTHER_KITCHEN_DIALOG_BOTTON_TAG)) {
				String name = StringsUtil.getStringFromResource(activity,
						R.string.other_products_variable_kitchen_name);
				String defaultDescription = StringsUtil
						.getStringFromResource(activity,
								R.string.other_products_variable_dialog_default_kitchen_text);
				showOtherProductsVariableDialog(
						Config.OTHER_PRODUCTS_KITCHEN_TAX,
						Config.OTHER_PRODUCTS_KITCHEN_PRINTER_ID, name,
						defaultDescription);

			}
			if (button.getTag().toString()
					.equals(Constants.CONTROL_OTHER_THEKE_DIALOG_BOTTON_TAG)) {

				String name = StringsUtil.getStringFromResource(activity,
						R.string.other_products_variable_theke_name);
				String defaultDescription = StringsUtil
						.getStringFromResource(activity,
								R.string.other_products_variable_dialog_default_theke_text);
				showOtherProductsVariableDialog(
						Config.OTHER_PRODUCTS_THEKE_TAX,
						Config.OTHER_PRODUCTS_THEKE_PRINTER_ID, name,
						defaultDescription);

			}

			if (button.getTag().toString()
					.equals(Constants.CONTROL_OTHER_DIALOG_BOTTON_TAG)) {
				showOtherProductsDialog();
			}

		}
		// False is returned for all actions, so the touch is not consumed here.
		return false;
	}

	/**
	 * Shows the dialog under the fragment tag OtherProductsDialog and only afterwards dismisses
	 * the parent.
	 */
	private void showOtherProductsDialog() {

		OtherProductsDialog otherProductsDialog = new OtherProductsDialog(
				activity);
		otherProductsDialog.show(activity.getFragmentManager(),
				"OtherProductsDialog");
		parentDialog.dismiss();

	}


	/**
	 * The arguments go to the OtherProductsVariableDialog constructor in the order activity, tax,
	 * printerId, name, defaultDescription. The dialog is shown under the fragment tag
	 * OtherProductsVariableDialog, and the parent is dismissed after that.
	 */
	private void showOtherProductsVariableDialog(float tax, int printerId,
			String name, String defaultDescription) {

		OtherProductsVariableDialog otherVariableProductsDialog = new OtherProductsVariableDialog(
				activity, tax, printerId, name, defaultDescription);
		otherVariableProductsDialog.show(activity.getFragmentManager(),
				"OtherProductsVariableDialog");
		parentDialog.dismiss();

	}

}
