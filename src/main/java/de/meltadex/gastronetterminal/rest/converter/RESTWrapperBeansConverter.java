/*
 * Converts between the REST transfer objects of the rest.bean package and the terminal's own
 * beans, with one static method per type and direction. Most list methods walk the input by index,
 * skip null elements, pass each element to the matching single-object method and collect the
 * results in a new Vector in input order. Single-object methods create a fresh target and copy
 * fields through getters and setters, renaming fields where the two sides use different names and
 * filling some fields with fixed values instead of source values. No state is shared between
 * calls, so the methods can be called in any order and from any caller.
 */
package de.meltadex.gastronetterminal.rest.converter;

import de.meltadex.gastronetterminal.bean.Area;
import de.meltadex.gastronetterminal.bean.Categorie;
import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.bean.Customer;
import de.meltadex.gastronetterminal.bean.HappyHour;
import de.meltadex.gastronetterminal.bean.Level;
import de.meltadex.gastronetterminal.bean.LevelDetail;
import de.meltadex.gastronetterminal.bean.PaidOrders;
import de.meltadex.gastronetterminal.bean.PrinterDriver;
import de.meltadex.gastronetterminal.bean.PrintersInCategorie;
import de.meltadex.gastronetterminal.bean.Product;
import de.meltadex.gastronetterminal.bean.ProductAddition;
import de.meltadex.gastronetterminal.bean.ProductSupplement;
import de.meltadex.gastronetterminal.bean.SettingsParameter;
import de.meltadex.gastronetterminal.bean.SoldProduct;
import de.meltadex.gastronetterminal.bean.StornedOrderItem;
import de.meltadex.gastronetterminal.bean.Tax;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemServerModul;
import de.meltadex.gastronetterminal.rest.bean.AdditionWrapper;
import de.meltadex.gastronetterminal.rest.bean.AreaWrapper;
import de.meltadex.gastronetterminal.rest.bean.CategorieWrapper;
import de.meltadex.gastronetterminal.rest.bean.CompositeOrderWrapper;
import de.meltadex.gastronetterminal.rest.bean.ConfigWrapper;
import de.meltadex.gastronetterminal.rest.bean.CustomerWrapper;
import de.meltadex.gastronetterminal.rest.bean.HappyHourWrapper;
import de.meltadex.gastronetterminal.rest.bean.LastPaidOrderWrapper;
import de.meltadex.gastronetterminal.rest.bean.LevelDetailWrapper;
import de.meltadex.gastronetterminal.rest.bean.LevelWrapper;
import de.meltadex.gastronetterminal.rest.bean.PaidOrdersWrapper;
import de.meltadex.gastronetterminal.rest.bean.PrinterDriverWrapper;
import de.meltadex.gastronetterminal.rest.bean.PrintersInCategoriesWrapper;
import de.meltadex.gastronetterminal.rest.bean.ProductWrapper;
import de.meltadex.gastronetterminal.rest.bean.ReturnedOrderItemWrapper;
import de.meltadex.gastronetterminal.rest.bean.SoldProductWrapper;
import de.meltadex.gastronetterminal.rest.bean.SupplementWrapper;
import de.meltadex.gastronetterminal.rest.bean.TaxWrapper;
import de.meltadex.gastronetterminal.rest.bean.UserWrapper;
import de.meltadex.gastronetterminal.util.DateUtils;

import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Holds only static conversion methods and two static constants. Callers use the class name
 * directly, and no instance state carries over from one conversion to the next.
 */
public class RESTWrapperBeansConverter {

	private static final String LOG_TAG = "RESTWrapperBeansConverter";

	private static final boolean PRINT_LOG = false;

	// ---------------------------------------------------------------------------------------
	// USERS

	public static Vector<User> convertUserWrapperListToUserList(
			List<UserWrapper> userWrapperList) {
		// Turns the REST user list into User beans. An empty input returns null instead of an
		// empty Vector, so callers must test for null. A null input is not guarded and fails with
		// a NullPointerException on size(). Null entries are skipped, so the result can be shorter
		// than the input: three wrappers with one null entry give a Vector of two users in their
		// original order.
		if (userWrapperList.size() == 0) {
			return null;
		}
		Vector<User> userList = new Vector<User>();
		for (int userWrapperListIndex = 0; userWrapperListIndex < userWrapperList
				.size(); userWrapperListIndex++) {
			UserWrapper userWrapper = userWrapperList
					.get(userWrapperListIndex);
			// The null test has to sit here, because convertUserWrapperToUser reads its argument
			// without checking it and would throw on a null element.
			if (userWrapper != null) {
				User user = convertUserWrapperToUser(userWrapper);
				if (user != null) {
					userList.add(user);
				}
			}
		}
		return userList;
	}

	/**
	 * Copies one user wrapper into a new User field by field. The wrapper must not be null: no
	 * check is made, and the first getter would throw.
	 */
	public static User convertUserWrapperToUser(UserWrapper userWrapper) {
		User user = new User();
		user.setId(userWrapper.getId());
		user.setPassword(userWrapper.getPassword());
		user.setLogin(userWrapper.getLogin());
		user.setName(userWrapper.getName());
		// The wrapper's isActive flag is stored through setAktiv, and its settings through
		// setUserSettings. Password and login are passed on exactly as delivered.
		user.setAktiv(userWrapper.isActive());
		user.setStatus(userWrapper.getStatus());
		user.setUserSettings(userWrapper.getSettings());
		// The color is not taken from the wrapper. Every converted user gets an empty color
		// string, whatever default User itself would hold.
		user.setColor("");
		return user;
	}

	// ---------------------------------------------------------------------------------------
	// AREAS

	public static Vector<Area> convertAreaWrapperListToAreaList(
			List<AreaWrapper> areaWrapperList) {
		// Follows the same rules as the user list: an empty input returns null, null entries are
		// dropped, and the input order is kept.
		if (areaWrapperList.size() == 0) {
			return null;
		}
		Vector<Area> areaList = new Vector<Area>();
		for (int areaWrapperListIndex = 0; areaWrapperListIndex < areaWrapperList
				.size(); areaWrapperListIndex++) {
			AreaWrapper areaWradap = areaWrapperList
					.get(areaWrapperListIndex);
			if (areaWradap != null) {
				Area area = convertAreaWrapperToArea(areaWradap);
				if (area != null) {
					areaList.add(area);
				}
			}
		}
		return areaList;
	}

	/**
	 * Copies the three area values (id, mode and name) one to one. No renaming or default value is
	 * involved.
	 */
	public static Area convertAreaWrapperToArea(AreaWrapper areaWrapper) {
		Area area = new Area();
		area.setAreaId(areaWrapper.getAreaId());
		area.setAreaMode(areaWrapper.getAreaMode());
		area.setAreaName(areaWrapper.getAreaName());
		return area;
	}

	// ---------------------------------------------------------------------------------------
	// LEVEL

	public static Vector<Level> convertLevelWrapperListToLevelList(
			List<LevelWrapper> levelWrapperList) {
		// Builds Level beans with the same rules as the other REST-to-bean list methods: null for
		// an empty list, null elements skipped, and order preserved.
		if (levelWrapperList.size() == 0) {
			return null;
		}
		Vector<Level> levelList = new Vector<Level>();
		for (int levelWrapperListIndex = 0; levelWrapperListIndex < levelWrapperList
				.size(); levelWrapperListIndex++) {
			LevelWrapper levelWrapper = levelWrapperList
					.get(levelWrapperListIndex);
			if (levelWrapper != null) {
				Level level = convertLevelWrapperToLevel(levelWrapper);
				if (level != null) {
					levelList.add(level);
				}
			}
		}
		return levelList;
	}

	/**
	 * Maps a level wrapper to a Level and renames fields on the way: id and name go to levelId and
	 * levelName, description to levelText, takeoutOrder to outOfHouseAsDefault, modeId to
	 * levelMode, runCustomerSelect to showCustomerDialogByNewTable, and sortId to levelSortIndex.
	 */
	public static Level convertLevelWrapperToLevel(LevelWrapper levelWrapper) {
		Level level = new Level();
		level.setLevelId(levelWrapper.getId());
		level.setLevelName(levelWrapper.getName());
		level.setLevelText(levelWrapper.getDescription());
		level.setOutOfHouseAsDefault(levelWrapper.isTakeoutOrder());
		level.setLevelTaxMode(levelWrapper.getTaxMode());
		// Tax mode and price deviation are copied as single values. Nothing is calculated from
		// them here.
		level.setLevelPriceDeviation(levelWrapper.getPriceDeviation());
		// Color, image mode and image name pass through unchanged.
		level.setLevelColor(levelWrapper.getColor());
		level.setLevelMode(levelWrapper.getModeId());
		level.setShowCustomerDialogByNewTable(levelWrapper.isRunCustomerSelect());
		level.setLevelImageMode(levelWrapper.getImageMode());
		level.setLevelImageName(levelWrapper.getImageName());
		level.setLevelSortIndex(levelWrapper.getSortId());
		// Level keeps its users as a String array, so each user entry is turned into text by
		// string concatenation. Entries 3 and 17 become "3" and "17". An empty users array gives
		// an empty String array. A null users array throws here, because its length is read.
		String[] stringArray = new String[levelWrapper.getUsers().length];
		for (int i = 0; i < stringArray.length; i++) {
			// getUsers() is called again on every pass, while the loop bound comes from the length
			// read before the loop. The getter must therefore return an array of the same length
			// each time.
			stringArray[i] = levelWrapper.getUsers()[i] + "";
		}
		level.setLevelPersonal(stringArray);
		return level;
	}

	// ---------------------------------------------------------------------------------------
	// LEVEL DETAIL

	public static Vector<LevelDetail> convertLevelDetailWrapperListToLevelDetailList(
			List<LevelDetailWrapper> levelDetailWrapperList) {
		// Builds LevelDetail beans with the shared list rules: null for empty input, null elements
		// skipped, and input order kept.
		if (levelDetailWrapperList.size() == 0) {
			return null;
		}
		Vector<LevelDetail> levelDetailList = new Vector<LevelDetail>();
		for (int levelDetailWrapperListIndex = 0; levelDetailWrapperListIndex < levelDetailWrapperList
				.size(); levelDetailWrapperListIndex++) {
			LevelDetailWrapper levelDetailWrapper = levelDetailWrapperList
					.get(levelDetailWrapperListIndex);
			if (levelDetailWrapper != null) {
				LevelDetail levelDetail = convertLevelDetailWrapperToLevelDetail(levelDetailWrapper);
				if (levelDetail != null) {
					levelDetailList.add(levelDetail);
				}
			}
		}
		return levelDetailList;
	}

