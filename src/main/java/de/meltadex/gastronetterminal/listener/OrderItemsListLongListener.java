/*
 * Long-click handler for the order list of MainActivity. On a row with an article, it selects and
 * checks the row and opens SelectedOrderItemDialog. On an empty row, or one with an empty PLU, it
 * resets the temporary form values instead.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.dialogs.SelectedOrderItemDialog;

public class OrderItemsListLongListener implements AdapterView.OnItemLongClickListener {

	private static final String LOG_TAG = "OrderItemsListLongListener";
	
	public MainActivity activity;
	
	//---------- Konstruktor ---------
	
	public OrderItemsListLongListener (MainActivity mainactivity) {
		
		this.activity = mainactivity;
	}
	
	//-------------------------------------------------------
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View orderItemsitem, int position, long id) {

		// Starts as true, so a swallowed exception still reports the long click as consumed.
		boolean isEventConsumed = true;
		
		try {
			
			activity.formValues.selectedOrderItemIndex = position;

			// Sichtbaren selektierten Artikel in BillTable

			OrderItem selectedOrderItem = activity.orderItemsList.getOrderItem(position);
			
			if ((selectedOrderItem == null) || (selectedOrderItem.getPLU().equals(""))) {

				activity.formValues.initTempValues();

				// Returning false for an empty row leaves the long click unconsumed, so the list
				// may still treat it as an ordinary click.
				isEventConsumed = false;
				
			} else {
			
				// The selected item is stored on the activity before the dialog is created with
				// that activity.
				activity.selectedOrderItem = selectedOrderItem;
				activity.orderListContentView.setItemChecked(position, true);
				
				showSelectedOrderItemDialog();
			}
			
		} catch (Exception e) {
		}
		
		return isEventConsumed;
	}	
		
	
    @SuppressLint("NewApi")
	private void showSelectedOrderItemDialog() {

		android.app.DialogFragment newFragment = new SelectedOrderItemDialog(this.activity);
		newFragment.show(activity.getFragmentManager(), "SelectedOrderItemDialog");
    }
    
}
