/*
 * Stores order items as rows of the SQLite table tbl_temp through the inherited mDb handle, and
 * turns each row into a CompositeOrderItem and back. Writes build their column values in
 * getContentValuesFromCompositeOrderItems, and reads rebuild items in
 * getCompositeOrderItemsFromResult, so both must name the same columns. Most writes run inside a
 * transaction and swallow exceptions, so a failure shows up only as a returned 0 and an unchanged
 * table. The list readers filter on tpStatus, tpSaldo and tpServerReadSuccesfull, while the single
 * lookup only leaves out status 3. checkTableStructurFromCompositeOrderItems can be used to probe
 * that the table has every column these methods write.
 */
package de.meltadex.gastronetterminal.dbadapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.helper.TempDBAdapter;
import de.meltadex.gastronetterminal.modul.CommunicateModul;
import de.meltadex.gastronetterminal.util.DateUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Date;
import java.util.Vector;

public class CompositeOrderItemsDBAdapter extends TempDBAdapter {
	private static final String LOG_TAG = "CompositeOrderItemsDBAdapter";
	private static final boolean PRINT_LOG = false;

	private static final String DB_TABLE_NAME = "tbl_temp";

	public CompositeOrderItemsDBAdapter() {
		super();
	}

	public CompositeOrderItemsDBAdapter(Context context) {
		super(context);
	}

	@Override
	public CompositeOrderItemsDBAdapter open() {
		// Narrows the return type so callers can chain adapter calls; if super.open() returned an
		// object of another class, this cast would throw ClassCastException.
		return (CompositeOrderItemsDBAdapter) super.open();
	}

	/*
	 * =====================================================================
	 * delete operations
	 * =====================================================================
	 */
	public long deleteCompositeOrderItem(CompositeOrderItem compositeOrderItem) {
		// Removes every row whose tpOrderItemIdName equals the item's id name and returns the
		// deleted row count. It runs without a transaction, and any exception leaves the result at
		// 0.
		long result = 0;
		String theWhereStr = "tpOrderItemIdName=?";
		String[] theWhereValuesArr = new String[] {compositeOrderItem.getItemIdName() };

		try {
			result = mDb.delete(DB_TABLE_NAME, theWhereStr, theWhereValuesArr);
		} catch (Exception e) {
		}
		return result;
	}

	
	public long deleteAllSendedAndSaldedCompositeOrderItems() {
		long result = 0;

		// Only rows that are both read by the server and saldo-flagged are removed; the booleans
		// are compared as stored 1 values.
		mDb.beginTransaction();
		try {
			String theWhereStr = "tpServerReadSuccesfull = 1 and tpSaldo = 1";
			result = mDb.delete(DB_TABLE_NAME, theWhereStr, null);
			mDb.setTransactionSuccessful();

		} catch (Exception e) {
		} finally {
			mDb.endTransaction();
		}
		// VACUUM runs only after endTransaction, because SQLite refuses VACUUM inside an open
		// transaction. Its failure is ignored and does not change the returned count.
		try {
			mDb.execSQL("VACUUM");
		} catch (Exception e) {
		}
		return result;
	}

	public void makeVACUUM() {
		try {
			mDb.execSQL("VACUUM");
		} catch (Exception e) {
		}
	}

	/**
	 * Deletes all rows of one table id. The int is turned into a string because selection
	 * arguments are bound as text, for example 12 becomes "12".
	 */
	public long deleteCompositeOrderItemsByTableId(int tableId) {
		long result = 0;

		mDb.beginTransaction();
		try {
			String theWhereStr = "tpTableID=?";
			String[] theWhereValuesArr = new String[] { "" + tableId };
			result = mDb.delete(DB_TABLE_NAME, theWhereStr, theWhereValuesArr);
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			mDb.endTransaction();
		}
		try {
			mDb.execSQL("VACUUM");
		} catch (Exception e) {
		}
		return result;
	}

	/*
	 * =====================================================================
	 * insert operations
	 * =====================================================================
	 */
	public long insertCompositeOrderItem(CompositeOrderItem compositeOrderItem) {
		// Returns the new row id that SQLiteDatabase.insert reports, or -1 if the insert fails
		// there. It stays 0 if building the values or the insert throws.
		long result = 0;

		mDb.beginTransaction();
		try {
			ContentValues cv = getContentValuesFromCompositeOrderItems(compositeOrderItem);

			result = mDb.insert(DB_TABLE_NAME, null, cv);
			
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			mDb.endTransaction();
		}
		return result;
	}