	/**
	 * Maps a level detail wrapper to LevelDetail. Description goes to levelDetailText, colorString
	 * to levelDetailColor, and the owning level's id to levelId.
	 */
	public static LevelDetail convertLevelDetailWrapperToLevelDetail(
			LevelDetailWrapper levelDetailWrapper) {
		LevelDetail levelDetail = new LevelDetail();
		levelDetail.setLevelDetailId(levelDetailWrapper.getId());
		levelDetail.setLevelDetailName(levelDetailWrapper.getName());
		levelDetail.setLevelDetailText(levelDetailWrapper.getDescription());
		levelDetail.setLevelId(levelDetailWrapper.getLevelId());
		levelDetail.setLevelDetailColor(levelDetailWrapper.getColorString());
		levelDetail.setSortId(levelDetailWrapper.getSortId());
		// As in convertLevelWrapperToLevel, the user entries are turned into strings one by one. A
		// null users array fails when its length is read.
		String[] stringArray = new String[levelDetailWrapper.getUsers().length];
		for (int i = 0; i < stringArray.length; i++) {
			stringArray[i] = levelDetailWrapper.getUsers()[i] + "";
		}
		levelDetail.setLevelDetailPersonal(stringArray);
		return levelDetail;
	}

	/**
	 * Builds the wrapper for the opposite direction. Only id, name, description, level id and
	 * users are written, so color and sort id stay at the values a new LevelDetailWrapper starts
	 * with.
	 */
	public static LevelDetailWrapper convertLevelDetailToWrapper(
			LevelDetail levelDetail) {
		LevelDetailWrapper wrapper = new LevelDetailWrapper();
		wrapper.setId(levelDetail.getLevelDetailId());
		wrapper.setName(levelDetail.getLevelDetailName());
		wrapper.setDescription(levelDetail.getLevelDetailText());
		wrapper.setLevelId(levelDetail.getLevelId());
		// The users are read through getLevelDetailPersonalIntArray, not through the String array
		// that convertLevelDetailWrapperToLevelDetail fills.
		wrapper.setUsers(levelDetail.getLevelDetailPersonalIntArray());
		return wrapper;
	}

	// ---------------------------------------------------------------------------------------
	// CATEGORIES

	public static Vector<Categorie> convertCategorieWrapperListToCategorieList(
			List<CategorieWrapper> categorieWrapperList) {
		// Builds Categorie beans with the shared list rules: null for empty input, null elements
		// skipped, and order kept.
		if (categorieWrapperList.size() == 0) {
			return null;
		}
		Vector<Categorie> categorieList = new Vector<Categorie>();
		for (int categorieWrapperListIndex = 0; categorieWrapperListIndex < categorieWrapperList
				.size(); categorieWrapperListIndex++) {
			CategorieWrapper categorieWrapper = categorieWrapperList
					.get(categorieWrapperListIndex);
			if (categorieWrapper != null) {
				Categorie categorie = convertCategorieWrapperToCategorie(categorieWrapper);
				if (categorie != null) {
					categorieList.add(categorie);
				}
			}
		}
		return categorieList;
	}

	/**
	 * Copies a category wrapper into Categorie. Id, name, color, mode and sortId map onto the
	 * categorie-prefixed setters, with sortId going to categorieSortIndex.
	 */
	public static Categorie convertCategorieWrapperToCategorie(
			CategorieWrapper categorieWrapper) {
		Categorie categorie = new Categorie();
		categorie.setCategorieId(categorieWrapper.getId());
		categorie.setCategorieName(categorieWrapper.getName());
		categorie.setCategorieColor(categorieWrapper.getColor());
		categorie.setCategorieMode(categorieWrapper.getMode());
		categorie.setCategorieSortIndex(categorieWrapper.getSortId());
		// The wrapper's noOrderPrint flag is stored as notPrintSaldo: a true value on the wrapper
		// is a true value on the bean.
		categorie.setNotPrintSaldo(categorieWrapper.isNoOrderPrint());
		return categorie;
	}

	// ---------------------------------------------------------------------------------------
	// TAXES

	public static Vector<Tax> convertTaxWrapperListToTaxList(List<TaxWrapper> taxWrapperList) {
		// Builds Tax beans with the shared list rules: null for empty input, null elements
		// skipped, and order kept.
		if (taxWrapperList.size() == 0) {
			return null;
		}
		Vector<Tax> taxList = new Vector<Tax>();
		for (int taxWrapperListIndex = 0; taxWrapperListIndex < taxWrapperList
				.size(); taxWrapperListIndex++) {
			TaxWrapper taxWrapper = taxWrapperList.get(taxWrapperListIndex);
			if (taxWrapper != null) {
				Tax tax = convertTaxWrapperToTax(taxWrapper);
				if (tax != null) {
					taxList.add(tax);
				}
			}
		}
		return taxList;
	}

	/**
	 * Copies a tax wrapper. Only taxValue is renamed, going to setTax; id, name, description,
	 * country and status keep their names.
	 */
	public static Tax convertTaxWrapperToTax(TaxWrapper taxWrapper) {
		Tax tax = new Tax();
		tax.setId(taxWrapper.getId());
		tax.setName(taxWrapper.getName());
		tax.setDescription(taxWrapper.getDescription());
		tax.setTax(taxWrapper.getTaxValue());
		tax.setCountry(taxWrapper.getCountry());
		tax.setStatus(taxWrapper.getStatus());
		return tax;
	}

	// ---------------------------------------------------------------------------------------
	// PRODUCT

	public static Vector<Product> convertProductWrapperListToProductList(
			List<ProductWrapper> productWrapperList) {
		// Builds Product beans with the shared list rules: null for empty input, null elements
		// skipped, and order kept.
		if (productWrapperList.size() == 0) {
			return null;
		}
		Vector<Product> productList = new Vector<Product>();
		for (int productWrapperListIndex = 0; productWrapperListIndex < productWrapperList
				.size(); productWrapperListIndex++) {
			ProductWrapper productWrapper = productWrapperList
					.get(productWrapperListIndex);
			if (productWrapper != null) {
				Product product = convertProductWrapperToProduct(productWrapper);
				if (product != null) {
					productList.add(product);
				}
			}
		}
		return productList;
	}

	/**
	 * Maps a product wrapper to Product. Name, kitchenName, price, maxDiscount, taxId, tax,
	 * happyHourPrice, productColor and sortId land on product-prefixed setters. plu goes to setPLU
	 * and categoryId to setCategorieId.
	 */
	public static Product convertProductWrapperToProduct(
			ProductWrapper productWrapper) {
		Product product = new Product();
		product.setId(productWrapper.getId());
		product.setProductName(productWrapper.getName());
		product.setProductKitchenName(productWrapper.getKitchenName());
		product.setPLU(productWrapper.getPlu());
		// Normal price, maximum discount and happy hour price are copied as separate values. No
		// price is derived from another one here.
		product.setProductPrice(productWrapper.getPrice());
		product.setMaxProductDiscount(productWrapper.getMaxDiscount());
		product.setProductTaxId(productWrapper.getTaxId());
		product.setProductTax(productWrapper.getTax());
		product.setStaticTax(productWrapper.isStaticTax());
		product.setProductHappyHourPrice(productWrapper.getHappyHourPrice());
		product.setCategorieId(productWrapper.getCategoryId());
		product.setProductColor(productWrapper.getProductColor());
		product.setProductSortIndex(productWrapper.getSortId());
		product.setWithSupplement(productWrapper.isWithSupplement());
		product.setStaticTax(productWrapper.isStaticTax());
		product.setProductConsisted(productWrapper.getProductConsisted());
		// The variable price and holdingSet flags are copied unchanged, and so are the unit count
		// and the minimum unit name that follow.
		product.setHasVariablePrice(productWrapper.isHasVariablePrice());
		product.setHoldingSet(productWrapper.isHoldingSet());
		product.setTotalUnitCount(productWrapper.getTotalUnitCount());
		product.setMinUnitName(productWrapper.getMinUnitName());
		return product;
	}

	/**
	 * Builds a ProductWrapper from a Product for the REST side. Getters and setters pair up as in
	 * convertProductWrapperToProduct: getPLU feeds setPlu, getCategorieId feeds setCategoryId, and
	 * the supplement flag is read through isProductWithSupplement.
	 */
	public static ProductWrapper convertProductToProductWrapper(
			Product product) {
		ProductWrapper wrapper = new ProductWrapper();
		wrapper.setId(product.getId());
		wrapper.setName(product.getProductName());
		wrapper.setKitchenName(product.getProductKitchenName());
		wrapper.setPlu(product.getPLU());
		wrapper.setPrice(product.getProductPrice());
		wrapper.setMaxDiscount(product.getMaxProductDiscount());
		wrapper.setTaxId(product.getProductTaxId());
		wrapper.setTax(product.getProductTax());
		wrapper.setStaticTax(product.isStaticTax());
		wrapper.setHappyHourPrice(product.getProductHappyHourPrice());
		wrapper.setCategoryId(product.getCategorieId());
		wrapper.setProductColor(product.getProductColor());
		wrapper.setSortId(product.getProductSortIndex());
		wrapper.setWithSupplement(product.isProductWithSupplement());
		wrapper.setStaticTax(product.isStaticTax());
		wrapper.setProductConsisted(product.getProductConsisted());
		wrapper.setHoldingSet(product.isHoldingSet());
		wrapper.setTotalUnitCount(product.getTotalUnitCount());
		wrapper.setMinUnitName(product.getMinUnitName());
		return wrapper;
	}

	// ---------------------------------------------------------------------------------------
	// PRODUCT ADDITION

	public static Vector<ProductAddition> convertAdditionWrapperListToProductAdditionList(
			List<AdditionWrapper> additionWrapperList) {
		// Builds ProductAddition beans with the shared list rules: null for empty input, null
		// wrappers skipped, and order kept.
		if (additionWrapperList.size() == 0) {
			return null;
		}
		Vector<ProductAddition> productAdditionList = new Vector<ProductAddition>();
		for (int additionWrapperListIndex = 0; additionWrapperListIndex < additionWrapperList
				.size(); additionWrapperListIndex++) {
			AdditionWrapper additionWrapper = additionWrapperList
					.get(additionWrapperListIndex);
			if (additionWrapper != null) {
				ProductAddition productAddition = convertAdditionWrapperToProductAddition(additionWrapper);
				if (productAddition != null) {
					productAdditionList.add(productAddition);
				}
			}
		}
		return productAdditionList;
	}

	/**
	 * Maps an addition wrapper into ProductAddition. The four prices are copied slot by slot, from
	 * price1 to productAdditionPrice1 through price4 to productAdditionPrice4, so their positions
	 * must stay aligned on both sides.
	 */
	public static ProductAddition convertAdditionWrapperToProductAddition(
			AdditionWrapper additionWrapper) {
		ProductAddition productAddition = new ProductAddition();
		productAddition.setId(additionWrapper.getId());
		productAddition.setProductAdditionName(additionWrapper.getName());
		// The kitchen name is normalised before it is stored. Both a missing value and the literal
		// text "null" become an empty string, so such an addition shows no kitchen name rather
		// than the word null. Any other value, such as "Salad", passes through unchanged.
		String kitchenName = additionWrapper.getKitchenName();
		if (kitchenName == null || kitchenName.equals("null")) {
			kitchenName = "";
		}
		productAddition.setProductAdditionKitchenName(kitchenName);
		productAddition.setProductAdditionColor(additionWrapper.getColor());
		productAddition.setProductAdditionPrice1(additionWrapper.getPrice1());
		productAddition.setProductAdditionPrice2(additionWrapper.getPrice2());
		productAddition.setProductAdditionPrice3(additionWrapper.getPrice3());
		productAddition.setProductAdditionPrice4(additionWrapper.getPrice4());
		productAddition.setProductAdditionMode(additionWrapper.getMode());
		productAddition.setProductAdditionConsisted(additionWrapper
				.isConsisted());
		productAddition.setProductAdditionSortID(additionWrapper.getSortId());
		return productAddition;
	}

