/*
 * Holds one order line as a plain mutable bean: product, table, user, pricing, discount, tax and
 * addition data, each exposed by a getter and setter with no validation or computation. Every
 * string field except userName starts as an empty string, while userName and productAdditionsList
 * start null. Related price fields are stored independently and never derived from one another.
 * toString prints every field in declaration order.
 */
package de.meltadex.gastronetterminal.rest.bean;

import java.util.Arrays;

public class CompositeOrderWrapper {

    private int id;
    private int productId;
    /**
     * The empty-string defaults only hold until a setter is handed null, since no setter checks
     * its argument; this applies to every initialised string field below.
     */
    private String itemIdName = "";
    private int tableId;
    private String tableName = "";
    private int userId;
    /**
     * Unlike the other strings, this starts null, so callers reading it on a fresh instance must
     * handle null.
     */
    private String userName;
    private String productKitchenName = "";
    /**
     * Kept exactly as set; nothing here fills it in, so a fresh instance holds 0.
     */
    private long date;
    /**
     * The boolean accessors are isDiscounted/setDiscounted, so JavaBean introspection names the
     * property discounted, not isDiscounted; the same holds for isReturned, isHappyHour and
     * isSaldo.
     */
    private boolean isDiscounted;
    private boolean isReturned;
    /**
     * Plain int with no validation; 0 on a fresh instance, as for orderTalonPrint.
     */
    private int orderPrint;
    private String customerNumber = "";
    private int orderTalonPrint;
    /**
     * All amounts use float, so decimal values are approximate: 0.1f is stored as about
     * 0.100000001, and sums of many prices can drift slightly.
     */
    private float customerDiscount;
    private boolean serverReadSuccessful;
    /**
     * Kept separately from productAdditionsList; this class does not keep the two in step.
     */
    private String productAdditionsString = "";
    private int status;
    /**
     * An int despite the boolean-style name; its accessors are getIsProcessed/setIsProcessed, so
     * introspection names the property isProcessed, and any int value is accepted.
     */
    private int isProcessed;
    private boolean staticTax;
    private int categoryId;
    private String plu = "";
    /**
     * Nothing keeps this positive; zero or negative counts are stored as given.
     */
    private int productCount;
    private float productPrice;
    private String productName = "";
    /**
     * Nothing in this class compares productDiscount against this cap or against
     * maxAbsoluteProductDiscount; any limit must be applied by the caller.
     */
    private float maxProductDiscount;
    private float productDiscount;
    private float productTax;
    private boolean isHappyHour;
    private int placeNumber;
    private int courseNumber;
    private String comment = "";
    private int categoryMode;
    private String orderIdName = "";
    private String productSupplementName = "";
    /**
     * Starts null rather than empty; the getter and setter hand over the same array reference, so
     * changes made through either side affect this object.
     */
    private AdditionWrapper[] productAdditionsList;
    /**
     * Stored independently of productPrice, the discounts and the additions price; no setter
     * updates the others, so keeping these totals consistent is up to whoever fills the bean.
     */
    private float fullPrice;
    private float productPriceWithDiscount;
    private float productPriceWithAll;
    private float maxAbsoluteProductDiscount;
    private float productAdditionsPrice;
    private boolean isSaldo;

    public int getId() {
        return id;
    }

    /**
     * Any int is accepted, including 0, which is also the value of a fresh instance, so 0 cannot
     * tell an unset id from a real one.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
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

    public String getProductKitchenName() {
        return productKitchenName;
    }

    public void setProductKitchenName(String productKitchenName) {
        this.productKitchenName = productKitchenName;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isDiscounted() {
        return isDiscounted;
    }

    public void setDiscounted(boolean isDiscounted) {
        this.isDiscounted = isDiscounted;
    }

    public boolean isReturned() {
        return isReturned;
    }

    public void setReturned(boolean isReturned) {
        this.isReturned = isReturned;
    }

    public int getOrderPrint() {
        return orderPrint;
    }

    public void setOrderPrint(int orderPrint) {
        this.orderPrint = orderPrint;
    }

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

    /**
     * Not applied to any price field here.
     */
    public void setCustomerDiscount(float customerDiscount) {
        this.customerDiscount = customerDiscount;
    }

    public boolean isServerReadSuccessful() {
        return serverReadSuccessful;
    }

    public void setServerReadSuccessful(boolean serverReadSuccessful) {
        this.serverReadSuccessful = serverReadSuccessful;
    }

    public String getProductAdditionsString() {
        return productAdditionsString;
    }

    public void setProductAdditionsString(String productAdditionsString) {
        this.productAdditionsString = productAdditionsString;
    }

    public int getStatus() {
        return status;
    }

    /**
     * No range or value check; any int is stored.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsProcessed() {
        return isProcessed;
    }

    public void setIsProcessed(int isProcessed) {
        this.isProcessed = isProcessed;
    }

    public boolean isStaticTax() {
        return staticTax;
    }

    public void setStaticTax(boolean staticTax) {
        this.staticTax = staticTax;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public float getMaxProductDiscount() {
        return maxProductDiscount;
    }

    public void setMaxProductDiscount(float maxProductDiscount) {
        this.maxProductDiscount = maxProductDiscount;
    }

    public float getProductDiscount() {
        return productDiscount;
    }

    /**
     * Stored as given; nothing here clamps it to maxProductDiscount or recomputes
     * productPriceWithDiscount.
     */
    public void setProductDiscount(float productDiscount) {
        this.productDiscount = productDiscount;
    }

