/*
 * Carries one product's data as a mutable bean: identifiers, names, price and tax values, category
 * and display fields, and several flags. Each field is read and written through a plain accessor
 * pair with no checks. The class does no calculation itself: prices and tax are stored as given,
 * and toString renders every field for inspection.
 */
package de.meltadex.gastronetterminal.rest.bean;

public class ProductWrapper {

    private int id;
    /**
     * name, kitchenName, plu, productColor and minUnitName have no initialiser, so they are null
     * until set, and toString then prints the text null for them.
     */
    private String name;
    private String kitchenName;
    private String plu;
    /**
     * The amount fields are float, so a value such as 0.1 is kept as the nearest binary float and
     * any sums follow float rounding. price, happyHourPrice and maxDiscount are independent
     * fields, and no rule here ties them together.
     */
    private float price;
    private float maxDiscount;
    /**
     * taxId and tax are separate fields that nothing here keeps consistent; setting one leaves the
     * other unchanged.
     */
    private int taxId;
    private float tax;
    private boolean staticTax;
    private float happyHourPrice;
    private int categoryId;
    private String productColor;
    private int sortId;
    private boolean withSupplement;
    private int productConsisted;
    /**
     * The field name matches its getter isHoldingSet(), while the setter is setHoldingSet; both
     * read and write this one field.
     */
    private boolean isHoldingSet;
    private boolean hasVariablePrice;
    private float totalUnitCount;
    private String minUnitName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKitchenName() {
        return kitchenName;
    }

    public void setKitchenName(String kitchenName) {
        this.kitchenName = kitchenName;
    }

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(float maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public int getTaxId() {
        return taxId;
    }

    public void setTaxId(int taxId) {
        this.taxId = taxId;
    }

    public float getTax() {
        return tax;
    }

    public void setTax(float tax) {
        this.tax = tax;
    }

    public boolean isStaticTax() {
        return staticTax;
    }

    public void setStaticTax(boolean staticTax) {
        this.staticTax = staticTax;
    }

    public float getHappyHourPrice() {
        return happyHourPrice;
    }

    public void setHappyHourPrice(float happyHourPrice) {
        this.happyHourPrice = happyHourPrice;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getProductColor() {
        return productColor;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public boolean isWithSupplement() {
        return withSupplement;
    }

    public void setWithSupplement(boolean withSupplement) {
        this.withSupplement = withSupplement;
    }

    public int getProductConsisted() {
        return productConsisted;
    }

    public void setProductConsisted(int productConsisted) {
        this.productConsisted = productConsisted;
    }

    public boolean isHoldingSet() {
        return isHoldingSet;
    }

    public void setHoldingSet(boolean isHoldingSet) {
        this.isHoldingSet = isHoldingSet;
    }

    public boolean isHasVariablePrice() {
        return hasVariablePrice;
    }

    public void setHasVariablePrice(boolean hasVariablePrice) {
        this.hasVariablePrice = hasVariablePrice;
    }

    public float getTotalUnitCount() {
        return totalUnitCount;
    }

    public void setTotalUnitCount(float totalUnitCount) {
        this.totalUnitCount = totalUnitCount;
    }

    public String getMinUnitName() {
        return minUnitName;
    }

    public void setMinUnitName(String minUnitName) {
        this.minUnitName = minUnitName;
    }

    /**
     * Concatenates all nineteen fields in declaration order. For example, a product with only id 5
     * set gives a string starting "ProductWrapper [id=5, name=null, kitchenName=null".
     */
    @Override
    public String toString() {
        return "ProductWrapper [id=" + id + ", name=" + name + ", kitchenName=" + kitchenName + ", plu=" + plu + ", price=" + price + ", maxDiscount=" + maxDiscount + ", taxId=" + taxId + ", tax=" + tax
                + ", staticTax=" + staticTax + ", happyHourPrice=" + happyHourPrice + ", categoryId=" + categoryId + ", productColor=" + productColor + ", sortId=" + sortId + ", withSupplement="
                + withSupplement + ", productConsisted=" + productConsisted + ", isHoldingSet=" + isHoldingSet + ", hasVariablePrice=" + hasVariablePrice + ", totalUnitCount=" + totalUnitCount
                + ", minUnitName=" + minUnitName + "]";
    }

}
