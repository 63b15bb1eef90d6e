/*
 * Holds the two sides of the order split dialog, the items still to split and the items already
 * split, each with display strings, an OrderItems list, a selected index and a selected item.
 */
package de.meltadex.gastronetterminal.container;

import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.bean.OrderItems;
import de.meltadex.gastronetterminal.config.Constants;

import java.util.ArrayList;

public class ProductOrderItemsSplitDialogFormValues {
	//! Dialog f?r order items split:
	//! - OrderItems, die aufgeteilt werden sollen
	public ArrayList<String> orderItemsToSplitViewArrayList;
	/**
	 * Neither OrderItems list is created in this class; both stay null until they are assigned
	 * from outside.
	 */
	public OrderItems orderItemsToSplitList;
	public int selectedToSplitIndex;
	public OrderItem selectedToSplitOrderItem;
	//! - OrderItems, die bereits aufgeteilt sind:
	public ArrayList<String> orderItemsSplitedViewArrayList;
	public OrderItems orderItemsSplitedList;
	public int selectedSplitedIndex;
	public OrderItem selectedSplitedOrderItem;
	
	/**
	 * ProductOrderItemsSplitDialogFormValues  constructor
	 * 
	 */
	public ProductOrderItemsSplitDialogFormValues(){
		selectedToSplitIndex = Constants.ORDER_ITEM_UNSELECTED;
		selectedToSplitOrderItem = null;
		selectedSplitedIndex = Constants.ORDER_ITEM_UNSELECTED;
		selectedSplitedOrderItem = null;
		
		init();
	}
	
	private void init(){
		orderItemsToSplitViewArrayList = new ArrayList<String>();
		orderItemsSplitedViewArrayList = new ArrayList<String>();
	}

	/**
	 * Returns the selection on both sides to ORDER_ITEM_UNSELECTED and null, as the constructor
	 * does, and leaves all four lists as they are.
	 */
	public void initTempValues(){
		selectedToSplitIndex = Constants.ORDER_ITEM_UNSELECTED;
		selectedToSplitOrderItem = null;
		selectedSplitedIndex = Constants.ORDER_ITEM_UNSELECTED;
		selectedSplitedOrderItem = null;
	}
}
