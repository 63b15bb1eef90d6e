/*
 * Builds a settings dialog that loads the app's current configuration values from Constants into a
 * form of checkboxes, two spinners and two text fields. onCreateDialog inflates the form first,
 * then wires the OK and cancel buttons, fills both spinners and sets every input from its
 * constant, and finally wraps the form in an AlertDialog. All widgets are looked up inside the
 * inflated form view, so each setup method depends on that view already existing. The widget
 * fields are public, and each button listener is given a reference to this dialog.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.listener.LocalSettingsDialogControlButtonsListener;

/**
 * The ValidFragment check is suppressed because the dialog takes its activity through a
 * constructor argument rather than having only a no-argument constructor.
 */
@SuppressLint({"ValidFragment", "NewApi" })
@SuppressWarnings("unused")
public class LocalSettingsDialog extends BaseDialog {


	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = LocalSettingsDialog.class.getSimpleName();

	// Supplies the context for the dialog builder, the layout inflater and both spinner adapters.
	private MainActivity activity;

	public Spinner layoutsList;

	public CheckBox onlyLocalPrintSaldo;
	public CheckBox onlyLocalPrintBon;
	public CheckBox openCashBox;
	public CheckBox saldoOpenCashBox;
	public CheckBox noPrintQRCode;
	public CheckBox instantAddProducts;
	public CheckBox synchronizeAfterSuccesfullSaldo;
	public CheckBox noPrintSingleItemsAfterBon;
	public CheckBox useMultiplySupplements;
	public CheckBox onlyECPayment;

	public Spinner orderItemsFontSizeList;
	
	public EditText customerDisplayIP;
	public EditText restServerWaitTimeMilliseconds;
	
	// Root of the inflated form; every findXxxById call in this class searches inside it, so it
	// must be set before any of them runs.
	View localSettingsDialogForm;

	Button okButton;
	Button cancelNoButton;

	@SuppressLint("ValidFragment")
	public LocalSettingsDialog(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		
        // The form is inflated without a parent because the AlertDialog builder attaches it
        // through setView below.
        localSettingsDialogForm = activity.getLayoutInflater().inflate(getLayoutResourceID(activity, R.layout.local_settings_dialog), null);

		// кнопки
		showLocalSettingsDialogControlButtons();

		// выбор layout
		showLayoutsList();

		// размер букв в списке заказанных примеров
		showOrderItemsFontSizeList();

		// элементы ввода /отображения
		initInputElements();

		builder.setView(localSettingsDialogForm);

		return builder.create();

	}

	// Both buttons get their own instance of the same listener class, so the tag set on each
	// button is what tells them apart.
	private void showLocalSettingsDialogControlButtons() {
		
        okButton = findButtonById(localSettingsDialogForm, R.id.localSettingsDialogForm_okButton);
        okButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
        okButton.setOnTouchListener(new LocalSettingsDialogControlButtonsListener(activity, this));

        // установить слушатель кнопки NO
        cancelNoButton = findButtonById(localSettingsDialogForm, R.id.localSettingsDialogForm_cancelNoButton);
        cancelNoButton.setTag(Constants.KEYBOARD_NO_BOTTON_TAG);
        cancelNoButton.setOnTouchListener(new LocalSettingsDialogControlButtonsListener(activity, this));
	}

	@SuppressWarnings("unchecked")
	public void showLayoutsList() {

		// Entries come from the layouts_array string resource; the entry selected is the one equal
		// to Constants.LAYOUT_PREFIX_NAME.
		layoutsList = findSpinnerById(localSettingsDialogForm, R.id.localSettingsDialogForm_layoutsList);

		String[] spinner_layouts_array = getResources().getStringArray(R.array.layouts_array);

		int resourceID = getLayoutResourceID(activity, R.layout.areas_spinner_dropdown_item);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				activity.getApplicationContext(), resourceID,
				spinner_layouts_array);

		layoutsList.setAdapter(adapter);

