/*
 * Describes one product variant with an id, terminal and kitchen names, a sort id, a Consisted
 * flag and a colour. The constructor calls init, so the strings start empty rather than null, the
 * flag starts true, and the id and sort id start at 0. ProductVariantsTyp groups instances in its
 * list, and ProductVariantsInTyp links a variant to a type by id.
 */
package de.meltadex.gastronetterminal.bean;

import java.io.Serializable;

public class ProductVariant implements Serializable {

	private static final long serialVersionUID = 212L;
	private final static String LOG_TAG = "ProductVariant";

	private int	  productVariantId;
	private String productVariantName;
	private String productVariantKitchenName;
	private int    productVariantSortID;
	private boolean productVariantConsisted;
	private String   productVariantsColor;
	
	public ProductVariant() {

		init();
		
	}
	
	/**
	 * Private and run only from the constructor, so this class has no public reset method.
	 */
	private void init() {
		this.productVariantId = 0;
		this.productVariantName = "";
        this.productVariantKitchenName = "";
		this.productVariantSortID = 0;
		this.productVariantConsisted = true;
		this.productVariantsColor = "";
	}

    public int getProductVariantId() {
        return productVariantId;
    }

    public void setProductVariantId(int productVariantId) {
        this.productVariantId = productVariantId;
    }

    public String getProductVariantName() {
		return productVariantName;
	}

	public void setProductVariantName(String productVariantName) {
		this.productVariantName = productVariantName;
	}

    public String getProductVariantKitchenName() {
        return productVariantKitchenName;
    }

    public void setProductVariantKitchenName(String productVariantKitchenName) {
        this.productVariantKitchenName = productVariantKitchenName;
    }

    public int getProductVariantSortID() {
		return productVariantSortID;
	}

	public void setProductVariantSortID(int productVariantSortID) {
		this.productVariantSortID = productVariantSortID;
	}

	public boolean isProductVariantConsisted() {
		return productVariantConsisted;
	}

	public void setProductVariantConsisted(boolean productVariantConsisted) {
		this.productVariantConsisted = productVariantConsisted;
	}

	public String getProductVariantsColor() {
		return productVariantsColor;
	}

	public void setProductVariantsColor(String productVariantsColor) {
		this.productVariantsColor = productVariantsColor;
	}


    /**
     * ProductVariantsInTyp.toString embeds this output for its referenced variant.
     */
    @Override
	public String toString() {
		return "ProductVariant [productVariantId=" + productVariantId + 
        ", productVariantName=" + productVariantName +
        ", productVariantKitchenName=" + productVariantKitchenName +
        ", productVariantSortID=" + productVariantSortID +
        ", productVariantConsisted=" + productVariantConsisted +
        ", productVariantsColor=" + productVariantsColor + "]";
			
		
	}	
	
	
}
