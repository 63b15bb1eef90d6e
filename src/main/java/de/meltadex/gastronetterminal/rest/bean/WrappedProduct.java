/*
 * Holds one product's catalogue data as private fields behind plain getters and setters. The data
 * covers identifiers, names, prices, tax, category, display order, stock and kitchen values.
 * Nothing is computed or checked: every setter stores its argument as is, and every getter returns
 * it unchanged. The String fields start empty, while the numeric and boolean fields start at zero
 * and false, so a new instance is blank but has no null text until a setter is passed null.
 * toString lists every field in one line.
 */
package de.meltadex.gastronetterminal.rest.bean;

public class WrappedProduct {

	private int productId;
	private String productBarcode = "";
	private String productPlu = "";
	private String productName = "";
	private String productCategoryName = "";

	/**
	 * The regular and happy-hour prices are stored independently; nothing here chooses between
	 * them or requires one to be lower than the other.
	 */
	private float productPrice;
	private float productHappyHourPrice;

	/**
	 * The tax id and the tax value are separate fields and are not kept in step, so setting one
	 * leaves the other unchanged.
	 */
	private int productTaxId;
	private float productTax;

	private boolean staticTax;
	private int productCategoryId;
	/**
	 * Stored as free text with no format check; it starts empty like the other String fields.
	 */
	private String productColor = "";
	private int productSortId;
	private boolean withSupplement;

	/**
	 * Plain int count with no check, so zero or negative values are accepted as given.
	 */
	private int productInventoryCount;
	/**
	 * The field name already starts with is, so its accessors become isIsHoldingSet and
	 * setIsHoldingSet.
	 */
	private boolean isHoldingSet;

	/**
	 * Defaults to false; nothing in this class ties this flag to the stored price values.
	 */
	private boolean hasVariablePrice;
	private String kitchenName = "";

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getProductBarcode() {
		return productBarcode;
	}

	public void setProductBarcode(String productBarcode) {
		this.productBarcode = productBarcode;
	}

	public String getProductPlu() {
		return productPlu;
	}

	public void setProductPlu(String productPlu) {
		this.productPlu = productPlu;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductCategoryName() {
		return productCategoryName;
	}

	public void setProductCategoryName(String productCategoryName) {
		this.productCategoryName = productCategoryName;
	}

	public float getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(float productPrice) {
		this.productPrice = productPrice;
	}

	public float getProductHappyHourPrice() {
		return productHappyHourPrice;
	}

	public void setProductHappyHourPrice(float productHappyHourPrice) {
		this.productHappyHourPrice = productHappyHourPrice;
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

	public int getProductCategoryId() {
		return productCategoryId;
	}

	public void setProductCategoryId(int productCategoryId) {
		this.productCategoryId = productCategoryId;
	}

	public String getProductColor() {
		return productColor;
	}

	public void setProductColor(String productColor) {
		this.productColor = productColor;
	}

	public int getProductSortId() {
		return productSortId;
	}

	public void setProductSortId(int productSortId) {
		this.productSortId = productSortId;
	}

	public boolean isWithSupplement() {
		return withSupplement;
	}

	public void setWithSupplement(boolean withSupplement) {
		this.withSupplement = withSupplement;
	}

	public int getProductInventoryCount() {
		return productInventoryCount;
	}

	public void setProductInventoryCount(int productInventoryCount) {
		this.productInventoryCount = productInventoryCount;
	}

	public boolean isIsHoldingSet() {
		return isHoldingSet;
	}

	public void setIsHoldingSet(boolean isHoldingSet) {
		this.isHoldingSet = isHoldingSet;
	}

	public boolean isHasVariablePrice() {
		return hasVariablePrice;
	}

	public void setHasVariablePrice(boolean hasVariablePrice) {
		this.hasVariablePrice = hasVariablePrice;
	}

	public String getKitchenName() {
		return kitchenName;
	}

	public void setKitchenName(String kitchenName) {
		this.kitchenName = kitchenName;
	}

	@Override
	public String toString() {
		// Labels follow the field names, except that a few are capitalised, such as StaticTax and
		// KitchenName, and the class is printed as Wrappedproduct. Float prices appear in Java's
		// default float form, so a price of 2.5 prints as 2.5, not 2.50.
		return "Wrappedproduct [productId=" + productId + ", productBarcode="
				+ productBarcode + ", productPlu=" + productPlu
				+ ", productName=" + productName + ", productCategoryName="
				+ productCategoryName + ", productPrice=" + productPrice
				+ ", productHappyHourPrice=" + productHappyHourPrice
				+ ", productTaxId=" + productTaxId + ", productTax="
				+ productTax + ", StaticTax=" + staticTax
				+ ", productCategoryId=" + productCategoryId
				+ ", productColor=" + productColor + ", productSortId="
				+ productSortId + ", WithSupplement=" + withSupplement
				+ ", productInventoryCount=" + productInventoryCount
				+ ", IsHoldingSet=" + isHoldingSet + ", HasVariablePrice="
				+ hasVariablePrice + ", KitchenName=" + kitchenName + "]";
	}

}
