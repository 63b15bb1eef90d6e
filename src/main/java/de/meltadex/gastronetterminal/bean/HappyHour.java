/*
 * Describes one happy-hour rule: a weekday, a start and end time, a discount, and a category and
 * product id. The constructor calls init for the defaults. The four time setters replace any
 * out-of-range hour or minute with 0. weekDayNumber, the ids and discount are stored without
 * checks.
 */
package de.meltadex.gastronetterminal.bean;

import java.io.Serializable;

public class HappyHour implements Serializable {

	private static final long serialVersionUID = 8L;

	private int id;

	private int categorieId;

	private int productId;

	private int weekDayNumber;

	private int beginnHour;

	private int beginnMinute;

	private int endHour;

	private int endMinute;

	private float discount;

	public HappyHour() {
		init();
	}

	
	/**
	 * Public, so it can reset an existing rule. The default window runs from 0:01 to 23:59 with
	 * discount 0.
	 */
	public void init() {

		this.id = 0;

		this.categorieId = 0;

		this.productId = 0;

		this.weekDayNumber = 0;

		this.beginnHour = 0;

		this.beginnMinute = 1;

		this.endHour = 23;

		this.endMinute = 59;

		this.discount = 0;

	}

	
	public int getBeginnHour() {
		return this.beginnHour;
	}

	
	// out-of-range values fall back to 0
	public void setBeginnHour(int beginnHour) {
		this.beginnHour = ((beginnHour < 0) || (beginnHour > 23)) ? 0 : beginnHour;
	}

	
	public int getBeginnMinute() {
		return beginnMinute;
	}

	
	public void setBeginnMinute(int beginnMinute) {
		// Accepts 0 to 59. For example, 60 is stored as 0 rather than rolling over to the next
		// hour.
		this.beginnMinute = ((beginnMinute < 0) || (beginnMinute > 59)) ? 0: beginnMinute;
	}

	
	public int getEndHour() {
		return endHour;
	}

	
	public void setEndHour(int endHour) {
		// Accepts 0 to 23. For example, 24 is stored as 0, which moves the end to the start of the
		// day.
		this.endHour = ((endHour < 0) || (endHour > 23)) ? 0 : endHour;
	}

	
	public int getEndMinute() {
		return endMinute;
	}

	
	public void setEndMinute(int endMinute) {
		// Accepts 0 to 59; any other value is stored as 0.
		this.endMinute = ((endMinute < 0) || (endMinute > 59)) ? 0 : endMinute;
	}

	
	public int getProductId() {
		return productId;
	}

	
	public void setProductId(int productId) {
		this.productId = productId;
	}

	
	public int getId() {
		return id;
	}

	
	public void setId(int id) {
		this.id = id;
	}

	
	public int getCategorieId() {
		return categorieId;
	}

	
	public void setCategorieId(int categorieId) {
		this.categorieId = categorieId;
	}

	
	public int getWeekDayNumber() {
		return weekDayNumber;
	}

	
	public void setWeekDayNumber(int weekDayNumber) {
		// Not range-checked, unlike the time fields.
		this.weekDayNumber = weekDayNumber;
	}

	
	public float getDiscount() {
		return discount;
	}

	
	public void setDiscount(float discount) {
		this.discount = discount;
	}

	
	@Override
	public String toString() {
		return "HappyHour [id=" + id + ", categorieId=" + categorieId + ", productId=" + productId + 
			   ", weekDayNumber=" + weekDayNumber + ", beginnHour=" + beginnHour + 
			   ", beginnMinute=" + beginnMinute + ", endHour=" + endHour + ", endMinute=" + endMinute +
			   ", discount=" + discount + "]";
	}

	

}
