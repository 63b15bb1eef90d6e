/*
 * Static helpers for the composite order items table, a layer between callers and
 * CompositeOrderItemsDBAdapter. Every database method creates its own adapter, keeps the result of
 * open(), runs one adapter call only when that result is non-null, and closes it again, so no
 * connection or other mutable state is shared between calls. Higher-level methods build on these
 * primitives: they fetch a table's or level's items and filter them in memory by the saldo or
 * server-read flags, sum prices, change flags or status and write each item back through
 * updateCompositeOrderItem, and merge or split items by product count.
 */
package de.meltadex.gastronetterminal.modul;

import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.bean.Customer;
import de.meltadex.gastronetterminal.bean.LevelDetail;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.converter.ProductOrderItemConverter;
import de.meltadex.gastronetterminal.dbadapter.CompositeOrderItemsDBAdapter;
import de.meltadex.gastronetterminal.rest.bean.CompositeOrderWrapper;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.util.ParserUtils;

import java.util.List;
import java.util.Vector;

// Data-Modul fuer die Tabelleneintraege von CompositeOrderItem:
public class CompositeOrderItemModul {

    private static final String REQUEST_URL_LOG_TAG = "CompositeOrderItemModul";
    private static final boolean PRINT_LOG = false;

    /**
     * Returns true only when every required field is filled. The item must be non-null. Item ID
     * name, PLU and product name must be non-null and not blank after trimming. Date and last
     * update must be non-null. Product ID, category ID, count, table ID and user ID must all be
     * greater than zero. The checks run in order and the first failure returns false, so an item
     * with count 0 is rejected even when every other field is valid.
     */
    public static boolean checkCompositeOrderItem(CompositeOrderItem compositeOrderItem) {

        if (compositeOrderItem == null) {
            return false;
        }
        // Trimming makes a name of only spaces count as empty.
        if (   (compositeOrderItem.getItemIdName()           == null) ||
                (compositeOrderItem.getItemIdName().trim().equals("")   )         ) {
            return false;
        }
        if (compositeOrderItem.getDate() == null) {
            return false;
        }
        if (compositeOrderItem.getLastUpdate() == null) {
            return false;
        }
        if (compositeOrderItem.getProductId() <= 0) {
            return false;
        }
        if (compositeOrderItem.getProductCategorieId() <= 0) {
            return false;
        }
        if (compositeOrderItem.getProductCount() <= 0) {
            return false;
        }
        if (   (compositeOrderItem.getProductPLU()    == null) ||
                (compositeOrderItem.getProductPLU().trim().equals("") )      ) {
            return false;
        }
        if (   (compositeOrderItem.getProductName()    == null) ||
                (compositeOrderItem.getProductName().trim().equals("") )      ) {
            return false;
        }
        if (compositeOrderItem.getTableId() <= 0) {
            return false;
        }
        if (compositeOrderItem.getUserId() <= 0) {
            return false;
        }


        return true;
    }

    /**
     * Parses the text with ParserUtils.getIntFromString and hands the resulting int to the numeric
     * overload.
     */
    public static void deleteCompositeOrderItemsByTableId(String tableIDText) {

        int tableID = ParserUtils.getIntFromString(tableIDText);

        deleteCompositeOrderItemsByTableId(tableID);
    }

    /**
     * open() returns the adapter to use, and its result replaces the local variable. When it
     * returns null nothing is deleted and no error reaches the caller.
     */
    public static void deleteCompositeOrderItemsByTableId(int tableID) {

        CompositeOrderItemsDBAdapter orderItemsDBAdapter = new CompositeOrderItemsDBAdapter();
        orderItemsDBAdapter = orderItemsDBAdapter.open();
        if (orderItemsDBAdapter != null) {
            orderItemsDBAdapter.deleteCompositeOrderItemsByTableId(tableID);
            orderItemsDBAdapter.close();
        }
    }

    /**
     * Returns the count or ID that the adapter reports. It returns 0 when the adapter could not be
     * opened.
     */
    public static long deleteAllSendedAndSaldedCompositeOrderItems() {

        long result = 0;
        CompositeOrderItemsDBAdapter orderItemsDBAdapter = new CompositeOrderItemsDBAdapter();
        orderItemsDBAdapter = orderItemsDBAdapter.open();
        if (orderItemsDBAdapter != null) {
            result = orderItemsDBAdapter.deleteAllSendedAndSaldedCompositeOrderItems();
            orderItemsDBAdapter.close();
        }
        return result;
    }

    /**
     * A null item returns 0 before any database access.
     */
    public static long deleteCompositeOrderItem(CompositeOrderItem compositeOrderItem) {

        if (compositeOrderItem == null) {
            return 0;
        }

        long result = 0;
        CompositeOrderItemsDBAdapter orderItemsDBAdapter = new CompositeOrderItemsDBAdapter();
        orderItemsDBAdapter = orderItemsDBAdapter.open();
        if (orderItemsDBAdapter != null) {
            result = orderItemsDBAdapter.deleteCompositeOrderItem(compositeOrderItem);
            orderItemsDBAdapter.close();
        }
        return result;
    }

    /**
     * Marks the item as cancelled and keeps its row. The server-read flag is cleared so the
     * not-server-read filters in this class select the item again, the status becomes
     * STATUS_DELETE, and the change is written with updateCompositeOrderItem. The update's return
     * value is not used.
     */
    public static void setCompositeOrderItemAsDeleted(
            CompositeOrderItem compositeOrderItem) {

        if (compositeOrderItem == null) {
            return;
        }

        // Marken als gestorned:
        compositeOrderItem.setStorno(true);
        compositeOrderItem.setServerReadSuccesfull(false);
        compositeOrderItem.setStatus(CompositeOrderItem.STATUS_DELETE);

        long result = updateCompositeOrderItem(compositeOrderItem);
    }

