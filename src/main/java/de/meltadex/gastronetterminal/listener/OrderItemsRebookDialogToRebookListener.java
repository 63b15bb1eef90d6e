/*
 * Handles a tap on a row of a TableRebookDialog's to-rebook list. It records the tapped position
 * and the result of cloneOrderItem for that entry in the dialog's formValues, then marks the row
 * checked.
 */
package de.meltadex.gastronetterminal.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.gastronetterminal.dialogs.TableRebookDialog;

public class OrderItemsRebookDialogToRebookListener implements AdapterView.OnItemClickListener {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = "OrderItemsRebookDialogToRebookListener";


    public TableRebookDialog parentDialog;

    public OrderItemsRebookDialogToRebookListener(TableRebookDialog parentDialog) {
        this.parentDialog = parentDialog;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            int indexToRebook = position;
            // The index is stored before the lookup below. Any exception from that lookup is
            // ignored, and the row is still checked afterwards.
            parentDialog.formValues.selectedToRebookIndex = indexToRebook;
            parentDialog.formValues.selectedToRebookOrderItem =  parentDialog.formValues.orderItemsToRebookList.getOrderItem(indexToRebook).cloneOrderItem();
        } catch (Exception e) {
        }
        parentDialog.orderItemsListToRebookView.setItemChecked(position, true);
    }
}
