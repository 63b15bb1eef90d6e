/*
 * Shows a preview receipt for the saldo items of the activity's current order. It converts those
 * items into paid orders and sold products, builds a Bon from both, and renders that Bon as text
 * in a custom font, with the total in the message box. Toggling the in-house checkbox rebuilds the
 * Bon, so the order mode and the text follow it. The print and no buttons act on this dialog. The
 * payment button is given the parent functions dialog's listener and is disabled for users without
 * the invoice setting.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.Bon;
import de.meltadex.gastronetterminal.bean.Customer;
import de.meltadex.gastronetterminal.bean.LevelDetail;
import de.meltadex.gastronetterminal.bean.OrderItems;
import de.meltadex.gastronetterminal.bean.PaidOrders;
import de.meltadex.gastronetterminal.bean.SoldProduct;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.container.PaymentActivityFormValues;
import de.meltadex.gastronetterminal.converter.ProductOrderItemConverter;
import de.meltadex.gastronetterminal.listener.FunctionsDialogButtonsListener;
import de.meltadex.gastronetterminal.listener.TempBonDialogButtonsListener;
import de.meltadex.gastronetterminal.modul.BonModul;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.modul.PaymentModul;
import de.meltadex.gastronetterminal.modul.PrintModul;
import de.meltadex.gastronetterminal.util.ButtonsUtil;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Vector;

/**
 * tempBon and the views are public, and this dialog is passed to TempBonDialogButtonsListener,
 * which can therefore read them.
 */
@SuppressLint({ "ValidFragment", "NewApi" })
public class TempBonDialog extends BaseDialog{
	

	private final static String LOG_TAG = "TempBonDialog";
	
	private static final boolean PRINT_LOG = false;
	   
	
	@SuppressLint("ValidFragment")
	public TempBonDialog(MainActivity paramActivity,FunctionsDialog paramParentDialog){
		activity = paramActivity;
		parentDialog = paramParentDialog;
	}
		
	private MainActivity activity;
	
	// The functions dialog that opened this one; the payment button's listener is built for it
	// rather than for this dialog.
	private FunctionsDialog parentDialog;
	
	public View tempBonDialogForm;
	public TextView messageBox;
	
	// Preview Bon rebuilt on every report refresh. It stays null while the order has no saldo
	// items, and an early return in makeTempBon leaves any earlier value in place.
	public Bon tempBon; 
	
	public Button printButton;
	public Button toPaymentButton;
	public Button noButton;

	// Chooses the preview's order mode; makeTempBon reads it, so it must be found before the first
	// report build.
	public CheckBox ImHausFlag;
	
	public TextView tempBonReportReport;

	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		
		// Get the layout inflater
		LayoutInflater inflater = activity.getLayoutInflater();
		
		// Inflate and set the layout for the dialog
		// Pass null as the parent view because its going in the dialog layout
		int paidOrdersDialogLayoutID = getLayoutResourceID(activity,R.layout.temp_bon_dialog);
		
		tempBonDialogForm  = inflater.inflate(paidOrdersDialogLayoutID, null);
		messageBox=findTextViewById(tempBonDialogForm, R.id.tempBonDialogForm_messageBox);
		
		ImHausFlag = findCheckBoxById(tempBonDialogForm, R.id.tempBonDialogForm_ImHausFlag);
		
