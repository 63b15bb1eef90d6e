/*
 * Holds one order line as plain fields with accessors: product, price, tax, table, user, bon and
 * print state. The constructor calls init, which resets every field and stamps date and lastUpdate
 * with the current time from DateUtils. Both times are kept as epoch-millisecond longs and wrapped
 * in a fresh Date on each read. toString and toCSV flatten the fields for logging and export.
 * equals(CompositeOrderItem) decides whether two lines hold the same product,
 * cloneCompositeOrderItem makes independent copies, and compareTo sorts lines by gang.
 */
package de.meltadex.gastronetterminal.bean;

import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.interfaces.ToCSV;
import de.meltadex.gastronetterminal.util.DateUtils;

import java.io.Serializable;
import java.util.Date;

public class CompositeOrderItem implements Serializable, ToCSV, Cloneable,
		Comparable {

	/**
	 * Fixed version id; changing it makes instances serialized under the old id fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 6L;
	
	private static final String LOG_TAG = "CompositeOrderItem";


	/**
	 * Values for status; every new item starts as STATUS_NORMAL.
	 */
	public static final int STATUS_NORMAL = 1;

	public static final int STATUS_BON = 2;

	public static final int STATUS_DELETE = 3;

	/**
	 * Values for isProcessed; every new item starts as IS_NOT_PROCESSED.
	 */
	public static final int IS_NOT_PROCESSED = 0;

	public static final int IS_PROCESSED = 1;

	private int id = 0;

	private String itemIdName = "";

	private int tableId = 0;

	/**
	 * Has no initializer, so it is null until init runs; the constructor calls init, which sets it
	 * to "".
	 */
	private String tableName;

	private int userId = 0;

	private String userName = "";

	private int productId = 0;

	private String productPLU = "";

	private String productName = "";

	private String productKitchenName = "";

	private int productCount = 0;
	
	private int productCategorieId = 0;
	
	private float productPrice = 0;

	private float productDiscount = 0;

	private float productTax = 0;

	/**
	 * Epoch milliseconds; init sets it to the creation time, and it is read and written through
	 * Date objects.
	 */
	private long date = 0;

	// bon number at the time by creating item
	private String bonNumber = "";

	private int mode = 0;

	private int keyId = 0;

	// true, when user select discount
	private boolean discount = false;

	// true, when user select happyhour
	private boolean happyHour = false;

	// true, when item are in storno mode
	private boolean storno = false;

	private boolean saldo = false;

	// 0 - product normal
	private int orderMode = 0;

	// 0 - not printed, 1-printed
	private int orderPrint = 0;

	private String customerNumber = "";

	private int orderTalonPrint = 0;

	private float customerDiscount = 0;

	private String productAdditions = "";

	private String productSupplementName = "";

	private String comment = "";

	private int place = 0;

	private int gang = 0;

	private int status = STATUS_NORMAL;

	/**
	 * Set here and again in init, so date and lastUpdate can differ by the few milliseconds
	 * between the two clock reads.
	 */
	private long lastUpdate = DateUtils.getNowTimeStamp();

	private boolean serverReadSuccesfull = false;

	private int isProcessed = IS_NOT_PROCESSED;
	

	public CompositeOrderItem() {
		super();
		this.init();
	}
	

	/**
	 * Puts every field back to its default, so a fresh item has empty strings, zero ids and
	 * counts, and current timestamps rather than nulls.
	 */
	private void init() {

		this.id = 0;

		this.itemIdName = "";

		this.tableId = 0;

		this.tableName = "";

		this.userId = 0;

		this.userName = "";

		this.productId = 0;

		this.productPLU = "";

		this.productName = "";

		this.productKitchenName = "";

		this.productCount = 0;

		this.productCount = 0;

		this.productPrice = 0;

		this.productDiscount = 0;

		this.productTax = 0;

		// Stamps the creation time, so an item that never gets setDate still carries a usable
		// date.
		this.date = DateUtils.getNowTimeStamp();

		// bon number at the time by creating item
		this.bonNumber = "";

		this.productCategorieId = 0;

		// true, when user select discount
		this.discount = false;

		// true, when user select happyhour
		this.happyHour = false;

		this.mode = 0;

		this.keyId = 0;

		// true, when item are in storno mode
		this.storno = false;

		this.saldo = false;

		// 0 - product normal
		this.orderMode = 0;

		// 0 - not printed, 1-printed
		this.orderPrint = 0;

		this.customerNumber = "";

		this.orderTalonPrint = 0;

		this.customerDiscount = 0;

		this.productAdditions = "";

		this.productSupplementName = "";

		this.comment = "";

		this.place = 0;

		this.gang = 0;

		this.status = STATUS_NORMAL;

		this.lastUpdate = DateUtils.getNowTimeStamp();

		this.serverReadSuccesfull = false;

		this.isProcessed = IS_NOT_PROCESSED;

	}
	

	public int getId() {
		return id;
	}
	

	public void setId(int id) {
		this.id = id;
	}



	public String getItemIdName() {
		return itemIdName;
	}
	

	public void setItemIdName(String itemIdName) {
		this.itemIdName = itemIdName;
	}
	

	public int getTableId() {
		return tableId;
	}
	

	public void setTableId(int tableId) {
		this.tableId = tableId;
	}

	
	public String getTableName() {
		return tableName;
	}
	

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	

	public int getUserId() {
		return userId;
	}
	

	public void setUserId(int userId) {
		this.userId = userId;
	}
	

	public String getUserName() {
		return userName;
	}
	

	public void setUserName(String userName) {
		this.userName = userName;
	}
	

	public int getProductId() {
		return productId;
	}

	
	public void setProductId(int productId) {
		this.productId = productId;
	}
	

	public String getProductPLU() {
		return productPLU;
	}

	
	public void setProductPLU(String productPLU) {
		this.productPLU = productPLU;
	}
	

	public String getProductName() {
		return productName;
	}


	public String getProductKitchenName() {
		return productKitchenName;
	}
	

	public void setProductKitchenName(String productKitchenName) {
		this.productKitchenName = productKitchenName;
	}
	

	public void setProductName(String productName) {
		this.productName = productName;
	}
	

	
	public int getProductCount() {
		return productCount;
	}
	

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}
	

	public float getProductPrice() {
		return productPrice;
	}
	

	public void setProductPrice(float productPrice) {
		this.productPrice = productPrice;
	}
	

	public float getProductDiscount() {
		return productDiscount;
	}
	

	public void setProductDiscount(float productDiscount) {
		this.productDiscount = productDiscount;
	}
	

	public float getProductTax() {
		return productTax;
	}
	

	public void setProductTax(float productTax) {
		this.productTax = productTax;
	}
	

	public Date getDate() {
		// Builds a new Date on each call, so changing the returned object does not change the
		// stored time.
		return new Date(this.date);
	}
	

	public void setDate(Date date) {
		// Stores only the milliseconds; a null argument throws NullPointerException from
		// date.getTime().
		this.date = date.getTime();
	}
	

	public String getBonNumber() {
		return bonNumber;
	}
	

	public void setBonNumber(String bonNumber) {
		this.bonNumber = bonNumber;
	}
	

	public int getProductCategorieId() {
		return productCategorieId;
	}

	
	public void setProductCategorieId(int productCategorieId) {
		this.productCategorieId = productCategorieId;
	}
	
	
	public boolean isDiscount() {
		return discount;
	}
	
	
	public void setDiscount(boolean discount) {
		this.discount = discount;
	}
	

	public boolean isHappyHour() {
		return happyHour;
	}
	

	public void setHappyHour(boolean happyHour) {
		this.happyHour = happyHour;
	}
	

	public int getMode() {
		return mode;
	}
	

	public void setMode(int mode) {
		this.mode = mode;
	}

	
	public int getKeyId() {
		return keyId;
	}
	
	
	public void setKeyId(int keyId) {
		this.keyId = keyId;
	}
	
	
	public boolean isStorno() {
		return storno;
	}
	

	public void setStorno(boolean storno) {
		this.storno = storno;
	}

	/********************************
	 * SALDO (OFFEN)
	 *******************************/

	public boolean isSaldo() {
		return saldo;
	}
	

	public void setSaldo(boolean saldo) {
		this.saldo = saldo;
	}

	/********************************
	 * ORDER MODE
	 *******************************/

	public int getOrderMode() {
		return orderMode;
	}
	

	public void setOrderMode(int orderMode) {
		this.orderMode = orderMode;
	}
	

	/********************************
	 * ORDER PRINT
	 *******************************/

	public int getOrderPrint() {
		return orderPrint;
	}
	

	public void setOrderPrint(int orderPrint) {
		this.orderPrint = orderPrint;
	}

	/********************************
	 * CUSTOMER
	 *******************************/

	public String getCustomerNumber() {
		return customerNumber;
	}
	

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}
	

	public int getOrderTalonPrint() {
		return orderTalonPrint;
	}
	

	public void setOrderTalonPrint(int orderTalonPrint) {
		this.orderTalonPrint = orderTalonPrint;
	}
	

	public float getCustomerDiscount() {
		return customerDiscount;
	}
	

	public void setCustomerDiscount(float customerDiscount) {
		this.customerDiscount = customerDiscount;
	}

	/********************************
	 * ORDER ITEM ADDITIONS
	 *******************************/

	public String getProductAdditions() {
		return productAdditions;
	}

	
	public void setProductAdditions(String productAdditions) {
		this.productAdditions = productAdditions;
	}

	/********************************
	 * PRODUCT SUPPLEMENT
	 *******************************/
	public String getProductSupplementName() {
		return productSupplementName;
	}

	
	public void setProductSupplementName(String productSupplementName) {
		this.productSupplementName = productSupplementName;
	}

	/********************************
	 * COMMENT
	 *******************************/
	public String getComment() {
		return comment;
	}

	
	public void setComment(String comment) {
		this.comment = comment;
	}

	/********************************
	 * PLACE
	 *******************************/
	public int getPlace() {
		return place;
	}
	

	public void setPlace(int place) {
		this.place = place;
	}
	

	/********************************
	 * GANG
	 *******************************/
	public int getGang() {
		return gang;
	}

	
	public void setGang(int gang) {
		this.gang = gang;
	}
	

	/********************************
	 * STATUS
	 *******************************/
	public int getStatus() {
		return status;
	}
	

	public void setStatus(int status) {
		this.status = status;
	}
	

	/********************************
	 * last update
	 *******************************/
	public Date getLastUpdate() {
		// Returns a new Date each call, like getDate.
		return new Date(this.lastUpdate);
	}

	
	public void setLastUpdate(Date lastUpdate) {
		// A null argument throws NullPointerException; only the milliseconds are kept.
		this.lastUpdate = lastUpdate.getTime();
	}
	

	public boolean isServerReadSuccesfull() {
		return serverReadSuccesfull;
	}

	
	public void setServerReadSuccesfull(boolean serverReadSuccesfull) {
		this.serverReadSuccesfull = serverReadSuccesfull;
	}
	

	public int getIsProcessed() {
		return isProcessed;
	}

	
	public void setIsProcessed(int isProcessed) {
		this.isProcessed = isProcessed;
	}


	/********************************
	 * equal
	 *******************************/
	public boolean equals(CompositeOrderItem compositeOrderItem) {

		// Overloads rather than overrides Object.equals, so it runs only when the argument's
		// static type is CompositeOrderItem. A null argument gives false.
		if (compositeOrderItem == null) {			
			return false;
		}

		// Only the argument's PLU is checked. When it equals Constants.OTHER_PRODUCTS_PLU_VALUE,
		// the result is false even against an identical item, so such lines never match. A null
		// PLU in the argument throws NullPointerException.
		if (compositeOrderItem.getProductPLU().equals(
				Constants.OTHER_PRODUCTS_PLU_VALUE)) {
			return false;
		}

		// Count, table, user, id, status and print state are not compared. Two lines for the same
		// product with counts 1 and 3 still match.
		if (compositeOrderItem.getProductId() != this.productId) {
			return false;
		}

		// Exact float comparison: 2.5f equals 2.5f, but prices reached by different arithmetic may
		// differ in the last bit and not match.
		if (compositeOrderItem.getProductPrice() != this.productPrice) {
			return false;
		}

		// The remaining checks call equals on the argument's strings, so any of them being null
		// throws NullPointerException.
		if (!compositeOrderItem.getProductName().equals(this.productName)) {
			return false;
		}

		if (!compositeOrderItem.getProductSupplementName().equals(
				this.productSupplementName)) {
			return false;
		}

		if (!compositeOrderItem.getProductAdditions().equals(
				this.productAdditions)) {
			return false;
		}

		if (!compositeOrderItem.getComment().equals(this.comment)) {
			return false;
		}

		// Id, price, name, supplement, additions and comment all agree.
		return true;

	}
	

	@Override
	public String toString() {
		// Leaves out tableName, productKitchenName and comment. date and lastUpdate appear as raw
		// epoch milliseconds.
		return "CompositeOrderItem [id=" + id + ", itemIdName=" + itemIdName
				+ ", tableId=" + tableId + ", userId=" + userId
				+ ", userName=" + userName + ", productId=" + productId
				+ ", productPLU=" + productPLU + ", productName=" + productName
				+ ", productCount=" + productCount + ", productPrice="
				+ productPrice + ", productDiscount=" + productDiscount
				+ ", productTax=" + productTax + ", date=" + date
				+ ", bonNumber=" + bonNumber + ", productCategorieId="
				+ productCategorieId + ", discount=" + discount
				+ ", happyHour=" + happyHour + ", mode=" + mode + ", keyId="
				+ keyId + ", storno=" + storno + ", saldo=" + saldo
				+ ", orderMode=" + orderMode + ", orderPrint=" + orderPrint
				+ ", customerNumber=" + customerNumber + ", orderTalonPrint="
				+ orderTalonPrint + ", customerDiscount=" + customerDiscount
				+ ", productAdditions=" + productAdditions
				+ ", productSupplementName=" + productSupplementName
				+ ", place=" + place + ", gang=" + gang + ", status=" + status
				+ ", lastUpdate=" + lastUpdate + ", serverReadSuccesfull="
				+ serverReadSuccesfull + ", isProcessed=" + isProcessed + "]";
	}
	
	
	@Override
	public String toCSV() {
		
		// Both strings come from Constants, so this method fixes only the column order, not the
		// delimiter or the line ending.
		String separator = Constants.CSV_SEPARATER;
		String lineSeparator = Constants.LINE_END;
				
		// Writes 35 columns in this exact order and leaves out productKitchenName and comment.
		// Adding a field anywhere but the end shifts every later column. Text values are written
		// as they are, so a separator inside productName adds a column for a reader that splits on
		// it. Floats print like 2.5 and booleans as true or false.
		return id + separator + itemIdName + separator + tableId + separator + tableName + separator + 
			   userId + separator + userName + separator + productId + separator + productPLU + separator +
			   productName + separator + productCount + separator + productPrice + separator + productDiscount +
			   separator + productTax + separator + date + separator + bonNumber + separator + 
			   productCategorieId + separator + discount + separator + happyHour + separator + 
			   mode + separator + keyId + separator + storno + separator + saldo + separator +
			   orderMode + separator + orderPrint + separator + customerNumber + separator +
			   orderTalonPrint + separator + customerDiscount + separator + productAdditions + separator +
			   productSupplementName + separator + place + separator + gang + separator +
			   status + separator + lastUpdate + separator + serverReadSuccesfull + separator +
			   isProcessed + lineSeparator;
		
	}

	
	public CompositeOrderItem cloneCompositeOrderItem() {
		
		// Returns null instead of throwing when clone fails, so callers must check the result.
		CompositeOrderItem copyCompositeOrderItem = null;
		
		try {
			// Every field is a primitive or an immutable String, so this shallow copy shares no
			// mutable state with the original.
			copyCompositeOrderItem = (CompositeOrderItem)this.clone();
		} catch (Exception ex) {
			copyCompositeOrderItem = null;
		}
		
		return copyCompositeOrderItem;
		
	}
	
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		// The class implements Cloneable, so Object.clone copies every field. It stays protected,
		// so callers outside the package use cloneCompositeOrderItem.
		return super.clone();
	}


	// orders items by gang
	@Override
	public int compareTo(Object o) {
		
		// The raw Comparable lets any Object in; a non-CompositeOrderItem throws
		// ClassCastException here. Sorting is ascending by gang: with this.gang 1 and the other's
		// gang 3 the result is -1, so this item comes first.
		CompositeOrderItem c0 = (CompositeOrderItem)o;
		
		if (c0!=null) {
			if (c0.getGang()<this.gang) {
				return 1;
			} else if (c0.getGang()>this.gang) {
				return -1;
			} else {
				return 0;
			}
		}
		
		// A null argument is reported as equal (0).
		return 0;
		
	}


}
