/*
 * Carries one addition in public fields, with read-only getters and no setters or checks. The
 * string fields start empty, so their getters return an empty string rather than null when a value
 * was never set.
 */
package de.meltadex.gastronetterminal.rest.bean;

/**
 * One product addition as sent by the server (getAdditions). Also the element type of
 * CompositeOrderWrapper.productAdditionsList.
 */
public class AdditionWrapper {

	public int id;
	public String name = "";
	public String kitchenName = "";
	public String color = "";
	/**
	 * Four independent price fields, each left at 0.0 when not set.
	 */
	public float price1;
	public float price2;
	public float price3;
	public float price4;
	public int mode;
	public boolean consisted;
	public int sortId;

	public AdditionWrapper() {
		super();
	}

	public int getId() { return id; }

	public String getName() { return name; }

	public String getKitchenName() { return kitchenName; }

	public String getColor() { return color; }

	public float getPrice1() { return price1; }

	public float getPrice2() { return price2; }

	public float getPrice3() { return price3; }

	public float getPrice4() { return price4; }

	public int getMode() { return mode; }

	public boolean isConsisted() { return consisted; }

	public int getSortId() { return sortId; }

}
