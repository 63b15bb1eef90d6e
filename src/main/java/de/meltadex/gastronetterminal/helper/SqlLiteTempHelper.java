package de.meltadex.gastronetterminal.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.meltadex.gastronetterminal.config.Constants;

import java.io.File;

/**
 * Opens the temp database file (copied from the assets by InstallModul) read-write. If the file
 * holds no tbl_temp yet, the table is created with the columns CompositeOrderItemsDBAdapter uses.
 * The flag, status and id columns need numeric affinity, because rawQuery binds every argument as
 * a string.
 */
public class SqlLiteTempHelper {

	private static final String LOG_TAG = "SqlLiteTempHelper";
	private static final boolean PRINT_LOG = false;

	private static final String DB_TABLE_NAME = "tbl_temp";

	private static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + DB_TABLE_NAME + " ("
			+ " ID INTEGER PRIMARY KEY AUTOINCREMENT, tpOrderItemIdName TEXT, tpTableID INTEGER, tpTableName TEXT"
			+ " , tpProdID INTEGER, tpPLU TEXT, tpKellnerID INTEGER, tpKellnerName TEXT, tpProdName TEXT, tpProdVol INTEGER"
			+ " , tpProdDiscount REAL, tpProdPrice REAL, tpProdTax REAL, tpDate INTEGER, tpBonID TEXT, tpCatID INTEGER"
			+ " , tpRabatt INTEGER, tpHappyHour INTEGER, tpMode INTEGER, tpKeyID INTEGER, tpStorno INTEGER, tpSaldo INTEGER"
			+ " , tpBestellMode INTEGER, tpBestellPrint INTEGER, tpKundenNr TEXT, tpBestellTalonPrint INTEGER, tpKundenRabatt REAL"
			+ " , tpZutaten TEXT, tpBeilage TEXT, tpComment TEXT, tpSitzplatz INTEGER, tpGang INTEGER, tpStatus INTEGER"
			+ " , tpLastUpdate INTEGER, tpServerReadSuccesfull INTEGER, IsProcessed INTEGER )";

	private Context helperContext;
	private SQLiteDatabase dataBase;

	/**
	 * The adapters mostly pass null; then the application context is used.
	 */
	public SqlLiteTempHelper(Context context) {
		if (context != null) {
			this.helperContext = context;
		} else {
			this.helperContext = Constants.APPLICATION_CONTEXT;
		}
	}

	/**
	 * Throws when the file cannot be opened; TempDBAdapter.open() then returns null.
	 */
	public SQLiteDatabase openDataBase() {
		String path = Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR + File.separator + Constants.TEMP_FILE_NAME;
		dataBase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
		dataBase.execSQL(CREATE_TABLE_SQL);
		return dataBase;
	}

	public void close() {
		if (dataBase != null && dataBase.isOpen()) {
			dataBase.close();
		}
		dataBase = null;
	}
}
