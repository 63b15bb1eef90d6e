/*
 * Click handler for the order list of MainActivity. A tap on a row with an article marks that
 * article as the selected order item and highlights the row. A tap on an empty row, or on a row
 * whose PLU is empty, resets the temporary form values instead.
 */
package de.meltadex.gastronetterminal.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;

public class OrderItemsListListener implements AdapterView.OnItemClickListener {

	private static final String LOG_TAG = "OrderItemsListListener";

	public MainActivity activity;
	
	//---------- Konstruktor ---------
	
	public OrderItemsListListener (MainActivity mainactivity) {
		
		this.activity = mainactivity;
	}
	
	//-------------------------------------------------------
	
	@Override
	public void onItemClick(AdapterView<?> parent, View orderItemsitem, int position, long id) {

		try {
			
			// The index is stored before the row is checked, so it holds the tapped position even
			// when the row is then rejected.
			activity.formValues.selectedOrderItemIndex = position;

			// Sichtbaren selektierten Artikel in BillTable

			OrderItem selectedOrderItem = activity.orderItemsList.getOrderItem(position);
			
			if ((selectedOrderItem == null) || (selectedOrderItem.getPLU().equals(""))) {

				activity.formValues.initTempValues();

				return;
			}
			
			activity.selectedOrderItem = selectedOrderItem;
			activity.orderListContentView.setItemChecked(position, true);
			// The row is checked first, so the colour update sees the new checked position; any
			// exception along the way is swallowed.
			OrderItemsModul.setCheckedItemViewColors(activity.orderListContentView);
			
		} catch (Exception e) {
		}
	}	
}