    /**
     * The adapter receives the names as one comma-separated string of quoted SQL literals. Null
     * entries are skipped. If every entry is null, the empty string is still passed on to the
     * adapter.
     */
    public static void setCompositeOrderItemStatusByOrderIdNameList(
            Vector<String> orderItemsIdNamesList,
            int status) {

        if ((orderItemsIdNamesList == null) ||
            (orderItemsIdNamesList.size() == 0 ) ) {
            return;
        }

        // Erzeugen der Liste der ITEM_ID_NAMEs, deren Status gesetzt werden soll:
        int itemIDNamesCount = orderItemsIdNamesList.size();
        String itemIDNamesString = "";
        // Trace for the names A, null and O'B. The first name gives " 'A'". The null is skipped.
        // O'B adds the separator and then the doubled quote, which yields " 'A' ,  'O''B'".
        for (int i = 0; i < itemIDNamesCount; i++) {
            String itemIDName = orderItemsIdNamesList.get(i);
            if (itemIDName == null) {
                continue;
            }
            // The separator is written only between names that were actually written.
            if (!itemIDNamesString.equals("")) {
                itemIDNamesString = itemIDNamesString + " , ";
            }
            // Hochkommas im SQL-Literal verdoppeln:
            itemIDNamesString = itemIDNamesString + " '" + itemIDName.replace("'", "''") + "'" ;
        }
        // Setzen des Status fuer alle ITEMs der Liste:
        CompositeOrderItemsDBAdapter orderItemsDBAdapter = new CompositeOrderItemsDBAdapter();
        orderItemsDBAdapter = orderItemsDBAdapter.open();
        if (orderItemsDBAdapter != null) {
            orderItemsDBAdapter.setCompositeOrderItemStatusByOrderIdNameList(itemIDNamesString, status);
            orderItemsDBAdapter.close();
        }
    }

    /**
     * Sets STATUS_BON and clears the server-read flag so the item counts as unread again, then
     * persists it with updateCompositeOrderItem. The saldo flag is left unchanged.
     */
    public static void setCompositeOrderItemAsPaid(
            CompositeOrderItem compositeOrderItem) {

        if (compositeOrderItem == null) {
            return;
        }

        // Marken als gezahlt:
        compositeOrderItem.setStatus(CompositeOrderItem.STATUS_BON);
        compositeOrderItem.setServerReadSuccesfull(false);

        long result = updateCompositeOrderItem(compositeOrderItem);
    }

    /**
     * Returns the ID that the adapter's insert produces. It returns 0 for a null item or when
     * open() fails.
     */
    public static long insertCompositeOrderItem(
            CompositeOrderItem compositeOrderItem) {

        if (compositeOrderItem == null) {
            return 0;
        }

        long id = 0;
        CompositeOrderItemsDBAdapter orderItemsDBAdapter = new CompositeOrderItemsDBAdapter();
        orderItemsDBAdapter = orderItemsDBAdapter.open();
        if (orderItemsDBAdapter != null) {
            id = orderItemsDBAdapter.insertCompositeOrderItem(
                    compositeOrderItem);
            orderItemsDBAdapter.close();
        }
        return id;

    }

    /**
     * Any exception from the VACUUM call is caught, so execution still reaches close() and nothing
     * is thrown to the caller.
     */
    public static void makeVACUUM() {

        CompositeOrderItemsDBAdapter orderItemsDBAdapter = new CompositeOrderItemsDBAdapter();
        orderItemsDBAdapter = orderItemsDBAdapter.open();
        if (orderItemsDBAdapter != null) {
            try {
                orderItemsDBAdapter.makeVACUUM();
            } catch (Exception e) {
            }
            orderItemsDBAdapter.close();
        }

    }

    /**
     * Returns the adapter's update result. It returns 0 for a null item or when the adapter could
     * not be opened.
     */
    public static long updateCompositeOrderItem(
            CompositeOrderItem compositeOrderItem) {

        if (compositeOrderItem == null) {
            return 0;
        }

        long id = 0;
        CompositeOrderItemsDBAdapter orderItemsDBAdapter = new CompositeOrderItemsDBAdapter();
        orderItemsDBAdapter = orderItemsDBAdapter.open();
        if (orderItemsDBAdapter != null) {
            id = orderItemsDBAdapter.updateCompositeOrderItem(
                    compositeOrderItem);
            orderItemsDBAdapter.close();
        }
        return id;
    }

    /**
     * Insert or update, keyed by the item ID name. The caller must pass a non-null item, because
     * getItemIdName is called on it before any check. The result is the ID from whichever adapter
     * call runs, or 0 when open() fails.
     */
    public static long saveCompositeOrderItem(
            CompositeOrderItem compositeOrderItem) {

        long id = 0;
        CompositeOrderItemsDBAdapter orderItemsDBAdapter = new CompositeOrderItemsDBAdapter();
        orderItemsDBAdapter = orderItemsDBAdapter.open();
        if (orderItemsDBAdapter != null) {

            // The lookup and the following write use the same open adapter, so both happen in one
            // open/close cycle.
            CompositeOrderItem oldCompositeOrderItem =
                    orderItemsDBAdapter.getCompositeOrderItemsByOrderItemIDName(compositeOrderItem.getItemIdName());

            if (oldCompositeOrderItem == null) {
                id = orderItemsDBAdapter.insertCompositeOrderItem(
                        compositeOrderItem);
            } else {
                id = orderItemsDBAdapter.updateCompositeOrderItem(
                        compositeOrderItem);
            }
            orderItemsDBAdapter.close();
        }
        return id;
    }

