/*
 * Holds a supplement entry with terminal and kitchen names, a colour, a sort id, a Consisted flag,
 * a mode id and links to a category id and a product id. Defaults come from field initializers
 * instead of an init method. As a result, the empty constructor leaves the names empty, the ids
 * and sort id at 0, the Consisted flag true and productSupplementColor null. The class is
 * Serializable but not Cloneable, so it has no copy method like Product's.
 */
package de.meltadex.gastronetterminal.bean;

import java.io.Serializable;

public class ProductSupplement implements Serializable {
 
	private static final long serialVersionUID = 14L;

	private int id = 0;

	private String productSupplementName = "";
    private String productSupplementKitchenName = "";
	/**
	 * Has no initializer, so unlike the names it stays null until it is set.
	 */
	private String productSupplementColor;
	private int productSupplementSortId = 0;
	
	private boolean productSupplementConsisted = true;
	private int productSupplementModeId = 0;

    /**
     * Plain ids with 0 as the starting value; this class holds no Categorie or Product reference
     * for them.
     */
    private int productSupplementCategorieId = 0;
    private int productSupplementProductId = 0;

	public ProductSupplement() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getProductSupplementName() {
		return productSupplementName;
	}

	public void setProductSupplementName(String supplementName) {
		this.productSupplementName = supplementName;
	}

    public String getProductSupplementKitchenName() {
        return productSupplementKitchenName;
    }

    public void setProductSupplementKitchenName(String supplementKitchenName) {
        this.productSupplementKitchenName = supplementKitchenName;
    }


    public int getProductSupplementSortId() {
		return productSupplementSortId;
	}

	public void setProductSupplementSortId(int productSupplementSortId) {
		this.productSupplementSortId = productSupplementSortId;
	}

	public boolean isProductSupplementConsisted() {
		return productSupplementConsisted;
	}

	public void setProductSupplementConsisted(boolean productSupplementConsisted) {
		this.productSupplementConsisted = productSupplementConsisted;
	}

	public String getProductSupplementColor() {
		return productSupplementColor;
	}

	public void setProductSupplementColor(String productSupplementColor) {
		this.productSupplementColor = productSupplementColor;
	}

	public int getProductSupplementModeId() {
		return productSupplementModeId;
	}

	public void setProductSupplementModeId(int productSupplementModeId) {
		this.productSupplementModeId = productSupplementModeId;
	}

    public int getProductSupplementCategorieId() {
        return productSupplementCategorieId;
    }

    public void setProductSupplementCategorieId(int productSupplementCategorieId) {
        this.productSupplementCategorieId = productSupplementCategorieId;
    }

    public int getProductSupplementProductId() {
        return productSupplementProductId;
    }

    public void setProductSupplementProductId(int productSupplementProductId) {
        this.productSupplementProductId = productSupplementProductId;
    }

    /**
     * Prints all nine instance fields; the colour appears as null when it was never set.
     */
    @Override
	public String toString() {
		return "ProductSupplement [id=" + id + ", productSupplementName="
				+ productSupplementName + ", productSupplementKitchenName=" + productSupplementKitchenName
				+ ", productSupplementColor=" + productSupplementColor
				+ ", productSupplementSortId=" + productSupplementSortId
				+ ", productSupplementConsisted=" + productSupplementConsisted
				+ ", productSupplementModeId=" + productSupplementModeId
                + ", productSupplementCategorieId=" + productSupplementCategorieId
                + ", productSupplementProductId=" + productSupplementProductId + "]";
	}
	
}
