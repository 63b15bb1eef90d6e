/*
 * Holds the terminal's shared settings as public static fields that any class can read or
 * reassign, and loads part of them from a properties file in the app's settings folder on external
 * storage. readProperties opens that file, and setConstantsFromProperties copies each recognised,
 * non-blank key over the current value. setLayoutsParameter then picks a layout class by
 * LAYOUT_PREFIX, or by device size through setAutoLayout when the prefix matches no known name.
 * saveProperties writes a chosen subset of the current values back to the same file, and
 * saveNewServerIPToPropertys changes SERVER_IP before doing the same.
 */
package de.meltadex.gastronetterminal.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.bean.Bon;
import de.meltadex.gastronetterminal.bean.SettingsParameter;
import de.meltadex.gastronetterminal.interfaces.LayoutParameter;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Every member is static, so the class is one process-wide store: a value reassigned anywhere is
 * what every later reader in the process sees, and nothing here restores defaults after a change.
 */
public class Constants {

    /**
     * The method name is appended with no separator, so readProperties logs under the tag
     * "ConstantsreadProperties".
     */
    private static final String LOG_TAG                                     = "Constants";

    /**
     * Gates only the Log.d and Log.e calls in this class; the printStackTrace calls in the catch
     * blocks run whatever its value.
     */
    private static final boolean PRINT_LOG = true;

    public static final String ACTION_USB_PERMISSION                        = "de.meltadex.gastronetterminal.USB_PERMISSION";

    public static final int ANR_TIMEOUT                                     = 3000; // Millisekunden

    /**
     * None of this class's methods read this flag; logging here follows PRINT_LOG instead.
     */
    public static final boolean DEBUG_LOG                      				= false;

    /**
     * Starts as null and no method in this class assigns it, so readers must handle the null case.
     */
    public static Bon LAST_TERMINAL_BON                                     = null;

    /**
     * saveProperties passes this to StringsUtil to fetch the file comment, so it must be assigned
     * before the first save.
     */
    public static Context APPLICATION_CONTEXT                                   = null;

    /**
     * Has no initializer, so it is null until some other code assigns a session.
     */
    public static String AKTIVE_USER_SESSION;

    public static final String ADMINISTRATOR_LOGIN                          = "admin";

    public static String SOFTWARE_BUILD_NUMBER                            = "v.2.1.11.03.2024";

    public static String CRYPT_PASSWORD                                      = "12345";

    public static String LIZENZ_CRYPT_PASSWORD                                 = "54321";

    public static String LIZENZ_FILENAME                                       = "terminal_lizenz.key";

    /**
     * Built once at class initialisation from LIZENZ_FILENAME, so reassigning LIZENZ_FILENAME
     * later does not change this path. It uses a literal '/' where the directory fields below use
     * File.separator.
     */
    public static String LIZENZ_FILENAME_PATH                                  = "/settings/"+LIZENZ_FILENAME;

    public static int TRIAL_DAYS_PERIODE                                       = 30; // Testperiode in Tagen

    /**
     * These display sizes start at 0 and no method in this class writes them.
     */
    public static int DISPLAY_WIDTH                                 = 0;
    public static int DISPLAY_HIGHT                                 = 0;
    /**
     * setAutoLayout compares these against each layout's display size. While both are still 0, no
     * layout with a positive size fits, so the loop leaves index 0 and the first layout class is
     * applied.
     */
    public static int DEVICE_WIDTH					                = 0;
    public static int DEVICE_HIGHT    			                    = 0;

    /**
     * The default "_blank" equals none of the LAYOUT_NAME_* values. Unless the properties file
     * supplies a known name, setLayoutsParameter therefore falls through to setAutoLayout.
     */
    public static String LAYOUT_PREFIX                     = "_blank";
    /**
     * saveProperties writes this value, not LAYOUT_PREFIX, under the key "LAYOUT_PREFIX". Left at
     * its default "", it is written as an empty entry, and setConstantsFromProperties ignores
     * empty entries on the next read.
     */
    public static String LAYOUT_PREFIX_NAME                = "";

    /**
     * The button counts start at 0 and no method in this class sets them.
     */
    public static int LEVEL_BUTTONS_COUNT                           = 0;
    public static int TABLE_BUTTONS_COUNT                           = 0;
    public static int CATEGORIE_BUTTONS_COUNT                       = 0;
    public static int CATEGORIE_BUTTONS_DIALOG_COUNT                = 0;
    public static int ADDITION_BUTTONS_COUNT                        = 0;
    public static int SUPPLEMENT_BUTTONS_COUNT                      = 0;
    public static int PRODUCT_VARIANTS_BUTTONS_COUNT        = 0;

    public static int LISTVIEW_TEXT_SIZE                        = 0;
    /**
     * Replaced on read only by a parsed value above 0, so a stored "0" leaves the current size in
     * place.
     */
    public static int CUSTOMER_LISTVIEW_TEXT_SIZE             = 0;

    public static int MESSAGE_TEXT_SIZE                      = 20;

    /**
     * The string and int forms are separate fields: changing one does not update the other.
     */
    public static String DEFAULT_BUTTON_TEXT_COLOR          = "#000000";
    public static int DEFAULT_BUTTON_TEXT_COLOR_INT         = Color.BLACK;

    public static int DEFAULT_BACK_BUTTON_TEXT_COLOR        = Color.RED;
    /**
     * Color.parseColor runs during class initialisation, so an invalid string here would fail the
     * loading of the whole class.
     */
    public static int DEFAULT_BACK_BUTTON_BACKGROUND_COLOR = Color.parseColor("#3b3b3b");

    public static int AKTIV_AREA_MODE                             = 1;

    /**
     * setLayoutsParameter matches each name after trimming and maps it to one LayoutsParameter
     * class. A new layout needs a name here, a branch there, and an entry in setAutoLayout's
     * array.
     */
    public static String LAYOUT_NAME_5_ZOLL                      = "5_zoll";
    public static String LAYOUT_NAME_7_ZOLL                      = "7_zoll";
    public static String LAYOUT_NAME_7_ZOLL_HORIZONTAL        	  = "7_zoll_horizontal";
    public static String LAYOUT_NAME_8_ZOLL                  	  = "8_zoll";
    public static String LAYOUT_NAME_8_ZOLL_HORIZONTAL        	  = "8_zoll_horizontal";
    public static String LAYOUT_NAME_12_ZOLL_HORIZONTAL      	  = "12_zoll_horizontal";
    public static String LAYOUT_NAME_14_ZOLL_HORIZONTAL      	  = "14_zoll_horizontal";
    public static String LAYOUT_NAME_17_ZOLL_HORIZONTAL      	  = "17_zoll_horizontal";

    /**
     * Overwritten on read by a non-blank SERVER_IP property and by saveNewServerIPToPropertys.
     * saveProperties always writes it back.
     */
    public static String SERVER_IP                        		  = "192.168.1.99";
    public static int REST_SERVER_PORT                     		  = 8001;
    public static int POSDEVICE_SERVER_PORT				          = 8005;

    /**
     * This is a long, but the read path parses it with getIntFromString. A stored value therefore
     * passes through int and is applied only when above 0.
     */
    public static long REST_SERVER_WAIT_TIME_MILLISECONDS         = 3000; // Millisekunden

    // Konfiguarations Parameter
    public static boolean CONFIG_ONLY_LOCAL_PRINT_SALDO           = true;
    /**
     * These boolean flags change in one direction only on read: a true default can be switched off
     * only by the exact text "false", and any other text leaves the current value.
     */
    public static boolean CONFIG_ONLY_LOCAL_PRINT_BON             = true;
    /**
     * Set to false on read only when the stored text is exactly "false".
     */
    public static boolean CONFIG_INSTANT_ADD_PRODUCTS             = true;
    /**
     * Starts false and is switched on only by the exact stored text "true". A stored "false"
     * cannot undo an in-memory true.
     */
    public static boolean CONFIG_SYNCHRONIZE_AFTER_SUCCESFUL_SALDO  = false;
    public static boolean CONFIG_NO_PRINT_SINGLE_BON_ITEMS_AFTER_BON = false;
    public static boolean CONFIG_USE_MULTIPLY_SUPPLEMENTS           = false;

    /**
     * Only an exact stored "true" changes this on read, so once set it stays true for the process
     * even if the file later says "false".
     */
    public static boolean CONFIG_ONLY_EC_PAYMENT                    = false;


