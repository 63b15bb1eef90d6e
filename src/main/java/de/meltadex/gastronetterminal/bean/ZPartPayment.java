/*
 * Collects the sums for one report period: the sold items, the paid orders they belong to, one
 * bucket per tax rate, and running totals for cash, card, cancelled items and cash-box movements.
 * Callers fill it through setSoldProductsList, setPaidOrdersList, setBonTaxProductsList and the
 * setters, then call calculate. calculate walks the sold items, finds each item's paid order by
 * order number, and adds gross, tax and net amounts into the totals and into the matching tax
 * bucket. The results leave through the getters, toString or toCSV, whose column order matches the
 * header row built by getCSVFieldsName.
 */
package de.meltadex.gastronetterminal.bean;

import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.interfaces.ToCSV;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class ZPartPayment implements Serializable, ToCSV {

	private static final String LOG_TAG = "ZPartPayment";
	private static boolean PRINT_LOG = false; // false, true

	/**
	 * Fixes the serialized form: adding, removing or retyping fields changes what stored instances
	 * with this value can be read back into.
	 */
	private static final long serialVersionUID = 201L;

	/**
	 * Sold item lines that calculate iterates; each is matched to an entry of bons by its order
	 * number.
	 */
	private Vector<SoldProduct> bonItems;
	/**
	 * Paid orders, left null by init, so it stays null until setPaidOrdersList is called; while it
	 * is null calculate finds no order for any item and adds nothing.
	 */
	private Vector<PaidOrders> bons;

	/**
	 * Tax buckets keyed by the tax rate rendered as a string; calculate adds each item's amounts
	 * into the bucket under that key.
	 */
	private HashMap<String, BonTaxProducts> taxProducts;

	private User user;
	private int userID;
	private String userName;

	private int Id;
	private int reportNumber;

	/**
	 * Period bounds kept as epoch milliseconds, so the Date getters build a new Date from the long
	 * on each call.
	 */
	private long startDate;
	private long endDate;

	private float totalPrice;
	private float totalPriceWithoutTax;
	private float totalTax;

	private float totalPriceCashPayment;
	private float totalTaxCashPayment;

	private float totalPriceECPayment;
	private float totalTaxECPayment;

	private float totalPriceStorno;
	private float totalTaxPriceStorno;
	private int totalStornoProductsCount;

	private int totalInvoicesCount;
	private int totalSoldProductsCount;

	private float totalInputMoney;
	private int totalInputMoneyCount;
	private float totalOutputMoney;
	private int totalOutputMoneyCount;

	private float startCashInCashBox;
	private String totalCategoriesStatictic;
	private float cashInCashBox;

	/* Constructor */
	public ZPartPayment() {
		init();
	}

	/**
	 * Resets every sum to zero and the user fields to no user; bons is not touched here.
	 */
	private void init() {
		bonItems = new Vector<SoldProduct>();
		taxProducts = new HashMap<String, BonTaxProducts>();
		user = null;
		userID = 0;
		userName = "";

		startDate = 0L;
		endDate = 0L;

		totalPrice = 0.0f;
		totalPriceWithoutTax = 0.0f;
		totalTax = 0.0f;

		totalPriceCashPayment = 0.0f;
		totalTaxCashPayment = 0.0f;

		totalPriceECPayment = 0.0f;
		totalTaxECPayment = 0.0f;

		totalPriceStorno = 0.0f;
		totalTaxPriceStorno = 0.0f;
		totalStornoProductsCount = 0;

		totalInvoicesCount = 0;
		totalSoldProductsCount = 0;

		totalInputMoney = 0.0f;
		totalInputMoneyCount = 0;
		totalOutputMoney = 0.0f;
		totalOutputMoneyCount = 0;

		startCashInCashBox = 0.0f;

		totalCategoriesStatictic = "";
		cashInCashBox = 0.0f;
	}

	/* Methods */
	public SoldProduct getSoldProduct(int index) {
		// Any exception, such as an out-of-range index or a null list, is swallowed and the method
		// returns null.
		SoldProduct product = null;
		try {
			product = bonItems.get(index);
		} catch (Exception e) {
		}
		;
		return product;
	}

	public BonTaxProducts getBonTaxProducts(int index) {
		BonTaxProducts product = null;
		try {
			// Copies the map values into a new Vector on each call, so index order follows the
			// HashMap's iteration order, not the order the buckets were added in; an index out of
			// range gives null.
			product = new Vector<BonTaxProducts>(taxProducts.values()).get(index);
		} catch (Exception e) {
		}
		;
		return product;
	}

	public int SoldProductsSize() {
		return bonItems.size();
	}

	public int BonTaxProductsSize() {
		return taxProducts.size();
	}

	/* --------------- */
	public void calculate() {

		SoldProduct tempSoldProduct;
		PaidOrders tempPaidBon;
		// Stays 0 when bonItems is null, so the loop is skipped and only cashInCashBox is
		// recomputed.
		int bonPosCount = 0;
		float bonPosFullPreis = 0.0f;
		float bonPosFullPreisGerundet;
		float bonPosTax;
		float bonPosTaxPreisExakt;
		float bonPosTaxPreis;
		float bonPosPreisOhneSteuer;

		if (bonItems != null) {
			bonPosCount = bonItems.size();
		}

		// for each bon pos
		for (int i = 0; i < bonPosCount; ++i) {

			// Any exception while handling one item is swallowed, that item's remaining steps are
			// skipped, and the loop goes on with the next item.
			try {

				tempSoldProduct = bonItems.get(i);

				if (tempSoldProduct != null) {

					// Items whose order number matches no paid order are left out of every sum,
					// including the product count.
					tempPaidBon = getPaidOrdersByBonNumber(tempSoldProduct
							.getBonNumber());

					if (tempPaidBon != null) {
						// Gross line value is the discounted unit price times the count, for
						// example 2.50 times 2 gives 5.00.
						bonPosFullPreis = (tempSoldProduct
								.getProductPriceWithDiscount() * tempSoldProduct
								.getProductCount());

						// Counts units, not item lines: an item with count 3 adds 3.
						totalSoldProductsCount += tempSoldProduct
								.getProductCount();

						// The map key is the tax rate turned into a string. It must render exactly
						// like the BonTaxProducts.getTax() key from setBonTaxProductsList. If no
						// entry exists for this rate, the item adds to every sum but the per-rate
						// ones.
						BonTaxProducts bonTaxProducts = taxProducts
								.get("" + tempSoldProduct.getProductTax());

						// Preis ist Brutto: Steuer = Brutto / (100 + Steuersatz) * Steuersatz

						// Steuer im prozent
						bonPosTax = tempSoldProduct.getProductTax();

						// Steuer in geldwerte
						bonPosTaxPreisExakt = bonPosFullPreis
								/ (bonPosTax + 100.0f) * bonPosTax;

						// With gross 5.00 and rate 19, the exact tax is 5.00 / 119 * 19, about
						// 0.7983. That exact value, not the rounded one, is also subtracted for
						// the net, giving about 4.2017, so rounded tax plus net need not equal the
						// rounded gross.
						bonPosTaxPreis = ParserUtils.roundFloat(
								bonPosTaxPreisExakt, 3);

						// Preis ohne Steuer
						bonPosPreisOhneSteuer = ParserUtils.roundFloat(
								bonPosFullPreis - bonPosTaxPreisExakt, 3);

						// Only the per-rate bucket gets the rounded gross; totalPrice and the
						// payment and storno totals below add the unrounded bonPosFullPreis.
						bonPosFullPreisGerundet = ParserUtils.roundFloat(
								bonPosFullPreis, 3);

						if (bonTaxProducts != null) {
							// Gesamtpreis inkl. Steuer
							bonTaxProducts.setTotalBrutto(bonTaxProducts
									.getTotalBrutto() + bonPosFullPreisGerundet);

							// absolute mehrwertsteuer
							bonTaxProducts
									.setTotalAbsoluteTax(bonTaxProducts
											.getTotalAbsoluteTax()
											+ bonPosTaxPreis);

							// Gesamtpreis ohne Steuer
							bonTaxProducts.setTotalNetto(bonTaxProducts
									.getTotalNetto()
									+ bonPosPreisOhneSteuer);
						}

						// Gesamtpreis inkl. Steuer
						totalPrice = totalPrice + bonPosFullPreis;

						// Gesamtpreis ohne Steuer
						totalPriceWithoutTax = totalPriceWithoutTax
								+ bonPosPreisOhneSteuer;

						// Gesamtpreis absolute mehrwertsteuer der Bons
						totalTax = totalTax + bonPosTaxPreis;

						// The constant is the receiver, so a null payment mode does not throw; a
						// mode equal to neither constant leaves the item out of both the cash and
						// the card totals.
						if (PaidOrders.PAYMENT_MODE_CASCH.equals(
								tempPaidBon.getPaymentMode())) {
							totalPriceCashPayment += bonPosFullPreis;
							totalTaxCashPayment += bonPosTaxPreis;
						}

						if (PaidOrders.PAYMENT_MODE_EC_CARD.equals(
								tempPaidBon.getPaymentMode())) {
							totalPriceECPayment += bonPosFullPreis;
							totalTaxECPayment += bonPosTaxPreis;
						}

						// Cancelled items are still added to totalPrice, totalTax and the payment
						// totals above; these fields count them once more on their own.
						if (tempSoldProduct.isStorno()) {
							totalPriceStorno += bonPosFullPreis;
							totalTaxPriceStorno += bonPosTaxPreis;
							totalStornoProductsCount += tempSoldProduct
									.getProductCount();
						}

					}

				}
			} catch (Exception e) {
			}

		}

		// Sums start from whatever the fields held before the call, so values set by the setters
		// or by an earlier call are added to, not replaced. The input and output amounts count by
		// absolute value, whatever their sign: start 100, cash sales 50, input -20 and output 30
		// give 100 + 50 + 20 - 30 = 140.
		cashInCashBox = startCashInCashBox + totalPriceCashPayment
				+ Math.abs(totalInputMoney) - Math.abs(totalOutputMoney);
	}

	public Vector<SoldProduct> getSoldProductsList() {
		return bonItems;
	}

	/**
	 * Stores the caller's Vector itself, so later changes to it are seen by calculate.
	 */
	public void setSoldProductsList(Vector<SoldProduct> bonItems) {
		this.bonItems = bonItems;
	}

	public Vector<PaidOrders> getPaidOrdersList() {
		return bons;
	}

	public void setPaidOrdersList(Vector<PaidOrders> bons) {
		this.bons = bons;
	}

	/**
	 * Linear search returning the first order whose number equals orderNumber; later duplicates
	 * are never reached, and a null list or no match gives null.
	 */
	public PaidOrders getPaidOrdersByBonNumber(String orderNumber) {
		PaidOrders bonToReturn;

		if (bons == null) {
			return null;
		}

		for (int i = 0; i < bons.size(); i++) {
			bonToReturn = bons.get(i);

			if (bonToReturn != null) {
				// compare string
				if (bonToReturn.getBonNumber().equals(orderNumber)) {
					return bonToReturn;
				}
			}

		}

		return null;
	}

	/**
	 * Returns the same map object as getTaxProducts.
	 */
	public HashMap<String, BonTaxProducts> getBonTaxProductsList() {
		return taxProducts;
	}

	/**
	 * Adds into the existing map without clearing it. Null entries are skipped, and a later bucket
	 * with the same rate key replaces an earlier one.
	 */
	public void setBonTaxProductsList(Vector<BonTaxProducts> taxProductsToSet) {
		BonTaxProducts tempBonTaxProducts;

		for (int i = 0; i < taxProductsToSet.size(); i++) {

			tempBonTaxProducts = taxProductsToSet.get(i);

			if (tempBonTaxProducts != null) {
				taxProducts.put("" + tempBonTaxProducts.getTax(),
						tempBonTaxProducts);
			}

		}
	}

	public float getTotalPrice() {
		return totalPrice;
	}

	public HashMap<String, BonTaxProducts> getTaxProducts() {
		return taxProducts;
	}

	/**
	 * Replaces the whole map, so buckets added earlier through setBonTaxProductsList are dropped.
	 */
	public void setTaxProducts(HashMap<String, BonTaxProducts> taxProducts) {
		this.taxProducts = taxProducts;
	}

	public float getTotalPriceWithoutTax() {
		return totalPriceWithoutTax;
	}

	public void setTotalPriceWithoutTax(float totalPriceWithoutTax) {
		this.totalPriceWithoutTax = totalPriceWithoutTax;
	}

	public float getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(float totalTax) {
		this.totalTax = totalTax;
	}

	public float getTotalPriceCashPayment() {
		return totalPriceCashPayment;
	}

	public void setTotalPriceCashPayment(float totalPriceCashPayment) {
		this.totalPriceCashPayment = totalPriceCashPayment;
	}

	public float getTotalTaxCashPayment() {
		return totalTaxCashPayment;
	}

	public void setTotalTaxCashPayment(float totalTaxCashPayment) {
		this.totalTaxCashPayment = totalTaxCashPayment;
	}

	public float getTotalPriceECPayment() {
		return totalPriceECPayment;
	}

	public void setTotalPriceECPayment(float totalPriceECPayment) {
		this.totalPriceECPayment = totalPriceECPayment;
	}

	public float getTotalTaxECPayment() {
		return totalTaxECPayment;
	}

	public void setTotalTaxECPayment(float totalTaxECPayment) {
		this.totalTaxECPayment = totalTaxECPayment;
	}

	public float getTotalPriceStorno() {
		return totalPriceStorno;
	}

	public void setTotalPriceStorno(float totalPriceStorno) {
		this.totalPriceStorno = totalPriceStorno;
	}

	public float getTotalTaxPriceStorno() {
		return totalTaxPriceStorno;
	}

	public void setTotalTaxPriceStorno(float totalTaxPriceStorno) {
		this.totalTaxPriceStorno = totalTaxPriceStorno;
	}

	public int getTotalStornoProductsCount() {
		return totalStornoProductsCount;
	}

	public void setTotalStornoProductsCount(int totalStornoProductsCount) {
		this.totalStornoProductsCount = totalStornoProductsCount;
	}

	public int getTotalInvoicesCount() {
		return totalInvoicesCount;
	}

	public void setTotalInvoicesCount(int totalInvoicesCount) {
		this.totalInvoicesCount = totalInvoicesCount;
	}

	public int getTotalSoldProductsCount() {
		return totalSoldProductsCount;
	}

	public void setTotalSoldProductsCount(int totalSoldProductsCount) {
		this.totalSoldProductsCount = totalSoldProductsCount;
	}

	public float getTotalInputMoney() {
		return totalInputMoney;
	}

	public void setTotalInputMoney(float totalInputMoney) {
		this.totalInputMoney = totalInputMoney;
	}

	public int getTotalInputMoneyCount() {
		return totalInputMoneyCount;
	}

	public void setTotalInputMoneyCount(int totalInputMoneyCount) {
		this.totalInputMoneyCount = totalInputMoneyCount;
	}

	public float getTotalOutputMoney() {
		return totalOutputMoney;
	}

	public void setTotalOutputMoney(float totalOutputMoney) {
		this.totalOutputMoney = totalOutputMoney;
	}

	public int getTotalOutputMoneyCount() {
		return totalOutputMoneyCount;
	}

	public void setTotalOutputMoneyCount(int totalOutputMoneyCount) {
		this.totalOutputMoneyCount = totalOutputMoneyCount;
	}

	public float getStartCashInCashBox() {
		return startCashInCashBox;
	}

	public void setStartCashInCashBox(float startCashInCashBox) {
		this.startCashInCashBox = startCashInCashBox;
	}

	public float getCashInCashBox() {
		return cashInCashBox;
	}

	public void setCashInCashBox(float cashInCashBox) {
		this.cashInCashBox = cashInCashBox;
	}

	/* --------------- */
	public Date getStartDate() {
		return new Date(startDate);
	}

	public void setStartDate(Date date) {
		this.startDate = date.getTime();
	}

	public Date getEndDate() {
		return new Date(endDate);
	}

	public void setEndDate(Date date) {
		this.endDate = date.getTime();
	}

	public User getUser() {
		return user;
	}

	/**
	 * Keeps userID and userName in step with the User object; a null user resets them to 0 and an
	 * empty name.
	 */
	public void setUser(User user) {
		this.user = user;
		if (user == null) {
			this.userID = 0;
			this.userName = "";
		} else {
			this.userID = user.getId();
			this.userName = user.getName();
		}
	}

	/* --------------- */
	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getReportNumber() {
		return reportNumber;
	}

	/**
	 * Sets reportNumber despite the parameter's name.
	 */
	public void setReportNumber(int bonNumber) {
		this.reportNumber = bonNumber;
	}

	/**
	 * Raw epoch-millisecond overloads of the Date setters; they write the same fields.
	 */
	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getTotalCategoriesStatictic() {
		return totalCategoriesStatictic;
	}

	public void setTotalCategoriesStatictic(String totalCategoriesStatictic) {
		this.totalCategoriesStatictic = totalCategoriesStatictic;
	}

	public int getUserID() {
		return userID;
	}

	/**
	 * Changes only the id column; the stored User object stays as it was.
	 */
	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		return "ZPartPayment [user=" + user + ", userID=" + userID
				+ ", userName=" + userName + ", Id=" + Id + ", reportNumber="
				+ reportNumber + ", startDate=" + startDate + ", endDate="
				+ endDate + ", totalPrice=" + totalPrice
				+ ", totalPriceWithoutTax=" + totalPriceWithoutTax
				+ ", totalTax=" + totalTax + ", totalPriceCashPayment="
				+ totalPriceCashPayment + ", totalTaxCashPayment="
				+ totalTaxCashPayment + ", totalPriceECPayment="
				+ totalPriceECPayment + ", totalTaxECPayment="
				+ totalTaxECPayment + ", totalPriceStorno=" + totalPriceStorno
				+ ", totalTaxPriceStorno=" + totalTaxPriceStorno
				+ ", totalStornoProductsCount=" + totalStornoProductsCount
				+ ", totalInvoicesCount=" + totalInvoicesCount
				+ ", totalSoldProductsCount=" + totalSoldProductsCount
				+ ", totalInputMoney=" + totalInputMoney
				+ ", totalInputMoneyCount=" + totalInputMoneyCount
				+ ", totalOutputMoney=" + totalOutputMoney
				+ ", totalOutputMoneyCount=" + totalOutputMoneyCount
				+ ", startCashInCashBox=" + startCashInCashBox
				+ ", totalCategoriesStatictic=" + totalCategoriesStatictic
				+ ", cashInCashBox=" + cashInCashBox + "]";
	}

	@Override
	public String toCSV() {
		// The same separator and column order as getCSVFieldsName, so a field added or moved here
		// must be added or moved there too.
		String CSV_SEPARATER = Constants.CSV_SEPARATER;
		String LINE_END = Constants.LINE_END;

		String csvString = "";

		// Every value, the last one included, is followed by the separator; unlike the header, no
		// line end is appended.
		csvString += Id + CSV_SEPARATER;
		csvString += reportNumber + CSV_SEPARATER;
		csvString += startDate + CSV_SEPARATER;
		csvString += endDate + CSV_SEPARATER;
		csvString += userID + CSV_SEPARATER;
		csvString += userName + CSV_SEPARATER;
		csvString += totalPrice + CSV_SEPARATER;
		csvString += totalPriceWithoutTax + CSV_SEPARATER;
		csvString += totalTax + CSV_SEPARATER;
		csvString += totalPriceCashPayment + CSV_SEPARATER;
		csvString += totalTaxCashPayment + CSV_SEPARATER;
		csvString += totalPriceECPayment + CSV_SEPARATER;
		csvString += totalTaxECPayment + CSV_SEPARATER;
		csvString += totalPriceStorno + CSV_SEPARATER;
		csvString += totalTaxPriceStorno + CSV_SEPARATER;
		csvString += totalStornoProductsCount + CSV_SEPARATER;
		csvString += totalInvoicesCount + CSV_SEPARATER;
		csvString += totalSoldProductsCount + CSV_SEPARATER;
		csvString += totalInputMoney + CSV_SEPARATER;
		csvString += totalInputMoneyCount + CSV_SEPARATER;
		csvString += totalOutputMoney + CSV_SEPARATER;
		csvString += totalOutputMoneyCount + CSV_SEPARATER;
		csvString += startCashInCashBox + CSV_SEPARATER;
		csvString += cashInCashBox + CSV_SEPARATER;
		// Replaces umlauts through StringsUtil, turns commas into dots and deletes each pair of
		// spaces in the categories text before writing it.
		csvString += (StringsUtil.replaceUmlauts(totalCategoriesStatictic)).replace(",", ".").replace("  ", "")
				+ CSV_SEPARATER;

		return csvString;
	}

	public String getCSVFieldsName() {
		String CSV_SEPARATER = Constants.CSV_SEPARATER;
		String LINE_END = Constants.LINE_END;

		String csvString = "";

		csvString += "ID" + CSV_SEPARATER;
		csvString += "ReportNumber" + CSV_SEPARATER;
		csvString += "StartDate" + CSV_SEPARATER;
		csvString += "EndDate" + CSV_SEPARATER;
		csvString += "PersonalID" + CSV_SEPARATER;
		csvString += "PersonalName" + CSV_SEPARATER;
		csvString += "TotalPrice" + CSV_SEPARATER;
		csvString += "TotalPriceWithoutTax" + CSV_SEPARATER;
		csvString += "TotalTax" + CSV_SEPARATER;
		csvString += "TotalPriceCashPayment" + CSV_SEPARATER;
		csvString += "TotalTaxCashPayment" + CSV_SEPARATER;
		csvString += "TotalPriceECPayment" + CSV_SEPARATER;
		csvString += "TotalTaxECPayment" + CSV_SEPARATER;
		csvString += "TotalPriceStorno" + CSV_SEPARATER;
		csvString += "TotalTaxPriceStorno" + CSV_SEPARATER;
		csvString += "TotalStornoProductsCount" + CSV_SEPARATER;
		csvString += "TotalInvoicesCount" + CSV_SEPARATER;
		csvString += "TotalSoldProductsCount" + CSV_SEPARATER;
		csvString += "TotalInputMoney" + CSV_SEPARATER;
		csvString += "TotalInputMoneyCount" + CSV_SEPARATER;
		csvString += "TotalOutputMoney" + CSV_SEPARATER;
		csvString += "TotalOutputMoneyCount" + CSV_SEPARATER;
		csvString += "StartCashInCashBox" + CSV_SEPARATER;
		csvString += "CashInCashBox" + CSV_SEPARATER;
		csvString += "TotalCategoriesStatictic" + CSV_SEPARATER;
		// Only the header row ends with LINE_END; rows from toCSV do not.
		csvString += LINE_END;

		return csvString;
	}

}
