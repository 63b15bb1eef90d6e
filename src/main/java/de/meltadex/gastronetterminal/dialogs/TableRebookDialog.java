/*
 * Builds a dialog for moving order items to another table. It shows two lists side by side: the
 * saldo items still to move and the items already chosen. It also has spinners for picking a
 * target level and one of its tables, and a set of touch-driven control buttons. onCreateDialog
 * wires all of it once, and the separate click, touch and selection listeners then work through
 * this dialog's public fields and refresh methods. Each list view shows a String list kept in
 * formValues, which is rebuilt from the matching OrderItems and bound to a fresh ListAdapter on
 * every change.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.adapter.ListAdapter;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.bean.OrderItems;
import de.meltadex.gastronetterminal.bean.ProductAddition;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.container.TableRebookDialogFormValues;
import de.meltadex.gastronetterminal.listener.OrderItemsRebookDialogRebookedListener;
import de.meltadex.gastronetterminal.listener.OrderItemsRebookDialogToRebookListener;
import de.meltadex.gastronetterminal.listener.TablesRebookDialogControlButtonsListener;
import de.meltadex.gastronetterminal.listener.TablesRebookDialogLevelListListener;
import de.meltadex.gastronetterminal.listener.TablesRebookDialogLevelsTableListListener;
import de.meltadex.gastronetterminal.modul.LevelsModul;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The ValidFragment lint suppression covers the constructor that takes the activity, which the
 * dialog keeps in its own field for inflating, string lookups and listener construction.
 */
@SuppressLint({ "ValidFragment", "NewApi" })
public class TableRebookDialog extends BaseDialog{

		private final static String LOG_TAG = "TableRebookDialog";
		
		// Form state shared with the listeners: the two OrderItems lists, their display string
		// lists, and the selected level and table. It is created in onCreateDialog, so it is null
		// before the dialog is first built.
		public TableRebookDialogFormValues formValues;
		
		private MainActivity activity;
		
		// Root of the inflated layout; every view lookup in this class goes through it, so it must
		// be set before any show or refresh method runs.
		public View tableRebookDialogForm;
		
		public TextView messageBox;
		
		// Level and table pickers, each filled from a String array and preselected by matching the
		// name held in formValues.
		public Spinner levelsList;
		public Spinner tablesList;
	
		// The first list holds items still to move and the second the items chosen to move; both
		// are single-choice and kept scrolled to the newest row.
		public ListView orderItemsListToRebookView;
		public ListView orderItemsListRebookedView;
		
		
		@SuppressLint("ValidFragment")
		public TableRebookDialog(MainActivity paramActivity) {
			activity = paramActivity;
		}

		
		
		
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			// Get the layout inflater
			LayoutInflater inflater = activity.getLayoutInflater();

			// Created before any list or spinner is built, because each of them reads from or
			// writes into it.
			formValues = new  TableRebookDialogFormValues(activity);

			// Inflate and set the layout for the dialog
			// Pass null as the parent view because its going in the dialog layout
			int menuLayoutID = getLayoutResourceID(activity, R.layout.table_rebook_dialog);
			tableRebookDialogForm  = inflater.inflate(menuLayoutID, null);
			
			messageBox=findTextViewById(tableRebookDialogForm, R.id.tableRebookDialogForm_messageBox);
		 
			
			//--------------------------
			
			orderItemsListToRebookView = findListViewById(tableRebookDialogForm,R.id.tableRebookDialogForm_orderItemsListToRebookView);
			// Starts from a clone of the activity's order list, filtered by OrderItemsModul down
			// to saldo items; the rebooked list further down starts empty.
			formValues.orderItemsToRebookList  = OrderItemsModul.getOnlySaldoOrderItemsFromOrderItems(activity.orderItemsList.clone());
			orderItemsListToRebookView.setOnItemClickListener(new OrderItemsRebookDialogToRebookListener(this));
			// Always-scroll transcript mode together with stack-from-bottom keeps the last row in
			// view each time the adapter is replaced.
			orderItemsListToRebookView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			orderItemsListToRebookView.setStackFromBottom(true);
			orderItemsListToRebookView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			showOrderItemsToRebookListView();
	
