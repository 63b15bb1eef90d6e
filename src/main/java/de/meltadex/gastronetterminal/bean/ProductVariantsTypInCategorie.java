/*
 * Assigns a variant type to a category, storing the category id and the variant type id together
 * with optional resolved Categorie and ProductVariantsTyp objects. init zeroes the three ids and
 * nulls both references. The setters change ids and objects separately, so a caller that sets one
 * should also set the matching one.
 */
package de.meltadex.gastronetterminal.bean;

import java.io.Serializable;

public class ProductVariantsTypInCategorie  implements Serializable {

  	private static final long   serialVersionUID = 56735L;
	private final static String LOG_TAG          = "ProductVariantsTypInCategorie";
	
	private int id;

    private int productVariantTypId;
    private int categorieId;

    /**
     * Both are null until set, and toString then prints them as null.
     */
    private Categorie categorie;
    private ProductVariantsTyp productVariantsTyp;

    public ProductVariantsTypInCategorie() {
    	init();	  	
	}
    
    private void init() {
    	this.id                  = 0;
    	this.productVariantTypId = 0;
    	this.categorieId = 0;
    	this.categorie      = null;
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

	public int getCategorieId() {
		return categorieId;
	}

	public void setCategorieId(int categorieId) {
		this.categorieId = categorieId;
	}

    public Categorie getCategorie() {
		return categorie;
	}

	public void setCategorie(Categorie categorie) {
		this.categorie = categorie;
	}

	public ProductVariantsTyp getProductVariantsTyp() {
		return productVariantsTyp;
	}

	public void setProductVariantsTyp(ProductVariantsTyp productVariantsTyp) {
		this.productVariantsTyp = productVariantsTyp;
	}

	/**
	 * The output includes Categorie's own toString and the variant type's string, which omits its
	 * variant list.
	 */
	@Override
	public String toString() {
		return "ProductVariantsTypInCategorie [" +
        "id=" + id +
        ", productVariantTypId=" + productVariantTypId +
        ", categorieId=" + categorieId +
        ", categorie=" + categorie +
        ", productVariantsTyp=" + productVariantsTyp + "]";
    }
}
