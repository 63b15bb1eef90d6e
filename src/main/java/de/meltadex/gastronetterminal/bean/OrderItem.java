/*
 * Serializable, cloneable order line holding a product with its count, unit price, tax, ticket
 * discount, place number, gangNumber and a list of product additions. init sets the defaults that
 * both constructors rely on, including the current timestamp and an empty additions vector. The
 * price getters build on each other: the discounted price subtracts the absolute discount from the
 * unit price, and getProductPriceWithAll adds the summed addition prices, rounding to two decimals
 * at each stage. cloneOrderItem makes a field-by-field copy that shares the additions vector with
 * the original. toCSV writes the line as one separator-delimited record.
 */
package de.meltadex.gastronetterminal.bean;

import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.util.DateUtils;
import de.meltadex.gastronetterminal.util.ParserUtils;

import java.io.Serializable;
import java.util.Vector;

public class OrderItem implements Serializable, Cloneable {

	private static final String LOG_TAG = "OrderItem";

	private static final long serialVersionUID = 11L;

	private int Id;	
	private int keyID;	
	
	private String orderIdName;
	private String PLU;	
	private int productId;	
	private String productName;	
	private int productCount;	
	private float productPrice;
	private float productTax;
	private float maxProductDiscount; //maximaler Ticket-Rabatt auf dieses Produkt angegeben in Prozent
	private float productDiscount; //aktueller absoluter Ticket-Rabatt auf dieses Produkt angegeben in Währungsbetrag
	private boolean happyHour;	
	/**
	 * init sets this to the current time, so each constructor stamps the item when it is created.
	 */
	private long dateTimeStamp;
	
	private int placeNumber;
	private int gangNumber;
	private String comment;
	private int categorieMode;
	 
	private boolean saldo;	
	private boolean serverReadSuccesfull;	
	
	private String productSupplementName;	
	private Vector<ProductAddition> productAdditionsList;	
	 
	private int isProcessed;
	
	public OrderItem() {
		init();		
	}
		
	
	public OrderItem(String PLU, String productName, int productCount,
			float productPrice) {
		init();
		this.PLU = PLU;
		this.productName = productName;
		this.productCount = productCount;
		this.productPrice = productPrice;
	}



	/**
	 * Public, so calling it on an existing item resets every field it assigns, replaces the
	 * additions list with a new empty one and renews the timestamp. Id, keyID, orderIdName,
	 * productId and productTax are left as they are.
	 */
	public void init() {
		PLU = "";				
		productName = "";	
		productCount = 0;	
		productPrice = 0;
		maxProductDiscount = Constants.PRODUCT_MAXIMAL_DISCOUNT_DEFAULT_VALUE;
		productDiscount = 0;
		productSupplementName = "";	
		happyHour = false;			
		placeNumber = 0;
		gangNumber = 0;		
		comment = "";	
		categorieMode = 1;		
		saldo = false;
		serverReadSuccesfull = false;
		isProcessed = 0;
		
		productAdditionsList = new Vector<ProductAddition>();
		dateTimeStamp = DateUtils.getNowTimeStamp();
	}
	
	public String getPLU() {
		return PLU;
	}
	public void setPLU(String pLU) {
		PLU = pLU;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public int getProductCount() {
		return productCount;
	}
	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}
	
	public float getProductPrice() {
		// The field keeps full float precision; only the returned value is rounded to two
		// decimals.
		return ParserUtils.roundFloat(productPrice,2);
	}	
	
	public float getProductPriceWithDiscount() {
		// Unit price minus the absolute discount amount, then rounded. For example, 4.50 - 0.45 =
		// 4.05.
		return ParserUtils.roundFloat((productPrice - productDiscount),2);
	}	
	
	public float getProductPriceWithAll() {
		// Per-unit total that OrderItems multiplies by the count: discounted price plus additions,
		// rounded again. For example, 4.05 + 0.50 = 4.55.
		return ParserUtils.roundFloat((getProductPriceWithDiscount() + getProductAdditionsPrice()),2);
	}	
	

