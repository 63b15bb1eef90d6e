/*
 * Serves product data to the terminal from the in-memory tables in MemoryDBModul: lookups by id,
 * PLU and category, paging of a category's products into dialog buttons, and happy-hour checks and
 * prices. Single-product lookups by id or PLU return clones made by cloneProduct, while list
 * lookups return the stored objects. Happy hours are kept per category and weekday. The time-based
 * checks read the current clock, shift Java's weekday numbering to Monday 1 through Sunday 7, and
 * widen each window by a fixed margin. The paging methods share one layout: button 0 is a back
 * button, so each page shows one fewer product than it has buttons, and
 * getProductsByCategoryPagesCount divides by that same reduced count. Only getAllHappyHours,
 * getAllProducts and the set lookup call the REST server.
 */
package de.meltadex.gastronetterminal.modul;

import android.annotation.SuppressLint;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.ButtonParameter;
import de.meltadex.gastronetterminal.bean.Categorie;
import de.meltadex.gastronetterminal.bean.HappyHour;
import de.meltadex.gastronetterminal.bean.Product;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.converter.ButtonParameterConverter;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.gastronetterminal.rest.bean.WrappedProduct;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.rest.modul.RESTInteraktionModul;
import de.meltadex.gastronetterminal.rest.modul.RESTModul;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Vector;

public class ProductsModul {

	private static final String LOG_TAG = "ProductsModul";

	private static final boolean PRINT_LOG = false;

	/**
	 * Returns the products of one categorie page as buttons, preceded by a back button.
	 * 
	 * @param hauptActivity
	 * @param productButtonsCountPerPage
	 * @param categorieID
	 * @param productPageNumber
	 * @return
	 */
	public static Vector<ButtonParameter> getProductsByCategorieButtonParameter(
			MainActivity hauptActivity,
			int productButtonsCountPerPage, int categorieID,
			int productPageNumber) {

		Vector<ButtonParameter> allProductsButtonParameterByCategorie = new Vector<ButtonParameter>();

		/**
		 * Ermittle Dabei sprung nach "zurück"
		 */
		ButtonParameter categorieBackButton = new ButtonParameter(0,
				StringsUtil.getStringFromResource(hauptActivity, R.string.back_button_text), 
				Constants.CATEGORIE_BACK_BOTTON_TAG, 
				Constants.DEFAULT_BACK_BUTTON_TEXT_COLOR,
				Constants.DEFAULT_BACK_BUTTON_BACKGROUND_COLOR);

		allProductsButtonParameterByCategorie.add(categorieBackButton);

		// Each page holds one fewer product than it has buttons, so the start works out to (page -
		// 1) * (perPage - 1). With 10 buttons per page, page 3 starts at 2 * 10 - 2 = 18 and shows
		// products 18 to 26.
		int startProductsIndex = (productPageNumber - 1)
				* productButtonsCountPerPage;

		// Negative pages fall back to the first page. Page 0 is not caught here and starts at
		// -perPage, so every index read below throws and is skipped, and only the back button
		// comes back.
		if (productPageNumber < 0) {

			startProductsIndex = 0;
		}

		if (productPageNumber > 1) {

			startProductsIndex = startProductsIndex - (productPageNumber - 1);
		}

		// Positions 1 to perPage - 1 are filled, because position 0 is the back button.
		int endProductsIndex = productButtonsCountPerPage;

		Vector<Product> allProductsVectorByCategorieId = getAllProductsByCategorieId(categorieID);

		int allProductsByCategorieIdSize = allProductsVectorByCategorieId.size();

		for (int i = 1; i < endProductsIndex; i++) {

			// Equivalent to requiring i - 1 + startProductsIndex < size, so the last page stops at
			// the final product instead of reading past it.
			if (i < (allProductsByCategorieIdSize + 1 - startProductsIndex)) {

				Product categorieProduct = null;

				try {

					categorieProduct = allProductsVectorByCategorieId
							.get(i - 1 + startProductsIndex);

				} catch (Exception ex) {

					continue;
				}

				// The loop counter is the button position, which places products at 1 and up,
				// behind the back button.
				ButtonParameter productButtonParameter = ButtonParameterConverter
						.convertProductToButtonParameter(
								i,
								categorieProduct);

				allProductsButtonParameterByCategorie
						.add(productButtonParameter);
			}
		}

		return allProductsButtonParameterByCategorie;
	}

