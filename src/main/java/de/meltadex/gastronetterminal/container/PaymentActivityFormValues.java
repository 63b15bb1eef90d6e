/*
 * Holds the options of the payment screen, such as in-house, receipt and invoice printing, card
 * payment, delivery note and the shipping address, and resets them to defaults through init or
 * initTempValues, which both set the same values.
 */
package de.meltadex.gastronetterminal.container;

import de.meltadex.gastronetterminal.config.Constants;

public class PaymentActivityFormValues {
	//! PaymentActivity-Views:
	public boolean inHouseFlag;
	public boolean noPrintBonFlag;
	public boolean printInvoiceFlag;
	// gescheinigung f?r finanzamt
	public boolean printBusinessReceipt;
	public boolean ecPaymentFlag;
	public String shippingAddress;
	public boolean printDeliveryNote;
	
	
	/**
	 * PaymentActivityFormValues  constructor
	 * 
	 */
	public PaymentActivityFormValues(){
		init();
	}
		
	/**
	 * Init all parameter
	 */
	public void init(){
		inHouseFlag = true;
		noPrintBonFlag = false;
		printInvoiceFlag = false;
		printBusinessReceipt = false;

		// Card payment starts off unless Constants.CONFIG_ONLY_EC_PAYMENT is set, in which case it
		// is switched on.
		ecPaymentFlag = false;

		if (Constants.CONFIG_ONLY_EC_PAYMENT){
			ecPaymentFlag = true;
		}

		shippingAddress="";
		printDeliveryNote=false;
	}

	public void initTempValues(){
		inHouseFlag = true;
		noPrintBonFlag = false;
		printInvoiceFlag = false;
		printBusinessReceipt = false;

		ecPaymentFlag = false;

		if (Constants.CONFIG_ONLY_EC_PAYMENT)
			ecPaymentFlag = true;

		shippingAddress="";
		printDeliveryNote=false;
	}

}
