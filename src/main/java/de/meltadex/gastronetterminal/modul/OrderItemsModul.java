/*
 * Static helpers that manage the order list held by MainActivity: its in-memory OrderItems, the
 * row strings for the list view, and the selected item and index. Adding a product resolves a set
 * id to products, converts each one to an OrderItem, appends it, refreshes the view, sends a line
 * to the customer display and stores it through saveOrderItem as a CompositeOrderItem. Edits
 * change the item at formValues.selectedOrderItemIndex, which setLastInsertedOrderItemAsSelected
 * sets, so selection must come before an edit. Removal marks stored rows as deleted and records an
 * immediate storno for items that are not saldo.
 */
package de.meltadex.gastronetterminal.modul;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.adapter.ListAdapter;
import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.bean.Customer;
import de.meltadex.gastronetterminal.bean.Level;
import de.meltadex.gastronetterminal.bean.LevelDetail;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.bean.OrderItems;
import de.meltadex.gastronetterminal.bean.Product;
import de.meltadex.gastronetterminal.bean.ProductAddition;
import de.meltadex.gastronetterminal.bean.ProductSupplement;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.converter.ProductOrderItemConverter;
import de.meltadex.gastronetterminal.util.DateUtils;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Stateless utility: every method is static and works only on the arguments passed in, the
 * MainActivity fields and the database modules it calls.
 */
public class OrderItemsModul {

	private static final String LOG_TAG = "OrderItemsModul";

	private static final boolean PRINT_LOG = false;



	/**
	 * Removes from orderItems every entry whose order id name matches an item in itemsForDelete,
	 * and returns the same instance it was given. A null or empty delete list leaves the input
	 * unchanged.
	 */
	public static OrderItems removeItemsByOrderIdNames(OrderItems orderItems,
			Vector<OrderItem> itemsForDelete) {
		if (itemsForDelete == null || itemsForDelete.size() == 0) {
			return orderItems;
		}

		for (int i = 0; i < itemsForDelete.size(); i++) {

			OrderItem itemForDelete = itemsForDelete.get(i);
			// Null entries in the delete list are skipped rather than ending the loop.
			if (itemForDelete != null) {
				orderItems.removeItemsByOrderIdName(itemForDelete
						.getOrderIdName());
			}

		}

		return orderItems;
	}

	/**
	 * Stops at the first item whose saldo flag is set. A null or empty list yields false, and so
	 * do null entries, which are skipped.
	 */
	public static boolean containtSaldoOrderItems(OrderItems newOrderItems) {
		boolean containsSaldoItems = false;
		if (newOrderItems == null || newOrderItems.size() == 0)
			return containsSaldoItems;
		for (int i = 0; i < newOrderItems.size(); i++) {
			OrderItem item = newOrderItems.getOrderItem(i);
			if (item != null) {
				if (item.isSaldo()) {
					containsSaldoItems = true;
					break;
				}
			}
		}
		return containsSaldoItems;
	}


	/**
	 * Parses the table id from the selected list entry with ParserUtils, then delegates to the int
	 * overload.
	 */
	public static Vector<OrderItem> getOrderItemListByTableId(
			MainActivity mainActivity, String selectedTableItem) {
		int tableID = ParserUtils.getIntFromString(selectedTableItem);
		return getOrderItemListByTableId(mainActivity, tableID);
	}

	/**
	 * Builds OrderItems from the CompositeOrderItems stored for the table. Returns null, not an
	 * empty vector, when the lookup itself returns null, so callers must check for both.
	 */
	public static Vector<OrderItem> getOrderItemListByTableId(
			MainActivity mainActivity, int tableID) {

		Vector<OrderItem> resultListOfOrderitems = new Vector<OrderItem>();

		Vector<CompositeOrderItem> listOfCompositeOrderitems = CompositeOrderItemModul
				.getAllCompositeOrderItemsByTableID(tableID);

		if (listOfCompositeOrderitems == null)
			return null;

		for (int i = 0; i < listOfCompositeOrderitems.size(); i++) {
			CompositeOrderItem compositeOrderItem = listOfCompositeOrderitems
					.get(i);

			OrderItem orderItem = ProductOrderItemConverter
					.convertCompositeOrderItemToOrderItem(compositeOrderItem);

			// Items the converter cannot turn into an OrderItem are dropped, so the result can be
			// shorter than the stored list.
			if (orderItem != null) {
				resultListOfOrderitems.add(orderItem);
			}
		}

		return resultListOfOrderitems;
	}

	/**
	 * Reduces a list to the items that may be paid. When Config.ALLOW_NO_SALDO_ITEMS_PAYMENT is
	 * set, the input comes back unchanged. Otherwise a new OrderItems holds only the saldo
	 * entries: for [A saldo, B not, C saldo] the result is [A, C].
	 */
	public static OrderItems getOnlySaldoOrderItemsFromOrderItems(
			OrderItems orderItems) {
		if (orderItems == null) {
			return null;
		}

		if (Config.ALLOW_NO_SALDO_ITEMS_PAYMENT) {// All Order Items!

		} else {

			// Only Saldo Order Items!

			OrderItems orderItemsWithoutNoSaldo = new OrderItems();
			// The customer is carried over so that payment of the filtered list still sees the
			// customer and its discount.
			orderItemsWithoutNoSaldo.setCustomer(orderItems.getCustomer());

			for (int i = 0; i < orderItems.size(); i++) {
				OrderItem orderItem = orderItems.getOrderItem(i);

				if (orderItem != null) {
					if (orderItem.isSaldo()) {
						orderItemsWithoutNoSaldo.addOrderItem(orderItem);
					}
				}
			}

			orderItems = orderItemsWithoutNoSaldo;
		}

		return orderItems;
	}