    public static int LOCAL_BON_PRINT_ID	                        = 999;
    public static String LOCAL_BON_PRINT_NAME	                    = "LOCAL";
    public static int LOCAL_BON_PRINT_SERVER_PORT                   = 9100;
    /**
     * saveProperties writes the whole local printer block, meaning port, the three command arrays,
     * characters per line and line spacing, only when this IP is non-blank. With the empty
     * default, none of those values reach the file.
     */
    public static String LOCAL_BON_PRINT_SERVER_IP                  = ""; // default value
    /**
     * Each command array is replaced as a whole when its property holds a non-blank separated
     * list. saveProperties writes it back in the same form through getByteArrayAsString.
     */
    public static byte[] LOCAL_BON_CUT_PAPER_COMMAND                = new byte[]{27, 105};
    public static byte[] LOCAL_BON_OPEN_CASHBOX_COMMAND             = new byte[]{27, 112, 0, 120, 120};
    public static  byte[] LOCAL_BON_SET_CHARSET_COMMAND             = new byte[]{27, 116};
    /**
     * Replaced on read only by a parsed value above 0.
     */
    public static int LOCAL_BON_CHAR_COUNT_PRO_LINE                 = 42;
    public static int LOCAL_BON_LINE_SPACING                       = 25;

    /**
     * Read only as a switch to false: the exact stored text "false" turns it off.
     */
    public static boolean CONFIG_OPEN_CASHBOX                           = true;
    /**
     * Read only as a switch to true: the exact stored text "true" turns it on.
     */
    public static boolean CONFIG_SALDO_OPEN_CASHBOX                     = false;
    /**
     * Read only as a switch to false: the exact stored text "false" turns it off.
     */
    public static boolean CONFIG_NO_PRINT_QRCODE                        = true;

    /**
     * Persisted only when non-blank, and replaced on read only by a non-blank trimmed value.
     */
    public static String CUSTOMER_DISPLAY_SERVER_IP                     = ""; // default value
    /**
     * Neither setConstantsFromProperties nor saveProperties handles this port, so it keeps its
     * default unless other code assigns it.
     */
    public static int CUSTOMER_DISPLAY_SERVER_PORT                      = 9100;
    public static String CUSTOMER_DISPLAY_START_MESSAGE                 = "Willkommen/Welcome"; // default value
    public static byte[] INIT_CUSTOMER_DISPLAY                          = new byte[]{27,64};
    public static byte[] CUSTOMER_DISPLAY_CLEAR                         = new byte[]{12}; //Clears the complete diaplay panel.
    /**
     * The display line width is 20 characters; nothing in this class reads or writes it from the
     * properties file.
     */
    public static int CUSTOMER_DISPLAY_CHARS_PRO_LINE                   = 20;
    public static int CUSTOMER_DISPLAY_LEFT_CHARS_COUNT                 = 0;

    private static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * readProperties and saveProperties both join this as BASE_DIR_PATH + SETTINGS_DIR +
     * File.separator + this name, so all three methods use the same file.
     */
    public static String PROPERTYS_FILE_NAME             	            =  "meltadex_mobilegastroterminal.properties";

    public static int NEW_ORDER_ITEM_DEFAULT_COUNT         	              = 1;
    /**
     * -1 marks "no item selected"; real positions are 0 or above.
     */
    public static int ORDER_ITEM_UNSELECTED             	              = -1;
    /**
     * -1 is the "not found" result, so valid indexes are 0 or above.
     */
    public static int NO_FIND_INDEX             	      	              = -1;
    /**
     * 0 is the "no colour set" value, so a stored colour of 0 cannot be told apart from an unset
     * one.
     */
    public static int COLOR_UNSET                                      = 0;
    public static float PRODUCT_MAXIMAL_DISCOUNT_DEFAULT_VALUE            = 20.0F;
    public static float PRODUCT_HAPPYHOUR_INTERVAL_MINUTEN_VALUE          = 5.0F; // Prduct HappyHour Intervall
    public static int PRODUCT_TAX_DEFAULT_ID              	              = 1;
    /**
     * Equals the first entry of PRODUCT_TAX_DEFAULT_VALUES. The two are separate fields and must
     * be changed together to stay in step.
     */
    public static float PRODUCT_TAX_DEFAULT_VALUE              	          = 19.0F;
    /**
     * The index constants below range from 0 to 11, so each fits this length of 12. A new index of
     * 12 or more needs a longer array.
     */
    public static int USER_SETTINGS_ARRAY_LENGTH              	          = 12;
    public static int USER_SETTINGS_ARRAY_STORNO_INDEX              	  = 0;
    public static int USER_SETTINGS_ARRAY_SOFORT_STORNO_INDEX           = 1;
    public static int USER_SETTINGS_ARRAY_DISCOUNT_INDEX           = 2;
    public static int USER_SETTINGS_ARRAY_HAPPYHOUR_INDEX         = 2;
    public static int USER_SETTINGS_ARRAY_PLUS_MINUS_INDEX              = 3;
    public static int USER_SETTINGS_ARRAY_MONEY_INPUT_OUTPUT_INDEX      = 6;
    public static int USER_SETTINGS_ARRAY_MAKE_INVOICE_INDEX            = 9;
    public static int USER_SETTINGS_ARRAY_MAKE_SPLIT_INDEX              = 10;
    public static int USER_SETTINGS_ARRAY_MAKE_REBOOK_INDEX             = 11;

    public static int OTHER_PRODUCTS_AREA_MODE              	  = 999999999;
    public static String OTHER_PRODUCTS_AREA_NAME                 = "Diverse";
    public static String OTHER_PRODUCTS_PLU_VALUE                 = "free";

    /**
     * The first entry, 19.0, matches PRODUCT_TAX_DEFAULT_VALUE.
     */
    public static float[] PRODUCT_TAX_DEFAULT_VALUES = new float[]{ 19.0F, 7.0F};


    public static String CSV_SEPARATER              			  = ";";
    public static String ADDITIONS_CSV_SEPARATER              	  = "_";
    /**
     * getByteArrayAsString writes the command arrays with this separator, and
     * setConstantsFromProperties parses them with it. Changing it changes the file format, and
     * lists saved with the old separator would not be split the same way.
     */
    public static String STRING_ARRAYS_SEPARATER                  = ",";


    //Device configuration depending constants:
    public static String SYSTEM_MOUNT_DIR                      = "/mnt";

    /**
     * BASE_DIR_PATH and LOGS_DIR_RELATIV are built from this during class initialisation, so it
     * must stay declared above them.
     */
    public static String APP_CONFIG_DIR_NAME       = "meltadex_mobilegastroterminal";

    /**
     * Computed once when the class loads, from Environment.getExternalStorageDirectory, with no
     * trailing separator. The result looks like "<external
     * storage>/meltadex_mobilegastroterminal".
     */
    public static String BASE_DIR_PATH                             = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + APP_CONFIG_DIR_NAME;

    /**
     * The directory names start with File.separator, so paths are built as BASE_DIR_PATH +
     * SETTINGS_DIR + File.separator + PROPERTYS_FILE_NAME, giving
     * "<base>/settings/meltadex_mobilegastroterminal.properties".
     */
    public static String BONS_DIR	                               = File.separator + "bons";
    public static String LOGS_DIR             		          	   = File.separator + "logs";
    /**
     * A relative path with no leading separator, for example
     * "meltadex_mobilegastroterminal/logs" where the separator is '/'. It is built at class load
     * from the two fields above, which must stay declared before it.
     */
    public static String LOGS_DIR_RELATIV             		       = APP_CONFIG_DIR_NAME + LOGS_DIR;
    public static String SALDOS_DIR                             = File.separator + "saldos";
    /**
     * Every properties read and write in this class goes through this folder, so the folder must
     * exist before saveProperties can create the file.
     */
    public static String SETTINGS_DIR             		      	   = File.separator + "settings";
    public static String SALES_DIR         		          	       = File.separator + "sales";
    public static String PRINT_SPOOLER_DIR         		          = File.separator + "printspooler";
    public static String IMAGES_DIR             			       = File.separator + "images";
    public static String ADVERTISING_DIR                           = File.separator + "advertising";
    public static String IMPORT_DIR           		              = File.separator + "import";
    public static String EXPORT_DIR              		           = File.separator + "export";
    public static String UPLOAD_DIR              		           = File.separator + "upload";
    public static String BACKUP_DIR              		           = File.separator + "backup";

