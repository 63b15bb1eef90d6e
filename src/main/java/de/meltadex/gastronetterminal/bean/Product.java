/*
 * Holds one sellable article for the terminal: identifiers, terminal and kitchen names, normal and
 * happy-hour prices, tax id and rate, a category link, a discount cap, a sort index, a colour,
 * flags and unit data. Both constructors run init first, so the strings it sets start empty rather
 * than null, and the tax fields start from the Constants defaults. The three-argument constructor
 * then overwrites PLU, name and price. Instances are ordered by productSortIndex through
 * compareTo. cloneProduct gives a shallow copy, so the copy shares the same Categorie and String
 * objects with the original.
 */
package de.meltadex.gastronetterminal.bean;

import android.util.Log;

import de.meltadex.gastronetterminal.config.Constants;

import java.io.Serializable;

public class Product implements Serializable, Cloneable, Comparable<Product> {

	private static final long serialVersionUID = 12L;

	private final static String LOG_TAG = "Product";

 	private int id;
	
	private String PLU; // Artikelnummer (PLU = Price Look Up)
	private String productName; // Artical Name for Terminal
	private String productKitchenName; // Artical Name for Kitchen
	
	private float productPrice;

	private float productHappyHourPrice; // Happy Hour Preis
	private int productTaxId; // Id vom Steuersatz
	private float productTax;
	private boolean staticTax;
	
	private int productConsisted;

	private int categorieId; // Artikel in welche Categorie
	/**
	 * Object form of the category, which init leaves null. Nothing in this class ties it to
	 * categorieId, so whoever sets one of them must keep the other in step.
	 */
	private Categorie categorie;

	/**
	 * A percentage, not an amount; getMaxAbsoluteProductDiscount turns it into money using
	 * productPrice.
	 */
	private float maxProductDiscount = 0; // maximale Produkt Discount in Percent

    private int productSortIndex; // Sortierindex fuer diesen Artical

	private String productColor;

	private boolean withSupplement;

    private boolean hasVariablePrice; // preisvariable Produkte
    private boolean holdingSet;

	/**
	 * isWightProduct returns true only when this value is above 1.0; it starts at 0.
	 */
	private float totalUnitCount; // wieviel Mengeneinheiten
	private String minUnitName;   // Name vom Mengeneinheit

 	public Product() {
		init();
	}

	public Product(String plu, String productName, float price) {
		init();
		this.PLU = plu;
		this.productName = productName;
		this.productPrice = price;
	}

	/**
	 * Fields it does not touch keep the Java defaults: id and productSortIndex 0, productColor and
	 * categorie null, every boolean false and totalUnitCount 0.
	 */
	private void init() {
		this.PLU = "";
		this.productName = "";
        this.productKitchenName = "";
	   	this.productPrice = 0f;
		this.productHappyHourPrice = 0f;
 	    this.productConsisted = 0;
        this.categorieId = 0;
		this.maxProductDiscount = 0;
		this.productTaxId = Constants.PRODUCT_TAX_DEFAULT_ID;
		this.productTax = Constants.PRODUCT_TAX_DEFAULT_VALUE;
		this.minUnitName = "";
	}

	public String getPLU() {
		return PLU;
	}

	public void setPLU(String plu) {
		this.PLU = plu;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String name) {
		this.productName = name;
	}

    public String getProductKitchenName() {
        return productKitchenName;
    }

    public void setProductKitchenName(String name) {
        this.productKitchenName = name;
    }
 
    public float getProductPrice() {
		return productPrice;
	}
	 
	public void setProductPrice(float productPrice) {
		this.productPrice = productPrice;
	}
	
	public float getMaxProductDiscount() {
		return maxProductDiscount;
	}

	public void setMaxProductDiscount(float maxProductDiscount) {
		this.maxProductDiscount = maxProductDiscount;
	}
	
	/**
	 * Scales the price by the percentage: a price of 12.50 with maxProductDiscount 20 gives
	 * 12.50/100*20 = 2.5. The arithmetic is in float, so small rounding errors can appear.
	 */
	public float getMaxAbsoluteProductDiscount() {
		float max_absolute_product_discount = productPrice/100*maxProductDiscount;
	    return max_absolute_product_discount;
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
		
	}

