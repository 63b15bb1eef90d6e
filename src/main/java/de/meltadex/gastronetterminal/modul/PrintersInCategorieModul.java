/*
 * Gives access to the links between categories and printer drivers held in the shared in-memory
 * list in MemoryDBModul. The full list comes from that cache when it has entries and otherwise
 * from a REST call. Filtered and by-id lookups scan the cache and then enrich each hit with its
 * Categorie, found through CategoriesModul, and its PrinterDriver, found through
 * PrinterDriversModul's cache. Enrichment writes into the cached objects themselves, so both
 * lookup caches should be filled before these methods are called.
 */
package de.meltadex.gastronetterminal.modul;

import de.meltadex.gastronetterminal.bean.Categorie;
import de.meltadex.gastronetterminal.bean.PrinterDriver;
import de.meltadex.gastronetterminal.bean.PrintersInCategorie;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.rest.modul.RESTModul;
import de.meltadex.gastronetterminal.util.ParserUtils;

import java.util.Vector;

public class PrintersInCategorieModul {

    private static final boolean PRINT_LOG = false;


    private static final String LOG_TAG = PrintersInCategorieModul.class.getSimpleName();




    /**
     * Like getAllPrinterDrivers, a non-empty cache is returned as the shared instance, and a REST
     * result is neither stored in the cache nor allowed to be null, since null becomes an empty
     * vector.
     */
    public static Vector<PrintersInCategorie> getAllPrintersInCategories( ) {

        if ( MemoryDBModul.ALL_DB_PRINTERS_IN_CATEGORIE != null ) {

            if ( MemoryDBModul.ALL_DB_PRINTERS_IN_CATEGORIE.size() > 0 ) {

                return MemoryDBModul.ALL_DB_PRINTERS_IN_CATEGORIE;
            }
        }




        String serverIP = Constants.SERVER_IP;

        int serverPort = Constants.REST_SERVER_PORT;

        Vector<PrintersInCategorie> printersInCategories = RESTWrapperBeansConverter.convertPrintersInCategoriesWrapperListToPrintersInCategorieList( RESTModul.getRESTPrintersInCategoriesList( serverIP, serverPort ) );



        if ( printersInCategories == null ) {


            printersInCategories = new Vector<PrintersInCategorie>();
        }


        return printersInCategories;
    } // end getAllPrintersInCategories

    /**
     * Collects every cached link whose category id matches, in cache order, then enriches them
     * all. No match gives an empty vector.
     */
    public static Vector<PrintersInCategorie> getAllPrintersInCategoriesByCategoryId( int categorieId ) {

        Vector<PrintersInCategorie> printersInCategoriesList = new Vector<PrintersInCategorie>();

        int printersInCategoriesCount = MemoryDBModul.ALL_DB_PRINTERS_IN_CATEGORIE.size();

        for (int index=0; index < printersInCategoriesCount; index++) {

            PrintersInCategorie categorie = MemoryDBModul.ALL_DB_PRINTERS_IN_CATEGORIE.get(index);

            if ( categorie == null ) {

                continue;
            }

            if ( categorie.getCategorieId() == categorieId ) {

                printersInCategoriesList.add(categorie);

            }


        }

        printersInCategoriesList = getCategorieAndPrinterDriver( printersInCategoriesList );


        return printersInCategoriesList;

    }  // end getAllPrintersInCategoriesByCategoryId


    /**
     * Same as the category filter, but it matches on the printer id, so it lists every category
     * that prints to that driver.
     */
    public static Vector<PrintersInCategorie> getAllPrintersInCategoriesByPrintersId( int printerDriverId ) {

        Vector<PrintersInCategorie> printersInCategoriesList = new Vector<PrintersInCategorie>();

        int printersInCategorieCount = MemoryDBModul.ALL_DB_PRINTERS_IN_CATEGORIE.size();

        for (int index=0; index < printersInCategorieCount; index++) {

            PrintersInCategorie printersInCategorie = MemoryDBModul.ALL_DB_PRINTERS_IN_CATEGORIE.get(index);

            if ( printersInCategorie == null ) {

                continue;
            }

            if ( printersInCategorie.getPrinterId() == printerDriverId ) {

                printersInCategoriesList.add(printersInCategorie);

            }


        }


        printersInCategoriesList = getCategorieAndPrinterDriver( printersInCategoriesList );

        return printersInCategoriesList;

    }  // end getAllPrintersInCategoriesByPrintersId