    public static String PROGRAMM_PROGRAMM_LOGO                    = "programm_logo.png";
    public static String PROGRAMM_BON_LOGO                         = "bon_logo.png";
    public static String PROGRAMM_BACKGROUND_LOGIN_LOGO            = "programm_logo_login.png";
    public static String PROGRAMM_BACKGROUND_LEVELS_LOGO           = "programm_logo_levels.png";
    public static String PROGRAMM_BACKGROUND_TABLES_LOGO           = "programm_logo_tables.png";
    public static String PROGRAMM_BACKGROUND_MAIN_LOGO             = "programm_logo_main.png";
    public static String PROGRAMM_BACKGROUND_PAYMENT_LOGO          = "programm_logo_payment.png";
    public static String PROGRAMM_BACKGROUND_SEARCH_BON_LOGO       = "programm_logo_search_bon.png";
    /**
     * Like the other directory fields, this starts with File.separator so it can be appended
     * directly to BASE_DIR_PATH.
     */
    public static String TEMPLATE_DIR             		          		= File.separator + "templates";
    public static String SETTINGS_FILE_NAME                      = "settings_mobilegastrolite.db";
    public static String TEMP_FILE_NAME                      = "temp_mobilegastrolite.db";
    public static String SALES_FILE_NAME                      = "sales_mobilegastrolite.dbc";
    public static String IMPORT_SETTINGS_FILE_NAME               = "import_settings_mobilegastrolite.db";
    public static String IMPORT_TEMP_FILE_NAME               = "import_temp_mobilegastrolite.db";
    public static String IMPORT_NEW_ADDED_ITEMS_TEMP_FILE_NAME = "import_new_added_items_temp_mobilegastrolite.db";
    public static String IMPORT_TEMP_SEMAPHORE_FILE_NAME         = "dbupdate.lock";
    public static String IMPORT_TEMP_LOG_FILE_NAME               = "synchronize_tables.log";
    public static String IMPORT_CHECK_TEMP_LOG_FILE_NAME         = "check_synchronize_tables.log";
    /**
     * Extensions are stored without the leading dot, so callers must add the "." themselves.
     */
    public static String SALDO_FILE_EXTENSION                 	 = "saldo";
    public static String SALDO_STORNO_FILE_EXTENSION         	 = "saldo_storno";
    public static String SALDO_LOG_FILE_NAME                 	 = "saldo_log.log";
    public static String SALDO_STORNO_LOG_FILE_NAME              = "saldo_storno_log.log";
    public static String BON_FILE_EXTENSION                 	 = "bon";
    public static String BON_ORDER_ITEMS_FILE_EXTENSION         = "bon_products";

    public static String LAST_TERMINAL_BON_FILE_NAME            = "LAST_TERMINAL_BON.xml";

    public static String EC_ZVT_ERROR_LOG_FILE_NAME                = "zvt_error.log";

    public static String SHOW_TEMPORARY_BON_TEMPLATE_FILE_NAME   = "Show_Zwischen_Bon.tpl";

    public static String TEMPORARY_BON_TEMPLATE_FILE_NAME = "Zwischen_Bon.tpl";

    public static String BON_TEMPLATE_FILE_NAME                 = "Bon.tpl";
    public static String BON_SIGNATUR_TEMPLATE_FILE_NAME        = "Bon_signatur.tpl";
    public static String BON_PRODUCTS_ITEM_TEMPLATE_FILE_NAME   = "Bon_products_item.tpl";
    public static String BON_SUMMS_PRO_TAX_TYPES_ITEM_FILE_NAME = "Bon_summs_pro_tax_types_item.tpl";
    public static String STORNO_BON_TEMPLATE_FILE_NAME         = "Storno_bon.tpl";
    public static String STORNO_SINGLE_PRODUCTS_TEMPLATE_FILE_NAME = "Storno_single_product.tpl";

    public static String BON_HEADER_TEMPLATE_FILE_NAME          = "Bon_header.tpl";
    public static String BON_FOOTER_TEMPLATE_FILE_NAME          = "Bon_footer.tpl";
    public static String BON_CUSTOMER_INFO_TEMPLATE_FILE_NAME   = "Bon_customer_info.tpl";
    public static String BON_SINGLE_PRODUCTS_TEMPLATE_FILE_NAME = "Bon_single_product.tpl";

    public static String INPUT_MONEY_BON_TEMPLATE_FILE_NAME     = "Einlage_bon.tpl";
    public static String OUTPUT_MONEY_BON_TEMPLATE_FILE_NAME    = "Entnahme_bon.tpl";

    public static String SALDO_PRODUCTS_TEMPLATE_FILE_NAME         = "Saldo_single_product.tpl";
    public static String SALDO_PRODUCTS_LIST_TEMPLATE_FILE_NAME    = "Saldo_products_list.tpl";
    public static String SALDO_PRODUCTS_LIST_ITEM_TEMPLATE_FILE_NAME = "Saldo_products_list_item.tpl";
    public static String SALDO_STRORNO_PRODUCTS_TEMPLATE_FILE_NAME = "Saldo_storno_single_product.tpl";

    public static String BUSINESS_RECEIPT_TEMPLATE_FILE_NAME         = "Bewirtungsbeleg.tpl";
    public static String BUSINESS_RECEIPT_HEADER_TEMPLATE_FILE_NAME         = "Bewirtungsbeleg_header.tpl";
    public static String BUSINESS_RECEIPT_FOOTER_TEMPLATE_FILE_NAME         = "Bewirtungsbeleg_footer.tpl";

    public static String DELIVERY_NOTE_TEMPLATE_FILE_NAME = "AbholLieferschein.tpl";

    public static String XPART_PAYMENT_TEMPLATE_FILE_NAME = "X_Abschlag.tpl";

    public static String ZPART_PAYMENT_TEMPLATE_FILE_NAME = "Z_Abschlag.tpl";

    public static String TIME_PERIOD_ZPART_PAYMENT_TEMPLATE_FILE_NAME = "Umsatz_Bericht.tpl";

    public static String PRODUCT_CONSISTED_REPORT_TEMPLATE_FILE_NAME = "Products_consisted_report.tpl";

    public static String PRINT_TEST_SITE_FILE_NAME = "Printer_test_site.tpl";

    /**
     * Stored without the leading dot, like the other extension fields.
     */
    public static String PRINT_JOB_FILE_EXTENSION                = "printjob";

    /**
     * The string values, not the field names, are the keys. Renaming a field is harmless, but
     * changing a value breaks any lookup that uses the old key.
     */
    public static String CONFIG_FIRMS_NAME_SETTINGS_NAME           	   = "FIRMS_NAME";
    public static String CONFIG_FIRMS_PERSON_NAME_SETTINGS_NAME    	   = "FIRMS_PERSON_NAME";
    public static String CONFIG_FIRMS_STREET_SETTINGS_NAME              = "FIRMS_STREET";
    public static String CONFIG_FIRMS_COMMENTAR_SETTINGS_NAME      	   = "FIRMS_ZIP";
    public static String CONFIG_FIRMS_CITY_SETTINGS_NAME                = "FIRMS_CITY";
    public static String CONFIG_FIRMS_TAX_NUMBER_SETTINGS_NAME          = "FIRMS_TAX_NUMBER";
    public static String CONFIG_FIRMS_TELEFON_SETTINGS_NAME            = "FIRMS_TELEFON";
    public static String CONFIG_FIRMS_EMAIL_SETTINGS_NAME           = "FIRMS_EMAIL";
    public static String CONFIG_BON_FOOTER_SETTINGS_NAME           = "BON_FOOTER";
    public static String CONFIG_PRINT_COMPANY_NAME_SETTINGS_NAME           = "PRINT_COMPANY_NAME";
    public static String CONFIG_PRINT_COMPANY_OWNER_SETTINGS_NAME     = "PRINT_COMPANY_OWNER";
    public static String CONFIG_PRINT_COMPANY_STREET_SETTINGS_NAME    = "PRINT_COMPANY_STREET";
    public static String CONFIG_PRINT_COMPANY_PHONE_SETTINGS_NAME     = "PRINT_COMPANY_PHONE";
    public static String CONFIG_PRINT_COMPANY_CITY_SETTINGS_NAME      = "PRINT_COMPANY_CITY";
    public static String CONFIG_PRINT_COMPANY_TURNOVER_TAX_ID_SETTINGS_NAME = "PRINT_COMPANY_TURNOVER_TAX_ID";
    public static String CONFIG_PRINT_COMPANY_EMAIL_SETTINGS_NAME     = "PRINT_COMPANY_EMAIL";
    public static String CONFIG_PRINT_PRINT_COMPANY_COMMENTAR_SETTINGS_NAME = "PRINT_COMPANY_ZIP";

