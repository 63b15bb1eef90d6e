/*
 * Handles a tap on a row of the split dialog's to-split list. It stores the position and what
 * cloneOrderItem returns for that entry in formValues, where moveOrderItemToSplittedList in
 * OrderItemsSplitDialogControlButtonsListener reads them, and marks the row checked.
 */
package de.meltadex.gastronetterminal.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.gastronetterminal.dialogs.OrderItemsSplitDialog;

public class OrderItemsSplitDialogToSplitListener implements AdapterView.OnItemClickListener {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = "OrderItemsSplitDialogToSplitListener";


    public OrderItemsSplitDialog parentDialog;

    public OrderItemsSplitDialogToSplitListener(OrderItemsSplitDialog parentDialog) {
        this.parentDialog = parentDialog;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            int indexToSplit = position;
            parentDialog.formValues.selectedToSplitIndex = indexToSplit;
            // Any exception from this lookup is ignored, and the row is still checked.
            parentDialog.formValues.selectedToSplitOrderItem =  parentDialog.formValues.orderItemsToSplitList.getOrderItem(indexToSplit).cloneOrderItem();
        } catch (Exception e) {
        }
        parentDialog.orderItemsListToSplitView.setItemChecked(position, true);
    }
}