    /**
     * Returns whatever list the adapter returns. It returns null when the adapter could not be
     * opened, so callers must handle null as well as an empty list.
     */
    public static Vector<CompositeOrderItem> getAllNotSaldedOrNotRecivedCompositeOrderItems(){

        Vector<CompositeOrderItem> allNotSaldedOrNotRecivedCompositeOrderItems = null;

        CompositeOrderItemsDBAdapter orderItemsDBAdapter = new CompositeOrderItemsDBAdapter();
        orderItemsDBAdapter = orderItemsDBAdapter.open();

        if (orderItemsDBAdapter != null) {
            allNotSaldedOrNotRecivedCompositeOrderItems = orderItemsDBAdapter.getAllNotSaldedOrNotRecivedCompositeOrderItems();
            orderItemsDBAdapter.close();
        }
        return allNotSaldedOrNotRecivedCompositeOrderItems;
    }

    /**
     * Same pattern as the other getters: it returns null when open() fails.
     */
    public static Vector<CompositeOrderItem> getAllCompositeOrderItemsIncludeMarkedAsDeleted(){

        Vector<CompositeOrderItem> allCompositeOrderItems = null;

        CompositeOrderItemsDBAdapter orderItemsDBAdapter = new CompositeOrderItemsDBAdapter();
        orderItemsDBAdapter = orderItemsDBAdapter.open();

        if (orderItemsDBAdapter != null) {
            allCompositeOrderItems = orderItemsDBAdapter.getAllCompositeOrderItemsIncludeMarkedAsDeleted();
            orderItemsDBAdapter.close();
        }
        return allCompositeOrderItems;
    }

    public static Vector<CompositeOrderItem> getAllCompositeOrderItems(){

        Vector<CompositeOrderItem> allCompositeOrderItems = null;

        CompositeOrderItemsDBAdapter orderItemsDBAdapter = new CompositeOrderItemsDBAdapter();
        orderItemsDBAdapter = orderItemsDBAdapter.open();

        if (orderItemsDBAdapter != null) {
            allCompositeOrderItems = orderItemsDBAdapter.getAllCompositeOrderItems();
            orderItemsDBAdapter.close();
        }
        return allCompositeOrderItems;
    }

    /**
     * Loads every row and returns the last element in the order the adapter delivers them. It
     * returns null when there are no rows or the adapter could not be opened.
     */
    public static CompositeOrderItem getLastCompositeOrderItem(){

        Vector<CompositeOrderItem> allCompositeOrderItems = null;

        CompositeOrderItemsDBAdapter orderItemsDBAdapter = new CompositeOrderItemsDBAdapter();
        orderItemsDBAdapter = orderItemsDBAdapter.open();

        if (orderItemsDBAdapter != null) {
            allCompositeOrderItems = orderItemsDBAdapter.getAllCompositeOrderItems();
            orderItemsDBAdapter.close();
        }

        if ((allCompositeOrderItems == null) ||
                (allCompositeOrderItems.size() == 0)) {
            return null;
        }

        return allCompositeOrderItems.lastElement();
    }

    public static Vector<CompositeOrderItem> getAllNotRecivedCompositeOrderItems(){

        Vector<CompositeOrderItem> allNotRecivedCompositeOrderItems = null;

        CompositeOrderItemsDBAdapter orderItemsDBAdapter = new CompositeOrderItemsDBAdapter();
        orderItemsDBAdapter = orderItemsDBAdapter.open();

        if (orderItemsDBAdapter != null) {
            allNotRecivedCompositeOrderItems = orderItemsDBAdapter.getAllNotRecivedCompositeOrderItems();
            orderItemsDBAdapter.close();
        }
        return allNotRecivedCompositeOrderItems;
    }

    /**
     * Parses the text with ParserUtils.getIntFromString and delegates to the int overload.
     */
    public static Vector<CompositeOrderItem> getAllCompositeOrderItemsByTableID(
            String tableID){

        int tableIDInt = ParserUtils.getIntFromString(tableID);
        return getAllCompositeOrderItemsByTableID(tableIDInt);
    }

    /**
     * This is the base lookup for every per-table and per-level method below. It returns null when
     * the adapter cannot be opened.
     */
    public static Vector<CompositeOrderItem> getAllCompositeOrderItemsByTableID(
            int tableID){

        Vector<CompositeOrderItem> allCompositeOrderItems = null;

        CompositeOrderItemsDBAdapter orderItemsDBAdapter = new CompositeOrderItemsDBAdapter();
        orderItemsDBAdapter = orderItemsDBAdapter.open();

        if (orderItemsDBAdapter != null) {
            allCompositeOrderItems = orderItemsDBAdapter.getAllCompositeOrderItemsByTableID(tableID);
            orderItemsDBAdapter.close();
        }

        return allCompositeOrderItems;
    }

    /**
     * Sums the price with all surcharges times the count over every item of the table, whatever
     * its flags. Each item is first converted to an OrderItem. Null items and failed conversions
     * add nothing. Example: items of 2.50 x 3 and 1.20 x 1 give 7.50 + 1.20 = 8.70. It returns 0
     * when the lookup returns null.
     */
    public static float getCompositeOrderItemsTotalSummByTableID(int tableID){

        Vector<CompositeOrderItem> allCompositeOrderItemsByTableID =
                CompositeOrderItemModul.getAllCompositeOrderItemsByTableID(tableID);

        if (allCompositeOrderItemsByTableID == null) {
            return 0.00f;
        }

        float totalsumm = 0.00f;
        for (int i = 0; i < allCompositeOrderItemsByTableID.size(); i++) {
            CompositeOrderItem compositeOrderItem = allCompositeOrderItemsByTableID.get(i);
            if (compositeOrderItem == null) {
                continue;
            }

            OrderItem orderItem =
                    ProductOrderItemConverter.convertCompositeOrderItemToOrderItem(compositeOrderItem);
            if (orderItem == null) {
                continue;
            }

            // Uses getProductPriceWithAll from the converted OrderItem.
            // getTotalSummFromCompositeOrderItemsList further down uses the raw getProductPrice
            // instead.
            float summ = orderItem.getProductPriceWithAll() * orderItem.getProductCount();

            totalsumm = totalsumm + summ;
        }
        return totalsumm;

    }