    /**
     * The patterns use java.text.SimpleDateFormat letters: dd is day, MM month, yyyy year, HH hour
     * 0 to 23, mm minute and ss second. MM and mm must not be swapped.
     */
    public static String DATE_FORMAT                     		   = "dd.MM.yyyy";
    public static String HOUR_MINUTE_FORMAT                     	   = "HH:mm";
    public static String DB_DATETIME_FORMAT              	   = "dd.MM.yyyy HH:mm:ss";
    /**
     * Only digits and underscores appear in the result, so formatted names contain no dots, colons
     * or spaces.
     */
    public static String BON_FILE_DATE_FORMAT                   = "dd_MM_yyyy_HH_mm_ss";
    /**
     * Adds SSS milliseconds, so two files created within the same second still get different
     * names.
     */
    public static String SALDO_FILE_DATE_FORMAT                 = "dd_MM_yyyy_HH_mm_ss_SSS";
    public static String SALDO_FILE_DATE_PREFIX_FORMAT          = "dd_MM_yyyy";
    public static String SALDO_FILE_DATE_PREFIX_SHORT_FORMAT    = "MM_yyyy";

    /**
     * "OK" is the reply text that counts as a successful server read.
     */
    public static String SERVER_READ_SUCCESFULL_RESPONSE  			= "OK";
    public static String SERVER_IMPORT_SETTINGS_FILE 		 	= "http://192.168.60.99:80/import_settings_mobilegastrolite.db";

    public static String DATABASE_LIST_SEPARATOR                    = ",";

    public static String LINE_END                         = "\n";
    public static String HACK_MARK                        = "\u2713";
    public static String RESERV_MARK                      = "\u0466";

    /**
     * Templates mark line ends with this HTML-style break rather than with LINE_END.
     */
    public static String TEMPLATE_LINE_END   		          	   = "<br>";
    /**
     * Template commands sit between this start tag and TEMPLATE_COMMAND_END_TAG; the two must be
     * changed as a pair.
     */
    public static String TEMPLATE_COMMAND_START_TAG	              = "[({";
    public static String TEMPLATE_COMMAND_END_TAG	                  = "})]";
    public static String BLANK_SPACE	                  = " ";

    /**
     * A six-digit hex colour such as "3b3b3b" is exactly this minimum length.
     */
    public static int MIN_STRING_COLOR_LENGTH	                      = 6;

    public static String XML_HEADER               = "<?xml version='1.0'?>";
    public static String XML_PREFIX               = "";
    public static String XML_SUFIX               = "";

    /**
     * The button tags below are plain command names, and each one must equal the tag string that
     * the matching control carries.
     */
    public static String CONTROL_SELECT_CATEGORIES_PRODUCTS_BOTTON_TAG= "cmdSelectCategoriesProducts";

    public static String CONTROL_SELECT_PRODUCT_VARIANTS_BOTTON_TAG = "cmdSelectProductVariants";

    public static String CATEGORIE_BACK_BOTTON_TAG                 = "cmdBack";

    public static String CONTROL_RABBAT_BOTTON_TAG                = "cmdRabbat";

    public static String CONTROL_SPLIT_BOTTON_TAG                = "cmdSplit";
    public static String ALL_ORDER_ITEMS_FROM_PLACE_SPLIT_BOTTON_TAG                = "cmdSplitAllFromPlace";

    public static String CONTROL_PLACE_BOTTON_TAG                = "cmdPlace";
    public static String CONTROL_BON_BOTTON_TAG                 = "cmdBon";
    public static String CONTROL_SALDO_BOTTON_TAG               = "cmdSaldo";
    public static String CONTROL_OTHER_KITCHEN_DIALOG_BOTTON_TAG = "cmdOtherKitchenDialog";
    public static String CONTROL_OTHER_THEKE_DIALOG_BOTTON_TAG = "cmdOtherThekeDialog";
    public static String CONTROL_OTHER_DIALOG_BOTTON_TAG        = "cmdOtherDialog";
    public static String CONTROL_OTHER_PRODUCTS_BOTTON_TAG       = "cmdOtherProductNotice";

    public static String CONTROL_PRINT_LASTBON_BOTTON_TAG         = "cmdPrintLastBon";

    public static String CONTROL_PRINT_LAST_BUSINESSRECEIPT_BUTTON_TAG         = "cmdPrintLastBewirtungsBeleg";


    public static String CONTROL_CANCEL_BOTTON_TAG              = "cmdCancel";
    public static String CONTROL_PRODUCTDELETE_BOTTON_TAG       = "cmdProductDelete";
    public static String CONTROL_BONHISTORY_BOTTON_TAG          = "cmdBonHistory";
    public static String CONTROL_FURTHERPAYMENT_BOTTON_TAG      = "cmdFurtherPayment";
    public static String CONTROL_PRODUCT_GET_PRODUCT_BY_PLU_BOTTON_TAG      = "cmdGetProductByPLU";

    public static String CONTROL_CATEGORIE_FOOD_MODE_BOTTON_TAG      = "cmdCategorieFoodMode";
    public static String CONTROL_CATEGORIE_DRINK_MODE_BOTTON_TAG      = "cmdCategorieDrinkMode";
    public static String CONTROL_CATEGORIE_HAPPY_HOUR_BOTTON_TAG      = "cmdHappyHour";

    public static String CONTROL_LEVELS_SCROLL_FORT_BOTTON_TAG    = "cmdLevelsFortScroll";
    public static String CONTROL_LEVELS_SCROLL_BACK_BOTTON_TAG    = "cmdLevelsBackScroll";
    public static String CONTROL_TABLES_SCROLL_FORT_BOTTON_TAG    = "cmdTablesFortScroll";
    public static String CONTROL_TABLES_SCROLL_BACK_BOTTON_TAG    = "cmdTablesBackScroll";

    public static String CONTROL_CATEGORIES_SCROLL_FORT_BOTTON_TAG   = "cmdCategorieFortScroll";
    public static String CONTROL_CATEGORIES_SCROLL_BACK_BOTTON_TAG   = "cmdCategorieBackScroll";

    public static String CONTROL_PRODUCTS_SCROLL_FORT_BOTTON_TAG   = "cmdProductsFortScroll";
    public static String CONTROL_PRODUCTS_SCROLL_BACK_BOTTON_TAG   = "cmdProductsBackScroll";

    public static String CONTROL_PRODUCT_ADDITION_BOTTON_TAG   = "cmdProductAddition";
    public static String CONTROL_REPEAT_PRODUCT_BOTTON_TAG   = "cmdRepeatProduct";

    public static String CONTROL_PRODUCT_ADDITION_SELECT_PRICE_BOTTON_TAG   = "cmdProductAdditionSelectPrice";
    public static String CONTROL_PRODUCT_ADDITION_WITHOUT_BOTTON_TAG   = "cmdProductAdditionWithout";
    public static String CONTROL_PRODUCT_ADDITION_EXTRA_BOTTON_TAG   = "cmdProductAdditionExtra";
    public static String CONTROL_PRODUCT_ADDITION_DELETE_BOTTON_TAG   = "cmdProductAdditionDelete";
    public static String CONTROL_PRODUCT_ADDITION_SCROLL_FORT_BOTTON_TAG  = "cmdProductAdditionFortScroll";
    public static String CONTROL_PRODUCT_ADDITION_SCROLL_BACK_BOTTON_TAG   = "cmdProductAdditionBackScroll";

    public static String CONTROL_PRODUCT_SUPPLEMENT_SCROLL_FORT_BOTTON_TAG     = "cmdProductSupplementFortScroll";
    public static String CONTROL_PRODUCT_SUPPLEMENT_SCROLL_BACK_BOTTON_TAG     = "cmdProductSupplementBackScroll";
    public static String CONTROL_PRODUCT_SUPPLEMENT_OK_BOTTON_TAG     = "cmdProductSupplementOK";