    public float getProductTax() {
        return productTax;
    }

    public void setProductTax(float productTax) {
        this.productTax = productTax;
    }

    public boolean isHappyHour() {
        return isHappyHour;
    }

    public void setHappyHour(boolean isHappyHour) {
        this.isHappyHour = isHappyHour;
    }

    public int getPlaceNumber() {
        return placeNumber;
    }

    public void setPlaceNumber(int placeNumber) {
        this.placeNumber = placeNumber;
    }

    public int getCourseNumber() {
        return courseNumber;
    }

    public void setCourseNumber(int courseNumber) {
        this.courseNumber = courseNumber;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getCategoryMode() {
        return categoryMode;
    }

    public void setCategoryMode(int categoryMode) {
        this.categoryMode = categoryMode;
    }

    public String getOrderIdName() {
        return orderIdName;
    }

    public void setOrderIdName(String orderIdName) {
        this.orderIdName = orderIdName;
    }

    public String getProductSupplementName() {
        return productSupplementName;
    }

    public void setProductSupplementName(String productSupplementName) {
        this.productSupplementName = productSupplementName;
    }

    /**
     * Returns the stored array itself, not a copy, or null if none was set.
     */
    public AdditionWrapper[] getProductAdditionsList() {
        return productAdditionsList;
    }

    /**
     * Keeps the caller's array as is; later edits the caller makes to it show up here and in
     * toString.
     */
    public void setProductAdditionsList(AdditionWrapper[] productAdditionsList) {
        this.productAdditionsList = productAdditionsList;
    }

    public float getFullPrice() {
        return fullPrice;
    }

    /**
     * Only overwrites this field; productPrice and the other totals keep their values.
     */
    public void setFullPrice(float fullPrice) {
        this.fullPrice = fullPrice;
    }

    public float getProductPriceWithDiscount() {
        return productPriceWithDiscount;
    }

    public void setProductPriceWithDiscount(float productPriceWithDiscount) {
        this.productPriceWithDiscount = productPriceWithDiscount;
    }

    public float getProductPriceWithAll() {
        return productPriceWithAll;
    }

    public void setProductPriceWithAll(float productPriceWithAll) {
        this.productPriceWithAll = productPriceWithAll;
    }

    public float getMaxAbsoluteProductDiscount() {
        return maxAbsoluteProductDiscount;
    }

    public void setMaxAbsoluteProductDiscount(float maxAbsoluteProductDiscount) {
        this.maxAbsoluteProductDiscount = maxAbsoluteProductDiscount;
    }

    public float getProductAdditionsPrice() {
        return productAdditionsPrice;
    }

    /**
     * Not derived from productAdditionsList; the list and this price can disagree unless the
     * caller keeps them in step.
     */
    public void setProductAdditionsPrice(float productAdditionsPrice) {
        this.productAdditionsPrice = productAdditionsPrice;
    }

    public boolean isSaldo() {
        return isSaldo;
    }

    /**
     * The parameter is named saldo, so the field can be assigned without this.
     */
    public void setSaldo(boolean saldo) {
        isSaldo = saldo;
    }

    @Override
    public String toString() {
        // Builds one long string in declaration order. Null strings print as null, and floats
        // print through Float.toString, so 2.5f gives 2.5. The array goes through Arrays.toString,
        // which prints null for a null array and otherwise each AdditionWrapper's own toString
        // inside brackets, such as [a, b].
        return "CompositeOrderWrapper [id=" + id + ", productId=" + productId
                + ", itemIdName=" + itemIdName + ", tableId=" + tableId
                + ", tableName=" + tableName + ", userId=" + userId
                + ", userName=" + userName + ", productKitchenName="
                + productKitchenName + ", date=" + date + ", isDiscounted="
                + isDiscounted + ", isReturned=" + isReturned + ", orderPrint="
                + orderPrint + ", customerNumber=" + customerNumber
                + ", orderTalonPrint=" + orderTalonPrint + ", customerDiscount="
                + customerDiscount + ", serverReadSuccessful="
                + serverReadSuccessful + ", productAdditionsString="
                + productAdditionsString + ", status=" + status
                + ", isProcessed=" + isProcessed + ", staticTax=" + staticTax
                + ", categoryId=" + categoryId + ", plu=" + plu
                + ", productCount=" + productCount + ", productPrice="
                + productPrice + ", productName=" + productName
                + ", maxProductDiscount=" + maxProductDiscount
                + ", productDiscount=" + productDiscount + ", productTax="
                + productTax + ", isHappyHour=" + isHappyHour + ", placeNumber="
                + placeNumber + ", courseNumber=" + courseNumber + ", comment="
                + comment + ", categoryMode=" + categoryMode + ", orderIdName="
                + orderIdName + ", productSupplementName="
                + productSupplementName + ", productAdditionsList="
                + Arrays.toString(productAdditionsList) + ", fullPrice=" + fullPrice
                + ", productPriceWithDiscount=" + productPriceWithDiscount
                + ", productPriceWithAll=" + productPriceWithAll
                + ", maxAbsoluteProductDiscount=" + maxAbsoluteProductDiscount
                + ", productAdditionsPrice=" + productAdditionsPrice
                + ", isSaldo=" + isSaldo + "]";
    }
}