    /**
     * Takes the user name from the first item the table lookup returns. It returns "" when the
     * table has no items or that first entry is null.
     */
    public static String getFirstUserNameByTableID(int tableID) {

        Vector<CompositeOrderItem> allCompositeOrderItemsByTableID =
                CompositeOrderItemModul.getAllCompositeOrderItemsByTableID(tableID);

        if (  (allCompositeOrderItemsByTableID == null   ) ||
                (allCompositeOrderItemsByTableID.size() == 0)    ) {
            return "";
        }

        CompositeOrderItem compositeOrderItem = allCompositeOrderItemsByTableID.get(0);

        if (compositeOrderItem == null) {
            return "";
        }

        return compositeOrderItem.getUserName();
    }

    /**
     * Returns null when the table has no items at all. When items exist but all are saldo, it
     * returns an empty vector instead. Example: a table with items flagged saldo, not saldo and
     * saldo returns a vector holding only the middle one.
     */
    public static Vector<CompositeOrderItem> getAllCompositeNotSaldoOrderItemsByTableID(
            int tableID) {

        Vector<CompositeOrderItem> allCompositeOrderItemsByTableID =
                CompositeOrderItemModul.getAllCompositeOrderItemsByTableID(tableID);

        if (  (allCompositeOrderItemsByTableID == null   ) ||
                (allCompositeOrderItemsByTableID.size() == 0)    ) {
            return null;
        }

        Vector<CompositeOrderItem> allCompositeNotSaldoOrderItemsByTableID =
                new Vector<CompositeOrderItem>();

        for (int i = 0; i < allCompositeOrderItemsByTableID.size(); i++) {
            CompositeOrderItem compositeOrderItem = allCompositeOrderItemsByTableID.get(i);

            if (compositeOrderItem == null) {
                continue;
            }

            if (compositeOrderItem.isSaldo() == false) {
                allCompositeNotSaldoOrderItemsByTableID.add(compositeOrderItem);
            }
        }


        return allCompositeNotSaldoOrderItemsByTableID;

    }

    /**
     * Works like the not-saldo variant but keeps items whose server-read flag is false. It returns
     * null for a table with no items.
     */
    public static Vector<CompositeOrderItem> getAllCompositeNotServerReadOrderItemsByTableID(
            int tableID) {

        Vector<CompositeOrderItem> allCompositeOrderItemsByTableID =
                CompositeOrderItemModul.getAllCompositeOrderItemsByTableID(tableID);

        if (  (allCompositeOrderItemsByTableID == null   ) ||
                (allCompositeOrderItemsByTableID.size() == 0)    ) {
            return null;
        }

        Vector<CompositeOrderItem> allCompositeNotServerReadOrderItemsByTableID =
                new Vector<CompositeOrderItem>();

        for (int i = 0; i < allCompositeOrderItemsByTableID.size(); i++) {
            CompositeOrderItem compositeOrderItem = allCompositeOrderItemsByTableID.get(i);

            if (compositeOrderItem == null) {
                continue;
            }

            if (compositeOrderItem.isServerReadSuccesfull() == false) {
                allCompositeNotServerReadOrderItemsByTableID.add(compositeOrderItem);
            }
        }

        return allCompositeNotServerReadOrderItemsByTableID;
    }

    /**
     * Collects the open items of every level detail that belongs to the level. Unlike the
     * per-table variant, it never returns null: a level with no details gives an empty vector.
     * Each level detail triggers its own table lookup, so the adapter is opened once per detail.
     */
    public static Vector<CompositeOrderItem> getAllCompositeNotSaldoOrderItemsByLevelID(
            int levelID) {

        Vector<CompositeOrderItem> allCompositeNotSaldoOrderItemsByLevelID =
                new Vector<CompositeOrderItem>();

        Vector<LevelDetail> allLevelDetailsByLevelId =
                LevelsModul.getAllLevelDetailsByLevelId(levelID);

        if ((allLevelDetailsByLevelId == null   ) ||
                (allLevelDetailsByLevelId.size() == 0)   ) {
            return allCompositeNotSaldoOrderItemsByLevelID;
        }

        for (int i = 0; i < allLevelDetailsByLevelId.size(); i++) {

            LevelDetail levelDetail = allLevelDetailsByLevelId.get(i);
            if (levelDetail == null) {
                continue;
            }

            // The level detail ID is used directly as the table ID for the item lookup.
            int levelDetailID = levelDetail.getLevelDetailId();
            Vector<CompositeOrderItem> allCompositeOrderItemsByLevelDetailID =
                    getAllCompositeOrderItemsByTableID(levelDetailID);

            if (  (allCompositeOrderItemsByLevelDetailID == null   ) ||
                    (allCompositeOrderItemsByLevelDetailID.size() == 0)   ) {
                continue;
            }

            for (int t = 0; t < allCompositeOrderItemsByLevelDetailID.size(); t++) {
                // Durchsuchen der Tischbestellungen
                CompositeOrderItem compositeOrderItem = allCompositeOrderItemsByLevelDetailID.get(t);
                if (compositeOrderItem == null) {
                    continue;
                }

                if (compositeOrderItem.isSaldo() == false) {
                    // Nur offene Bestellungen kommen infrage:
                    allCompositeNotSaldoOrderItemsByLevelID.add(compositeOrderItem);
                }
            }
        }

        return allCompositeNotSaldoOrderItemsByLevelID;

    }

