/*
 * Looks up, filters and pages the product additions held in
 * MemoryDBModul.ALL_DB_PRODUCT_ADDITIONS, and edits the additions chosen in a
 * ProductAdditionDialog. Paging and page counts use only additions whose mode equals
 * Constants.AKTIV_AREA_MODE. The add methods fetch an addition by id, which yields the result of
 * cloneProductAddition() rather than the stored entry. They then set its selected price and
 * without/extra flags, append it to formValues.additionsItemList and call a refresh method. The
 * add and update refreshes format the addition as text, put it at the matching position in
 * productAdditionsAdapterList, and rebind the dialog's list view with a new ListAdapter.
 */
package de.meltadex.gastronetterminal.modul;

import android.widget.ListView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.adapter.ListAdapter;
import de.meltadex.gastronetterminal.bean.ButtonParameter;
import de.meltadex.gastronetterminal.bean.ProductAddition;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.converter.ButtonParameterConverter;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.gastronetterminal.dialogs.ProductAdditionDialog;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.rest.modul.RESTModul;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Vector;

public class ProductAdditionsModul {

	private final static String LOG_TAG = "ProductAdditionsModul";
	private final static boolean PRINT_LOG = false;

	// ***********************************************
	// Methods for all actions with memory-DB
	// ***********************************************

	public static ProductAddition getProductAdditionById(int additionId) {
		// Scans the memory list in order and stops at the first entry with this id. It returns
		// cloneProductAddition() of that entry, or null when no id matches. Null entries are
		// skipped.
		ProductAddition productAddition = null;
		ProductAddition productAdditionFromDB = null;
		int countRows = MemoryDBModul.ALL_DB_PRODUCT_ADDITIONS.size();
		for (int i = 0; i < countRows; i++) {
			productAdditionFromDB = MemoryDBModul.ALL_DB_PRODUCT_ADDITIONS
					.get(i);
			if (productAdditionFromDB != null
					&& productAdditionFromDB.getId() == additionId) {
				productAddition = productAdditionFromDB.cloneProductAddition();
				break;
			}
		}
		return productAddition;
	}

	public static ProductAddition getProductAdditionByName(String itemName) {
		ProductAddition productAddition = null;
		ProductAddition productAdditionFromDB = null;
		int countRows = MemoryDBModul.ALL_DB_PRODUCT_ADDITIONS.size();
		for (int i = 0; i < countRows; i++) {
			productAdditionFromDB = MemoryDBModul.ALL_DB_PRODUCT_ADDITIONS
					.get(i);
			// equals is called on the stored name, so an entry with a null name throws here. A
			// null itemName simply matches nothing.
			if (productAdditionFromDB != null
					&& productAdditionFromDB.getProductAdditionName().equals(
							itemName)) {
				productAddition = productAdditionFromDB.cloneProductAddition();
				break;
			}
		}
		return productAddition;
	}

	public static String getProductAdditionKitchenNameByName(String itemName) {
		// Starts as the empty string so callers get "" rather than null when no addition has this
		// name.
		String itemKitchenName = "";
		ProductAddition productAdditionFromDB = ProductAdditionsModul
				.getProductAdditionByName(itemName);
		if (productAdditionFromDB != null) {
			itemKitchenName = productAdditionFromDB
					.getProductAdditionKitchenName();
		}
		return itemKitchenName;
	}

	public static int getProductAdditionPagesCount() {
		// Computes the ceiling of (active-area additions / ADDITION_BUTTONS_COUNT). With 25
		// additions and 12 buttons: 25/12 = 2.08, which is above its floor, so the result is 3.
		// With 24 additions it is exactly 2.0, giving 2. With no additions it is 0, not the
		// initial 1, because getAllProductAdditions returns an empty vector, not null.
		int pageCount = 1;
		Vector<ProductAddition> products = getAllProductAdditions();
		if (products != null) {
			double productAdditionCount = products.size();
			double maxButtonsCount = (double) Constants.ADDITION_BUTTONS_COUNT;
			double pageCountFloat = productAdditionCount / maxButtonsCount;
			if (pageCountFloat > Math.floor(pageCountFloat)) {
				pageCount = (int) Math.floor(pageCountFloat) + 1;
			} else {
				pageCount = (int) Math.floor(pageCountFloat);
			}
		}
		return pageCount;
	}

