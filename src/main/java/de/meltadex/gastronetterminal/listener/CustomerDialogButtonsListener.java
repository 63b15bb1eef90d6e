/*
 * Handles touch releases on the buttons of the customer dialog, which edits the customer of the
 * order shown in MainActivity. Search and both discount buttons work only on
 * parentDialog.selectedCustomer and redraw it with showCustomerInfo. Only OK and delete write to
 * activity.orderItemsList and the database. Each closes the dialog through doCancel when it acts,
 * and NO always does.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.Customer;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.CustomerDialog;
import de.meltadex.gastronetterminal.modul.CustomersModul;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;

@SuppressLint("NewApi")
public class CustomerDialogButtonsListener implements View.OnTouchListener {

	private static final String LOG_TAG = "CustomerDialogButtonsListener";
	
	public MainActivity activity;
	public CustomerDialog parentDialog;

	public CustomerDialogButtonsListener(MainActivity activity, CustomerDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}
	
	/**
	 * Every branch returns false on ACTION_UP, so the touch event is never consumed here.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

			TextView button = (TextView) view;
			
			if (button.getTag().toString().equals(Constants.CONTROL_SEARCH_CUSTOMER_BUTTON_TAG)) {
				// An unmatched entry sets selectedCustomer to null before the redraw.
				String number_cartName = parentDialog.customerNumberCartName.getText().toString();
				Customer customer = CustomersModul.getCustomerByNumberCartName(number_cartName);
				parentDialog.selectedCustomer = customer == null ? null : customer.clone();
				parentDialog.showCustomerInfo();
				return false;
			}
			
			if (button.getTag().toString().equals(Constants.CONTROL_CUSTOMER_WITHOUT_DISCOUNT_BOTTON_TAG)) {
				if (parentDialog.selectedCustomer != null) {
					// Both discount buttons change only the dialog's copy of the customer, never the
					// record CustomersModul keeps. The choice reaches the order and the database only
					// through OK.
					parentDialog.selectedCustomer.setWithoutCustomerDiscount(true);
				}
				parentDialog.showCustomerInfo();
				return false;
			}
			
			if (button.getTag().toString().equals(Constants.CONTROL_CUSTOMER_WITH_DISCOUNT_BOTTON_TAG)) {
				if (parentDialog.selectedCustomer != null) {
					parentDialog.selectedCustomer.setWithoutCustomerDiscount(false);
				}
				parentDialog.showCustomerInfo();
				return false;
			}
			
			// Delete does nothing without a selected customer; otherwise it clears the order's
			// customer in the list and database and closes the dialog.
			if (button.getTag().toString().equals(Constants.CONTROL_CUSTOMER_DELETE_BOTTON_TAG)) {
				if (parentDialog.selectedCustomer != null) {
					doRemoveSelectedCustomer();
					doCancel();
				}
				return false;
			}
			
			if (button.getTag().toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG)) {
				doCancel();
				return false;
			}
			
			// With no selected customer, OK writes nothing and leaves the dialog open.
			if (button.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				boolean customerSet = doSetActiveCustomer();
				if (customerSet) {
					doCancel();
				}
				return false;
			}
			
		}

		return false;
	}
	

	private void doRemoveSelectedCustomer() {	
		activity.orderItemsList.setCustomer(null);
		OrderItemsModul.removeCustomerInfoFromDB(activity);
		activity.orderItemsList.setCustomer(null);
		parentDialog.selectedCustomer = null;
		parentDialog.showCustomerInfo();
	}

	private boolean doSetActiveCustomer() {
		
		Customer customer = parentDialog.selectedCustomer;
		if (customer == null) return false;
		
		activity.orderItemsList.setCustomer(customer);
		OrderItemsModul.setCustomerInfoToDB(activity);
		
		return true;
	}


	/**
	 * Refreshes the order totals before dismissing, so the main screen reflects the customer now
	 * on the order.
	 */
	private void doCancel() {
		activity.showOrderTotalInfo();
		parentDialog.dismiss();
	}
	
}