	/**
	 * Returns false only for a null product, or when Config.NO_ADD_PRODUCTS_BY_CONSISTED_MINUS
	 * blocks a stock of zero or less. Every other case returns true, and the low-stock alert is
	 * only a warning.
	 */
	public static boolean checkAndShowMessagesProductConsisted(
			MainActivity mainActivity, Product selectedProduct) {

		if (selectedProduct == null) {
			return false;
		}

		if (Config.CHECK_PRODUCT_CONSISTED) {
			int productConsisted = selectedProduct.getProductConsisted();
			if (Config.NO_ADD_PRODUCTS_BY_CONSISTED_MINUS) {
				// With both flags on, a stock of 0 shows the blocking alert and returns before the
				// low-stock warning is reached, so only one alert appears.
				if (productConsisted <= 0) {
					StringsUtil.showAlertMessageFromResource(mainActivity,
							R.string.product_no_add_by_null_consisted);
					return false;
				}
			}

			// Stock at or below Config.MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS only shows a
			// warning. The product is still added.
			if (selectedProduct.getProductConsisted() <= Config.MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS) {
				StringsUtil.showAlertMessageFromResource(mainActivity,
						R.string.product_consisted_critish);
			}
		}

		return true;
	}

	/**
	 * Selects the last row, both in the list view and in formValues.selectedOrderItemIndex and
	 * selectedOrderItem. The discount, addition and count edits act on the newly added item
	 * because of this. With an empty list the position is -1; any exception is swallowed.
	 */
	public static void setLastInsertedOrderItemAsSelected(
			MainActivity mainActivity) {
		try {
			// Selektion auf den letzten Eintrag setzen
			int position = mainActivity.orderItemsList.size() - 1;
			mainActivity.orderListContentView.clearFocus();

			// The choice mode is set first because ListView.setItemChecked has no effect while the
			// choice mode is none.
			mainActivity.orderListContentView
					.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			mainActivity.orderListContentView.setItemChecked(position, true);
			mainActivity.orderListContentView.smoothScrollToPosition(position);
			mainActivity.orderListContentView.setSelection(position);

			// Innenlegen des Wertes
			mainActivity.formValues.selectedOrderItemIndex = position;
			// Lesen des selektierten Eintrags
			mainActivity.selectedOrderItem = mainActivity.orderItemsList
					.getOrderItem(position);
		} catch (Exception e) {
		}
	}

