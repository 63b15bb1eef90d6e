/*
 * Holds the application's settings as public static fields that start with built-in defaults and
 * can be reloaded from the settings table. readConfig loads every stored settings row into a map
 * keyed by setting id. It then updates each listed field through a typed getter, which keeps the
 * field's current value when the key is missing, unreadable or a sentinel. Last, setTerminalConfig
 * forces several fields to fixed values, so these always win over the database. The map is shared
 * state between the loader and the getters, so it must be filled before any getter runs.
 */
package de.meltadex.gastronetterminal.config;

import android.app.Activity;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.bean.SettingsParameter;
import de.meltadex.gastronetterminal.modul.SettingsParameterModul;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.HashMap;

/**
 * Config (with settings from database)
 */
public class Config {

	private static final String LOG_TAG = "Config";
	private static final boolean PRINT_LOG = false;
	
	/**
	 * Replaced as a whole on each load by setConfigFromDB and read only by the typed getters; it
	 * starts empty, so a getter called before a load simply returns its fallback.
	 */
	private static HashMap<String, SettingsParameter> settingsParameterHashMap = new HashMap<String, SettingsParameter>();  

	// default values, can be overwritten in settings-table in database by setting id
	
	public static boolean SINGLE_USER_MODE = false;
	
	/**
	 * setConfigFromDB does not read this key; setTerminalConfig sets it to true on every load.
	 */
	public static boolean NEED_LOGIN_WITH_PASSWORD = true;

	public static boolean USE_PRINT_SPOOLER = false;

	public static boolean REPLACE_UMLAUTS = false;
	
	public static boolean MAKE_DB_BACKUP_ON_PROGRAMM_EXIT = true;

	public static boolean USE_SAVE_SALDO = false;

	public static boolean USE_HTTP_SERVER = false;

	public static boolean SALDO_WITHOUT_PRINT_FUNCTION = false;

	public static boolean LOGOUT_AFTER_SALDO = false;
	
	public static boolean GOTO_TABLES_AFTER_SALDO = false;
	
	public static boolean GOTO_LEVELS_AFTER_SALDO = false;

	public static boolean SHOW_PRODUCT_CONSISTED = false;

	public static boolean CHECK_PRODUCT_CONSISTED = false;

	public static boolean NO_ADD_PRODUCTS_BY_CONSISTED_MINUS = false;

	public static int MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS = 1;

	public static boolean DISABLE_TEMP_RECEIPT = false;
	
	public static boolean DISABLE_SPLIT_PRODUCT_COUNT = false;
	
	public static boolean DISABLE_SELECT_CUSTOMER = false;
	
	public static boolean DISABLE_AREA_CHANGE = false;

	public static boolean DISABLE_EC_PAYMENT = false;

	public static boolean DISABLE_TAKE_AWAY_KEY = false;

	public static boolean DISABLE_NO_RECEIPT_KEY = false;

	public static boolean DISABLE_DELIVERY_ADDRESS = false;

	public static boolean DISABLE_DELIVERY_NOTE = false;
	
	public static boolean DISABLE_BUSINESS_RECEIPT_IN_INVOICE = false;

	/**
	 * Not read from the database; setTerminalConfig sets it to true on every load.
	 */
	public static boolean ALLOW_NO_SALDO_ITEMS_PAYMENT = true;

	public static boolean USE_NO_BON_FUNCTION = false;

	public static boolean USE_DRINKMONEY_FUNCTION = false;

	public static boolean USE_CONDENCE_BON_PRODUCTS_FUNCTION = false;

	public static boolean USE_BON_STORNO_FUNCTION = false;

	public static boolean LOGOUT_AFTER_BON = false;
	
	public static boolean GOTO_TABLES_AFTER_BON = false;
	
	public static boolean GOTO_LEVELS_AFTER_BON = false;
	
	public static boolean PRINT_SINGLE_BON_ITEMS_AFTER_BON = false;

	public static boolean ONLY_FIRSRT_USER_CAN_SERVE = false;
	  
	public static boolean CHECK_NETWORK_CONNECT = false;
	
	public static String SSID_NAME = "";  
	
	public static String CURRENCY_NAME = "";

	public static boolean PRINT_SALDO_SINGLE_PRODUCTS = false;
	
	public static boolean PRINT_SALDO_SINGLE_PRODUCTS_AFTER_LIST = false;
	
	public static boolean USE_CONDENCE_SALDO_PRODUCTS_FUNCTION = false;
	
