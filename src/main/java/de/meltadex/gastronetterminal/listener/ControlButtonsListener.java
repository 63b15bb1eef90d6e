/*
 * Handles touch releases on the order screen's control buttons, which may sit on MainActivity
 * itself or inside a dialog. onTouch reads the released button's tag and runs the matching action.
 * Depending on the tag, it opens a dialog, changes paging or happy-hour state in
 * activity.formValues, starts another activity, or runs the saldo sequence of printing, flagging,
 * server sync and navigation. All actions work in place on state held by MainActivity:
 * orderItemsList, the selection kept both as selectedOrderItem and as
 * formValues.selectedOrderItemIndex, and activitysSession. When parentDialog is set, several item
 * actions close that dialog once they have run.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.LevelsActivity;
import de.meltadex.gastronetterminal.LoginActivity;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.PaymentActivity;
import de.meltadex.gastronetterminal.TablesActivity;
import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.bean.LevelDetail;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.bean.OrderItems;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.AddProductByPLUDialog;
import de.meltadex.gastronetterminal.dialogs.CancelDialog;
import de.meltadex.gastronetterminal.dialogs.DiscountDialog;
import de.meltadex.gastronetterminal.dialogs.FunctionsDialog;
import de.meltadex.gastronetterminal.dialogs.OrderItemsSplitDialog;
import de.meltadex.gastronetterminal.dialogs.OtherProductsDialog;
import de.meltadex.gastronetterminal.dialogs.PlaceDialog;
import de.meltadex.gastronetterminal.dialogs.ProductAdditionDialog;
import de.meltadex.gastronetterminal.dialogs.SaldoStornoDialog;
import de.meltadex.gastronetterminal.dialogs.SelectCategoriesAndProductsDialog;
import de.meltadex.gastronetterminal.dialogs.SelectedOrderItemDialog;
import de.meltadex.gastronetterminal.dialogs.SetAktivePlaceDialog;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemModul;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemServerModul;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.modul.SaldoOrderItemsModul;
import de.meltadex.gastronetterminal.modul.SynchronizeModul;
import de.meltadex.gastronetterminal.rest.modul.RESTInteraktionModul;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Vector;

@SuppressLint("NewApi")
public class ControlButtonsListener implements View.OnTouchListener {

	private static final String LOG_TAG = "ControlButtonsListener";
	private static final boolean PRINT_LOG = false;
	
	/**
	 * Target of every action; its order list, selection, formValues and session are read and
	 * changed directly, and its show methods redraw the screen afterwards.
	 */
	public MainActivity activity;
	/**
	 * Null when built with the one-argument constructor, and then every dismiss step below is
	 * skipped; set when these buttons live inside a dialog that item actions should close.
	 */
	public DialogFragment parentDialog;

	public ControlButtonsListener(MainActivity activity) {
		this.activity = activity;
	}
	
	public ControlButtonsListener(MainActivity activity, DialogFragment parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}
	
	/**
	 * Acts only on ACTION_UP, so a press fires its action once, on release. Every path returns
	 * false, which leaves the event unconsumed so the view's own touch handling still runs. The
	 * tag checks are separate if-statements, so a branch that does not return falls through to the
	 * remaining checks.
	 */
	public boolean onTouch(View view, MotionEvent motionEvent) {
		
    	if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
    		
    		TextView button = (TextView) view;
    		
    		// Cancelling is refused with an alert when the order holds any item flagged saldo.
    		if (button.getTag().toString().equals(Constants.CONTROL_CANCEL_BOTTON_TAG)) {
    			if (OrderItemsModul.containtSaldoOrderItems(activity.orderItemsList)) {
					StringsUtil.showAlertMessageFromResource(activity, R.string.saldo_no_cancel_order_items_possible);
					return false;
				}
    			showCancelDialog();
    		}
    		
    		if (button.getTag().toString().equals(Constants.CONTROL_PRODUCTDELETE_BOTTON_TAG)) {
				// Delete uses the object form of the selection, not the index, for its checks.
				OrderItem orderItem = activity.selectedOrderItem;
				if (orderItem == null) {
					StringsUtil.showAlertMessageFromResource(activity, R.string.delete_botton_not_selected_item);
					return false;
				} else {
					User loggedUser = activity.activitysSession.getLoggedUser();
					// Deletion goes ahead when nobody is logged in, when the item is saldo, or
					// when the user's setting at USER_SETTINGS_ARRAY_SOFORT_STORNO_INDEX is true.
					// A logged-in user without that setting gets neither an action nor a message.
					if (loggedUser == null || orderItem.isSaldo() || loggedUser.getUserSetting(Constants.USER_SETTINGS_ARRAY_SOFORT_STORNO_INDEX)) {
						try {
							if (orderItem != null && orderItem.isSaldo()) {
								// A saldo item is not removed directly but goes through the storno
								// dialog; only a SelectedOrderItemDialog parent is closed here,
								// and other parents stay open.
								showSaldoStornoDialog();
								if (parentDialog != null) {
									if (parentDialog instanceof SelectedOrderItemDialog) {
										parentDialog.dismiss();
									}
								}
								return false;
							} else {
								// Removal goes by formValues.selectedOrderItemIndex while the
								// checks above used selectedOrderItem, so the two are expected to
								// refer to the same row; clearSelection resets them together.
								doRemoveProduct();
								return false;
							}
						} 
						catch (Exception e) {
						}
					} else {
						return false;
					}
				}
			}
    		
    		if (button.getTag().toString().equals(Constants.CONTROL_RABBAT_BOTTON_TAG)) {
    			showRabattDialog();
    		}
    		
    		if (button.getTag().toString().equals(Constants.CONTROL_PRODUCT_GET_PRODUCT_BY_PLU_BOTTON_TAG)) {
    			showAddProductByPLUDialog();
    		}
    		
    		if (button.getTag().toString().equals(Constants.CONTROL_PLACE_BOTTON_TAG)) {
    			// With no item selected, the button opens SetAktivePlaceDialog instead of the
    			// per-item place dialog.
    			if (activity.selectedOrderItem == null) {
    				showSetAktivePlaceDialog();
        			return false;
    			}else if (activity.selectedOrderItem != null && activity.selectedOrderItem.isSaldo()) {
					StringsUtil.showAlertMessageFromResource(activity, R.string.saldo_no_change_item_possible);
					return false;
				}
    			showPlaceDialog();
    		}
    		
			// Variant selection needs a selected, non-saldo item; the not-selected alert reuses
			// the delete button's message.
			if (button.getTag().toString().equals(Constants.CONTROL_SELECT_PRODUCT_VARIANTS_BOTTON_TAG)) {
				if (activity.selectedOrderItem == null) {
					StringsUtil.showAlertMessageFromResource(activity,R.string.delete_botton_not_selected_item);
					return false;
				}else if (activity.selectedOrderItem != null && activity.selectedOrderItem.isSaldo()) {
					StringsUtil.showAlertMessageFromResource(activity, R.string.saldo_no_change_item_possible);
					return false;
				}
				showSelectedOrderItemDialog();
			}
			
			if (button.getTag().toString().equals(Constants.CONTROL_OTHER_PRODUCTS_BOTTON_TAG)) {
				showOtherProductsDialog();
			}
			
			if (button.getTag().toString().equals(Constants.CONTROL_SALDO_BOTTON_TAG)) {
				// With a null or empty order list the saldo button does nothing at all, not even
				// an alert.
				if (activity.orderItemsList != null && activity.orderItemsList.size() != 0) {
					boolean saldoSuccessful = doSaldoActions();		
					if (saldoSuccessful) {
						CompositeOrderItemServerModul.synchronizeCompositeOrderItemWithServer(activity.activitysSession.getLoggedUser());
						// This listener runs on the UI thread, so during DevicesUtil.Sleep(3000)
						// the screen does not respond before the server download starts.
						if (Constants.CONFIG_SYNCHRONIZE_AFTER_SUCCESFUL_SALDO) {
							DevicesUtil.Sleep(3000);		
							SynchronizeModul.downloadTempFromServerAndSetTemp();
						}
					}
					
					// Only the first enabled target among tables, levels and logout runs, checked
					// in that order. For example, with GOTO_TABLES_AFTER_SALDO and
					// LOGOUT_AFTER_SALDO both true, the user lands on TablesActivity and stays
					// logged in. A failed saldo skips all three and just redraws the order list.
					if (Config.GOTO_TABLES_AFTER_SALDO && saldoSuccessful) {
						 activity.startOtherActivity(TablesActivity.class);
						 return false;
					}
					
					if (Config.GOTO_LEVELS_AFTER_SALDO && saldoSuccessful) {
						 activity.startOtherActivity(LevelsActivity.class);
						 return false;
					}
					
					if (Config.LOGOUT_AFTER_SALDO && saldoSuccessful) {
						Logout();
						return false;
					}
					activity.showOrderListView();
				}
			}
			
			if (button.getTag().toString().equals(Constants.CONTROL_CATEGORIE_HAPPY_HOUR_BOTTON_TAG)) {	
				setHappyHourFlag();
			}
			
			if (button.getTag().toString().equals(Constants.CONTROL_PRODUCT_ADDITION_BOTTON_TAG)) {
				// Looks the item up by index in orderItemsList rather than using
				// selectedOrderItem; if that returns null the saldo check passes, and
				// showProductAdditionDialog checks the selection again.
				OrderItem orderItem = activity.orderItemsList.getOrderItem(activity.formValues.selectedOrderItemIndex);
				if (orderItem != null && orderItem.isSaldo()) {
					StringsUtil.showAlertMessageFromResource(activity, R.string.saldo_no_additions_order_items_possible);
					return false;
				}
				showProductAdditionDialog();
			}
			
			if (button.getTag().toString().equals(Constants.CONTROL_REPEAT_PRODUCT_BOTTON_TAG)) {
				// Repeat checks only the index form of the selection.
				if (activity.formValues.selectedOrderItemIndex == Constants.ORDER_ITEM_UNSELECTED) {
					StringsUtil.showAlertMessageFromResource(activity, R.string.place_botton_not_selected_item);
    				return false;
    			} else {
    				doRepeatProduct();
    			}
			}
			
			if (button.getTag().toString().equals(Constants.CONTROL_CATEGORIES_SCROLL_FORT_BOTTON_TAG)) {
				// No range check is made on the page counters here; the show methods redraw from
				// whatever value results.
				activity.formValues.categoriesScrollPage++;
				activity.showCategorieButtons();
			}
			
			if (button.getTag().toString().equals(Constants.CONTROL_CATEGORIES_SCROLL_BACK_BOTTON_TAG)) {
				activity.formValues.categoriesScrollPage--;
				activity.showCategorieButtons();
			}
			
			if (button.getTag().toString().equals(Constants.CONTROL_PRODUCTS_SCROLL_FORT_BOTTON_TAG)) {
				activity.formValues.productsScrollPage++;
				activity.showProductsByCategorie(activity.formValues.selectedCategorieId);
			}
			
			if (button.getTag().toString().equals(Constants.CONTROL_PRODUCTS_SCROLL_BACK_BOTTON_TAG)) {
				activity.formValues.productsScrollPage--;
				activity.showProductsByCategorie(activity.formValues.selectedCategorieId);
			}
			
			if (button.getTag().toString().equals(Constants.CONTROL_SPLIT_BOTTON_TAG)) {
				showOrderItemsSplitDialog();
			}
			
			if (button.getTag().toString().equals(Constants.CONTROL_SELECT_CATEGORIES_PRODUCTS_BOTTON_TAG)) {
				showSelectCategoriesAndProductsDialog();
			}
			
			if (button.getTag().toString().equals(Constants.CONTROL_PAYMENT_BUTTON_TAG)) {
				// The boolean from toPayment is not used; its own alert already covers the
				// empty-order case.
				toPayment();
			}
			
			if (button.getTag().toString().equals(Constants.CONTROL_FUNCTIONS_BUTTON_TAG)) {
				showFunctiosDialog();
			}
			
    	}
    	
    	return false;
		 
	}
	
	private void showSetAktivePlaceDialog() {
		SetAktivePlaceDialog setAktivePlaceDialog = new SetAktivePlaceDialog(activity);
		setAktivePlaceDialog.show(activity.getFragmentManager(),"SetAktivePlaceDialog");
	}

	/**
	 * Flips the happy-hour price flag and redraws only the happy-hour button for the current
	 * category.
	 */
	private void setHappyHourFlag() {
		activity.formValues.useHappyHourPriceFlag = !activity.formValues.useHappyHourPriceFlag;
		activity.showHappyHourButton(activity.formValues.selectedCategorieId);
	}

	/**
	 * Needs both a selected row index and a discount allowance other than exactly 0.0f. The
	 * allowance is read from selectedOrderItem, so when the index is set but selectedOrderItem is
	 * null, PRODUCT_MAXIMAL_DISCOUNT_DEFAULT_VALUE decides.
	 */
	private void showRabattDialog() {
    	if (activity.formValues.selectedOrderItemIndex == Constants.ORDER_ITEM_UNSELECTED) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.discount_botton_not_selected_item);
			return;
		}
		if (getMaxProductDiscount() == 0.0f) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.discount_botton_no_discounded_item);
			return;
		}
    	DiscountDialog discountDialog = new DiscountDialog(activity);
    	discountDialog.show(activity.getFragmentManager(),"DiscountDialog");
	}

	private void showAddProductByPLUDialog() {
    	AddProductByPLUDialog addProductByPLUDialog = new AddProductByPLUDialog(activity);
    	addProductByPLUDialog.show(activity.getFragmentManager(),"AddProductByPLUDialog");
	}
	
	/**
	 * Opens the place dialog, then closes the dialog these buttons sit in, if there is one.
	 */
	private void showPlaceDialog() {
		if (activity.formValues.selectedOrderItemIndex == Constants.ORDER_ITEM_UNSELECTED) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.place_botton_not_selected_item);
			return;
		}
		PlaceDialog placeDialog = new PlaceDialog(activity);
		placeDialog.show(activity.getFragmentManager(),"PlaceDialog");
		if (parentDialog != null) {
			parentDialog.dismiss();
		}
	}
	
	/**
	 * Falls back to PRODUCT_MAXIMAL_DISCOUNT_DEFAULT_VALUE when no item object is selected;
	 * otherwise it returns that item's own maximum.
	 */
	private float getMaxProductDiscount() {
	   	float productDiscount = Constants.PRODUCT_MAXIMAL_DISCOUNT_DEFAULT_VALUE;
	   	if (activity.selectedOrderItem != null) {
	   		productDiscount = activity.selectedOrderItem.getMaxProductDiscount();
	   	}
	   	return productDiscount;
	}
	
    private void showOtherProductsDialog() {
    	OtherProductsDialog otherProductsDialog = new OtherProductsDialog(activity);
    	otherProductsDialog.show(activity.getFragmentManager(),"OtherProductsDialog");
	}
    
    private void showOrderItemsSplitDialog() {
    	OrderItemsSplitDialog orderItemsSplitDialog = new OrderItemsSplitDialog(activity);
    	orderItemsSplitDialog.show(activity.getFragmentManager(),"OrderItemsSplitDialog");
	}
    
    private void showSelectCategoriesAndProductsDialog() {
    	SelectCategoriesAndProductsDialog selectCategoriesAndProductsDialog = new SelectCategoriesAndProductsDialog(activity);
    	selectCategoriesAndProductsDialog.show(activity.getFragmentManager(),"SelectCategoriesAndProductsDialog");
	}
    
    private void showSelectedOrderItemDialog() {
		SelectedOrderItemDialog selectedOrderItemDialog = new SelectedOrderItemDialog(activity);
		selectedOrderItemDialog.show(activity.getFragmentManager(),"SelectedOrderItemDialog");
	}
    
    private void showSaldoStornoDialog() {
    	SaldoStornoDialog saldoStornoDialog = new SaldoStornoDialog(activity);
    	saldoStornoDialog.show(activity.getFragmentManager(),"SaldoStornoDialog");
	}

    private void showCancelDialog() {
    	
    	CancelDialog cancelDialog = new CancelDialog(activity);
    	cancelDialog.show(activity.getFragmentManager(),"CancelDialog");
		
	}
    
    private void showProductAdditionDialog() {
		if (activity.formValues.selectedOrderItemIndex == Constants.ORDER_ITEM_UNSELECTED) {
			StringsUtil.showAlertMessageFromResource(activity, R.string.product_addition_botton_not_selected_item);
			return;
		}
		ProductAdditionDialog productAdditionDialog = new ProductAdditionDialog(activity);
		productAdditionDialog.show(activity.getFragmentManager(),"ProductAdditionDialog");
		if (parentDialog != null) {
			parentDialog.dismiss();
		}
	}
    
    /**
     * Checks the session against the REST server each time before opening. A failed lookup shows
     * the timeout alert and logs out instead of opening the dialog.
     */
    private void showFunctiosDialog() {
    	if (!checkSession()) {
    		StringsUtil.showAlertMessageFromResource(activity, R.string.SESSION_TIMEOUT_ERROR);
    		Logout();
    	}else {
    		FunctionsDialog functionsDialog = new FunctionsDialog(activity);
    		functionsDialog.show(activity.getFragmentManager(),"FunctionsDialog");
		}
	}
    
	/**
	 * Only items whose supplement name is blank after trimming are repeated, by adding a new item
	 * for the same product ID; for example, a name of "  " trims to "" and repeats. Items with
	 * supplements get an alert instead. Either way the list is redrawn, the selection is cleared
	 * and parentDialog closes.
	 */
	private void doRepeatProduct() {
		OrderItem disposenItem = activity.orderItemsList.getOrderItem(activity.formValues.selectedOrderItemIndex);
		if (disposenItem.getProductSupplementName().trim().equals("")) {
			int productID = disposenItem.getProductId();
			OrderItemsModul.addOrderItemToListByID(activity, productID);
		} else {
			StringsUtil.showAlertMessageFromResource(activity, R.string.only_simple_product_repeat_possible);
		}
		activity.showOrderListView();
		clearSelection();
		if (parentDialog != null) {
			parentDialog.dismiss();
		}
	}
    
	/**
	 * Clears the selection after removal so that neither the index nor the item object still
	 * refers to the removed row.
	 */
	private void doRemoveProduct() {
		OrderItemsModul.removeOrderItem(activity, activity.formValues.selectedOrderItemIndex);
		clearSelection();
		if (parentDialog != null) {
			parentDialog.dismiss();
		}
	}
	
    /**
     * Resets both forms of the selection together, since the code here reads sometimes the index
     * and sometimes the item object.
     */
    private void clearSelection() {
		activity.formValues.selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		activity.selectedOrderItem = null;
	}
	
    /**
     * A null or empty list gets an alert and returns false; otherwise it hands over to
     * toPaymentActivity and returns true.
     */
    private boolean toPayment() {
		if (activity.orderItemsList != null && activity.orderItemsList.size() != 0) {
			toPaymentActivity();
			return true;
		} else {
			StringsUtil.showAlertMessageFromResource(activity, R.string.payment_order_items_no_empty_error);
			return false;
		}
	}

	
	/**
	 * Passes orderItemsList.clone(), not the list itself, through the filter. It stores the result
	 * in the shared session under TO_PAYMENT_ORDER_ITEMS before starting PaymentActivity.
	 */
	private void toPaymentActivity() {
		OrderItems moveOrderItems = OrderItemsModul.getOnlySaldoOrderItemsFromOrderItems(activity.orderItemsList.clone());
		activity.activitysSession.addSessionValue("TO_PAYMENT_ORDER_ITEMS", moveOrderItems);
		activity.startOtherActivity(PaymentActivity.class);
	}
    
	/**
	 * Returns true only when composite items exist for the active table and either the saldo print
	 * succeeds or Config turns printing off. On success it logs the items not yet salded, sets the
	 * saldo flags on the order items and composite items, then syncs with the server. With no
	 * selected level detail the ID stays 0, so the lookup runs as
	 * getAllCompositeOrderItemsByTableID(0).
	 */
	private boolean doSaldoActions() {  
		boolean success = false;

		LevelDetail aktiveLevelDetail = activity.activitysSession.getSelectedLevelDetail();
		int aktiveLevelDetailID = 0;
		if (aktiveLevelDetail != null) {
			aktiveLevelDetailID = aktiveLevelDetail.getLevelDetailId();
		}
		
		Vector<CompositeOrderItem> compositeOrderItems = CompositeOrderItemModul.getAllCompositeOrderItemsByTableID(aktiveLevelDetailID);
		
		// A null result ends the saldo with false and no alert.
		if (compositeOrderItems == null) {
			return false;
		}
		
		User user = activity.activitysSession.getLoggedUser();
		if (Config.SALDO_WITHOUT_PRINT_FUNCTION || 
			SaldoOrderItemsModul.doPrintSaldo(aktiveLevelDetailID, user)) {
			success = true;
		}else {
			StringsUtil.showAlertMessageFromResource(activity, R.string.print_saldo_error);
		}
	
		if (success) {
			// This filter runs before the saldo flags are set below, so the log receives the items
			// as they stood before this run.
			Vector<CompositeOrderItem> notSaldedCompositeOrderItems = CompositeOrderItemModul.getOnlyNotSaldedCompositeOrderItems(compositeOrderItems);
			if (notSaldedCompositeOrderItems != null && notSaldedCompositeOrderItems.size() > 0) {
				SaldoOrderItemsModul.doSaveSaldoItemsToLog(notSaldedCompositeOrderItems, user.getName());
			}
			// The success alert appears only when a print was actually attempted.
			if (!Config.SALDO_WITHOUT_PRINT_FUNCTION) {
				StringsUtil.showAlertMessageFromResource(activity, R.string.send_saldo_ok);
			}
			OrderItemsModul.setAllOrderItemsSaldoFlag(activity, true);
			CompositeOrderItemModul.setCompositeOrderItemsSaldoFlags(compositeOrderItems, true);
			CompositeOrderItemServerModul.synchronizeCompositeOrderItemWithServer(activity.activitysSession.getLoggedUser());
		}
		
		return success;
		
	}
    
    private boolean checkSession() {
    	// The session counts as valid when the REST lookup of the active user for
    	// Constants.AKTIVE_USER_SESSION returns non-null.
    	return RESTInteraktionModul.getAktiveUserBySessionID(Constants.AKTIVE_USER_SESSION, Constants.SERVER_IP, Constants.REST_SERVER_PORT) != null;
	}
    
    /**
     * Drops the activity's session reference, then starts LoginActivity.
     */
    public void Logout() {
    	activity.activitysSession = null;
    	activity.startOtherActivity(LoginActivity.class);
	}
	
    
}