	// ---------------------------------------------------------------------------------------
	// PRODUCT SUPPLEMENT

	public static Vector<ProductSupplement> convertSupplementWrapperListToProductSupplementList(
			List<SupplementWrapper> supplementWrapperList) {
		// Builds ProductSupplement beans with the shared list rules: null for empty input, null
		// wrappers skipped, and order kept.
		if (supplementWrapperList.size() == 0) {
			return null;
		}
		Vector<ProductSupplement> supplementList = new Vector<ProductSupplement>();
		for (int supplementWrapperListIndex = 0; supplementWrapperListIndex < supplementWrapperList
				.size(); supplementWrapperListIndex++) {
			SupplementWrapper supplementWrapper = supplementWrapperList
					.get(supplementWrapperListIndex);
			if (supplementWrapper != null) {
				ProductSupplement supplement = convertSupplementWrapperToProductSupplement(supplementWrapper);
				if (supplement != null) {
					supplementList.add(supplement);
				}
			}
		}
		return supplementList;
	}

	/**
	 * Copies a supplement wrapper. modeId and categoryId land in productSupplementModeId and
	 * productSupplementCategorieId. Name, color, the consisted flag and the sort id keep their
	 * names under the productSupplement prefix.
	 */
	public static ProductSupplement convertSupplementWrapperToProductSupplement(
			SupplementWrapper supplementWrapper) {
		ProductSupplement supplement = new ProductSupplement();
		supplement.setId(supplementWrapper.getId());
		supplement.setProductSupplementName(supplementWrapper.getName());
		supplement.setProductSupplementColor(supplementWrapper.getColor());
		supplement.setProductSupplementModeId(supplementWrapper.getModeId());
		supplement.setProductSupplementCategorieId(supplementWrapper.getCategoryId());
		supplement.setProductSupplementConsisted(supplementWrapper.isConsisted());
		supplement.setProductSupplementSortId(supplementWrapper.getSortId());
		return supplement;
	}

	// ---------------------------------------------------------------------------------------
	// PRODUCT HAPPY HOUR

	public static Vector<HappyHour> convertHappyHourWrapperListToProductHappyHourList(
			List<HappyHourWrapper> happyHourosWrapperList) {
		// Builds HappyHour beans with the shared list rules: null for empty input, null wrappers
		// skipped, and order kept.
		if (happyHourosWrapperList.size() == 0) {
			return null;
		}
		Vector<HappyHour> happyHouroList = new Vector<HappyHour>();
		for (int happyHourWrapperListIndex = 0; happyHourWrapperListIndex < happyHourosWrapperList
				.size(); happyHourWrapperListIndex++) {
			HappyHourWrapper happyHouroWrapper = happyHourosWrapperList
					.get(happyHourWrapperListIndex);
			if (happyHouroWrapper != null) {
				HappyHour happyHour = convertHappyHourWrapperToHappyHour(happyHouroWrapper);
				if (happyHour != null) {
					happyHouroList.add(happyHour);
				}
			}
		}
		return happyHouroList;
	}

	/**
	 * Copies a happy hour entry. The time window is held as separate hour and minute values for
	 * start and end: 17:30 to 19:00 arrives as startHour 17, startMinute 30, endHour 19 and
	 * endMinute 0, and is stored in beginnHour, beginnMinute, endHour and endMinute.
	 */
	public static HappyHour convertHappyHourWrapperToHappyHour(
			HappyHourWrapper happyHouroWrapper) {
		HappyHour happyHour = new HappyHour();
		happyHour.setId(happyHouroWrapper.getId());
		// Category id, product id, weekday number and discount are copied unchanged. No time
		// arithmetic or range check happens in this method.
		happyHour.setCategorieId(happyHouroWrapper.getCategoryId());
		happyHour.setProductId(happyHouroWrapper.getProductId());
		happyHour.setWeekDayNumber(happyHouroWrapper.getWeekDayNumber());
		happyHour.setBeginnHour(happyHouroWrapper.getStartHour());
		happyHour.setBeginnMinute(happyHouroWrapper.getStartMinute());
		happyHour.setEndHour(happyHouroWrapper.getEndHour());
		happyHour.setEndMinute(happyHouroWrapper.getEndMinute());
		happyHour.setDiscount(happyHouroWrapper.getDiscount());
		return happyHour;
	}

	// ---------------------------------------------------------------------------------------
	// PRINTERS

	public static Vector<PrinterDriver> convertPrinterDriverWrapperListToPrinterDriverList(
			List<PrinterDriverWrapper> printerDriverWrapperList) {
		// Builds PrinterDriver beans with the shared list rules: null for empty input, null
		// wrappers skipped, and order kept.
		if (printerDriverWrapperList.size() == 0) {
			return null;
		}
		Vector<PrinterDriver> printerDriverList = new Vector<PrinterDriver>();
		for (int printerDriverWrapperListIndex = 0; printerDriverWrapperListIndex < printerDriverWrapperList
				.size(); printerDriverWrapperListIndex++) {
			PrinterDriverWrapper printerDriverWrapper = printerDriverWrapperList
					.get(printerDriverWrapperListIndex);
			if (printerDriverWrapper != null) {
				PrinterDriver printerDriver = convertPrinterDriverWrapperToPrinterDriver(printerDriverWrapper);
				if (printerDriver != null) {
					printerDriverList.add(printerDriver);
				}
			}
		}
		return printerDriverList;
	}

	/**
	 * Builds a PrinterDriver in three groups. First come the connection data: id, winHandle as the
	 * windows name, name, ipAdress as server IP, and port. Then come the layout values, and last
	 * the raw command values.
	 */
	public static PrinterDriver convertPrinterDriverWrapperToPrinterDriver(
			PrinterDriverWrapper printerDriverWrapper) {
		PrinterDriver printerDriver = new PrinterDriver();
		printerDriver.setPrinterId(printerDriverWrapper.getId());
		printerDriver.setPrinterWindowsName(printerDriverWrapper.getWinHandle());
		printerDriver.setPrinterName(printerDriverWrapper.getName());
		printerDriver.setPrinterServerIP(printerDriverWrapper.getIpAdress());
		printerDriver.setPrinterPort(printerDriverWrapper.getPort());
		// Line character count and line spacing are copied without checks. A zero or negative
		// value reaches the PrinterDriver unchanged.
		printerDriver.setPrinterCharCountProLine(printerDriverWrapper
				.getLineCharCount());
		printerDriver.setPrinterLineSpacing(printerDriverWrapper
				.getLineSpacing());
		// The wrapper's useStandartCommands flag is stored as useESCPOS.
		printerDriver.setUseESCPOS(printerDriverWrapper
				.isUseStandartCommands());
		// The three text alignment values are copied one to one to their setters.
		printerDriver.setTextAlignLeftValue(printerDriverWrapper.getAlignLeft());
		printerDriver.setTextAlignCenterValue(printerDriverWrapper.getAlignCenter());
		printerDriver.setTextAlignRightValue(printerDriverWrapper.getAlignRight());
		// The four NV image values, for normal, double width, double height and quadruple, are
		// also copied one to one to their setters.
		printerDriver.setPrintNVImageNormalValue(printerDriverWrapper.getPrintImageNormal());
		printerDriver.setPrintNVImageDoubleWidthValue(printerDriverWrapper.getPrintImageDoubleWidth());
		printerDriver.setPrintNVImageDoubleHeightValue(printerDriverWrapper.getPrintImageDoubleHeight());
		printerDriver.setPrintNVImageQuadrupleValue(printerDriverWrapper.getPrintImageQuadruple());
		// Command values are handed over exactly as the wrapper delivers them. Nothing is parsed
		// or validated here, and cutPaperCommand goes to setCutParerCommand.
		printerDriver.setLineFeedCommand(printerDriverWrapper.getLineFeedCommand());
		printerDriver.setInitPrinterCommand(printerDriverWrapper.getInitPrinterCommand());
		printerDriver.setCutParerCommand(printerDriverWrapper.getCutPaperCommand());
		printerDriver.setOpenCashBoxCommand(printerDriverWrapper.getOpenCashDrawerCommand());
		printerDriver.setSetPrintModeCommand(printerDriverWrapper.getSetPrintModeCommand());
		printerDriver.setSetCharsetCommand(printerDriverWrapper.getSetCharsetCommand());
		printerDriver.setSetTextAlignCommand(printerDriverWrapper.getSetTextAlignCommand());
		printerDriver.setSetDefaultLineSpacingCommand(printerDriverWrapper.getSetDefaultLineSpacingCommand());
		printerDriver.setSetDefaultLineSpacingCommand(printerDriverWrapper.getSetDefaultLineSpacingCommand());
		printerDriver.setPrintNVImageCommand(printerDriverWrapper.getPrintNvImageCommand());
		return printerDriver;
	}

	// ---------------------------------------------------------------------------------------
	// PRINTERS IN CATEGORIES

	public static Vector<PrintersInCategorie> convertPrintersInCategoriesWrapperListToPrintersInCategorieList(
			List<PrintersInCategoriesWrapper> printersInCategoriesWrapperList) {
		// Builds printer-to-category assignments with the shared list rules: null for empty input,
		// null wrappers skipped, and order kept.
		if (printersInCategoriesWrapperList.size() == 0) {
			return null;
		}
		Vector<PrintersInCategorie> printersInCategorieList = new Vector<PrintersInCategorie>();
		for (int printersInCategoriesWrapperListIndex = 0; printersInCategoriesWrapperListIndex < printersInCategoriesWrapperList
				.size(); printersInCategoriesWrapperListIndex++) {
			PrintersInCategoriesWrapper printersInCategoriesWrapper = printersInCategoriesWrapperList
					.get(printersInCategoriesWrapperListIndex);
			if (printersInCategoriesWrapper != null) {
				PrintersInCategorie printersInCategorie = convertPrintersInCategoriesWrapperToPrintersInCategorie(printersInCategoriesWrapper);
				if (printersInCategorie != null) {
					printersInCategorieList.add(printersInCategorie);
				}
			}
		}
		return printersInCategorieList;
	}

	/**
	 * Copies one printer-to-category assignment: its own id, the category id (stored as
	 * categorieId) and the printer id.
	 */
	public static PrintersInCategorie convertPrintersInCategoriesWrapperToPrintersInCategorie(
			PrintersInCategoriesWrapper printersInCategoriesWrapper) {
		PrintersInCategorie printersInCategorie = new PrintersInCategorie();
		printersInCategorie.setId(printersInCategoriesWrapper.getId());
		printersInCategorie.setCategorieId(printersInCategoriesWrapper
				.getCategoryId());
		printersInCategorie.setPrinterId(printersInCategoriesWrapper
				.getPrinterId());
		return printersInCategorie;
	}

