/*
 * Accumulates the gross, net and tax amounts of a receipt's items for one tax rate taken from Tax.
 * Bon.calculateBon reads each total, adds the next item's rounded amount and writes the sum back,
 * so the totals keep adding up across calls on the same instance.
 */
package de.meltadex.gastronetterminal.bean;

import java.io.Serializable;

public class BonTaxProducts extends Tax implements Serializable, Cloneable{

	private static final long serialVersionUID = 1621L;
	
	private static final String LOG_TAG = "BonTaxProducts";

	private float totalBrutto = 0;
	private float totalNetto = 0;
	private float totalAbsoluteTax = 0;
	
	public BonTaxProducts() {
	}
	
	public float getTotalBrutto() {
		return totalBrutto;
	}
	
	public void setTotalBrutto(float totalBrutto) {
		this.totalBrutto = totalBrutto;
	}
	
	public float getTotalNetto() {
		return totalNetto;
	}
	
	public void setTotalNetto(float totalNetto) {
		this.totalNetto = totalNetto;
	}
	
	public float getTotalAbsoluteTax() {
		return totalAbsoluteTax;
	}
	
	public void setTotalAbsoluteTax(float totalAbsoluteTax) {
		this.totalAbsoluteTax = totalAbsoluteTax;
	}
	
	/**
	 * Appends these totals after the text produced by Tax.toString().
	 */
	public String toString() {
        return super.toString() + "BonTaxProducts [" + "totalBrutto=" + totalBrutto
                + ", totalNetto=" + totalNetto + ", totalAbsoluteTax="
                + totalAbsoluteTax + "]";
    }
	

}
