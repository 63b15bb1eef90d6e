/*
 * Exchanges composite orders with the REST server at Constants.SERVER_IP and
 * Constants.REST_SERVER_PORT. Downloaded orders are converted to CompositeOrderItem and replace
 * the shared list MemoryDBModul.ALL_DB_TABLES_ORDERS, which the id lookup then searches. Uploads
 * convert a single item into a wrapper and count any response other than null or "null" as
 * success. Full synchronization is handed to a background InsertCompositeOrderItemThread.
 */
package de.meltadex.gastronetterminal.modul;

import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.gastronetterminal.dbadapter.asynccalls.InsertCompositeOrderItemThread;
import de.meltadex.gastronetterminal.rest.bean.CompositeOrderWrapper;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.rest.modul.RESTInteraktionModul;
import de.meltadex.gastronetterminal.rest.modul.RESTModul;

import java.util.List;
import java.util.Vector;

public class CompositeOrderItemServerModul {

	private static final String LOG_TAG = CompositeOrderItemServerModul.class.getSimpleName();
	private static final boolean PRINT_LOG = false;
	
	/**
	 * Keeps only non-null items with STATUS_NORMAL that are marked as saldo. An empty server list
	 * returns true before the clear, so the shared list keeps its previous contents; a null list
	 * still goes on to conversion. Any exception gives false.
	 */
	public static boolean getAllSaldedCompositeOrderItemsFromServer(){
		
		try{				
			List<CompositeOrderWrapper> compositeOrders = RESTModul.getRESTCompositeOrderList(Constants.SERVER_IP, Constants.REST_SERVER_PORT);

			if(compositeOrders != null && compositeOrders.size() == 0){
				return true;
			}
			
			Vector<CompositeOrderItem> compositeOrderItems = RESTWrapperBeansConverter.convertCompositeOrderWrapperListToCompositeOrderItemList(compositeOrders);
			
			// The clear comes after the conversion, so an exception during conversion leaves the
			// old list in place.
			MemoryDBModul.ALL_DB_TABLES_ORDERS.clear();
				
			for(int i=0;i<compositeOrderItems.size();i++){
				
				// save only saldo bons!!!
				
				CompositeOrderItem co = compositeOrderItems.get(i);
				
				if(co != null && 
						co.getStatus() == CompositeOrderItem.STATUS_NORMAL && 
						co.isSaldo()){
					MemoryDBModul.ALL_DB_TABLES_ORDERS.add(co);
				}
			}
			
			return true;
		}
		
		catch(Exception ex){
			return false;
		}
	}
	
	
	/**
	 * Keeps every non-null item and has no early return for an empty list, unlike the saldo-only
	 * download above.
	 */
	public static boolean getAllCompositeOrderItemsFromServer(){
		
		boolean success = false;
		
		try{				
			List<CompositeOrderWrapper> compositeOrders = RESTModul.getRESTCompositeOrderList(Constants.SERVER_IP, Constants.REST_SERVER_PORT);
			Vector<CompositeOrderItem> compositeOrderItems = RESTWrapperBeansConverter.convertCompositeOrderWrapperListToCompositeOrderItemList(compositeOrders);
			
			MemoryDBModul.ALL_DB_TABLES_ORDERS.clear();
				
			for(int i=0;i<compositeOrderItems.size();i++){
				CompositeOrderItem co = compositeOrderItems.get(i);
				if(co != null){
					MemoryDBModul.ALL_DB_TABLES_ORDERS.add(co);
				}
			}
			
			success = true;
		}
		
		catch(Exception ex){
		}
		
		return success;
	}

	/**
	 * Refreshes the shared list from the server, then returns the id of the first item whose id
	 * name equals the argument, or 0 when none matches. The refresh result is not checked, so a
	 * failed download means the previous list is searched.
	 */
	public static int getCompositeOrderItemIDFromServerByOrderItemName(String save_order_item_name){
		
		getAllCompositeOrderItemsFromServer();
		
		for(int i=0;i<MemoryDBModul.ALL_DB_TABLES_ORDERS.size();i++){
			CompositeOrderItem co = MemoryDBModul.ALL_DB_TABLES_ORDERS.get(i);
			if(co != null && co.getItemIdName().equals(save_order_item_name)){
				return co.getId();
			}
		}

		return 0;
	}
	
	
	/**
	 * Returns as soon as the thread has started, so the upload result does not reach the caller.
	 * The list includes items marked as deleted, and 10 is the highest Java thread priority.
	 */
	public static void synchronizeCompositeOrderItemWithServer(User user){
		
		Vector<CompositeOrderItem> compositeOrderItems = CompositeOrderItemModul.getAllCompositeOrderItemsIncludeMarkedAsDeleted();
				
		// start Thread
		InsertCompositeOrderItemThread insertOrder = new InsertCompositeOrderItemThread(user);
		insertOrder.setParameterCompositeOrderItemsList(compositeOrderItems);
		insertOrder.setPriority(10);
		insertOrder.start();
	}
	

	/**
	 * A blank user key or a failed conversion returns false without contacting the server;
	 * otherwise the wrapper is forced to not saldo and marked as read by the server before it is
	 * sent.
	 */
	public static boolean saveNotSaldedCompositeOrderItemOnServer(
			CompositeOrderItem newCompositeOrderItem, String userKey){
		
		if(userKey == null || userKey.trim().equals("")){
			return false;
		}
		
		CompositeOrderWrapper orderWrapper = RESTWrapperBeansConverter.convertNotSaldedCompositeOrderItemToCompositeOrderWrapper(newCompositeOrderItem);
		
		if(orderWrapper == null){
			return false;
		}
		
		orderWrapper.setSaldo(false);
		orderWrapper.setServerReadSuccessful(true);
		
		String result = RESTInteraktionModul.saveCompositeOrderREST(orderWrapper, userKey, 
				Constants.SERVER_IP, Constants.REST_SERVER_PORT);
		
		if(result != null && !result.equals("null")){
			return true;
		}
	
		return false;
	}
	
	
	/**
	 * Follows the same flow as the not-saldo save, but keeps the saldo flag that the conversion
	 * set.
	 */
	public static boolean saveCompositeOrderItemOnServer(
			CompositeOrderItem newCompositeOrderItem, String userKey){
		
		boolean success = false;
		
		if(userKey == null || userKey.trim().equals("")){
			return false;
		}
		
		CompositeOrderWrapper orderWrapper = RESTWrapperBeansConverter.convertCompositeOrderItemToCompositeOrderWrapper(newCompositeOrderItem);
		
		if(orderWrapper == null){
			return false;
		}
		
		orderWrapper.setServerReadSuccessful(true);
			
		// As for the not-settled lines above, a null or "null" response counts as failure.
		String result = RESTInteraktionModul.saveCompositeOrderREST(orderWrapper, userKey, 
				Constants.SERVER_IP, Constants.REST_SERVER_PORT);
		
		success = result != null && !result.equals("null");
		return success;
	}
}
