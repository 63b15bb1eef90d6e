/*
 * Handles the cancel and OK buttons of the dialog that asks for the count and price of a product
 * with a variable price. Clicks and touches both end up in onTouch, which acts only when the
 * finger is lifted and picks the action by the button's tag. Cancel deletes the last stored
 * composite order item and closes the dialog. OK first validates the count and price typed into
 * the dialog's views, then writes them into that same last composite item, refreshes the order
 * list and resets the selection on the main form.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.ProductWithVariablePriceDialog;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemModul;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

@SuppressLint("NewApi")
public class ProductWithVariablePriceDialogButtonsListener implements
		View.OnTouchListener, View.OnClickListener {


	private static final String LOG_TAG = "ProductWithVariablePriceDialogButtonsListener";

	public ProductWithVariablePriceDialog parentDialog;
	

	public MainActivity activity;


	private static final boolean PRINT_LOG = false;



	public ProductWithVariablePriceDialogButtonsListener(MainActivity activity,
			ProductWithVariablePriceDialog parentDialog) {

		this.activity = activity;
		this.parentDialog = parentDialog;

	} // constructor



	@SuppressLint("Recycle")
	@Override
	public void onClick(View v) {		
		// A click is turned into a synthetic ACTION_UP event at the view's position, with a down
		// time 20 ms before the event time, so clicks and touches run through the same onTouch
		// code.
		final long downTime = SystemClock.uptimeMillis();
		onTouch(v, MotionEvent.obtain(downTime - 20, downTime,
				MotionEvent.ACTION_UP, v.getX(), v.getY(), 0));
		
	}



	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int action = event.getAction();

		// Down and move events do nothing and return false, so the event is not consumed and the
		// view's own handling still runs.
		if (action == MotionEvent.ACTION_UP) {

			TextView bottonTextView = (TextView) v;

			boolean keyBoardBottonListenerFirstStartFlag = this.parentDialog.keyBoardBottonListenerFirstStartFlag;

			// =======================================================================================
			// Отмена действий
			// ---------------------------------

			if ( bottonTextView.getTag().toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG) ) {

				// Удалить временно введенный элемент
				deleteTemporaryInsertedItem();

				doClose();

				return false;

			}


			// =======================================================================================
			// Завершить ввод, все данные сохраняются и диалог закрывается
			// =======================================================================================
			if ( bottonTextView.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG) ) {


				// If validation fails, an alert has already been shown and the dialog stays open
				// so the user can correct the input; nothing is written.
				if ( !checkOtherOrderItem() ) {
					return false;
				}

				setOtherProductToList();

				doClose();

				return false;

			}


		} // ACTION_UP

		return false;

	} // onTouch


	/**
	 * Returns true only when the count is an integer string other than 0 and the price parses as a
	 * float. For example, count "0" fails the first check, and count "3" with price "abc" fails
	 * the second. A dialog view that is null contributes an empty text, which is then judged by
	 * the same parser checks.
	 */
	private boolean checkOtherOrderItem() {

		boolean result = false;
		String orderItemCount="";
		String orderItemPrice="";
		if (parentDialog.productCount != null)
			orderItemCount = parentDialog.productCount.getText().toString().trim();
		if (parentDialog.productPrice != null)
			orderItemPrice = parentDialog.productPrice.getText().toString().trim();

		if ( !ParserUtils.isIntString(orderItemCount)
			|| ParserUtils.getIntFromString(orderItemCount) == 0 ) {
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.other_product_count_format_error);

			return result;
		}

		if ( !ParserUtils.isFloatString(orderItemPrice) ) {
			StringsUtil.showAlertMessageFromResource(activity,
					R.string.other_product_price_format_error);

			return result;
		}

		result = true;
		return result;

	} // checkOtherOrderItem



	// =========================================================================

	private void setOtherProductToList() {

		// Значения из диалога
		String productName = parentDialog.product.getProductName();
		// The texts are read again here because checkOtherOrderItem has already accepted them just
		// before this call.
		String orderItemCount = parentDialog.productCount.getText().toString().trim();
		String orderItemPrice = parentDialog.productPrice.getText().toString().trim();


		int productOrderCount = ParserUtils.getIntFromString(orderItemCount);
		float productPrice = ParserUtils.getFloatFromString(orderItemPrice);


		// Ищем и получаем промежуточную позицию, запиись для вставки
		CompositeOrderItem compositeOrderItem = CompositeOrderItemModul
				.getLastCompositeOrderItem();

		// The cast to int drops any fractional part of the total unit count before it is used as a
		// divisor.
		int totalUnitCount = (int) parentDialog.product.getTotalUnitCount();
		String minUnitName = parentDialog.product.getMinUnitName();

		// Товар весовой
		if (parentDialog.product.isWightProduct()) {

			// Пересчитываем цена
			productPrice = (productOrderCount * (parentDialog.product.getProductPrice()/totalUnitCount));

			// В название продукта добавляем количество минимальных еденить
			productName = productOrderCount + minUnitName + " " + parentDialog.product.getProductName();

			// Весовой товар заносится одной позицией
			productOrderCount = 1;

		}

		// If there is no last composite item, nothing is stored or refreshed, but Clear below
		// still resets the form.
		if ( compositeOrderItem != null) {

			compositeOrderItem.setProductName(productName);
			compositeOrderItem.setProductCount(	productOrderCount );
			compositeOrderItem.setProductPrice(productPrice);

			// Записываем в базу
			CompositeOrderItemModul.updateCompositeOrderItem(compositeOrderItem);

			// The list is rebuilt from the stored items so that it shows the updated name, count
			// and price.
			activity.initOrderListView();
			activity.showOrderListView();


		}

		// For a weight product, the typed price has been replaced: with a product price of 10 and
		// 1000 total units, a count of 250 gives 250 * (10 / 1000) = 2.5. The name becomes "250",
		// then the unit name, then a space and the product name, and the count is set to 1.
		Clear();


	} // setOtherProductToList


	// =========================================================================
	// Поиск и удаление временно вставленной записи
	private void deleteTemporaryInsertedItem() {

		// Удаляем позицию из БД
		CompositeOrderItem compositeOrderItemToRemove = CompositeOrderItemModul
				.getLastCompositeOrderItem();

		// The item taken as the one to delete is whatever is last in the store, which matches the
		// flow in the category listeners, where the product is added first and this dialog is
		// shown afterwards.
		CompositeOrderItemModul.deleteCompositeOrderItem(compositeOrderItemToRemove);

	} // deleteTemporaryInsertedItem



	/**
	 * The order list is refreshed before the dialog is dismissed, so both the OK and cancel paths
	 * leave the main list current.
	 */
	private void doClose() {

		activity.initOrderListView();
		activity.showOrderListView();

		parentDialog.dismiss();

	}


	/**
	 * Resets the main form after a save: no order item is selected, the info message is emptied,
	 * focus returns to the form view, and the checked row of the order list is unchecked.
	 */
	private void Clear() {

		activity.formValues.selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		activity.messageBoxInfoView.setText("");
		activity.formView.setFocusable(true);
		activity.formView.requestFocus();

		int position = activity.orderListContentView.getCheckedItemPosition();
		activity.orderListContentView.setItemChecked(position, false);

	}



}
