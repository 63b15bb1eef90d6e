package de.meltadex.gastronetterminal.rest.bean;

/**
 * One tax rate as sent by the server (getTaxes). taxValue is the rate in percent.
 */
public class TaxWrapper {

	public int id;
	public String name = "";
	public String description = "";
	public float taxValue;
	public String country = "";
	public int status;

	public TaxWrapper() {
		super();
	}

	public int getId() { return id; }

	public String getName() { return name; }

	public String getDescription() { return description; }

	public float getTaxValue() { return taxValue; }

	public String getCountry() { return country; }

	public int getStatus() { return status; }

}