		// Each toggle rebuilds the whole Bon and its text, not just the order mode.
		ImHausFlag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton paramArg0,
					boolean paramBoolean) {

				initTempBonReportView();
			}
		
		});
		
		// The first build runs only after the checkbox and message box are found, because building
		// the report reads and writes both.
		initTempBonReportView();
		
		showControllButtons();

		builder.setView(tempBonDialogForm);

		// Create the AlertDialog object and return it
		return builder.create();
	}
	

	
	
	
	// Looks up the report view, loads the font asset again on each call, and sets the text from a
	// freshly built Bon.
	public void initTempBonReportView(){
	
		tempBonReportReport = findTextViewById(tempBonDialogForm,R.id.tempBonDialogForm_tempBonReport);
		Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/meltadex_suite_light_bd.ttf");
		tempBonReportReport.setTypeface(tf);
		String receiptBoltText =getTempBonReportText();
		
		tempBonReportReport.setText(receiptBoltText);
	}
	
	
	// Returns an empty string when no Bon exists. Otherwise it writes the formatted total to the
	// message box and collapses double spaces in a single non-overlapping pass. For example, "a
	// b" with four spaces becomes "a  b".
	private String getTempBonReportText(){

		makeTempBon();
		String receiptBoltText = "";
		if(tempBon!=null){
			
			String printOrdersTotlaSum = 			
					String.format(  StringsUtil.getStringFromResource(activity, R.string.orders_payment_temporary_total_price),
																		tempBon.getSumm(),
																		Config.CURRENCY_NAME);
			messageBox.setText(printOrdersTotlaSum);

			receiptBoltText = "" + PrintModul.getTemporaryBonText(tempBon);
			
			receiptBoltText=receiptBoltText.replace("  "," ");
		}
		
		return receiptBoltText;
		
	}
	
	
	
	
	public void showControllButtons(){
		
		printButton = findButtonById(tempBonDialogForm,R.id.tempBonDialogForm_printTempBonButton);
			printButton.setTag(Constants.CONTROL_PRINT_TEMP_BON_BOTTON_TAG);
			printButton.setOnTouchListener(new TempBonDialogButtonsListener(activity,this));
		


		toPaymentButton = findButtonById(tempBonDialogForm,R.id.tempBonDialogForm_toPaymentButton);
			toPaymentButton.setTag(Constants.CONTROL_PAYMENT_BUTTON_TAG);
			toPaymentButton.setOnTouchListener(new FunctionsDialogButtonsListener(activity,parentDialog));
		
		User loggedUser = activity.activitysSession.getLoggedUser();
		// Payment stays visible but disabled when the logged user lacks the invoice setting.
		if(!loggedUser.getUserSetting(Constants.USER_SETTINGS_ARRAY_MAKE_INVOICE_INDEX)){
			ButtonsUtil.disableButton(toPaymentButton);
		}
		
		
		noButton = findButtonById(tempBonDialogForm,R.id.tempBonDialogForm_keyboardNOButton );
		// Dismisses on finger release and returns false, so the event is not consumed.
		noButton.setOnTouchListener(new View.OnTouchListener() {
	
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

					if (arg1.getAction() == MotionEvent.ACTION_UP)
						TempBonDialog.this.dismiss();
				return false;
			}
			
		});

	}	
	
	
	
	// Uses a clone of the activity's order list filtered to saldo items, and returns without
	// building when that is null or empty.
	private void makeTempBon(){
		
		OrderItems orderItemsList  = OrderItemsModul.getOnlySaldoOrderItemsFromOrderItems(activity.orderItemsList.clone());
		
		if(orderItemsList==null||
		   orderItemsList.size()==0)return;
		
		// The total includes the customer discount and is passed into the paid-orders conversion.
		float totalSum = PaymentModul.getOrdersTotalPriceCustomerDiscountIncluded(orderItemsList);
		
		
		PaymentActivityFormValues paymentFormValues = new PaymentActivityFormValues();
		User loggedUser=activity.activitysSession.getLoggedUser();
		LevelDetail selectedLevelDetail=activity.activitysSession.getSelectedLevelDetail();
		
		 Customer customer = orderItemsList.getCustomer();
		 
		 PaidOrders paidOrders
		 	= ProductOrderItemConverter.
					convertOrderItemsToPaidOrders(orderItemsList,paymentFormValues,selectedLevelDetail,loggedUser,
												  totalSum,0,0);
		// The paid orders number is passed on to the sold products conversion below.
		String paymentOrdersNumber = paidOrders.getPaymentOrdersNumber();
		// order mode 2 by default, 1 when "im Haus" is checked
		paidOrders.setOrderMode(PaidOrders.PAYMENT_OUT_OF_HAUS_MODE);
		if(ImHausFlag.isChecked())paidOrders.setOrderMode(PaidOrders.PAYMENT_IN_HOUSE_MODE);

		
		// The order mode must be set before this conversion, because the sold products receive
		// getOrderMode().
		Vector<SoldProduct> soldProductsVector 
				= ProductOrderItemConverter.
				  convertOrderItemsToSoldProductsVector(orderItemsList,
						  								""+paymentOrdersNumber,
						  								loggedUser,
						  								customer,
						  								paidOrders.getOrderMode());
		
		
		// With Config.USE_CONDENCE_BON_PRODUCTS_FUNCTION set, the sold products are first packed
		// by PaymentModul; otherwise they are passed as they are.
		tempBon
						= BonModul.makeNewBon(paidOrders,
											  (Config.USE_CONDENCE_BON_PRODUCTS_FUNCTION)?PaymentModul.packSoldProductItems(soldProductsVector):soldProductsVector);
		
		
		// The Bon number is taken from BonModul.getNextBonNumber on every rebuild.
		final String nextBonNumber = ""+BonModul.getNextBonNumber();
		tempBon.setBonNumber(nextBonNumber);
		
		// The customer number is cleared after calculation, so the preview carries an empty
		// customer number.
		tempBon.calculateBon();
		
		tempBon.setCustomerNumber("");
		
	}

	

	
}