    public static String CONTROL_SHOW_CUSTOMER_ACTIONS_DIALOG_BUTTON_TAG     = "cmdShowCustomerActionsDialog";
    public static String CONTROL_ADD_NEW_CUSTOMER_BUTTON_TAG     = "cmdAddNewCustomer";
    public static String CONTROL_SEARCH_CUSTOMER_BUTTON_TAG     = "cmdSearchCustomer";
    public static String CONTROL_CUSTOMER_BIRTHDAY_PICKER_TAG     = "cmdCustomerBirthdayPicker";
    public static String CONTROL_CUSTOMER_DELETE_BOTTON_TAG     = "cmdDeleteCustomer";
    public static String CONTROL_CUSTOMER_WITHOUT_DISCOUNT_BOTTON_TAG = "cmdCustomerWithoutDiscount";
    public static String CONTROL_CUSTOMER_WITH_DISCOUNT_BOTTON_TAG = "cmdCustomerWithDiscount";

    /**
     * Has the same value as CONTROL_SPLIT_BOTTON_TAG, so a comparison against the tag string
     * cannot tell the two fields apart.
     */
    public static String ORDER_ITEMS_SPLIT_BOTTON_TAG     = "cmdSplit";
    public static String ORDER_ITEMS_UNDO_SPLIT_BOTTON_TAG       = "cmdUndoSplit";

    public static String CONTROL_TEMPORARY_BON_BUTTON_TAG = "cmdTemporaryBon";

    public static String CONTROL_PAYMENT_BUTTON_TAG = "cmdPayment";
    public static String CONTROL_PAYMENT_CALCULATE_BUTTON_TAG     = "cmdCalculateBarPayment";
    public static String CONTROL_PAYMENT_IN_HOUSE_BUTTON_TAG = "cmdInHous";
    public static String CONTROL_PAYMENT_OUTER_HOUSE_BUTTON_TAG = "cmdOuterHous";

    public static String CONTROL_PAYMENT_CUSTOMER_BUTTON_TAG = "cmdToCustomer";

    public static String CONTROL_PAYMENT_PRINT_INVOICE_BUTTON_TAG = "cmdNoPrintInvoice";
    public static String CONTROL_PAYMENT_PRINT_BUSINESS_RECEIPT_BUTTON_TAG = "cmdPrintBusinessReceipt";
    public static String CONTROL_PAYMENT_NO_PRINT_BON_BUTTON_TAG = "cmdNoPrintBon";
    public static String CONTROL_PAYMENT_EC_CARD_BUTTON_TAG = "cmdECCardPayment";
    public static String CONTROL_PAYMENT_EC_CARD_ZVT_BUTTON_TAG = "cmdECCardZVTPayment";
    public static String CONTROL_PAYMENT_SHIPPING_ADRESS_BUTTON_TAG = "cmdShippingAdress";

    public static String CONTROL_PAYMENT_SET_CUSTOMER_ADRESS_AS_SHIPPING_ADRESS_BUTTON_TAG = "cmdSetCustomerAdressAsShippingAdress";
    public static String CONTROL_PAYMENT_PRINT_DELIVERY_NOTE_BUTTON_TAG = "cmdPrintDeliveryNote";

    public static String CONTROL_PAYMENT_OK_BOTTON_TAG          = "cmdPaymentOk";
    public static String CONTROL_PAYMENT_NO_BOTTON_TAG          = "cmdPaymentNO";
    public static String CONTROL_FUNCTIONS_BUTTON_TAG           = "cmdFunctions";
    public static String ORDER_ITEMS_TABLE_REBOOK_ALL_BOTTON_TAG    = "cmdTableRebookAll";
    public static String CONTROL_TABLE_REBOOK_BUTTON_TAG           = "cmdTableRebook";
    public static String ORDER_ITEMS_TABLE_REBOOK_BOTTON_TAG           = "cmdRebook";
    public static String ORDER_ITEMS_UNDO_TABLE_REBOOK_BOTTON_TAG       = "cmdUndoRebook";

    public static String CONTROL_XPAYMENT_BOTTON_TAG    = "cmdXPayment";
    public static String CONTROL_DAILY_STATEMENTS_BOTTON_TAG    = "cmdDailyStatements";

    public static String CONTROL_SYNCHRONIZE_ORDER_ITEMS_BOTTON_TAG = "cmdSynchronizeOrderItems";

    public static String CONTROL_LIZENZES_MANAGER_BUTTON_TAG = "cmdLizenzManager";

    public static String CONTROL_GET_LIZENZ_ONLINE_BUTTON_TAG = "cmdGetLizenzOnline";

    public static String CONTROL_PRINT_TEMP_BON_BOTTON_TAG = "cmdPrintTempBon";
    public static String CONTROL_PRINT_XPARTPAYMENT_BOTTON_TAG = "cmdPrintXPayment";

    public static String CONTROL_START_DATE_PICKER_TAG = "cmdStartDate";
    public static String CONTROL_END_DATE_PICKER_TAG = "cmdEndDate";
    public static String CONTROL_SEARCH_BON_BOTTON_TAG     = "cmdSearchBons";
    public static String CONTROL_MONEY_INPUT_BOTTON_TAG    = "cmdMoneyInput";
    public static String CONTROL_MONEY_OUTPUT_BOTTON_TAG    = "cmdMoneyOutput";

    public static String CONTROL_SYSTEMINFO_BOTTON_TAG = "cmdSystemInfo";

    public static String CONTROL_SEARCH_BON_BY_BONNUMBER_TAG     = "cmdSearchBonByBonnumber";
    public static String CONTROL_SEARCH_BON_BY_DATES_TAG     = "cmdSearchBonByDates";
    public static String CONTROL_PRINT_BON_BOTTON_TAG     = "cmdPrintBon";

    /**
     * Has the same value as CONTROL_PAYMENT_PRINT_BUSINESS_RECEIPT_BUTTON_TAG.
     */
    public static String CONTROL_PRINT_BUSINESSRECEIPT_BUTTON_TAG = "cmdPrintBusinessReceipt";

    public static String CONTROL_STORNO_BON_PRODUCT_BUTTON_TAG     = "cmdStornoBonProduct";
    public static String CONTROL_STORNO_BON_BUTTON_TAG     = "cmdStornoBon";

    public static String CONTROL_PRODUCTS_ZERSPLIT_BOTTON_TAG = "cmdProductsCountZersplit";

    public static String KEYBOARD_1_BOTTON_TAG         	        = "cmd1";
    public static String KEYBOARD_2_BOTTON_TAG         	        = "cmd2";
    public static String KEYBOARD_3_BOTTON_TAG         	        = "cmd3";
    public static String KEYBOARD_4_BOTTON_TAG         	        = "cmd4";
    public static String KEYBOARD_5_BOTTON_TAG         	        = "cmd5";
    public static String KEYBOARD_6_BOTTON_TAG         	        = "cmd6";
    public static String KEYBOARD_7_BOTTON_TAG         	        = "cmd7";
    public static String KEYBOARD_8_BOTTON_TAG         	        = "cmd8";
    public static String KEYBOARD_9_BOTTON_TAG         	        = "cmd9";
    public static String KEYBOARD_0_BOTTON_TAG         	        = "cmd0";
    /**
     * The tag for the double-zero key, separate from KEYBOARD_0_BOTTON_TAG.
     */
    public static String KEYBOARD_00_BOTTON_TAG       	        = "cmd00";
    public static String KEYBOARD_MINUS_BOTTON_TAG              = "cmdMinus";
    public static String KEYBOARD_PLUS_BOTTON_TAG         	    = "cmdPlus";
    public static String KEYBOARD_COMMA_BOTTON_TAG         	    = "cmdComma";
    public static String KEYBOARD_C_BOTTON_TAG         	        = "cmdC";
    public static String KEYBOARD_BACKSPACE_BOTTON_TAG          = "cmdBackspace";
    public static String KEYBOARD_EURO_BOTTON_TAG               = "cmdEuro";
    public static String KEYBOARD_PROCENT_BOTTON_TAG            = "cmdProcent";
    public static String PRODUCT_TAX_BOTTON_TAG                 = "cmdTax";

    public static String KEYBOARD_SCROLL_TO_TOP_BOTTON_TAG         = "cmdScrollToTop";
    public static String KEYBOARD_SCROLL_TO_DOWN_BOTTON_TAG         = "cmdScrollToDown";

    public static String KEYBOARD_SCROLL_TO_TOP_TO_SPLIT_BOTTON_TAG         = "cmdScrollToTopToSplit";
    public static String KEYBOARD_SCROLL_TO_DOWN_TO_SPLIT_BOTTON_TAG         = "cmdScrollToDownToSplit";

