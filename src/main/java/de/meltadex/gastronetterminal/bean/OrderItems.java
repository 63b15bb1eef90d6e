/*
 * Holds the lines of one order in a vector and caches a total price and a total product count.
 * Each method here that adds, sets, replaces or removes items recomputes both totals from scratch,
 * summing each item's getProductPriceWithAll times its count; clear resets them to zero directly.
 * Items can be grouped by place number, and clone copies each item into a new instance that shares
 * the same customer. toCSV joins each item's CSV record, prefixed by its index.
 */
package de.meltadex.gastronetterminal.bean;

import android.util.Log;

import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.interfaces.ToCSV;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

public class OrderItems implements Serializable, ToCSV {

	private static final long serialVersionUID = 2L; 
	
	private static final String LOG_TAG = "OrderItems";
	
	private static final boolean PRINT_LOG = false;
	
	private Vector<OrderItem> orderItemsList;
	private float totalPrice;
	private int totalProductCount;
	
	private Customer customer;
	private String customerNumber;
	
	public OrderItems() {
		 orderItemsList = new Vector<OrderItem>();
		 totalPrice = 0;
	}
	
	/**
	 * Takes the vector as given without computing totals. Both totals therefore read 0 until a
	 * later change triggers the recalculation.
	 */
	public OrderItems(Vector<OrderItem> orderItemsList) {
		 this.orderItemsList = orderItemsList;
		 totalPrice = 0;
	}	
	
	public void addOrderItem(OrderItem orderItem) {
		orderItemsList.add(orderItem);
		calculateTotalPriceAndTotalProductCount();
	}	

	public void setOrderItem(int index, OrderItem orderItem) {
		orderItemsList.set(index, orderItem);
		calculateTotalPriceAndTotalProductCount();
	}
	
	
	
	
	public Customer getCustomer() {
		return customer;
	}


	/**
	 * customerNumber is only overwritten for a non-null customer. Passing null clears the customer
	 * but keeps the previous number.
	 */
	public void setCustomer(Customer customer) {
		
		if (customer != null) {
			customerNumber = customer.getCustomerNumber();
		}
			
		this.customer = customer;
		
	}

	public String getCustomerNumber() {
		return customerNumber;
	}	

	public void addOrderItem(int index, OrderItem orderItem) {
		orderItemsList.add(index, orderItem);
		calculateTotalPriceAndTotalProductCount();
	}	
	

	/**
	 * For an index outside the list, logs the error and returns null instead of throwing.
	 */
	public OrderItem getOrderItem(int index) {	
		OrderItem orderItem = null;
		
		
		try {
			 orderItem = orderItemsList.get(index); 
			
		}
		catch (Exception e) { // 	java.lang.IndexOutOfBoundsException
			Log.e(LOG_TAG + " getOrderItem", e.getMessage() + "");
		} 
		
		return orderItem;
	}
	
	public int size() {	
		return orderItemsList.size();
	}
	
	/**
	 * customer and customerNumber stay in place.
	 */
	public void clear() {	
		orderItemsList.clear();
		totalPrice = 0;
		totalProductCount = 0;
	}
	
	/**
	 * Removes every item with an equal orderIdName in one pass. A null argument or an empty list
	 * returns before the totals are recalculated.
	 */
	public void removeItemsByOrderIdName(String orderIdName) {	
	    
		if (orderIdName == null) return;
		
		if ((orderItemsList == null)||(orderItemsList.size() == 0)) return;
		
		for (int i=0; i<orderItemsList.size();i++) {
			OrderItem orderItem = orderItemsList.get(i); 
			if ( (orderItem != null) && (orderItem.getOrderIdName().equals(orderIdName)) ) {
				orderItemsList.remove(i);
				// the next item moved to index i, check it again
				i--;
			}
		}
		
		calculateTotalPriceAndTotalProductCount();
	}
	
	
	public void removeOrderItems(int index) {	
		 
		try {
			 // An out-of-range index is ignored, and the totals are recalculated either way.
			 orderItemsList.remove(index); 
			
		}
		catch (Exception e) { // 	java.lang.IndexOutOfBoundsException
			
		} 
	
		calculateTotalPriceAndTotalProductCount();		
	}
	
		/**
		 * Each line adds its unit total times its count; for example, 4.55 with count 2 adds 9.10
		 * to the price and 2 to the count. Null entries are skipped, and the float sum is not
		 * rounded.
		 */
		private void calculateTotalPriceAndTotalProductCount() {
		
		int size = orderItemsList.size();
		
		float totalPrice = 0;
		int tempCount = 0;
		
		for (int i =0; i< size; i++) {
			OrderItem orderItem = null;
			
			try {
				 orderItem = orderItemsList.get(i); 
				
			}
			catch (Exception e) { // 	java.lang.IndexOutOfBoundsException
				Log.e(LOG_TAG + " getOrderItem", e.getMessage() + "");
			} 
			
			if (orderItem != null) {	
				
				totalPrice += (orderItem.getProductPriceWithAll() * orderItem.getProductCount()); 
				
				tempCount += orderItem.getProductCount(); 
			}
		}
		
		this.totalPrice = totalPrice;	
		this.totalProductCount = tempCount;
		
	}
	
