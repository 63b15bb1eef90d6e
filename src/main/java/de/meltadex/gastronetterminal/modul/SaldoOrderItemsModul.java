/*
 * Prints a table's unsettled order items as a settlement (saldo) and writes the settled items to a
 * dated log file. doPrintSaldo tries the server path first, unless the config forces local
 * printing, and falls back to the terminal path, which prints either item by item
 * (doPrintSaldoSingle) or as one list per printer (doPrintSaldoList). Both terminal paths print
 * extra products right away and collect the other items per category printer in a map keyed by
 * printer id before printing. All methods are static and keep no state of their own; they read
 * session, server and switches from Constants and Config.
 */
package de.meltadex.gastronetterminal.modul;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.bean.Categorie;
import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.bean.LevelDetail;
import de.meltadex.gastronetterminal.bean.PrinterDriver;
import de.meltadex.gastronetterminal.bean.PrintersInCategorie;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.rest.modul.RESTInteraktionModul;
import de.meltadex.gastronetterminal.util.DateUtils;
import de.meltadex.gastronetterminal.util.FileUtil;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

public class SaldoOrderItemsModul {
	
	private static final String LOG_TAG = SaldoOrderItemsModul.class.getSimpleName();
	private static final boolean PRINT_LOG = false;	
	
	/**
	 * Builds one log line per item and appends them all to today's log file in the saldos
	 * directory, creating the directory when missing. A null vector returns false and writes
	 * nothing; an empty vector appends an empty string.
	 */
	public static boolean doSaveSaldoItemsToLog(Vector<CompositeOrderItem> orderItemsVector, String saldroName) {
		if (orderItemsVector == null) {
			return false;			
		}
		String baseDirectoryPath = Constants.BASE_DIR_PATH + Constants.SALDOS_DIR;
		File baseDirectoryFile = new File(baseDirectoryPath);
		if (!baseDirectoryFile.isDirectory()) {
			baseDirectoryFile.mkdirs();
		}	
		baseDirectoryFile.setWritable(true);
		
		// The name is the current date in the SALDO_FILE_DATE_PREFIX_FORMAT pattern, an underscore
		// and SALDO_LOG_FILE_NAME, so each day gets its own file and deleteOldSaldoLogs can match
		// files by that prefix.
		String logFileName = baseDirectoryFile + File.separator + DateUtils.getFormatedString(DateUtils.getNowDate(), Constants.SALDO_FILE_DATE_PREFIX_FORMAT) + "_" + Constants.SALDO_LOG_FILE_NAME;
		// Taken once before the loop, so every line written by one call carries the same
		// settlement time even if formatting takes a while.
		String tableSaldoDateString = DateUtils.getFormatedString(DateUtils.getNowDate(), Config.DB_DATETIME_FORMAT);			
		StringBuilder sb = new StringBuilder("");
		for(CompositeOrderItem orderItem : orderItemsVector) {
			String logString = SaldoOrderItemsModul.makeSaldoOrderItemLogString(orderItem, saldroName, tableSaldoDateString);
			sb.append(logString);
		}
		// The whole batch goes to the file in a single append, and the method returns FileUtil's
		// result for it.
		return FileUtil.appendContentToFile(logFileName, sb.toString());
	}
	
	/**
	 * Passes the saldos directory and today's date in the short prefix format to
	 * FileUtil.deleteAllNotMaskedFilesFromDir as the mask. If the directory does not exist there
	 * is nothing to clean and it returns at once.
	 */
	public static void deleteOldSaldoLogs() {
		String baseDirectoryPath = Constants.BASE_DIR_PATH + Constants.SALDOS_DIR;
		File baseDirectoryFile = new File(baseDirectoryPath);
		if (!baseDirectoryFile.isDirectory()) {
			return;
		}	
		String nowDateMaskedStr = DateUtils.getFormatedString(DateUtils.getNowDate(), Constants.SALDO_FILE_DATE_PREFIX_SHORT_FORMAT);		
		FileUtil.deleteAllNotMaskedFilesFromDir(baseDirectoryFile, nowDateMaskedStr);
	}	
	
