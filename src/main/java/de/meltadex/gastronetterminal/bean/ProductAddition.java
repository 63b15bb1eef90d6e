/*
 * Describes a modifier that can be attached to an ordered item. It holds terminal and kitchen
 * names, four price slots, a mode marking it for foods or drinks, a colour, a sort id, and the
 * state chosen when it is selected: a chosen price plus Without and Extra flags. The constructor
 * delegates to init, which is public and can be called again to reset every field, including id,
 * to its starting values. cloneProductAddition produces a shallow copy whose primitive selection
 * fields can then be changed without altering the source object.
 */
package de.meltadex.gastronetterminal.bean;

import java.io.Serializable;

public class ProductAddition implements Serializable, Cloneable {

	private static final long serialVersionUID = 13L;

	private int id;

	private String productAdditionName;  // Name der Modifiers (fuer Terminal)
	private String productAdditionKitchenName; // Name der Modifiers (fuer Kueche)
	
	/**
	 * Four independent price levels; nothing in this class picks one of them or copies one into
	 * productSelectedAdditionPrice.
	 */
	private float productAdditionPrice1;
	private float productAdditionPrice2;
	private float productAdditionPrice3;
	private float productAdditionPrice4;
	/**
	 * Meant to hold ADDITION_FOODS_MODE or ADDITION_DRINKS_MODE, but the setter accepts any int
	 * without checking.
	 */
	private int productAdditionMode; // = 1 Mode fuer Speisen; = 2 Mode fuer Getraenke

	private String productAdditionColor;
	
	private boolean productAdditionConsisted;
  	
	private int productAdditionSortID;

	/**
	 * Kept separate from the four price slots; it starts at 0 and changes only through its setter.
	 */
	private float productSelectedAdditionPrice; // selected Addition Price

	private boolean productSelectedAdditionWithout; // selected Addition
													// Komponent "Ohne"

	private boolean productSelectedAdditionExtra; // selected Addition Komponent
													// "Extra"

	public static final int ADDITION_FOODS_MODE = 1;
	public static final int ADDITION_DRINKS_MODE = 2;

	public ProductAddition() {

		init();
	}

	/**
	 * Starts with the foods mode, the Consisted flag true, both selection flags false, every price
	 * 0 and both names empty.
	 */
	public void init() {
		this.id = 0;

		this.productAdditionName = "";
	    this.productAdditionKitchenName = "";

		this.productAdditionPrice1 = 0f;
		this.productAdditionPrice2 = 0f;
		this.productAdditionPrice3 = 0f;
		this.productAdditionPrice4 = 0f;

 		this.productAdditionMode = ADDITION_FOODS_MODE;
		this.productAdditionColor = "";
		this.productAdditionConsisted = true;
		
		this.productAdditionSortID = 0;

		this.productSelectedAdditionPrice = 0f;
		this.productSelectedAdditionWithout = false;
		this.productSelectedAdditionExtra = false;

	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Returns the name with surrounding whitespace removed, while the stored field and toString
	 * keep it unchanged. A null name is passed through as null. The kitchen-name getter does no
	 * trimming.
	 */
	public String getProductAdditionName() {
		if (productAdditionName!=null) {
			return productAdditionName.trim();
		}
		return productAdditionName;
	}

    public String getProductAdditionKitchenName() {
        return productAdditionKitchenName;
    }

    public void setProductAdditionKitchenName(String additionKitchenName) {
        this.productAdditionKitchenName = additionKitchenName;
    }

    public void setProductAdditionName(String additionName) {
		this.productAdditionName = additionName;
	}

	public float getProductAdditionPrice1() {
		return productAdditionPrice1;
	}

	public void setProductAdditionPrice1(float price) {
		this.productAdditionPrice1 = price;
	}

	public float getProductAdditionPrice2() {
		return productAdditionPrice2;
	}

	public void setProductAdditionPrice2(float price) {
		this.productAdditionPrice2 = price;
	}

	public float getProductAdditionPrice3() {
		return productAdditionPrice3;
	}

	public void setProductAdditionPrice3(float price) {
		this.productAdditionPrice3 = price;
	}

	public float getProductAdditionPrice4() {
		return productAdditionPrice4;
	}

	public void setProductAdditionPrice4(float price) {
		this.productAdditionPrice4 = price;
	}

	public int getProductAdditionMode() {
		return productAdditionMode;
	}

	public void setProductAdditionMode(int additionMode) {
		this.productAdditionMode = additionMode;
	}

	public float getProductSelectedAdditionPrice() {
		return productSelectedAdditionPrice;
	}

	public void setProductSelectedAdditionPrice(float price) {
		this.productSelectedAdditionPrice = price;
	}

	public boolean isProductSelectedAdditionWithout() {
		return productSelectedAdditionWithout;
	}

	public void setProductSelectedAdditionWithout(
			boolean selectedAdditionWithout) {
		this.productSelectedAdditionWithout = selectedAdditionWithout;
	}

	public boolean isProductSelectedAdditionExtra() {
		return productSelectedAdditionExtra;
	}

	public void setProductSelectedAdditionExtra(boolean selectedAdditionExtra) {
		this.productSelectedAdditionExtra = selectedAdditionExtra;
	}

	public int getProductAdditionSortID() {
		return productAdditionSortID;
	}

	public void setProductAdditionSortID(int productAdditionSortID) {
		this.productAdditionSortID = productAdditionSortID;
	}

	public boolean isProductAdditionConsisted() {
		return productAdditionConsisted;
	}

	public void setProductAdditionConsisted(boolean productAdditionConsisted) {
		this.productAdditionConsisted = productAdditionConsisted;
	}
	
	public String getProductAdditionColor() {
		return productAdditionColor;
	}

	public void setProductAdditionColor(String productAdditionColor) {
		this.productAdditionColor = productAdditionColor;
	}

	/**
	 * Shallow copy via clone. Any exception is dropped without logging, unlike
	 * Product.cloneProduct, and null is returned.
	 */
	public ProductAddition cloneProductAddition() {
		ProductAddition cloned_product_addition = null;
		try {
	    	cloned_product_addition = (ProductAddition) this.clone();
		} catch (Exception e) {
		}
    
		return cloned_product_addition;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public String toString() {
		// Prints the raw, untrimmed name field rather than the trimmed getter value.
		return "ProductAddition [id=" + id + ", productAdditionName="
				+ productAdditionName + ", productAdditionKitchenName="
				 + productAdditionKitchenName + ", productAdditionPrice1=" + productAdditionPrice1
                + ", productAdditionPrice2=" + productAdditionPrice2
				+ ", productAdditionPrice3=" + productAdditionPrice3
				+ ", productAdditionPrice4=" + productAdditionPrice4
				+ ", productAdditionColor="	+ productAdditionColor
				+ ", productAdditionSortID=" + productAdditionSortID
				+ ", productAdditionConsisted=" + productAdditionConsisted
				+ ", productSelectedAdditionPrice=" + productSelectedAdditionPrice
				+ ", productSelectedAdditionWithout=" + productSelectedAdditionWithout
				+ ", productSelectedAdditionExtra=" + productSelectedAdditionExtra
				+ ", productAdditionMode=" + productAdditionMode + "]";
	}
	

}