	/*
	 * =====================================================================
	 * update operations
	 * =====================================================================
	 */

	public long updateCompositeOrderItem(CompositeOrderItem compositeOrderItem) {
		// Overwrites every stored column except ID on all rows matching the item's id name, and
		// refreshes tpLastUpdate to now. It returns the number of rows updated, or 0 if no row
		// matched or an exception occurred.
		long result = 0;

		mDb.beginTransaction();
		try {

			ContentValues cv = getContentValuesFromCompositeOrderItems(compositeOrderItem);

			String theWhereStr = "tpOrderItemIdName=?";
			String[] theWhereValuesArr = new String[] { compositeOrderItem.getItemIdName() };

			result = mDb.update(DB_TABLE_NAME, cv, theWhereStr, theWhereValuesArr);
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			mDb.endTransaction();
		}
		return result;
	}

	/**
	 * Sets tpStatus on every row whose id name is in the list, using one bound "?" per parsed
	 * name. For example, "'a','b'" becomes ["a","b"] and the clause "in (?,? )". The status int is
	 * put straight into the SQL text. The returned value stays 0 because execSQL reports no row
	 * count.
	 */
	public long setCompositeOrderItemStatusByOrderIdNameList(String orderIdNamesStrList, int neuerStatus) {
		long result = 0;

		mDb.beginTransaction();
		try {
			Vector<String> orderIdNames = splitOrderIdNamesList(orderIdNamesStrList);
			StringBuilder placeholders = new StringBuilder();
			for (int i = 0; i < orderIdNames.size(); i++) {
				placeholders.append((i == 0) ? "?" : ",?");
			}
			String sql = "update " + DB_TABLE_NAME + " set " + "tpStatus" + " = " + neuerStatus + " where "
					+ "tpOrderItemIdName" + " in (" + placeholders + " )";
			mDb.execSQL(sql, orderIdNames.toArray());
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			mDb.endTransaction();
		}
		return result;
	}

	/**
	 * Splits a comma- or whitespace-separated list into values and returns an empty vector for
	 * null or empty input. Single-quoted values may hold commas and spaces, and a doubled quote
	 * inside them stands for one quote. An unclosed quote takes the rest of the string. For
	 * example, "'O''Neil', abc 12" gives ["O'Neil", "abc", "12"].
	 */
	private static Vector<String> splitOrderIdNamesList(String list) {
		Vector<String> values = new Vector<String>();
		int i = 0;
		int len = (list == null) ? 0 : list.length();
		while (i < len) {
			char c = list.charAt(i);
			if (c == ',' || Character.isWhitespace(c)) {
				i++;
			} else if (c == '\'') {
				StringBuilder value = new StringBuilder();
				i++;
				while (i < len) {
					char q = list.charAt(i);
					if (q == '\'') {
						// A quote followed by another quote is an escaped quote, so both
						// characters are consumed and one is kept. Any other quote ends the value.
						if (i + 1 < len && list.charAt(i + 1) == '\'') {
							value.append('\'');
							i += 2;
							continue;
						}
						i++;
						break;
					}
					value.append(q);
					i++;
				}
				values.add(value.toString());
			} else {
				int start = i;
				while (i < len && list.charAt(i) != ',' && !Character.isWhitespace(list.charAt(i))) {
					i++;
				}
				values.add(list.substring(start, i));
			}
		}
		return values;
	}

	/*
	 * =====================================================================
	 * get operations
	 * =====================================================================
	 */

	public int getRowCount() {
		// Stays at Constants.NO_FIND_INDEX when the query throws or returns no row, so callers can
		// tell this case from a real count of 0.
		int result = Constants.NO_FIND_INDEX;
		try {
			Cursor cur = mDb.rawQuery("SELECT COUNT(*) FROM " + DB_TABLE_NAME, null);

			if ((cur != null) && cur.moveToFirst()) {
				result = cur.getInt(0);
				cur.close();
			}
			if (cur != null) {
				cur.close();
			}
		} catch (Exception npe) {
		}
		return result;
	}

	/**
	 * If no find than return, null object
	 * 
	 * @param orderItemIDName
	 * @return
	 */
	public CompositeOrderItem getCompositeOrderItemsByOrderItemIDName(String orderItemIDName) {
		// Rows with status 3 are skipped. When several rows share the id name, the one with the
		// lowest ID wins, because the query sorts ascending and only one row is read.
		CompositeOrderItem result = null;

		String sql = "SELECT * FROM " + DB_TABLE_NAME + " where " + "tpOrderItemIdName" + "=? and " + "tpStatus"
				+ "!=? order by ID asc";
		Cursor cursor = mDb.rawQuery(sql, new String[] { "" + orderItemIDName, "3" });

		if (cursor == null) {
			return result;
		} else if (cursor.moveToNext()) {
			result = getCompositeOrderItemsFromResult(cursor);
			// only the first record is used
		}
		cursor.close();
		return result;
	}

