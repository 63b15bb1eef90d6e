/*
 * Dispatches touches on the functions dialog's buttons, chosen by each button's tag, to actions on
 * the shared MainActivity: opening further dialogs, starting PaymentActivity or TablesActivity,
 * printing an X report over REST and reloading the table's order items from the server. Most
 * actions dismiss the functions dialog; the last-bon, system-info, licence and temporary-bon
 * dialogs open on top of it. synchronizeOrderItemsList is the common reload step: it downloads
 * through SynchronizeModul and rebuilds the order list view, and the payment and split flows
 * continue only when it succeeds. The progress-dialog variant runs the download on a worker
 * thread.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.PaymentActivity;
import de.meltadex.gastronetterminal.TablesActivity;
import de.meltadex.gastronetterminal.bean.OrderItems;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.gastronetterminal.dialogs.FunctionsDialog;
import de.meltadex.gastronetterminal.dialogs.LastBonDialog;
import de.meltadex.gastronetterminal.dialogs.LizenzesManagerDialog;
import de.meltadex.gastronetterminal.dialogs.OrderItemsSplitDialog;
import de.meltadex.gastronetterminal.dialogs.OtherProductsDialog;
import de.meltadex.gastronetterminal.dialogs.SelectOtherProductsTypDialog;
import de.meltadex.gastronetterminal.dialogs.SystemInfoDialog;
import de.meltadex.gastronetterminal.dialogs.TableRebookDialog;
import de.meltadex.gastronetterminal.dialogs.TempBonDialog;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemModul;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.modul.SynchronizeModul;
import de.meltadex.gastronetterminal.rest.bean.CompositeOrderWrapper;
import de.meltadex.gastronetterminal.rest.modul.RESTInteraktionModul;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.List;

/**
 * Erzeugt einen FunctionsDialogButtonsListener fuer die Buttons des Funktionen-Dialoges.
 */
@SuppressLint("NewApi")
public class FunctionsDialogButtonsListener implements View.OnTouchListener{

	public MainActivity activity;
	public FunctionsDialog parentDialog;

	public static boolean END_IMPORT_PROCESS_FLAG = false; 

    private static final String LOG_TAG = FunctionsDialogButtonsListener.class.getSimpleName();