	/**
	 * Retuns a copy of the first Product for PLU, null otherwise.
	 * 
	 * @param productPLU
	 * @return
	 */
	public static Product getProductByPLU(String productPLU) {

		// Linear scan with the first match winning; a null PLU argument never equals a stored one,
		// so it yields null.
		int productCount = MemoryDBModul.ALL_DB_PRODUCTS.size();

		Product product = null;

		for (int i = 0; i < productCount; i++) {

			product = MemoryDBModul.ALL_DB_PRODUCTS.get(i);

			if (product != null) {

				String dbPLU = product.getPLU();

				if (dbPLU.equals(productPLU)) {

					return product.cloneProduct();
				}
			}
		}

		return null;
	}

	/**
	 * Retuns all Product elements for PLU.
	 * 
	 * @param productPLU
	 * @return
	 */
	public static Vector<Product> getAllProductsByPLU(String productPLU) {

		// Unlike getProductByPLU, matches are added as stored objects, not clones, and then
		// ordered by Product's natural ordering.
		Vector<Product> allProductsByPLUVector = new Vector<>();

		int productCount = MemoryDBModul.ALL_DB_PRODUCTS.size();

		Product product = null;

		for (int i = 0; i < productCount; i++) {

			product = MemoryDBModul.ALL_DB_PRODUCTS.get(i);

			if (product != null) {

				String dbPLU = product.getPLU();

				if (dbPLU.equals(productPLU)) {

					allProductsByPLUVector.add(product);
				}
			}
		}

		Collections.sort(allProductsByPLUVector);

		return allProductsByPLUVector;
	}

	/**
	 * First match by id, returned as a clone; null when no product has the id.
	 */
	public static Product getProductByID(int productID) {

		int productCount = MemoryDBModul.ALL_DB_PRODUCTS.size();

		Product product = null;

		for (int i = 0; i < productCount; i++) {

			product = MemoryDBModul.ALL_DB_PRODUCTS.get(i);

			if (product != null) {

				int dbProductID = product.getId();

				if (dbProductID == productID) {

					return product.cloneProduct();
				}
			}
		}

		return null;
	}

	/**
	 * Return categorieMode for product.
	 * 
	 * @param productId
	 * @return
	 */
	public static int getCategorieModeByProductID(int productId) {

		// Mode 1 is returned whenever either the product or its category cannot be found.
		Product product = getProductByID(productId);

		if (product == null) {

			return 1;
		}

		Categorie productCategorie = CategoriesModul.getCategorieById(product
				.getCategorieId());

		if (productCategorie == null) {

			return 1;
		}

		return productCategorie.getCategorieMode();
	}

	/**
	 * Prices by weekday only. Any happy hour of the product's category on today's weekday applies,
	 * whatever the hour, unlike isNowProductHappyHour, which also checks the time window. A null
	 * product gives 0, and no happy hour today gives the normal price.
	 */
	public static float calculateHappyHourPrice(Product currentProduct) {

		if (currentProduct == null)
			return 0F;

		float offsetPreis = currentProduct.getProductPrice();

		GregorianCalendar gc = new GregorianCalendar();
		// Calendar numbers Sunday 1 through Saturday 7. Subtracting 1 and mapping 0 to 7 gives
		// Monday 1 through Sunday 7, the numbering compared with each happy hour's weekday. For
		// example, Sunday 1 becomes 0 and then 7, and Tuesday 3 becomes 2.
		int currentWeekDayNumber = gc.get(Calendar.DAY_OF_WEEK);

		currentWeekDayNumber = currentWeekDayNumber - 1; // umschaltung
															// IT-Nummerierung

		if (currentWeekDayNumber == 0) { // umschaltung IT-Nummerierung

			currentWeekDayNumber = 7;
		}

		HappyHour happyHour = getProductHappyHourByProductAndDay(currentProduct, currentWeekDayNumber);
		if (happyHour == null)
			return offsetPreis;

		// Example: a price of 10.00 with discount 20 gives 10.00 / 100 * 80 = 8.00. If a
		// happy-hour price of 7.00 is set, the higher value, 8.00, is returned; if none is set, 8.00.
		float positionYpreisHappyHourViaDiscount = currentProduct
				.getProductPrice()
				/ 100
				* (100 - happyHour.getDiscount());

		float positionYpreisHappyHour;
		// A set happy-hour price counts only when it is above zero; otherwise the discount price
		// stands in.
		if (currentProduct.getProductHappyHourPrice() > 0) {

			positionYpreisHappyHour = currentProduct.getProductHappyHourPrice();

		} else {

			positionYpreisHappyHour = positionYpreisHappyHourViaDiscount;
		}

		// The larger of the two wins, so a fixed happy-hour price never brings the result below
		// the discount price.
		if (positionYpreisHappyHour > positionYpreisHappyHourViaDiscount) {
			offsetPreis = positionYpreisHappyHour;
		} else {
			offsetPreis = positionYpreisHappyHourViaDiscount;
		}

		return offsetPreis;
	}
	
