/*
 * Holds one paid order's summary: identifiers, payment mode text, discounts, customer and
 * personnel fields, a timestamp and its string form, money amounts, status flags, a device id and
 * a receipt signature. Unlike LastPaidOrderWrapper, it has no receipt item list and no
 * secure-element or transaction fields. The constructor sets the string fields to empty. Numbers
 * and flags keep Java defaults. Every accessor stores or returns the value unchanged. Four static
 * fields carry payment mode strings and order mode numbers shared across instances.
 */
package de.meltadex.gastronetterminal.rest.bean;

public class PaidOrdersWrapper 
{
	private int id;
	private String receiptNumber;
	private String paymentOrdersNumber;
	private String paymentMode;
	private int productCount;
	private int levelDetailId;
	/**
	 * levelDetailText is the only string the constructor leaves null, so unlike the other string
	 * getters, getLevelDetailText can return null on a fresh object.
	 */
	private String levelDetailText;
	private float discountSum;
	private float customerDiscount;
	private String customerText;
	private String customerNumber;
	private int personnelId;
	private String personnelName;
	/**
	 * date and stringDate are independent. Setting one does not update the other, so a caller that
	 * changes the timestamp must set both.
	 */
	private long date;
	private String stringDate;
	private float summ;
	private boolean paid;
	/**
	 * The field isReversal, with accessors isReversal() and setReversal(), gives the JavaBeans
	 * property reversal.
	 */
	private boolean isReversal;
	private String shippingAdress;
	private int orderMode;
	/**
	 * Money amounts are floats kept exactly as set. No method here rounds them or checks them
	 * against summ.
	 */
	private float moneyGiven;
	private float tippingMoney;
	private float returnMoney;
	private float inputMoney;
	private float outputMoney;
	private String comment;
	private String deviceId;
    private boolean serverReadSuccessful;
    /**
     * Public, unlike the other instance fields, so it can be read or written directly as well as
     * through its accessors.
     */
    public String receiptsSignature;

    /**
     * Non-final statics, separate from LastPaidOrderWrapper's same-named fields. A setter here
     * changes the value for every PaidOrdersWrapper but not for the other class.
     */
    public static String PaymentModeCasch = "Cash";
    public static String PaymentModeEcCard = "EC CARD";

    /**
     * The codes 1 and 2 are plain ints. Nothing here checks that orderMode holds either of them.
     */
    public static int PaymentInHouseMode = 1;
    public static int PaymentOutOfHausMode = 2;


    /**
     * Assigns an empty string to each String field except levelDetailText, so those getters return
     * empty text rather than null on a new object.
     */
    public PaidOrdersWrapper()
    {
        super();
        this.receiptNumber = "";
        this.paymentOrdersNumber = "";
        this.paymentMode = "";
        this.customerText = "";
        this.customerNumber = "";
        this.personnelName = "";
        this.stringDate = "";
        this.shippingAdress = "";
        this.comment = "";
        this.deviceId = "";
        this.receiptsSignature = "";
    }

	/**
	 * These static accessors act on the shared fields above and touch no instance state.
	 */
	public static String getPaymentModeCasch() {
		return PaymentModeCasch;
	}

	public static void setPaymentModeCasch(String paymentModeCasch) {
		PaymentModeCasch = paymentModeCasch;
	}

	public static String getPaymentModeEcCard() {
		return PaymentModeEcCard;
	}

	public static void setPaymentModeEcCard(String paymentModeEcCard) {
		PaymentModeEcCard = paymentModeEcCard;
	}

	public static int getPaymentInHouseMode() {
		return PaymentInHouseMode;
	}

	public static void setPaymentInHouseMode(int paymentInHouseMode) {
		PaymentInHouseMode = paymentInHouseMode;
	}

	public static int getPaymentOutOfHausMode() {
		return PaymentOutOfHausMode;
	}

