/*
 * Builds a receipt on top of a paid order. It holds the sold products and a map of per-tax-rate
 * totals, and calculateBon walks the products to fill the price, discount and count totals and to
 * add each item's gross, tax and net amounts into the matching tax entry. The tax entries are
 * keyed by the tax rate written as a string, so an entry for each rate must already be present
 * when calculateBon runs. toString and toJSON render the whole state.
 */
package de.meltadex.gastronetterminal.bean;

import android.util.Log;

import com.google.gson.Gson;

import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

public class Bon extends PaidOrders implements Serializable{
	
	private static final long serialVersionUID = 20;
	
    private static final String LOG_TAG = "Bon";
    private static final boolean PRINT_LOG = false;

	private int totalProductsCount = 0;
	private float totalPrice = 0;
	private float totalDiscount = 0;
	private Vector<SoldProduct> bonItems = null;
	private Vector<SoldProduct> bonItemsSingle = null;

	/**
	 * calculateBon looks entries up with "" + p.getProductTax(), which is a float, so a rate of 19
	 * gives the key "19.0"; setBonTaxProductsList builds keys the same way from getTax().
	 */
	private HashMap<String,BonTaxProducts> taxProducts = null;
	
	public Bon() {
		init();
	}
	
	private void init(){
    	bonItems = new Vector<SoldProduct>();
		taxProducts = new HashMap<String, BonTaxProducts>();
		totalPrice = 0;
		totalProductsCount = 0;
	}

	/**
	 * Returns null instead of throwing when the index is out of range.
	 */
	public SoldProduct getSoldProduct(int i){
		SoldProduct p = null;
		
		try{
			p = bonItems.get(i);
		} catch (Exception e){
			
		}
		
		return p;
	}
	
	/**
	 * Copies the map values into a new Vector on each call, so the index follows HashMap iteration
	 * order rather than tax rate; an out-of-range index gives null.
	 */
	public BonTaxProducts getBonTaxProducts(int i){
		BonTaxProducts t = null;
		
		try{
			t = new Vector<BonTaxProducts>(taxProducts.values()).get(i);
		} catch (Exception e){
			
		}
		
		return t;
	}
	
	/**
	 * Left-pads the bon number with copies of "0" up to Config.BON_NUMBER_LENGTH; with a length of
	 * 6, "42" becomes "000042".
	 */
	public String getBonNumberAsString(){
		
        String bonNumberString = getBonNumber();
        bonNumberString =   StringsUtil.getCopyString("0", 
                                            Config.BON_NUMBER_LENGTH 
                                            - bonNumberString.length())
                                            + bonNumberString;
        
        return bonNumberString;
	}
	
	public int SoldProductsSize(){
		return bonItems.size();
	}

	public int BonTaxProductsSize(){
		return taxProducts.size();
	}
	
	public void clear(){
		bonItems.clear();
		taxProducts.clear();
		totalPrice = 0;
		totalProductsCount = 0;
	}
	
	
	/**
	 * The price, discount and count totals are recomputed from the items and replace the fields at
	 * the end, but the tax entries are added to, not reset. An exception for one item is swallowed
	 * and the loop goes on to the next.
	 */
	public void calculateBon(){
		int size = bonItems.size();
		float taxDefault = Config.PRODUCT_TAX_DEFAULT_VALUE;
        float bruttoCount = 0.0f;
        float discountCount = 0.0f;
        int productSoldCount = 0;
        
		for (int i=0; i < size ; i++){
			try{
				SoldProduct p = bonItems.get(i);
				
				if (p != null){
					totalProductsCount = totalProductsCount + p.getProductCount();
					// Discount per item is the list price minus the discounted price, times the
					// count: for example, (5.00 - 4.50) * 2 = 1.00.
					discountCount = discountCount + (p.getProductPrice() - p.getProductPriceWithDiscount())
							                      * p.getProductCount();
                    float brutto = p.getProductPriceWithDiscount() * p.getProductCount();
					bruttoCount = bruttoCount + brutto;
					productSoldCount = productSoldCount + p.getProductCount(); 
					
					// Money in/out bookings carry no tax
					boolean isHostText = false;
					// Any input or output money on the order marks every item as static tax and
					// later forces its tax to zero.
					if ( (getInputMoney() > 0) || (getOutputMoney() > 0)){
						isHostText = true;
						p.setStaticTax(true);
					}
					
					// In-house orders replace each non-static item's tax rate with
					// Config.PRODUCT_TAX_DEFAULT_VALUE before the entry lookup, so the item is
					// booked under the default rate.
					if (!p.isStaticTax() && (getOrderMode() == PAYMENT_IN_HOUSE_MODE)){
						p.setProductTax(taxDefault);
						bonItems.set(i,p);
                    }
					
					BonTaxProducts tp = taxProducts.get((""+p.getProductTax()));
					
					// Extracts the tax contained in a gross price: 11.90 at 19 gives 11.90 / 119 *
					// 19 = 1.90, leaving a netto of 10.00.
					float tax = (brutto / (100 + p.getProductTax()) * p.getProductTax());
					if (isHostText){
						tax = 0;
					}
					
					float netto = brutto - tax;
					
					// Rounded to 3 decimals only after netto is derived, so netto comes from the
					// unrounded tax.
					tax = ParserUtils.roundFloat( tax, 3);
					netto = ParserUtils.roundFloat( netto, 3);
					brutto = ParserUtils.roundFloat( brutto, 3);
					
					tp.setTotalBrutto(tp.getTotalBrutto() + brutto);
					tp.setTotalAbsoluteTax(tp.getTotalAbsoluteTax() + tax);
					tp.setTotalNetto(tp.getTotalNetto() + netto);
					
					taxProducts.put( ("" + p.getProductTax()), tp);
				}				
			} catch (Exception e){
				
			}
		}
		
		totalPrice = bruttoCount;
		totalDiscount = discountCount;
		totalProductsCount = productSoldCount;
		
	}
	
