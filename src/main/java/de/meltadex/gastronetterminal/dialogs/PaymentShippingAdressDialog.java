/*
 * Dialog for editing the shipping address of a payment in PaymentActivity. onCreateDialog fills
 * the text field from activity.formValues.shippingAddress and adds OK, cancel, and a button for
 * taking over the customer's address. One listener class handles all three buttons and tells them
 * apart by tag. The text field is a public field, reachable by that listener through the dialog
 * instance it receives.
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

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.PaymentActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.listener.PaymentShippingAdressDialogControlButtonsListener;
import de.meltadex.gastronetterminal.util.ButtonsUtil;

@SuppressLint({ "ValidFragment", "NewApi" })
public class PaymentShippingAdressDialog extends BaseDialog {

	
	private static final String LOG_TAG = "PaymentShippingAdressDialog";
	

	
	private PaymentActivity activity;

	public View paymentShippingAdressDialogDialogForm;
	
	public EditText shippingsAdressView;
	

    
	@SuppressLint("ValidFragment" )
	public PaymentShippingAdressDialog( PaymentActivity activity)  {
 
		this.activity = activity;

	}
	
	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) 	{
		

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		
		LayoutInflater inflater = activity.getLayoutInflater();
		int dialogFormInflate = getLayoutResourceID(activity, R.layout.payment_shipping_adress_dialog);
		
		paymentShippingAdressDialogDialogForm = inflater.inflate(dialogFormInflate, null);
		
		shippingsAdressView = findEditTextById(paymentShippingAdressDialogDialogForm, R.id.paymentShippingAdressDialogForm_shippingsAdress);

		// Starts from the address currently held in the activity's form values.
		shippingsAdressView.setText(activity.formValues.shippingAddress);
		
		// Keeps the address field focusable so it can take input.
		shippingsAdressView.setFocusable(true);
		
		
		Button okButton = findButtonById(paymentShippingAdressDialogDialogForm, R.id.paymentShippingAdressDialogForm_cancelOKButton);
		
		okButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		
		okButton.setOnTouchListener(new PaymentShippingAdressDialogControlButtonsListener(activity, this));
		
		
		Button noButton = findButtonById(paymentShippingAdressDialogDialogForm, R.id.paymentShippingAdressDialogForm_cancelNoButton);
		
		noButton.setTag(Constants.KEYBOARD_NO_BOTTON_TAG);
		
		noButton.setOnTouchListener(new PaymentShippingAdressDialogControlButtonsListener(activity, this));
		
		
		// The third button gets its own tag but the same listener class as OK and cancel.
		Button setCustomerAdressAsShippingAdressButton = findButtonById(paymentShippingAdressDialogDialogForm, R.id.paymentShippingAdressDialogForm_setCustomerAdressAsShippingAdressButton);
		
		setCustomerAdressAsShippingAdressButton.setTag(Constants.CONTROL_PAYMENT_SET_CUSTOMER_ADRESS_AS_SHIPPING_ADRESS_BUTTON_TAG);
		
		setCustomerAdressAsShippingAdressButton.setOnTouchListener(new PaymentShippingAdressDialogControlButtonsListener(activity, this));
		
		
		// Without a customer on the order there is no address to take over, so the button is
		// disabled; it still keeps its tag and listener.
		if (activity.toPaymentOrderItems.getCustomer()==null) {
			
			ButtonsUtil.disableButton(setCustomerAdressAsShippingAdressButton);
			
		}
		

		builder.setView(paymentShippingAdressDialogDialogForm);
		
		return builder.create() ;
		
	}
	
	
	
	

}
