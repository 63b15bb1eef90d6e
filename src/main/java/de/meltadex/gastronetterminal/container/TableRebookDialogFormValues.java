/*
 * Holds the state of the table rebook dialog: the items to move with their display strings and
 * selection, the current level with its tables and the chosen table, and the items already moved.
 * The constructor marks both indexes unselected, then init reads the level, its tables and the
 * current table from the activity's session.
 */
package de.meltadex.gastronetterminal.container;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.Level;
import de.meltadex.gastronetterminal.bean.LevelDetail;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.bean.OrderItems;
import de.meltadex.gastronetterminal.config.Constants;

import java.util.ArrayList;
import java.util.Vector;

public class TableRebookDialogFormValues {
	
	private MainActivity activity;

	//! Dialog f?r table rebook: 	
	//! - OrderItems, die von einem Tisch auf einen anderen Tisch umgebucht werden sollen:
	public ArrayList<String> orderItemsToRebookViewArrayList;
	/**
	 * Neither OrderItems list is created in this class; both stay null until they are assigned
	 * from outside.
	 */
	public OrderItems orderItemsToRebookList;
	public int selectedToRebookIndex;
	public OrderItem selectedToRebookOrderItem;
	//! - Liste von anderen Tischen, wo die Bestellung umgebucht werden soll:
	public Level selectedLevel;
	public Vector<LevelDetail> selectedLevelTablesList;
	public LevelDetail selectedLevelsTable;
	//! - OrderItems, die bereits umgebucht sind:
	public ArrayList<String> orderItemsRebookedViewArrayList;
	public OrderItems orderItemsRebookedList;
	public int selectedRebookedIndex;
	public OrderItem selectedRebookedOrderItem;
	
	/**
	 * TableRebookDialogFormValues  constructor
	 * 
	 */
	public TableRebookDialogFormValues(MainActivity activity) {
		this.activity = activity;
		
		selectedToRebookIndex = Constants.ORDER_ITEM_UNSELECTED;
		selectedRebookedIndex = Constants.ORDER_ITEM_UNSELECTED;
		
		init();
	}
	
	private void init() {
		selectedLevel = activity.activitysSession.getSelectedLevel();
		// The session must have a selected level, because its details are read without a null
		// check.
		selectedLevelTablesList = selectedLevel.getLevelDetails();
		selectedLevelsTable = activity.activitysSession.getSelectedLevelDetail();
		
		orderItemsToRebookViewArrayList = new ArrayList<String>();
	    orderItemsRebookedViewArrayList = new ArrayList<String>();
	}
	
	/**
	 * Clears both selections but keeps the level, its tables, the chosen table and all lists.
	 */
	public void initTempValues() {
		selectedToRebookIndex = Constants.ORDER_ITEM_UNSELECTED;
		selectedToRebookOrderItem = null;
		selectedRebookedIndex = Constants.ORDER_ITEM_UNSELECTED;
		selectedRebookedOrderItem = null;
	}


}
