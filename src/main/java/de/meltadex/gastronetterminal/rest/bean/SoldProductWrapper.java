/*
 * Carries one receipt line in public fields, with setters for every field but getters for only
 * some of them. orderIdName, additionsPrice, serverReadSuccessful, isProcessed and processedTime
 * can be written but are read only through the public field. Strings default to the empty string
 * and numbers and flags to zero or false. A freshly built line therefore has empty texts, a count
 * and price of 0 and a date of 0.
 */
package de.meltadex.gastronetterminal.rest.bean;

/**
 * One sold product line of a receipt. Posted inside ReceiptWrapper.OrderProducts and read back
 * inside LastPaidOrderWrapper.receiptItems. date is in milliseconds.
 */
public class SoldProductWrapper {

	public int id;
	public String paymentOrderNumber = "";
	public String orderIdName = "";
	public String receiptNumber = "";
	public int userId;
	public String userName = "";
	public int productId;
	public String plu = "";
	public String name = "";
	/**
	 * No line total is stored, so any sum for the line has to be derived from count, price and the
	 * discount fields.
	 */
	public int count;
	public float price;
	public float discount;
	public int taxId;
	public float tax;
	public boolean staticTax;
	public long date;
	public int categoryId;
	public String categoryName = "";
	public int mode;
	public float customerDiscount;
	public String additions = "";
	/**
	 * additionsPrice has a setter but no getter in this class; code reading a line back sees it
	 * only through this public field.
	 */
	public float additionsPrice;
	public String supplementName = "";
	public String deviceId = "";
	/**
	 * serverReadSuccessful, isProcessed and processedTime are set-only. isProcessed is an int
	 * rather than a boolean, so it can hold values other than 0 and 1.
	 */
	public boolean serverReadSuccessful;
	public int isProcessed;
	/**
	 * A long like date, left at 0 until setProcessedTime is called.
	 */
	public long processedTime;

	public SoldProductWrapper() {
		super();
	}

	/**
	 * None of the setters check their input. A null string or a negative number is stored as given
	 * and replaces the non-null default.
	 */
	public int getId() { return id; }
	public void setId(int id) { this.id = id; }

	public String getPaymentOrderNumber() { return paymentOrderNumber; }
	public void setPaymentOrderNumber(String paymentOrderNumber) { this.paymentOrderNumber = paymentOrderNumber; }

	/**
	 * orderIdName is write-only through methods; readers have to use the public field.
	 */
	public void setOrderIdName(String orderIdName) { this.orderIdName = orderIdName; }

	public String getReceiptNumber() { return receiptNumber; }
	public void setReceiptNumber(String receiptNumber) { this.receiptNumber = receiptNumber; }

	public int getUserId() { return userId; }
	public void setUserId(int userId) { this.userId = userId; }

	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }

	public int getProductId() { return productId; }
	public void setProductId(int productId) { this.productId = productId; }

	public String getPlu() { return plu; }
	public void setPlu(String plu) { this.plu = plu; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }

	public float getPrice() { return price; }
	public void setPrice(float price) { this.price = price; }

	public float getDiscount() { return discount; }
	public void setDiscount(float discount) { this.discount = discount; }

	public int getTaxId() { return taxId; }
	public void setTaxId(int taxId) { this.taxId = taxId; }

	public float getTax() { return tax; }
	public void setTax(float tax) { this.tax = tax; }

	public boolean isStaticTax() { return staticTax; }
	public void setStaticTax(boolean staticTax) { this.staticTax = staticTax; }

	public long getDate() { return date; }
	public void setDate(long date) { this.date = date; }

	public int getCategoryId() { return categoryId; }
	public void setCategoryId(int categoryId) { this.categoryId = categoryId; }

	public String getCategoryName() { return categoryName; }
	public void setCategoryName(String categoryName) { this.categoryName = categoryName; }

	public int getMode() { return mode; }
	public void setMode(int mode) { this.mode = mode; }

	public float getCustomerDiscount() { return customerDiscount; }
	public void setCustomerDiscount(float customerDiscount) { this.customerDiscount = customerDiscount; }

	public String getAdditions() { return additions; }
	public void setAdditions(String additions) { this.additions = additions; }

	public void setAdditionsPrice(float additionsPrice) { this.additionsPrice = additionsPrice; }

	public String getSupplementName() { return supplementName; }
	public void setSupplementName(String supplementName) { this.supplementName = supplementName; }

	public String getDeviceId() { return deviceId; }
	public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

	public void setServerReadSuccessful(boolean serverReadSuccessful) { this.serverReadSuccessful = serverReadSuccessful; }

	public void setIsProcessed(int isProcessed) { this.isProcessed = isProcessed; }

	public void setProcessedTime(long processedTime) { this.processedTime = processedTime; }

}