    public static String KEYBOARD_SCROLL_TO_TOP_SPLITED_BOTTON_TAG         = "cmdScrollToTopSplited";
    public static String KEYBOARD_SCROLL_TO_DOWN_SPLITED_BOTTON_TAG         = "cmdScrollToDownSplited";

    public static String KEYBOARD_SCROLL_TO_TOP_TO_REBOOK_BOTTON_TAG         = "cmdScrollToTopToRebook";
    public static String KEYBOARD_SCROLL_TO_DOWN_TO_REBOOK_BOTTON_TAG         = "cmdScrollToDownToRebook";

    public static String KEYBOARD_SCROLL_TO_TOP_REBOOKED_BOTTON_TAG         = "cmdScrollToTopRebooked";
    public static String KEYBOARD_SCROLL_TO_DOWN_REBOOKED_BOTTON_TAG         = "cmdScrollToDownRebooked";

    public static String NAVIGATION_LOGOUT_BOTTON_TAG          = "cmdLogout";
    public static String NAVIGATION_TO_LEVELS_BOTTON_TAG        = "cmdToLevels";
    public static String NAVIGATION_TO_TABLES_BOTTON_TAG          = "cmdToTables";
    public static String NAVIGATION_TO_CUSTOMER_BOTTON_TAG    = "cmdToCustomers";
    public static String KEYBOARD_OK_BOTTON_TAG                 = "cmdOk";
    public static String KEYBOARD_NO_BOTTON_TAG                 = "cmdNo";

    /**
     * These three are key names for settings entries; the constants hold only the keys, never the
     * values.
     */
    public static String CONFIG_DEFAULT_PRINTER_ID_SETTINGS_NAME                = "DEFAULT_PRINTER_ID";
    public static String CONFIG_PRODUCT_TAX_ID_DEFAULT_VALUE_SETTINGS_NAME      = "PRODUCT_TAX_ID_DEFAULT_VALUE";
    public static String CONFIG_PRODUCT_TAX_DEFAULT_VALUE_SETTINGS_NAME         = "PRODUCT_TAX_DEFAULT_VALUE";

    // Methods for Constants Class

    public static void readProperties(Activity activity)
    {
        // Only IOException is caught. A missing file raises FileNotFoundException, a subclass, so
        // it lands in the same handler.
        try
        {
            // Gives "<BASE_DIR_PATH>/settings/meltadex_mobilegastroterminal.properties" when the
            // separator is '/'.
            String filePath = Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR + File.separator + Constants.PROPERTYS_FILE_NAME;
            InputStream in = new FileInputStream(filePath);
            Properties p = new Properties();
            try {
                p.load(in);
            } finally {
                // Closing in finally releases the file even when load throws.
                in.close();
            }

            // The constants must be applied first, because setLayoutsParameter reads the
            // LAYOUT_PREFIX that setConstantsFromProperties may just have replaced.
            setConstantsFromProperties(p);
            setLayoutsParameter(Constants.LAYOUT_PREFIX);
        }
        catch (IOException e1)
        {
            // If the file cannot be opened or read, no constant changes and no layout is applied
            // at all, not even the automatic one.
            e1.printStackTrace();
        }
    }

    /**
     * This does the same load, apply and layout steps as the Activity overload, but adds debug and
     * error logging.
     */
    public static void readProperties(Context appContext)
    {
        try
        {
            // With a null appContext this call throws NullPointerException, which escapes because
            // the handler below catches only IOException.
            appContext.getResources();

        String filePath = Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR + File.separator + Constants.PROPERTYS_FILE_NAME;

            // open microlog property file
            InputStream in = new FileInputStream(filePath);
            Properties p = new Properties();
            try {
                p.load(in);
            } finally {
                in.close();
            }


            // Logs Properties.toString, which prints the whole map in {key=value, ...} form.
            if(PRINT_LOG) Log.d(LOG_TAG + "readProperties", "properties: " + p);

            setConstantsFromProperties(p);
            setLayoutsParameter(Constants.LAYOUT_PREFIX);
        }

        catch (IOException e1)
        {
            // On failure the constants keep their earlier values and no layout is chosen.
            if(PRINT_LOG) Log.e(LOG_TAG + "readProperties", "Failed to open microlog property file " + e1.toString());
            e1.printStackTrace();
        }
    }



    /**
     * SERVER_IP is assigned before the save and stays changed in memory even if the write fails.
     */
    public static void saveNewServerIPToPropertys(String serverIP){
        SERVER_IP = serverIP;
        saveProperties();
    }