	// ---------------------------------------------------------------------------------------
	// CUSTOMER

	public static Vector<Customer> convertCustomerWrapperListToCustomerList(
			List<CustomerWrapper> customerWrapperList) {
		// Builds Customer beans with the shared list rules: null for empty input, null wrappers
		// skipped, and order kept.
		if (customerWrapperList.size() == 0) {
			return null;
		}
		Vector<Customer> customerList = new Vector<Customer>();
		for (int customerWrapperListIndex = 0; customerWrapperListIndex < customerWrapperList
				.size(); customerWrapperListIndex++) {
			CustomerWrapper customerWrapper = customerWrapperList
					.get(customerWrapperListIndex);
			if (customerWrapper != null) {
				Customer customer = convertCustomerWrapperToCustomer(customerWrapper);
				if (customer != null) {
					customerList.add(customer);
				}
			}
		}
		return customerList;
	}

	/**
	 * Maps a customer wrapper to Customer. customerId becomes id, customerCard becomes
	 * customerCart, customerCompany becomes customerFirma, customerAddress becomes customerStreet,
	 * and customerZip becomes customerZipCode.
	 */
	public static Customer convertCustomerWrapperToCustomer(
			CustomerWrapper customerWrapper) {
		Customer customer = new Customer();
		customer.setId(customerWrapper.getCustomerId());
		customer.setCustomerNumber(customerWrapper.getCustomerNumber());
		customer.setCustomerCart(customerWrapper.getCustomerCard());
		customer.setCustomerFirma(customerWrapper.getCustomerCompany());
		customer.setCustomerName(customerWrapper.getCustomerName());
		customer.setCustomerStreet(customerWrapper.getCustomerAddress());
		customer.setCustomerZipCode(customerWrapper.getCustomerZip());
		customer.setCustomerCity(customerWrapper.getCustomerCity());
		// The discount value and the isWithoutDiscount flag are copied independently. Neither one
		// is adjusted to match the other.
		customer.setCustomerDiscount(customerWrapper.getCustomerDiscount());
		customer.setWithoutCustomerDiscount(customerWrapper.isWithoutDiscount());
		customer.setCustomerComment(customerWrapper.getCustomerComment());
		// Birthday and creation date arrive as timestamps and become Date objects through
		// DateUtils.getDateFromTimeStamp. The creation date is stored as lastDate.
		customer.setCustomerBirthDay(DateUtils
				.getDateFromTimeStamp(customerWrapper.getCustomerBirthday()));
		customer.setLastDate(DateUtils.getDateFromTimeStamp(customerWrapper
				.getCustomerCreationDate()));
		return customer;
	}

	// ---------------------------------------------------------------------------------------
	// COMPOSITE ORDER

	public static Vector<CompositeOrderItem> convertCompositeOrderWrapperListToCompositeOrderItemList(
			List<CompositeOrderWrapper> compositeOrderWrapperList) {
		// Builds CompositeOrderItem beans with the shared list rules: null for empty input, null
		// wrappers skipped, and order kept.
		if (compositeOrderWrapperList.size() == 0) {
			return null;
		}
		Vector<CompositeOrderItem> compositeOrderItemList = new Vector<CompositeOrderItem>();
		for (int compositeOrderWrapperListIndex = 0; compositeOrderWrapperListIndex < compositeOrderWrapperList
				.size(); compositeOrderWrapperListIndex++) {
			CompositeOrderWrapper compositeOrderWrapper = compositeOrderWrapperList
					.get(compositeOrderWrapperListIndex);
			if (compositeOrderWrapper != null) {
				CompositeOrderItem compositeOrderItem = convertCompositeOrderWrapperToCompositeOrderItem(compositeOrderWrapper);
				if (compositeOrderItem != null) {
					compositeOrderItemList.add(compositeOrderItem);
				}
			}
		}
		return compositeOrderItemList;
	}

	/**
	 * Maps one order line wrapper to CompositeOrderItem. Table, user and product data are copied
	 * one to one, with plu going to productPLU and categoryId to productCategorieId. isDiscounted
	 * goes to discount, categoryMode to mode, placeNumber to place, and courseNumber to gang.
	 */
	public static CompositeOrderItem convertCompositeOrderWrapperToCompositeOrderItem(
			CompositeOrderWrapper compositeOrderWrapper) {
		CompositeOrderItem compositeOrderItem = new CompositeOrderItem();
		compositeOrderItem.setId(compositeOrderWrapper.getId());
		compositeOrderItem.setItemIdName(compositeOrderWrapper.getItemIdName());
		compositeOrderItem.setTableId(compositeOrderWrapper.getTableId());
		compositeOrderItem.setTableName(compositeOrderWrapper.getTableName());
		compositeOrderItem.setUserId(compositeOrderWrapper.getUserId());
		compositeOrderItem.setUserName(compositeOrderWrapper.getUserName());
		compositeOrderItem.setProductId(compositeOrderWrapper.getProductId());
		compositeOrderItem.setProductPLU(compositeOrderWrapper.getPlu());
		compositeOrderItem
				.setProductName(compositeOrderWrapper.getProductName());
		compositeOrderItem
				.setProductKitchenName(compositeOrderWrapper.getProductKitchenName());
		compositeOrderItem
				.setProductCount(compositeOrderWrapper.getProductCount());
		compositeOrderItem
				.setProductPrice(compositeOrderWrapper.getProductPrice());
		compositeOrderItem
				.setProductDiscount(compositeOrderWrapper.getProductDiscount());
		compositeOrderItem.setProductTax(compositeOrderWrapper.getProductTax());
		// The timestamp is converted once, and the same Date instance is stored as both date and
		// lastUpdate. A freshly loaded item therefore reports its order time as its last update
		// time.
		Date date = DateUtils.getDateFromTimeStamp(compositeOrderWrapper
				.getDate());
		compositeOrderItem.setDate(date);
		compositeOrderItem.setLastUpdate(date);
		compositeOrderItem.setProductCategorieId(compositeOrderWrapper
				.getCategoryId());
		compositeOrderItem.setDiscount(compositeOrderWrapper.isDiscounted());
		compositeOrderItem.setHappyHour(compositeOrderWrapper.isHappyHour());
		compositeOrderItem.setMode(compositeOrderWrapper.getCategoryMode());
		compositeOrderItem.setSaldo(compositeOrderWrapper.isSaldo());
		compositeOrderItem.setCustomerNumber(compositeOrderWrapper
				.getCustomerNumber());
		compositeOrderItem.setCustomerDiscount(compositeOrderWrapper
				.getCustomerDiscount());
		// Additions travel as one string, read through getProductAdditionsString and stored
		// through setProductAdditions.
		compositeOrderItem.setProductAdditions(compositeOrderWrapper
				.getProductAdditionsString());
		compositeOrderItem.setProductSupplementName(compositeOrderWrapper
				.getProductSupplementName());
		compositeOrderItem.setComment(compositeOrderWrapper.getComment());
		compositeOrderItem.setPlace(compositeOrderWrapper.getPlaceNumber());
		compositeOrderItem.setGang(compositeOrderWrapper.getCourseNumber());
		compositeOrderItem.setStatus(compositeOrderWrapper.getStatus());
		// The server read flag and isProcessed are taken from the wrapper, unlike some
		// bean-to-wrapper methods below that use fixed values.
		compositeOrderItem.setServerReadSuccesfull(compositeOrderWrapper.isServerReadSuccessful());
		compositeOrderItem.setIsProcessed(compositeOrderWrapper.getIsProcessed());
		return compositeOrderItem;
	}

	/**
	 * Converts terminal order items back into wrappers for the REST side. Unlike the SoldProduct
	 * list methods, an empty Vector yields null here. Null items are skipped and the order is
	 * kept.
	 */
	public static List<CompositeOrderWrapper> convertCompositeOrderItemsToCompositeOrderWrapperList(
			Vector<CompositeOrderItem> compositeOrderItemList) {
		if (compositeOrderItemList.size() == 0) {
			return null;
		}
		// The declared type is List, but the list is built as a Vector.
		List<CompositeOrderWrapper> compositeOrderWrapperList = new Vector<>();
		for (int compositeOrderItemListIndex = 0; compositeOrderItemListIndex < compositeOrderItemList
				.size(); compositeOrderItemListIndex++) {
			CompositeOrderItem compositeOrderItem = compositeOrderItemList
					.get(compositeOrderItemListIndex);
			if (compositeOrderItem != null) {
				CompositeOrderWrapper compositeOrderWrapper = convertCompositeOrderItemToCompositeOrderWrapper(compositeOrderItem);
				if (compositeOrderWrapper != null) {
					compositeOrderWrapperList.add(compositeOrderWrapper);
				}
			}
		}
		return compositeOrderWrapperList;
	}

	/**
	 * Writes back every field that convertCompositeOrderWrapperToCompositeOrderItem fills, except
	 * lastUpdate, which has no wrapper counterpart in this method.
	 */
	public static CompositeOrderWrapper convertCompositeOrderItemToCompositeOrderWrapper(
			CompositeOrderItem compositeOrderItem) {
		CompositeOrderWrapper compositeOrderWrapper = new CompositeOrderWrapper();

		compositeOrderWrapper.setId(compositeOrderItem.getId());
		compositeOrderWrapper.setItemIdName(compositeOrderItem.getItemIdName());
		// The item id name is written into both itemIdName and orderIdName, so the two wrapper
		// fields match for every item converted here.
		compositeOrderWrapper.setOrderIdName(compositeOrderItem
				.getItemIdName());

		compositeOrderWrapper.setTableId(compositeOrderItem.getTableId());
		compositeOrderWrapper.setTableName(compositeOrderItem.getTableName());

		compositeOrderWrapper.setUserId(compositeOrderItem.getUserId());
		compositeOrderWrapper.setUserName(compositeOrderItem.getUserName());

		compositeOrderWrapper.setProductId(compositeOrderItem.getProductId());
		compositeOrderWrapper.setPlu(compositeOrderItem.getProductPLU());
		compositeOrderWrapper.setProductName(compositeOrderItem
				.getProductName());
		compositeOrderWrapper.setProductKitchenName(compositeOrderItem
				.getProductKitchenName());
		compositeOrderWrapper.setProductCount(compositeOrderItem
				.getProductCount());
		compositeOrderWrapper.setProductPrice(compositeOrderItem
				.getProductPrice());
		compositeOrderWrapper.setProductDiscount(compositeOrderItem
				.getProductDiscount());
		compositeOrderWrapper.setProductTax(compositeOrderItem.getProductTax());
		// getDate().getTime() gives milliseconds since the epoch. An item without a date throws a
		// NullPointerException at this point.
		compositeOrderWrapper.setDate(compositeOrderItem.getDate().getTime());

		compositeOrderWrapper.setCategoryId(compositeOrderItem
				.getProductCategorieId());
		compositeOrderWrapper.setDiscounted(compositeOrderItem.isDiscount());
		compositeOrderWrapper.setHappyHour(compositeOrderItem.isHappyHour());
		compositeOrderWrapper.setCategoryMode(compositeOrderItem.getMode());

		compositeOrderWrapper.setSaldo(compositeOrderItem.isSaldo());

		compositeOrderWrapper.setCustomerNumber(compositeOrderItem
				.getCustomerNumber());
		compositeOrderWrapper.setCustomerDiscount(compositeOrderItem
				.getCustomerDiscount());

		// Additions go back as one string through setProductAdditionsString, the counterpart of
		// getProductAdditionsString in the forward method.
		compositeOrderWrapper.setProductAdditionsString(compositeOrderItem
				.getProductAdditions());

		compositeOrderWrapper.setProductSupplementName(compositeOrderItem
				.getProductSupplementName());

		compositeOrderWrapper.setComment(compositeOrderItem.getComment());

		compositeOrderWrapper.setPlaceNumber(compositeOrderItem.getPlace());
		compositeOrderWrapper.setCourseNumber(compositeOrderItem.getGang());

		compositeOrderWrapper.setStatus(compositeOrderItem.getStatus());

		// Here the item's own server read flag is copied. The variant below always sends true
		// instead.
		compositeOrderWrapper.setServerReadSuccessful(compositeOrderItem.isServerReadSuccesfull());
		compositeOrderWrapper.setIsProcessed(compositeOrderItem.getIsProcessed());

		return compositeOrderWrapper;
	}