	/**
	 * Fills the saldo_log_format resource with fifteen values in a fixed order: order time,
	 * settlement time, table, waiter, saldo name, PLU, name, count, price, tax, place, course,
	 * additions, supplement and comment. The resource's placeholders must match this order and
	 * these types.
	 */
	public static String makeSaldoOrderItemLogString(CompositeOrderItem orderItem, String saldroName, String nowDateStr) {
		
		String format = StringsUtil.getStringFromResource(Constants.APPLICATION_CONTEXT, R.string.saldo_log_format);
		String logString = "";
		try {
			logString = String.format(format, 
					DateUtils.getFormatedString(orderItem.getDate(), Config.DB_DATETIME_FORMAT),
					nowDateStr,
					orderItem.getTableName(),
					orderItem.getUserName(),
					saldroName,
					orderItem.getProductPLU(),
					orderItem.getProductName(),
					orderItem.getProductCount(),
					orderItem.getProductPrice(),
					orderItem.getProductTax(),
					orderItem.getPlace(),
					orderItem.getGang(),
					orderItem.getProductAdditions(),
					orderItem.getProductSupplementName(),
					orderItem.getComment());
		}
		catch(Exception e) {
		}
		
		// Any exception while formatting is swallowed, so a bad item yields an empty string and
		// simply adds no line to the log.
		return logString;
	}		
	
	/**
	 * A true result from the server path ends the call; otherwise, or when
	 * CONFIG_ONLY_LOCAL_PRINT_SALDO is set, the terminal prints the saldo itself.
	 */
	public static boolean doPrintSaldo(int aktiveTableId, User user) {
		boolean sucessfull = false;
		if (!Constants.CONFIG_ONLY_LOCAL_PRINT_SALDO) {
			sucessfull = doPrintSaldoOnServer(aktiveTableId, user);
			if (sucessfull) {
				return true;
			}
		}	
		sucessfull = doPrintSaldoTerminal(aktiveTableId, user);			
		return sucessfull;
	}	
	
	/**
	 * In single mode the unsettled items are split by count before printing, so doPrintSaldoSingle
	 * gets one entry per unit; list mode loads the table's items again itself.
	 */
	public static boolean doPrintSaldoTerminal(int aktiveTableId, User user) {
		boolean sucessfull = false;
		// hole alle bestellte Items, die nicht gesaldet sind
		Vector<CompositeOrderItem> allCompositeOrderItems = CompositeOrderItemModul.getAllCompositeNotSaldoOrderItemsByTableID(aktiveTableId);				
		if (Config.PRINT_SALDO_SINGLE_PRODUCTS) {
			allCompositeOrderItems = CompositeOrderItemModul.zersplitOrderItemCounts(allCompositeOrderItems);																										
			sucessfull = doPrintSaldoSingle(allCompositeOrderItems, user);								
		}
		else {
			sucessfull = doPrintSaldoList(aktiveTableId, user);
		}
		return sucessfull;
	}
	