	public static Vector<ButtonParameter> getProductAdditionButtonParameterVector(
			int maxButtonsCount, int currentPage) {

		Vector<ButtonParameter> currentItemsPageButtonsParametersVector = new Vector<ButtonParameter>();
		Vector<ProductAddition> allProducts = getAllProductAdditions();
		if (allProducts == null) {
			return null;
		}

		int countProducts = allProducts.size();

		// Pages are 1-based. Page 2 with 12 buttons starts at index 12, and any page below 1 is
		// treated as the first.
		int indexStart = ((currentPage - 1) * maxButtonsCount);
		if (currentPage < 1) {
			indexStart = 0;
		}

		for (int i = 0; i < maxButtonsCount; i++) {
			try {
				// Stops once the page runs past the end of the list. With 15 additions on page 2
				// of 12, countProducts - indexStart is 3, so only buttons 0 to 2 are built.
				if (i >= countProducts - indexStart) {
					break;
				} else {
					ProductAddition productAddition = allProducts.get(i
							+ indexStart);
					// The button index passed is i, the position within the page, not the index in
					// the full list.
					ButtonParameter productButtonParameter = ButtonParameterConverter
							.convertProductAdditionToButtonParameter(i,
									productAddition);
					productButtonParameter
							.setButtonVisible(0);
					currentItemsPageButtonsParametersVector
							.add(productButtonParameter);
				}
			} catch (Exception exception) {
			}
		}

		return currentItemsPageButtonsParametersVector;
	}

	public static Vector<ProductAddition> getProductAdditionsVector(
			int maxButtonsCount, int currentPage) {
		// Uses the same page slicing as getProductAdditionButtonParameterVector, but returns the
		// stored addition objects themselves, not clones or buttons.
		Vector<ProductAddition> currentAdditionsPage = new Vector<ProductAddition>();
		Vector<ProductAddition> allAdditions = getAllProductAdditions();
		if (allAdditions == null) {
			return null;
		}
		int countAdditions = allAdditions.size();

		int indexStart = ((currentPage - 1) * maxButtonsCount);
		if (currentPage < 1) {
			indexStart = 0;
		}

		for (int i = 0; i < maxButtonsCount; i++) {
			if (i >= countAdditions - indexStart) {
				break;
			} else {
				try {
					ProductAddition addition = allAdditions.get(i + indexStart);
					// add(i, …) inserts at position i. This equals the current size only while
					// every earlier step succeeded. If an earlier get failed and was swallowed, a
					// later insert throws and is skipped too.
					currentAdditionsPage.add(i, addition);
				} catch (Exception exc) {
				}
			}
		}
		return currentAdditionsPage;
	}

	// get all product additions of all areas
	public static Vector<ProductAddition> getAllProductAdditionsAllAreas() {
		// A non-empty memory list is returned as the shared vector itself, unfiltered by area.
		// Changes made to it by callers change the memory list.
		if (MemoryDBModul.ALL_DB_PRODUCT_ADDITIONS != null
				&& MemoryDBModul.ALL_DB_PRODUCT_ADDITIONS.size() > 0) {
			return MemoryDBModul.ALL_DB_PRODUCT_ADDITIONS;
		}
		// get from REST
		Vector<ProductAddition> additions = RESTWrapperBeansConverter.convertAdditionWrapperListToProductAdditionList(RESTModul.getRESTProductAdditionsList(Constants.SERVER_IP, Constants.REST_SERVER_PORT));
		if(additions == null){
			return new Vector<ProductAddition>();
		} else {
			return additions;
		}
	}

	// get all product additions of the active area
	public static Vector<ProductAddition> getAllProductAdditions() {

		// Builds a new vector holding the stored objects whose getProductAdditionMode equals the
		// active area, in memory-list order. Unlike getAllProductAdditionsAllAreas, it reads the
		// memory list without a null check and never falls back to REST.
		Vector<ProductAddition> allAdditions = new Vector<ProductAddition>();
		ProductAddition item = null;

		int currentAreaId = Constants.AKTIV_AREA_MODE;
		int countRows = MemoryDBModul.ALL_DB_PRODUCT_ADDITIONS.size();

		// filter by currentAreaId
		for (int i = 0; i < countRows; i++) {
			item = MemoryDBModul.ALL_DB_PRODUCT_ADDITIONS.get(i);
			if (item == null) {
				continue;
			}
			int realAreaId = item.getProductAdditionMode();
			if (realAreaId == currentAreaId) {
				allAdditions.add(item);
			}
		}
		return allAdditions;
	}

