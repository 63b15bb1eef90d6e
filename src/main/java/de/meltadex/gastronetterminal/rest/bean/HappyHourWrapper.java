package de.meltadex.gastronetterminal.rest.bean;

/**
 * One happy hour rule as sent by the server (getHappyHours). weekDayNumber runs Monday=1 to
 * Sunday=7, discount is in percent.
 */
public class HappyHourWrapper {

	public int id;
	public int categoryId;
	public int productId;
	public int weekDayNumber;
	public int startHour;
	public int startMinute;
	public int endHour;
	public int endMinute;
	public float discount;

	public HappyHourWrapper() {
		super();
	}

	public int getId() { return id; }

	public int getCategoryId() { return categoryId; }

	public int getProductId() { return productId; }

	public int getWeekDayNumber() { return weekDayNumber; }

	public int getStartHour() { return startHour; }

	public int getStartMinute() { return startMinute; }

	public int getEndHour() { return endHour; }

	public int getEndMinute() { return endMinute; }

	public float getDiscount() { return discount; }

}
