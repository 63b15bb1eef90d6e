/*
 * Holds one customer record: number, name, company, address, card, comment, discount, last date
 * and birthday. The class has plain accessors and a constructor that leaves the field defaults.
 * getLastDateString renders lastDate with Constants.DATE_FORMAT, and clone returns a
 * field-by-field copy. Unlike the Date fields of CompositeOrderItem, lastDate and customerBirthDay
 * are stored and returned as the caller's own Date objects. Changing such a Date afterwards
 * therefore changes this customer too.
 */
package de.meltadex.gastronetterminal.bean;

import de.meltadex.gastronetterminal.config.Constants;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Customer implements Serializable, Cloneable {
	
	/**
	 * Fixed version id; changing it makes instances serialized under the old id fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 7L;
	
	private static final String LOG_TAG = "Customer";
	
	private int id = 0;
	
	private String customerNumber = "";
	
	private String customerName = "";
	
	private String customerFirma = "";
	
	private String customerStreet = "";
	
	private String customerZipCode = "";
	
	private String customerCity = "";
	
	private String customerCart = "";
	
	private String customerComment = "";
	
	/**
	 * Stored as given; no range or sign check is applied.
	 */
	private float customerDiscount = 0;
	
	/**
	 * Starts null; getLastDateString needs it set first.
	 */
	private Date lastDate = null;

	private Date customerBirthDay = null;
	
	private boolean withoutCustomerDiscount = false;
	
	
	public Customer() {
		super();
	}


	/****************************************
	 * ID
	 ***************************************/
	public int getId() {
		return id;
	}
	
	
	public void setId(int id) {
		this.id = id;
	}

	
	/****************************************
	 * KUNDENNUMMER
	 ***************************************/
	public String getCustomerNumber() {
		return customerNumber;
	}
	


	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	
	/****************************************
	 * KUNDENNAME
	 ***************************************/
	public String getCustomerName() {
		return customerName;
	}



	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}


	/****************************************
	 * FIRMANAME
	 ***************************************/
	public String getCustomerFirma() {
		return customerFirma;
	}


	public void setCustomerFirma(String customerFirma) {
		this.customerFirma = customerFirma;
	}


	/****************************************
	 * STRASSE
	 ***************************************/
	public String getCustomerStreet() {
		return customerStreet;
	}
	


	public void setCustomerStreet(String customerStreet) {
		this.customerStreet = customerStreet;
	}

	
	/****************************************
	 * PLZ
	 ***************************************/
	public String getCustomerZipCode() {
		return customerZipCode;
	}


	public void setCustomerZipCode(String customerZipCode) {
		this.customerZipCode = customerZipCode;
	}


	/****************************************
	 * STADT
	 ***************************************/
	public String getCustomerCity() {
		return customerCity;
	}



	public void setCustomerCity(String customerCity) {
		this.customerCity = customerCity;
	}

	
	/****************************************
	 * CART
	 ***************************************/
	public String getCustomerCart() {
		return customerCart;
	}


	public void setCustomerCart(String customerCart) {
		this.customerCart = customerCart;
	}


	/****************************************
	 * COMMENT
	 ***************************************/
	public String getCustomerComment() {
		return customerComment;
	}
	


	public void setCustomerComment(String customerComment) {
		this.customerComment = customerComment;
	}

	
	/****************************************
	 * RABATT
	 ***************************************/
	public float getCustomerDiscount() {
		return customerDiscount;
	}


	public void setCustomerDiscount(float customerDiscount) {
		this.customerDiscount = customerDiscount;
	}
	
	
	/****************************************
	 * LAST DATE
	 ***************************************/
	public Date getLastDate() {
		// Returns the stored Date itself, not a copy.
		return lastDate;
	}
	

	public String getLastDateString() {
		// The pattern comes from Constants.DATE_FORMAT, so the output format changes only there.
		String dateFormat = Constants.DATE_FORMAT;

		// A new SimpleDateFormat is made per call; the class is not thread-safe, and this keeps
		// instances from being shared between threads.
		SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
		return dateFormatter.format(lastDate);
	} 

	

	public void setLastDate(Date lastDate) {
		// Keeps the caller's Date object without copying it.
		this.lastDate = lastDate;
	}

	/****************************************
	 * GEBURTSTAG DES KUNDEN
	 ***************************************/
	public Date getCustomerBirthDay() {
		return customerBirthDay;
	}



	public void setCustomerBirthDay(Date customerBirthDay) {
		// Keeps the caller's Date object without copying it.
		this.customerBirthDay = customerBirthDay;
	}

	
	public boolean isWithoutCustomerDiscount() {
		// Only stored here; this class applies no discount logic based on it.
		return withoutCustomerDiscount;
	}



	public void setWithoutCustomerDiscount(boolean withoutCustomerDiscount) {
		this.withoutCustomerDiscount = withoutCustomerDiscount;
	}



	@Override
	public Customer clone() {
		
		// Returns null rather than throwing when cloning fails.
		Customer clonedCustomer = null;
		
		try {
			// Customer implements Cloneable, so super.clone succeeds. Strings are safe to share,
			// but both Date fields are the same objects in the copy and the original.
			clonedCustomer = (Customer)super.clone();
		} catch (CloneNotSupportedException e) {
			clonedCustomer = null;
		}
		
		return clonedCustomer;
	}


	@Override
	public String toString() {
		// Dates print through Date.toString, and a null date prints as "null".
		return "Customer [id=" + id + ", customerNumber=" + customerNumber
				+ ", customerName=" + customerName + ", customerFirma="
				+ customerFirma + ", customerStreet=" + customerStreet
				+ ", customerZipCode=" + customerZipCode + ", customerCity="
				+ customerCity + ", customerCart=" + customerCart
				+ ", customerComment=" + customerComment + ", customerDiscount="
				+ customerDiscount + ", lastDate=" + lastDate
				+ ", customerBirthDay=" + customerBirthDay
				+ ", withoutCustomerDiscount=" + withoutCustomerDiscount + "]";
	}
	
	
}