	// ***********************************************
	// Methods for control ProductAdditions-List by
	// placing order
	// ***********************************************
	public static boolean removeSelectedProductAdditionFromList(
			MainActivity mainActivity, ProductAdditionDialog pAdditionDialog) {
		// Returns false for a missing or empty list. Otherwise it removes the entry at
		// selectedAdditionsIndex and clears the selection, and it does not touch
		// productAdditionsAdapterList or the list view.
		if (pAdditionDialog.formValues.additionsItemList == null
				|| pAdditionDialog.formValues.additionsItemList.size() < 1) {
			return false;
		}

		pAdditionDialog.formValues.additionsItemList
				.remove(pAdditionDialog.formValues.selectedAdditionsIndex);

		pAdditionDialog.formValues.selectedAdditionsIndex = Constants.ORDER_ITEM_UNSELECTED;
		pAdditionDialog.formValues.selectedAdditionItem = null;
		return true;
	}

	public static boolean setProductAdditionToList(MainActivity mainActivity,
			ProductAdditionDialog pAdditionDialog, ProductAddition addition,
			int index) {

		if (addition == null) {
			return false;
		} else {
			try {
				pAdditionDialog.formValues.additionsItemList.set(index,
						addition);
				refreshAdditionsViewsByUpdate(mainActivity, pAdditionDialog,
						addition, index);
			} catch (Exception exception) {
				return true;
			}
			return true;
		}
	}

	public static boolean addProductAdditionExtraToList(
			MainActivity mainActivity, ProductAdditionDialog pAdditionDialog,
			int id) {

		try {

			// The addition is a clone, so setting the selection fields below acts on the object
			// that is appended, not on the memory-list entry. A false result means only that the
			// id was not found. Exceptions after that still return true.
			ProductAddition addition = getProductAdditionById(id);

			if (addition == null) {
				return false;
			}

			// An extra is priced with getProductAdditionPrice4 and flagged extra but not without,
			// which makes makeProductAdditionText use the extra prefix.
			addition
					.setProductSelectedAdditionPrice(addition
							.getProductAdditionPrice4());
			addition.setProductSelectedAdditionWithout(false);
			addition.setProductSelectedAdditionExtra(true);

			pAdditionDialog.formValues.additionsItemList.add(addition);
			refreshAdditionsViewsByAdd(mainActivity, pAdditionDialog, addition);
		} catch (Exception exception) {
			return true;
		}
		return true;
	}

	public static boolean addProductAdditionWithoutToList(
			MainActivity mainActivity, ProductAdditionDialog pAdditionDialog,
			int id) {

		try {

			ProductAddition addition = getProductAdditionById(id);

			if (addition == null) {
				return false;
			}

			// A without-addition is priced at 0 and flagged without, so its list text carries the
			// without prefix and a zero price.
			addition.setProductSelectedAdditionPrice(0.f);
			addition.setProductSelectedAdditionExtra(false);
			addition.setProductSelectedAdditionWithout(true);

			pAdditionDialog.formValues.additionsItemList.add(addition);
			refreshAdditionsViewsByAdd(mainActivity, pAdditionDialog, addition);
		} catch (Exception exception) {
			return true;
		}
		return true;
	}

	public static boolean addProductAdditionToList(MainActivity mainActivity,
			ProductAdditionDialog pAdditionDialog, int id, float currentPrice) {

		try {

			ProductAddition addition = getProductAdditionById(id);
			if (addition == null) {
				return false;
			}

			// Uses the caller's price and clears only the without flag. The extra flag keeps
			// whatever value the cloned addition already had.
			addition.setProductSelectedAdditionPrice(currentPrice);
			addition.setProductSelectedAdditionWithout(false);

			pAdditionDialog.formValues.additionsItemList.add(addition);
			refreshAdditionsViewsByAdd(mainActivity, pAdditionDialog, addition);
		} catch (Exception exception) {
			return true;
		}
		return true;
	}
	