	/**
	 * Konstruktor.
	 * 
	 * @param activity
	 * @param parentDialog
	 */
	public FunctionsDialogButtonsListener(MainActivity activity, FunctionsDialog parentDialog) {
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	/**
	 * Action mit den Buttons des Funktionen-Dialoges.
	 * 
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// Only finger release triggers an action, and false is returned so the touch is not
		// consumed; each tag is tested on its own rather than in an else chain.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			
			if (((TextView) view).getTag().toString().equals(Constants.CONTROL_OTHER_PRODUCTS_BOTTON_TAG)) {
				showOtherProductsDialog();
			}
			// The split runs first and the switch to TablesActivity follows whether or not the
			// split or the later reload succeeded.
			if (((TextView) view).getTag().toString().equals(Constants.CONTROL_PRODUCTS_ZERSPLIT_BOTTON_TAG)) {
				zersplitOrderItemCounts();
				toTablesActivity();
			}
			if (((TextView) view).getTag().toString().equals(Constants.CONTROL_SPLIT_BOTTON_TAG)) {
				showOrderItemsSplitDialog();
			}
			if (((TextView) view).getTag().toString().equals(Constants.CONTROL_TEMPORARY_BON_BUTTON_TAG)) {
				// With a total price of zero or less the temporary bon is not shown and no message
				// is given.
				if (activity.orderItemsList.getTotalPrice() > 0){
					showTemporaryBonDialog();
				}
			}
			if (((TextView) view).getTag().toString().equals(Constants.CONTROL_PAYMENT_BUTTON_TAG)) {
				toPayment();
			}
			if (((TextView) view).getTag().toString().equals(Constants.CONTROL_TABLE_REBOOK_BUTTON_TAG)) {
				showTableRebookDialog();
			}
			if (((TextView) view).getTag().toString().equals(Constants.CONTROL_XPAYMENT_BOTTON_TAG)) {
				// The wait message is shown before the REST print call, which is sent with the
				// logged-in user's password and the configured server address and port.
				StringsUtil.showAlertMessageFromResource(activity, R.string.xpartpayment_report_wait_message);
				RESTInteraktionModul.printRESTXPayment(activity.activitysSession.getLoggedUser().getPassword(), Constants.SERVER_IP, Constants.REST_SERVER_PORT, true);
				this.parentDialog.dismiss();
			}
			if (((TextView) view).getTag().toString().equals(Constants.CONTROL_PRINT_LASTBON_BOTTON_TAG)) {
				showLastBonDialog();
			}
			if (((TextView) view).getTag().toString().equals(Constants.CONTROL_SYNCHRONIZE_ORDER_ITEMS_BOTTON_TAG)) {
				
				parentDialog.synchronizeTablesButton.setEnabled(false);
				
				synchronizeOrderItemsListWithProgressDialog();
				
				parentDialog.synchronizeTablesButton.setEnabled(true);				
			}
			if (((TextView) view).getTag().toString().equals(Constants.CONTROL_SEARCH_BON_BOTTON_TAG)) {
			}
			if (((TextView) view).getTag().toString().equals(Constants.CONTROL_MONEY_INPUT_BOTTON_TAG)) {
			}
			if (((TextView) view).getTag().toString().equals(Constants.CONTROL_MONEY_OUTPUT_BOTTON_TAG)) {
			}
			if (((TextView) view).getTag().toString().equals(Constants.CONTROL_SYSTEMINFO_BOTTON_TAG)) {
				showSystemInfoDialog();
			}
			if (((TextView) view).getTag().toString().equals(Constants.CONTROL_LIZENZES_MANAGER_BUTTON_TAG)) {
				showLizenzDialog();
			}

		}
		return false;
	}

	/**
	 * Show Select-Other-Products-Typ-Dialog.
	 */
	private void showSelectOtherProductsTypDialog() {
		SelectOtherProductsTypDialog selectOtherProductsTypDialog = new SelectOtherProductsTypDialog(activity);
		selectOtherProductsTypDialog.show(activity.getFragmentManager(), "SelectOtherProductsTypDialog");
		parentDialog.dismiss();
	}

	/**
	 * Show Other-Products-Dialog.
	 */
	private void showOtherProductsDialog() {
		OtherProductsDialog otherProductsDialog = new OtherProductsDialog(activity);
		otherProductsDialog.show(activity.getFragmentManager(), "OtherProductsDialog");
		parentDialog.dismiss();
	}

	/**
	 * Show OrderItemsSplitDialog.
	 */
	private void showOrderItemsSplitDialog() {

		// Close Functions-Dialog:
		parentDialog.dismiss();

		// Reload Table Data from Server:
		if (!synchronizeOrderItemsList()) {
			// If the reload fails, synchronizeOrderItemsList has already shown its error, so the
			// split dialog is simply not opened.
			return;
		}

        OrderItemsSplitDialog orderItemsSplitDialog;
        orderItemsSplitDialog = new OrderItemsSplitDialog(activity);
		orderItemsSplitDialog.show(activity.getFragmentManager(), "OrderItemsSplitDialog");

		parentDialog.dismiss();
	}

	/**
	 * Show TableRebookDialog.
	 */
	private void showTableRebookDialog() {
		TableRebookDialog tableRebookDialog = new TableRebookDialog(activity);
		tableRebookDialog.show(activity.getFragmentManager(), "TableRebookDialog");

		parentDialog.dismiss();
	}

	/**
	 * Show Last-Bon-Dialog.
	 */
	private void showLastBonDialog() {
		LastBonDialog lastBonDialog = new LastBonDialog(activity);
		lastBonDialog.show(activity.getFragmentManager(), "LastBonDialog");
	}

	/**
	 * Show SystemInfo-Dialog.
	 */
	private void showSystemInfoDialog() {
		SystemInfoDialog systemInfoDialog = new SystemInfoDialog(activity);
		systemInfoDialog.show(activity.getFragmentManager(), "SystemInfoDialog");
	}
	
	/**
	 * Show Lizenz-Dialog.
	 */
	private void showLizenzDialog() {
		LizenzesManagerDialog lizenzesManagerDialog = new LizenzesManagerDialog(activity);
		lizenzesManagerDialog.show(activity.getFragmentManager(), "LizenzesManagerDialog");
	}
	
	/**
	 * Ermittle selektierte OrderItems, die bezahlt werden,
	 * rufe Payment-Activity auf.
	 */
	private boolean toPayment() {
		
		// Check, is the REST-Service online:
		if (!MemoryDBModul.checkRESTServerConnection())
		{
			// The server check comes before anything is dismissed, so without a connection the
			// functions dialog stays open and only the error alert appears.
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.ERROR_GET_DATABASE);
			return false;
		}

		// Close Functions-Dialog:
		parentDialog.dismiss();
		
		// Reload Table Data from Server:
		if (!synchronizeOrderItemsList()) {
			// On this failure and on the empty-list failure the activity's payment button is
			// enabled again so the user can retry.
			activity.controlPaymentButton.setEnabled(true);
			return false;
		}
		
		// Pruefe, ob Items da sind:
		if ((activity.orderItemsList == null)
				|| (activity.orderItemsList.size() == 0)) {
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.payment_order_items_no_empty_error);
			
			activity.controlPaymentButton.setEnabled(true);

			return false;
		}

