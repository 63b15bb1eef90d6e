/*
 * Describes a group of variants with an id, terminal and kitchen names, a sort id, a Consisted
 * flag, a colour and a Vector of ProductVariant members. The constructor's init sets the strings
 * to empty, the flag to true and the numbers to 0. It leaves productVariantsList null, so
 * getProductVariantsList returns null until setProductVariantsList is called. The list is held by
 * reference, so changes made through the returned Vector affect this object.
 */
package de.meltadex.gastronetterminal.bean;

import java.io.Serializable;
import java.util.Vector;

public class ProductVariantsTyp implements Serializable {

	private static final long serialVersionUID = 12L;
	private final static String LOG_TAG = "ProductVariantsTyp";
	
	private int	    productVariantTypId;
	private String  productVariantTypName;
	private String  productVariantTypKitchenName;
	private int     productVariantTypSortID;
	private boolean productVariantTypConsisted;
	
	private String  productVariantTypColor;

    /**
     * Vector synchronizes each single call, but iterating it while another thread changes it still
     * needs outside locking.
     */
    private Vector<ProductVariant> productVariantsList;

    public ProductVariantsTyp() {

		init();
		
	}
    
    private void init() {
		this.productVariantTypId        = 0;
		this.productVariantTypName      = "";
        this.productVariantTypKitchenName = "";
		this.productVariantTypSortID    = 0;
		this.productVariantTypConsisted = true;
		this.productVariantTypColor     = "";

    }

	public int getProductVariantTypId() {
		return productVariantTypId;
	}

	public void setProductVariantTypId(int productVariantTypId) {
		this.productVariantTypId = productVariantTypId;
	}

	public String getProductVariantTypName() {
		return productVariantTypName;
	}

	public void setProductVariantTypName(String productVariantTypName) {
		this.productVariantTypName = productVariantTypName;
	}

    public String getProductVariantTypKitchenName() {
        return productVariantTypKitchenName;
    }

    public void setProductVariantTypKitchenName(String productVariantTypKitchenName) {
        this.productVariantTypKitchenName = productVariantTypKitchenName;
    }

    public String getProductVariantTypColor() {
		return productVariantTypColor;
	}

	public void setProductVariantTypColor(String productVariantTypColor) {
		this.productVariantTypColor = productVariantTypColor;
	}
	
	public int getProductVariantTypSortID() {
		return productVariantTypSortID;
	}

	public void setProductVariantTypSortID(int productVariantTypSortID) {
		this.productVariantTypSortID = productVariantTypSortID;
	}

	public boolean isProductVariantTypConsisted() {
		return productVariantTypConsisted;
	}

	public void setProductVariantTypConsisted(boolean productVariantTypConsisted) {
		this.productVariantTypConsisted = productVariantTypConsisted;
	}
    public Vector<ProductVariant> getProductVariantsList() {
        return productVariantsList;
    }

    /**
     * Stores the given Vector itself rather than a copy, so the caller and this object share it.
     */
    public void setProductVariantsList(Vector<ProductVariant> productVariantsList) {
        this.productVariantsList = productVariantsList;
    }

    /**
     * Leaves out productVariantsList, so printing a type does not print all of its variants.
     */
    @Override
	public String toString() {
		return "ProductVariantsTyp [ " +
        "productVariantTypId=" + productVariantTypId +
        ", productVariantTypName=" + productVariantTypName +
        ", productVariantTypKitchenName=" + productVariantTypKitchenName+
        ", productVariantTypSortID=" + productVariantTypSortID+
        ", productVariantTypConsisted=" + productVariantTypConsisted+
        ", productVariantTypColor=" + productVariantTypColor + "]";
				
	}
	
	

}