	/**
	 * True when a happy hour of the product's category covers the current weekday and clock
	 * minute, including the margin added by the window check.
	 */
	public static boolean isNowProductHappyHour(Product product) {

		if (product == null) {

			return false;
		}

		GregorianCalendar gc = new GregorianCalendar();

		int currentWeekDayNumber = gc.get(Calendar.DAY_OF_WEEK);
		currentWeekDayNumber = currentWeekDayNumber - 1; // umschaltung
															// IT-Nummerierung

		if (currentWeekDayNumber == 0) { // umschaltung IT-Nummerierung

			currentWeekDayNumber = 7;
		}

		int currentHour = gc.get(Calendar.HOUR_OF_DAY);
		int currentMinuten = gc.get(Calendar.MINUTE);

		HappyHour happyHourByProductAndTime = getProductHappyHourByProductAndTime(product, 
				currentWeekDayNumber, currentHour, currentMinuten);
		
		if (happyHourByProductAndTime != null) {

			return true;
		}

		return false;
	}

	/**
	 * Same check as isNowProductHappyHour, but by category id, so no product lookup is needed.
	 */
	public static boolean isNowCategorieHappyHour(int categorieId) {

		GregorianCalendar gc = new GregorianCalendar();

		int currentWeekDayNumber = gc.get(Calendar.DAY_OF_WEEK);
		currentWeekDayNumber = currentWeekDayNumber - 1; // umschaltung
															// IT-Nummerierung

		if (currentWeekDayNumber == 0) { // umschaltung IT-Nummerierung

			currentWeekDayNumber = 7;
		}

		int currentHour = gc.get(Calendar.HOUR_OF_DAY);
		int currentMinuten = gc.get(Calendar.MINUTE);

		HappyHour happyHourByCategorieIdAndTime = getProductHappyHourByCategorieIdAndTime(categorieId,
				currentWeekDayNumber, currentHour, currentMinuten);

		if (happyHourByCategorieIdAndTime != null) {

			return true;
		}

		return false;
	}
	
	/**
	 * True if the category has any happy hour on today's weekday, regardless of the time.
	 */
	public static boolean hasTodayCategorieHappyHour(int categorieId) {
		
		GregorianCalendar gc = new GregorianCalendar();
		
		int currentWeekDayNumber = gc.get(Calendar.DAY_OF_WEEK);
		currentWeekDayNumber = currentWeekDayNumber - 1; // umschaltung
																// IT-Nummerierung

		if (currentWeekDayNumber == 0) { // umschaltung IT-Nummerierung

			currentWeekDayNumber = 7;
		}
		
		Vector<HappyHour> happyHoursByCategorieIDAndWeekDayNumber = getHappyHoursByCategorieIDAndWeekDayNumber(
				categorieId, currentWeekDayNumber);
		
		if (happyHoursByCategorieIDAndWeekDayNumber != null && happyHoursByCategorieIDAndWeekDayNumber.size() > 0) {
			
			return true;
		}
		
		return false;
	}

