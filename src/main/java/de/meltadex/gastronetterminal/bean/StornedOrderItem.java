/*
 * Records one storned order item: product, count, price, discount and tax, table, place and gang,
 * the ordering user and the storno user, two timestamps and two comments. Both timestamps are held
 * as epoch milliseconds behind Date accessors and are filled at construction. toCSV writes every
 * field in declaration order, and cloneCompositeOrderItem makes a field-by-field copy through
 * Object.clone.
 */
package de.meltadex.gastronetterminal.bean;

import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.interfaces.ToCSV;
import de.meltadex.gastronetterminal.util.DateUtils;

import java.io.Serializable;
import java.util.Date;

public class StornedOrderItem implements Serializable, ToCSV, Cloneable {

    private static final String LOG_TAG = "StornedOrderItem";

    private static final long serialVersionUID = 6L;
    private int id;
    private String itemIdName;
    private int tableId;
    private String tableName;
    private int userId;
    private String userName;
    private int stornoUserId;
    private String stornoUserName;
    private int productId;
    private String productPLU;
    private String productName;
    private int productCount;
    private float productPrice;
    private float productDiscount;
    private float productTax;
    /**
     * Epoch milliseconds, like stornoDate. The getters wrap each value in a new Date, so callers
     * cannot change the stored value through the returned object.
     */
    private long date;
    private long stornoDate;
    private int productCategorieId;
    /**
     * This flag is kept separately from the numeric productDiscount, and nothing in this class
     * ties the two together.
     */
    private boolean discount;
    private boolean happyHour;
    private String productAdditions;
    private String productSupplementName;
    private String comment;
    private String stornoComment;
    private int place;
    private int gang;

    private boolean sofortStorno;


    public StornedOrderItem() {
        this.init();
    }

    /**
     * All strings start empty and all numbers at 0. date and stornoDate come from two separate
     * DateUtils.getNowTimeStamp() calls, so code that rebuilds a stored item must overwrite both
     * through setDate and setStornoDate.
     */
    private void init() {
        id = 0;
        itemIdName = "";
        tableId = 0;
        tableName = "";
        userId = 0;
        userName = "";
        stornoUserId = 0;
        stornoUserName = "";
        productId = 0;
        productPLU = "";
        productName = "";
        productCount = 0;
        productCount = 0;
        productPrice = 0;
        productDiscount = 0;
        productTax = 0;
        // Because both timestamps are set here, a new item never sits at epoch 0, unlike a fresh
        // SoldProduct.
        date = DateUtils.getNowTimeStamp();
        stornoDate = DateUtils.getNowTimeStamp();
        productCategorieId = 0;
        discount = false;
        happyHour = false;
        productAdditions = "";
        productSupplementName = "";

        comment = "";
        stornoComment = "";
        place = 0;
        gang = 0;

        sofortStorno = false;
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

    public int getStornoUserId() {
        return stornoUserId;
    }

    public void setStornoUserId(int stornoUserId) {
        this.stornoUserId = stornoUserId;
    }

    public String getStornoUserName() {
        return stornoUserName;
    }

    public void setStornoUserName(String stornoUserName) {
        this.stornoUserName = stornoUserName;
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
        return new Date(date);
    }

    public Date getStornoDate() {
        return new Date(stornoDate);
    }

    /**
     * getTime is called directly, so a null argument throws NullPointerException; the same holds
     * for setStornoDate.
     */
    public void setDate(Date date) {
        this.date = date.getTime();
    }

    public void setStornoDate(Date stornoDate) {
        this.stornoDate = stornoDate.getTime();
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

    public String getProductAdditions() {
        return productAdditions;
    }

    public void setProductAdditions(String productAdditions) {
        this.productAdditions = productAdditions;
    }

    public String getProductSupplementName() {
        return productSupplementName;
    }

    public void setProductSupplementName(String productSupplementName) {
        this.productSupplementName = productSupplementName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getStornoComment() {
        return stornoComment;
    }

    public void setStornoComment(String stornoComment) {
        this.stornoComment = stornoComment;
    }

    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public int getGang() {
        return gang;
    }

    public void setGang(int gang) {
        this.gang = gang;
    }

    public boolean isSofortStorno() {
        return sofortStorno;
    }

    public void setSofortStorno(boolean sofortStorno) {
        this.sofortStorno = sofortStorno;
    }

    @Override
    public String toString() {
        // Lists every field, with both dates as raw milliseconds rather than formatted text.
        return "StornedOrderItem [id=" + id + ", itemIdName=" + itemIdName + ", tableId=" + tableId + ", tableName=" + tableName + ", userId="
                + userId + ", userName=" + userName + ", stornoUserId=" + stornoUserId + ", stornoUserName=" + stornoUserName + ", productId="
                + productId + ", productPLU=" + productPLU + ", productName=" + productName + ", productCount=" + productCount + ", productPrice="
                + productPrice + ", productDiscount=" + productDiscount + ", productTax=" + productTax + ", date=" + date + ", stornoDate="
                + stornoDate + ", productCategorieId=" + productCategorieId + ", discount=" + discount + ", happyHour=" + happyHour
                + ", productAdditions=" + productAdditions + ", productSupplementName=" + productSupplementName + ", comment=" + comment
                + ", stornoComment=" + stornoComment + ", place=" + place + ", gang=" + gang + ", sofortStorno=" + sofortStorno + "]";
    }

    /**
     * Fields are written in declaration order from id through sofortStorno. Dates are written as
     * raw milliseconds and booleans as true/false text. Values are joined without escaping. The
     * row ends with a trailing separator, and no Constants.LINE_END is appended, unlike
     * SoldProduct.toCSV, so line breaks between rows must be added by the code that joins them.
     */
    public String toCSV() {
        String CSV_SEPARATER = Constants.CSV_SEPARATER;
        String LINE_END = Constants.LINE_END;
        String rowString = id + CSV_SEPARATER + itemIdName + CSV_SEPARATER + tableId + CSV_SEPARATER + tableName + CSV_SEPARATER + userId
                + CSV_SEPARATER + userName + CSV_SEPARATER + stornoUserId + CSV_SEPARATER + stornoUserName + CSV_SEPARATER + productId + CSV_SEPARATER
                + productPLU + CSV_SEPARATER + productName + CSV_SEPARATER + productCount + CSV_SEPARATER + productPrice + CSV_SEPARATER
                + productDiscount + CSV_SEPARATER + productTax + CSV_SEPARATER + date + CSV_SEPARATER + stornoDate + CSV_SEPARATER
                + productCategorieId + CSV_SEPARATER + discount + CSV_SEPARATER + happyHour + CSV_SEPARATER + productAdditions + CSV_SEPARATER
                + productSupplementName + CSV_SEPARATER + comment + CSV_SEPARATER + stornoComment + CSV_SEPARATER + place + CSV_SEPARATER + gang
                + CSV_SEPARATER + sofortStorno + CSV_SEPARATER;

        return rowString;
    }

    /**
     * Any exception from cloning is swallowed and null is returned, so callers must check for
     * null.
     */
    public StornedOrderItem cloneCompositeOrderItem() {
        StornedOrderItem clone = null;
        try {
            // This call succeeds because the class implements Cloneable. Without that interface,
            // Object.clone would throw CloneNotSupportedException and this wrapper would return
            // null.
            clone = (StornedOrderItem) this.clone();
        } catch (Exception ex) {
        }
        return clone;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone copies each field. Every field is a primitive or an immutable String, so
        // the copy shares no mutable state with the original and either one can be changed without
        // affecting the other.
        return super.clone();
    }
}
