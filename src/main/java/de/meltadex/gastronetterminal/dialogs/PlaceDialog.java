/*
 * Dialog for setting the place number, course (gang) number and comment of an order item in
 * MainActivity. It works on activity.selectedOrderItem, or on activity.newTemporaryOrderItem when
 * useTempOrderItemFlag is true. onCreateDialog inflates the form, initInputElements fills the
 * fields from those items, and showControlButtons adds three shortcut buttons that set a course
 * number. It also adds OK and cancel, which are handled by PlaceButtonsListener. The EditTexts are
 * public fields.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.listener.PlaceButtonsListener;
import de.meltadex.gastronetterminal.util.StringsUtil;

@SuppressLint({ "ValidFragment", "NewApi" })
public class PlaceDialog extends BaseDialog {

	
	@SuppressWarnings("unused")
	private static final String LOG_TAG = "PlaceDialog";

	
	private MainActivity activity;

	// False picks the item already selected in the order. True picks the new temporary item, which
	// setGangAndComment creates when it is missing.
	public boolean useTempOrderItemFlag = false;
	
	View placeDialogForm;
	
	public Button okButton;
	public Button cancelButton;
	
	public Button selectProductSGKAppetizer;
	public Button selectProductSGKMaincourse;
	public Button selectProductSGKDessert;
	
	public EditText orderItemGang, orderItemPlace, orderItemComment;


	


	// Leaves useTempOrderItemFlag false, so the dialog works on the selected order item.
	@SuppressLint("ValidFragment" )
	public PlaceDialog( MainActivity activity)  {
 
		this.activity = activity;

	}
	
	
	
	@SuppressLint("ValidFragment" )
	public PlaceDialog( MainActivity activity, boolean useTempOrderItemFlag )  {
 
		this.activity = activity;
		this.useTempOrderItemFlag = useTempOrderItemFlag;

	}
	
	
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) 	{
		

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		LayoutInflater inflater = activity.getLayoutInflater();
		
		int placeDialogFormInflate = getLayoutResourceID(activity, R.layout.place_dialog);
		
		placeDialogForm = inflater.inflate(placeDialogFormInflate, null);
		
		initInputElements();	
		
		showControlButtons();
		

		builder.setView(placeDialogForm);
		return builder.create() ;
		
	}  

	public void initInputElements() {

		orderItemPlace = findEditTextById(placeDialogForm, R.id.placeDialogForm_orderItemPlace);
		
		orderItemPlace.setFocusable(true);

		orderItemGang = findEditTextById(placeDialogForm, R.id.placeDialogForm_orderItemGang);
		

		// Course and comment are first filled from the temporary item whenever it exists, whatever
		// the flag says. The block further down may then overwrite them.
		if(activity.newTemporaryOrderItem!=null) {
		
			orderItemGang.setText("" + activity.newTemporaryOrderItem.getGangNumber());
			
		}

		
		orderItemComment = findEditTextById(placeDialogForm, R.id.placeDialogForm_orderItemComment);
		
		
		if(activity.newTemporaryOrderItem!=null) {
			
			orderItemComment.setText(activity.newTemporaryOrderItem.getComment());
			
		}
		
		
		//Prüfe, ob für ein neues Produkt, oder für eins aus dem Order gesetzt wird
		
		OrderItem selectedOrderItem = activity.selectedOrderItem;
		
		if(this.useTempOrderItemFlag) {
			
			selectedOrderItem = activity.newTemporaryOrderItem;
			
		}

		
		if (selectedOrderItem != null) {
				

			// Place and course are written only when greater than 0, so a 0 leaves the field as it
			// was. With a temporary course of 2 and a selected item whose course is 0, the field
			// keeps showing 2.
			if (selectedOrderItem.getPlaceNumber() > 0) {
				
				orderItemPlace.setText("" + selectedOrderItem.getPlaceNumber());
			}
				

				
			if (selectedOrderItem.getGangNumber() > 0) {
				
				orderItemGang.setText("" + selectedOrderItem.getGangNumber());
			}
			

			//Speisekartensaldo
			if (selectedOrderItem.getGangNumber() == Config.GANG_APPETIZER) {
				orderItemGang.setText("" + selectedOrderItem.getGangNumber());
				
			} 


				//Beschreibung
			orderItemComment.setText(selectedOrderItem.getComment());
				
			
		}
		
		
	}
	

	
	public void  showControlButtons()	{
		
		
		selectProductSGKAppetizer = findButtonById(placeDialogForm, R.id.placeDialogForm_selectProductSGKAppetizer);
		// Each shortcut acts only on ACTION_UP, so one tap sets the course once. It returns false
		// so the button still handles the touch itself.
		selectProductSGKAppetizer.setOnTouchListener(new  View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				String appetizerGang = StringsUtil.getStringFromResource(Constants.APPLICATION_CONTEXT, R.string.saldo_gang_appetizer);
				
				if( event.getAction() == MotionEvent.ACTION_UP )	{
					
					setGangAndComment(Config.GANG_APPETIZER, appetizerGang);
					
				}
				return false;
			}
		});
		
		
		selectProductSGKMaincourse = findButtonById(placeDialogForm, R.id.placeDialogForm_selectProductSGKMaincourse);
		selectProductSGKMaincourse.setOnTouchListener(new  View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				String maincourseGang = StringsUtil.getStringFromResource(Constants.APPLICATION_CONTEXT, R.string.saldo_gang_maincourse);
				
				if( event.getAction() == MotionEvent.ACTION_UP )	{
					
					setGangAndComment(Config.GANG_MAINCOURSE, maincourseGang);
				}
				return false;
			}
		});
		
		
		selectProductSGKDessert = findButtonById(placeDialogForm, R.id.placeDialogForm_selectProductSGKDessert);
		selectProductSGKDessert.setOnTouchListener(new  View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				String dessertGang = StringsUtil.getStringFromResource(Constants.APPLICATION_CONTEXT, R.string.saldo_gang_dessert);
				
				if( event.getAction() == MotionEvent.ACTION_UP )	{
					
					setGangAndComment(Config.GANG_DESSERT, dessertGang);
					
				}
				return false;
			}
		});
		
		
		
		okButton = findButtonById(placeDialogForm, R.id.placeDialogForm_controlOKButton );
		okButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		// OK and cancel get separate PlaceButtonsListener instances, told apart by the tags set
		// just before.
		okButton.setOnTouchListener(new PlaceButtonsListener(activity, this));
		
		cancelButton = findButtonById(placeDialogForm, R.id.placeDialogForm_controlNOButton );
		cancelButton.setTag(Constants.KEYBOARD_NO_BOTTON_TAG);
		cancelButton.setOnTouchListener(new PlaceButtonsListener(activity,this));

		
		
	
		
	}
	

	
	// In temporary mode, this creates the temporary item if none exists yet and stores the course
	// number on it. In the other mode only the text field changes, and the selected item is left
	// untouched here.
	private void setGangAndComment(int gangNumber, String comment) {
		
		
		if(this.useTempOrderItemFlag) {
			
			if(activity.newTemporaryOrderItem==null) {
				
				activity.newTemporaryOrderItem = new OrderItem();
				
			}
		}
		
		if(this.useTempOrderItemFlag) {
			
			activity.newTemporaryOrderItem.setGangNumber(gangNumber);
		}

		// Runs in both modes, so the field always shows the course number just picked.
		orderItemGang.setText(""+gangNumber);
		
	}
	


	

}
