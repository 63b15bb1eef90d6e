/*
 * Carries one supplement in public fields with getters only, and has no setters or checks. Strings
 * default to empty, numbers to 0 and consisted to false.
 */
package de.meltadex.gastronetterminal.rest.bean;

/**
 * One product supplement as sent by the server (getSupplements).
 */
public class SupplementWrapper {

	public int id;
	public String name = "";
	public String color = "";
	public int modeId;
	public int categoryId;
	public boolean consisted;
	public int sortId;

	public SupplementWrapper() {
		super();
	}

	public int getId() { return id; }

	public String getName() { return name; }

	public String getColor() { return color; }

	public int getModeId() { return modeId; }

	public int getCategoryId() { return categoryId; }

	public boolean isConsisted() { return consisted; }

	public int getSortId() { return sortId; }

}