	/**
	 * A variant of convertCompositeOrderItemToCompositeOrderWrapper with three fixed values: id 0
	 * instead of the item's id, saldo false whatever the item holds, and serverReadSuccessful
	 * true. Every other field is copied the same way.
	 */
	public static CompositeOrderWrapper convertNotSaldedCompositeOrderItemToCompositeOrderWrapper(
			CompositeOrderItem compositeOrderItem) {
		CompositeOrderWrapper compositeOrderWrapper = new CompositeOrderWrapper();

		// The id is set to 0 rather than to the item's id, so the wrapper carries no existing
		// record id.
		compositeOrderWrapper.setId(0);
		compositeOrderWrapper.setItemIdName(compositeOrderItem.getItemIdName());
		compositeOrderWrapper.setOrderIdName(compositeOrderItem
				.getItemIdName());

		compositeOrderWrapper.setTableId(compositeOrderItem.getTableId());
		compositeOrderWrapper.setTableName(compositeOrderItem.getTableName());

		compositeOrderWrapper.setUserId(compositeOrderItem.getUserId());
		compositeOrderWrapper.setUserName(compositeOrderItem.getUserName());

		compositeOrderWrapper.setProductId(compositeOrderItem.getProductId());
		compositeOrderWrapper.setPlu(compositeOrderItem.getProductPLU());
		compositeOrderWrapper.setProductName(compositeOrderItem
				.getProductName());
		compositeOrderWrapper.setProductKitchenName(compositeOrderItem
				.getProductKitchenName());
		compositeOrderWrapper.setProductCount(compositeOrderItem
				.getProductCount());
		compositeOrderWrapper.setProductPrice(compositeOrderItem
				.getProductPrice());
		compositeOrderWrapper.setProductDiscount(compositeOrderItem
				.getProductDiscount());
		compositeOrderWrapper.setProductTax(compositeOrderItem.getProductTax());
		// The same date rule applies here: epoch milliseconds are sent, and a null date throws.
		compositeOrderWrapper.setDate(compositeOrderItem.getDate().getTime());

		compositeOrderWrapper.setCategoryId(compositeOrderItem
				.getProductCategorieId());
		compositeOrderWrapper.setDiscounted(compositeOrderItem.isDiscount());
		compositeOrderWrapper.setHappyHour(compositeOrderItem.isHappyHour());
		// Category mode goes out as categoryMode. The saldo flag that follows is fixed to false
		// rather than read from the item.
		compositeOrderWrapper.setCategoryMode(compositeOrderItem.getMode());

		// NOT SALDO
		compositeOrderWrapper.setSaldo(false);

		compositeOrderWrapper.setCustomerNumber(compositeOrderItem
				.getCustomerNumber());
		compositeOrderWrapper.setCustomerDiscount(compositeOrderItem
				.getCustomerDiscount());

		compositeOrderWrapper.setProductAdditionsString(compositeOrderItem
				.getProductAdditions());

		compositeOrderWrapper.setProductSupplementName(compositeOrderItem
				.getProductSupplementName());

		compositeOrderWrapper.setComment(compositeOrderItem.getComment());

		compositeOrderWrapper.setPlaceNumber(compositeOrderItem.getPlace());
		compositeOrderWrapper.setCourseNumber(compositeOrderItem.getGang());

		compositeOrderWrapper.setStatus(compositeOrderItem.getStatus());

		// The server read flag is fixed to true instead of being copied from
		// isServerReadSuccesfull on the item.
		compositeOrderWrapper.setServerReadSuccessful(true);
		compositeOrderWrapper.setIsProcessed(compositeOrderItem.getIsProcessed());

		return compositeOrderWrapper;
	}

	// ---------------------------------------------------------------------------------------
	// RETURNED ORDER ITEM

	public static ReturnedOrderItemWrapper convertStornedOrderItemToReturnedOrderItemWrapper(
			StornedOrderItem stornedOrderItem, int reversalUserId,  String reversalUserName ) {
		// Builds the wrapper that reports a storno of an order item. Besides the item's own data,
		// it records who reversed it, taken from the reversalUserId and reversalUserName
		// arguments, and when, taken from DateUtils.getNowTimeStamp at the moment of conversion.
		ReturnedOrderItemWrapper returnedOrderItemWrapper = new ReturnedOrderItemWrapper();

		// The id is not read from the StornedOrderItem. It is looked up through
		// CompositeOrderItemServerModul by the item id name, so the result depends on that lookup
		// and not only on the arguments.
		returnedOrderItemWrapper.setId(CompositeOrderItemServerModul.getCompositeOrderItemIDFromServerByOrderItemName(stornedOrderItem.getItemIdName()));
		returnedOrderItemWrapper.setItemIdName(stornedOrderItem.getItemIdName());
		// The item's table id and name are stored as the level detail id and name on the wrapper.
		returnedOrderItemWrapper.setLevelDetailId(stornedOrderItem.getTableId());
		returnedOrderItemWrapper.setLevelDetailName(stornedOrderItem.getTableName());
		// The original user of the item and the user who reverses it are kept apart. The user pair
		// comes from the item, and the reversal pair comes from the method arguments.
		returnedOrderItemWrapper.setUserId(stornedOrderItem.getUserId());
		returnedOrderItemWrapper.setUserName(stornedOrderItem.getUserName());
		returnedOrderItemWrapper.setReversalUserId(reversalUserId);
		returnedOrderItemWrapper.setReversalUserName(reversalUserName);
		returnedOrderItemWrapper.setProductId(stornedOrderItem.getProductId());
		returnedOrderItemWrapper.setProductPlu(stornedOrderItem.getProductPLU());
		returnedOrderItemWrapper.setProductName(stornedOrderItem.getProductName());
		returnedOrderItemWrapper.setProductCount(stornedOrderItem.getProductCount());
		returnedOrderItemWrapper.setProductPrice(stornedOrderItem.getProductPrice());
		returnedOrderItemWrapper.setProductDiscount(stornedOrderItem.getProductDiscount());
		returnedOrderItemWrapper.setProductTax(stornedOrderItem.getProductTax());
		// The original order date is sent as epoch milliseconds. A StornedOrderItem without a date
		// throws here.
		returnedOrderItemWrapper.setDate(stornedOrderItem.getDate().getTime());
		returnedOrderItemWrapper.setReversalDate(DateUtils.getNowTimeStamp());
		returnedOrderItemWrapper.setProductCategorieId(stornedOrderItem.getProductCategorieId());
		// The discounted flag is set only when the product discount is above zero. A discount of
		// 10 sets it, while a discount of 0 or below leaves the wrapper's default in place.
		if (stornedOrderItem.getProductDiscount() > 0) {
			returnedOrderItemWrapper.setIsDiscounted(true);
		}
		// Happy hour is always reported as false, and seat and course below are always 0, whatever
		// the item holds.
		returnedOrderItemWrapper.setIsHappyHour(false);
		returnedOrderItemWrapper.setProductAdditions(stornedOrderItem.getProductAdditions());
		returnedOrderItemWrapper.setProductSupplementName(stornedOrderItem.getProductSupplementName());
		returnedOrderItemWrapper.setComment(stornedOrderItem.getComment());
		// Two comments travel separately: the item's own comment, and the storno comment from
		// getStornoComment.
		returnedOrderItemWrapper.setReversalComment(stornedOrderItem.getStornoComment());
		returnedOrderItemWrapper.setSeat(0);
		returnedOrderItemWrapper.setCourse(0);
		// The flag starts as true and is switched to false when isSofortStorno() is false, so its
		// final value equals isSofortStorno(). An item with sofort storno set gives true, and one
		// without gives false.
		returnedOrderItemWrapper.setIsInstantReversal(true);
		if (!stornedOrderItem.isSofortStorno()) {
			returnedOrderItemWrapper.setIsInstantReversal(false);
		}
		return returnedOrderItemWrapper;
	}


	// ---------------------------------------------------------------------------------------
	// SOLD PRODUCT

	public static List<CompositeOrderWrapper> convertSoldProductListToCompositeOrderWrapperList(Vector<SoldProduct> soldProductList, int tableId, String tableName) {
		// Turns the sold products of one table into order wrappers. Every wrapper gets the tableId
		// and tableName passed in, because convertSoldProductItemToCompositeOrderWrapper leaves
		// them unset. An empty input returns an empty list, not null, and null products are
		// skipped.
		List<CompositeOrderWrapper> compositeOrderWrapperList = new Vector<>();
		for (int soldProductWrapperListIndex = 0; soldProductWrapperListIndex < soldProductList
				.size(); soldProductWrapperListIndex++) {
			SoldProduct soldProduct = soldProductList
					.get(soldProductWrapperListIndex);
			if (soldProduct != null) {
				CompositeOrderWrapper compositeOrderWrapper = convertSoldProductItemToCompositeOrderWrapper(soldProduct);
				if (compositeOrderWrapper != null) {
					compositeOrderWrapper.setTableId(tableId);
					compositeOrderWrapper.setTableName(tableName);
					compositeOrderWrapperList.add(compositeOrderWrapper);
				}
			}
		}
		return compositeOrderWrapperList;
	}