    /**
     * Same traversal as the not-saldo level method, but the filter keeps items the server has not
     * read yet. Its empty result is also an empty vector, never null.
     */
    public static Vector<CompositeOrderItem> getAllCompositeNotServerReadOrderItemsByLevelID(
            int levelID) {

        Vector<CompositeOrderItem> allCompositeNotServerReadOrderItemsByLevelID =
                new Vector<CompositeOrderItem>();

        Vector<LevelDetail> allLevelDetailsByLevelId =
                LevelsModul.getAllLevelDetailsByLevelId(levelID);

        if (    (allLevelDetailsByLevelId == null   ) ||
                (allLevelDetailsByLevelId.size() == 0)   ) {
            return allCompositeNotServerReadOrderItemsByLevelID;
        }

        for (int i = 0; i < allLevelDetailsByLevelId.size(); i++) {

            LevelDetail levelDetail = allLevelDetailsByLevelId.get(i);
            if (levelDetail == null) {
                continue;
            }

            int levelDetailID = levelDetail.getLevelDetailId();
            Vector<CompositeOrderItem> allCompositeOrderItemsByLevelDetailID =
                    getAllCompositeOrderItemsByTableID(levelDetailID);

            if (  (allCompositeOrderItemsByLevelDetailID == null   ) ||
                    (allCompositeOrderItemsByLevelDetailID.size() == 0)   ) {
                continue;
            }

            for (int t = 0; t < allCompositeOrderItemsByLevelDetailID.size(); t++) {
                // Durchsuchen der Tischbestellungen
                CompositeOrderItem compositeOrderItem = allCompositeOrderItemsByLevelDetailID.get(t);
                if (compositeOrderItem == null) {
                    continue;
                }

                if (compositeOrderItem.isServerReadSuccesfull() == false) {
                    // Nur noch nicht vom Server gelesene Bestellungen kommen infrage:
                    allCompositeNotServerReadOrderItemsByLevelID.add(compositeOrderItem);
                }
            }
        }

        return allCompositeNotServerReadOrderItemsByLevelID;

    }

    /**
     * Returns the items of the table that may be settled. It returns null when the table has no
     * items.
     */
    public static Vector<CompositeOrderItem> getAllCompositeSaldoOrderItemsByTableID(
            int tableID) {

        Vector<CompositeOrderItem> allCompositeOrderItemsByTableID =
                CompositeOrderItemModul.getAllCompositeOrderItemsByTableID(tableID);

        if (  (allCompositeOrderItemsByTableID == null   ) ||
                (allCompositeOrderItemsByTableID.size() == 0)    ) {
            return null;
        }

        // With this setting on, the method returns the full unfiltered table list, including items
        // not yet flagged saldo.
        if (Config.ALLOW_NO_SALDO_ITEMS_PAYMENT == true) {
            // Eine Abrechnung der nicht Salden Bestellungen ist Zulaessig!!!:
            return allCompositeOrderItemsByTableID;
        }

        Vector<CompositeOrderItem> allCompositeSaldoOrderItemsByTableID =
                new Vector<CompositeOrderItem>();

        for (int i = 0; i < allCompositeOrderItemsByTableID.size(); i++) {
            CompositeOrderItem compositeOrderItem = allCompositeOrderItemsByTableID.get(i);

            if (compositeOrderItem == null) {
                continue;
            }

            if (compositeOrderItem.isSaldo() == true) {
                allCompositeSaldoOrderItemsByTableID.add(compositeOrderItem);
            }
        }


        return allCompositeSaldoOrderItemsByTableID;

    }

    /**
     * Returns the stored item with this ID name. It returns null when the adapter could not be
     * opened, and otherwise whatever the adapter returns for a name with no match.
     */
    public static CompositeOrderItem getCompositeOrderItemsByOrderItemIDName(String itemIDName){

        CompositeOrderItem compositeOrderItem = null;

        CompositeOrderItemsDBAdapter orderItemsDBAdapter = new CompositeOrderItemsDBAdapter();
        orderItemsDBAdapter = orderItemsDBAdapter.open();

        if (orderItemsDBAdapter != null) {
            compositeOrderItem = orderItemsDBAdapter.getCompositeOrderItemsByOrderItemIDName(itemIDName);
            orderItemsDBAdapter.close();
        }
        return compositeOrderItem;
    }

    /**
     * Sums the raw product price times the count over the given list, skipping null entries. There
     * is no surcharge conversion here. Example: 3.00 x 2 and 1.50 x 4 give 6.00 + 6.00 = 12.00. A
     * null or empty list returns 0.
     */
    public static float getTotalSummFromCompositeOrderItemsList(
            Vector<CompositeOrderItem> allCompositeSaldoOrderItemsByTableID
    ) {

        if (  (allCompositeSaldoOrderItemsByTableID == null   ) ||
                (allCompositeSaldoOrderItemsByTableID.size() == 0)    ) {
            return 0.00f;
        }

        float totalsum = 0.00f;

        for (int i = 0; i < allCompositeSaldoOrderItemsByTableID.size(); i++) {
            CompositeOrderItem compositeOrderItem = allCompositeSaldoOrderItemsByTableID.get(i);
            if (compositeOrderItem == null) {
                continue;
            }
            totalsum = totalsum +
                    (compositeOrderItem.getProductPrice() * compositeOrderItem.getProductCount());

        }

        return totalsum;
    }

