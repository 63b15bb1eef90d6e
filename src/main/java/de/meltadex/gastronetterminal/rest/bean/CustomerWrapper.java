/*
 * Holds one customer's record in private fields behind plain getters and setters, with a toString
 * that lists every field. Text fields start as the empty string, numbers at zero and
 * withoutDiscount at false, so a new instance returns no null until a setter is given one.
 */
package de.meltadex.gastronetterminal.rest.bean;

public class CustomerWrapper {

	/**
	 * Starts at 0, so a wrapper whose id was never set cannot be told apart from one set to 0.
	 */
	private int customerId;
	/**
	 * This is independent of customerDiscount, and setting either one never changes the other.
	 */
	private boolean withoutDiscount;
	
	private String customerNumber = "";
	private String customerCompany = "";
	private String customerName = "";
	private String customerAddress = "";
	private String customerZip = "";
	private String customerCity = "";
	private String customerCard = "";
	/**
	 * A float with no range check, so any value, negative included, is stored as given.
	 */
	private float customerDiscount;
	private String customerComment = "";
	/**
	 * The birthday is kept twice, as a long and as text in customerBirthdayString. Each setter
	 * updates only its own field, so the two can disagree unless a caller sets both.
	 */
	private long customerBirthday;
	private String customerBirthdayString = "";
	/**
	 * Defaults to 0 like the birthday, and the class gives no unit for either long.
	 */
	private long customerCreationDate;
	private String customerImageUrl = "";
	private float lifetimeTurnover;
	
	public int getCustomerId() {
		return customerId;
	}
	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}
	public boolean isWithoutDiscount() {
		return withoutDiscount;
	}
	public void setWithoutDiscount(boolean withoutDiscount) {
		this.withoutDiscount = withoutDiscount;
	}
	public String getCustomerNumber() {
		return customerNumber;
	}
	/**
	 * Setters store the given reference unchanged. Passing null replaces the empty default, and
	 * the getter then returns null.
	 */
	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}
	public String getCustomerCompany() {
		return customerCompany;
	}
	public void setCustomerCompany(String customerCompany) {
		this.customerCompany = customerCompany;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getCustomerAddress() {
		return customerAddress;
	}
	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}
	public String getCustomerZip() {
		return customerZip;
	}
	public void setCustomerZip(String customerZip) {
		this.customerZip = customerZip;
	}
	public String getCustomerCity() {
		return customerCity;
	}
	public void setCustomerCity(String customerCity) {
		this.customerCity = customerCity;
	}
	public String getCustomerCard() {
		return customerCard;
	}
	public void setCustomerCard(String customerCard) {
		this.customerCard = customerCard;
	}
	public float getCustomerDiscount() {
		return customerDiscount;
	}
	public void setCustomerDiscount(float customerDiscount) {
		this.customerDiscount = customerDiscount;
	}
	public String getCustomerComment() {
		return customerComment;
	}
	public void setCustomerComment(String customerComment) {
		this.customerComment = customerComment;
	}
	public long getCustomerBirthday() {
		return customerBirthday;
	}
	public void setCustomerBirthday(long customerBirthday) {
		this.customerBirthday = customerBirthday;
	}
	public String getCustomerBirthdayString() {
		return customerBirthdayString;
	}
	public void setCustomerBirthdayString(String customerBirthdayString) {
		this.customerBirthdayString = customerBirthdayString;
	}
	public long getCustomerCreationDate() {
		return customerCreationDate;
	}
	public void setCustomerCreationDate(long customerCreationDate) {
		this.customerCreationDate = customerCreationDate;
	}
	public String getCustomerImageUrl() {
		return customerImageUrl;
	}
	public void setCustomerImageUrl(String customerImageUrl) {
		this.customerImageUrl = customerImageUrl;
	}
	public float getLifetimeTurnover() {
		return lifetimeTurnover;
	}
	public void setLifetimeTurnover(float lifetimeTurnover) {
		this.lifetimeTurnover = lifetimeTurnover;
	}

	/**
	 * Builds "CustomerWrapper [name=value, ...]" from every field by concatenation. A String set
	 * to null prints as null, and floats print in Java's default form, such as 0.0 for an unset
	 * discount.
	 */
	@Override
	public String toString() {
		return "CustomerWrapper [customerId=" + customerId + ", withoutDiscount=" + withoutDiscount + ", customerNumber=" + customerNumber
				+ ", customerCompany=" + customerCompany + ", customerName=" + customerName + ", customerAddress=" + customerAddress + ", customerZip="
				+ customerZip + ", customerCity=" + customerCity + ", customerCard=" + customerCard + ", customerDiscount=" + customerDiscount
				+ ", customerComment=" + customerComment + ", customerBirthday=" + customerBirthday + ", customerBirthdayString="
				+ customerBirthdayString + ", customerCreationDate=" + customerCreationDate + ", customerImageUrl=" + customerImageUrl
				+ ", lifetimeTurnover=" + lifetimeTurnover + "]";
	}
	
}