	/**
	 * Saves every unsettled item on the server, then sets the session's level and table and asks
	 * the server to print. Returns true only if the last save succeeded and the server answered
	 * exactly "true".
	 */
	public static boolean doPrintSaldoOnServer(int aktiveTableId, User user) {
		boolean sucessfull = false;
		String activeTablesLevelDetailId = Integer.toString(aktiveTableId);
		// hole alle bestellte Items, die nicht gesaldet sind
		Vector<CompositeOrderItem> allCompositeOrderItems = CompositeOrderItemModul.getAllCompositeNotSaldoOrderItemsByTableID(aktiveTableId);		
		// - speichere die auf dem Server, damit sie dann mit  Saldo Print gedruckt werden
		for (int counter_i = 0; counter_i < allCompositeOrderItems.size(); counter_i++) {
			CompositeOrderItem compositeOrderItem = allCompositeOrderItems.get(counter_i);
			if (compositeOrderItem != null) {
				// Each item gets one retry; if the second save also fails, nothing is printed and
				// false is returned.
				sucessfull = CompositeOrderItemServerModul.saveNotSaldedCompositeOrderItemOnServer(compositeOrderItem, Constants.AKTIVE_USER_SESSION);														
				if (!sucessfull) {
					sucessfull = CompositeOrderItemServerModul.saveNotSaldedCompositeOrderItemOnServer(compositeOrderItem, Constants.AKTIVE_USER_SESSION);																	
				}
				if (!sucessfull) {
					// dann kann nicht gedruckt werden
					return sucessfull;
				}			
			}	
		}
		
		// Looks up the table's level detail and then its level, so the server session points at
		// the right area and table before the print call.
		LevelDetail levelDetail = LevelsModul.getLevelDetailById(Integer.parseInt(activeTablesLevelDetailId));
		// Level und Tisch der Server-Session setzen
		RESTInteraktionModul.setRESTSessionsLevel(LevelsModul.getLevelById(levelDetail.getLevelId()), Constants.AKTIVE_USER_SESSION, Constants.SERVER_IP, Constants.REST_SERVER_PORT);								
		RESTInteraktionModul.setRESTSessionsLevelDetail(RESTWrapperBeansConverter.convertLevelDetailToWrapper(levelDetail), Constants.AKTIVE_USER_SESSION, Constants.SERVER_IP, Constants.REST_SERVER_PORT);								
		String printResponce = RESTInteraktionModul.printRESTTableSaldo(Constants.AKTIVE_USER_SESSION, Constants.SERVER_IP, Constants.REST_SERVER_PORT);	
		// ohne gespeicherte Items bleibt das Ergebnis false
		if (printResponce == null || !printResponce.equals("true")) {
			sucessfull = false;							
		}		
		return sucessfull;
	}	
	
	/**
	 * Prints settlement items on their category printers, one product at a time. Extra products go
	 * straight to their own printer; the other items are grouped per printer and printed after the
	 * loop.
	 */
	public static boolean doPrintSaldoSingle(Vector<CompositeOrderItem> orderItemsVector, User user) {
		if (orderItemsVector == null) {
			return false;			
		}
		
		boolean sucessfull = false;
		
		HashMap<String, Vector<CompositeOrderItem>> printerItemsMap = new HashMap<String, Vector<CompositeOrderItem>>();			
		// Wenn die Saldo-Artikel zusammengefasst werden sollen: 	
		if (Config.USE_CONDENCE_SALDO_PRODUCTS_FUNCTION) {		
			orderItemsVector = CompositeOrderItemModul.packSaldoCompositeOrderItems(orderItemsVector);
		}
																						
		// Vector muss sortiert sein
		Collections.sort(orderItemsVector);					
		CompositeOrderItem orderItem = null;
		for (int counter_i = 0; counter_i < orderItemsVector.size(); counter_i++) {
			orderItem = orderItemsVector.get(counter_i);
			if (orderItem == null) {
				continue;
			}		
			if (orderItem.isSaldo()) {
				continue;
			}				
			String orderItemPLU = orderItem.getProductPLU();
			// An extra product's key id names its printer; a key id of 0 or less, or an unknown
			// printer id, falls back to the default printer.
			if (orderItemPLU.equals(Constants.OTHER_PRODUCTS_PLU_VALUE)) {
				PrinterDriver defaultPrinterDriver = PrintModul.getDefaultPrinterDriver();
				PrinterDriver orderItemPrinter = defaultPrinterDriver;
				if (orderItem.getKeyId() > 0) {
					orderItemPrinter = PrinterDriversModul.getPrinterDriverById(orderItem.getKeyId());
					if (orderItemPrinter == null) {
						orderItemPrinter = defaultPrinterDriver;
					}
				}
				sucessfull = PrintModul.printSaldoProduct(orderItem, orderItemPrinter, user);			
			}
			else {
				int categoryId = orderItem.getProductCategorieId();
				// Wenn fuer die Kategoerie die Option Nicht drucken waehlt wurde, dann wird es nicht gedruck.
				Categorie categorie = CategoriesModul.getCategorieById(categoryId);
				// Categories marked not to print count as handled, so a table holding only such
				// items still returns true.
				if (categorie != null && categorie.isNotPrintSaldo()) {
					sucessfull = true;
					continue;
				}
				// Suche nach PrinterId
				// Drucker der Kategorie
				Vector<PrintersInCategorie> printersInCategorys= PrintersInCategorieModul.getAllPrintersInCategoriesByCategoryId(categoryId);
				// An item whose category has no printers assigned is dropped from the printout
				// without changing the result.
				if (printersInCategorys == null || printersInCategorys.size() == 0) {
					continue;						
				}						
				for(int counter_ii = 0; counter_ii < printersInCategorys.size(); counter_ii++) {
					PrintersInCategorie printersInCategorie = printersInCategorys.get(counter_ii);
					// A null printer entry stops the method here and returns the current result,
					// so the lists collected so far are never printed.
					if (printersInCategorie == null) {
						return sucessfull;
					}		
					int printerId = printersInCategorie.getPrinterId();
					// Keys are printer ids as strings; an item whose category has two printers
					// lands in both lists and is printed twice.
					Vector<CompositeOrderItem> printerOrderItemsVector = printerItemsMap.get("" + printerId);
					if (printerOrderItemsVector == null) {
						printerOrderItemsVector = new Vector<CompositeOrderItem>();
					}
					printerOrderItemsVector.add(orderItem);
					printerItemsMap.put("" + printerId, printerOrderItemsVector);				
				}
			}
		}			
		// for Schlaufe über alle Produkteliste in der HashMap, die verschiedenen Drucker abtelen
		Set<String> keysSet = printerItemsMap.keySet();
		for (String printerId : keysSet) {
			Vector<CompositeOrderItem> productsList = printerItemsMap.get(printerId);
			PrinterDriver printerDriver = PrinterDriversModul.getPrinterDriverById(printerId);
			boolean printed = PrintModul.printPaketSaldoSingleProducts(productsList, printerDriver, user);			
			// The result only ever turns from false to true here: one printer that prints is
			// enough, even if an earlier extra product failed.
			if (printed && !sucessfull) {
				sucessfull = true;
			}			
		}	
		return sucessfull;
	}	
	
