/*
 * Click handler for the rebooked-items list of TableRebookDialog. It records the tapped position
 * and the result of cloneOrderItem for that order item in the dialog's form values, then checks
 * the row.
 */
package de.meltadex.gastronetterminal.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.gastronetterminal.dialogs.TableRebookDialog;

public class OrderItemsRebookDialogRebookedListener implements AdapterView.OnItemClickListener {

	private static final String LOG_TAG = "OrderItemsRebookDialogRebookedListener";

	public TableRebookDialog parentDialog;
	
	//---------- Konstruktor ---------
	
	public OrderItemsRebookDialogRebookedListener (TableRebookDialog parentDialog) {
		
		this.parentDialog = parentDialog;
	}
	
	//-------------------------------------------------------
	
	@Override
	public void onItemClick(AdapterView<?> parent, View orderItemsitem, int position, long id) {

		try {
			
			parentDialog.formValues.selectedRebookedIndex = position;

			// The result of cloneOrderItem is stored, not the list entry itself. If the lookup
			// throws, the exception is swallowed.
			parentDialog.formValues.selectedRebookedOrderItem = parentDialog.formValues.orderItemsRebookedList.getOrderItem(position).cloneOrderItem();
				
		} catch (Exception e) {
			
		}
		
		// This call is outside the try, so the row is checked even when storing the selection
		// failed.
		parentDialog.orderItemsListRebookedView.setItemChecked(position, true);
	}	
}