	/**
	 * Builds a saldo order wrapper from a sold product: id 0, saldo true, and the order id name in
	 * both itemIdName and orderIdName. Fields with no source here, such as kitchen name,
	 * additions, status, course and the customer fields, stay at the wrapper's defaults.
	 */
	public static CompositeOrderWrapper convertSoldProductItemToCompositeOrderWrapper(SoldProduct soldProduct) {
		CompositeOrderWrapper compositeOrderWrapper = new CompositeOrderWrapper();

		compositeOrderWrapper.setId(0);
		compositeOrderWrapper.setItemIdName(soldProduct.getOrderIdName());
		compositeOrderWrapper.setOrderIdName(soldProduct.getOrderIdName());

		// table id and name are set by the caller

		compositeOrderWrapper.setUserId(soldProduct.getUserId());
		compositeOrderWrapper.setUserName(soldProduct.getUserName());

		compositeOrderWrapper.setProductId(soldProduct.getProductId());
		compositeOrderWrapper.setPlu(soldProduct.getProductPLU());
		compositeOrderWrapper.setProductName(soldProduct.getProductName());
		compositeOrderWrapper.setProductCount(soldProduct.getProductCount());
		compositeOrderWrapper.setProductPrice(soldProduct.getProductPrice());
		compositeOrderWrapper.setProductDiscount(soldProduct.getProductDiscount());
		compositeOrderWrapper.setProductTax(soldProduct.getProductTax());
		// The date is sent as epoch milliseconds. A sold product without a date throws a
		// NullPointerException here.
		compositeOrderWrapper.setDate(soldProduct.getDate().getTime());

		compositeOrderWrapper.setCategoryId(soldProduct.getProductCategorieId());

		compositeOrderWrapper.setSaldo(true);

		// The supplement name is written into the comment field. setProductSupplementName is not
		// called in this method.
		compositeOrderWrapper.setComment(soldProduct.getProductSupplementName());

		return compositeOrderWrapper;
	}


	/**
	 * Converts sold products into wrappers for the REST side. An empty input gives an empty list,
	 * null items are skipped, and the input order is kept.
	 */
	public static List<SoldProductWrapper> convertSoldProductListToSoldProductWrapperList(Vector<SoldProduct> soldProductList) {
		List<SoldProductWrapper> soldProductWrapperList = new Vector<>();
		for (int soldProductWrapperListIndex = 0; soldProductWrapperListIndex < soldProductList
				.size(); soldProductWrapperListIndex++) {
			SoldProduct soldProduct = soldProductList
					.get(soldProductWrapperListIndex);
			if (soldProduct != null) {
				SoldProductWrapper soldProductWrapper = convertSoldProductToSoldProductWrapper(soldProduct);
				if (soldProductWrapper != null) {
					soldProductWrapperList.add(soldProductWrapper);
				}
			}
		}
		return soldProductWrapperList;
	}

	/**
	 * Copies one sold product into its wrapper. bonNumber becomes receiptNumber, productName
	 * becomes name, productCount becomes count, productPrice becomes price and productDiscount
	 * becomes discount, and the categorie fields become category fields.
	 */
	public static SoldProductWrapper convertSoldProductToSoldProductWrapper(SoldProduct soldProduct) {
		SoldProductWrapper soldProductWrapper = new SoldProductWrapper();

		soldProductWrapper.setId(soldProduct.getId());
		soldProductWrapper.setPaymentOrderNumber(soldProduct.getPaymentOrderNumber());
		soldProductWrapper.setOrderIdName(soldProduct.getOrderIdName());
		soldProductWrapper.setReceiptNumber(soldProduct.getBonNumber());
		soldProductWrapper.setUserId(soldProduct.getUserId());
		soldProductWrapper.setUserName(soldProduct.getUserName());
		soldProductWrapper.setProductId(soldProduct.getProductId());
		soldProductWrapper.setPlu(soldProduct.getProductPLU());

		soldProductWrapper.setName(soldProduct.getProductName());
		soldProductWrapper.setCount(soldProduct.getProductCount());
		soldProductWrapper.setPrice(soldProduct.getProductPrice());
		soldProductWrapper.setDiscount(soldProduct.getProductDiscount());
		soldProductWrapper.setTaxId(soldProduct.getProductTaxId());
		soldProductWrapper.setTax(soldProduct.getProductTax());
		soldProductWrapper.setStaticTax(soldProduct.isStaticTax());
		// The date is again sent as epoch milliseconds, so a missing date throws here.
		soldProductWrapper.setDate(soldProduct.getDate().getTime());
		soldProductWrapper.setCategoryId(soldProduct.getProductCategorieId());
		soldProductWrapper.setCategoryName(soldProduct.getProductCategorieName());
		soldProductWrapper.setMode(soldProduct.getMode());
		soldProductWrapper.setCustomerDiscount(soldProduct.getCustomerDiscount());
		soldProductWrapper.setAdditions(soldProduct.getProductAdditions());
		// The additions price is always sent as 0. The additions themselves go over as the string
		// from getProductAdditions.
		soldProductWrapper.setAdditionsPrice(0);
		soldProductWrapper.setSupplementName(soldProduct.getProductSupplementName());
		soldProductWrapper.setDeviceId(soldProduct.getDeviceId());

		// The processing status is reset on every wrapper: serverReadSuccessful true, isProcessed
		// 0 and processedTime 0, whatever the SoldProduct holds.
		soldProductWrapper.setServerReadSuccessful(true);
		soldProductWrapper.setIsProcessed(0);
		soldProductWrapper.setProcessedTime(0);

		return soldProductWrapper;
	}

	/**
	 * Reverse list conversion with the rules of convertSoldProductListToSoldProductWrapperList: an
	 * empty list in gives an empty Vector out, and null wrappers are dropped.
	 */
	public static Vector<SoldProduct> convertSoldProductWrapperListToSoldProductList(List<SoldProductWrapper> soldProductWrapperList) {
		Vector<SoldProduct> soldProductList = new Vector<>();
		for (int soldProductWrapperListIndex = 0; soldProductWrapperListIndex < soldProductWrapperList
				.size(); soldProductWrapperListIndex++) {
			SoldProductWrapper soldProductWrapper = soldProductWrapperList
					.get(soldProductWrapperListIndex);
			if (soldProductWrapper != null) {
				SoldProduct soldProduct = convertSoldProductWrapperToSoldProduct(soldProductWrapper);
				if (soldProduct != null) {
					soldProductList.add(soldProduct);
				}
			}
		}
		return soldProductList;
	}

	/**
	 * Rebuilds a SoldProduct from its wrapper, applying the field renames of
	 * convertSoldProductToSoldProductWrapper in the other direction. The fixed processing values
	 * of that method have no counterpart here.
	 */
	public static SoldProduct convertSoldProductWrapperToSoldProduct(SoldProductWrapper soldProductWrapper) {
		SoldProduct soldProduct = new SoldProduct();

		soldProduct.setId(soldProductWrapper.getId());
		soldProduct.setPaymentOrderNumber(soldProductWrapper.getPaymentOrderNumber());
		soldProduct.setBonNumber(soldProductWrapper.getReceiptNumber());
		soldProduct.setUserId(soldProductWrapper.getUserId());
		soldProduct.setUserName(soldProductWrapper.getUserName());

		soldProduct.setProductId(soldProductWrapper.getProductId());
		soldProduct.setProductPLU(soldProductWrapper.getPlu());
		soldProduct.setProductName(soldProductWrapper.getName());
		soldProduct.setProductCount(soldProductWrapper.getCount());
		soldProduct.setProductPrice(soldProductWrapper.getPrice());
		soldProduct.setProductDiscount(soldProductWrapper.getDiscount());
		soldProduct.setProductTaxId(soldProductWrapper.getTaxId());
		soldProduct.setProductTax(soldProductWrapper.getTax());
		soldProduct.setStaticTax(soldProductWrapper.isStaticTax());
		// The wrapper date is a millisecond timestamp and becomes a Date through new Date(long). A
		// value of 0 gives the epoch start.
		soldProduct.setDate(new Date(soldProductWrapper.getDate()));

		soldProduct.setProductCategorieId(soldProductWrapper.getCategoryId());
		soldProduct.setProductCategorieName(soldProductWrapper.getCategoryName());
		soldProduct.setMode(soldProductWrapper.getMode());
		soldProduct.setCustomerDiscount(soldProductWrapper.getCustomerDiscount());
		soldProduct.setProductAdditions(soldProductWrapper.getAdditions());
		soldProduct.setProductSupplementName(soldProductWrapper.getSupplementName());
		// The device id is copied in this direction too, matching
		// convertSoldProductToSoldProductWrapper.
		soldProduct.setDeviceId(soldProductWrapper.getDeviceId());
		return soldProduct;
	}

	// ---------------------------------------------------------------------------------------
	// SETTINGS PARAMETER

