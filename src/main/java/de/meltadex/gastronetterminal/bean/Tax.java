/*
 * Carries one tax rate through setters and getters, with no checks on the values. toString prints
 * all six fields. It is the only place in this class that reads status, because status has a
 * setter but no getter.
 */
package de.meltadex.gastronetterminal.bean;

import java.io.Serializable;

/**
 * One VAT rate as delivered by the server (getTaxes). tax is the rate in percent, e.g. 19.0.
 * BonTaxProducts extends this class and prepends toString().
 */
public class Tax implements Serializable {

	private static final long serialVersionUID = 1622L;

	private int id = 0;
	private String name = "";
	private String description = "";
	/**
	 * Stays 0.0 until setTax is called, so a Tax that was never filled reads as a zero rate.
	 */
	private float tax = 0;
	private String country = "";
	private int status = 0;

	public Tax() {
		super();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public float getTax() {
		return tax;
	}

	public void setTax(float tax) {
		this.tax = tax;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * Write-only here: callers cannot read status back except through the toString text.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "Tax [id=" + id + ", name=" + name + ", description=" + description + ", tax=" + tax
				+ ", country=" + country + ", status=" + status + "]";
	}

}