	/**
	 * Hole alle Happy Hours für Categorie und Wochentag.
	 */
	public static Vector<HappyHour> getHappyHoursByCategorieIDAndWeekDayNumber(
			int categorieId,
			int weekDayIndex
		) {

		// Filters the whole happy-hour table by category and weekday in table order; no match
		// gives an empty vector, never null.
		int happyHourCount = MemoryDBModul.ALL_DB_HAPPYHOURS.size();

		HappyHour happyHour = null;

		Vector<HappyHour> categorieHappyHourVector = new Vector<HappyHour>();

		for (int i = 0; i < happyHourCount; i++) {

			happyHour = MemoryDBModul.ALL_DB_HAPPYHOURS.get(i);

			if (happyHour != null) {

				int dbHappyHourCategorieID = happyHour.getCategorieId();

				int dbHappyHourWeekDayNumber = happyHour.getWeekDayNumber();

				if (dbHappyHourCategorieID == categorieId && dbHappyHourWeekDayNumber == weekDayIndex) {

					categorieHappyHourVector.add(happyHour);

				}
			}
		}

		return categorieHappyHourVector;
	}

	/**
	 * Returns all HappyHours
	 * 
	 * @return
	 */
	public static Vector<HappyHour> getAllHappyHours() {
	
		// A non-empty store is returned itself. Otherwise the list is fetched from the REST server
		// on each call, because the result is not written back to the store, and a null fetch
		// result becomes an empty vector.
		if (MemoryDBModul.ALL_DB_HAPPYHOURS != null && MemoryDBModul.ALL_DB_HAPPYHOURS.size() > 0) {
	
			return MemoryDBModul.ALL_DB_HAPPYHOURS;
		}
	
		Vector<HappyHour> allRESTHappyHoursVector = RESTWrapperBeansConverter.convertHappyHourWrapperListToProductHappyHourList(
				RESTModul.getRESTHappyHoursList(Constants.SERVER_IP, Constants.REST_SERVER_PORT));
	
		if (allRESTHappyHoursVector == null) {
	
			return new Vector<HappyHour>();
		}
	
		return allRESTHappyHoursVector;
	}

	/**
	 * Retuns first (element) activ Happy Hour object for categorie, null
	 * otherwise.
	 */
	public static HappyHour getProductHappyHourByCategorieIdAndTime(
			int categorieId,
			int weekDayIndex, 
			int clockHour,
			int clockMinute) {

		// Clock time is counted in minutes since midnight, so 17:30 becomes 17 * 60 + 30 = 1050.
		int hhClockTime = clockHour * 60 + clockMinute;

		Vector<HappyHour> categorieHappyHourVector = getHappyHoursByCategorieIDAndWeekDayNumber(
				categorieId, weekDayIndex);

		if (categorieHappyHourVector == null)
			return null;

		int allHappyHoursCount = categorieHappyHourVector.size();

		// IS HappyHour for Categorie?

		for (int i = 0; i < allHappyHoursCount; i++) {

			HappyHour categorieHappyHour = categorieHappyHourVector.get(i);

			if (categorieHappyHour != null) {

				// The window is widened by the interval constant on both sides and compared with
				// strict bounds. For a 17:00 to 19:00 happy hour and a 5-minute margin, minutes
				// 1016 to 1144 match, while 1015 and 1145 do not. A window whose end is earlier on
				// the clock than its start finds no matching minute unless the margins make the
				// bounds overlap.
				int minutenBegin = (int) (categorieHappyHour.getBeginnHour()
						* 60 + categorieHappyHour.getBeginnMinute() - Constants.PRODUCT_HAPPYHOUR_INTERVAL_MINUTEN_VALUE);

				int minutenEnd = (int) (categorieHappyHour.getEndHour() * 60
						+ categorieHappyHour.getEndMinute() + Constants.PRODUCT_HAPPYHOUR_INTERVAL_MINUTEN_VALUE);

				if (hhClockTime > minutenBegin && hhClockTime < minutenEnd) {
					return categorieHappyHour;
				}
			}
		}

		return null;
	}