	public static String OTHER_PRODUCTS_START_TEXT = "";

	public static float OTHER_PRODUCTS_KITCHEN_TAX = 7.0F;
	
	public static float OTHER_PRODUCTS_THEKE_TAX = 19.0F;
	
	public static int OTHER_PRODUCTS_KITCHEN_PRINTER_ID = 2; 
	
	public static int OTHER_PRODUCTS_THEKE_PRINTER_ID = 6; 

	public static int GANG_APPETIZER = -1;
	
	public static int GANG_MAINCOURSE = 50;
	
	public static int GANG_DESSERT = 999;
	
	public static int PRODUCT_TAX_ID_DEFAULT_VALUE = 1;
	
	public static float PRODUCT_TAX_DEFAULT_VALUE = 19.0F;
	
	public static int BON_NUMBER_LENGTH = 7;
	
	/**
	 * Expects a string, an int and three floats. For example, ("Cola", 2, 2.5, 5.0, 19.0) yields
	 * "Cola", a line break, then "  2x  2.50    5.00  19%" (English locale). Not loaded from the
	 * database.
	 */
	public static String BON_PRODUCT_FORMAT = "%s\n %2dx %5.2f %7.2f  %2.0f%%";
	
	/**
	 * Expects a string followed by four floats; the first float is printed with no decimals and a
	 * trailing percent sign.
	 */
	public static String BON_SUMMS_PRO_TAX_TYPES_FORMAT = "%s %5.0f%%  %5.2f  %5.2f  %5.2f"; 

	public static int SEARCH_BON_START_DATE_INTERVAL_FROM_TODAY = 1;

	public static String INPUT_MONEY_PLU = "InputMoney";
	
	public static String OUTPUT_MONEY_PLU = "OutputMoney";

	/**
	 * Resolved once, when the class is first initialised, from Constants.APPLICATION_CONTEXT as it
	 * is at that moment; reloading the config does not refresh it.
	 */
	public static String INPUT_MONEY_PRODUCT_NAME = StringsUtil.getStringFromResource(Constants.APPLICATION_CONTEXT,
			R.string.input_money_product_name);
	
	public static String OUTPUT_MONEY_PRODUCT_NAME = StringsUtil.getStringFromResource(Constants.APPLICATION_CONTEXT,
			R.string.output_money_product_name);
	
	/**
	 * Right-aligns to seven characters with two decimals, e.g. 3.5 becomes "   3.50".
	 */
	public static String FLOAT_FORMAT = "%7.2f";
	
	public static String INT_FORMAT = "%4d";
	
	public static String FLOAT_FORMAT_SIMPLE = "%.2f";
	
	public static String INT_FORMAT_SIMPLE = "%d";
	
	/**
	 * For (7.0, 12.5) this gives " 7%:      12.50": the rate is padded to two characters and the
	 * amount to nine.
	 */
	public static String XPART_PAYMENT_TEMPLATE_SUMMS_PRO_TAX_TYPES_FORMAT = "%2.0f%%:  %9.2f"; 

	public static String XPARTPAYMENT_FLOAT_FORMAT = "%9.2f";
	
	public static String XPARTPAYMENT_INT_FORMAT = "%9d";

	public static boolean ZVT_USE_TERMINAL = false;

	public static String ZVT_TERMINAL_PORT = "";
	
	public static int ZVT_BAUDRATE = 9600;
	
	public static int ZVT_STOP_BITS = 1;

	public static boolean USE_NETWORK_ZVT = false;
	
	public static String ZVT_IP_ADRESS = "";

	public static int ZVT_NETWORK_PORT = 22000;

	public static boolean TSE_INIZIALISED = false;
	
	public static boolean TSE_SWISSBIT = false;
	
	public static boolean TSE_PRINT_TSE_QR = false;

	public static String TSE_CLIENT_ID = "";
	
	public static String TSE_TIME_ADMIN_PIN = "";
	
	public static String TSE_ADMIN_PIN = "";
	
	public static String TSE_TIME_ADMIN_PUK = "";
	
	public static String TSE_ADMIN_PUK = "";
	
	public static String DATE_FORMAT = "dd.MM.yyyy";
	
	public static String HOUR_MINUTE_FORMAT = "HH:mm";
	
	public static String DB_DATETIME_FORMAT = "dd.MM.yyyy HH:mm:ss";
	
	public static String BON_FILE_DATE_FORMAT = "dd_MM_yyyy_HH_mm_ss";
	
