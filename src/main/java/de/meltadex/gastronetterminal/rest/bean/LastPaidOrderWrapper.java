/*
 * Holds one paid order's receipt data: identifiers, payment mode text, discounts, customer and
 * personnel fields, a timestamp in two forms, money amounts, status flags, a signature,
 * secure-element values, a transaction data string and a list of SoldProductWrapper items.
 * Instance state is private and is reached only through plain getters and setters that store and
 * return values unchanged. Four static fields hold payment mode strings and order mode numbers
 * shared by every instance. toString renders most of the instance fields for logging.
 */
package de.meltadex.gastronetterminal.rest.bean;

import java.util.List;

public class LastPaidOrderWrapper
{
	/**
	 * Most fields start at an empty string or zero, so a fresh instance returns no null from most
	 * string getters. levelDetailText and receiptItems are the exceptions and start as null.
	 * customerDiscount and the three booleans rely on Java defaults of 0.0 and false.
	 */
	private int   id           = 0;
	private String receiptNumber = "";
	private String paymentOrdersNumber = "";
	private String paymentMode = "";
	private int   productCount = 0;
	private int   levelDetailId = 0;
	private String levelDetailText;
	/**
	 * Discount and customer discount are independent floats. Nothing here combines them with summ
	 * or recomputes one from another.
	 */
	private float discountSum = 0.0f;
	private float customerDiscount;
	private String customerText = "";
	private String customerNumber = "";
	private int   personnelId = 0;
	private String personnelName = "";
	/**
	 * date is a long and stringDate is a separate string. No setter derives one from the other, so
	 * code that changes one must also set the other to keep them consistent.
	 */
	private long  date = 0L;
	private String stringDate = "";
	private float summ = 0.0f;
	private boolean paid;
	/**
	 * The field is named isReversal, but the accessors are isReversal() and setReversal(), so
	 * under JavaBeans naming the property is reversal.
	 */
	private boolean isReversal;
	private String shippingAdress = "";
	private int  orderMode = 0;
	/**
	 * Money amounts are floats and are stored exactly as given. This class does no rounding and no
	 * cross-check between moneyGiven, tippingMoney, returnMoney, inputMoney and outputMoney.
	 */
	private float moneyGiven = 0.0f;
	private float tippingMoney = 0.0f;
	private float returnMoney = 0.0f;
	private float inputMoney = 0.0f;
	private float outputMoney = 0.0f;
	private String comment = "";
	private String deviceId = "";
	private boolean serverReadSuccessful;
	private String receiptsSignature = "";
	
	/**
	 * The secure-element values and transactionData below have accessors, but toString leaves them
	 * out.
	 */
	private int secureElementSequence = 0;
	private int secureElementCounter = 0;
	private String secureElementClient = "";
	private String secureElementSerial = "";
	private long secureElementLogTime = 0L;
	private long secureElementStartTime = 0L;
	private long secureElementEndTime = 0L;
	private String transactionData = "";
	

	

	
	/**
	 * Starts null and is replaced as a whole by setReceitItems. The list reference is stored and
	 * returned as given, so a change made through any holder of that list also shows up in this
	 * object.
	 */
	private List<SoldProductWrapper>receiptItems;


	/**
	 * These statics are not final, so their setters change the value seen by every
	 * LastPaidOrderWrapper in the JVM. They are separate fields from the same-named statics in
	 * PaidOrdersWrapper, so changing one class's value leaves the other's unchanged.
	 */
	public static String PaymentModeCasch = "Cash";
	public static String PaymentModeEcCard = "EC CARD";
	
	/**
	 * Plain int codes with values 1 and 2. Nothing in this class ties orderMode to them, so
	 * orderMode accepts any int.
	 */
	public static int PaymentInHouseMode = 1;
	public static int PaymentOutOfHausMode = 2;

	
	public LastPaidOrderWrapper() 
	{
		super();
	}
	
	/**
	 * These static accessors read and write the shared fields above, not any instance state.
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
	public void setCustomerNumber(String customerNumber) { this.customerNumber = customerNumber; }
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
	/**
	 * Returns the stored int as is. Compare it with PaymentInHouseMode or PaymentOutOfHausMode
	 * only if the caller set it from them.
	 */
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
	
	
	public String getSecureElementClient() {
		return secureElementClient;
	}
	public void setSecureElementClient(String secureElementClient) {
		this.secureElementClient = secureElementClient;
	}
	
	public int getSecureElementSequence() {
		return secureElementSequence;
	}
	public void setSecureElementSequence(int secureElementSequence) {
		this.secureElementSequence = secureElementSequence;
	}
	public int getSecureElementCounter() {
		return secureElementCounter;
	}
	public void setSecureElementCounter(int secureElementCounter) {
		this.secureElementCounter = secureElementCounter;
	}
	
	public String getSecureElementSerial() {
		return secureElementSerial;
	}
	public void setSecureElementSerial(String secureElementSerial) {
		this.secureElementSerial = secureElementSerial;
	}
	public long getSecureElementLogTime() {
		return secureElementLogTime;
	}
	public void setSecureElementLogTime(long secureElementLogTime) {
		this.secureElementLogTime = secureElementLogTime;
	}
	public long getSecureElementStartTime() {
		return secureElementStartTime;
	}
	public void setSecureElementStartTime(long secureElementStartTime) {
		this.secureElementStartTime = secureElementStartTime;
	}
	public long getSecureElementEndTime() {
		return secureElementEndTime;
	}
	public void setSecureElementEndTime(long secureElementEndTime) {
		this.secureElementEndTime = secureElementEndTime;
	}
	
	public String getTransactionData() {
		return transactionData;
	}
	public void setTransactionData(String transactionData) {
		this.transactionData = transactionData;
	}

	/**
	 * The accessor names spell receitItems, so under JavaBeans naming the list is exposed as the
	 * property receitItems, while the field is receiptItems.
	 */
	public List<SoldProductWrapper> getReceitItems() {
		return receiptItems;
	}
	public void setReceitItems(List<SoldProductWrapper> receiptItems) {
		this.receiptItems = receiptItems;
	}

	/**
	 * Lists the fields from id through receiptsSignature, then the item list under the label
	 * receitItems. Printing the list calls each SoldProductWrapper's toString, and a null list
	 * prints as null. Values are not quoted.
	 */
	@Override
	public String toString() {
		return "LastPaidOrderWrapper [" 
				+ "id=" + id 
				+ ", receiptNumber=" + receiptNumber 
				+ ", paymentOrdersNumber=" + paymentOrdersNumber 
				+ ", paymentMode=" + paymentMode 
				+ ", productCount=" + productCount 
				+ ", levelDetailId=" + levelDetailId 
				+ ", levelDetailText=" + levelDetailText 
				+ ", discountSum=" + discountSum 
				+ ", customerDiscount=" + customerDiscount 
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
				+ ", receitItems=" + receiptItems 
				+ "]";
	}


	


	
	
}
