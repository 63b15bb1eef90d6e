/*
 * Records one sold product line: product, price, product and customer discounts, tax, category,
 * user, bon and payment order numbers, mode, storno and processing flags, with the date held as
 * epoch milliseconds. The discounted unit price is derived on demand from the price and whichever
 * discount applies. Matching through equals compares PLU, discounted price and a bon number
 * suffix, and sorting uses only the mode field. toCSV writes most fields in a fixed column order
 * for the ToCSV interface.
 */
package de.meltadex.gastronetterminal.bean;

import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.interfaces.ToCSV;
import de.meltadex.gastronetterminal.util.DevicesUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SoldProduct implements Serializable, ToCSV, Comparable {
    private static final String LOG_TAG = "SoldProduct";

    private static final long serialVersionUID = 26L;
    private int id;
    private String orderIdName;
    private String paymentOrderNumber;
    private String bonNumber;
    private int userId;
    private String userName;
    private int productId;
    private String productPLU;
    private String productName;
    private int productCount;
    private float productPrice;
    private float productDiscount;
    private int productTaxId;
    private float productTax;
    private boolean staticTax;
    /**
     * Epoch milliseconds. It stays 0 until setDate is called, so getDate and getDateString report
     * the epoch start for a fresh object.
     */
    private long date;
    private int productCategorieId;
    private String productCategorieName;
    private String productCategorieTypeName = "";
    private int mode;
    private boolean storno;
    private float customerDiscount;

    private String productSupplementName;
    private String productAdditions;

    private String comment;
    private String deviceId;

    private boolean serverReadSuccesfull;
    private int isProcessed;


    public SoldProduct() {
        this.init();
    }

    /**
     * Gives every string field an empty default so toString and toCSV print no null for them
     * unless a setter later stores one.
     */
    private void init() {
        id = 0;
        orderIdName = "";
        paymentOrderNumber = "";
        bonNumber = "";
        userId = 0;
        userName = "";
        productId = 0;
        productPLU = "";
        productName = "";
        productCount = 0;
        productCount = 0;
        productPrice = 0;
        productDiscount = 0;
        productTaxId = 0;
        productTax = 0;
        staticTax = false;
        date = 0;
        productCategorieId = 0;
        productCategorieName = "";
        productCategorieTypeName = "";
        mode = 0;
        storno = false;

        customerDiscount = 0;
        productSupplementName = "";
        productAdditions = "";
        comment = "";

        // deviceId is read from DevicesUtil.getDeviceID() when the object is built, not when it is
        // exported, and setDeviceId can overwrite it.
        deviceId = DevicesUtil.getDeviceID();
        serverReadSuccesfull = false;
        isProcessed = 0;
    }

    public int getId() {

        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderIdName() {
        return orderIdName;
    }

    public void setOrderIdName(String orderIdName) {
        this.orderIdName = orderIdName;
    }

    public String getPaymentOrderNumber() {
        return paymentOrderNumber;
    }

    public void setPaymentOrderNumber(String paymentOrderNumber) {
        this.paymentOrderNumber = paymentOrderNumber;
    }

    public String getBonNumber() {
        return bonNumber;
    }

    public void setBonNumber(String bonNumber) {
        this.bonNumber = bonNumber;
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

    /**
     * The product's own percentage discount wins; the customer discount is used only when the
     * product discount is exactly 0, and the two are never combined. Example: price 10,
     * productDiscount 0, customerDiscount 20 gives 10 * (1 - 0.2) = 8; with productDiscount 15 the
     * result is 8.5 whatever the customer discount is.
     */
    public float getProductPriceWithDiscount() {

        float discount = productDiscount;
        if (discount == 0) {
            discount = customerDiscount;
        }
        // discount is a float, so discount / 100 is float division: 5 becomes 0.05, not 0.
        return productPrice * (1f - discount / 100);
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

    public int getProductTaxId() {
        return productTaxId;
    }

    public void setProductTaxId(int productTaxId) {
        this.productTaxId = productTaxId;
    }

    public float getProductTax() {
        return productTax;
    }

    public void setProductTax(float productTax) {
        this.productTax = productTax;
    }

    public boolean isStaticTax() {
        return staticTax;
    }

    public void setStaticTax(boolean staticTax) {
        this.staticTax = staticTax;
    }

    /**
     * Builds a new Date on each call, so changing the returned object does not alter the stored
     * millisecond value.
     */
    public Date getDate() {
        return new Date(date);
    }

    public String getDateString() {
        // A fresh SimpleDateFormat is created on each call because that class keeps mutable state
        // and is not meant to be shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(Constants.DATE_FORMAT);
        String formattedDate = sdf.format(Long.valueOf(date));
        return formattedDate;
    }

    /**
     * Only the millisecond value is kept, and a null date throws NullPointerException.
     */
    public void setDate(Date date) {
        this.date = date.getTime();
    }

    public int getProductCategorieId() {
        return productCategorieId;
    }

    public void setProductCategorieId(int productCategorieId) {
        this.productCategorieId = productCategorieId;
    }

    public String getProductCategorieName() {
        return productCategorieName;
    }

    public void setProductCategorieName(String productCategorieName) {
        this.productCategorieName = productCategorieName;
    }

    public String getProductCategorieTypeName() {
        return productCategorieTypeName;
    }

    public void setProductCategorieTypeName(String productCategorieTypeName) {
        this.productCategorieTypeName = productCategorieTypeName;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isStorno() {
        return storno;
    }

    public void setStorno(boolean storno) {
        this.storno = storno;
    }

    public float getCustomerDiscount() {
        return customerDiscount;
    }

    public void setCustomerDiscount(float customerDiscount) {
        this.customerDiscount = customerDiscount;
    }

    public String getProductAdditions() {
        return productAdditions;
    }

    public void setProductAdditions(String productAdditions) {
        this.productAdditions = productAdditions;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getProductSupplementName() {
        return productSupplementName;
    }

    public void setProductSupplementName(String productSupplementName) {
        this.productSupplementName = productSupplementName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    /**
     * The parameter type is SoldProduct, so this overloads rather than overrides Object.equals. It
     * is picked only when the argument's static type is SoldProduct, and hash-based collections do
     * not call it.
     */
    public boolean equals(SoldProduct product) {
        if (product == null) return false;
        // A null PLU on the other item throws NullPointerException here.
        if (!product.getProductPLU().equals(productPLU)) return false;
        // Both sides go through getProductPriceWithDiscount, so items with different raw prices
        // still match when the results are equal, for example 10 at a 20% product discount and 8
        // with no discount.
        if (product.getProductPriceWithDiscount() !=(getProductPriceWithDiscount())) return false;
        // This is a suffix test, not equality: the other item's bon number must end with this
        // one's, so "1042" there matches "42" here. a.equals(b) can therefore differ from
        // b.equals(a).
        if (!product.getBonNumber().endsWith(bonNumber)) return false;
        return true;
    }


    @Override
    public String toString() {
        // orderIdName and productCategorieTypeName are not included in this text.
        return "SoldProduct [id=" + id + ", paymentOrderNumber=" + paymentOrderNumber + ", bonNumber=" + bonNumber + ", userId=" + userId
                + ", userName=" + userName + ", productId=" + productId + ", productPLU=" + productPLU + ", productName=" + productName
                + ", productCount=" + productCount + ", productPrice=" + productPrice + ", productDiscount=" + productDiscount + ", productTaxId="
                + productTaxId + ", productTax=" + productTax + ", staticTax=" + staticTax + ", date=" + date + ", productCategorieId="
                + productCategorieId + ", productCategorieName=" + productCategorieName + ", mode=" + mode + ", storno=" + storno
                + ", customerDiscount=" + customerDiscount + ", productSupplementName=" + productSupplementName + ", productAdditions="
                + productAdditions + ", comment=" + comment + ", deviceId=" + deviceId + ", serverReadSuccesfull=" + serverReadSuccesfull
                + ", isProcessed=" + isProcessed + "]";
    }

    /**
     * Columns run from id through isProcessed in the order below, with the date as raw
     * milliseconds and booleans as true/false text. orderIdName and productCategorieTypeName are
     * not written. Values are joined as they are, and the row ends with Constants.LINE_END.
     */
    public String toCSV() {
        String CSV_SEPARATER = Constants.CSV_SEPARATER;
        String LINE_END = Constants.LINE_END;
        String rowString = id + CSV_SEPARATER + paymentOrderNumber + CSV_SEPARATER + bonNumber + CSV_SEPARATER + userId + CSV_SEPARATER + userName
                + CSV_SEPARATER + productId + CSV_SEPARATER + productPLU + CSV_SEPARATER + productName + CSV_SEPARATER + productCount + CSV_SEPARATER
                + productPrice + CSV_SEPARATER + productDiscount + CSV_SEPARATER + productTaxId + CSV_SEPARATER + productTax + CSV_SEPARATER + staticTax
                + CSV_SEPARATER + date + CSV_SEPARATER + productCategorieId + CSV_SEPARATER + productCategorieName + CSV_SEPARATER + mode + CSV_SEPARATER
                + storno + CSV_SEPARATER + customerDiscount + CSV_SEPARATER + productSupplementName + CSV_SEPARATER + productAdditions + CSV_SEPARATER
                + comment + CSV_SEPARATER + deviceId + CSV_SEPARATER + serverReadSuccesfull + CSV_SEPARATER + isProcessed + LINE_END;

        return rowString;
    }

    @Override
    public int compareTo(Object obj) {

        // Comparable is used raw, so anything other than a SoldProduct throws ClassCastException
        // on this cast, and null throws NullPointerException.
        SoldProduct product = (SoldProduct) obj;

        // Sorts ascending by mode, so a smaller mode comes first. Equal modes return 0, so a
        // stable sort keeps their earlier order.
        if (product.getMode() > this.mode) {
            return -1;
        } else if (product.getMode() < this.mode) {
            return 1;
        } else {
            return 0;
        }
    }

}