    /**
     * Copies the customer number and discount onto every item of the table and saves each item
     * through saveCompositeOrderItem, which inserts or updates by item ID name. The table is read
     * before the customer is checked, so a null customer still costs one lookup but changes
     * nothing.
     */
    public static void setCustomersInfoToCompositeOrderItemsByTableID(
            int tableID,
            Customer customer
    ) {

        Vector<CompositeOrderItem> allCompositeOrderItemsByTableID =
                getAllCompositeOrderItemsByTableID(tableID);

        if (allCompositeOrderItemsByTableID == null) {
            return;
        }
        if (customer == null) {
            return;
        }

        // Das Ergebnis des Speicherns wird nicht ausgewertet:
        for (int i = 0; i < allCompositeOrderItemsByTableID.size(); i++) {
            CompositeOrderItem compositeOrderItem = allCompositeOrderItemsByTableID.get(i);
            if (compositeOrderItem == null) {
                continue;
            }

            compositeOrderItem.setCustomerNumber(customer.getCustomerNumber());

            float customerDiscount = customer.getCustomerDiscount();
            // When the customer is flagged as having no discount, a 0 discount is stored instead
            // of the customer's value.
            if (customer.isWithoutCustomerDiscount() == true) {
                customerDiscount = 0f;
            }

            compositeOrderItem.setCustomerDiscount(customerDiscount);

            // Speichern der Bestellung:
            long result = CompositeOrderItemModul.saveCompositeOrderItem(compositeOrderItem);
        }

    }

    /**
     * Sets the status on each non-null item and then persists it. The per-item success results are
     * not collected, so the caller cannot tell which updates failed.
     */
    public static void setCompositeOrderItemsStatuses(
            Vector<CompositeOrderItem> allCompositeOrderItems,
            int status
    ) {

        if (allCompositeOrderItems == null) {
            return;
        }

        for (int i = 0; i < allCompositeOrderItems.size(); i++) {
            CompositeOrderItem compositeOrderItem = allCompositeOrderItems.get(i);

            if (compositeOrderItem == null) {
                continue;
            }

            compositeOrderItem.setStatus(status);

            setCompositeOrderItemStatusInDB(compositeOrderItem, status);
        }

    }