    /**
     * Stops at the first link with this id. When none matches, null goes to the enrichment step,
     * which returns null.
     */
    public static PrintersInCategorie getPrintersInCategorieById( int id ) {

        int printersInCategorieCount = MemoryDBModul.ALL_DB_PRINTERS_IN_CATEGORIE.size();

        PrintersInCategorie printersInCategorie = null;


        for (int index=0; index < printersInCategorieCount; index++) {

            PrintersInCategorie iterationPrintersInCategorie = MemoryDBModul.ALL_DB_PRINTERS_IN_CATEGORIE.get(index);

            if ( iterationPrintersInCategorie == null ) {

                continue;
            }

            if ( iterationPrintersInCategorie.getId() == id ) {

                printersInCategorie = iterationPrintersInCategorie;

                break;

            }


        }


        printersInCategorie = getCategorieAndPrinterDriver( printersInCategorie );


        return printersInCategorie;

    }  // end getPrintersInCategorieById



    /**
     * Returns a new vector without the null entries. Each element is the same object, enriched in
     * place, and a null list gives null.
     */
    public static Vector<PrintersInCategorie> getCategorieAndPrinterDriver ( Vector<PrintersInCategorie> printersInCategoriesList ) {

        if ( printersInCategoriesList == null ) {

            return null;
        }

        Vector<PrintersInCategorie> printersInCategoriesList_result = new Vector<PrintersInCategorie>();

        for (int k=0; k < printersInCategoriesList.size(); k++) {

            PrintersInCategorie adapterItem = printersInCategoriesList.get(k);

            if ( adapterItem == null ) {

                continue;
            }

            printersInCategoriesList_result.add( getCategorieAndPrinterDriver( adapterItem ) );

        }

        return printersInCategoriesList_result;
    }


    /**
     * The category and the driver are looked up on their own, and each is set only when found, so
     * a failed lookup leaves that field as it was instead of clearing it.
     */
    public static PrintersInCategorie getCategorieAndPrinterDriver ( PrintersInCategorie printersInCategorie ) {

        if ( printersInCategorie == null ) {

            return null;
        }

        Categorie categorie = CategoriesModul.getCategorieById( printersInCategorie.getCategorieId() );

        if ( categorie != null ) {

            printersInCategorie.setCategorie( categorie );

        }



        // This uses the int overload, which reads ALL_DB_PRINTERDRIVERS directly, so drivers not
        // yet in the cache are not attached.
        PrinterDriver printerDriver = PrinterDriversModul.getPrinterDriverById( printersInCategorie.getPrinterId() );

        if ( printerDriver != null ) {

            printersInCategorie.setPrinterDriver( printerDriver );

        }


        return printersInCategorie;
    }




    /**
     * Parses the id with ParserUtils.getIntFromString and delegates to the int overload.
     */
    public static PrintersInCategorie getPrintersInCategorieById( String printersInCategorieId) {

        int printersInCategorieId_int = ParserUtils.getIntFromString( printersInCategorieId );

        PrintersInCategorie printersInCategorie = getPrintersInCategorieById( printersInCategorieId_int );


        return printersInCategorie;
    } // end getPrintersInCategorieById






    /**
     * Any exception while reading the cached list, for example when it is null, is reported as a
     * count of 0.
     */
    public static int getPrintersInCategorieCount() {

        try {

            int categorieCount = MemoryDBModul.ALL_DB_PRINTERS_IN_CATEGORIE.size();

            return categorieCount;
        } catch (Exception e) {

            return 0;
        }

    } // end getPrintersInCategorieCount




    /**
     * Performs no check and returns true unconditionally.
     */
    public static boolean checkPrintersInCategorieStructur( ) {

        return true;

    }






} // end PrintersInCategorieModul