	/**
	 * Retuns first (element) activ Happy Hour object for product, null
	 * otherwise.
	 */
	public static HappyHour getProductHappyHourByProductAndTime(
			Product product,
			int weekDayIndex, 
			int clockHour,
			int clockMinute
		) {

		// Same window test as the category version, applied to the happy hours of the product's
		// category.
		if (product == null)
			return null;

		int hhClockTime = clockHour * 60 + clockMinute;

		Vector<HappyHour> categorieHappyHourVector = 
				getHappyHoursByCategorieIDAndWeekDayNumber(product.getCategorieId(), weekDayIndex);

		if (categorieHappyHourVector == null)
			return null;

		int allHappyHoursCount = categorieHappyHourVector.size();

		// IS HappyHour for Categorie?

		for (int i = 0; i < allHappyHoursCount; i++) {

			HappyHour categorieHappyHour = categorieHappyHourVector.get(i);

			if (categorieHappyHour != null) {

				int minutenBegin = (int) (categorieHappyHour.getBeginnHour()
						* 60 + categorieHappyHour.getBeginnMinute() - Constants.PRODUCT_HAPPYHOUR_INTERVAL_MINUTEN_VALUE);

				int minutenEnd = (int) (categorieHappyHour.getEndHour() * 60
						+ categorieHappyHour.getEndMinute() + Constants.PRODUCT_HAPPYHOUR_INTERVAL_MINUTEN_VALUE);

				if (hhClockTime > minutenBegin && hhClockTime < minutenEnd) {
					return categorieHappyHour;
				}
			}
		}

		return null;
	}

	/**
	 * Retuns first (element) Happy Hour object for product on the week day, null
	 * otherwise.
	 */
	public static HappyHour getProductHappyHourByProductAndDay(
			Product product, 
			int weekDayIndex
		) {

		// Returns the first happy hour of the product's category on that weekday, ignoring its
		// begin and end times.
		if (product == null)
			return null;

		Vector<HappyHour> categorieHappyHourVector = 
				getHappyHoursByCategorieIDAndWeekDayNumber(product.getCategorieId(), weekDayIndex);

		if (categorieHappyHourVector == null)
			return null;

		int allHappyHoursCount = categorieHappyHourVector.size();

		// IS HappyHour for Categorie?

		for (int i = 0; i < allHappyHoursCount; i++) {

			HappyHour categorieHappyHour = categorieHappyHourVector.get(i);

			if (categorieHappyHour != null) {

				return categorieHappyHour;
			}
		}

		return null;
	}

	/**
	 * Returns all products for all categories
	 * 
	 * @return
	 */
	public static Vector<Product> getAllProducts() {

		// Same store-or-REST fallback as getAllHappyHours: a non-empty store is returned itself,
		// otherwise a fresh fetch that is not kept.
		if (MemoryDBModul.ALL_DB_PRODUCTS != null && MemoryDBModul.ALL_DB_PRODUCTS.size() > 0) {

			return MemoryDBModul.ALL_DB_PRODUCTS;
		}

		Vector<Product> allRESTProductsVector = RESTWrapperBeansConverter.convertProductWrapperListToProductList(
				RESTModul.getRESTProductsList(Constants.SERVER_IP, Constants.REST_SERVER_PORT));

		if (allRESTProductsVector == null) {

			return new Vector<Product>();
		}

		return allRESTProductsVector;
	}

	/**
	 * Returns all products for categorie, sorted
	 */
	public static Vector<Product> getAllProductsByCategorieId(int categorieId) {

		// Products are added as stored objects and sorted by Product's natural ordering. Both the
		// page builder and the page count call this method, so a page index refers to this sorted
		// order.
		Vector<Product> productSVectorByCategorieId = new Vector<Product>();

		int productsCount = MemoryDBModul.ALL_DB_PRODUCTS.size();

		for (int i = 0; i < productsCount; i++) {

			Product product = MemoryDBModul.ALL_DB_PRODUCTS.get(i);

			if (product != null) {

				int dbCategorieID = product.getCategorieId();

				if (dbCategorieID == categorieId) {

					productSVectorByCategorieId.add(product);
				}
			}
		}
		
		Collections.sort(productSVectorByCategorieId);
		
		return productSVectorByCategorieId;
	}

	/**
	 * Returns product count
	 */
	public static int getProductsCountByCategorieId(int categorieId) {

		// An unknown category gives 0.
		Vector<Product> allProductsByCategorieId = getAllProductsByCategorieId(categorieId);

		if (allProductsByCategorieId == null) {

			return 0;
		}

		int allProductsByCategorieIdCount = allProductsByCategorieId.size();

		return allProductsByCategorieIdCount;
	}