    /**
     * Sets the status and writes the item with updateCompositeOrderItem. It returns true whenever
     * no exception was thrown, regardless of the long that update returns. That long is 0 when the
     * adapter could not be opened.
     */
    public static boolean setCompositeOrderItemStatusInDB(
            CompositeOrderItem compositeOrderItem,
            int status
    ) {
        if (compositeOrderItem == null) {
            return false;
        }

        compositeOrderItem.setStatus(status);

        try {
            long compositeOrdersID = updateCompositeOrderItem(compositeOrderItem);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sets the storno flag on each non-null item and persists it. The per-item results are not
     * collected.
     */
    public static void setCompositeOrderItemsStornoFlags(
            Vector<CompositeOrderItem> allCompositeOrderItems,
            boolean storno
    ) {

        if (allCompositeOrderItems == null) {
            return;
        }

        for (int i = 0; i < allCompositeOrderItems.size(); i++) {
            CompositeOrderItem compositeOrderItem = allCompositeOrderItems.get(i);

            if (compositeOrderItem == null) {
                continue;
            }

            compositeOrderItem.setStorno(storno);

            setCompositeOrderItemStornoFlagInDB(compositeOrderItem, storno);
        }

    }

    /**
     * Returns true whenever updateCompositeOrderItem throws nothing, whatever ID it returns. It
     * returns false only for a null item or an exception.
     */
    public static boolean setCompositeOrderItemStornoFlagInDB(
            CompositeOrderItem compositeOrderItem,
            boolean storno
    ) {
        if (compositeOrderItem == null) {
            return false;
        }

        compositeOrderItem.setStorno(storno);

        try {
            long compositeOrdersID = updateCompositeOrderItem(compositeOrderItem);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sets the saldo flag on each non-null item and persists it one by one. The per-item results
     * are not collected.
     */
    public static void setCompositeOrderItemsSaldoFlags(
            Vector<CompositeOrderItem> allCompositeOrderItems,
            boolean saldo
    ) {

        if (allCompositeOrderItems == null) {
            return;
        }

        for (int i = 0; i < allCompositeOrderItems.size(); i++) {
            CompositeOrderItem compositeOrderItem = allCompositeOrderItems.get(i);

            if (compositeOrderItem == null) {
                continue;
            }

            compositeOrderItem.setSaldo(saldo);

            setCompositeOrderItemSaldoFlagInDB(compositeOrderItem, saldo);
        }

    }

    /**
     * Same rule as the other flag writers: true means no exception occurred, not that a row
     * actually changed.
     */
    public static boolean setCompositeOrderItemSaldoFlagInDB(
            CompositeOrderItem compositeOrderItem,
            boolean saldo
    ) {
        if (compositeOrderItem == null) {
            return false;
        }

        compositeOrderItem.setSaldo(saldo);

        try {
            long compositeOrdersID = updateCompositeOrderItem(compositeOrderItem);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sets the server-read flag on each non-null item and writes each one with a separate update.
     */
    public static void setCompositeOrderItemsServerReadSuccesfullFlags(
            Vector<CompositeOrderItem> allCompositeOrderItems,
            boolean serverReadSuccesfull
    ) {

        if (allCompositeOrderItems == null) {
            return;
        }

        for (int i = 0; i < allCompositeOrderItems.size(); i++) {
            CompositeOrderItem compositeOrderItem = allCompositeOrderItems.get(i);

            if (compositeOrderItem == null) {
                continue;
            }

            compositeOrderItem.setServerReadSuccesfull(serverReadSuccesfull);

            setCompositeOrderItemServerReadSuccesfullFlagInDB(
                    compositeOrderItem, serverReadSuccesfull);
        }

    }

    /**
     * Returns true when the update throws nothing. It returns false only for a null item or an
     * exception.
     */
    public static boolean setCompositeOrderItemServerReadSuccesfullFlagInDB(
            CompositeOrderItem compositeOrderItem,
            boolean serverReadSuccesfull
    ) {
        if (compositeOrderItem == null) {
            return false;
        }

        compositeOrderItem.setServerReadSuccesfull(serverReadSuccesfull);

        try {
            long compositeOrdersID = updateCompositeOrderItem(compositeOrderItem);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Concatenates each item's toCSV output with no separator added here, so any row delimiter
     * must come from toCSV itself. A null list gives "".
     */
    public static String makeCSVStringFromCompositeOrderItems(
            Vector<CompositeOrderItem> allCompositeOrderItems
    ) {

        String result = "";

        if (allCompositeOrderItems == null) {
            return result;
        }

        for (int i = 0; i < allCompositeOrderItems.size(); i++) {

            CompositeOrderItem compositeOrderItem = allCompositeOrderItems.get(i);

            if (compositeOrderItem == null) {
                continue;
            }

            result = result + compositeOrderItem.toCSV();
        }

        return result;
    }

    /**
     * Each item's text is preceded by Constants.LINE_END, so a non-empty result starts with a line
     * end and has none at the end.
     */
    public static String toStringFromCompositeOrderItems(
            Vector<CompositeOrderItem> allCompositeOrderItems
    ) {

        String result = "";

        if (allCompositeOrderItems == null) {
            return result;
        }

        for (int i = 0; i < allCompositeOrderItems.size(); i++) {

            CompositeOrderItem compositeOrderItem = allCompositeOrderItems.get(i);

            if (compositeOrderItem == null) {
                continue;
            }

            result = result + Constants.LINE_END + compositeOrderItem.toString();
        }

        return result;
    }

    /**
     * Returns the adapter's row count. It returns 0 when open() fails.
     */
    public static int getCompositeOrderItemsCount(){

        int result = 0;

        CompositeOrderItemsDBAdapter compositeOrdersDBAdapter = new CompositeOrderItemsDBAdapter();
        compositeOrdersDBAdapter = compositeOrdersDBAdapter.open();

        if (compositeOrdersDBAdapter != null) {
            result = compositeOrdersDBAdapter.getRowCount();
            compositeOrdersDBAdapter.close();
        }
        return result;
    }

    /**
     * Filters in memory only, with no database access. It returns null for a null or empty input,
     * otherwise a new vector, which is empty when every item is saldo.
     */
    public static Vector<CompositeOrderItem> getOnlyNotSaldedCompositeOrderItems(
            Vector<CompositeOrderItem> allCompositeOrderItems
    ) {

        if (  (allCompositeOrderItems == null   ) ||
                (allCompositeOrderItems.size() == 0)    ) {
            return null;
        }

        Vector<CompositeOrderItem> result =
                new Vector<CompositeOrderItem>();

        for (int i = 0; i < allCompositeOrderItems.size(); i++) {
            CompositeOrderItem compositeOrderItem = allCompositeOrderItems.get(i);

            if (compositeOrderItem == null) {
                continue;
            }

            if (compositeOrderItem.isSaldo() == false) {
                result.add(compositeOrderItem);
            }
        }

        return result;
    }

    /**
     * In-memory filter that keeps items with a false server-read flag. It returns null for a null
     * or empty input.
     */
    public static Vector<CompositeOrderItem> getOnlyNotServerReadSuccesfullCompositeOrderItems(
            Vector<CompositeOrderItem> allCompositeOrderItems
    ) {

        if (  (allCompositeOrderItems == null   ) ||
                (allCompositeOrderItems.size() == 0)    ) {
            return null;
        }

        Vector<CompositeOrderItem> result =
                new Vector<CompositeOrderItem>();

        for (int i = 0; i < allCompositeOrderItems.size(); i++) {
            CompositeOrderItem compositeOrderItem = allCompositeOrderItems.get(i);

            if (compositeOrderItem == null) {
                continue;
            }

            if (compositeOrderItem.isServerReadSuccesfull() == false) {
                result.add(compositeOrderItem);
            }
        }

        return result;
    }

    /**
     * Merges open items that repeat. A non-saldo item absorbs every later entry that equals() it,
     * has the same gang and has no other-products PLU; their counts are added to its own. Saldo
     * items are left out of the result. This changes the caller's vector and item counts. Example:
     * A (gang 1, count 2), B, A (gang 1, count 1) give A with count 3 and B, and the second A is
     * removed from the input, provided equals() holds for the two A entries.
     */
    public static Vector<CompositeOrderItem> packSaldoCompositeOrderItems(
            Vector<CompositeOrderItem> allCompositeOrderItems
    ) {

        Vector<CompositeOrderItem> result =
                new Vector<CompositeOrderItem>();

        if (allCompositeOrderItems == null) {
            return result;
        }

        CompositeOrderItem compositeOrderItem        = null;
        CompositeOrderItem sledingCompositeOrderItem = null;
        String otherProductPLU = "";

        for (int i = 0; i < allCompositeOrderItems.size(); i++) {

            compositeOrderItem = allCompositeOrderItems.get(i);
            if (compositeOrderItem == null) {
                continue;
            }

            if (compositeOrderItem.isSaldo() == true) {
                // Pakety bilden kommt nur fuer den Offenen Bestellungen in Frage:
                continue;

            } else {

                otherProductPLU =
                        compositeOrderItem.getProductPLU();

                // The inner scan removes merged entries from the same vector the outer loop walks,
                // so the outer loop never reaches them.
                for (int q = i+1; q < allCompositeOrderItems.size(); q++) {
                    sledingCompositeOrderItem = allCompositeOrderItems.get(q);

                    if (sledingCompositeOrderItem == null) {
                        continue;
                    }

                    // The later item's PLU is compared with the other-products value, so such an
                    // entry is never folded into an earlier item.
                    if (sledingCompositeOrderItem.getProductPLU().equals(Constants.OTHER_PRODUCTS_PLU_VALUE)) {
                        // Sonstige Artikel werden nicht zusammengefasst:
                        continue;
                    }

                    if (compositeOrderItem.equals(sledingCompositeOrderItem) == true) {
                        if (compositeOrderItem.getGang() == sledingCompositeOrderItem.getGang() ) {

                            compositeOrderItem.setProductCount(
                                    compositeOrderItem.getProductCount() +
                                            sledingCompositeOrderItem.getProductCount()
                            );

                            // Eintrag Loeschen:
                            allCompositeOrderItems.remove(q);
                            //Einen Zurueck, um ein Verpassen zu vermeiden:
                            q--;

                        }

                    }
                }

                result.add(compositeOrderItem);

            }
        }

        return result;

    }

    /**
     * Splits counts in memory with no database access. An item with count n becomes n clones with
     * count 1, all keeping the original item ID name. Other-products items get a single clone with
     * their count unchanged. Example: count 3 gives three clones with count 1. A count of 0 or
     * less adds nothing for that item. The result holds only objects returned by
     * cloneCompositeOrderItem.
     */
    public static Vector<CompositeOrderItem> zersplitOrderItemCounts(
            Vector<CompositeOrderItem> allCompositeOrderItems
    ) {
        Vector<CompositeOrderItem> result =
                new Vector<CompositeOrderItem>();

        if (  (allCompositeOrderItems == null   ) ||
              (allCompositeOrderItems.size() == 0)    ) {
            return result;
        }

        for (int i = 0; i < allCompositeOrderItems.size(); i++) {
            // Hauptbearbeitung:
            CompositeOrderItem compositeOrderItem = allCompositeOrderItems.get(i);

            if (compositeOrderItem == null) {
                continue;
            }

            if (compositeOrderItem.getProductPLU().equals(Constants.OTHER_PRODUCTS_PLU_VALUE) == true) {
                // Andere Artikel mit diesem PLU oder SKU sollen nicht zersplittert werden.
                CompositeOrderItem orderItemClone = compositeOrderItem.cloneCompositeOrderItem();
                result.add(orderItemClone);

            } else {

                int tableOrderItemCount = compositeOrderItem.getProductCount();
                String orderItemID = compositeOrderItem.getItemIdName();

                for (int q = 1; q <= tableOrderItemCount; q++) {
                    CompositeOrderItem orderItemClone = compositeOrderItem.cloneCompositeOrderItem();
                    orderItemClone.setProductCount(1);
                    orderItemClone.setItemIdName(orderItemID);
                    result.add(orderItemClone);
                }
            }

        }

        return result;
    }

    /**
     * Splits the table's multi-unit items in the database. An item with count 1 is skipped
     * entirely. An item that is both saldo and server-read is not split; it is only converted to a
     * wrapper and returned. Any other item is inserted again as single-unit copies, and the
     * original is then marked deleted. The returned list holds only those wrappers, never the new
     * copies, and is empty for a table without items.
     */
    public static List<CompositeOrderWrapper> zersplitAllTableOrderItemCounts(
            int tableId
    ) {
        List<CompositeOrderWrapper> result =
                new Vector<CompositeOrderWrapper>();

        Vector<CompositeOrderItem> allCompositeOrderItems =
                getAllCompositeOrderItemsByTableID(tableId);

        if (  (allCompositeOrderItems == null   ) ||
                (allCompositeOrderItems.size() == 0)    ) {
            return result;
        }

        for (int i = 0; i < allCompositeOrderItems.size(); i++) {

            CompositeOrderItem compositeOrderItem = allCompositeOrderItems.get(i);

            if (compositeOrderItem == null) {
                continue;
            }

            if (compositeOrderItem.getProductCount() == 1) {
                // Nichts zersplittern:
                continue;
            }

            if ((compositeOrderItem.isSaldo() == true) &&
                    (compositeOrderItem.isServerReadSuccesfull() == true)) {
                // Bereits abgerechnet und vom Server gelesen: nur als Wrapper zurueckgeben
                CompositeOrderWrapper compositeOrderWrapper =
                        RESTWrapperBeansConverter.convertCompositeOrderItemToCompositeOrderWrapper(compositeOrderItem);

                if (compositeOrderWrapper != null) {
                    result.add(compositeOrderWrapper);
                }
            } else {

                // Example: an item named T5 with count 3 inserts T5_1, T5_2 and T5_3, each with
                // count 1 and flagged unread. The suffix keeps the item ID names distinct from
                // each other and from the original.
                int tableOrderItemCount = compositeOrderItem.getProductCount();
                String orderItemID = compositeOrderItem.getItemIdName();

                for (int q = 1; q <= tableOrderItemCount; q++) {

                    CompositeOrderItem orderItemClone = compositeOrderItem.cloneCompositeOrderItem();

                    orderItemClone.setServerReadSuccesfull(false);
                    // The ID is reset to 0 so the inserted copy does not carry the original's ID.
                    orderItemClone.setId(0);
                    orderItemClone.setProductCount(1);
                    orderItemClone.setItemIdName(orderItemID + "_" + q);

                    CompositeOrderItemModul.insertCompositeOrderItem(orderItemClone);

                }
                // Counts of 1 never reach this point because of the earlier skip, so this check
                // excludes counts of 0 or less. For those, the loop inserted nothing and the
                // original stays active.
                if (tableOrderItemCount > 1) {

                    // Loeschen dieses Tischeintrages erst nach dem Zersplittern:
                    setCompositeOrderItemAsDeleted(compositeOrderItem);
                }
            }

        }

        return result;
    }


}