	/**
	 * Prints the table's settlement as one product list per printer. Extra products are printed
	 * one by one, and per-printer single slips can follow the list when configured.
	 */
	public static boolean doPrintSaldoList(int aktiveTableId, User user) {
		boolean sucessfull = false;
		// true, wenn ein Zusatzprodukt oder ein nicht zu druckender Artikel vorkam
		boolean saldoHandled = false;
		// true, wenn ein Zusatzprodukt nicht gedruckt werden konnte
		boolean productFailed = false;
		HashMap<String, Vector<CompositeOrderItem>> printerItemsMap = new HashMap<String, Vector<CompositeOrderItem>>();		
		// This query is not limited to unsettled items, so already settled ones are skipped inside
		// the loops.
		Vector<CompositeOrderItem> orderItemsVector = CompositeOrderItemModul.getAllCompositeOrderItemsByTableID(aktiveTableId);		
		if (orderItemsVector == null) {
			return sucessfull;			
		}		
																				
		// Vector muss sortiert sein
		Collections.sort(orderItemsVector);
		// Wenn die Saldo-Artikel zusammengefasst werden sollen: 
		if (Config.USE_CONDENCE_SALDO_PRODUCTS_FUNCTION) {		
			orderItemsVector = CompositeOrderItemModul.packSaldoCompositeOrderItems(orderItemsVector);
		}	
		
		Vector<CompositeOrderItem> exceptPrinterSaldoProductsVector = new Vector<CompositeOrderItem>();		
		CompositeOrderItem orderItem = null;
		// Kategorien der Artikel vorab abfragen
		for (int counter_i = 0; counter_i < orderItemsVector.size(); counter_i++) {
			orderItem = orderItemsVector.get(counter_i);
			if (orderItem == null || orderItem.isSaldo()) {
				continue;
			}
			if (orderItem.getProductPLU().equals(Constants.OTHER_PRODUCTS_PLU_VALUE)) {
				continue;
			}
			CategoriesModul.getCategorieById(orderItem.getProductCategorieId());
		}
		// Schlaufe  nach neuen Printer bilden 
		for (int counter_i = 0; counter_i < orderItemsVector.size(); counter_i++) {
			orderItem = orderItemsVector.get(counter_i);
			if (orderItem == null) {
				continue;
			}		
			if (orderItem.isSaldo()) {
				continue;
			}				
			String orderItemPLU = orderItem.getProductPLU();
			if (orderItemPLU.equals(Constants.OTHER_PRODUCTS_PLU_VALUE)) {
				// Zusatzprodukt: eigener Drucker ueber die KeyId, sonst Standarddrucker
				PrinterDriver defaultPrinterDriver = PrintModul.getDefaultPrinterDriver();
				PrinterDriver orderItemPrinter = defaultPrinterDriver;	
				if (orderItem.getKeyId() > 0) {
					orderItemPrinter = PrinterDriversModul.getPrinterDriverById(orderItem.getKeyId());
					if (orderItemPrinter == null) {
						orderItemPrinter = defaultPrinterDriver;
					}
				}
				sucessfull = PrintModul.printSaldoProduct(orderItem, orderItemPrinter, user);
				// Sticky flag: one failed extra product makes the whole call return false, even
				// when later prints succeed.
				productFailed = productFailed || !sucessfull;
				saldoHandled = true;
				continue;
			}				
			int categoryId = orderItem.getProductCategorieId();
			Categorie categorie = CategoriesModul.getCategorieById(categoryId);
			// Wenn fuer die Kategoerie die Option Nicht drucken waehlt wurde, dann wird es nicht gedruck.
			if (categorie != null && categorie.isNotPrintSaldo()) {
				// Only marks the item as handled; unlike doPrintSaldoSingle, sucessfull is left
				// unchanged.
				saldoHandled = true;
				continue;
			}
			// Suche nach PrinterId
			// Drucker der Kategorie
			Vector<PrintersInCategorie> printersInCategorys= PrintersInCategorieModul.getAllPrintersInCategoriesByCategoryId(categoryId);
			if (printersInCategorys == null || printersInCategorys.size() == 0) {
				continue;						
			}						
			for(int counter_ii = 0; counter_ii < printersInCategorys.size(); counter_ii++) {
				PrintersInCategorie printersInCategorie = printersInCategorys.get(counter_ii);
				if (printersInCategorie == null) {
					return sucessfull;
				}		
				int printerId = printersInCategorie.getPrinterId();
				Vector<CompositeOrderItem> printerOrderItemsVector = printerItemsMap.get("" + printerId);
				if (printerOrderItemsVector == null) {
					printerOrderItemsVector = new Vector<CompositeOrderItem>();
				}
				printerOrderItemsVector.add(orderItem);
				printerItemsMap.put("" + printerId, printerOrderItemsVector);				
			}
		}			
		// for Schlaufe über alle Produkteliste in der HashMap, die verschiedenen Drucker abtelen
		Set<String> keysSet = printerItemsMap.keySet();
		boolean listFailed = false;
		for (String printerId : keysSet) {
			Vector<CompositeOrderItem> productsList = printerItemsMap.get(printerId);
			PrinterDriver printerDriver = PrinterDriversModul.getPrinterDriverById(printerId);
			// Any printer's failed list makes the result false.
			sucessfull = PrintModul.printSaldoProductList(productsList, printerDriver, user);
			listFailed = listFailed || !sucessfull;
			// These optional single slips do not affect the result; only the list print is
			// checked.
			if (Config.PRINT_SALDO_SINGLE_PRODUCTS_AFTER_LIST) {
				PrintModul.printPaketSaldoSingleProducts(productsList, printerDriver, user);
			}					
		}
		
		if (exceptPrinterSaldoProductsVector.size() > 0) {
			sucessfull = doPrintSaldoSingle(exceptPrinterSaldoProductsVector, user);				
		}	
		// Example: one list prints, no extra product: (true || false) && !false && !false gives
		// true. Only not-printed items: sucessfull false, saldoHandled true gives true. Any failed
		// list or extra product gives false, and no items at all gives false.
		return (sucessfull || saldoHandled) && !listFailed && !productFailed;
	}
	

}
