/*
 * Holds one booked receipt of the terminal: the booking person, table and customer data, amounts,
 * payment mode, cancel flag, cash-in and cash-out bookings and secure-element signing data. A new
 * instance starts from init(), which fills the text fields with empty strings, selects cash and
 * in-house mode and reads the device id. isInputMoney, isOutputMoney and isPaidBon derive the kind
 * of booking from the stored amounts and flags. The same state can be written out as a CSV row, as
 * a JSON string or as a debug string.
 */
package de.meltadex.gastronetterminal.bean;

import com.google.gson.Gson;

import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.interfaces.ToCSV;
import de.meltadex.gastronetterminal.util.DevicesUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable so instances can be written with Java serialization; ToCSV requires the toCSV
 * method further down.
 */
public class PaidOrders implements Serializable, ToCSV {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = 19L;
    /**
     * Default payment mode written by init(); the string is stored as is in paymentMode and
     * appears unchanged in the CSV and JSON output.
     */
    public static String PAYMENT_MODE_CASCH = "Cash";
    public static String PAYMENT_MODE_EC_CARD = "EC CARD";

    /**
     * Values for orderMode; init() picks the in-house value 1, and setOrderMode accepts any int
     * without checking it against these two.
     */
    public static final int PAYMENT_IN_HOUSE_MODE = 1;
    public static final int PAYMENT_OUT_OF_HAUS_MODE = 2;

    private int Id;
    private String paymentOrdersNumber;
    private String bonNumber;
    private int personalId;
    private String personalName;
    /**
     * Booking time in milliseconds since the epoch; it stays 0 after init() until setDate is
     * called with a non-null Date.
     */
    private long date;
    private float summ;
    /**
     * paid and storno both feed isPaidBon: a receipt counts as a paid bon only with paid true and
     * storno false.
     */
    private boolean paid;
    private float givenMoney;
    private String paymentMode;
    private float backMoney;
    private float drinkMoney;
    private boolean storno;
    private int tableId;
    private String tableName;
    private String tableText;
    private int customerID;
    private String customerNumber;
    private float customerDiscount;
    private String customerText;
    private String customerShippingAdress;
    private int orderMode;

    /**
     * Cash-in amount; any value above zero makes isInputMoney true.
     */
    private float inputMoney;
    /**
     * Cash-out amount; only values below zero make isOutputMoney true, so -20.00f counts as a
     * cash-out and 20.00f does not.
     */
    private float outputMoney;

    /**
     * Secure-element timestamps are plain longs stored unchanged by their setters; init() does not
     * touch them, so they start at 0.
     */
    private long secureElementLogTime;
    private long secureElementStartTime;
    private long secureElementEndTime;


    private String comment;

    private String deviceId;

    /**
     * Starts false in init() and changes only through its setter; it is written as the last CSV
     * column.
     */
    private boolean serverReadSuccesfull;


    /**
     * The signature and secure-element text fields are initialised to empty strings at
     * declaration, so they are not null on a new instance; none of them is part of the CSV row.
     */
    private String receiptsSignature = "";

    private String secureElementClient = "";
    private int secureElementSequence;
    private int secureElementCounter;
    private String secureElementSerial = "";

    private String transactionData = "";