	/**
	 * Six two-digit fields give a 12-character string; this key is not loaded from the database.
	 */
	public static String BON_PAYMENTORDERNUMBER_FORMAT = "yyMMddHHmmss";

	public static String LOG_FILE_DATE_FORMAT = "dd_MM_yyyy";
	
	public static String BON_DATE_FORMAT = "dd.MM.yyyy HH:mm:ss";
	
	public static int DEFAULT_PRINTER_ID = 0;
	
	public static int TEMP_BON_PRINTER_ID = 0;

	public static int DEFAULT_PRINT_SERVER_PORT = 9100;

	public static String DEFAULT_PRINT_SERVER_IP = "192.168.1.10";

	public static String ANDROID_DEVICE_ID = "";

	public Config() {
		super();
	}	
	
	/**
	 * Each call reloads every database-backed field and then reapplies the terminal overrides.
	 */
	public static void readConfig(Activity activity) {
		setConfigFromDB();
	}

	private static void setConfigFromDB() {
		
		// Because each getter falls back to the field's current value, a key deleted between two
		// loads keeps the value from the previous load, not the declared default.
		settingsParameterHashMap = SettingsParameterModul.getAllSettingsParametersAsHashMap();

		// Each line passes the field itself as the fallback, so a missing key leaves the field
		// unchanged.
		USE_PRINT_SPOOLER = getBooleanValue(USE_PRINT_SPOOLER, "USE_PRINT_SPOOLER");

		REPLACE_UMLAUTS = getBooleanValue(REPLACE_UMLAUTS, "REPLACE_UMLAUTS");
		
		// setTerminalConfig runs after these reads and sets this field to false whatever is
		// stored.
		MAKE_DB_BACKUP_ON_PROGRAMM_EXIT = getBooleanValue(MAKE_DB_BACKUP_ON_PROGRAMM_EXIT, "MAKE_DB_BACKUP_ON_PROGRAMM_EXIT");
		
		SHOW_PRODUCT_CONSISTED = getBooleanValue(SHOW_PRODUCT_CONSISTED, "SHOW_PRODUCT_CONSISTED");		   

		CHECK_PRODUCT_CONSISTED = getBooleanValue(CHECK_PRODUCT_CONSISTED, "CHECK_PRODUCT_CONSISTED");		   

		NO_ADD_PRODUCTS_BY_CONSISTED_MINUS = getBooleanValue(NO_ADD_PRODUCTS_BY_CONSISTED_MINUS, "NO_ADD_PRODUCTS_BY_CONSISTED_MINUS");		   

		// If the stored entry yields Integer.MIN_VALUE, the current value is kept; with no earlier
		// load, that value is 1.
		MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS = getIntValue(MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS, "MESSAGE_BY_PRODUCT_CONSISTED_LITTLE_AS");		   

		// Forced to false again in setTerminalConfig, so the value read here does not last past
		// this load.
		USE_NO_BON_FUNCTION = getBooleanValue(USE_NO_BON_FUNCTION, "USE_NO_BON_FUNCTION");		   

		USE_DRINKMONEY_FUNCTION = getBooleanValue(USE_DRINKMONEY_FUNCTION, "USE_DRINKMONEY_FUNCTION");		   
		
		USE_CONDENCE_BON_PRODUCTS_FUNCTION = getBooleanValue(USE_CONDENCE_BON_PRODUCTS_FUNCTION, "USE_CONDENCE_BON_PRODUCTS_FUNCTION");		   
		
		USE_BON_STORNO_FUNCTION = getBooleanValue(USE_BON_STORNO_FUNCTION, "USE_BON_STORNO_FUNCTION");		   
				
		LOGOUT_AFTER_BON = getBooleanValue(LOGOUT_AFTER_BON, "LOGOUT_AFTER_BON");		   

		GOTO_TABLES_AFTER_BON = getBooleanValue(GOTO_TABLES_AFTER_BON, "GOTO_TABLES_AFTER_BON");		   

		GOTO_LEVELS_AFTER_BON = getBooleanValue(GOTO_LEVELS_AFTER_BON, "GOTO_LEVELS_AFTER_BON");		   
		
		PRINT_SINGLE_BON_ITEMS_AFTER_BON = getBooleanValue(PRINT_SINGLE_BON_ITEMS_AFTER_BON, "PRINT_SINGLE_BON_ITEMS_AFTER_BON");		   

		SALDO_WITHOUT_PRINT_FUNCTION = getBooleanValue(SALDO_WITHOUT_PRINT_FUNCTION, "SALDO_WITHOUT_PRINT_FUNCTION");		   
		
		LOGOUT_AFTER_SALDO = getBooleanValue(LOGOUT_AFTER_SALDO, "LOGOUT_AFTER_SALDO");		   

		GOTO_TABLES_AFTER_SALDO = getBooleanValue(GOTO_TABLES_AFTER_SALDO, "GOTO_TABLES_AFTER_SALDO");		   

		GOTO_LEVELS_AFTER_SALDO = getBooleanValue(GOTO_LEVELS_AFTER_SALDO, "GOTO_LEVELS_AFTER_SALDO");		   

		ONLY_FIRSRT_USER_CAN_SERVE = getBooleanValue(ONLY_FIRSRT_USER_CAN_SERVE, "ONLY_FIRSRT_USER_CAN_SERVE");		   

		USE_CONDENCE_SALDO_PRODUCTS_FUNCTION = getBooleanValue(USE_CONDENCE_SALDO_PRODUCTS_FUNCTION, "USE_CONDENCE_SALDO_PRODUCTS_FUNCTION");		   
		
		PRINT_SALDO_SINGLE_PRODUCTS = getBooleanValue(PRINT_SALDO_SINGLE_PRODUCTS, "PRINT_SALDO_SINGLE_PRODUCTS");		   

		PRINT_SALDO_SINGLE_PRODUCTS_AFTER_LIST = getBooleanValue(PRINT_SALDO_SINGLE_PRODUCTS_AFTER_LIST, "PRINT_SALDO_SINGLE_PRODUCTS_AFTER_LIST");		   

		// Both this flag and SSID_NAME below are overwritten by setTerminalConfig after the
		// database read.
		CHECK_NETWORK_CONNECT = getBooleanValue(CHECK_NETWORK_CONNECT, "CHECK_NETWORK_CONNECT");		   
		
		SSID_NAME = getStringValue(SSID_NAME, "SSID_NAME");		   

		CURRENCY_NAME = getStringValue(CURRENCY_NAME, "CURRENCY_NAME");		   
		
		OTHER_PRODUCTS_START_TEXT = getStringValue(OTHER_PRODUCTS_START_TEXT, "OTHER_PRODUCTS_START_TEXT");		   
		
		OTHER_PRODUCTS_KITCHEN_TAX = getFloatValue(OTHER_PRODUCTS_KITCHEN_TAX, "OTHER_PRODUCTS_KITCHEN_TAX");		   

		OTHER_PRODUCTS_THEKE_TAX = getFloatValue(OTHER_PRODUCTS_THEKE_TAX, "OTHER_PRODUCTS_THEKE_TAX");	
				
		OTHER_PRODUCTS_KITCHEN_PRINTER_ID = getIntValue(OTHER_PRODUCTS_KITCHEN_PRINTER_ID, "OTHER_PRODUCTS_KITCHEN_PRINTER_ID");		   

		OTHER_PRODUCTS_THEKE_PRINTER_ID = getIntValue(OTHER_PRODUCTS_THEKE_PRINTER_ID, "OTHER_PRODUCTS_THEKE_PRINTER_ID");		   
		
		BON_NUMBER_LENGTH = getIntValue(BON_NUMBER_LENGTH, "BON_NUMBER_LENGTH");		   

		DATE_FORMAT = getStringValue(DATE_FORMAT, "DATE_FORMAT");		   
		
		HOUR_MINUTE_FORMAT = getStringValue(HOUR_MINUTE_FORMAT, "HOUR_MINUTE_FORMAT");		   
		
		DB_DATETIME_FORMAT = getStringValue(DB_DATETIME_FORMAT, "DB_DATETIME_FORMAT");		   
		
		BON_FILE_DATE_FORMAT = getStringValue(BON_FILE_DATE_FORMAT, "BON_FILE_DATE_FORMAT");		   
		
		BON_DATE_FORMAT = getStringValue(BON_DATE_FORMAT, "BON_DATE_FORMAT");		   
		
		PRODUCT_TAX_ID_DEFAULT_VALUE = getIntValue(PRODUCT_TAX_ID_DEFAULT_VALUE, "PRODUCT_TAX_ID_DEFAULT_VALUE");		   
		
		PRODUCT_TAX_DEFAULT_VALUE = getFloatValue(PRODUCT_TAX_DEFAULT_VALUE, "PRODUCT_TAX_DEFAULT_VALUE");		   
		
		// May be replaced again in setTerminalConfig when a local print server IP is set.
		DEFAULT_PRINTER_ID = getIntValue(DEFAULT_PRINTER_ID, "DEFAULT_PRINTER_ID");		   

		DEFAULT_PRINT_SERVER_PORT = getIntValue(DEFAULT_PRINT_SERVER_PORT, "DEFAULT_PRINT_SERVER_PORT");		   

		DEFAULT_PRINT_SERVER_IP = getStringValue(DEFAULT_PRINT_SERVER_IP, "DEFAULT_PRINT_SERVER_IP");		   
		
		DISABLE_TEMP_RECEIPT = getBooleanValue(DISABLE_TEMP_RECEIPT, "DISABLE_TEMP_RECEIPT");		   
		
		DISABLE_SPLIT_PRODUCT_COUNT = getBooleanValue(DISABLE_SPLIT_PRODUCT_COUNT, "DISABLE_SPLIT_PRODUCT_COUNT");		   
		
		DISABLE_SELECT_CUSTOMER = getBooleanValue(DISABLE_SELECT_CUSTOMER, "DISABLE_SELECT_CUSTOMER");		   
		
		DISABLE_AREA_CHANGE = getBooleanValue(DISABLE_AREA_CHANGE, "DISABLE_AREA_CHANGE");		   
		
		DISABLE_EC_PAYMENT = getBooleanValue(DISABLE_EC_PAYMENT, "DISABLE_EC_PAYMENT");		   
		
		DISABLE_TAKE_AWAY_KEY = getBooleanValue(DISABLE_TAKE_AWAY_KEY, "DISABLE_TAKE_AWAY_KEY");		   
		
		DISABLE_NO_RECEIPT_KEY = getBooleanValue(DISABLE_NO_RECEIPT_KEY, "DISABLE_NO_RECEIPT_KEY");		   
		
		DISABLE_DELIVERY_ADDRESS = getBooleanValue(DISABLE_DELIVERY_ADDRESS, "DISABLE_DELIVERY_ADDRESS");		   
		
		DISABLE_DELIVERY_NOTE = getBooleanValue(DISABLE_DELIVERY_NOTE, "DISABLE_DELIVERY_NOTE");		   
		
		DISABLE_BUSINESS_RECEIPT_IN_INVOICE = getBooleanValue(DISABLE_BUSINESS_RECEIPT_IN_INVOICE, "DISABLE_BUSINESS_RECEIPT_IN_INVOICE");		   
		
		ZVT_USE_TERMINAL = getBooleanValue(ZVT_USE_TERMINAL, "ZVT_USE_TERMINAL");		   

		ZVT_TERMINAL_PORT = getStringValue(ZVT_TERMINAL_PORT, "ZVT_TERMINAL_PORT");		   

		ZVT_BAUDRATE = getIntValue(ZVT_BAUDRATE, "ZVT_BAUDRATE");		   

		ZVT_STOP_BITS = getIntValue(ZVT_STOP_BITS, "ZVT_STOP_BITS");		   

		USE_NETWORK_ZVT = getBooleanValue(USE_NETWORK_ZVT, "USE_NETWORK_ZVT");		   

		ZVT_IP_ADRESS = getStringValue(ZVT_IP_ADRESS, "ZVT_IP_ADRESS");		      
		
		ZVT_NETWORK_PORT = getIntValue(ZVT_NETWORK_PORT, "ZVT_NETWORK_PORT");		   
		
		TSE_INIZIALISED = getBooleanValue(TSE_INIZIALISED, "TSE_INIZIALISED");		   
		
		TSE_SWISSBIT = getBooleanValue(TSE_SWISSBIT, "TSE_SWISSBIT");		   
		
		TSE_PRINT_TSE_QR = getBooleanValue(TSE_PRINT_TSE_QR, "TSE_PRINT_TSE_QR");		   
		
		TSE_CLIENT_ID = getStringValue(TSE_CLIENT_ID, "TSE_CLIENT_ID");
		
		TSE_TIME_ADMIN_PIN = getStringValue(TSE_TIME_ADMIN_PIN, "TSE_TIME_ADMIN_PIN");
		
		TSE_ADMIN_PIN = getStringValue(TSE_ADMIN_PIN, "TSE_ADMIN_PIN");
		
		TSE_TIME_ADMIN_PUK = getStringValue(TSE_TIME_ADMIN_PUK, "TSE_TIME_ADMIN_PUK");
		
		TSE_ADMIN_PUK = getStringValue(TSE_ADMIN_PUK, "TSE_ADMIN_PUK");
		
		// Must stay after all database reads so the terminal overrides take precedence.
		setDependenceConfigValues();
	}
	
	
	// settings that depend on other settings values or on the terminal type
	