			//--------------------------
			
			orderItemsListRebookedView = findListViewById(tableRebookDialogForm,R.id.tableRebookDialogForm_orderItemsListRebookedView);
			formValues.orderItemsRebookedList  = new OrderItems();
			orderItemsListRebookedView.setOnItemClickListener(new OrderItemsRebookDialogRebookedListener(this));
			orderItemsListRebookedView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			orderItemsListRebookedView.setStackFromBottom(true);
			orderItemsListRebookedView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			showOrderItemsRebookedListView();
			

			//--------------------------
			
			showLevelsList();
			// Built after the level spinner; its entries come from
			// formValues.selectedLevelTablesList rather than from the level spinner's current
			// choice.
			showLevelsTablesList();
			
			//--------------------------
			
			showControlButtons();
			

			builder.setView(tableRebookDialogForm);

			// Create the AlertDialog object and return it
			return builder.create();
		}

		
		
		// Fills the level spinner with the names of all levels, attaches the level selection
		// listener and then preselects formValues.selectedLevel by finding its name in the same
		// array.
		public void showLevelsList(){
			
			this.levelsList  = findSpinnerById(tableRebookDialogForm, R.id.tableRebookDialogForm_LevelsList);
			String[] levelNamesArray = LevelsModul.getLevelNamesArrayFromLevels(LevelsModul.getAllLevels());
			
			int spinnerSimpleLayoutID = getLayoutResourceID(activity, R.layout.spinner_dropdown_item_rebook_levels);	
															
			ArrayAdapter<String> levelsNamesAdapter = new ArrayAdapter<String>(activity.getApplicationContext(),
					spinnerSimpleLayoutID, levelNamesArray);
			levelsNamesAdapter
			.setDropDownViewResource(spinnerSimpleLayoutID);
			levelsList.setAdapter(levelsNamesAdapter);
			levelsList
					.setOnItemSelectedListener(new TablesRebookDialogLevelListListener(activity, this));

			
			// preselect level name
			String preselectedLevelName = this.formValues.selectedLevel.getLevelName();
			
			ArrayAdapter<String> linesAndTables = (ArrayAdapter<String>) levelsList
					.getAdapter();
			// Position comes from a name match in the array just built; with names {Garden, Hall}
			// and a preselected Hall, the spinner is set to index 1.
			int position = StringsUtil.getIndexOfString(levelNamesArray,
					preselectedLevelName);
			levelsList.setSelection(position);
		}
		
		
		
		
		
		
		
		// Same pattern as the level spinner, but using the table names of
		// formValues.selectedLevelTablesList and the table selection listener. Each call installs
		// a new adapter, so calling it again replaces the shown tables.
		public void showLevelsTablesList(){
			
			this.tablesList  = findSpinnerById(tableRebookDialogForm, R.id.tableRebookDialogForm_TablesList);
			String[] levelDetailNamesArray = LevelsModul.getLevelDetailNamesArrayFromLevelDetails(this.formValues.selectedLevelTablesList);
			
			int spinnerSimpleLayoutID = getLayoutResourceID(activity, R.layout.spinner_dropdown_item_rebook_tables);	
															
			ArrayAdapter<String> levelDetailNamesAdapter = new ArrayAdapter<String>(activity.getApplicationContext(),
					spinnerSimpleLayoutID, levelDetailNamesArray);
			levelDetailNamesAdapter
			.setDropDownViewResource(spinnerSimpleLayoutID);
			tablesList.setAdapter(levelDetailNamesAdapter);
			tablesList
					.setOnItemSelectedListener(new TablesRebookDialogLevelsTableListListener(activity, this));

			// preselect table
			String preselectedLevelDetailName = this.formValues.selectedLevelsTable.getLevelDetailName();
			
			ArrayAdapter<String> linesAndTables = (ArrayAdapter<String>) levelsList
					.getAdapter();
			// The preselected table is looked up by its detail name in the freshly built array.
			int position = StringsUtil.getIndexOfString(levelDetailNamesArray,
					preselectedLevelDetailName);
			tablesList.setSelection(position);
		}

		
		
		
		
		
		
		// All buttons use the same listener type, TablesRebookDialogControlButtonsListener, with a
		// separate instance per button. The tag set on each button is the only thing that tells
		// them apart inside the listener.
		public void showControlButtons(){
			Button okButton = findButtonById(tableRebookDialogForm,R.id.tableRebookDialogForm_OKButton);
			okButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
			okButton.setOnTouchListener(new TablesRebookDialogControlButtonsListener(activity,this));
	
			Button noButton = findButtonById(tableRebookDialogForm,R.id.tableRebookDialogForm_NOButton);
			noButton.setTag(Constants.KEYBOARD_NO_BOTTON_TAG);
			noButton.setOnTouchListener(new TablesRebookDialogControlButtonsListener(activity,this));
	
			
			Button allToRebookedListButton = findButtonById(tableRebookDialogForm,R.id.tableRebookDialogForm_allToRebookedListButton);
			allToRebookedListButton.setTag(Constants.ORDER_ITEMS_TABLE_REBOOK_ALL_BOTTON_TAG);
			allToRebookedListButton.setOnTouchListener(new TablesRebookDialogControlButtonsListener(activity,this));
	
			
			Button toRebookedListButton = findButtonById(tableRebookDialogForm,R.id.tableRebookDialogForm_toRebookedListButton);
			toRebookedListButton.setTag(Constants.ORDER_ITEMS_TABLE_REBOOK_BOTTON_TAG);
			toRebookedListButton.setOnTouchListener(new TablesRebookDialogControlButtonsListener(activity,this));
	
			
			Button undoRebookButton = findButtonById(tableRebookDialogForm,R.id.tableRebookDialogForm_undoRebookButton);
			undoRebookButton.setTag(Constants.ORDER_ITEMS_UNDO_TABLE_REBOOK_BOTTON_TAG);
			undoRebookButton.setOnTouchListener(new TablesRebookDialogControlButtonsListener(activity,this));
	
			
			// Scroll buttons for the to-rebook list; the following pair does the same for the
			// rebooked list.
			Button scrollOrderItemsListToTopButton = findButtonById(tableRebookDialogForm,R.id.tableRebookDialogForm_keyboardScrollToTopToRebookViewButton);
			scrollOrderItemsListToTopButton.setTag(Constants.KEYBOARD_SCROLL_TO_TOP_TO_REBOOK_BOTTON_TAG);
			scrollOrderItemsListToTopButton.setOnTouchListener(new TablesRebookDialogControlButtonsListener(activity,this));

			Button scrollOrderItemsListToDownButton = findButtonById(tableRebookDialogForm,R.id.tableRebookDialogForm_keyboardScrollToDownToRebookViewButton);
			scrollOrderItemsListToDownButton.setTag(Constants.KEYBOARD_SCROLL_TO_DOWN_TO_REBOOK_BOTTON_TAG);
			scrollOrderItemsListToDownButton.setOnTouchListener(new TablesRebookDialogControlButtonsListener(activity,this));

			
			Button scrollOrderItemsListRebookedToTopButton = findButtonById(tableRebookDialogForm,R.id.tableRebookDialogForm_keyboardScrollToTopRebookedViewButton);
			scrollOrderItemsListRebookedToTopButton.setTag(Constants.KEYBOARD_SCROLL_TO_TOP_REBOOKED_BOTTON_TAG);
			scrollOrderItemsListRebookedToTopButton.setOnTouchListener(new TablesRebookDialogControlButtonsListener(activity,this));

			Button scrollOrderItemsListRebookedToDownButton = findButtonById(tableRebookDialogForm,R.id.tableRebookDialogForm_keyboardScrollToDownRebookedViewButton);
			scrollOrderItemsListRebookedToDownButton.setTag(Constants.KEYBOARD_SCROLL_TO_DOWN_REBOOKED_BOTTON_TAG);
			scrollOrderItemsListRebookedToDownButton.setOnTouchListener(new TablesRebookDialogControlButtonsListener(activity,this));

		}	
		
		
	    // Rebuilds the to-rebook display strings from formValues.orderItemsToRebookList. It first
	    // starts a new string list and binds an empty adapter when there are no items. It then
	    // appends one line per non-null item, and every append installs a new adapter.
	    public void showOrderItemsToRebookListView(){
	    	
	    	formValues.orderItemsToRebookViewArrayList = new ArrayList<String>();
	    	
	    	Vector<OrderItem> items  = formValues.orderItemsToRebookList.getOrderItems();
	    	// Binding even when nothing is shown replaces any adapter from an earlier state, so
	    	// old rows do not linger.
	    	if(items==null||items.size()==0)refreshOrdersListToSplitView();
	    	
	    	if(items!=null&&items.size()==0){
	    		// add empty listview 
	    		refreshOrdersListRebookedView();
	    	}
	    	
	    	// The null check in the loop condition skips the loop for a null Vector, and null
	    	// entries produce no row. Three items give three adapter replacements, the last one
	    	// showing all three lines.
	    	for(int i=0;items!=null&&i<items.size();i++){
	    		OrderItem item = items.get(i);
	    		if(item!=null)refreshOrdersListToRebookViewByAdd(activity,item);
	    	}
	    	orderItemsListToRebookView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	    	
		}
		    
	    
	    
		// Formats one item with makeOrderItemText, appends it to the display list and rebinds the
		// view. The activity parameter shadows the field and is only used for string resources.
		public void refreshOrdersListToRebookViewByAdd(MainActivity activity,OrderItem orderItem){
			
			String message =  makeOrderItemText(activity,orderItem);
			
			formValues.orderItemsToRebookViewArrayList.add(message);
			
			refreshOrdersListToSplitView();
		}
		
		
		
		// Looks the list view up again and binds a new ListAdapter over the whole
		// orderItemsToRebookViewArrayList. That list is handed to the adapter, so it must already
		// exist; it is created in showOrderItemsToRebookListView.
		public void refreshOrdersListToSplitView(){
			// refresh exist OrderItems view
			
			orderItemsListToRebookView = findListViewById(tableRebookDialogForm,R.id.tableRebookDialogForm_orderItemsListToRebookView);
			
			ListAdapter messageAdapter = new ListAdapter(activity,android.R.layout.simple_list_item_1,formValues.orderItemsToRebookViewArrayList);
			orderItemsListToRebookView.setAdapter(messageAdapter);
			
		}
		
		
		
		
		
		
		
		
		
	    // Mirror of the to-rebook rebuild, using formValues.orderItemsRebookedList. On the call
	    // from onCreateDialog that list is new and empty, so only an empty adapter is bound.
	    public void showOrderItemsRebookedListView(){
	    	
	    	formValues.orderItemsRebookedViewArrayList = new ArrayList<String>();
	    	
	    	Vector<OrderItem> items  = formValues.orderItemsRebookedList.getOrderItems();
	    	if(items==null||items.size()==0)refreshOrdersListRebookedView();
	    	
	    	for(int i=0;items!=null&&i<items.size();i++){
	    		OrderItem item = items.get(i);
	    		if(item!=null)refreshOrdersListRebookedViewByAdd(activity,item);
	    	}
	    	
	    	orderItemsListRebookedView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	    	
		}
		

	    
		// Same append-and-rebind step as for the to-rebook list, applied to the rebooked list.
		public void refreshOrdersListRebookedViewByAdd(MainActivity activity,OrderItem orderItem){
			
			String message =  makeOrderItemText(activity,orderItem);
			
			formValues.orderItemsRebookedViewArrayList.add(message);
			
			refreshOrdersListRebookedView();
		}
		
		
		
		// Rebinds the rebooked list view to a new adapter over orderItemsRebookedViewArrayList,
		// which must already have been created.
		public void refreshOrdersListRebookedView(){
			// refresh exist OrderItems view
			
			orderItemsListRebookedView = findListViewById(tableRebookDialogForm,R.id.tableRebookDialogForm_orderItemsListRebookedView);
			
			ListAdapter messageAdapter = new ListAdapter(activity,android.R.layout.simple_list_item_1,formValues.orderItemsRebookedViewArrayList);
			orderItemsListRebookedView.setAdapter(messageAdapter);
			
		}
		

		
		
		
		
		
		

		
		
		
		
		// Builds one row from a resource format string filled with nine arguments in a fixed
		// order: place, gang string, PLU, count, price with all, currency, note, name and
		// supplement name. Both format resources receive all nine arguments, so their placeholders
		// must follow that order.
		public static String makeOrderItemText(MainActivity activity, OrderItem item ){

			String note="";
			
			// The note holds at most one marker text: the discount text replaces the happy hour
			// text when both apply.
			if (item.isHappyHour()) {
				
				note = StringsUtil.getStringFromResource(activity,
									R.string.order_list_item_note_happy_hour);
				
			} 
			if(item.getProductDiscount()>0){
				
				note = StringsUtil.getStringFromResource(activity,
									R.string.order_list_item_note_discount);
			}
			
			// The saldo mark is appended, so it can follow either note or stand on its own when
			// neither applies.
			if (item.isSaldo()) {
				note += Constants.HACK_MARK;
			}

			String orderText = StringsUtil.getStringFromResource(activity,
					R.string.order_list_item);
			// The supplement layout is chosen only for a non-blank supplement name; a name made
			// only of spaces counts as blank.
			if (item.getProductSupplementName() != null
					&& !item.getProductSupplementName().trim().equals("")) {
				// order item with Supplement
				orderText = StringsUtil
						.getStringFromResource(activity,
								R.string.order_list_item_with_supplement);
			}
			
			String placeNumberStr = item.getPlaceNumber()+""; 
			// Place 0 is shown as the order_list_place_note_table_total text, while any other
			// place, for example 3, is shown as "3".
			if(item.getPlaceNumber()==0)placeNumberStr = StringsUtil.getStringFromResource(activity,R.string.order_list_place_note_table_total);
			
			
			orderText = String.format(orderText,
									  placeNumberStr,
									  OrderItemsModul.getOrderItemGangString(item.getGangNumber()),
									  item.getPLU(),
									  item.getProductCount(), 
									  item.getProductPriceWithAll(),
									  Config.CURRENCY_NAME,
									  note,
									  item.getProductName(), 
									  item.getProductSupplementName());
			
			// Addition lines are appended directly after the main row whenever the item has an
			// additions list.
			if(item.getProductAdditionsList()!=null)orderText += makeOrderItemAdditionsText(activity,item );

			return orderText;
		}
		
		
		

		// Returns one formatted line per non-null addition. Each line starts with the bullet
		// resource, followed by the without text, the extra text or both, depending on the flags.
		// The format then adds the name, the selected price and the currency. A null item or null
		// additions list yields an empty string.
		public static String makeOrderItemAdditionsText(MainActivity activity, OrderItem item ){
			if(item == null || item.getProductAdditionsList() == null)return "";

			String orderText="";
			
			// Loops over a clone of the additions Vector, so the loop works on a fixed snapshot of
			// its entries.
			Vector<ProductAddition> productAdditionsList = (Vector<ProductAddition>) item.getProductAdditionsList().clone();
			
			ProductAddition additionItem = null;
			for(int i=0;i<productAdditionsList.size();i++){

					additionItem = productAdditionsList.get(i);
					if(additionItem==null)continue;
					
					String additionSubItem = StringsUtil.getStringFromResource(activity,
							R.string.order_list_addition_item_bullet);

					
					if(additionItem.isProductSelectedAdditionWithout()){
						additionSubItem += StringsUtil.getStringFromResource(activity,R.string.order_list_addition_without_item_name);
					}
					if(additionItem.isProductSelectedAdditionExtra()){
						additionSubItem += StringsUtil.getStringFromResource(activity,R.string.order_list_addition_extra_item_name);
					}

					
					
					// The bullet-plus-flag prefix becomes the first format argument, so the
					// without or extra text appears before the addition name.
					additionSubItem = String.format(StringsUtil.getStringFromResource(activity,
																					  R.string.order_list_item_addition),
																					  additionSubItem,
																					  additionItem.getProductAdditionName(),
																					  additionItem.getProductSelectedAdditionPrice(),
																					  Config.CURRENCY_NAME);
							
					orderText += additionSubItem;
			}
			
			return orderText;
		}
		
		
}