		// If no array entry matches, this stays empty and getPosition finds no item for it.
		String layoutItemToSelect = "";
		for (int i = 0; i < spinner_layouts_array.length; i++) {
			if (spinner_layouts_array[i].equals(Constants.LAYOUT_PREFIX_NAME)) {
				// The match is copied into the search string, and getPosition then looks it up
				// again to get its index for setSelection.
				layoutItemToSelect = "" + spinner_layouts_array[i];
				break;
			}
		}
		int currentItemPos = adapter.getPosition(layoutItemToSelect);
		layoutsList.setSelection(currentItemPos);
	}

	@SuppressWarnings("unchecked")
	public void showOrderItemsFontSizeList() {

		orderItemsFontSizeList = findSpinnerById(localSettingsDialogForm, R.id.localSettingsDialogForm_orderItemsFontSizeList);

		// Offers ten consecutive sizes starting at the base list text size. For example, a
		// LISTVIEW_TEXT_SIZE of 14 yields the entries "14" through "23".
		String[] orderItemsFontSizeArray = new String[10];
		
		int currentFontSize = Constants.LISTVIEW_TEXT_SIZE;
		
		for (int i = 0; i < orderItemsFontSizeArray.length; i++) {
			orderItemsFontSizeArray[i] = ""+(currentFontSize+i);
		}
		
		int resourceID = getLayoutResourceID(activity, R.layout.areas_spinner_dropdown_item);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				activity.getApplicationContext(), resourceID,
				orderItemsFontSizeArray);

		orderItemsFontSizeList.setAdapter(adapter);

		// Preselects the entry equal to CUSTOMER_LISTVIEW_TEXT_SIZE, so the spinner shows the
		// configured customer size within the range built above. With the base of 14, a configured
		// 16 selects position 2; a configured 30 matches nothing, and the search string stays
		// empty.
		String fontSizeToSelect = "";
		for (int i = 0; i < orderItemsFontSizeArray.length; i++) {
			if (orderItemsFontSizeArray[i].equals(""+Constants.CUSTOMER_LISTVIEW_TEXT_SIZE)) {
				fontSizeToSelect = "" + orderItemsFontSizeArray[i];
				break;
			}
		}
		int currentItemPos = adapter.getPosition(fontSizeToSelect);
		orderItemsFontSizeList.setSelection(currentItemPos);
	}

	// Each checkbox is only ever set to checked when its constant is true; when the constant is
	// false, the box keeps whatever checked state the layout gives it.
	public void initInputElements() {
		
		customerDisplayIP = findEditTextById(localSettingsDialogForm, R.id.localSettingsDialogForm_customerDisplayIP);
		customerDisplayIP.setText(Constants.CUSTOMER_DISPLAY_SERVER_IP);
		
		restServerWaitTimeMilliseconds = findEditTextById(localSettingsDialogForm, R.id.localSettingsDialogForm_restServerWaitTimeMilliseconds);
		// The numeric wait time is turned into text by concatenating it with an empty string,
		// because EditText holds text rather than an int.
		restServerWaitTimeMilliseconds.setText(""+Constants.REST_SERVER_WAIT_TIME_MILLISECONDS);
		
		onlyLocalPrintSaldo = findCheckBoxById(localSettingsDialogForm, R.id.localSettingsDialogForm_onlyLocalPrintSaldo);
		if(Constants.CONFIG_ONLY_LOCAL_PRINT_SALDO) {
			onlyLocalPrintSaldo.setChecked(true);
		} 
		
		onlyLocalPrintBon = findCheckBoxById(localSettingsDialogForm, R.id.localSettingsDialogForm_onlyLocalPrintBon);
		if(Constants.CONFIG_ONLY_LOCAL_PRINT_BON) {
			onlyLocalPrintBon.setChecked(true);
		} 

		openCashBox = findCheckBoxById(localSettingsDialogForm, R.id.localSettingsDialogForm_openCashBox);
		if(Constants.CONFIG_OPEN_CASHBOX) {
			openCashBox.setChecked(true);
		} 

		saldoOpenCashBox = findCheckBoxById(localSettingsDialogForm, R.id.localSettingsDialogForm_saldoOpenCashBox);
		if(Constants.CONFIG_SALDO_OPEN_CASHBOX) {
			saldoOpenCashBox.setChecked(true);
		} 

		noPrintQRCode = findCheckBoxById(localSettingsDialogForm, R.id.localSettingsDialogForm_noPrintQRCode);
		if(Constants.CONFIG_NO_PRINT_QRCODE) {
			noPrintQRCode.setChecked(true);
		} 
		
		instantAddProducts = findCheckBoxById(localSettingsDialogForm, R.id.localSettingsDialogForm_instantAddProducts);
		if(Constants.CONFIG_INSTANT_ADD_PRODUCTS) {
			instantAddProducts.setChecked(true);
		} 

		// Mirrors CONFIG_SYNCHRONIZE_AFTER_SUCCESFUL_SALDO; note that the constant's spelling
		// differs from the field name.
		synchronizeAfterSuccesfullSaldo = findCheckBoxById(localSettingsDialogForm, R.id.localSettingsDialogForm_synchronizeAfterSuccesfullSaldo);
		if(Constants.CONFIG_SYNCHRONIZE_AFTER_SUCCESFUL_SALDO) {
			synchronizeAfterSuccesfullSaldo.setChecked(true);
		} 

		noPrintSingleItemsAfterBon = findCheckBoxById(localSettingsDialogForm, R.id.localSettingsDialogForm_noPrintSingleItemsAfterBon);
		// Reads CONFIG_NO_PRINT_SINGLE_BON_ITEMS_AFTER_BON, whose wording does not exactly match
		// the checkbox field name.
		if(Constants.CONFIG_NO_PRINT_SINGLE_BON_ITEMS_AFTER_BON) {
			noPrintSingleItemsAfterBon.setChecked(true);
		} 

		useMultiplySupplements = findCheckBoxById(localSettingsDialogForm, R.id.localSettingsDialogForm_useMultiplySupplements);
		if(Constants.CONFIG_USE_MULTIPLY_SUPPLEMENTS) {
			useMultiplySupplements.setChecked(true);
		} 

		onlyECPayment = findCheckBoxById(localSettingsDialogForm, R.id.localSettingsDialogForm_onlyECPayment);
		if(Constants.CONFIG_ONLY_EC_PAYMENT) {
			onlyECPayment.setChecked(true);
		} 
		
	}

	
}