	/**
	 * Repaints the rows on screen so that the checked row uses the checked colors and all other
	 * rows use the normal colors. The colors are read as strings from color resources and parsed
	 * with Color.parseColor; any exception, including a failed parse or a row that is not a
	 * TextView, is swallowed and painting stops.
	 */
	public static void setCheckedItemViewColors(ListView listView) {

		try {

			int checkedItemPosition = listView.getCheckedItemPosition();

			// Colors
			Resources resources = Constants.APPLICATION_CONTEXT.getResources();

			String list_item_background = resources
					.getString(R.color.list_item_background);
			String list_item_textcolor = resources
					.getString(R.color.list_item_textcolor);
			String checked_list_item_background = resources
					.getString(R.color.checked_list_item_background);
			String checked_list_item_textcolor = resources
					.getString(R.color.checked_list_item_textcolor);

			// getChildAt counts laid-out child views, not adapter positions, so only the rows on
			// screen are visited and their adapter position is derived from the first visible one.
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			for (int i = 0; i < listView.getChildCount(); i++) {
				TextView listItem = (TextView) listView.getChildAt(i);
				if (listItem == null) {
					continue;
				}
				// Selektierter Eintrag wird andere Farbe erhalten als andere
				if (i + firstVisiblePosition == checkedItemPosition) {
					listItem.setTextColor(Color
							.parseColor(checked_list_item_textcolor));
					listItem.setBackgroundColor(Color
							.parseColor(checked_list_item_background));
				} else
					// Alle anderer Eintrage erhalten die Standard Hintergrundfarbe
				{
					listItem.setTextColor(Color.parseColor(list_item_textcolor));
					listItem.setBackgroundColor(Color
							.parseColor(list_item_background));
				}
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Adds a product or set with no supplements by passing an empty supplement list.
	 */
	public static boolean addOrderItemToListByID(MainActivity mainActivity, int id) {
		return addOrderItemWithSupplementToListByIDS(mainActivity, id,
				new Vector<String>());
	}

	/**
	 * Adds every product of the set to the order list and repeats the same supplement names on
	 * each one. The set id is resolved through ProductsModul.getSetProductIDsByMasterProductID.
	 * The selection moves to the last inserted row only after the loop.
	 */
	public static boolean addOrderItemWithSupplementToListByIDS(
			MainActivity mainActivity, int setId, Vector<String> addProductIdNames) {
		try {

			// When the order list is empty, row strings left over in the view list are cleared, so
			// the view rows start in step with the items.
			if (mainActivity.orderItemsList.size() == 0) {
				mainActivity.orderItemsViewArrayList.clear();
			}

			ArrayList<Integer> productsIDForOneSet = ProductsModul
					.getSetProductIDsByMasterProductID(setId);

			if (productsIDForOneSet == null) {
				return false;
			}

			// Durchlaufen der Produkte im einem Set
			for (int i = 0; i < productsIDForOneSet.size(); i++) {

				Integer oneProductIDFromSet = productsIDForOneSet.get(i);
				if (oneProductIDFromSet == null) {
					continue;
				}

				// Brauchen noch die Produkte aus der Produkten-Datenbank und nicht Set Daten
				Product selectedProduct = ProductsModul
						.getProductByID(oneProductIDFromSet);

				if (selectedProduct == null) {
					continue;
				}

				User loginUser = mainActivity.activitysSession.getLoggedUser();
				// A negative price is treated as a discount product. It is skipped with an alert
				// only when a logged user lacks the discount setting.
				if (selectedProduct.getProductPrice() < 0
						&& (loginUser != null && !loginUser
								.getUserSetting(Constants.USER_SETTINGS_ARRAY_DISCOUNT_INDEX))) {
					StringsUtil.showAlertMessageFromResource(
							mainActivity,
							R.string.user_not_have_discount_permission);
					continue;
				}

				Level selectedLevel = mainActivity.activitysSession.getSelectedLevel();

				// The level's deviation is a percentage applied to the Product object before
				// conversion. A price of 10.00 with a deviation of 20 becomes 10 + 10 * 20 / 100 =
				// 12.00, and with -10 it becomes 9.00. A null level throws, and the catch below
				// returns false.
				if (selectedLevel.getLevelPriceDeviation() != 0) {
					selectedProduct
							.setProductPrice(selectedProduct.getProductPrice()
									+ selectedProduct.getProductPrice()
									* selectedLevel.getLevelPriceDeviation()
									/ 100f);
				}

				// Testen vorliegender Produktanzahl
				if (!checkAndShowMessagesProductConsisted(mainActivity,
						selectedProduct)) {
					continue;
				}

				// Joining the names of all selected product-supplements into one string

				String supplementHTMLstring = "";

				// Each supplement name found is appended after a space, so two supplements give "
				// name1 name2". Ids that resolve to null are ignored.
				if (addProductIdNames != null) {
					for (int j = 0; j < addProductIdNames.size(); j++) {
						String oneProductSupplementIDName = addProductIdNames
								.get(j);
						ProductSupplement productSupplement = ProductSupplementModul
								.getProductSupplementByStringId(oneProductSupplementIDName);
						if (productSupplement != null) {
							supplementHTMLstring = supplementHTMLstring + " "
									+ productSupplement
											.getProductSupplementName();
						}
					}
				}

				OrderItem newOrderItem = ProductOrderItemConverter
						.convertProductToOrderItem(selectedProduct);

				// The id name is generated before this item is added, so within one set each
				// product gets a higher list-size suffix than the previous one.
				newOrderItem.setOrderIdName(generateOrderItemIdName(mainActivity));

				newOrderItem
						.setCategorieMode(mainActivity.formValues.selectedCategorieMode);

				newOrderItem.setProductSupplementName(supplementHTMLstring);
				// newOrderItemsCount is taken as is here. refreshOrdersViewsByAdd resets it to the
				// default.
				newOrderItem.setProductCount(mainActivity.newOrderItemsCount);

				// Check of HappyHour prices for this new items
				if (ProductsModul.isNowProductHappyHour(selectedProduct)
						|| mainActivity.formValues.useHappyHourPriceFlag) {
					float happyHourPrice = ProductsModul
							.calculateHappyHourPrice(selectedProduct);
					newOrderItem.setProductPrice(happyHourPrice);
					newOrderItem.setHappyHour(true);
					// A happy-hour item gets a maximum discount of zero.
					newOrderItem.setMaxProductDiscount(0f);

					mainActivity.formValues.useHappyHourPriceFlag = false;
				}

				// Save of additions, places, gangs and comments für this item
				if (mainActivity.newTemporaryOrderItem != null) {
					newOrderItem
							.setProductAdditionsList(mainActivity.newTemporaryOrderItem
									.getProductAdditionsList());
					newOrderItem.setPlaceNumber(mainActivity.newTemporaryOrderItem
							.getPlaceNumber());
					newOrderItem.setGangNumber(mainActivity.newTemporaryOrderItem
							.getGangNumber());
					newOrderItem.setComment(mainActivity.newTemporaryOrderItem
							.getComment());
					mainActivity.newTemporaryOrderItem = null;
				}

				// Setting of place, selected in the place selection form
				if (mainActivity.formValues.selectedPlaceNumber > 0) {
					newOrderItem.setPlaceNumber(mainActivity.formValues.selectedPlaceNumber);
				}

				// Adding product to orderItemsList
				mainActivity.orderItemsList.addOrderItem(newOrderItem);

				// Reloading list for display into UI
				mainActivity.showOrderListView();

				// Informing for customer displey
				String customerDisplayMessage = getCustomerDisplayAddProductText(
						mainActivity, newOrderItem);
				CustomerDisplayModul
						.printCustomerDisplayMessage(customerDisplayMessage);

				// Saving new orderItem as CompositeOrderItem to database
				saveOrderItem(mainActivity, newOrderItem);

			} // END For all products in set

			setLastInsertedOrderItemAsSelected(mainActivity);
		} catch (Exception e) {
			Log.e(LOG_TAG, "addOrderItemWithSupplementToListByIDS", e);
			return false;
		}
		// The method returns true even when every product was skipped. A null set-id list or an
		// exception returns false.
		return true;
	}

	/**
	 * Adds a ready-made OrderItem, such as a free-text product, to the list. Unlike the add-by-id
	 * path, it always takes the form's place number, even 0, and forces the other-products
	 * category mode. It selects the row before saving, and exceptions are logged and swallowed.
	 */
	public static void addOtherOrderItemToList(MainActivity mainActivity,
			OrderItem otherOrderItem) {

		try {

			if (mainActivity.orderItemsList.size() == 0) {
				mainActivity.orderItemsViewArrayList.clear();
			}

			otherOrderItem.setOrderIdName(generateOrderItemIdName(mainActivity));

			otherOrderItem
					.setCategorieMode(Constants.OTHER_PRODUCTS_AREA_MODE);

			otherOrderItem
					.setPlaceNumber(mainActivity.formValues.selectedPlaceNumber);

			mainActivity.orderItemsList.addOrderItem(otherOrderItem);

			mainActivity.showOrderListView();

			// Selektieren des gerade hinzu gefügten Items
			setLastInsertedOrderItemAsSelected(mainActivity);

			// Geänderte Daten im DB speichern
			saveOrderItem(mainActivity, otherOrderItem);

			// Anzeigen der Daten zur Kundendisplay
			String customerDisplayMessage = getCustomerDisplayAddProductText(
					mainActivity, otherOrderItem);

			CustomerDisplayModul
					.printCustomerDisplayMessage(customerDisplayMessage);

		} catch (Exception e) {
			Log.e(LOG_TAG, "addOtherOrderItemToList", e);
		}
	}

	/**
	 * Adds additionalCount to the count of the item at the given index, writes it back, refreshes
	 * the view, saves it and updates the customer display. Exceptions are swallowed without a
	 * message.
	 */
	public static void changeSelectedOrderItemProductCount(
			MainActivity mainActivity, int selectedOrderItemIndex, int additionalCount) {

		if (selectedOrderItemIndex == Constants.ORDER_ITEM_UNSELECTED)
			return;

		try {

			// Informiert welche Position gewählt wurde
			OrderItem selectedOrderItem = mainActivity.orderItemsList.getOrderItem(selectedOrderItemIndex);

			// Testing count limit
			if (selectedOrderItem != null
					&& selectedOrderItem.getProductCount() == 1
					&& additionalCount < 1)
				return;

			// Anzahl des Produktes aendern
			selectedOrderItem.setProductCount(selectedOrderItem
					.getProductCount() + additionalCount);

			mainActivity.orderItemsList.setOrderItem(selectedOrderItemIndex,
					selectedOrderItem);

			mainActivity.showOrderListView();

			saveOrderItem(mainActivity, selectedOrderItem);

			String customerDisplayMessage = getCustomerDisplayAddProductText(
					mainActivity, selectedOrderItem);
			CustomerDisplayModul
					.printCustomerDisplayMessage(customerDisplayMessage);
		} catch (Exception e) {
		}
	}

	/**
	 * Changes the discount of mainActivity.selectedOrderItem in place and stores it at
	 * formValues.selectedOrderItemIndex. Both must already point at the same valid row, as
	 * setLastInsertedOrderItemAsSelected leaves them. There is no try block, so a missing
	 * selection throws to the caller.
	 */
	public static void setSelectedOrderItemDiscount(
			MainActivity mainActivity, float selectedOrderItemDiscount) {

		// Sofortiges Verändern des Rabattwertes
		mainActivity.selectedOrderItem
				.setProductDiscount(selectedOrderItemDiscount);

		// Изменение ОЧ
		mainActivity.orderItemsList.setOrderItem(
				mainActivity.formValues.selectedOrderItemIndex,
				mainActivity.selectedOrderItem);

		mainActivity.showOrderListView();

		saveOrderItem(mainActivity, mainActivity.selectedOrderItem);

		String customerDisplayMessage = getCustomerDisplayAddProductText(
				mainActivity, mainActivity.selectedOrderItem);
		CustomerDisplayModul
				.printCustomerDisplayMessage(customerDisplayMessage);

	}

	/**
	 * Unlike the discount edit, this works on a clone. The clone, carrying the confirmed
	 * additions, replaces both the list entry and selectedOrderItem, then is saved and shown on
	 * the customer display.
	 */
	public static void setSelectedOrderItemAdditions(
			MainActivity mainActivity,
			Vector<ProductAddition> confirmedProductAdditionsList) {

		// Picking selected orderItem and setting changed productAdditions
		OrderItem selectedOrderItemWithNewAdditions = mainActivity.selectedOrderItem
				.cloneOrderItem();

		// Setting of confirmed productAdditionsList to clone selected OrderItem
		selectedOrderItemWithNewAdditions
				.setProductAdditionsList(confirmedProductAdditionsList);

		// Изменение ОЧ
		mainActivity.orderItemsList.setOrderItem(
				mainActivity.formValues.selectedOrderItemIndex,
				selectedOrderItemWithNewAdditions);
		mainActivity.selectedOrderItem = selectedOrderItemWithNewAdditions;

		mainActivity.showOrderListView();

		// Saving to database
		saveOrderItem(mainActivity, selectedOrderItemWithNewAdditions);

		String customerDisplayMessage = getCustomerDisplayAddProductText(
				mainActivity, mainActivity.selectedOrderItem);
		CustomerDisplayModul
				.printCustomerDisplayMessage(customerDisplayMessage);
	}

	/**
	 * Builds the display text of one row from a format resource. The format arguments are passed
	 * in this order: place, gang, PLU, count, price with all charges, currency, notes, product
	 * name and supplement text. Additions follow on extra lines.
	 */
	public static String makeOrderItemText(MainActivity mainActivity, OrderItem anOrderItem) {

		String happyHourText = "";

		if (anOrderItem.isHappyHour()) {
			happyHourText = StringsUtil.getStringFromResource(mainActivity,
					R.string.order_list_item_note_happy_hour);
		}

		String discountText = "";
		if (anOrderItem.getProductDiscount() > 0) {
			discountText = discountText
					+ StringsUtil.getStringFromResource(mainActivity,
							R.string.order_list_item_note_discount);
		}

		int orderListItemStringFormater = R.string.order_list_item;
		int orderListItemStringWithSupplementFormater = R.string.order_list_item_with_supplement;

		// The big-font formats are used when the list view text size is smaller than the customer
		// list view text size.
		if (Constants.LISTVIEW_TEXT_SIZE < Constants.CUSTOMER_LISTVIEW_TEXT_SIZE) {
			orderListItemStringFormater = R.string.order_list_item_big_font;
			orderListItemStringWithSupplementFormater = R.string.order_list_item_with_supplement_big_font;
		}

		String stringFormater = StringsUtil.getStringFromResource(mainActivity,
				orderListItemStringFormater);

		// If supplement string is not empty, we take another stringsFormater
		if (anOrderItem.getProductSupplementName() != null
				&& !anOrderItem.getProductSupplementName().trim().equals("")) {
			stringFormater = StringsUtil.getStringFromResource(mainActivity,
					orderListItemStringWithSupplementFormater);
		}

		String productPLUName = anOrderItem.getPLU();

		String placeNumberText = anOrderItem.getPlaceNumber() + "";
		// Place number 0 is shown with the table-total text instead of "0".
		if (anOrderItem.getPlaceNumber() == 0) {
			placeNumberText = StringsUtil.getStringFromResource(mainActivity,
					R.string.order_list_place_note_table_total);
		}

		String gangText = getOrderItemGangString(anOrderItem.getGangNumber());

		String commentText = anOrderItem.getComment() + "";
		if (commentText != null && !commentText.trim().equals("")) {
			// The comment becomes part of the format string, so each % is doubled to print
			// literally: "50% off" becomes "50%% off" and prints as "50% off".
			stringFormater = stringFormater + Constants.LINE_END + commentText.replace("%", "%%");
		}

		// The reserve and saldo marks are appended to the notes argument together with the
		// happy-hour and discount notes.
		if (anOrderItem.isServerReadSuccesfull()) {
			discountText = discountText + Constants.RESERV_MARK;
		}

		if (anOrderItem.isSaldo()) {
			discountText = discountText + " " + Constants.HACK_MARK;
		}

		// Items with the other-products PLU show a resource name in place of their PLU.
		if (anOrderItem.getPLU().equals(Constants.OTHER_PRODUCTS_PLU_VALUE)) {
			productPLUName = StringsUtil.getStringFromResource(mainActivity,
					R.string.other_product_order_item_plu_name);
		}

		String formattedSingleTextLine = String.format(
				stringFormater,
				placeNumberText,
				gangText,
				productPLUName,
				anOrderItem.getProductCount(),
				anOrderItem.getProductPriceWithAll(),
				Config.CURRENCY_NAME,
				happyHourText + discountText,
				anOrderItem.getProductName(),
				anOrderItem.getProductSupplementName());

		if (anOrderItem.getProductAdditionsList() != null) {// Additions will be listed in the following lines
			formattedSingleTextLine = formattedSingleTextLine
					+ makeOrderItemAdditionsText(mainActivity, anOrderItem);
		}

		return formattedSingleTextLine;
	}


	/**
	 * Maps the three configured gang values to their short resource texts. Any other gang number,
	 * such as an unset one, returns the string "0".
	 */
	public static String getOrderItemGangString(int gangNumber) {

		String commentText = "0";

		if (gangNumber == Config.GANG_APPETIZER) {
			commentText = StringsUtil
					.getStringFromResource(
							Constants.APPLICATION_CONTEXT,
							R.string.saldo_gang_appetizer_short);

		}

		if (gangNumber == Config.GANG_MAINCOURSE) {
			commentText = StringsUtil
					.getStringFromResource(
							Constants.APPLICATION_CONTEXT,
							R.string.saldo_gang_maincourse_short);
		}

		if (gangNumber == Config.GANG_DESSERT) {
			commentText = StringsUtil
					.getStringFromResource(
							Constants.APPLICATION_CONTEXT,
							R.string.saldo_gang_dessert_short);
		}
		return commentText;
	}

	/**
	 * Returns one formatted line per non-null addition, joined together. The bullet is followed by
	 * the "without" text, the "extra" text, both or neither, depending on the addition's flags. A
	 * null item or a null additions list yields an empty string.
	 */
	public static String makeOrderItemAdditionsText(MainActivity mainActivity, 
			OrderItem anOrderItem) {

		if (anOrderItem == null || anOrderItem.getProductAdditionsList() == null) {
			return "";
		}

		int productAdditionsCount = anOrderItem.getProductAdditionsList()
				.size();
		String formattedSingleOrderItemAdditionText = "";
		// Add one line for each addition

		for (int i = 0; i < productAdditionsCount; i++) {

			ProductAddition oneProductAddition = anOrderItem
					.getProductAdditionsList().get(i);

			if (oneProductAddition == null) {
				continue;
			}

			String orderItemAdditionFirstStateBullet = StringsUtil
					.getStringFromResource(mainActivity,
							R.string.order_list_addition_item_bullet);

			if (oneProductAddition.isProductSelectedAdditionWithout()) {
				orderItemAdditionFirstStateBullet = orderItemAdditionFirstStateBullet
						+ StringsUtil.getStringFromResource(
								mainActivity,
								R.string.order_list_addition_without_item_name);

			}

			if (oneProductAddition.isProductSelectedAdditionExtra()) {
				orderItemAdditionFirstStateBullet = orderItemAdditionFirstStateBullet
						+ StringsUtil.getStringFromResource(
								mainActivity,
								R.string.order_list_addition_extra_item_name);
			}

			int orderListItemAdditionStringFormaterID = R.string.order_list_item_addition;
			String orderListItemAdditionStringFormater = StringsUtil
					.getStringFromResource(mainActivity,
							orderListItemAdditionStringFormaterID);

			formattedSingleOrderItemAdditionText = formattedSingleOrderItemAdditionText
					+ String.format(orderListItemAdditionStringFormater,
							orderItemAdditionFirstStateBullet,
							oneProductAddition.getProductAdditionName(),
							oneProductAddition
									.getProductSelectedAdditionPrice(),
							Config.CURRENCY_NAME);

		}

		return formattedSingleOrderItemAdditionText;

	}

	/**
	 * Converts the item with makeNewCompositeOrderItem and stores it, returning the id reported by
	 * CompositeOrderItemModul. A null item is not stored and returns 0.
	 */
	public static long saveOrderItem(MainActivity mainActivity, OrderItem updatedOrderItem) {

		CompositeOrderItem updatedCompositeOrderItem = makeNewCompositeOrderItem(
				mainActivity, updatedOrderItem);
		
		if (updatedCompositeOrderItem == null) {
			return 0;
		}

		long changedCompositeOrderItemID = CompositeOrderItemModul
				.saveCompositeOrderItem(updatedCompositeOrderItem);
		return changedCompositeOrderItemID;
	}

	/**
	 * Wraps an OrderItem with the context of the current session: the selected level detail, the
	 * logged user and the customer of the in-memory order list. A null item gives null.
	 */
	public static CompositeOrderItem makeNewCompositeOrderItem(MainActivity mainActivity,
			OrderItem ordersItem) {

		if (ordersItem == null) {
			return null;
		}

		LevelDetail selectedLevelDetail = mainActivity.activitysSession
				.getSelectedLevelDetail();

		int selectedLevelDetailID = 0;
		if (selectedLevelDetail != null) {
			selectedLevelDetailID = selectedLevelDetail.getLevelDetailId();
		}

		User loggedUser = mainActivity.activitysSession.getLoggedUser();
		int loggedUserID = 0;
		if (loggedUser != null) {
			loggedUserID = loggedUser.getId();
		}

		CompositeOrderItem newCompositeOrderItem = ProductOrderItemConverter
				.convertOrderItemToCompositeOrderItem(ordersItem,
						selectedLevelDetail, loggedUser, 0,
						mainActivity.orderItemsList.getCustomer());

		return newCompositeOrderItem;

	}

	/**
	 * Joins device id, logged user name (passed through StringsUtil.cutString with 10, then
	 * trimmed), level detail id, current timestamp and list size with underscores. The size is
	 * read before the new item is added, so on an empty list the suffix is 0, and products of one
	 * set get 0, 1, 2 even within the same timestamp. A null list uses 1.
	 */
	public static String generateOrderItemIdName(MainActivity mainActivity) {

		int selectedLevelDetailId = mainActivity.activitysSession
				.getSelectedLevelDetailId();
		int orderItemsListCount = 1;
		if (mainActivity.orderItemsList != null) {
			orderItemsListCount = mainActivity.orderItemsList.size();
		}

		return DevicesUtil.getDeviceID()
				+ "_"
				+ StringsUtil.cutString(
						mainActivity.activitysSession
								.getLoggedUserName(), 10).trim()
				+ "_" + selectedLevelDetailId + "_" + DateUtils.getNowTimeStamp()
				+ "_" + orderItemsListCount;
	}

	/**
	 * Prepares the view for a newly added item: clears the info message, resets the one-shot item
	 * count, appends the item's row text and rebuilds the list adapter over
	 * orderItemsViewArrayList. The list view is looked up again by id before the adapter is set.
	 */
	public static void refreshOrdersViewsByAdd(MainActivity mainActivity,
			OrderItem newOrderItem) {

		// Refreshing information about product ordering or failure
		mainActivity.messageBoxInfoView.setText(StringsUtil
				.getStringFromResource(mainActivity, R.string.char_empty));

		// Reset count of new orderItem, because count has effect only once
		mainActivity.newOrderItemsCount = Constants.NEW_ORDER_ITEM_DEFAULT_COUNT;

		// Getting of RAW text String of formated string
		String newOrderItemText = makeOrderItemText(mainActivity, newOrderItem);

		// Adding new orderItem to arraylist für order ListView
		mainActivity.orderItemsViewArrayList.add(newOrderItemText);

		// Refresh of Customer and Order Values
		mainActivity.showOrderTotalInfo();

		// making list view
		mainActivity.orderListContentView = (ListView) mainActivity.findViewById(R.id.formFrame_orderListContentView);

		// Reladoing with dataSource orderItemsViewAdapter
		mainActivity.orderListContentView
				.setAdapter(new ListAdapter(
						mainActivity,
						android.R.layout.simple_list_item_1,
						mainActivity.orderItemsViewArrayList));

	}

	/**
	 * Sets place, gang and comment on mainActivity.selectedOrderItem in place, which must not be
	 * null, then refreshes and saves it. The customer display is not updated here.
	 */
	public static void setSelectedOrderItemPlaceGangComment(
			MainActivity mainActivity, int selectedPlaceIndex, int selectedGangIndex,
			String commentStr) {

		// Getting selected current orderitem
		OrderItem currentItem = mainActivity.selectedOrderItem;

		// Set new statuses to selected orderItem
		currentItem.setPlaceNumber(selectedPlaceIndex);
		currentItem.setGangNumber(selectedGangIndex);
		currentItem.setComment(commentStr);

		mainActivity.showOrderListView();

		saveOrderItem(mainActivity, currentItem);
	}

	/**
	 * Cancels the whole order of the selected table. It acts on every row stored for that table,
	 * not only on the items in memory, then clears both in-memory lists, resets the selection and
	 * shows the start message on the customer display.
	 */
	public static void removeAllOrderItems(MainActivity mainActivity) {

		Vector<CompositeOrderItem> listOfCompositeOrderItems = CompositeOrderItemModul
				.getAllCompositeOrderItemsByTableID(mainActivity.activitysSession
						.getSelectedLevelDetailId());

		// Markieren alle Eintrage im der CompositeOrderItem Liste
		if (listOfCompositeOrderItems != null) {

			for (int i = 0; i < listOfCompositeOrderItems.size(); i++) {
				CompositeOrderItem compositeOrderItem = listOfCompositeOrderItems
						.get(i);

				if (compositeOrderItem != null) {

					// Every stored row is marked as deleted, but only rows that are not saldo also
					// get an immediate storno record with the logged user.
					CompositeOrderItemModul
							.setCompositeOrderItemAsDeleted(compositeOrderItem);

					// Ein sofort Storno existiert für SALDO-Eintrage NICHT!
					if (!compositeOrderItem.isSaldo()) {
						StornedOrderItemsModul.saveSofortStornedOrderItem(
								mainActivity.activitysSession.getLoggedUser(),
								compositeOrderItem);
					}
				}

			}
		}

		// Sofortiges Löschen aller Liste aller Eintrage aus der Oberflache
		mainActivity.orderItemsViewArrayList.clear();
		// The selection is reset together with the lists, so no stale index points past the now
		// empty list.
		mainActivity.orderItemsList.clear();

		// Die Selektierte Position darf nicht größer der der Listenlänge sein
		mainActivity.formValues.selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;

		mainActivity.selectedOrderItem = null;

		mainActivity.showOrderListView();

		CustomerDisplayModul
				.printCustomerDisplayMessage(Constants.CUSTOMER_DISPLAY_START_MESSAGE);
	}

	/**
	 * Removing from a list of one item, or when there is no list, falls through to
	 * removeAllOrderItems, which also clears the stored rows and the customer display. This
	 * happens even when no row is selected.
	 */
	public static void removeOrderItem(MainActivity mainActivity, int selectedOrderItemIndex) {

		if (mainActivity.orderItemsList == null
				|| mainActivity.orderItemsList.size() == 1) {
			removeAllOrderItems(mainActivity);
			return;
		}

		if (selectedOrderItemIndex == Constants.ORDER_ITEM_UNSELECTED)
			return;

		// Informiert welche Position gewählt wurde
		OrderItem selectedOrderItem = mainActivity.selectedOrderItem;

		// Gefundene CompositeOrderItem Objekt wird Storniert
		if (selectedOrderItem != null) {

			CompositeOrderItem compositeOrderItem = CompositeOrderItemModul
					.getCompositeOrderItemsByOrderItemIDName(selectedOrderItem
							.getOrderIdName());

			CompositeOrderItemModul
					.setCompositeOrderItemAsDeleted(compositeOrderItem);

			// Ein sofort Storno existiert für SALDO-Eintrage NICHT!
			if (!compositeOrderItem.isSaldo()) {
				StornedOrderItemsModul.saveSofortStornedOrderItem(
						mainActivity.activitysSession.getLoggedUser(), compositeOrderItem);
			}

		}

		// Die Eintragung aus der OrderItems-Liste löschen
		mainActivity.orderItemsList.removeOrderItems(selectedOrderItemIndex);

		mainActivity.formValues.selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		mainActivity.selectedOrderItem = null;

		// Neu Anzeigen der Orderitem-Liste
		mainActivity.showOrderListView();
	}


	/**
	 * Send customer info of the current order items to database
	 * 
	 * @param mainActivity activity
	 * 
	 */
	public static void setCustomerInfoToDB(MainActivity mainActivity) {

		Customer customerForNewItems = mainActivity.orderItemsList
				.getCustomer();

		// Nothing is written when the customer number is null or when no table is selected, which
		// appears here as a level detail id of 0.
		if (customerForNewItems.getCustomerNumber() == null) {
			return;
		}

		int tableID = 0;
		LevelDetail levelDetail = mainActivity.activitysSession
				.getSelectedLevelDetail();

		if (levelDetail != null) {
			tableID = levelDetail.getLevelDetailId();
		}

		if (tableID == 0) {
			return;
		}

		CompositeOrderItemModul.setCustomersInfoToCompositeOrderItemsByTableID(
				tableID, customerForNewItems);
	}

	/**
	 * Replaces the list's customer with an empty one and writes it to the table's stored rows. The
	 * customer number is set to a non-null empty string so that setCustomerInfoToDB does not
	 * return early.
	 */
	public static void removeCustomerInfoFromDB(MainActivity mainActivity) {

		// Setting of empty customer object to OrdersItems
		Customer customerForNewItems = new Customer();
		customerForNewItems.setCustomerNumber("");
		customerForNewItems.setCustomerDiscount(0);
		mainActivity.orderItemsList.setCustomer(customerForNewItems);

		// Setting of empty customer info to compositeOrderItem objects into
		// client database
		setCustomerInfoToDB(mainActivity);
	}

	/**
	 * Sets the saldo flag on every in-memory item. Nothing is saved or redrawn here.
	 */
	public static void setAllOrderItemsSaldoFlag(
			MainActivity mainActivity, boolean saldoFlag) {

		if (mainActivity.orderItemsList == null) {
			return;
		}

		for (int i = 0; i < mainActivity.orderItemsList.size(); i++) {
			OrderItem currentOptionItem = mainActivity.orderItemsList
					.getOrderItem(i);

			currentOptionItem.setSaldo(saldoFlag);

			// Изменение ОЧ
			mainActivity.orderItemsList.setOrderItem(i, currentOptionItem);
		}

	}

	/**
	 * Formats the customer display line: the product name with umlauts replaced and cut to the
	 * display line width, the count, the price with discount and the total of the whole order
	 * list. The total is read from the list, so it must already contain the item.
	 */
	private static String getCustomerDisplayAddProductText(
			MainActivity mainActivity, OrderItem newOrderItem) {
		String customerDisplayMessage;

		String orderItemFormatStr = StringsUtil.getStringFromResource(
				mainActivity,
				R.string.customer_display_order_list_item_with_total);

		String productNameForCustomerDisplay = StringsUtil
				.replaceUmlauts(newOrderItem.getProductName());
		String productNameForCustomerDisplayFinal = StringsUtil.cutString("",
				Constants.CUSTOMER_DISPLAY_LEFT_CHARS_COUNT)
				+ StringsUtil.cutString(
						productNameForCustomerDisplay,
						Constants.CUSTOMER_DISPLAY_CHARS_PRO_LINE);

		String productPriceSign = Config.CURRENCY_NAME;

		customerDisplayMessage = StringsUtil.formatString(
				orderItemFormatStr,
				productNameForCustomerDisplayFinal,
				newOrderItem.getProductCount(),
				newOrderItem.getProductPriceWithDiscount(),
				mainActivity.orderItemsList.getTotalPrice(),
				"");
		return customerDisplayMessage;
	}

	/**
	 * Gettign customer card number for new orderItems
	 * 
	 * @param newOrdersItems
	 * @param tableID the table the new items are for
	 */
	public static OrderItems setCustomerToOrderItems(OrderItems newOrdersItems, int tableID) {

		Vector<CompositeOrderItem> listOfCompositeOrderItems = CompositeOrderItemModul
				.getAllCompositeOrderItemsByTableID(tableID);

		if (listOfCompositeOrderItems != null
				&& listOfCompositeOrderItems.size() > 0) {
			// Only the first stored item of the table is consulted. Its customer number decides
			// the customer for the whole new list.
			CompositeOrderItem singleCompositeOrderItem = listOfCompositeOrderItems
					.get(0);

			// Trying to find customer with such number in customer list
			Customer foundCustomer = CustomersModul
					.getCustomerByNumberCartName(singleCompositeOrderItem
							.getCustomerNumber());
			// Setting of found Customer to ordersItems
			if (foundCustomer != null) {
				// The customer in memory serves every table, so the flag is set on a copy.
				foundCustomer = foundCustomer.clone();

				// A stored customer discount of 0 marks the copied customer with
				// setWithoutCustomerDiscount(true).
				if (singleCompositeOrderItem.getCustomerDiscount() == 0) {
					foundCustomer.setWithoutCustomerDiscount(true);
				}

				newOrdersItems.setCustomer(foundCustomer);
			}

		}

		return newOrdersItems;
	}


}