	public static String makeProductAdditionText(MainActivity mainActivity,
			ProductAdditionDialog pAdditionDialog, ProductAddition addition) {
		if (addition == null) {
			return "";
		}

		// If both flags were set, the extra prefix replaces the without prefix, because it is
		// checked second. If neither is set, no prefix is added.
		String withoutAndExtraText = "";

		if (addition.isProductSelectedAdditionWithout()) {
			withoutAndExtraText = StringsUtil.getStringFromResource(
					mainActivity, R.string.addition_list_without_item_name);
		}
		if (addition.isProductSelectedAdditionExtra()) {
			withoutAndExtraText = StringsUtil.getStringFromResource(
					mainActivity, R.string.addition_list_extra_item_name);
		}

		// The addition_list_item resource is used as a format string filled with name, selected
		// price and Config.CURRENCY_NAME in that order, so its placeholders must accept those
		// types.
		withoutAndExtraText = withoutAndExtraText
				+ String
						.format(StringsUtil.getStringFromResource(mainActivity,
								R.string.addition_list_item), addition
								.getProductAdditionName(), addition
								.getProductSelectedAdditionPrice(),
								Config.CURRENCY_NAME);

		return withoutAndExtraText;
	}

	public static void refreshAdditionsViewsByAdd(MainActivity mainActivity,
			ProductAdditionDialog pAdditionDialog, ProductAddition addition) {
		// Clears the main info message box first, so a message left from an earlier action is not
		// shown next to the updated list.
		mainActivity.messageBoxInfoView.setText(StringsUtil
				.getStringFromResource(mainActivity, R.string.char_empty));

		String addItem = makeProductAdditionText(mainActivity,
				pAdditionDialog, addition);
		// Appends the text at the end, matching the position the addition was just given in
		// additionsItemList by the add methods.
		pAdditionDialog.formValues.productAdditionsAdapterList.add(addItem);

		// show the additions list in additionContentListView
		pAdditionDialog.additionContentListView = (ListView) pAdditionDialog.productAdditionDialogForm
				.findViewById(R.id.productAdditionDialogForm_additionListContentView);
		// A new ListAdapter is created on every add rather than notifying the existing one. The
		// view is looked up again each time from productAdditionDialogForm.
		pAdditionDialog.additionContentListView.setAdapter(new ListAdapter(
				mainActivity, android.R.layout.simple_list_item_1,
				pAdditionDialog.formValues.productAdditionsAdapterList));
	}

	public static void refreshAdditionsViewsByUpdate(MainActivity mainActivity,
			ProductAdditionDialog pAdditionDialog, ProductAddition addition, int index) {
		mainActivity.messageBoxInfoView.setText(StringsUtil
				.getStringFromResource(mainActivity, R.string.char_empty));
		
		String addItem = makeProductAdditionText(mainActivity,
				pAdditionDialog, addition);
		
		// set throws if index is beyond the text list. setProductAdditionToList catches this, so
		// the view is then not rebound.
		pAdditionDialog.formValues.productAdditionsAdapterList.set(index, addItem);

		// show the additions list in additionContentListView
		pAdditionDialog.additionContentListView = (ListView) pAdditionDialog.productAdditionDialogForm
				.findViewById(R.id.productAdditionDialogForm_additionListContentView);
		pAdditionDialog.additionContentListView.setAdapter(new ListAdapter(
				mainActivity, android.R.layout.simple_list_item_1,
				pAdditionDialog.formValues.productAdditionsAdapterList));
	}

	// ***********************************************
	// Methods for empiric actions with memory-DB
	// ***********************************************

	public static int getProductAdditionsCount() {
		int countRows = 0;
		// Any exception reading the size, for example a null memory list, yields 0 rather than
		// propagating.
		try {
			countRows = MemoryDBModul.ALL_DB_PRODUCT_ADDITIONS.size();
		} catch (Exception exception) {
			// do nothing - return 0
		}
		return countRows;
	}

	public static boolean checkProductAdditionsTableStructur() {
		return true;
	}

}
