/*
 * Drives the dialog that moves order items from the current table to another one. Touch releases
 * are told apart by tag: the item buttons move the selected item, or all items, between two lists
 * kept in the dialog's formValues and redraw both list views. The scroll buttons shift a list view
 * by four rows, ok rebooks and cancel closes. Rebooking checks the inputs, rewrites the stored
 * composite order items to the new table, removes them from the activity's order list and returns
 * to the tables screen.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.TablesActivity;
import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.bean.LevelDetail;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.bean.OrderItems;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.TableRebookDialog;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemModul;
import de.meltadex.gastronetterminal.modul.LevelsModul;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Vector;

@SuppressLint("NewApi")
public class TablesRebookDialogControlButtonsListener implements View.OnTouchListener {

	@SuppressWarnings("unused")
	private static final String LOG_TAG = "TablesRebookDialogControlButtonsListener";

	public MainActivity activity = null;
	public TableRebookDialog parentDialog = null;

	public TablesRebookDialogControlButtonsListener(MainActivity activity, TableRebookDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {


		if (event.getAction() == MotionEvent.ACTION_UP) {

			TextView botton = (TextView) v;

			// Each branch returns as soon as its tag matches, so one release runs at most one
			// action.
			if (botton.getTag().toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG)) {
				doClose();
				return false;
			}

			if (botton.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
				doRebook();
				return false;
			}

			if (botton.getTag().toString().equals(Constants.ORDER_ITEMS_TABLE_REBOOK_ALL_BOTTON_TAG)) {
				moveAllOrderItemToRebookedList();
				return false;
			}

			if (botton.getTag().toString().equals(Constants.ORDER_ITEMS_TABLE_REBOOK_BOTTON_TAG)) {
				moveOrderItemToRebookedList();
				return false;
			}

			if (botton.getTag().toString().equals(Constants.ORDER_ITEMS_UNDO_TABLE_REBOOK_BOTTON_TAG)) {
				undoRebookOrderItemList();
				return false;
			}

			// The scroll branches compare the tag object itself rather than its toString. Moving
			// up by four rows clamps at zero: from first visible row 2 the target is -2, which
			// becomes 0.
			if (botton.getTag().equals(Constants.KEYBOARD_SCROLL_TO_TOP_TO_REBOOK_BOTTON_TAG)) {
				// Any exception inside these blocks is swallowed, and the touch ends without
				// scrolling.
				try {
					parentDialog.orderItemsListToRebookView.getCount();
					int newPosition = parentDialog.orderItemsListToRebookView.getFirstVisiblePosition() - 4;
					if (newPosition < 0) {
						newPosition = 0;
					}
					parentDialog.orderItemsListToRebookView.setSelection(newPosition);
				} catch (Exception e) {
				}
				return false;
			}

			if (botton.getTag().equals(Constants.KEYBOARD_SCROLL_TO_DOWN_TO_REBOOK_BOTTON_TAG)) {
				try {
					parentDialog.orderItemsListToRebookView.getCount();
					// Moving down adds four to the first visible row, so 10 becomes 14. No upper
					// clamp is applied here.
					int newPosition = parentDialog.orderItemsListToRebookView.getFirstVisiblePosition() + 4;
					parentDialog.orderItemsListToRebookView.setSelection(newPosition);
				} catch (Exception e) {
				}
				return false;
			}

			if (botton.getTag().equals(Constants.KEYBOARD_SCROLL_TO_TOP_REBOOKED_BOTTON_TAG)) {
				try {
					parentDialog.orderItemsListRebookedView.getCount();
					int newPosition = parentDialog.orderItemsListRebookedView.getFirstVisiblePosition() - 4;
					if (newPosition < 0) {
						newPosition = 0;
					}
					parentDialog.orderItemsListRebookedView.setSelection(newPosition);
				} catch (Exception e) {
				}
				return false;
			}

			if (botton.getTag().equals(Constants.KEYBOARD_SCROLL_TO_DOWN_REBOOKED_BOTTON_TAG)) {
				try {
					parentDialog.orderItemsListRebookedView.getCount();
					int newPosition = parentDialog.orderItemsListRebookedView.getFirstVisiblePosition() + 4;
					parentDialog.orderItemsListRebookedView.setSelection(newPosition);
				} catch (Exception e) {
				}
				return false;
			}
		}
		return false;
	}


	/**
	 * The selected item is appended to the rebooked list, and the entry at selectedToRebookIndex
	 * is removed from the source list, so that index must still point at the selected item.
	 * initTempValues runs before both list views are redrawn. Nothing happens when no item is
	 * selected.
	 */
	private void moveOrderItemToRebookedList() {
		if (parentDialog.formValues.selectedToRebookOrderItem != null) {
			OrderItem orderItem = parentDialog.formValues.selectedToRebookOrderItem;
			parentDialog.formValues.orderItemsRebookedList.addOrderItem(orderItem);
			int index = parentDialog.formValues.selectedToRebookIndex;
			parentDialog.formValues.orderItemsToRebookList.removeOrderItems(index);
			parentDialog.formValues.initTempValues();
			parentDialog.showOrderItemsToRebookListView();
			parentDialog.showOrderItemsRebookedListView();
		}
	}

	/**
	 * Iterates over a clone of the source list and copies every non-null item into the rebooked
	 * list, then clears the source list. A null source list makes the button do nothing.
	 */
	private void moveAllOrderItemToRebookedList() {
		if (parentDialog.formValues.orderItemsToRebookList != null) {
			OrderItems orderItemsToRebook = parentDialog.formValues.orderItemsToRebookList.clone();
			Vector<OrderItem> orderItems = orderItemsToRebook.getOrderItems();
			OrderItem orderItem = null;
			for (int ii = 0; ii < orderItems.size(); ii++) {
				orderItem = orderItems.get(ii);
				if (orderItem != null) {
					parentDialog.formValues.orderItemsRebookedList.addOrderItem(orderItem);
				}
			}
			parentDialog.formValues.orderItemsToRebookList.clear();
			parentDialog.formValues.initTempValues();
			parentDialog.showOrderItemsToRebookListView();
			parentDialog.showOrderItemsRebookedListView();
		}
	}

	/**
	 * The reverse of moveOrderItemToRebookedList: the selected rebooked item goes back to the
	 * source list and is removed from the rebooked list at selectedRebookedIndex.
	 */
	private void undoRebookOrderItemList() {
		if (parentDialog.formValues.selectedRebookedOrderItem != null) {
			OrderItem orderItem = parentDialog.formValues.selectedRebookedOrderItem;
			parentDialog.formValues.orderItemsToRebookList.addOrderItem(orderItem);
			int index = parentDialog.formValues.selectedRebookedIndex;
			parentDialog.formValues.orderItemsRebookedList.removeOrderItems(index);
			parentDialog.formValues.initTempValues();
			parentDialog.showOrderItemsToRebookListView();
			parentDialog.showOrderItemsRebookedListView();
		}
	}

	/**
	 * Validates the input, saves and closes. An empty or null rebooked list shows an alert and
	 * returns false, leaving the dialog open. So does a target table name that is blank or equal
	 * to the current table's name, for example current table T5 with T5 picked in the spinner.
	 * Once validation passes, it returns true whether or not saving succeeded.
	 */
	private boolean doRebook() {
		parentDialog.formValues.orderItemsToRebookList.clone();
		OrderItems rebookdOrderItems = parentDialog.formValues.orderItemsRebookedList;
		String newTableName = "";

		if (rebookdOrderItems == null || rebookdOrderItems.size() == 0) {
			StringsUtil.showAlertMessageFromResource(this.activity, R.string.orders_table_rebook_no_splitted_items_error);
			return false;
		}

		// A missing spinner selection throws on toString. The exception is swallowed, and the
		// empty name then fails the check below.
		try {
			newTableName = parentDialog.tablesList.getSelectedItem().toString();
		} catch (Exception e) {
		}

		LevelDetail selectedLevelDetail = activity.activitysSession.getSelectedLevelDetail();
		if (newTableName == null || newTableName.trim().equals("") || newTableName.equals(selectedLevelDetail.getLevelDetailName())) {
			StringsUtil.showAlertMessageFromResource(this.activity, R.string.orders_table_rebook_no_new_table_error);
			return false;
		}

		// Only when saving succeeds are the items passed to sendRebookedOrdersToFTP with the old
		// table name, removed from activity.orderItemsList by order id name, and the dialog
		// closed. Otherwise the dialog stays open.
		if (saveRebookedOrders(rebookdOrderItems, activity.activitysSession.getLoggedUser(), newTableName)) {
			sendRebookedOrdersToFTP(rebookdOrderItems, activity.activitysSession.getLoggedUser(), selectedLevelDetail.getLevelDetailName());
			activity.orderItemsList = OrderItemsModul.removeItemsByOrderIdNames(activity.orderItemsList, rebookdOrderItems.getOrderItems());
			doClose();
		}
		return true;
	}

	/**
	 * Moves the stored composite order items behind the rebooked items to the new table. It
	 * returns false when there are no items, the name is blank, or no level detail has that name.
	 * Otherwise each non-null item is looked up by its order id name, and a match gets the new
	 * table id and name, is marked as not yet read by the server and is written back. Items
	 * without a composite entry are skipped, and true is returned even if none matched.
	 */
	private boolean saveRebookedOrders(OrderItems rebookedOrders, User loggedUser, String newTableName) {

		if (rebookedOrders == null || rebookedOrders.size() == 0 ||

		newTableName == null || newTableName.trim().equals("")) {
			return false;
		}

		LevelDetail newTable = LevelsModul.getLevelDetailByName(newTableName);
		if (newTable == null) {
			return false;
		}

		LevelsModul.getLevelById(newTable.getLevelId());

		Vector<OrderItem> orderItems = rebookedOrders.getOrderItems();
		OrderItem orderItem = null;
		CompositeOrderItem compositeOrderItem = null;
		Vector<CompositeOrderItem> compositeOrderItems = new Vector<CompositeOrderItem>();

		for (int ii = 0; ii < orderItems.size(); ii++) {
			orderItem = orderItems.get(ii);
			if (orderItem != null) {

				compositeOrderItem = CompositeOrderItemModul.getCompositeOrderItemsByOrderItemIDName(orderItem.getOrderIdName());
				if (compositeOrderItem != null) {
					compositeOrderItem.getTableId();
					compositeOrderItem.setTableId(newTable.getLevelDetailId());
					compositeOrderItem.setTableName(newTable.getLevelDetailName());
					compositeOrderItem.setServerReadSuccesfull(false);
					CompositeOrderItemModul.updateCompositeOrderItem(compositeOrderItem);
					compositeOrderItems.add(compositeOrderItem);
				}
			}
		}
		return true;

	}

	/**
	 * Checks the same inputs against the old table. Then, for each item with a composite entry, it
	 * builds a clone pointing at the old table id and name, marked as not read by the server, and
	 * collects the clones and the originals in local lists. It returns false on every path, and
	 * doRebook does not read the result.
	 */
	private boolean sendRebookedOrdersToFTP(OrderItems rebookedOrders, User loggedUser, String oldTableName) {


		if (rebookedOrders == null || rebookedOrders.size() == 0 ||

		oldTableName == null || oldTableName.trim().equals("")) {
			return false;
		}

		LevelDetail oldTable = LevelsModul.getLevelDetailByName(oldTableName);
		if (oldTable == null) {
			return false;
		}

		Vector<OrderItem> orderItems = rebookedOrders.getOrderItems();
		OrderItem orderItem = null;
		CompositeOrderItem compositeOrderItem = null;
		Vector<CompositeOrderItem> compositeOrderItems = new Vector<CompositeOrderItem>();
		Vector<CompositeOrderItem> checkedCompositeOrderItems = new Vector<CompositeOrderItem>();

		for (int ii = 0; ii < orderItems.size(); ii++) {
			orderItem = orderItems.get(ii);
			if (orderItem != null) {

				compositeOrderItem = CompositeOrderItemModul.getCompositeOrderItemsByOrderItemIDName(orderItem.getOrderIdName());
				if (compositeOrderItem == null) {
					continue;
				}
				CompositeOrderItem clonedCompositeOrderItem = compositeOrderItem.cloneCompositeOrderItem();
				if (clonedCompositeOrderItem != null) {
					clonedCompositeOrderItem.setTableId(oldTable.getLevelDetailId());
					clonedCompositeOrderItem.setTableName(oldTable.getLevelDetailName());
					clonedCompositeOrderItem.setServerReadSuccesfull(false);
					compositeOrderItems.add(clonedCompositeOrderItem);
					checkedCompositeOrderItems.add(compositeOrderItem);
				}
			}
		}
		return false;
	}

	/**
	 * The dialog is dismissed first. Then the selected-table keys are removed from the session and
	 * TablesActivity starts, so the tables screen opens with no table selected.
	 */
	private void doClose() {
		this.parentDialog.dismiss();
		toTablesActivity();
	}

	private void toTablesActivity() {
		this.activity.activitysSession.removeSessionValue("SELECTED_TABLE");
		this.activity.activitysSession.removeSessionValue("SELECTED_TABLE_ID");
		this.activity.startOtherActivity(TablesActivity.class);
	}

}