	public Vector<OrderItem> getOrderItems() {
		return orderItemsList;
	}
	
	/**
	 * Each distinct place number becomes one entry whose value is its decimal string. Because the
	 * map is raw, the Integer keys pass under the declared String key type.
	 */
	public HashMap<String,String> getOrderItemsPlacesMap() {
		
		// keys are the place numbers as Integer
		HashMap placesMap = new HashMap();
		
		if (PRINT_LOG) Log.i(LOG_TAG +  " getOrderItemsPlacesMap", "orderItemsList == " + orderItemsList);			
		
		for (int i=0; i< orderItemsList.size();i ++) {
			OrderItem orderItem = orderItemsList.get(i);
			
			if (orderItem != null) {
				if (! placesMap.containsKey(orderItem.getPlaceNumber())) {	
					placesMap.put(orderItem.getPlaceNumber(), orderItem.getPlaceNumber() +"" );
				}	
				
				if (PRINT_LOG) Log.d(LOG_TAG +  " getOrderItemsPlacesMap", "placesMap == " + placesMap);
			}
		}		
		
		return placesMap;
	}
	
	public Vector<OrderItem> getOrderItemsByPlaceNumber(int placeNumber) {
		
		Vector<OrderItem> placeList = new Vector<OrderItem> ();
		
		if (PRINT_LOG) Log.i(LOG_TAG +  " getOrderItemsPlacesMap", "orderItemsList == " + orderItemsList);			
		
		for (int i=0; i< orderItemsList.size();i ++) {
			OrderItem orderItem = orderItemsList.get(i);
			
			if (orderItem != null) {
				if (orderItem.getPlaceNumber() == placeNumber) {	
					// Adds clones, so edits to the returned items leave this order unchanged.
					placeList.add(orderItem.cloneOrderItem());
				}	
			}
		}		
		
		return placeList;
	}	
	
	public String[] getOrderItemsPlacesList() {
		
		HashMap<String,String> placesMap = getOrderItemsPlacesMap();		
				
		// The array follows HashMap key iteration order, not place order or order of first
		// appearance.
		String[] placesList = new String[placesMap.keySet().toArray().length];
		
		Object[] keys = placesMap.keySet().toArray();
	
		for (int i =0; i < keys.length; i++) {
			placesList[i] = keys[i] + "";
		}		
		
		return placesList;
	}	
	
	/**
	 * A null argument leaves the current list and totals untouched. Otherwise null entries are
	 * dropped, and the other items are kept by reference in a new vector.
	 */
	public void setOrderItems(Vector<OrderItem> orderItems) {
		
		if (orderItems == null) return;
		
		
		orderItemsList = new Vector<OrderItem> ();
		
		for (int i=0; i< orderItems.size();i ++) {
			OrderItem orderItem = orderItems.get(i);
			
			if (orderItem != null) {
				orderItemsList.add(orderItem);
			}
		}
		
		calculateTotalPriceAndTotalProductCount();
	}
	

	public float getTotalPrice() {
		
		return totalPrice;
	} 	
	
	public int getTotalProductCount() {
		
		return totalProductCount;
	} 
	
	
	/**
	 * Each item is copied via cloneOrderItem, but the customer object is shared. setOrderItems has
	 * already recalculated the totals, so the final call computes the same values again.
	 */
	@Override
	public OrderItems clone() {
		
		OrderItems o = new OrderItems();
		 
		if (orderItemsList != null) {
			Vector<OrderItem> orderItemsCloneList = new Vector<OrderItem> ();
		
			for (int i=0; i< orderItemsList.size();i ++) {
				OrderItem orderItem = orderItemsList.get(i);
				
				if (orderItem != null) {
					OrderItem cloneOrderItem = orderItem.cloneOrderItem();
					if (cloneOrderItem != null) orderItemsCloneList.add(cloneOrderItem);
				}
			}
			o.setOrderItems(orderItemsCloneList);
		}
		
		if (customer != null) {
			o.setCustomer(customer);
		}
		
		o.calculateTotalPriceAndTotalProductCount();
		
		return o;
	}
	
	@Override
	public String toString() {
		String result ="OrderItemList [totalPrice="+ totalPrice + ", totalProductCount="+ totalProductCount;
		 
		int size = orderItemsList.size();	
		for (int i = 0; i< size;i++) {
			OrderItem orderItem = orderItemsList.get(i);
			// Items are appended with no separator between them.
			result +="i="+ i +" "+ orderItem.toString();
		}
		
		result +="]";
		 
		 return result;
	}
	
	 
	 @Override
	 public String toCSV() {
		 
		 final String SEPARATER = Constants.CSV_SEPARATER;
		 final String LINE_END = Constants.LINE_END;
		 
		 String result ="";
		 
		 
		 int size = orderItemsList.size();	
		 for (int i =0; i< size; i++) {		 						
							
				int position = i;
				
				OrderItem orderItem = orderItemsList.get(i);
	
				// Each record starts with its list index: index 0 yields a row beginning with 0
				// and the separator, followed by the item's thirteen fields.
				result +=  position + SEPARATER;
				result +=  orderItem.toCSV();
		 
		 }
		 return result;
	 }

}