	public static Vector<SettingsParameter> convertConfigWrapperToSettingsParameterList(
	        ConfigWrapper configWrapper) {
	    // Flattens the config wrapper into a Vector of key and value pairs. A null wrapper gives
	    // null. Otherwise one SettingsParameter is appended for each line below, in this order,
	    // reading the wrapper's public fields directly. The keys are plain string literals, so a
	    // changed key compiles without error and only shows up where the setting is looked up.
	    if (configWrapper == null) {
	        return null;
	    } else {
	        Vector<SettingsParameter> configList = new Vector<SettingsParameter>();
	        configList.add(new SettingsParameter("SHOW_PRODUCT_CONSISTED", configWrapper.showProductConsisted));
            configList.add(new SettingsParameter("CHECK_PRODUCT_CONSISTED", configWrapper.checkProductConsisted));
            configList.add(new SettingsParameter("NO_ADD_PRODUCTS_BY_CONSISTED_MINUS", configWrapper.noAddProductsByConsistedMinus));
            configList.add(new SettingsParameter("USE_DRINKMONEY_FUNCTION", configWrapper.useDrinkmoneyFunction));
            configList.add(new SettingsParameter("USE_CONDENCE_BON_PRODUCTS_FUNCTION", configWrapper.useCondenceBonProductsFunction));
            configList.add(new SettingsParameter("USE_CONDENCE_SALDO_PRODUCTS_FUNCTION", configWrapper.useCondenceSaldoProductsFunction));
            configList.add(new SettingsParameter("USE_BON_STORNO_FUNCTION", configWrapper.useBonStornoFunction));
            configList.add(new SettingsParameter("SALDO_WITHOUT_PRINT_FUNCTION", configWrapper.saldoWithoutPrintFunction));
            configList.add(new SettingsParameter("ONLY_FIRSRT_USER_CAN_SERVE", configWrapper.onlyFirsrtUserCanServe));
            configList.add(new SettingsParameter("USE_SAVE_SALDO_ON_SERVER", configWrapper.useSaveSaldoOnServer));
            configList.add(new SettingsParameter("PRINT_SALDO_SINGLE_PRODUCTS", configWrapper.printSaldoSingleProducts));
            configList.add(new SettingsParameter("PRINT_SINGLE_BON_ITEMS_AFTER_BON", configWrapper.printSingleBonItemsAfterBon));
			// The same constructor call is used whatever type a wrapper field has, so flags,
			// numbers and text such as the currency name go in side by side.
			configList.add(new SettingsParameter("CURRENCY_NAME", configWrapper.currencyName));
            configList.add(new SettingsParameter("OTHER_PRODUCTS_START_TEXT", configWrapper.otherProductsStartText));
            configList.add(new SettingsParameter("PRODUCT_TAX_ID_DEFAULT_VALUE", configWrapper.productTaxIdDefaultValue));
            configList.add(new SettingsParameter("PRODUCT_TAX_DEFAULT_VALUE", configWrapper.productTaxDefaultValue));
            configList.add(new SettingsParameter("DEFAULT_PRINTER_ID", configWrapper.defaultPrinterId));
            configList.add(new SettingsParameter("DEFAULT_PRINT_SERVER_PORT", configWrapper.defaultPrintServerPort));
            configList.add(new SettingsParameter("DEFAULT_PRINT_SERVER_IP", configWrapper.defaultPrintServerIp));
            // The FTP backup settings, including user name and password, are copied exactly as the
            // wrapper holds them.
            configList.add(new SettingsParameter("USE_FTP_SERVER_BACKUP", configWrapper.useFtpServerBackup));
            configList.add(new SettingsParameter("FTP_SERVER_IP", configWrapper.ftpServerIp));
            configList.add(new SettingsParameter("FTP_SERVER_PORT", configWrapper.ftpServerPort));
            configList.add(new SettingsParameter("FTP_SERVER_DIR", configWrapper.ftpServerDir));
            configList.add(new SettingsParameter("FTP_SERVER_USERNAME", configWrapper.ftpServerUsername));
            configList.add(new SettingsParameter("FTP_SERVER_USERPASSWORD", configWrapper.ftpServerUserpassword));
            configList.add(new SettingsParameter("CUSTOMER_DISPLAY_SERVER_IP", configWrapper.customerDisplayServerIp));
            configList.add(new SettingsParameter("CUSTOMER_DISPLAY_SERVER_PORT", configWrapper.customerDisplayServerPort));
            configList.add(new SettingsParameter("CUSTOMER_DISPLAY_CHARS_PRO_LINE", configWrapper.customerDisplayCharsProLine));
            configList.add(new SettingsParameter("CUSTOMER_DISPLAY_LEFT_CHARS_COUNT", configWrapper.customerDisplayLeftCharsCount));
            configList.add(new SettingsParameter("CUSTOMER_DISPLAY_START_MESSAGE", configWrapper.customerDisplayStartMessage));
            configList.add(new SettingsParameter("DATABASE_VERSION", configWrapper.databaseVersion));
            configList.add(new SettingsParameter("CUSTOMER_DISPLAY_HANDLE", configWrapper.customerDisplayHandle));
			configList.add(new SettingsParameter("USE_SECONDERY_DISPLAY", configWrapper.useSeconderyDisplay));
			configList.add(new SettingsParameter("SECONDARY_DISPLAY_PATH ", configWrapper.secondaryDisplayPath));
			configList.add(new SettingsParameter("GAME_DIRECTORY", configWrapper.gameDirectory));
			configList.add(new SettingsParameter("ENABLE_GAME", configWrapper.enableGame));
			// In this block the key names and the wrapper field names differ. afterOrder fields
			// feed the _AFTER_SALDO keys and afterReceipt fields feed the _AFTER_BON keys, with
			// LevelDetails mapped to TABLES and Levels to LEVELS.
			configList.add(new SettingsParameter("GOTO_TABLES_AFTER_SALDO", configWrapper.afterOrderGotoLevelDetails));
			configList.add(new SettingsParameter("GOTO_LEVELS_AFTER_SALDO", configWrapper.afterOrderGotoLevels));
			configList.add(new SettingsParameter("LOGOUT_AFTER_SALDO", configWrapper.afterOrderLogout));
			configList.add(new SettingsParameter("GOTO_TABLES_AFTER_BON", configWrapper.afterReceiptGotoLevelDetails));
			configList.add(new SettingsParameter("GOTO_LEVELS_AFTER_BON", configWrapper.afterReceiptGotoLevels));
			configList.add(new SettingsParameter("LOGOUT_AFTER_BON", configWrapper.afterReceiptLogout));
			// Company data maps from wrapper names to FIRMS_ keys: companyAdress to FIRMS_STREET,
			// companyOwner to FIRMS_PERSON_NAME, companyPhone to FIRMS_TELEFON and companyTaxId to
			// FIRMS_TAX_NUMBER. The PRINT_COMPANY_ keys below take the printCompany fields.
			configList.add(new SettingsParameter("FIRMS_NAME", configWrapper.companyName));
			configList.add(new SettingsParameter("FIRMS_STREET", configWrapper.companyAdress));
			configList.add(new SettingsParameter("FIRMS_CITY", configWrapper.companyCity));
			configList.add(new SettingsParameter("FIRMS_EMAIL", configWrapper.companyEmail));
			configList.add(new SettingsParameter("FIRMS_PERSON_NAME", configWrapper.companyOwner));
			configList.add(new SettingsParameter("FIRMS_TELEFON", configWrapper.companyPhone));
			configList.add(new SettingsParameter("FIRMS_TAX_NUMBER", configWrapper.companyTaxId));
			configList.add(new SettingsParameter("FIRMS_ZIP", configWrapper.companyZip));
			configList.add(new SettingsParameter("PRINT_COMPANY_NAME", configWrapper.printCompanyName));
			configList.add(new SettingsParameter("PRINT_COMPANY_STREET", configWrapper.printCompanyStreet));
			configList.add(new SettingsParameter("PRINT_COMPANY_PHONE", configWrapper.printCompanyPhone));
			configList.add(new SettingsParameter("PRINT_COMPANY_OWNER", configWrapper.printCompanyOwner));
			configList.add(new SettingsParameter("PRINT_COMPANY_ZIP", configWrapper.printCompanyZip));
			configList.add(new SettingsParameter("PRINT_COMPANY_TURNOVER_TAX_ID", configWrapper.printCompanyTurnoverTaxId));
			configList.add(new SettingsParameter("PRINT_COMPANY_EMAIL", configWrapper.printCompanyEmail));
			configList.add(new SettingsParameter("PRINT_COMPANY_CITY", configWrapper.printCompanyCity));
			configList.add(new SettingsParameter("CASH_DRAWER_PORT", configWrapper.cashDrawerPort));
			configList.add(new SettingsParameter("EC_TERMINAL_PORT", configWrapper.ecTerminalPort));
			configList.add(new SettingsParameter("KDS_PRINTER_HANDLE", configWrapper.kdsPrinterHandle));
			configList.add(new SettingsParameter("USE_ZVT_TERMINAL", configWrapper.useZvtTerminal));
			configList.add(new SettingsParameter("SOFTWARE_EDITION", configWrapper.softwareEdition));
			configList.add(new SettingsParameter("BON_FOOTER", configWrapper.receiptFooter));
			configList.add(new SettingsParameter("USE_RKSV", configWrapper.useRksvModule));
			configList.add(new SettingsParameter("RKSV_CONFIGURED", configWrapper.rksvConfigured));
			configList.add(new SettingsParameter("USE_RKSV", configWrapper.isActive));
			// The RKSV values are copied verbatim. registerName is stored as RKSV_CASHBOX_ID and
			// startReceiptPrinted as RKSV_START_RECEIPT_DONE.
			configList.add(new SettingsParameter("RKSV_AES_KEY", configWrapper.aesKey));
			configList.add(new SettingsParameter("RKSV_AES_CHECKSUM", configWrapper.aesChecksum));
			configList.add(new SettingsParameter("RKSV_CIN", configWrapper.cin));
			configList.add(new SettingsParameter("RKSV_CERTIFICATE", configWrapper.certificate));
			configList.add(new SettingsParameter("RKSV_CERTIFICATE_PUBLIC_KEY", configWrapper.certificatePublicKey));
			configList.add(new SettingsParameter("RKSV_CERTIFICATE_SERIAL_NUMBER", configWrapper.certificateSerialNumber));
			configList.add(new SettingsParameter("RKSV_LAST_RECEIPT_ID", configWrapper.lastReceiptId));
			configList.add(new SettingsParameter("RKSV_PIN", configWrapper.pin));
			configList.add(new SettingsParameter("RKSV_RECEIPT_PREFIX", configWrapper.receiptPrefix));
			configList.add(new SettingsParameter("RKSV_AWAITING_COLLECTION", configWrapper.awaitingCollectionReceipt));
			configList.add(new SettingsParameter("RKSV_FIRST_DAMAGED_RECEIPT", configWrapper.firstDamagedReceiptSignature));
			configList.add(new SettingsParameter("RKSV_LAST_DAMAGED_RECEIPT", configWrapper.lastDamagedRecieptSignature));
			configList.add(new SettingsParameter("RKSV_UID", configWrapper.uid));
			configList.add(new SettingsParameter("RKSV_CASHBOX_ID", configWrapper.registerName));
			configList.add(new SettingsParameter("RKSV_LAST_SIGNATURE", configWrapper.lastSignature));
			configList.add(new SettingsParameter("RKSV_START_RECEIPT_DONE", configWrapper.startReceiptPrinted));
			configList.add(new SettingsParameter("DEVICE_DAMAGED_START_DATE", configWrapper.deviceDamagedStartDate));

			configList.add(new SettingsParameter("RKSV_TRAINING_MODE", configWrapper.rksvTrainingMode));
			configList.add(new SettingsParameter("USE_INSIKA", configWrapper.useInsika));
			configList.add(new SettingsParameter("DEMO_STAMP", configWrapper.demoStamp));
			configList.add(new SettingsParameter("USE_MAGNETIC_KEY", configWrapper.useMagneticKey));
			configList.add(new SettingsParameter("INSTANT_SALE", configWrapper.instantSale));

			// Each TCP device gets three entries in a fixed pattern: a use flag, then a host, then
			// a port.
			configList.add(new SettingsParameter("USE_TCP_CUSTOMER_DISPLAY", configWrapper.useTcpCustomerDisplay));
			configList.add(new SettingsParameter("TCP_CUSTOMER_DISPLAY_HOST", configWrapper.tcpCustomerDisplayHost));
			configList.add(new SettingsParameter("TCP_CUSTOMER_DISPLAY_PORT", configWrapper.tcpCustomerDisplayPort));

			configList.add(new SettingsParameter("USE_TCP_CAMERA_CONTROLLER", configWrapper.useTcpCammeraController));
			configList.add(new SettingsParameter("TCP_CAMERA_CONTROLLER_HOST", configWrapper.tcpCameraControllerHost));
			configList.add(new SettingsParameter("TCP_CAMERA_CONTROLLER_PORT", configWrapper.tcpCameraControllerPort));

			configList.add(new SettingsParameter("USE_TCP_ORDER_STATUS_DISPLAY", configWrapper.useTcpOrderStatusDisplay));
			configList.add(new SettingsParameter("TCP_ORDER_STATUS_DISPLAY_HOST", configWrapper.tcpOrderStatusDisplayHost));
			configList.add(new SettingsParameter("TCP_ORDER_STATUS_DISPLAY_PORT", configWrapper.tcpOrderStatusDisplayPort));

			// Each DISABLE_ key takes the wrapper field of the same name written in camel case.
			configList.add(new SettingsParameter("DISABLE_LOOKUP_RECEIPT", configWrapper.disableLookupReceipt));
			configList.add(new SettingsParameter("DISABLE_REPRINT_RECEIPT", configWrapper.disableReprintReceipt));
			configList.add(new SettingsParameter("DISABLE_REPRINT_BUSINESS_RECEIPT", configWrapper.disableReprintBusinessReceipt));
			configList.add(new SettingsParameter("DISABLE_CASH_OUTPUT", configWrapper.disableCashOutput));
			configList.add(new SettingsParameter("DISABLE_CASH_INPUT", configWrapper.disableCashInput));
			configList.add(new SettingsParameter("DISABLE_SELECT_CUSTOMER", configWrapper.disableSelectCustomer));
			configList.add(new SettingsParameter("DISABLE_DRAWER_PULL", configWrapper.disableDrawerPull));
			configList.add(new SettingsParameter("DISABLE_USER_REPORT", configWrapper.disableUserReport));
			configList.add(new SettingsParameter("DISABLE_SPLIT_PRODUCT_COUNT", configWrapper.disableSplitProductCount));
			configList.add(new SettingsParameter("DISABLE_UNPAID_LEVEL_DETAILS", configWrapper.disableUnpaidLevelDetails));
			configList.add(new SettingsParameter("DISABLE_OPEN_CASH_DRAWER", configWrapper.disableOpenCashDrawer));
			configList.add(new SettingsParameter("DISABLE_EC_PAYMENT", configWrapper.disableEcPayment));
			configList.add(new SettingsParameter("DISABLE_TAKE_AWAY_KEY", configWrapper.disableTakeAwayKey));
			configList.add(new SettingsParameter("DISABLE_NO_RECEIPT_KEY", configWrapper.disableNoReceiptKey));
			configList.add(new SettingsParameter("DISABLE_TEMP_RECEIPT", configWrapper.disableTempReceipt));
			configList.add(new SettingsParameter("DISABLE_DELIVERY_ADDRESS", configWrapper.disableDeliveryAddress));
			configList.add(new SettingsParameter("DISABLE_DELIVERY_NOTE", configWrapper.disableDeliveryNote));
			configList.add(new SettingsParameter("DISABLE_BUSINESS_RECEIPT_IN_INVOICE", configWrapper.disableBusinessReceiptInInvoice));
			configList.add(new SettingsParameter("DISABLE_AREA_CHANGE", configWrapper.disableAreaChange));

			// useZvtTerminal and ecTerminalPort are read a second time here. USE_ZVT_TERMINAL and
			// ZVT_USE_TERMINAL therefore always hold the same value, and so do EC_TERMINAL_PORT
			// and ZVT_TERMINAL_PORT.
			configList.add(new SettingsParameter("ZVT_USE_TERMINAL", configWrapper.useZvtTerminal));
			configList.add(new SettingsParameter("ZVT_TERMINAL_PORT", configWrapper.ecTerminalPort));
			configList.add(new SettingsParameter("ZVT_BAUDRATE", configWrapper.zvtBaud));
			configList.add(new SettingsParameter("ZVT_STOP_BITS", configWrapper.zvtStopBits));
			configList.add(new SettingsParameter("USE_NETWORK_ZVT", configWrapper.networkZvt));
			configList.add(new SettingsParameter("ZVT_IP_ADRESS", configWrapper.zvtIpAddress));
			configList.add(new SettingsParameter("ZVT_NETWORK_PORT", configWrapper.zvtNetworkPort));

			// The TSE state, client id, PINs and PUKs are appended last and copied without change.
			configList.add(new SettingsParameter("TSE_INIZIALISED", configWrapper.tseInitialized));
			configList.add(new SettingsParameter("TSE_SWISSBIT", configWrapper.swissbitTse));
			configList.add(new SettingsParameter("TSE_PRINT_TSE_QR", configWrapper.printTseQr));
			configList.add(new SettingsParameter("TSE_CLIENT_ID", configWrapper.tseClientId));
			configList.add(new SettingsParameter("TSE_TIME_ADMIN_PIN", configWrapper.tseTimeAdminPin));
			configList.add(new SettingsParameter("TSE_ADMIN_PIN", configWrapper.tseAdminPin));
			configList.add(new SettingsParameter("TSE_TIME_ADMIN_PUK", configWrapper.tseTimeAdminPuk));
			configList.add(new SettingsParameter("TSE_ADMIN_PUK", configWrapper.tseAdminPuk));

	        return configList;
	    }
	}