	public static void setPaymentOutOfHausMode(int paymentOutOfHausMode) {
		PaymentOutOfHausMode = paymentOutOfHausMode;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getReceiptNumber() {
		return receiptNumber;
	}

	public void setReceiptNumber(String receiptNumber) {
		this.receiptNumber = receiptNumber;
	}

	public String getPaymentOrdersNumber() {
		return paymentOrdersNumber;
	}

	public void setPaymentOrdersNumber(String paymentOrdersNumber) {
		this.paymentOrdersNumber = paymentOrdersNumber;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public int getProductCount() {
		return productCount;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public int getLevelDetailId() {
		return levelDetailId;
	}

	public void setLevelDetailId(int levelDetailId) {
		this.levelDetailId = levelDetailId;
	}

	public String getLevelDetailText() {
		return levelDetailText;
	}

	public void setLevelDetailText(String levelDetailText) {
		this.levelDetailText = levelDetailText;
	}

	public float getDiscountSum() {
		return discountSum;
	}

	public void setDiscountSum(float discountSum) {
		this.discountSum = discountSum;
	}

	public float getCustomerDiscount() {
		return customerDiscount;
	}

	public void setCustomerDiscount(float customerDiscount) {
		this.customerDiscount = customerDiscount;
	}

	public String getCustomerText() {
		return customerText;
	}

	public void setCustomerText(String customerText) {
		this.customerText = customerText;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	public int getPersonnelId() {
		return personnelId;
	}

	public void setPersonnelId(int personnelId) {
		this.personnelId = personnelId;
	}

	public String getPersonnelName() {
		return personnelName;
	}

	public void setPersonnelName(String personnelName) {
		this.personnelName = personnelName;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getStringDate() {
		return stringDate;
	}

	public void setStringDate(String stringDate) {
		this.stringDate = stringDate;
	}

	public float getSumm() {
		return summ;
	}

	public void setSumm(float summ) {
		this.summ = summ;
	}

	public boolean isPaid() {
		return paid;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public boolean isReversal() {
		return isReversal;
	}

	public void setReversal(boolean isReversal) {
		this.isReversal = isReversal;
	}

	public String getShippingAdress() {
		return shippingAdress;
	}

	public void setShippingAdress(String shippingAdress) {
		this.shippingAdress = shippingAdress;
	}

	public int getOrderMode() {
		return orderMode;
	}

	public void setOrderMode(int orderMode) {
		this.orderMode = orderMode;
	}

	public float getMoneyGiven() {
		return moneyGiven;
	}

	public void setMoneyGiven(float moneyGiven) {
		this.moneyGiven = moneyGiven;
	}

	public float getTippingMoney() {
		return tippingMoney;
	}

	public void setTippingMoney(float tippingMoney) {
		this.tippingMoney = tippingMoney;
	}

	public float getReturnMoney() {
		return returnMoney;
	}

	public void setReturnMoney(float returnMoney) {
		this.returnMoney = returnMoney;
	}

	public float getInputMoney() {
		return inputMoney;
	}

	public void setInputMoney(float inputMoney) {
		this.inputMoney = inputMoney;
	}

	public float getOutputMoney() {
		return outputMoney;
	}

	public void setOutputMoney(float outputMoney) {
		this.outputMoney = outputMoney;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public boolean isServerReadSuccessful() {
		return serverReadSuccessful;
	}

	public void setServerReadSuccessful(boolean serverReadSuccessful) {
		this.serverReadSuccessful = serverReadSuccessful;
	}

	public String getReceiptsSignature() {
		return receiptsSignature;
	}

	public void setReceiptsSignature(String receiptsSignature) {
		this.receiptsSignature = receiptsSignature;
	}


	/**
	 * Prints every instance field in declaration order, with values unquoted. customerDiscount
	 * appears under the label cstomerDiscount, so a text search over this output must use that
	 * label.
	 */
	@Override
	public String toString() {
		return "PaidOrdersWrapper ["
				+ "id=" + id 
				+ ", receiptNumber=" + receiptNumber 
				+ ", paymentOrdersNumber=" + paymentOrdersNumber 
				+ ", paymentMode=" + paymentMode 
				+ ", productCount=" + productCount 
				+ ", levelDetailId=" + levelDetailId 
				+ ", levelDetailText=" + levelDetailText 
				+ ", discountSum=" + discountSum 
				+ ", cstomerDiscount=" + customerDiscount 
				+ ", customerText=" + customerText					
				+ ", customerNumber=" + customerNumber 
				+ ", personnelId=" + personnelId 
				+ ", personnelName=" + personnelName 
				+ ", date=" + date 
				+ ", stringDate=" + stringDate 
				+ ", summ=" + summ 
				+ ", paid=" + paid 
				+ ", isReversal=" + isReversal
				+ ", shippingAdress=" + shippingAdress 
				+ ", orderMode=" + orderMode 
				+ ", moneyGiven=" + moneyGiven 
				+ ", tippingMoney=" + tippingMoney 
				+ ", returnMoney=" + returnMoney 
				+ ", inputMoney=" + inputMoney 
				+ ", outputMoney=" + outputMoney 
				+ ", comment=" + comment 
				+ ", deviceId=" + deviceId 
				+ ", serverReadSuccessful=" + serverReadSuccessful 
				+ ", receiptsSignature=" + receiptsSignature
				+ "]";
	}

	
}
