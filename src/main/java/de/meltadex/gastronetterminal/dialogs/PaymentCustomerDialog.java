/*
 * Dialog for looking up, showing and changing the customer of the order being paid in
 * PaymentActivity. onCreateDialog stores the result of clone() on the order's customer, if there
 * is one, in selectedCustomer, inflates the form and looks up every button and box.
 * initControlButtons then tags and wires the buttons, and showCustomerInfo prints the customer.
 * The delete and discount buttons are enabled only while selectedCustomer is non-null, so
 * showCustomerInfo must be called whenever it changes, since that method re-runs
 * initControlButtons after updating the text. All buttons share
 * PaymentCustomerDialogButtonsListener and are told apart by their tags.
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
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.PaymentActivity;
import de.meltadex.gastronetterminal.bean.Customer;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.listener.PaymentCustomerDialogButtonsListener;
import de.meltadex.gastronetterminal.util.StringsUtil;

@SuppressLint({ "ValidFragment", "NewApi" })
public class PaymentCustomerDialog extends BaseDialog {

	
	@SuppressWarnings("unused")
	private static final String LOG_TAG = "PaymentCustomerDialog";


	private PaymentActivity activity;
	
	
	public View paymentCustomerDialogForm;
	
	// Null when the order has no customer; that state disables the delete and discount buttons.
	public Customer selectedCustomer;
	
	public EditText customerNumberCartName;
	
	public TextView foundCustomerBox, customerMessageBox;
	
	Button searchCustomerButton, customerDiscountModeButton;
	
	Button customerOKButton;
	Button customerNoButton;
	
	Button customerDeleteButton;
	
 
	
	public ListView customersContentListView;


	@SuppressLint("ValidFragment" )
	public PaymentCustomerDialog( PaymentActivity activity)  {
		
		this.activity = activity;
		
	}
	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) 	{
		
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		
		LayoutInflater inflater = activity.getLayoutInflater();
		
		
		// Takes the result of clone() rather than the order's own reference, and only when the
		// order already has a customer; otherwise selectedCustomer stays null.
		if(activity.toPaymentOrderItems.getCustomer()!=null) {
		
			selectedCustomer = activity.toPaymentOrderItems.getCustomer().clone();
			
		}

		int customerDialogFormInflate = getLayoutResourceID(activity, R.layout.customer_dialog);
		
		paymentCustomerDialogForm = inflater.inflate(customerDialogFormInflate, null);
		
		
		customerNumberCartName = findEditTextById(paymentCustomerDialogForm, R.id.customerDialogForm_customerNumberCartName);
		
		
		foundCustomerBox = findTextViewById(paymentCustomerDialogForm, R.id.customerDialogForm_foundCustomerBox);
		
		customerMessageBox = findTextViewById(paymentCustomerDialogForm, R.id.customerDialogForm_messageBox);
		
		
		searchCustomerButton = findButtonById(paymentCustomerDialogForm, R.id.customerDialogForm_searchCustomerButton);
		
		customerDiscountModeButton = findButtonById(paymentCustomerDialogForm, R.id.customerDialogForm_customerDiscountModeButton);
		
		customerOKButton = findButtonById(paymentCustomerDialogForm, R.id.customerDialogForm_customerOKButton);
		
		customerNoButton = findButtonById(paymentCustomerDialogForm, R.id.customerDialogForm_customerNoButton);
		
		customerDeleteButton = findButtonById(paymentCustomerDialogForm, R.id.customerDialogForm_deleteCustomerButton);
		
		
		
		
		
		// The buttons are wired here before showCustomerInfo, which wires them once more at its
		// end.
		initControlButtons();
		
		showCustomerInfo();
		
		
		builder.setView(paymentCustomerDialogForm);
		
		return builder.create() ;
		

	}
	
	
	
	// This can run many times. Each run attaches new listener instances to the same buttons,
	// replacing the previous ones.
	private void initControlButtons() {

		searchCustomerButton.setTag(Constants.CONTROL_SEARCH_CUSTOMER_BUTTON_TAG);
		customerOKButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		customerNoButton.setTag(Constants.KEYBOARD_NO_BOTTON_TAG);

		searchCustomerButton.setOnTouchListener(new PaymentCustomerDialogButtonsListener(activity, this));
		customerOKButton.setOnTouchListener(new PaymentCustomerDialogButtonsListener(activity, this));
		customerNoButton.setOnTouchListener(new PaymentCustomerDialogButtonsListener(activity, this));

		initCustomerDiscountButton();
		
		initCustomerDeleteButton();

	}

	
	
	
	private void initCustomerDeleteButton() {
		
		customerDeleteButton.setTag(Constants.CONTROL_CUSTOMER_DELETE_BOTTON_TAG);
		
		if (selectedCustomer==null) {
			customerDeleteButton.setEnabled(false);
			customerDeleteButton.setOnTouchListener(null);
			
		}else {
			customerDeleteButton.setEnabled(true);
			customerDeleteButton.setOnTouchListener(new PaymentCustomerDialogButtonsListener(activity, this));
			
		}
		
	}




	private void initCustomerDiscountButton() {

		// Default tag, kept when there is no customer; when there is one, one of the two branches
		// below sets it again.
		customerDiscountModeButton.setTag(Constants.CONTROL_CUSTOMER_WITHOUT_DISCOUNT_BOTTON_TAG);
		
		if (selectedCustomer==null) {
			customerDiscountModeButton.setEnabled(false);
			customerDiscountModeButton.setOnTouchListener(null);
			
		}else {
			customerDiscountModeButton.setEnabled(true);
			customerDiscountModeButton.setOnTouchListener(new PaymentCustomerDialogButtonsListener(activity, this));
			
			// The label and tag name the mode opposite to the customer's current flag. A customer
			// who still gets a discount sees the "without" label and the WITHOUT tag, and one
			// flagged without discount sees the "with" label and the WITH tag.
			if (!selectedCustomer.isWithoutCustomerDiscount()) {
				
				String customerDiscountModeText_without = StringsUtil.getStringFromResource(activity, R.string.customer_discount_mode_without);
				
				customerDiscountModeButton.setText(customerDiscountModeText_without);
				customerDiscountModeButton.setTag(Constants.CONTROL_CUSTOMER_WITHOUT_DISCOUNT_BOTTON_TAG);
				
			} else {
				
				String customerDiscountModeText_with = StringsUtil.getStringFromResource(activity, R.string.customer_discount_mode_with);
				
				customerDiscountModeButton.setText(customerDiscountModeText_with);
				customerDiscountModeButton.setTag(Constants.CONTROL_CUSTOMER_WITH_DISCOUNT_BOTTON_TAG);
				
			}
			
		}
	}




	public void showCustomerInfo() {
		
		
		if (selectedCustomer!=null) {
			
			String customerInfo = StringsUtil.getStringFromResource(activity, R.string.customer_info);
			
			float customerDiscount =  selectedCustomer.getCustomerDiscount();
			
			// The shown discount drops to 0 while the customer is flagged without discount. For a
			// stored discount of 10 with the flag set, the info line shows 0.
			if (selectedCustomer.isWithoutCustomerDiscount()) {
				customerDiscount = 0;
			}
			
			// Eight values in this order: number, name, company, street, zip code, city, last date
			// string, and discount as a float. The resource's placeholders must match them.
			customerInfo = String.format(	customerInfo,
					selectedCustomer.getCustomerNumber(),
					selectedCustomer.getCustomerName(),
					selectedCustomer.getCustomerFirma(),
					selectedCustomer.getCustomerStreet(),
					selectedCustomer.getCustomerZipCode(),
					selectedCustomer.getCustomerCity(),
					selectedCustomer.getLastDateString(),
					customerDiscount);
			
			foundCustomerBox.setText(customerInfo);
			
			
		} else {
			
			foundCustomerBox.setText("");
			
		}
		
		// Refreshes the button state, so a customer set or cleared since the last call also
		// enables or disables delete and discount.
		initControlButtons();
		
	}


	

	

}
