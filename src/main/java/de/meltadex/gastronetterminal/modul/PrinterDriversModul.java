/*
 * Gives access to the printer drivers held in the shared in-memory list in MemoryDBModul. The full
 * list comes from that cache when it has entries and otherwise from a REST call. Lookups by id or
 * name, the name array and the count read only the cache. addLocalPrinterDriverToList can append a
 * driver built from local constants and make it the default printer in Config. All state lives in
 * the shared static list and in Config, so the cache must be filled before the id and name lookups
 * are used.
 */
package de.meltadex.gastronetterminal.modul;

import de.meltadex.gastronetterminal.bean.PrinterDriver;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.rest.modul.RESTModul;
import de.meltadex.gastronetterminal.util.ParserUtils;

import java.util.Vector;

public class PrinterDriversModul {

    private static final boolean PRINT_LOG = false;

    private static final String LOG_TAG = PrinterDriversModul.class.getSimpleName();




    /**
     * A non-empty cache is returned as the shared instance itself, so changes to the result change
     * the cache. Otherwise the list is fetched over REST and converted, the result is not stored
     * in the cache, and a null conversion becomes an empty vector.
     */
    public static Vector<PrinterDriver> getAllPrinterDrivers( ) {

        if ( MemoryDBModul.ALL_DB_PRINTERDRIVERS != null ) {

            if ( MemoryDBModul.ALL_DB_PRINTERDRIVERS.size() > 0 ) {

                return MemoryDBModul.ALL_DB_PRINTERDRIVERS;
            }
        }


        String serverIP = Constants.SERVER_IP;

        int serverPort = Constants.REST_SERVER_PORT;

        Vector<PrinterDriver> printerDrivers = RESTWrapperBeansConverter.convertPrinterDriverWrapperListToPrinterDriverList ( RESTModul.getRESTPrinterDriversList ( serverIP, serverPort ) );



        if ( printerDrivers == null ) {

            printerDrivers = new Vector<PrinterDriver>();
        }




        return printerDrivers;

    } // end getAllPrinterDrivers


    public static String[] getAllPrinterDriverNamesArray() {

        Vector<PrinterDriver> printerDriverList = PrinterDriversModul.getAllPrinterDrivers();

        return getPrinterDriverNamesArrayFromPrinterDrivers( printerDriverList );
    }




    /**
     * The array has one slot per list entry, and a null driver leaves its slot null, so each index
     * still matches the list. A null list gives an empty array.
     */
    public static String[] getPrinterDriverNamesArrayFromPrinterDrivers( Vector<PrinterDriver> printerDriverList ) {

        int printerDriverListSize = 0;

        if ( printerDriverList != null ) {

            printerDriverListSize = printerDriverList.size();
        }

        String[] printerDriverNamesArray = new String[printerDriverListSize];

        for ( int k=0; k<printerDriverListSize; k++ ) {

            PrinterDriver printerDriver = printerDriverList.get(k);

            if ( printerDriver == null ) {

                continue;
            }

            String printerDriverName = printerDriver.getPrinterName();

            printerDriverNamesArray[k] = printerDriverName;
        }

        return printerDriverNamesArray;
    }





   /**
    * Linear scan of the cached list that returns the first driver whose id matches, or null if
    * none does. It needs ALL_DB_PRINTERDRIVERS to be non-null and never falls back to REST.
    */
   public static PrinterDriver getPrinterDriverById( int printerId) {

        int potentialPrintersCount = MemoryDBModul.ALL_DB_PRINTERDRIVERS.size();

        for (int k=0; k < potentialPrintersCount; k++) {

            PrinterDriver dbPrinter = MemoryDBModul.ALL_DB_PRINTERDRIVERS.get(k);

            if ( dbPrinter == null ) {

                continue;
            }

            if ( dbPrinter.getPrinterId() == printerId ) {

                return dbPrinter;
            }

        }



        return null;

    }   // end getPrinterDriverById