	public float getProductTax() {
		return productTax;
	}

	public void setProductTax(float productTax) {
		this.productTax = productTax;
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

	public boolean isStaticTax() {
		return staticTax;
	}

	public void setStaticTax(boolean staticTax) {
		this.staticTax = staticTax;
	}
	
	public void setProductTaxId(int productTaxId) {
		this.productTaxId = productTaxId;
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

	public String getProductColor() {
		return productColor;
	}

	public void setProductColor(String productColor) {
		this.productColor = productColor;
	}

	public int getProductSortIndex() {
		return productSortIndex;
	}

	public void setProductSortIndex(int productSortIndex) {
		this.productSortIndex = productSortIndex;
	}

	/**
	 * This pair and isWithSupplement/setWithSupplement read and write the same withSupplement
	 * field, so a value set through one pair is seen through the other.
	 */
	public boolean isProductWithSupplement() {
		return withSupplement;
	}

	public void setProductWithSupplement(boolean withSupplement) {
		this.withSupplement = withSupplement;
	}

	public int getProductConsisted() {
		return productConsisted;
	}

	public void setProductConsisted(int productConsisted) {
		this.productConsisted = productConsisted;
	}

	public boolean isWithSupplement() {
		return withSupplement;
	}

	public void setWithSupplement(boolean withSupplement) {
		this.withSupplement = withSupplement;
	}

    public boolean isHasVariablePrice() {
        return hasVariablePrice;
    }

    public void setHasVariablePrice(boolean hasVariablePrice) {
        this.hasVariablePrice = hasVariablePrice;
    }

    public boolean isHoldingSet() {
        return holdingSet;
    }

    public void setHoldingSet(boolean holdingSet) {
        this.holdingSet = holdingSet;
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
     * The comparison is strict: a totalUnitCount of exactly 1.0, or the default 0, returns false,
     * while 1.5 returns true.
     */
    public boolean isWightProduct() {
        boolean isWightProduct = false;
        if (totalUnitCount>1.0f) {
            isWightProduct = true;
        }
        return isWightProduct;
    }

	/**
	 * Returns a shallow copy made by clone. Because the class implements Cloneable, super.clone
	 * succeeds; if an exception does occur, it is logged and null is returned, so callers get null
	 * in that case.
	 */
	public Product cloneProduct() {
	    Product cloned_product = null;
	    try {
	    	cloned_product = (Product) this.clone();
		} 
		catch (Exception e) {
			Log.e(LOG_TAG+" cloneProduct",e.toString());
		}
	    
	    return cloned_product;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Orders ascending by productSortIndex: this object with index 3 compared with one at 5 gives
	 * -1, equal indexes give 0, and a null argument also gives 0 instead of throwing.
	 */
	@Override
	public int compareTo(Product product) {
		int order = 0;
		
		if (product==null) {
			order = 0;
		} else if (product.getProductSortIndex()==this.productSortIndex) {
			order = 0;
		} else if (product.getProductSortIndex()>this.productSortIndex) { 
			order = -1;
		} else {
			order = 1;
		}
		
		return order;
	}


	@Override
	public String toString() {
		return "Product [id=" + id + ", PLU=" + PLU + ", productName="
				+ productName + ", productKitchenName=" + productKitchenName + ", productPrice=" + productPrice + ", productHappyHourPrice="
				+ productHappyHourPrice + ", productTaxId=" + productTaxId
				+ ", productTax=" + productTax + ", staticTax=" + staticTax
				+ ", categorieId=" + categorieId + ", productConsisted="
				+ productConsisted + ", categorie=" + categorie
				+ ", maxProductDiscount=" + maxProductDiscount + ", productColor="
				+ productColor + ", productSortIndex=" + productSortIndex + ", withSupplement="
				+ withSupplement + ", hasVariablePrice=" + hasVariablePrice + ", totalUnitCount=" + totalUnitCount + ", minUnitName=" + minUnitName + ", holdingSet=" + holdingSet + "]";
	}



}