	/**
	 * Returns pages count for categorie products
	 */
	public static int getProductsByCategoryPagesCount(int categorieId,
			int productCategorieButtonsPerPage) {

		// Divides the product count by the products per page, which is perPage - 1 because of the
		// back button, and rounds up. For example, 19 products with 10 buttons give 19 / 9 = 2.11,
		// so 3 pages, and 18 products give exactly 2. An empty category gives 0 pages. With one
		// button per page the division is by zero: a non-empty category gives Infinity, cast to
		// Integer.MAX_VALUE, and an empty one gives NaN, cast to 0.
		Vector<Product> allProductsByCategorieId = getAllProductsByCategorieId(categorieId);

		int allProductsByCategorieIdPagesCount = 1;

		if (allProductsByCategorieId != null) {

			double itemsByPageCountDouble = ((double) allProductsByCategorieId
					.size()) / (productCategorieButtonsPerPage - 1);

			double floor_value = Math.floor(itemsByPageCountDouble);

			if (itemsByPageCountDouble > floor_value) {

				allProductsByCategorieIdPagesCount = (int) floor_value + 1;

			} else {

				allProductsByCategorieIdPagesCount = (int) floor_value;
			}
		}

		return allProductsByCategorieIdPagesCount;
	}

	/**
	 * Returns happy hour count
	 * 
	 * @return
	 */
	public static int getHappyHoursCount() {

		int happyHoursCount = 0;

		try {

			// Returns 0 instead of throwing when the table size cannot be read.
			happyHoursCount = MemoryDBModul.ALL_DB_HAPPYHOURS.size();

		} catch (Exception ex) {

		}

		return happyHoursCount;
	}

	/**
	 * Returns prdocuts count
	 * 
	 * @return
	 */
	public static int getProductsCount() {

		int productsCount = 0;

		try {

			// Returns 0 instead of throwing when the table size cannot be read.
			productsCount = MemoryDBModul.ALL_DB_PRODUCTS.size();

		} catch (Exception ex) {

		}

		return productsCount;
	}

	/**
	 * Returns product kitchen name by product id
	 */
	public static String getProductKitchenNameByID(int productID) {

		// An unknown id gives an empty string rather than null.
		Product product = getProductByID(productID);

		if (product == null) {

			return "";

		} else {

			return product.getProductKitchenName();
		}
	}

	/**
	 * Returns product kitchen name by product plu code
	 */
	public static String getProductKitchenNameByPLU(String productPLU) {

		// An unknown PLU gives an empty string rather than null.
		Product product = getProductByPLU(productPLU);

		if (product == null) {

			return "";

		} else {

			return product.getProductKitchenName();
		}
	}
	
	/**
	 * Suppresses the lint warning about the new Integer(...) calls below.
	 */
	@SuppressLint("UseValueOf")
	public static ArrayList<Integer> getSetProductIDsByMasterProductID(int masterProductID) {

		// The master id always comes first. If the master product is not found, this list is
		// discarded and null is returned instead.
		ArrayList<Integer> arrayListIDs = new ArrayList<Integer>();
		arrayListIDs.add(new Integer(masterProductID));

		Product product = getProductByID(masterProductID);

		if (product == null) {

			return null;
		}

		// Only set-holding products ask the REST server for their members. Member ids follow the
		// master id in the order the server sends them, null wrappers are skipped, and a null
		// reply leaves just the master id. Any other product gives a one-element list.
		if (product.isHoldingSet()) {

			ArrayList<WrappedProduct> setProductsListByMasterProductID = RESTInteraktionModul
					.getSetProductsListByMasterProductID(
							product.getId(), 
							Constants.AKTIVE_USER_SESSION,
							Constants.SERVER_IP, 
							Constants.REST_SERVER_PORT
						);

			if (setProductsListByMasterProductID != null) {

				for (int i = 0; i < setProductsListByMasterProductID.size(); i++) {

					WrappedProduct currentSetProductWrapper = setProductsListByMasterProductID.get(i);

					if (currentSetProductWrapper != null) {

						Integer setProductIdInteger = new Integer(currentSetProductWrapper.getProductId());

						arrayListIDs.add(setProductIdInteger);
					}
				}
			}
		}

		return arrayListIDs;
	}

	/**
	 * Always returns true.
	 */
	public static boolean checkProductsTableStructur() {

		return true;
	}

	/**
	 * Always returns true.
	 */
	public static boolean checkHappyHoursTableStructur() {

		return true;
	}
}