    public static PrinterDriver getPrinterDriverByName( String printerDriverName ) {

        int potentialPrintersCount = MemoryDBModul.ALL_DB_PRINTERDRIVERS.size();

        for (int k=0; k< potentialPrintersCount; k++) {

            PrinterDriver dbPrinterDriver = MemoryDBModul.ALL_DB_PRINTERDRIVERS.get(k);

            if ( dbPrinterDriver == null ) {

                continue;
            }

            // The comparison uses String.equals, so it is case-sensitive and a null argument
            // matches no driver.
            if ( dbPrinterDriver.getPrinterName().equals( printerDriverName ) ) {

                return dbPrinterDriver;
            }

        }



        return null;

    }   // end getPrinterDriverByName









    /**
     * Parses the id with ParserUtils.getIntFromString and hands the result to the int overload, so
     * the lookup rules there apply.
     */
    public static PrinterDriver getPrinterDriverById( String printerDriverId) {

        int printerDriverId_int = ParserUtils.getIntFromString( printerDriverId );

        PrinterDriver printerDriver = getPrinterDriverById( printerDriverId_int );

        return printerDriver;
    } // end getPrinterDriverById

    /**
     * Any exception while reading the cached list, for example when it is null, is reported as a
     * count of 0.
     */
    public static int getPrinterDriverCount() {

        try {

            int printerDriverCount = MemoryDBModul.ALL_DB_PRINTERDRIVERS.size();

            return printerDriverCount;
        } catch (Exception e) {

            return 0;
        }

    } // end getPrinterDriverCount


    /**
     * Performs no check and returns true unconditionally.
     */
    public static boolean checkPrinterDriversStructur( ) {

        return true;
    }


    /**
     * Builds a receipt printer driver from the LOCAL_BON constants, appends a clone of it to the
     * cached list and makes it the default printer in Config. A null or blank
     * LOCAL_BON_PRINT_SERVER_IP means no local printer, and the method returns without changes.
     * Any exception is swallowed.
     */
    public static void addLocalPrinterDriverToList() {

        try {

            // If the shared list is null, this call throws, and the empty catch ends the method
            // before anything is added or any default is set.
            MemoryDBModul.ALL_DB_PRINTERDRIVERS.size();

            PrinterDriver localBonPrinterDriver = new PrinterDriver();

            if ( (Constants.LOCAL_BON_PRINT_SERVER_IP == null) || (Constants.LOCAL_BON_PRINT_SERVER_IP.trim().equals("")) ) {

                return;
            }


            localBonPrinterDriver.setPrinterId( Constants.LOCAL_BON_PRINT_ID );

            localBonPrinterDriver.setPrinterName( Constants.LOCAL_BON_PRINT_NAME );
            localBonPrinterDriver.setPrinterServerIP( Constants.LOCAL_BON_PRINT_SERVER_IP.trim() );
            localBonPrinterDriver.setPrinterPort( Constants.LOCAL_BON_PRINT_SERVER_PORT );

            localBonPrinterDriver.setOpenCashBoxCommand( Constants.LOCAL_BON_OPEN_CASHBOX_COMMAND );
            localBonPrinterDriver.setCutParerCommand( Constants.LOCAL_BON_CUT_PAPER_COMMAND );
            localBonPrinterDriver.setSetCharsetCommand( Constants.LOCAL_BON_SET_CHARSET_COMMAND );
            localBonPrinterDriver.setPrinterLineSpacing( Constants.LOCAL_BON_LINE_SPACING );

            localBonPrinterDriver.setCharSetTable( 0 );
            localBonPrinterDriver.setPrinterCharCountProLine( Constants.LOCAL_BON_CHAR_COUNT_PRO_LINE );
            localBonPrinterDriver.setPrinterLineSpacing( Constants.LOCAL_BON_LINE_SPACING );




            // Nothing checks for an existing entry with the same id, so each successful call
            // appends one more driver.
            MemoryDBModul.ALL_DB_PRINTERDRIVERS.add( localBonPrinterDriver.clone() );

            // The Config defaults are set only after the add succeeded, so a failure above leaves
            // the previous defaults in place.
            Config.DEFAULT_PRINTER_ID = localBonPrinterDriver.getPrinterId();

            Config.DEFAULT_PRINT_SERVER_IP = localBonPrinterDriver.getPrinterServerIP();

            Config.DEFAULT_PRINT_SERVER_PORT = localBonPrinterDriver.getPrinterPort();





        } catch (Exception e) {

        }

    } // end addLocalPrinterDriverToList




} // end PrinterDriversModul
