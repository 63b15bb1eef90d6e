/*
 * Handles a tap on a row of the split dialog's already-split list. It stores the position and what
 * cloneOrderItem returns for that entry in formValues, where undoSplitOrderItemList in
 * OrderItemsSplitDialogControlButtonsListener reads them to move the item back, and marks the row
 * checked.
 */
package de.meltadex.gastronetterminal.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.gastronetterminal.dialogs.OrderItemsSplitDialog;

public class OrderItemsSplitDialogSplitedListener implements AdapterView.OnItemClickListener {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = "OrderItemsSplitDialogSplitedListener";


    public OrderItemsSplitDialog parentDialog;

    public OrderItemsSplitDialogSplitedListener(OrderItemsSplitDialog parentDialog) {
        this.parentDialog = parentDialog;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {

            int splitedIndex = position;
            parentDialog.formValues.selectedSplitedIndex = splitedIndex;
            // Any exception from this lookup is ignored, and the row is still checked.
            parentDialog.formValues.selectedSplitedOrderItem = parentDialog.formValues.orderItemsSplitedList.getOrderItem(splitedIndex).cloneOrderItem();
        } catch (Exception e) {
        }
        parentDialog.orderItemsListSplitedView.setItemChecked(position, true);
    }
}