	/**
	 * Returns only rows with tpStatus 1, in insertion (ID) order, or an empty vector when the
	 * cursor is null.
	 */
	public Vector<CompositeOrderItem> getAllCompositeOrderItems() {
		Cursor cursor = null;
		Vector<CompositeOrderItem> resultVector = new Vector<CompositeOrderItem>();
		String sql = "SELECT * FROM " + DB_TABLE_NAME + " where " + "tpStatus" + "=? order by ID asc";
		cursor = mDb.rawQuery(sql, new String[] { "1" });

		if (cursor != null) {
			while (cursor.moveToNext()) {
				CompositeOrderItem compositeOrderItem = getCompositeOrderItemsFromResult(cursor);
				if (compositeOrderItem != null) {
					resultVector.add(compositeOrderItem);
				}
			}
			cursor.close();
		}
		return resultVector;
	}

	/**
	 * Returns every row regardless of status, saldo or server flags, ordered by ID.
	 */
	public Vector<CompositeOrderItem> getAllCompositeOrderItemsIncludeMarkedAsDeleted() {
		String sql = "SELECT * FROM " + DB_TABLE_NAME + " order by ID asc";

		Cursor cursor = mDb.rawQuery(sql, null);

		Vector<CompositeOrderItem> result = new Vector<CompositeOrderItem>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				CompositeOrderItem compositeOrderItem = getCompositeOrderItemsFromResult(cursor);
				if (compositeOrderItem != null) {
					result.add(compositeOrderItem);
				}
			}
			cursor.close();
		}

		return result;
	}

	/**
	 * Selects status-1 rows that are still missing either the saldo flag or the server-read flag.
	 * A row with saldo 1 and server-read 1 is left out.
	 */
	public Vector<CompositeOrderItem> getAllNotSaldedOrNotRecivedCompositeOrderItems() {

		String sql = "SELECT * FROM " + DB_TABLE_NAME + " where " + "tpStatus" + "=? and ("
				+ "tpSaldo" + "=? or "
				+ "tpServerReadSuccesfull" + "=?) order by ID asc";

		Cursor cursor = mDb
				.rawQuery(
						sql,
						new String[] { "1", "0" ,"0" });
		Vector<CompositeOrderItem> result = new Vector<CompositeOrderItem>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				CompositeOrderItem compositeOrderItem = getCompositeOrderItemsFromResult(cursor);

				if (compositeOrderItem != null) {
					result.add(compositeOrderItem);
				}
			}
			cursor.close();
		}

		return result;
	}
	/**
	 * Unlike the method above, this one has no status filter. It selects rows that are
	 * saldo-flagged but not yet read by the server, which are the rows
	 * deleteAllSendedAndSaldedCompositeOrderItems would keep.
	 */
	public Vector<CompositeOrderItem> getAllNotRecivedCompositeOrderItems() {

		String sql = "SELECT * FROM " + DB_TABLE_NAME + " where "
				+ "tpSaldo" + "=? and "
				+ "tpServerReadSuccesfull" + "=? order by ID asc";

		Cursor cursor = mDb
				.rawQuery(
						sql,
						new String[] { "1" , "0" });
		Vector<CompositeOrderItem> result = new Vector<CompositeOrderItem>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				CompositeOrderItem compositeOrderItem = getCompositeOrderItemsFromResult(cursor);

				if (compositeOrderItem != null) {
					result.add(compositeOrderItem);
				}
			}
			cursor.close();
		}

		return result;
	}
	
	/**
	 * Returns only status-1 rows of the given table id, in ID order.
	 */
	public Vector<CompositeOrderItem> getAllCompositeOrderItemsByTableID(int tableID) {
		Cursor cursor = null;

		String sql = "SELECT * FROM " + DB_TABLE_NAME + "  where " + "tpTableID" + "=? and " + "tpStatus"
				+ "=? order by ID asc";

		cursor = mDb.rawQuery(sql, new String[] { "" + tableID, "1" });

		Vector<CompositeOrderItem> resultVector = new Vector<CompositeOrderItem>();

		if (cursor != null) {
			while (cursor.moveToNext()) {
				CompositeOrderItem compositeOrderItem = getCompositeOrderItemsFromResult(cursor);
				if (compositeOrderItem != null) {
					resultVector.add(compositeOrderItem);
				}
			}
			cursor.close();
		}

		return resultVector;
	}

	/**
	 * Reads the current cursor row by column name through the inherited typed getters. tpDate goes
	 * through DateUtils, while tpLastUpdate is wrapped directly as milliseconds in a Date. A
	 * column added to the write mapping below needs a matching line here to be read back.
	 */
	private CompositeOrderItem getCompositeOrderItemsFromResult(Cursor cursor) {
		CompositeOrderItem result = new CompositeOrderItem();

		result.setId(getIntValueByName(cursor, "ID"));
		result.setItemIdName(getStringValueByName(cursor, "tpOrderItemIdName"));
		result.setTableId(getIntValueByName(cursor, "tpTableID"));
		result.setTableName(getStringValueByName(cursor, "tpTableName"));
		result.setProductId(getIntValueByName(cursor, "tpProdID"));
		result.setProductPLU(getStringValueByName(cursor, "tpPLU"));		
		result.setUserId(getIntValueByName(cursor, "tpKellnerID"));
		result.setUserName(getStringValueByName(cursor, "tpKellnerName"));
		result.setProductName(getStringValueByName(cursor, "tpProdName"));
		result.setProductCount(getIntValueByName(cursor, "tpProdVol"));
		
		result.setProductPrice(getFloatValueByName(cursor, "tpProdPrice"));
		result.setProductDiscount(getFloatValueByName(cursor, "tpProdDiscount"));
		
		result.setProductTax(getFloatValueByName(cursor, "tpProdTax"));
		
		result.setDate(DateUtils.getDateFromTimeStamp(getLongValueByName(cursor, "tpDate")));
		result.setBonNumber(getStringValueByName(cursor, "tpBonID"));
		result.setProductCategorieId(getIntValueByName(cursor, "tpCatID"));
		result.setDiscount(getBooleanValueByName(cursor, "tpRabatt"));
		result.setHappyHour(getBooleanValueByName(cursor, "tpHappyHour"));
		result.setMode(getIntValueByName(cursor, "tpMode"));
		result.setKeyId(getIntValueByName(cursor, "tpKeyID"));
		result.setStorno(getBooleanValueByName(cursor, "tpStorno"));
		result.setSaldo(getBooleanValueByName(cursor, "tpSaldo"));
		result.setOrderMode(getIntValueByName(cursor, "tpBestellMode"));

		result.setOrderPrint(getIntValueByName(cursor, "tpBestellPrint"));
		result.setCustomerNumber(getStringValueByName(cursor, "tpKundenNr"));
		result.setOrderTalonPrint(getIntValueByName(cursor, "tpBestellTalonPrint"));
		result.setCustomerDiscount(getFloatValueByName(cursor, "tpKundenRabatt"));
		result.setProductAdditions(getStringValueByName(cursor, "tpZutaten"));
		result.setProductSupplementName(getStringValueByName(cursor, "tpBeilage"));
		result.setComment(getStringValueByName(cursor, "tpComment"));
		result.setPlace(getIntValueByName(cursor, "tpSitzplatz"));
		result.setGang(getIntValueByName(cursor, "tpGang"));
		result.setStatus(getIntValueByName(cursor, "tpStatus"));

		result.setLastUpdate(new Date(getLongValueByName(cursor,"tpLastUpdate")));
		result.setServerReadSuccesfull(getBooleanValueByName(cursor,"tpServerReadSuccesfull"));
		
		result.setIsProcessed(getIntValueByName(cursor, "IsProcessed"));
		
		
		return result;
	}

	/**
	 * Builds the column values for insert and update. String values pass through
	 * UmlautsDecryptedEncryptedContentValues.put, which applies StringsUtil.setSpicialChars.
	 * Product and supplement names first get StringsUtil.replaceSpicialChars. A null date is
	 * stored as 0. tpLastUpdate is always the current timestamp, not the item's own value.
	 */
	private ContentValues getContentValuesFromCompositeOrderItems(CompositeOrderItem compositeOrderItem) {
		// do not put ID field
		UmlautsDecryptedEncryptedContentValues contentValues_protected = new UmlautsDecryptedEncryptedContentValues();

		contentValues_protected.put("tpOrderItemIdName", compositeOrderItem.getItemIdName()); 
		contentValues_protected.put("tpTableID", compositeOrderItem.getTableId());
		contentValues_protected.put("tpTableName", compositeOrderItem.getTableName());
		contentValues_protected.put("tpProdID", compositeOrderItem.getProductId());
		contentValues_protected.put("tpPLU", compositeOrderItem.getProductPLU());
		contentValues_protected.put("tpKellnerID", compositeOrderItem.getUserId());
		contentValues_protected.put("tpKellnerName", compositeOrderItem.getUserName());
		contentValues_protected.put("tpProdName", StringsUtil.replaceSpicialChars(compositeOrderItem.getProductName()));
		contentValues_protected.put("tpProdVol", compositeOrderItem.getProductCount());
		contentValues_protected.put("tpProdDiscount", compositeOrderItem.getProductDiscount());
		contentValues_protected.put("tpProdPrice", compositeOrderItem.getProductPrice());		
		contentValues_protected.put("tpProdTax", compositeOrderItem.getProductTax());		
		contentValues_protected.put("tpDate", (compositeOrderItem.getDate() != null)?compositeOrderItem.getDate().getTime():0);
		contentValues_protected.put("tpBonID", compositeOrderItem.getBonNumber());
		contentValues_protected.put("tpCatID", compositeOrderItem.getProductCategorieId());		
		contentValues_protected.put("tpRabatt", compositeOrderItem.isDiscount());
		contentValues_protected.put("tpHappyHour", compositeOrderItem.isHappyHour());
		contentValues_protected.put("tpMode", compositeOrderItem.getMode());
		contentValues_protected.put("tpKeyID", compositeOrderItem.getKeyId());
		contentValues_protected.put("tpStorno", compositeOrderItem.isStorno());
		contentValues_protected.put("tpSaldo", compositeOrderItem.isSaldo());
		contentValues_protected.put("tpBestellMode", compositeOrderItem.getOrderMode());
		
		contentValues_protected.put("tpBestellPrint", compositeOrderItem.getOrderPrint());
		contentValues_protected.put("tpKundenNr", compositeOrderItem.getCustomerNumber());
		contentValues_protected.put("tpBestellTalonPrint", compositeOrderItem.getOrderTalonPrint());
		contentValues_protected.put("tpKundenRabatt", compositeOrderItem.getCustomerDiscount());
		contentValues_protected.put("tpZutaten", compositeOrderItem.getProductAdditions());		
		contentValues_protected.put("tpBeilage", StringsUtil.replaceSpicialChars(compositeOrderItem.getProductSupplementName()));		
		contentValues_protected.put("tpComment", compositeOrderItem.getComment());
		contentValues_protected.put("tpSitzplatz", compositeOrderItem.getPlace());
		contentValues_protected.put("tpGang", compositeOrderItem.getGang());
		contentValues_protected.put("tpStatus", compositeOrderItem.getStatus());
		contentValues_protected.put("tpLastUpdate", DateUtils.getNowTimeStamp());
		contentValues_protected.put("tpServerReadSuccesfull", compositeOrderItem.isServerReadSuccesfull());
		contentValues_protected.put("IsProcessed", compositeOrderItem.getIsProcessed());

		return contentValues_protected.getContentValues();
	}

	/**
	 * Selects every written column except IsProcessed. If any of them is missing, rawQuery throws
	 * while compiling, the message is written to the import check log, and the method returns
	 * false.
	 */
	public boolean checkTableStructurFromCompositeOrderItems() {
		boolean result = false;
		String sql = " SELECT tpOrderItemIdName, tpTableID, tpTableName, tpProdID, tpPLU, tpKellnerID"
				+ " , tpKellnerName, tpProdName, tpProdVol, tpProdDiscount, tpProdPrice, tpProdTax"
				+ " , tpDate, tpBonID, tpCatID, tpRabatt, tpHappyHour, tpMode, tpKeyID, tpStorno"
				+ " , tpSaldo, tpBestellMode, tpBestellPrint, tpKundenNr, tpBestellTalonPrint, tpKundenRabatt, tpZutaten "
				+ ", tpBeilage, tpComment, tpSitzplatz, tpGang, tpStatus, tpLastUpdate, tpServerReadSuccesfull "
				+ " FROM " + DB_TABLE_NAME + " order by ID asc";

		try {
			Cursor cursor = mDb.rawQuery(sql, null);
			cursor.close();
			result = true;
		} catch (Exception e) {
			// even if logs are normaly not neccessary, log this one:
			CommunicateModul.saveToLog(e.getMessage(), Constants.IMPORT_CHECK_TEMP_LOG_FILE_NAME);
		}

		return result;
	}

}