	private static void setDependenceConfigValues() {

		setTerminalConfig();

	}

	private static void setTerminalConfig() {

		// These assignments ignore the database, e.g. a stored MAKE_DB_BACKUP_ON_PROGRAMM_EXIT of
		// true still ends up false.
		ALLOW_NO_SALDO_ITEMS_PAYMENT = true;
		NEED_LOGIN_WITH_PASSWORD = true;
		MAKE_DB_BACKUP_ON_PROGRAMM_EXIT = false;
		CHECK_NETWORK_CONNECT = true;
		SSID_NAME = "BLZKASSE";
		
		// disable no_bon-function
		USE_NO_BON_FUNCTION = false;
		
		// A null or whitespace-only IP (" " trims to nothing) leaves DEFAULT_PRINTER_ID at its
		// database or default value; any other IP switches it to Constants.LOCAL_BON_PRINT_ID.
		if(Constants.LOCAL_BON_PRINT_SERVER_IP!=null && !Constants.LOCAL_BON_PRINT_SERVER_IP.trim().equals("")) {
			DEFAULT_PRINTER_ID = Constants.LOCAL_BON_PRINT_ID;
		}
		
	}

	
	/**
	 * Returns d unless the map has an entry for pattern. Unlike the numeric getters there is no
	 * sentinel, so a present entry always decides the result.
	 */
	private static boolean getBooleanValue(boolean d, String pattern) {
		boolean r = d;
		try {

			SettingsParameter settingsParameter = settingsParameterHashMap.get(pattern);
			if (settingsParameter != null) {
				r = settingsParameter.getSettingsBooleanValue(); 
			}
			
		} catch (Exception e) {
			// Any exception from the lookup or conversion falls back to d, so a malformed entry
			// never aborts the load.
			r = d;			
		}		
		return r;
	}

