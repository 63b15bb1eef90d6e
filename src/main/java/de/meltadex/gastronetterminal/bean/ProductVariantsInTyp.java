/*
 * Joins one variant type to one variant, storing both ids and optionally the resolved
 * ProductVariant and ProductVariantsTyp objects. init sets the ids to 0 and both references to
 * null. No method here keeps the ids and the objects consistent, so setting one does not update
 * the other.
 */
package de.meltadex.gastronetterminal.bean;

import java.io.Serializable;

public class ProductVariantsInTyp  implements Serializable {

  	private static final long   serialVersionUID = 56735L;
	private final static String LOG_TAG          = "ProductVariantsInTyp";
	
	private int id;
    private int productVariantTypId;
    private int productVariantId;

    /**
     * Both stay null until their setters are called, and toString then prints them as null.
     */
    private ProductVariant productVariant;
    private ProductVariantsTyp productVariantsTyp;
    
    public ProductVariantsInTyp() {
    	init();	  	
	}
    
    private void init() {
    	this.id                  = 0;
    	this.productVariantTypId = 0;
    	this.productVariantId    = 0;
    	this.productVariant      = null;
    	this.productVariantsTyp  = null;
    	
    }

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getProductVariantTypId() {
		return productVariantTypId;
	}

	public void setProductVariantTypId(int productVariantTypId) {
		this.productVariantTypId = productVariantTypId;
	}

	public int getProductVariantId() {
		return productVariantId;
	}

	public void setProductVariantId(int productVariantId) {
		this.productVariantId = productVariantId;
	}

    public ProductVariant getProductVariant() {
		return productVariant;
	}

	public void setProductVariant(ProductVariant productVariant) {
		this.productVariant = productVariant;
	}

	public ProductVariantsTyp getProductVariantsTyp() {
		return productVariantsTyp;
	}

	public void setProductVariantsTyp(ProductVariantsTyp productVariantsTyp) {
		this.productVariantsTyp = productVariantsTyp;
	}

	/**
	 * Embeds the toString of both referenced objects; the ProductVariantsTyp output leaves out its
	 * variant list, which keeps this string short.
	 */
	@Override
	public String toString() {
		return "ProductVariantsInTyp [id=" + id + ", productVariantTypId="
				+ productVariantTypId + ", productVariantId=" + productVariantId + ", productVariant="
                + productVariant + ", productVariantsTyp=" + productVariantsTyp + "]";
	}

   
}