	/**
	 * Rounds each addition's price to two decimals before adding it and skips null entries. The
	 * sum itself is not rounded here, and a null list gives 0.
	 */
	public float getProductAdditionsPrice() {
		
		if (productAdditionsList == null) return 0f;
		
		float sum = 0f;
		for(int i = 0;  i < productAdditionsList.size(); i++ ) {
			ProductAddition productAddition = productAdditionsList.get(i);
			
			if (productAddition != null) {
				sum += ParserUtils.roundFloat(productAddition.getProductSelectedAdditionPrice(),2);
			}
		}
		
		return sum;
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
	
	public float getMaxAbsoluteProductDiscount() {
		// Turns the percentage maximum into a currency amount based on the undiscounted unit
		// price. For example, a price of 4.50 with 10 percent gives 0.45.
		return ParserUtils.roundFloat((productPrice / 100f * maxProductDiscount),2);
	}		
	
	public float getProductDiscount() {
		return productDiscount;
	}	
	
	public void setProductDiscount(float productDiscount) {
		this.productDiscount = productDiscount;
	}
	
	public float getProductTax() {
		return productTax;
	}		
	
	public void setProductTax(float productTax) {
		this.productTax = productTax;
	}
		
	public String getProductSupplementName() {
		return productSupplementName;
	}
	
	public void setProductSupplementName(String productSupplementName) {
		this.productSupplementName = productSupplementName;
	}
	public Vector<ProductAddition> getProductAdditionsList() {
		// Returns a shallow copy of the vector. Adding or removing through the result leaves this
		// item's list unchanged, but the ProductAddition objects are still shared.
		return (Vector<ProductAddition>) productAdditionsList.clone();
	}
	
	public void setProductAdditionsList(Vector<ProductAddition> productAdditionsList) {
		// Stores the given vector itself, not a copy. With null, the add, clear and remove methods
		// and getProductAdditionsList throw, while getProductAdditionsPrice returns 0.
		this.productAdditionsList = productAdditionsList;
	}
	
	public void addProductAddition(ProductAddition productAddition) {
		this.productAdditionsList.add(productAddition);
	}
	public void addProductAddition(int index, ProductAddition productAddition) {
		this.productAdditionsList.add(index, productAddition);
	}
	
	public void clearProductAdditionsList() {
		this.productAdditionsList.clear();
	}
	public void removeProductAddition(int index, ProductAddition productAddition) {
		this.productAdditionsList.remove(index);
	}
	

	public boolean isHappyHour() {
		return happyHour;
	}
	
	public void setHappyHour(boolean happyHour) {
		this.happyHour = happyHour;
	}


	public int getPlaceNumber() {
		return placeNumber;
	}
	public void setPlaceNumber(int placeNumber) {
		this.placeNumber = placeNumber;
	}
	
	
	public int getGangNumber() {
		return gangNumber;
	}
	
	public void setGangNumber(int gangNumber) {
		this.gangNumber = gangNumber;
	}
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
	
	public int getCategorieMode() {		
		return categorieMode;
	}


	public void setCategorieMode(int categorieMode) {
		this.categorieMode = categorieMode;
	}


	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}
	
	
	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}
	
	
	public String getOrderIdName() {
		return orderIdName;
	}


	public void setOrderIdName(String orderIdName) {
		this.orderIdName = orderIdName;
	}


	public boolean isSaldo() {
		return saldo;
	}


	public void setSaldo(boolean saldo) {
		this.saldo = saldo;
	}


	public boolean isServerReadSuccesfull() {
		return serverReadSuccesfull;
	}


	public void setServerReadSuccesfull(boolean serverReadSuccesfull) {
		this.serverReadSuccesfull = serverReadSuccesfull;
	}	
	
	
	public int getKeyID() {
		return keyID;
	}


	public void setKeyID(int keyID) {
		this.keyID = keyID;
	}	
	
	
	public int getIsProcessed() {
		return isProcessed;
	}


	public void setIsProcessed(int isProcessed) {
		this.isProcessed = isProcessed;
	}
	
	
	public long getDateTimeStamp() {
		return dateTimeStamp;
	}


	public void setDateTimeStamp(long dateTimeStamp) {
		this.dateTimeStamp = dateTimeStamp;
	}


	/**
	 * Returns null instead of throwing if clone fails; OrderItems.clone skips such a null. Because
	 * the copy is field by field, it shares the String fields and the additions vector with the
	 * original.
	 */
	public OrderItem cloneOrderItem() {
		  OrderItem o = null;
		  try {
		    o = (OrderItem) this.clone();
		  }
		  catch(Exception e) {  
		  }
		  
		  return o;
   }
	
	@Override
	public Object clone() throws CloneNotSupportedException {	
		return super.clone();
	}

	@Override
	public String toString() {
		return "OrderItem [Id=" + Id + ", orderIdName=" + orderIdName + ", PLU="
				+ PLU + ", productId=" + productId + ", productName="
				+ productName + ", productCount=" + productCount
				+ ", productPrice=" + productPrice + ", productTax="
				+ productTax + ", maxProductDiscount="	+ maxProductDiscount
				+ ", productDiscount=" + productDiscount + ", happyHour=" + happyHour
				+ ", placeNumber=" + placeNumber +  ", gangNumber=" + gangNumber
				+ ", comment=" + comment + ", categorieMode=" + categorieMode
				+ ", saldo=" + saldo + ", serverReadSuccesfull="
				+ serverReadSuccesfull + ", isProcessed=" + isProcessed
				+ ", keyID=" + keyID + ", productSupplementName="
				+ productSupplementName + ", productAdditionsList=" + productAdditionsList + "]";
	}
	
	
	/**
	 * Writes thirteen fields in a fixed order and ends with LINE_END. productSupplementName
	 * appears both as the sixth field and as the last one. The prices come from the raw fields,
	 * not from the rounded getters.
	 */
	public String toCSV() {	
		
		final String SEPARATER = Constants.CSV_SEPARATER;
		final String LINE_END = Constants.LINE_END;		
		
		StringBuilder sb = new StringBuilder();
		
		sb.append(PLU + SEPARATER);		
		sb.append(placeNumber + SEPARATER);
		sb.append(orderIdName + SEPARATER);
		sb.append(productId + SEPARATER);
		sb.append(productName + SEPARATER);
		sb.append(productSupplementName + SEPARATER);
		sb.append(productCount + SEPARATER);
		sb.append(productPrice + SEPARATER);		
		sb.append(productTax + SEPARATER);
		sb.append(productDiscount + SEPARATER);
		sb.append(happyHour + SEPARATER);
		sb.append(maxProductDiscount + SEPARATER);
		sb.append(productSupplementName + LINE_END);			
		
		
		return sb.toString();
			
	}
}
