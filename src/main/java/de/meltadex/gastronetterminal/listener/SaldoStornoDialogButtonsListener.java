/*
 * Handles the cancel and OK buttons of the dialog that voids an order line and requires a reason.
 * Cancel just closes the dialog. OK requires a non-empty reason and then runs doSaldoStrono. That
 * method decides whether the line concerned is a saldo line. For a saldo line, it prints a void
 * slip when printing is enabled, records the void with the logged-in user and the reason, and then
 * removes the line. The printer comes from the PLU for "other products", or otherwise from the
 * first printer mapped to the product's category.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.Categorie;
import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.bean.PrintersInCategorie;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.SaldoStornoDialog;
import de.meltadex.gastronetterminal.modul.CategoriesModul;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemModul;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.modul.PrintModul;
import de.meltadex.gastronetterminal.modul.PrintersInCategorieModul;
import de.meltadex.gastronetterminal.modul.StornedOrderItemsModul;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Vector;

@SuppressLint("NewApi")
public class SaldoStornoDialogButtonsListener implements View.OnTouchListener {

	private static final String LOG_TAG = "SaldoStornoDialogButtonsListener";

	public SaldoStornoDialog parentDialog;

	public MainActivity activity;


	private static final boolean PRINT_LOG = false;;


	public SaldoStornoDialogButtonsListener(MainActivity activity,
			SaldoStornoDialog parentDialog) {

		this.activity = activity;
		this.parentDialog = parentDialog;

	} // constructor


	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int action = event.getAction();

		if (action == MotionEvent.ACTION_UP) {

			TextView bottonTextView = (TextView) v;

			// =======================================================================================
			// Отмена действий
			// ---------------------------------

			if ( bottonTextView.getTag().toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG) ) {

				doClose();

				return false;

			}

			// =======================================================================================
			// Завершить ввод, все данные сохраняются и диалог закрывается
			// =======================================================================================
			if ( bottonTextView.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG) ) {


				// The result of doSaldoStrono is not used; once the reason check passes, the
				// dialog is closed whatever the outcome.
				if (checkSaldoStrono()) {

					doSaldoStrono();

					doClose();
				} // if

			}

		} // ACTION_UP

		return false;

	} // onTouch


	private boolean checkSaldoStrono() {

		// Значения из диалога
		String stornoGroundValue = parentDialog.saldoStronoGround
				.getText().toString().trim();

		// The text is trimmed first, so a reason made only of spaces counts as empty and is
		// rejected with an alert.
		if ( stornoGroundValue == null
				|| stornoGroundValue.equals("") ) {

			StringsUtil.showAlertMessageFromResource(activity,
									R.string.saldo_storno_ground_empty);

			return false;
		}


		return true;

	} // checkSaldoStrono

	// ---------------------------------

	private boolean doSaldoStrono() {

		String stornoGround = parentDialog.saldoStronoGround.getText()
				.toString().trim();


		OrderItem orderItem = activity.selectedOrderItem;

		try {

			// Lines that are not saldo lines skip both printing and the void record; they are only
			// removed.
			boolean isSaldoProduct = false;

			// A line is a saldo line in two cases: nothing is selected and the last entry of the
			// order list is saldo, or the selected order item itself is saldo.
			if ( (activity.formValues.selectedOrderItemIndex == Constants.ORDER_ITEM_UNSELECTED 
					&& activity.orderItemsList.getOrderItem(activity.orderItemsList.size()-1).isSaldo())
					|| ( orderItem != null && orderItem.isSaldo() ) ) {

				isSaldoProduct = true;

			}

			// ---------------------------------
			// Если это SALDO позиция и есть опция вывода на печать

			if (isSaldoProduct && !Config.SALDO_WITHOUT_PRINT_FUNCTION ) {

				// Printing comes before the void record and the removal, so a failed print aborts
				// the whole void and leaves the line in the list.
				boolean printOK = doPrintSaldoProductStorno(
						orderItem.getOrderIdName(), stornoGround);

				if (!printOK) {

					StringsUtil.showAlertMessageFromResource(activity,
							R.string.saldo_no_print_storno_item_possible);

					return false;
				}

			} // isSaldoProduct

			// ---------------------------------
			// Если это SALDO позиция
			if (isSaldoProduct) {

				// -----------------------------
				// save OUT
				StornedOrderItemsModul.saveStornedOrderItem(activity.activitysSession
						.getLoggedUser(), orderItem.getOrderIdName(),
						stornoGround);

			}

			// -----------------------------
			// Удаляем
			doRemoveProduct();


		} catch (Exception e) {
            // After any exception, the selection is cleared so that later actions do not use a
            // line that may be partly processed.
            activity.formValues.selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;
            activity.selectedOrderItem = null;
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.saldo_no_print_storno_item_possible);
			return true;
		}

		return false;

	} // doSaldoStrono


	// =========================================================================

	private void doRemoveProduct() {

		// The line is removed by the selected index from the form values, and the dialog is
		// dismissed here as well as in doClose.
		OrderItemsModul.removeOrderItem(activity, activity.formValues.selectedOrderItemIndex);

		if (parentDialog != null)
			parentDialog.dismiss();

	}

	// =========================================================================

	// Вывод на принтер, для SALDO позиций

	private boolean doPrintSaldoProductStorno(String orderItemName,
			String stornoGround) {

		// The composite item is looked up by the order line's id name; if none is found, this
		// counts as a failed print.
		CompositeOrderItem compositeOrderItem = CompositeOrderItemModul
				.getCompositeOrderItemsByOrderItemIDName(orderItemName);

		if ( compositeOrderItem == null)
			return false;

		// The reason is appended to the existing comment on a new line, after the localized label,
		// so that it appears on the void slip.
		if ((stornoGround != null)) {

			String stornoGroundLabel = StringsUtil.getStringFromResource(
					activity, R.string.saldo_storno_ground);

			compositeOrderItem
					.setComment(compositeOrderItem.getComment()
							+ Constants.LINE_END + stornoGroundLabel + stornoGround);
		}

		// Lines with the "other products" PLU have no category printer and go to the default
		// printer driver.
		if (compositeOrderItem.getProductPLU().equals(Constants.OTHER_PRODUCTS_PLU_VALUE) ) {
			boolean result = PrintModul.printStornoSaldoProduct(
					compositeOrderItem,
					PrintModul.getDefaultPrinterDriver(),
					activity.activitysSession.getLoggedUser());
			return result;
		}

		int categorieID = compositeOrderItem.getProductCategorieId();

		Categorie categorie = CategoriesModul.getCategorieById(categorieID);
		if ( categorie != null ) {
			// A category marked not to print saldo voids reports success without printing, so the
			// void still goes ahead.
			if ( categorie.isNotPrintSaldo() )
				return true;
		}

		Vector<PrintersInCategorie> printersInCategories = PrintersInCategorieModul
				.getAllPrintersInCategoriesByCategoryId(categorieID);

		// With no printer mapped to the category, the result is false, and the caller shows an
		// alert and aborts the void.
		if ((printersInCategories == null)
				|| (printersInCategories.size() == 0)) {
			// Нет принтеров для данной категории
			return false;
		}

		// Only the first printer mapped to the category is used, even when several are mapped.
		PrintersInCategorie printersInCategorie = printersInCategories.get(0);
		if (printersInCategorie == null) {
			// Нет принтеров для данной категории
			return false;
		}

		boolean result = PrintModul.printStornoSaldoProduct(
				compositeOrderItem,
				PrintersInCategorieModul.getCategorieAndPrinterDriver(printersInCategorie)
						.getPrinterDriver(),
				activity.activitysSession.getLoggedUser());

		return result;

	} // doPrintSaldoProductStorno

	// =========================================================================

	private void doClose() {
		parentDialog.dismiss();
	}

}