		// Rufe Payment-Buy-Kassen-Form auf:
		toPaymentActivity();

		// Close Functions-Dialog:
		parentDialog.dismiss();

		return true;
	}

	/**
	 * Show TempBon-Dialog.
	 */
	private void showTemporaryBonDialog() {

		// Rufe TempBon-Dialog auf:
		TempBonDialog tempBonDialogForm = new TempBonDialog(activity, parentDialog);

		// The functions dialog is passed in and left open, so the temporary bon dialog opens on
		// top of it.
		tempBonDialogForm.show(activity.getFragmentManager(), "TempBonDialog");
	}

	
	/**
	 * Rufe die PaymentActivity auf.
	 */
	private void toPaymentActivity() {

		// Fuer Bezahlung werden nur Saldo-OrderPositionen verwendet:
		OrderItems orderItemsListForPayment = OrderItemsModul.getOnlySaldoOrderItemsFromOrderItems(activity.orderItemsList.clone());
		
		// Removing Customer-Data for PaymentActivity:
		orderItemsListForPayment.setCustomer(null);
		
		// PaymentActivity gets its data through this session key rather than through the intent: a
		// clone of the order list reduced to saldo positions, with its customer set to null.
		activity.activitysSession.addSessionValue("TO_PAYMENT_ORDER_ITEMS", orderItemsListForPayment);

		activity.startOtherActivity(PaymentActivity.class);
	}

	/**
	 * Rufe die TablesActivity auf.
	 */
	private void toTablesActivity() {

        // Both selected-table session keys are removed before TablesActivity starts, so no table
        // selection is carried over in the session.
        activity.activitysSession.removeSessionValue("SELECTED_TABLE");
        activity.activitysSession.removeSessionValue("SELECTED_TABLE_ID");

    	activity.startOtherActivity(TablesActivity.class);
	}

	/**
	 * Synchronisiere -> Liste der neusten Orders vom Server holen.
     * Erfordert Server-Verbindung
     * Returns false, after the error message, when the download fails.
	 */
	private boolean synchronizeOrderItemsList() {

        // The notice is shown and the calling thread paused for 500 ms before the download begins.
        StringsUtil.showAlertMessageFromResource(activity, R.string.wait_for_tables_synchronize_warn);
        DevicesUtil.Sleep(500);

        if (!SynchronizeModul.downloadTempFromServerAndSetTemp()) {
            StringsUtil.showAlertMessageFromResource(activity, R.string.import_order_items_error);
            return false;
        }

        // The list view is rebuilt and shown only after a successful download; on failure it keeps
        // showing the previous items.
        activity.initOrderListView();

        activity.showOrderListView();
        return true;
	}

	
    /**
     * Performs the same download as synchronizeOrderItemsList without waiting for it: the resource
     * strings are read on the calling thread, then a worker thread downloads, closes the ring
     * dialog and reports. On success it starts TablesActivity; unlike synchronizeOrderItemsList it
     * does not rebuild the order list view.
     */
    private void synchronizeOrderItemsListWithProgressDialog() {

        // Rahmendaten des Progress-Dialoges:
        String procTitle = StringsUtil.getStringFromResource(activity, R.string.please_wait);

        String messageOK = StringsUtil.getStringFromResource(activity, R.string.import_order_items_succesfull);

        String messageError = StringsUtil.getStringFromResource(activity, R.string.import_order_items_error);

        String message = StringsUtil.getStringFromResource(activity, R.string.wait_for_tables_synchronize_warn);

        final ProgressDialog ringProgressDialog = ProgressDialog.show(activity, procTitle, message, true);
        // Cancelling only closes the dialog; the worker thread keeps running and still reports its
        // result.
        ringProgressDialog.setCancelable(true);

        // Fork des Progress-Dialoges -> neuer Thread:
        new Thread(new Runnable() {
            @Override
            public void run() {

                // This runs off the UI thread, so messages go through showMessageInThread. Any
                // exception closes the dialog and shows the error message.
                try {

                    // Import-Prozess durchfuehren:
                    boolean result = SynchronizeModul.downloadTempFromServerAndSetTemp();

                    // Beende Progress-Dialog:
                    ringProgressDialog.dismiss();

                    // Falls Import ohne Fehler war, neu starte TablesActivity
                    if (result) {
                        StringsUtil.showMessageInThread(activity, messageOK);
                        showTableActivity();
                    } else {
                        StringsUtil.showMessageInThread(activity, messageError);
                    }

                } catch (Exception e) {
                    ringProgressDialog.dismiss();
                    StringsUtil.showMessageInThread(activity, messageError);
                }
            }
        }).start();

    }

	/**
	 * Rufe die TableActivity auf.
	 */
	private void showTableActivity() {
		activity.startOtherActivity(TablesActivity.class);
	}

	/**
	 * Zersplitte OrderItems bereits bezahlter,
	 * Dupliziere den Eintrag und spilte OrderItemsMenge:
	 * 3 Pizzen 2 x  bezahlt -> 2 Pizzen bezahlt, eine offen.
	 */
	private void zersplitOrderItemCounts() {

		// Zersplitte Mengen:
		List<CompositeOrderWrapper> compositeOrderWrapperList = CompositeOrderItemModul.zersplitAllTableOrderItemCounts(activity.activitysSession.getSelectedLevelDetailId());
		
		// Nothing is sent when the split yields null or no wrappers. The server's reply counts as
		// success only when it reads 'true' after trimming and ignoring case, so ' TRUE ' passes;
		// any other reply, or null, skips the reload.
		if ((compositeOrderWrapperList != null) && (compositeOrderWrapperList.size() > 0))
		{
			// Invoke REST-Service to split the Orders on Table:
			String result = RESTInteraktionModul.zersplitCompositeOrderREST(compositeOrderWrapperList, Constants.AKTIVE_USER_SESSION, Constants.SERVER_IP, Constants.REST_SERVER_PORT);

			// Falls Zersplitten auf Server OK war, synchronisiere die Liste:
			if ((result!=null) && (result.trim().toLowerCase().equals("true")))
			{
				synchronizeOrderItemsList();
			}
		}
	}

	
}
