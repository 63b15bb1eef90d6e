/*
 * Drives the control buttons of an OrderItemsSplitDialog, where order items are moved between a
 * to-split list and a split list before the split part goes to payment. onTouch reacts only to
 * ACTION_UP and picks an action by the button's tag. Moves work on the dialog's shared formValues:
 * the row listeners store a selected index and item, and the move methods use them, call
 * initTempValues and redraw both lists. The OK button hands the split list to PaymentActivity
 * through the activity's session.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.PaymentActivity;
import de.meltadex.gastronetterminal.bean.Customer;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.bean.OrderItems;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.OrderItemsSplitDialog;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Vector;

@SuppressLint("NewApi")
public class OrderItemsSplitDialogControlButtonsListener implements View.OnTouchListener {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = "OrderItemsSplitDialogControlButtonsListener";


    /**
     * activity is used for alerts, the session store and starting PaymentActivity; parentDialog
     * supplies the list views, the place selector and formValues.
     */
    public MainActivity activity;
    public OrderItemsSplitDialog parentDialog;


    public OrderItemsSplitDialogControlButtonsListener(MainActivity activity, OrderItemsSplitDialog parentDialog) {
        this.activity = activity;
        this.parentDialog = parentDialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        // Only the finger-up event triggers an action. Every path returns false, so the touch is
        // never reported as consumed.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            TextView botton = (TextView) view;

            if (botton.getTag().toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG)) {
                doClose();
                return false;
            }
            if (botton.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
                doSplit();
                return false;
            }
            if (botton.getTag().toString().equals(Constants.ALL_ORDER_ITEMS_FROM_PLACE_SPLIT_BOTTON_TAG)) {
                moveAllOrderItemFromPlaceToSplittedList();
            }
            if (botton.getTag().toString().equals(Constants.ORDER_ITEMS_SPLIT_BOTTON_TAG)) {
                moveOrderItemToSplittedList();
                return false;
            }
            if (botton.getTag().toString().equals(Constants.ORDER_ITEMS_UNDO_SPLIT_BOTTON_TAG)) {
                undoSplitOrderItemList();
                return false;
            }


            // Scroll buttons shift the list by four rows from its first visible row. Scrolling up
            // clamps at 0, so a first visible row of 2 gives 2 - 4 = -2, which is set to 0. Any
            // exception is ignored.
            if (botton.getTag().equals(Constants.KEYBOARD_SCROLL_TO_TOP_TO_SPLIT_BOTTON_TAG)){
                try {
                    int itemsCount = parentDialog.orderItemsListToSplitView.getCount();
                    int newListPosition = parentDialog.orderItemsListToSplitView.getFirstVisiblePosition() - 4;
                    if (newListPosition < 0){
                        newListPosition = 0;
                    }
                    parentDialog.orderItemsListToSplitView.setSelection(newListPosition);
                } catch (Exception ex) {
                }
                return false;
            }

            // Scrolling down adds four rows with no upper bound; for example, a first visible row
            // of 10 selects row 14.
            if (botton.getTag().equals(Constants.KEYBOARD_SCROLL_TO_DOWN_TO_SPLIT_BOTTON_TAG)){
                try {
                    int itemsCount = parentDialog.orderItemsListToSplitView.getCount();
                    int newListPosition = parentDialog.orderItemsListToSplitView.getFirstVisiblePosition() + 4;
                    parentDialog.orderItemsListToSplitView.setSelection(newListPosition);
                } catch (Exception ex) {
                }
                return false;
            }

            if (botton.getTag().equals(Constants.KEYBOARD_SCROLL_TO_TOP_SPLITED_BOTTON_TAG)){
                try {
                    int itemsCount = parentDialog.orderItemsListSplitedView.getCount();
                    int newListPosition = parentDialog.orderItemsListSplitedView.getFirstVisiblePosition() - 4;
                    if (newListPosition < 0){
                        newListPosition = 0;
                    }
                    parentDialog.orderItemsListSplitedView.setSelection(newListPosition);
                } catch (Exception ex) {
                }
                return false;
            }

            if (botton.getTag().equals(Constants.KEYBOARD_SCROLL_TO_DOWN_SPLITED_BOTTON_TAG)) {
                try {
                    int itemsCount = parentDialog.orderItemsListSplitedView.getCount();
                    int newListPosition = parentDialog.orderItemsListSplitedView.getFirstVisiblePosition() + 4;
                    parentDialog.orderItemsListSplitedView.setSelection(newListPosition);
                } catch (Exception ex) {
                }
            }
        }
        return false;
    }


    /**
     * Moves every item of the place chosen in placesList. The selected item's text is parsed into
     * a place number, and each non-null item of that place is appended to the split list and
     * removed from the to-split list by its order id name.
     */
    private void moveAllOrderItemFromPlaceToSplittedList() {
        int placeNumber = ParserUtils.getIntFromString(parentDialog.placesList.getSelectedItem().toString());

        Vector<OrderItem> orderItemsList = parentDialog.formValues.orderItemsToSplitList.getOrderItemsByPlaceNumber(placeNumber);
        for (int i=0;  i < orderItemsList.size(); i++){
            OrderItem orderItem = orderItemsList.get(i);
            if (orderItem != null){
                parentDialog.formValues.orderItemsSplitedList.addOrderItem(orderItem);
                parentDialog.formValues.orderItemsToSplitList.removeItemsByOrderIdName(orderItem.getOrderIdName());
            }
        }

        // Runs even when the place had no items; both lists are then redrawn from formValues.
        parentDialog.formValues.initTempValues();
        parentDialog.showOrderItemsToSplitListView();
        parentDialog.showOrderItemsSplitedListView();
    }

    /**
     * Moves the single row picked through OrderItemsSplitDialogToSplitListener, and does nothing
     * until a row has been tapped. The stored item is appended to the split list and the stored
     * index is removed from the to-split list, so that index must still point at the same row.
     */
    private void moveOrderItemToSplittedList() {
        if (parentDialog.formValues.selectedToSplitOrderItem != null){
            OrderItem selectedOrderItem = parentDialog.formValues.selectedToSplitOrderItem;

            parentDialog.formValues.orderItemsSplitedList.addOrderItem(selectedOrderItem);

            int removeIndex = parentDialog.formValues.selectedToSplitIndex;
            parentDialog.formValues.orderItemsToSplitList.removeOrderItems(removeIndex);

            parentDialog.formValues.initTempValues();
            parentDialog.showOrderItemsToSplitListView();
            parentDialog.showOrderItemsSplitedListView();
        }
    }

    /**
     * Mirror of moveOrderItemToSplittedList: it uses the selection stored by
     * OrderItemsSplitDialogSplitedListener to move one item back to the to-split list.
     */
    private void undoSplitOrderItemList() {
        if (parentDialog.formValues.selectedSplitedOrderItem != null){
            OrderItem selectedOrderItem = parentDialog.formValues.selectedSplitedOrderItem;

            parentDialog.formValues.orderItemsToSplitList.addOrderItem(selectedOrderItem);

            int removeIndex = parentDialog.formValues.selectedSplitedIndex;
            parentDialog.formValues.orderItemsSplitedList.removeOrderItems(removeIndex);

            parentDialog.formValues.initTempValues();
            parentDialog.showOrderItemsToSplitListView();
            parentDialog.showOrderItemsSplitedListView();
        }
    }


    /**
     * Refuses with an alert when the split list is null or empty. Otherwise it puts the to-split
     * list's customer onto the split list and continues to payment.
     */
    private boolean doSplit() {

        OrderItems productItemsToSplitList = parentDialog.formValues.orderItemsToSplitList.clone();
        OrderItems productItemsSplitedList = parentDialog.formValues.orderItemsSplitedList;

        if ((productItemsSplitedList == null) || (productItemsSplitedList.size() == 0)) {
            StringsUtil.showAlertMessageFromResource(activity, R.string.orders_split_no_splitted_items_error);
            return false;
        }

        // Setting the customer keeps the split part assigned to the same customer as the list it
        // came from.
        Customer customer = productItemsToSplitList.getCustomer();
        parentDialog.formValues.orderItemsSplitedList.setCustomer(customer);

        toPayment();

        return true;
    }


    /**
     * Stores what clone() returns for the split list in the activity session under the key
     * TO_PAYMENT_ORDER_ITEMS, then starts PaymentActivity; the split dialog itself is not
     * dismissed here.
     */
    private void toPayment() {

        OrderItems productItemsToPayment = parentDialog.formValues.orderItemsSplitedList.clone();

        activity.activitysSession.addSessionValue("TO_PAYMENT_ORDER_ITEMS", productItemsToPayment);
        activity.startOtherActivity(PaymentActivity.class);
    }


    private void doClose() {
        parentDialog.dismiss();
    }


}
