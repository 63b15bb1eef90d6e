/*
 * Builds the dialog for entering a product with a free name, count and price. onCreateDialog
 * inflates the form, fills in the message and the default name, focuses the price field, and then
 * calls showOtherProductButtons to wire OK and cancel. The inflated form and its input views are
 * public fields, so the OtherProductsVariableButtonsListener that receives this dialog can reach
 * them, and taxValue and printerID are held the same way. onCreateDialog must run before
 * showOtherProductButtons, because the buttons are looked up inside the inflated form.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.listener.OtherProductsVariableButtonsListener;

@SuppressLint({ "ValidFragment", "NewApi" })
public class OtherProductsVariableDialog extends BaseDialog {

	
	@SuppressWarnings("unused")
	private static final String LOG_TAG = "OtherProductsVariableDialog";
	private static final boolean PRINT_LOG = false;


	// Root view of the inflated layout. It is null until onCreateDialog runs, and each findXById
	// call in this class searches inside it.
	public View otherProductsVariableDialogForm;
	

	public EditText productName;
	public EditText productCount;
	
	public EditText productPrice;
	
	public TextView messageBox;
	
	private MainActivity activity;
	
	public Button okButton;
	
	public Button noButton;
	
	private String messageBoxText;
	
	private String defaultProductText;
	
	// Tax rate and printer number handed in by the caller; this class only stores them as public
	// fields.
	public float taxValue;
	
	public int printerID;
	

	

	@SuppressLint("ValidFragment" )
	public OtherProductsVariableDialog( MainActivity activity, float taxValue, int printerID, String messageBoxText, String defaultProductText)  {
 
		this.activity = activity;
		this.messageBoxText = messageBoxText;
		this.defaultProductText = defaultProductText;
		this.taxValue = taxValue;
		this.printerID = printerID;
	}
	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) 	{
		

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		
		LayoutInflater inflater = activity.getLayoutInflater();
		int dialogFormInflate = getLayoutResourceID(activity, R.layout.other_products_variable_dialog);

		otherProductsVariableDialogForm = inflater.inflate(dialogFormInflate, null);
		
		messageBox = findTextViewById(otherProductsVariableDialogForm, R.id.otherProductsVariableDialogForm_messageBox);
		messageBox.setText(messageBoxText);
		
		productName = findEditTextById(otherProductsVariableDialogForm, R.id.otherProductsVariableDialogForm_productName);
		productName.setText(defaultProductText);
		
		productCount = findEditTextById(otherProductsVariableDialogForm, R.id.otherProductsVariableDialogForm_productCount);
		
		productPrice = findEditTextById(otherProductsVariableDialogForm, R.id.otherProductsVariableDialogForm_productPrice);
		// The price gets the first focus, while the name field already holds the default text and
		// the count field is left empty.
		productPrice.requestFocus();
		
		showOtherProductButtons();
		

		builder.setView(otherProductsVariableDialogForm);

		return builder.create() ;
		
	}  
	
	
	
	public void showOtherProductButtons()	{
		
		okButton = findButtonById(otherProductsVariableDialogForm, R.id.otherProductsVariableDialogForm_controlOKButton);
		// Each button gets its own instance of the same listener class, and the tag set here is
		// what tells the two apart.
		okButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		okButton.setOnTouchListener(new OtherProductsVariableButtonsListener(activity, this));
		
		noButton = findButtonById(otherProductsVariableDialogForm, R.id.otherProductsVariableDialogForm_controlNoButton);
		noButton.setTag(Constants.KEYBOARD_NO_BOTTON_TAG);
		noButton.setOnTouchListener(new OtherProductsVariableButtonsListener(activity, this));
	}
	
	


}
