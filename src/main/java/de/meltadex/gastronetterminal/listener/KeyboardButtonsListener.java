/*
 * Handles the main order screen's keypad: digit and double-zero keys build
 * activity.newOrderItemsCount and show it in the message box, plus and minus change the product
 * count of the selected order item by one, and C resets the count and the selection. All state
 * lives on the shared MainActivity. Plus and minus are refused for saldo items.
 */
package de.meltadex.gastronetterminal.listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.util.StringsUtil;

/**
 * Erzeugt einen KeyboardButtonsListener fuer die Tastatur-Buttons.
 */
public class KeyboardButtonsListener implements View.OnTouchListener{

	public MainActivity activity;

    private static final String LOG_TAG = KeyboardButtonsListener.class
            .getSimpleName();

	/**
	 * Konstruktor.
	 * 
	 * @param activity
	 */
	public KeyboardButtonsListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Action mit den Buttons C, Plus, Minus und den Ziffern.
	 * 
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_UP) {

			boolean updateCountFlag = true;
			
			// The index is read before the count change so the same row can be marked checked
			// again afterwards.
			int itemindex = this.activity.formValues.selectedOrderItemIndex;
			
			if (((TextView) view).getTag().equals(Constants.KEYBOARD_C_BOTTON_TAG)) {
				updateCountFlag = false;
				this.Clear();
			}
			
			if (((TextView) view).getTag().equals(Constants.KEYBOARD_PLUS_BOTTON_TAG)) {
				
				// Abfrage auf Saldo -> nur AddItems erlaubt:
				if ((activity.selectedOrderItem != null) && (activity.selectedOrderItem.isSaldo())){
					// Saldo positions are refused with an alert and the touch ends here; with no
					// selected item the change call is still made with the current index.
					StringsUtil.showAlertMessageFromResource(activity, R.string.saldo_no_change_item_possible);
					return false;
				}
				OrderItemsModul.changeSelectedOrderItemProductCount(activity, this.activity.formValues.selectedOrderItemIndex, 1);
				// The row at the remembered index is marked checked after the change so the
				// selection is shown in the list.
				this.activity.orderListContentView.setItemChecked(itemindex, true);	
				updateCountFlag = false;
			}

			if (((TextView) view).getTag().equals(Constants.KEYBOARD_MINUS_BOTTON_TAG)) {
				
				// Abfrage auf Saldo -> nur AddItems erlaubt:
				if ((activity.selectedOrderItem != null) && (activity.selectedOrderItem.isSaldo())){
					StringsUtil.showAlertMessageFromResource(activity, R.string.saldo_no_change_item_possible);
					return false;
				}
				OrderItemsModul.changeSelectedOrderItemProductCount(activity, this.activity.formValues.selectedOrderItemIndex, -1);
				this.activity.orderListContentView.setItemChecked(itemindex, true);	
				updateCountFlag = false;
			}

			if (updateCountFlag) {
				setNewAddOrderItemsCount(((TextView) view).getTag().toString());
			}
		}
		
		return false;
	}
	
	/**
	 * Zuziehen einer Ziffer zum Count.
	 * 
	 * @param buttontag
	 */
	private void setNewAddOrderItemsCount(String buttontag){

		String _1 = "";
		String _2 = "";
		String _3 = "";
		String _4 = "";
		String _5 = "";
		String _6 = "";
		String _7 = "";
		String _8 = "";
		String _9 = "";
		String _10 = "";
		String _11 = "";
		
		// The current count is the prefix the pressed key is appended to: a count of 12 and key 3
		// give 123.
		String actuelPlaceCountString = "" + activity.newOrderItemsCount;
		
		// Beim ersten Setzen des ActuelCounts:
		if (activity.newOrderItemsCount == Constants.NEW_ORDER_ITEM_DEFAULT_COUNT){
			// wenn keine 0 oder 00 eingetragen wird, dann Startwert loeschen:
			if ((!buttontag.equals(Constants.KEYBOARD_0_BOTTON_TAG)) &&
					(!buttontag.equals(Constants.KEYBOARD_00_BOTTON_TAG))){
					// While the count still holds its default value, digits 1 to 9 replace it
					// instead of being appended; 0 and 00 are appended to the default.
					actuelPlaceCountString = "";
			}
		}

		if (buttontag.equals(Constants.KEYBOARD_1_BOTTON_TAG)){
			_1 = "1";
		}
		if (buttontag.equals(Constants.KEYBOARD_2_BOTTON_TAG)){
			_2 = "2";
		}
		if (buttontag.equals(Constants.KEYBOARD_3_BOTTON_TAG)){
			_3 = "3";
		}
		if (buttontag.equals(Constants.KEYBOARD_4_BOTTON_TAG)){
			_4 = "4";
		}
		if (buttontag.equals(Constants.KEYBOARD_5_BOTTON_TAG)){
			_5 = "5";
		}
		if (buttontag.equals(Constants.KEYBOARD_6_BOTTON_TAG)){
			_6 = "6";
		}
		if (buttontag.equals(Constants.KEYBOARD_7_BOTTON_TAG)){
			_7 = "7";
		}
		if (buttontag.equals(Constants.KEYBOARD_8_BOTTON_TAG)){
			_8 = "8";
		}
		if (buttontag.equals(Constants.KEYBOARD_9_BOTTON_TAG)){
			_9 = "9";
		}
		if (buttontag.equals(Constants.KEYBOARD_0_BOTTON_TAG)){
			_10 = "0";
		}
		if (buttontag.equals(Constants.KEYBOARD_00_BOTTON_TAG)){
			_11 = "00";
		}
		
		try{
			// Values beyond the int range make parseInt throw and reset the count to the default;
			// a result of zero or less also falls back to the default.
			String newValueString = actuelPlaceCountString + _1+_2+_3+_4+_5+_6+_7+_8+_9+_10+_11;
			activity.newOrderItemsCount = Integer.parseInt(newValueString);
		} catch (Exception e){
			activity.newOrderItemsCount = Constants.NEW_ORDER_ITEM_DEFAULT_COUNT;
		}
		
		if (activity.newOrderItemsCount <= 0){
			activity.newOrderItemsCount = Constants.NEW_ORDER_ITEM_DEFAULT_COUNT;
		}
		
		// Text -> Beschreibungsbox:
        String messageText = StringsUtil.getStringFromResource(activity, R.string.added_items_count);
		
        // The resource text is a format pattern that receives the count as its argument.
        messageText = String.format(messageText, activity.newOrderItemsCount);

		activity.messageBoxInfoView.setText(messageText);
	}
	
	/**
	 * Clear.
	 */
	private void Clear(){
		
		// Clear resets the count, the selected index and item and the place number, then switches
		// the highlighting to the user info box.
		activity.newOrderItemsCount = Constants.NEW_ORDER_ITEM_DEFAULT_COUNT;

		// Auswahl zuruecksetzen:
		activity.formValues.selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;
		activity.selectedOrderItem = null;
		activity.formValues.selectedPlaceNumber = 0;
		
		// Boxes highlighting:
		activity.showBoxUserInfoView();
		
		// Im ListView kein Element markieren:
		int itemindex = activity.orderListContentView.getCheckedItemPosition();
		// Unchecks whichever row getCheckedItemPosition reports, so no list row stays marked.
		activity.orderListContentView.setItemChecked(itemindex, false);
	}
}