    public static void saveProperties() {
        // out stays null if the stream cannot be opened; the catch block then does not use it.
        FileOutputStream out = null;

        try {
            // The file is rebuilt only from the keys set below. Any other entries the file held,
            // and the printer block when no local printer IP is set, disappear on save.
            Properties p = new Properties();
            // The LAYOUT_PREFIX key takes LAYOUT_PREFIX_NAME. On the next read that value becomes
            // LAYOUT_PREFIX, unless it is blank.
            p.setProperty("LAYOUT_PREFIX", LAYOUT_PREFIX_NAME);

            // "" + int gives the decimal text. For example, 0 is written as "0", which the reader
            // then ignores because it is not above 0.
            p.setProperty("CUSTOMER_LISTVIEW_TEXT_SIZE", ""+CUSTOMER_LISTVIEW_TEXT_SIZE);

            // Booleans are written as "true" or "false", exactly the texts that
            // setConstantsFromProperties compares against.
            p.setProperty("CONFIG_INSTANT_ADD_PRODUCTS", ""+CONFIG_INSTANT_ADD_PRODUCTS);
            p.setProperty("CONFIG_NO_PRINT_SINGLE_BON_ITEMS_AFTER_BON", ""+CONFIG_NO_PRINT_SINGLE_BON_ITEMS_AFTER_BON);
            p.setProperty("CONFIG_SYNCHRONIZE_AFTER_SUCCESFUL_SALDO", ""+CONFIG_SYNCHRONIZE_AFTER_SUCCESFUL_SALDO);
            p.setProperty("CONFIG_USE_MULTIPLY_SUPPLEMENTS", ""+CONFIG_USE_MULTIPLY_SUPPLEMENTS);

            p.setProperty("CONFIG_ONLY_LOCAL_PRINT_SALDO", ""+CONFIG_ONLY_LOCAL_PRINT_SALDO);
            p.setProperty("CONFIG_ONLY_LOCAL_PRINT_BON", ""+CONFIG_ONLY_LOCAL_PRINT_BON);

            // The long is written as decimal text, but the reader parses it back as an int.
            p.setProperty("REST_SERVER_WAIT_TIME_MILLISECONDS", ""+ REST_SERVER_WAIT_TIME_MILLISECONDS);

            p.setProperty("CONFIG_ONLY_EC_PAYMENT", ""+ CONFIG_ONLY_EC_PAYMENT);

            // A null or whitespace-only IP skips the whole block below, so those printer settings
            // are not persisted.
            if(LOCAL_BON_PRINT_SERVER_IP!=null&&!LOCAL_BON_PRINT_SERVER_IP.trim().equals("")){
                p.setProperty("LOCAL_BON_PRINT_IP", LOCAL_BON_PRINT_SERVER_IP);
                p.setProperty("LOCAL_BON_PRINT_PORT", ""+LOCAL_BON_PRINT_SERVER_PORT);

                // Each array becomes a comma-separated list of signed decimal values, the form
                // that setConstantsFromProperties reads back.
                p.setProperty("LOCAL_BON_CUT_PAPER_COMMAND", ""+getByteArrayAsString(LOCAL_BON_CUT_PAPER_COMMAND));
                p.setProperty("LOCAL_BON_OPEN_CASHBOX_COMMAND", ""+getByteArrayAsString(LOCAL_BON_OPEN_CASHBOX_COMMAND));
                p.setProperty("LOCAL_BON_SET_CHARSET_COMMAND", ""+getByteArrayAsString(LOCAL_BON_SET_CHARSET_COMMAND));

                p.setProperty("LOCAL_BON_CHAR_COUNT_PRO_LINE", ""+LOCAL_BON_CHAR_COUNT_PRO_LINE);
                p.setProperty("LOCAL_BON_LINE_SPACING", ""+LOCAL_BON_LINE_SPACING);
            }

            // Written only when non-blank, so an empty display IP leaves no key, and the read
            // keeps the in-memory default.
            if(CUSTOMER_DISPLAY_SERVER_IP!=null&&!CUSTOMER_DISPLAY_SERVER_IP.trim().equals(""))
                p.setProperty("CUSTOMER_DISPLAY_SERVER_IP", ""+CUSTOMER_DISPLAY_SERVER_IP);

            p.setProperty("CONFIG_OPEN_CASHBOX", ""+CONFIG_OPEN_CASHBOX);

            p.setProperty("CONFIG_SALDO_OPEN_CASHBOX", ""+CONFIG_SALDO_OPEN_CASHBOX);

            p.setProperty("CONFIG_NO_PRINT_QRCODE", ""+CONFIG_NO_PRINT_QRCODE);

            // SERVER_IP must not be null here. Properties, being a Hashtable, rejects null values
            // with NullPointerException, which is not an IOException and escapes this method.
            p.setProperty("SERVER_IP", SERVER_IP);


            // Needs APPLICATION_CONTEXT to be set; the resource text becomes the header comment of
            // the file.
            String comment = StringsUtil.getStringFromResource(APPLICATION_CONTEXT, R.string.config_file_comment);

            String filePath = Constants.BASE_DIR_PATH + Constants.SETTINGS_DIR + File.separator + PROPERTYS_FILE_NAME;

            // FileOutputStream truncates an existing file, and throws FileNotFoundException,
            // caught below, when the settings folder does not exist.
            out = new FileOutputStream(filePath);

            // Properties.store writes the comment and a timestamp line, both starting with '#',
            // then each entry with ISO 8859-1 escaping.
            p.store(out, comment);
            // Runs only on success; when store throws, control jumps to the catch block.
            out.close();
        } catch (IOException e) {
            if(PRINT_LOG) Log.e(LOG_TAG + "saveProperties", "Failed to write property file " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Turns each byte into its signed decimal value joined by STRING_ARRAYS_SEPARATER. For
     * example, {1, 2, 3} becomes "1,2,3", a byte of -1 becomes "-1", and an empty array gives "".
     */
    private static String getByteArrayAsString(byte[] byteArray){
        String result = "";
        for(int i=0;i<byteArray.length;i++){
            // The (int) cast keeps the sign, so bytes above 127 in unsigned terms are written as
            // negative numbers.
            result += ""+(int)byteArray[i];
            // The separator goes only between elements, so the result has no trailing comma.
            if(i!=byteArray.length-1)
                result += STRING_ARRAYS_SEPARATER;
        }
        return result;
    }

    /**
     * Compares the trimmed prefix with each LAYOUT_NAME_* in turn, and the first match creates
     * that layout class and applies it. A null or unknown prefix, such as the default "_blank",
     * falls to setAutoLayout.
     */
    private static void setLayoutsParameter(String layoutPrefix){

        if(layoutPrefix!=null&&layoutPrefix.trim().equals(LAYOUT_NAME_5_ZOLL)){
            LayoutsParameter_5 layoutsParameter = new LayoutsParameter_5();
            layoutsParameter.setLayoutsParameter();
        }else if(layoutPrefix!=null&&layoutPrefix.trim().equals(LAYOUT_NAME_7_ZOLL)){
            LayoutsParameter_7 layoutsParameter = new LayoutsParameter_7();
            layoutsParameter.setLayoutsParameter();
        }else if(layoutPrefix!=null&&layoutPrefix.trim().equals(LAYOUT_NAME_7_ZOLL_HORIZONTAL)){
            LayoutsParameter_7_Horizontal layoutsParameter = new LayoutsParameter_7_Horizontal();
            layoutsParameter.setLayoutsParameter();
        }else if(layoutPrefix!=null&&layoutPrefix.trim().equals(LAYOUT_NAME_8_ZOLL)){
            LayoutsParameter_8 layoutsParameter = new LayoutsParameter_8();
            layoutsParameter.setLayoutsParameter();
        }else if(layoutPrefix!=null&&layoutPrefix.trim().equals(LAYOUT_NAME_8_ZOLL_HORIZONTAL)) {
            LayoutsParameter_8_Horizontal layoutsParameter = new LayoutsParameter_8_Horizontal();
            layoutsParameter.setLayoutsParameter();
        }else if(layoutPrefix!=null&&layoutPrefix.trim().equals(LAYOUT_NAME_12_ZOLL_HORIZONTAL)) {
            LayoutsParameter_12_Horizontal layoutsParameter = new LayoutsParameter_12_Horizontal();
            layoutsParameter.setLayoutsParameter();
        }else if(layoutPrefix!=null&&layoutPrefix.trim().equals(LAYOUT_NAME_14_ZOLL_HORIZONTAL)) {
            LayoutsParameter_14_Horizontal layoutsParameter = new LayoutsParameter_14_Horizontal();
            layoutsParameter.setLayoutsParameter();
        }else if(layoutPrefix!=null&&layoutPrefix.trim().equals(LAYOUT_NAME_17_ZOLL_HORIZONTAL)) {
            LayoutsParameter_17_Horizontal layoutsParameter = new LayoutsParameter_17_Horizontal();
            layoutsParameter.setLayoutsParameter();
        }
        else{
            // Reached for null, blank and unrecognised prefixes alike.
            setAutoLayout();
        }

    }

    // Picks the largest layout whose display size fits into the device size
    private static void setAutoLayout(){

        // The array order matters: the loop below keeps the last fitting entry, so the classes are
        // listed from the smallest screen to the largest.
        LayoutParameter[] layoutParameterArray = new LayoutParameter[8];

        layoutParameterArray[0] = new LayoutsParameter_5();
        layoutParameterArray[1] = new LayoutsParameter_7();
        layoutParameterArray[2] = new LayoutsParameter_7_Horizontal();
        layoutParameterArray[3] = new LayoutsParameter_8();
        layoutParameterArray[4] = new LayoutsParameter_8_Horizontal();

        layoutParameterArray[5] = new LayoutsParameter_12_Horizontal();
        layoutParameterArray[6] = new LayoutsParameter_14_Horizontal();
        layoutParameterArray[7] = new LayoutsParameter_17_Horizontal();

        int deviceWidth = DEVICE_WIDTH;
        int deviceHight = DEVICE_HIGHT;

        // Stays 0 when no layout fits, so the first entry becomes the fallback.
        int parameterIndex = 0;
        // Later fitting entries overwrite earlier ones. For example, if entries 0 to 4 fit and 5
        // does not but 6 does, index 6 wins.
        for(int i=0;i<layoutParameterArray.length;i++){
            // Both the width and the height must fit. A device that is wide enough but too short
            // for an entry skips that entry.
            if(deviceWidth>=layoutParameterArray[i].DISPLAY_WIDTH&&
                    deviceHight>=layoutParameterArray[i].DISPLAY_HIGHT){
                parameterIndex = i;
            }
        }

        // Exactly one layout is applied, whether or not any entry matched the device size.
        layoutParameterArray[parameterIndex].setLayoutsParameter();
    }

    /**
     * Maps a missing key to "" and trims present values. Callers can therefore test against "" for
     * both the absent and the blank case.
     */
    private static String getPropertyValue(Properties p, String valueName){
        String result = p.getProperty(valueName);

        if(result==null)
            return "";
        else
            return result.trim();

    }

    /**
     * Updates only the fields whose keys are present and non-blank. Each field keeps its current
     * value otherwise, so calling this twice never resets anything to a default.
     */
    private static void setConstantsFromProperties(Properties p){

        // A missing or blank key keeps the current LAYOUT_PREFIX, which is "_blank" by default and
        // leads to automatic layout selection.
        if(!getPropertyValue(p,"LAYOUT_PREFIX").equals(""))
            LAYOUT_PREFIX = getPropertyValue(p,"LAYOUT_PREFIX");

        // This value is reused by several blocks below. Only values above 0 are applied, so zero
        // and negative numbers are ignored.
        int value = 0;

        if(!getPropertyValue(p,"CUSTOMER_LISTVIEW_TEXT_SIZE").equals("")){
            value = ParserUtils.getIntFromString(getPropertyValue(p,"CUSTOMER_LISTVIEW_TEXT_SIZE"));
            // For example, a stored "0" parses to 0, fails this test, and leaves
            // CUSTOMER_LISTVIEW_TEXT_SIZE unchanged.
            if(value>0)
                CUSTOMER_LISTVIEW_TEXT_SIZE = value;
        }

        // The parsed int widens into the long field; values outside the int range cannot come
        // through this path.
        if(!getPropertyValue(p,"REST_SERVER_WAIT_TIME_MILLISECONDS").equals("")){
                value = ParserUtils.getIntFromString(getPropertyValue(p,"REST_SERVER_WAIT_TIME_MILLISECONDS"));
            if(value>0)
                REST_SERVER_WAIT_TIME_MILLISECONDS = value;
        }

        // The flag is only ever cleared here: any text but "false", including "true", leaves it as
        // it is.
        if(!getPropertyValue(p,"CONFIG_ONLY_LOCAL_PRINT_SALDO").equals(""))
            if(getPropertyValue(p,"CONFIG_ONLY_LOCAL_PRINT_SALDO").trim().equals("false"))
            CONFIG_ONLY_LOCAL_PRINT_SALDO = false;

        if(!getPropertyValue(p,"CONFIG_ONLY_LOCAL_PRINT_BON").equals(""))
            if(getPropertyValue(p,"CONFIG_ONLY_LOCAL_PRINT_BON").trim().equals("false"))
                CONFIG_ONLY_LOCAL_PRINT_BON = false;

        if(!getPropertyValue(p,"CONFIG_INSTANT_ADD_PRODUCTS").equals(""))
            if(getPropertyValue(p,"CONFIG_INSTANT_ADD_PRODUCTS").trim().equals("false"))
            CONFIG_INSTANT_ADD_PRODUCTS = false;

        // The flag is only ever set here: any text but "true" leaves it as it is.
        if(!getPropertyValue(p,"CONFIG_SYNCHRONIZE_AFTER_SUCCESFUL_SALDO").equals(""))
            if(getPropertyValue(p,"CONFIG_SYNCHRONIZE_AFTER_SUCCESFUL_SALDO").trim().equals("true"))
                CONFIG_SYNCHRONIZE_AFTER_SUCCESFUL_SALDO = true;

        if(!getPropertyValue(p,"CONFIG_USE_MULTIPLY_SUPPLEMENTS").equals(""))
            if(getPropertyValue(p,"CONFIG_USE_MULTIPLY_SUPPLEMENTS").trim().equals("true"))
                CONFIG_USE_MULTIPLY_SUPPLEMENTS = true;


        if(!getPropertyValue(p,"CONFIG_NO_PRINT_SINGLE_BON_ITEMS_AFTER_BON").equals(""))
            if(getPropertyValue(p,"CONFIG_NO_PRINT_SINGLE_BON_ITEMS_AFTER_BON").trim().equals("true"))
                CONFIG_NO_PRINT_SINGLE_BON_ITEMS_AFTER_BON = true;

        // The IP text is stored trimmed; no check is made that it is a valid address.
        if(!getPropertyValue(p,"LOCAL_BON_PRINT_IP").equals("")){
            String ipAddress = getPropertyValue(p,"LOCAL_BON_PRINT_IP");
            if(ipAddress!=null&&!ipAddress.trim().equals(""))
                LOCAL_BON_PRINT_SERVER_IP = ipAddress.trim();
        }

        // value is reset before each numeric block, so a failed earlier parse cannot leak into the
        // next test.
        value = 0;
        if(!getPropertyValue(p,"LOCAL_BON_PRINT_PORT").equals("")){
            value = ParserUtils.getIntFromString(getPropertyValue(p,"LOCAL_BON_PRINT_PORT"));
            if(value>0)
                LOCAL_BON_PRINT_SERVER_PORT = value;
        }

        // The text is handed to SettingsParameter, which splits it on STRING_ARRAYS_SEPARATER into
        // the new byte array, replacing the old array entirely.
        if(!getPropertyValue(p,"LOCAL_BON_CUT_PAPER_COMMAND").equals("")){
            String command = getPropertyValue(p,"LOCAL_BON_CUT_PAPER_COMMAND");

            if(command!=null&&!command.trim().equals("")){
                SettingsParameter settingsParameter = new SettingsParameter("LOCAL_BON_CUT_PAPER_COMMAND", command);
                LOCAL_BON_CUT_PAPER_COMMAND = settingsParameter.getSettingsByteArrayValues(STRING_ARRAYS_SEPARATER);
            }
        }

        // Handled the same way as the cut-paper command: a non-blank list replaces the whole
        // array.
        if(!getPropertyValue(p,"LOCAL_BON_OPEN_CASHBOX_COMMAND").equals("")){
           String command = getPropertyValue(p,"LOCAL_BON_OPEN_CASHBOX_COMMAND");
           if(command!=null&&!command.trim().equals("")){
               SettingsParameter settingsParameter = new SettingsParameter("LOCAL_BON_OPEN_CASHBOX_COMMAND", command);
               LOCAL_BON_OPEN_CASHBOX_COMMAND = settingsParameter.getSettingsByteArrayValues(STRING_ARRAYS_SEPARATER);
            }
        }

        // Same handling as the two command arrays above.
        if(!getPropertyValue(p,"LOCAL_BON_SET_CHARSET_COMMAND").equals("")){
            String command = getPropertyValue(p,"LOCAL_BON_SET_CHARSET_COMMAND");
            if(command!=null&&!command.trim().equals("")){
                SettingsParameter settingsParameter = new SettingsParameter("LOCAL_BON_SET_CHARSET_COMMAND", command);
                LOCAL_BON_SET_CHARSET_COMMAND = settingsParameter.getSettingsByteArrayValues(STRING_ARRAYS_SEPARATER);
            }
        }

        value = 0;
        // Applied only when the parsed width is above 0; otherwise the default of 42 stays.
        if(!getPropertyValue(p,"LOCAL_BON_CHAR_COUNT_PRO_LINE").equals("")){
            value = ParserUtils.getIntFromString(getPropertyValue(p,"LOCAL_BON_CHAR_COUNT_PRO_LINE"));
            if(value>0)
                LOCAL_BON_CHAR_COUNT_PRO_LINE = value;
        }

        value = 0;
        if(!getPropertyValue(p,"LOCAL_BON_LINE_SPACING").equals("")){
            // Applied only when above 0, so a spacing of 0 cannot be set from the file.
            value = ParserUtils.getIntFromString(getPropertyValue(p,"LOCAL_BON_LINE_SPACING"));
            if(value>0)
               LOCAL_BON_LINE_SPACING = value;
        }


        // Both this and saveProperties skip a blank display IP, so a blank stays a blank across a
        // save and reload.
        if(!getPropertyValue(p,"CUSTOMER_DISPLAY_SERVER_IP").equals("")){
            String ipAddress = getPropertyValue(p,"CUSTOMER_DISPLAY_SERVER_IP");
            if(ipAddress!=null&&!ipAddress.trim().equals(""))
                CUSTOMER_DISPLAY_SERVER_IP = ipAddress.trim();
        }

        // Only the exact text "false" changes this, switching the flag off.
        if(!getPropertyValue(p,"CONFIG_OPEN_CASHBOX").equals(""))
            if(getPropertyValue(p,"CONFIG_OPEN_CASHBOX").trim().equals("false"))
                CONFIG_OPEN_CASHBOX = false;

        // Only the exact text "true" changes this, switching the flag on.
        if(!getPropertyValue(p,"CONFIG_SALDO_OPEN_CASHBOX").equals(""))
            if(getPropertyValue(p,"CONFIG_SALDO_OPEN_CASHBOX").trim().equals("true"))
               CONFIG_SALDO_OPEN_CASHBOX = true;

        // Only the exact text "false" changes this, switching the flag off.
        if(!getPropertyValue(p,"CONFIG_NO_PRINT_QRCODE").equals(""))
            if(getPropertyValue(p,"CONFIG_NO_PRINT_QRCODE").trim().equals("false"))
                CONFIG_NO_PRINT_QRCODE = false;

        // Only the exact text "true" changes this, switching the flag on.
        if(!getPropertyValue(p,"CONFIG_ONLY_EC_PAYMENT").equals(""))
            if(getPropertyValue(p,"CONFIG_ONLY_EC_PAYMENT").trim().equals("true"))
                CONFIG_ONLY_EC_PAYMENT = true;


        // SERVER_IP is applied last. A blank entry keeps the current address, whether that is the
        // default or one set earlier by saveNewServerIPToPropertys.
        if(!getPropertyValue(p,"SERVER_IP").equals("")){
            String serverIP = getPropertyValue(p,"SERVER_IP");
            if(serverIP!=null&&!serverIP.trim().equals(""))
                Constants.SERVER_IP  = serverIP.trim();
        }


}

}