	// ---------------------------------------------------------------------------------------
	// PAID ORDERS

	public static PaidOrders convertLastPaidOrderWrapperToPaidOrders(LastPaidOrderWrapper lastPaidOrderWrapper) {
		// Maps the last paid order from the server into PaidOrders. receiptNumber becomes
		// bonNumber, the personnel fields become the personal fields, moneyGiven becomes
		// givenMoney, tippingMoney becomes drinkMoney, and returnMoney becomes backMoney.
		PaidOrders paidOrders = new PaidOrders();

		paidOrders.setId(lastPaidOrderWrapper.getId());
		paidOrders.setBonNumber(lastPaidOrderWrapper.getReceiptNumber());
		paidOrders.setPaymentOrdersNumber(lastPaidOrderWrapper.getPaymentOrdersNumber());
		paidOrders.setPaymentMode(lastPaidOrderWrapper.getPaymentMode());
		paidOrders.setTableId(lastPaidOrderWrapper.getLevelDetailId());
		// The level detail text fills both tableName and tableText, so both fields hold the same
		// string after conversion.
		paidOrders.setTableName(lastPaidOrderWrapper.getLevelDetailText());
		paidOrders.setTableText(lastPaidOrderWrapper.getLevelDetailText());
		paidOrders.setCustomerDiscount(lastPaidOrderWrapper.getCustomerDiscount());
		paidOrders.setCustomerText(lastPaidOrderWrapper.getCustomerText());
		paidOrders.setCustomerNumber(lastPaidOrderWrapper.getCustomerNumber());
		paidOrders.setPersonalId(lastPaidOrderWrapper.getPersonnelId());
		paidOrders.setPersonalName(lastPaidOrderWrapper.getPersonnelName());
		// The millisecond timestamp becomes a Date through new Date(long).
		paidOrders.setDate(new Date(lastPaidOrderWrapper.getDate()));
		paidOrders.setSumm(lastPaidOrderWrapper.getSumm());
		paidOrders.setPaid(lastPaidOrderWrapper.isPaid());
		paidOrders.setCustomerShippingAdress(lastPaidOrderWrapper.getShippingAdress());
		paidOrders.setOrderMode(lastPaidOrderWrapper.getOrderMode());
		paidOrders.setGivenMoney(lastPaidOrderWrapper.getMoneyGiven());
		paidOrders.setDrinkMoney(lastPaidOrderWrapper.getTippingMoney());
		paidOrders.setBackMoney(lastPaidOrderWrapper.getReturnMoney());
		paidOrders.setInputMoney(lastPaidOrderWrapper.getInputMoney());
		paidOrders.setOutputMoney(lastPaidOrderWrapper.getOutputMoney());
		paidOrders.setComment(lastPaidOrderWrapper.getComment());
		paidOrders.setDeviceId(lastPaidOrderWrapper.getDeviceId());

		// The order is marked as read from the server regardless of the wrapper's content.
		paidOrders.setServerReadSuccesfull(true);

		paidOrders.setReceiptsSignature(lastPaidOrderWrapper.getReceiptsSignature());

		// The secure element fields (client, sequence, counter, serial, log time, start time and
		// end time) and the transaction data are copied one to one.
		paidOrders.setSecureElementClient(lastPaidOrderWrapper.getSecureElementClient());
		paidOrders.setSecureElementSequence(lastPaidOrderWrapper.getSecureElementSequence());
		paidOrders.setSecureElementCounter(lastPaidOrderWrapper.getSecureElementCounter());
		paidOrders.setSecureElementSerial(lastPaidOrderWrapper.getSecureElementSerial());
		paidOrders.setSecureElementLogTime(lastPaidOrderWrapper.getSecureElementLogTime());
		paidOrders.setSecureElementStartTime(lastPaidOrderWrapper.getSecureElementStartTime());
		paidOrders.setSecureElementEndTime(lastPaidOrderWrapper.getSecureElementEndTime());
		paidOrders.setTransactionData(lastPaidOrderWrapper.getTransactionData());

		return paidOrders;
	}

	/**
	 * Reverse direction, for sending a paid order. The renames run the opposite way from
	 * convertLastPaidOrderWrapperToPaidOrders, and only tableText is sent, as levelDetailText.
	 */
	public static PaidOrdersWrapper convertPaidOrdersToPaidOrdersWrapper(PaidOrders paidOrders) {
		PaidOrdersWrapper paidOrderWrapper = new PaidOrdersWrapper();

		paidOrderWrapper.setId(paidOrders.getId());
		paidOrderWrapper.setReceiptNumber(paidOrders.getBonNumber());
		paidOrderWrapper.setPaymentOrdersNumber(paidOrders.getPaymentOrdersNumber());
		paidOrderWrapper.setPaymentMode(paidOrders.getPaymentMode());
		paidOrderWrapper.setLevelDetailId(paidOrders.getTableId());
		paidOrderWrapper.setLevelDetailText(paidOrders.getTableText());
		paidOrderWrapper.setCustomerDiscount(paidOrders.getCustomerDiscount());
		paidOrderWrapper.setCustomerText(paidOrders.getCustomerText());
		// The customer number is built from getCustomerID by string concatenation, so an ID of 42
		// is sent as "42".
		paidOrderWrapper.setCustomerNumber("" + paidOrders.getCustomerID());
		paidOrderWrapper.setPersonnelId(paidOrders.getPersonalId());
		paidOrderWrapper.setPersonnelName(paidOrders.getPersonalName());
		// A paid order without a date throws here, because getTime() is called on it.
		paidOrderWrapper.setDate(paidOrders.getDate().getTime());
		paidOrderWrapper.setSumm(paidOrders.getSumm());
		paidOrderWrapper.setPaid(paidOrders.isPaid());
		paidOrderWrapper.setShippingAdress(paidOrders.getCustomerShippingAdress());
		paidOrderWrapper.setOrderMode(paidOrders.getOrderMode());
		paidOrderWrapper.setMoneyGiven(paidOrders.getGivenMoney());
		paidOrderWrapper.setTippingMoney(paidOrders.getDrinkMoney());
		paidOrderWrapper.setReturnMoney(paidOrders.getBackMoney());
		paidOrderWrapper.setInputMoney(paidOrders.getInputMoney());
		paidOrderWrapper.setOutputMoney(paidOrders.getOutputMoney());
		paidOrderWrapper.setComment(paidOrders.getComment());
		paidOrderWrapper.setDeviceId(paidOrders.getDeviceId());

		// The server read flag is always sent as true.
		paidOrderWrapper.setServerReadSuccessful(true);

		return paidOrderWrapper;
	}

}
