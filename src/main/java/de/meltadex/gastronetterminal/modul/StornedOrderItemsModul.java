/*
 * Records cancellations (storno) of order items: an order item is converted to a StornedOrderItem,
 * stamped with the cancelling user, the time and a comment, sent to the server and then appended
 * to a storno log file. saveStornedOrderItem looks the item up by id name and takes the caller's
 * comment, while saveSofortStornedOrderItem takes the item directly, uses a comment from the
 * string resources and sets the immediate-storno flag. Both entry points write the log line
 * whatever the server returned.
 */
package de.meltadex.gastronetterminal.modul;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.bean.StornedOrderItem;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.converter.ProductOrderItemConverter;
import de.meltadex.gastronetterminal.rest.bean.ReturnedOrderItemWrapper;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.rest.modul.RESTInteraktionModul;
import de.meltadex.gastronetterminal.util.DateUtils;
import de.meltadex.gastronetterminal.util.FileUtil;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.io.File;

public class StornedOrderItemsModul {
	
	private static final String LOG_TAG = StornedOrderItemsModul.class.getSimpleName();
	private static final boolean PRINT_LOG = true;	

	/**
	 * Returns false when an argument, the session or the converted wrapper is missing, or when the
	 * server does not accept the request.
	 */
	public static boolean insertStornedOrderItemOnServer(StornedOrderItem stornedOrderItem, User user) {		
				
		if (stornedOrderItem == null) {
			return false;
		}		
		if (user == null) {
			return false;
		}
		String sessionID = Constants.AKTIVE_USER_SESSION;
		if (sessionID == null || sessionID.trim().equals("")) {		
			return false;
		}
		
		// Make RETURNED ORDER ITEM
		ReturnedOrderItemWrapper returnedOrderItemWrapper = RESTWrapperBeansConverter.convertStornedOrderItemToReturnedOrderItemWrapper(stornedOrderItem, user.getId(), user.getName());
		if (returnedOrderItemWrapper == null) {
			return false;
		}	
		// Send Data to Server
		String result = RESTInteraktionModul.deleteCompositeOrderREST(returnedOrderItemWrapper, sessionID, Constants.SERVER_IP, Constants.REST_SERVER_PORT);
		// Any non-empty reply counts as success; its content is not checked.
		return result != null && !result.equals("");		
	}		
	
	/**
	 * Checks run in order: item lookup, conversion, then user, so a null user is only noticed
	 * after the item has been found. Returns the server result; the log result is ignored.
	 */
	public static boolean saveStornedOrderItem(User user, String orderItemIdName, String sofortStornoComment) {
		boolean sucessfull = true;
		
		CompositeOrderItem orderItem = CompositeOrderItemModul.getCompositeOrderItemsByOrderItemIDName(orderItemIdName);
		if (orderItem == null) {
			return false;
		}
		StornedOrderItem stornedOrderItem = ProductOrderItemConverter.convertCompositeOrderItemToStornedOrderItem(orderItem);
		if (stornedOrderItem == null) {
			return false;			
		}
		if (user == null) {
			return false;
		}
		stornedOrderItem.setStornoUserId(user.getId());
		stornedOrderItem.setStornoUserName(user.getName());
		stornedOrderItem.setStornoDate(DateUtils.getNowDate());
		stornedOrderItem.setStornoComment(sofortStornoComment);
		
		sucessfull = insertStornedOrderItemOnServer(stornedOrderItem, user);
		if (sucessfull) {
			sucessfull = true;
		}
		// Written even when the server insert failed, so the local log also lists cancellations
		// the server did not accept.
		doSaveStornedOrderItemsToLog(stornedOrderItem);
		
		return sucessfull;
	}	
	
	
	/**
	 * A null orderItem is left to the converter; a null result from it returns false before the
	 * user check.
	 */
	public static boolean saveSofortStornedOrderItem(User user, CompositeOrderItem orderItem) {		
		
		boolean sucessfull = true;						
		
		StornedOrderItem stornedOrderItem = ProductOrderItemConverter.convertCompositeOrderItemToStornedOrderItem(orderItem);
		if (stornedOrderItem == null) {
			return false;
		}		
		if (user == null) {
			return false;
		}
		
		stornedOrderItem.setStornoUserId(user.getId());
		stornedOrderItem.setStornoUserName(user.getName());
		stornedOrderItem.setStornoDate(DateUtils.getNowDate());
		stornedOrderItem.setStornoComment(StringsUtil.getStringFromResource(Constants.APPLICATION_CONTEXT, R.string.sofort_storno_ground));
		stornedOrderItem.setSofortStorno(true);
		
		sucessfull = insertStornedOrderItemOnServer(stornedOrderItem, user);
		if (sucessfull) {
			sucessfull = true;
		}
		doSaveStornedOrderItemsToLog(stornedOrderItem);
											
		return sucessfull;
	}	
	
	/**
	 * All cancellations go to one file in the logs directory with no date in its name, so
	 * deleteOldSaldoLogs, which cleans only the saldos directory, never removes it.
	 */
	public static boolean doSaveStornedOrderItemsToLog(StornedOrderItem orderItem) {
	
		if (orderItem == null) {
			return false;
		}
		
        String baseDirectoryPath = Constants.BASE_DIR_PATH + Constants.LOGS_DIR;
				
		File baseDirectoryFile = new File(baseDirectoryPath);
		if (!baseDirectoryFile.isDirectory()) {
			baseDirectoryFile.mkdirs();
		}	
		
		baseDirectoryFile.setWritable(true);
		
		String logFileName = baseDirectoryFile + File.separator + Constants.SALDO_STORNO_LOG_FILE_NAME;
		
		String logString = StornedOrderItemsModul.makeStornedOrderItemsLogString(orderItem);

		return FileUtil.appendContentToFile(logFileName, logString);
	}									

	
	/**
	 * No try/catch here: a format error propagates to the caller, unlike
	 * makeSaldoOrderItemLogString. The sixteen values must match saldo_storno_log_format in order
	 * and type, with the storno time, storno user and storno comment added to the saldo fields.
	 */
	public static String makeStornedOrderItemsLogString(StornedOrderItem orderItem) {
		
		String logString = String.format(StringsUtil.getStringFromResource(Constants.APPLICATION_CONTEXT, R.string.saldo_storno_log_format),
				DateUtils.getFormatedString(orderItem.getDate(), Config.DB_DATETIME_FORMAT),
				DateUtils.getFormatedString(orderItem.getStornoDate(), Config.DB_DATETIME_FORMAT),
				orderItem.getTableName(),
				orderItem.getUserName(),
				orderItem.getStornoUserName(),
				orderItem.getProductPLU(),
				orderItem.getProductName(),
				orderItem.getProductCount(),
				orderItem.getProductPrice(),
				orderItem.getProductTax(),
				orderItem.getPlace(),
				orderItem.getGang(),
				orderItem.getProductAdditions(),
				orderItem.getProductSupplementName(),
				orderItem.getComment(),
				orderItem.getStornoComment());
		
		return logString;
	}	

}