	/**
	 * Looks up pattern and uses the entry's int value unless it equals Integer.MIN_VALUE, which is
	 * taken to mean no usable value; a missing entry or any exception also returns d.
	 */
	private static int getIntValue(int d, String pattern) {
		int r = d;
		try {

			SettingsParameter settingsParameter = settingsParameterHashMap.get(pattern);
			if (settingsParameter != null) {
				int i = settingsParameter.getSettingsIntValue(); 
				// As a result, a stored value of exactly Integer.MIN_VALUE can never be applied.
				if(i != Integer.MIN_VALUE) {
					r = i;
				}
			}
			
		} catch (Exception e) {
			r = d;			
		}		
		return r;
	}

	/**
	 * Same lookup as getIntValue, but the sentinel is Float.MIN_VALUE; zero and negative results
	 * are accepted.
	 */
	private static float getFloatValue(float d, String pattern) {
		float r = d;
		try {

			SettingsParameter settingsParameter = settingsParameterHashMap.get(pattern);
			if (settingsParameter != null) {
				float f = settingsParameter.getSettingsFloatValue(); 
				// Float.MIN_VALUE is the smallest positive float, so only that exact result keeps
				// d.
				if(f != Float.MIN_VALUE) {
					r = f;
				}
			}
			
		} catch (Exception e) {
			r = d;			
		}		
		return r;
	}

	/**
	 * Uses the stored text when the entry exists and its value is non-null; a null value, a
	 * missing entry or an exception returns d unchanged.
	 */
	private static String getStringValue(String d, String pattern) {
		String r = d;
		try {

			SettingsParameter settingsParameter = settingsParameterHashMap.get(pattern);
			if (settingsParameter != null) {
				String v = settingsParameter.getSettingsValue(); 
				if(v != null) {
					// Surrounding whitespace is stripped; a whitespace-only stored value still
					// replaces the default and leaves the field empty.
					r = v.trim();
				}
			}
			
		} catch (Exception e) {
			r = d;			
		}		
		return r;
	}

	private static byte[] getByteArrayValue(byte[] d, String pattern) {
		byte[] r = d;
		try {

			SettingsParameter settingsParameter = settingsParameterHashMap.get(pattern);
			if (settingsParameter != null) {
				byte[] f = settingsParameter.getSettingsByteArrayValues(Constants.STRING_ARRAYS_SEPARATER); 
				if(f != null && f.length != 0) {
					r = f;
				}
			}
			
		} catch (Exception e) {
			r = d;			
		}		
		return r;
	}

}