	public Vector<SoldProduct> getSoldProductsList() {
		return bonItems;
	}
	public void setSoldProductsList(Vector<SoldProduct> soldProductsList) {
		this.bonItems = soldProductsList;
	}
	
	public Vector<SoldProduct> getBonItemsSingleList() {
		return bonItemsSingle;
	}
	public void setBonItemsSingleList(Vector<SoldProduct> bonItemsSingle) {
		this.bonItemsSingle = bonItemsSingle;
	}
	
	public HashMap<String, BonTaxProducts> getBonTaxProductsList() {
		return taxProducts;
	}

	/**
	 * Adds entries keyed by their tax rate; a later entry with the same rate replaces an earlier
	 * one, and keys not in the list stay.
	 */
	public void setBonTaxProductsList(Vector<BonTaxProducts> taxProductsList) {
		for (int i=0; i<taxProductsList.size(); i++){
			BonTaxProducts p = taxProductsList.get(i);
			if (p != null){
				Log.d("Bon calculateBon","taxProducts="+taxProducts.toString());
				taxProducts.put(("" + p.getTax()), p);
			}
		}
	}

	public float getTotalPrice() {
		return totalPrice;
	}
	public float getTotalDiscount() {
		return totalDiscount;
	}
	public int getTotalProductCount() {
		return totalProductsCount;
	}

	public String toString(){
		
		String res = "";
		
		res = "PaidOrders ["
				+ "Id=" + super.getId()
				+ ", paymentOrdersNumber="+ super.getPaymentOrdersNumber()
				+ ", bonNumber=" + super.getBonNumber() 
				+ ", personalId=" + super.getPersonalId()
				+ ", personalName="	+ super.getPersonalName()
				+ ", date=" + super.getDate() 
				+ ", summ=" + super.getSumm() 
				+ ", paid=" + super.isPaid() 
				+ ", givenMoney=" + super.getGivenMoney() 
				+ ", paymentMode=" + super.getPaymentMode()
				+ ", backMoney=" + super.getBackMoney() 
				+ ", drinkMoney=" + super.getDrinkMoney()
				+ ", storno=" + super.isStorno() 
				+ ", tableId=" + super.getTableId()
				+ ", tableText=" + super.getTableText() 
				+ ", customerNumber=" + super.getCustomerNumber()
				+ ", customerDiscount=" + super.getCustomerDiscount()
				+ ", customerText=" + super.getCustomerText()
				+ ", customerShippingAdress=" + super.getCustomerShippingAdress() 
				+ ", orderMode=" + super.getOrderMode() 
				+ ", inputMoney=" + super.getInputMoney() 
				+ ", outputMoney=" + super.getOutputMoney() 
				+ ", comment=" + super.getComment()
				+ ", serverReadSuccesfull=" + super.isServerReadSuccesfull() 
				+ "]";
		
		
		res = res + "SoldProductList ["
				+ "totalPrice=" + totalPrice
				+ ", totalProductCount=" + totalProductsCount;
		
		for (int i=0; i < bonItems.size(); i++){
			res = res + "i=" + i + " " + bonItems.get(i).toString();
		}
		
		res = res + "]";
		
		
		return res;
		
	}

	
	/**
	 * Gson serializes the inherited order fields as well; any failure gives an empty string.
	 */
	@Override
	public String toJSON() {
        String jsonString = "";
        
        try {
        	jsonString = new Gson().toJson(this);
        } catch (Exception e) {
        }
        return jsonString;
	}

}
