/*
 * A background thread that asks ECPaymentModul for a card payment of the order total in cents,
 * sent to the configured terminal IP and port, but only when Config.ZVT_USE_TERMINAL is true. On
 * success it stores the response in a static field, closes the dialog, marks the form as card-paid
 * and runs the normal payment flow through PaymentControlButtonsListener. On failure it hides the
 * dialog's start button instead. Exceptions are logged, not thrown.
 */
package de.meltadex.gastronetterminal.async;

import android.view.View;
import de.meltadex.gastronetterminal.PaymentActivity;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.ECPaymentDialog;
import de.meltadex.gastronetterminal.listener.PaymentControlButtonsListener;
import de.meltadex.gastronetterminal.modul.CommunicateModul;
import de.meltadex.gastronetterminal.modul.ECPaymentModul;
import de.meltadex.gastronetterminal.modul.PaymentModul;
import de.meltadex.gastronetterminal.rest.bean.EcrZvtResponseWrapper;

/**
 * The asynchronous task running on thread to 
 * call the rest-payment-service.<p>
 * 
 */
public class ECTransactionAsyncTask extends Thread{

	private static final String LOG_TAG="ECTransactionAsyncTask";
	/**
	 * With this false, the START/END trace lines are skipped and only exception messages reach the
	 * log.
	 */
	private static final boolean PRINT_LOG = false;

	private PaymentActivity activity;
	private ECPaymentDialog dialog;
	

	public ECTransactionAsyncTask(final PaymentActivity activity, final ECPaymentDialog dialog){
		this.activity=activity;
		this.dialog=dialog;
	}

	public void doZVTTransaction(){
		if(PRINT_LOG) CommunicateModul.appendToLog("START doZVTTransaction: ", LOG_TAG); 
		try{
			// When the terminal is switched off, nothing happens: no payment, and the dialog stays
			// open.
			if(Config.ZVT_USE_TERMINAL){
				// -> start der div. zahlungs-pruefungen...
				EcrZvtResponseWrapper ecrZvtResponseFomatEC = null;
				// Amount is sent in cents, customer discount included, e.g. a total of 12.50 gives 1250.
				int amount = Math.round(PaymentModul.getOrdersTotalPriceCustomerDiscountIncluded(activity.toPaymentOrderItems) * 100);
				ecrZvtResponseFomatEC = ECPaymentModul.processECPaymentOnServer(amount, Config.ZVT_IP_ADRESS, Config.ZVT_NETWORK_PORT);
				boolean paySuccess = false;
				// A null response counts as a failed payment, the same as one that reports no
				// success.
				if(ecrZvtResponseFomatEC!=null 
					 && ecrZvtResponseFomatEC.isSuccess()){
					// The static field keeps the response after this thread ends.
					Constants.NEXT_TERMINAL_BON_EC_RESPONSE = ecrZvtResponseFomatEC;
					paySuccess = true;
				}
				
				if(paySuccess){
					dialog.dismiss();
					doPayment();				
				}else{
					dialog.startECTransactionButton.setVisibility(View.INVISIBLE);
					this.interrupt();
				}
			}
		}catch(Exception e){
			CommunicateModul.appendToLog(e.toString(), LOG_TAG); 
		}
		if(PRINT_LOG) CommunicateModul.appendToLog("END doZVTTransaction: ", LOG_TAG); 
	}
	
	private void doPayment(){
		try {
			if(PRINT_LOG) CommunicateModul.appendToLog("START ECTransactionAsyncTask doPayment", LOG_TAG);
			// The flag is set before pl.doPayment runs, so that flow already sees the payment
			// marked as card.
			doSetECPaymentFlag();
			PaymentControlButtonsListener pl = new PaymentControlButtonsListener(activity);
			pl.doPayment();
			dialog.dismiss();	
		}catch(Exception e){
			CommunicateModul.appendToLog("doPayment "+e.toString(), LOG_TAG);	
		}		
	}
	
	private void doSetECPaymentFlag(){
		activity.formValues.ecPaymentFlag=true;
	}
	
@Override
	public void run() {
		if(PRINT_LOG) CommunicateModul.appendToLog("START run: ", LOG_TAG); 
		// Both are needed later, so without either one the thread ends without doing anything.
		if(this.activity!=null && this.dialog!=null){
			doZVTTransaction();
		}
		if(PRINT_LOG) CommunicateModul.appendToLog("END run: ", LOG_TAG); 
	}

}