    public PaidOrders() {
        init();
    }
    /**
     * Resets the fields to their starting values; customerID and the secure-element fields are not
     * set here and keep their declaration values. deviceId is read from DevicesUtil.getDeviceID()
     * at construction time and stays fixed unless setDeviceId replaces it.
     */
    private void init() {
        Id = 0;
        paymentOrdersNumber = "";
        bonNumber ="";
        personalId = 0;
        personalName = "";
        date = 0;
        summ = 0.00f;
        paid = false;
        givenMoney = 0f;
        paymentMode = PAYMENT_MODE_CASCH;
        backMoney = 0f;
        drinkMoney = 0f;
        storno = false;
        tableId = 0;
        tableName = "";
        tableText = "";
        customerNumber = "";
        customerDiscount = 0f;
        customerText = "";
        customerShippingAdress = "";
        orderMode = PAYMENT_IN_HOUSE_MODE;
        inputMoney = 0.00f;
        outputMoney = 0.00f;
        comment = "";
        deviceId = DevicesUtil.getDeviceID();
        serverReadSuccesfull = false;
        receiptsSignature = "";
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getPaymentOrdersNumber() {
        return paymentOrdersNumber;
    }

    public void setPaymentOrdersNumber(String paymentOrdersNumber) {
        this.paymentOrdersNumber = paymentOrdersNumber;
    }

	public String getBonNumber() {
		return bonNumber;
	}

	public void setBonNumber(String bonNumber) {
		this.bonNumber = bonNumber;
	}

    public int getPersonalId() {
        return personalId;
    }

    public void setPersonalId(int personalId) {
        this.personalId = personalId;
    }

    public String getPersonalName() {
        return personalName;
    }

    public void setPersonalName(String personalName) {
        this.personalName = personalName;
    }

    /**
     * Returns a fresh Date on each call, so changing the returned object does not alter the stored
     * time; while date is still 0 the result is the epoch instant.
     */
    public Date getDate() {
        return new Date(date);
    }

    /**
     * A null argument is ignored and the previous time is kept, so setDate(null) never clears the
     * value.
     */
    public void setDate(Date date) {
        if (date == null) return;
        this.date = date.getTime();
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

    public float getGivenMoney() {
        return givenMoney;
    }

    public void setGivenMoney(float givenMoney) {
        this.givenMoney = givenMoney;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public float getBackMoney() {
        return backMoney;
    }

    public void setBackMoney(float backMoney) {
        this.backMoney = backMoney;
    }

    public float getDrinkMoney() {
        return drinkMoney;
    }

    public void setDrinkMoney(float drinkMoney) {
        this.drinkMoney = drinkMoney;
    }

    public boolean isStorno() {
        return storno;
    }

    public void setStorno(boolean storno) {
        this.storno = storno;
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

    public String getTableText() {
        return tableText;
    }

    public void setTableText(String tableText) {
        this.tableText = tableText;
    }

    public int getCustomerID() {
        return customerID;
    }

    public void setCustomerID(int customerID) {
        this.customerID = customerID;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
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

    public String getCustomerShippingAdress() {
        return customerShippingAdress;
    }

    public void setCustomerShippingAdress(String customerShippingAdress) {
        this.customerShippingAdress = customerShippingAdress;
    }

    public int getOrderMode() {
        return orderMode;
    }

    public void setOrderMode(int orderMode) {
        this.orderMode = orderMode;
    }

    public float getInputMoney() {
        return inputMoney;
    } public boolean isInputMoney() {
            // True only for a positive cash-in amount; 0f and negative values give false.
            if(inputMoney>0f) return true;
            else return false;
    }


    public void setInputMoney(float inputMoney) {
        this.inputMoney = inputMoney;
    }

    public float getOutputMoney() {
        return outputMoney;
    } public boolean isOutputMoney() {
        // The sign rule is the opposite of isInputMoney: a cash-out counts only when outputMoney
        // is below zero, e.g. -15.50f gives true, while 0f and 15.50f give false.
        if(outputMoney<0f) return true;
        else               return false;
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

    /**
     * Liefert true fuer Bons, die bezahlt, nicht storniert und keine
     * Kassenbuchungen (Ein-/Auszahlungen) sind.
     */
    public boolean isPaidBon(){
        // Example: a paid, not cancelled receipt with inputMoney 0 and outputMoney -20 is rejected
        // because isOutputMoney is true; the same receipt with outputMoney 0 is accepted.
        return ( isPaid() && !isStorno() && !isInputMoney() && !isOutputMoney());
    }

    public boolean isServerReadSuccesfull() {
        return serverReadSuccesfull;
    }

    public void setServerReadSuccesfull(boolean serverReadSuccesfull) {
        this.serverReadSuccesfull = serverReadSuccesfull;
    }

    public String getReceiptsSignature() {
        return receiptsSignature;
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

    public void setReceiptsSignature(String receiptsSignature) {
        this.receiptsSignature = receiptsSignature;
    }

    @Override
    public String toString() {
        // Lists most fields for debugging; date is printed as raw milliseconds, and tableName,
        // deviceId and the secure-element fields are left out.
        return "PaidOrders [Id=" + Id + ", paymentOrdersNumber=" + paymentOrdersNumber + ", bonNumber=" + bonNumber
                + ", personalId=" + personalId + ", personalName=" + personalName + ", date=" + date + ", summ="
                + summ + ", paid=" + paid + ", givenMoney=" + givenMoney + ", paymentMode=" + paymentMode
                + ", backMoney=" + backMoney + ", drinkMoney=" + drinkMoney + ", storno=" + storno + ", tableId="
                + tableId + ", tableText=" + tableText + ", customerID=" + customerID + ", customerNumber="
                + customerNumber + ", customerDiscount=" + customerDiscount + ", customerText=" + customerText
                + ", customerShippingAdress=" + customerShippingAdress + ", orderMode=" + orderMode + ", inputMoney="
                + inputMoney + ", outputMoney=" + outputMoney + ", comment=" + comment
                + ", serverReadSuccesfull=" + serverReadSuccesfull + "]";
    }

    @Override
    public String toCSV() {
        // Separator and line end both come from Constants, so every exported row uses the same
        // format.
        String CSV_SEPARATER = Constants.CSV_SEPARATER;
        String LINE_END = Constants.LINE_END;

        // Builds one line of 25 columns in a fixed order that any reader of the export must match.
        // date appears as milliseconds, booleans as true or false and floats in Float.toString
        // form such as 12.5. Text fields are inserted unchanged, and tableName, deviceId and the
        // secure-element data are not included.
        String paidOrdersCSV = Id + CSV_SEPARATER
                + paymentOrdersNumber + CSV_SEPARATER
                + bonNumber + CSV_SEPARATER
                + personalId + CSV_SEPARATER
                + personalName + CSV_SEPARATER
                + date + CSV_SEPARATER
                + summ + CSV_SEPARATER
                + paid + CSV_SEPARATER
                + givenMoney + CSV_SEPARATER
                + paymentMode + CSV_SEPARATER
                + backMoney + CSV_SEPARATER
                + drinkMoney + CSV_SEPARATER
                + storno + CSV_SEPARATER
                + tableId + CSV_SEPARATER
                + tableText + CSV_SEPARATER
                + customerID + CSV_SEPARATER
                + customerNumber + CSV_SEPARATER
                + customerDiscount + CSV_SEPARATER
                + customerText + CSV_SEPARATER
                + customerShippingAdress + CSV_SEPARATER
                + orderMode + CSV_SEPARATER
                + inputMoney + CSV_SEPARATER
                + outputMoney + CSV_SEPARATER
                + comment + CSV_SEPARATER
                + serverReadSuccesfull + LINE_END;

        return paidOrdersCSV;
    }

    /**
     * Serialisierung des aktuellen Bons in einen JSON-String; bei Fehlern leerer String
     */
    public String toJSON() {
        String result = "";
        try {
            Gson gson = new Gson();
            // Gson reads the instance fields by reflection, so every non-static, non-transient
            // field ends up in the JSON, including the secure-element data and date as a long
            // number; the static payment-mode constants do not.
            result = gson.toJson(this);
        } catch (Exception ex) {
        }
        return result;
    }
}
