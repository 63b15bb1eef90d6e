/*
 * Looks up customers in the in-memory list MemoryDBModul.ALL_DB_CUSTOMERS, and loads them from the
 * REST server when that list is null or empty. Each lookup scans the shared vector from index 0
 * and skips null entries. It returns the first match or null, so with duplicate keys the earliest
 * entry wins. getCustomerByNumberCartName chains the number, card and name lookups in that order.
 */
package de.meltadex.gastronetterminal.modul;

import de.meltadex.gastronetterminal.bean.Customer;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.rest.modul.RESTModul;

import java.util.Vector;

public class CustomersModul {

    private final static String LOG_TAG = "CustomersModul";
    private static final boolean PRINT_LOG = false;

    public static boolean checkCustomersTableStructur(){
         return true;
    }

    /**
     * Returns the cached vector itself when it holds at least one customer. Otherwise it asks the
     * server on every call, and the fetched list is returned without being stored in
     * ALL_DB_CUSTOMERS. A null conversion result becomes an empty vector, so callers never get
     * null.
     */
    public static Vector<Customer> getAllCustomers(){

        Vector<Customer> allCustomers = null;
        if (MemoryDBModul.ALL_DB_CUSTOMERS != null && MemoryDBModul.ALL_DB_CUSTOMERS.size() > 0){
            return MemoryDBModul.ALL_DB_CUSTOMERS;
        }

        allCustomers = RESTWrapperBeansConverter.convertCustomerWrapperListToCustomerList(
                RESTModul.getRESTCustomerList(Constants.SERVER_IP, Constants.REST_SERVER_PORT));

        if (allCustomers == null){
            allCustomers = new Vector<Customer>();
        }

        return allCustomers;
    }

    public static Customer getCustomerByID(int id) {
        Customer customer = null;
        int len = MemoryDBModul.ALL_DB_CUSTOMERS.size();
        Customer curCustomer;
        for (int i = 0; i < len; i++) {
            curCustomer = MemoryDBModul.ALL_DB_CUSTOMERS.get(i);
            if (curCustomer != null && curCustomer.getId() == id) {
                customer = curCustomer;
                break;
            }
        }

        return customer;
    }

    /**
     * Tries the three keys in a fixed priority. If the input "1001" is customer A's number and
     * also customer B's card, A is returned and the card scan never runs. Null comes back only
     * after all three scans miss.
     */
    public static Customer getCustomerByNumberCartName(String numberCartName){
        // 1) check Nummer
        Customer customer = getCustomerByNumber(numberCartName);
        if (customer != null){
            return customer;
        }
        // 2) check Cart
        customer = getCustomerByCard(numberCartName);
        if (customer != null){
            return customer;
        }
        // 3) check Name
        customer = getCustomerByName(numberCartName);
        if (customer != null){
            return customer;
        }
        return null;
    }

    public static Customer getCustomerByNumber(String customerNumber) {
        Customer customer = null;
        int len = MemoryDBModul.ALL_DB_CUSTOMERS.size();
        Customer curCustomer;
        for (int i = 0; i < len; i++) {
            curCustomer = MemoryDBModul.ALL_DB_CUSTOMERS.get(i);
            // The comparison is exact and case-sensitive, unlike the name lookup.
            if (curCustomer != null && curCustomer.getCustomerNumber().equals(customerNumber)) {
                customer = curCustomer;
                break;
            }
        }

        return customer;
    }

    public static Customer getCustomerByName(String customerName) {
        // Both sides are lower-cased with the default locale, so "Meier" finds a stored "MEIER". A
        // null argument stays null, and equals(null) is false, so the scan then finds nothing.
        if (customerName != null){
            customerName = customerName.toLowerCase();
        }
        Customer customer = null;
        int len = MemoryDBModul.ALL_DB_CUSTOMERS.size();
        Customer curCustomer;
        String curCustomerName;
        for (int i = 0; i < len; i++) {
            curCustomer = MemoryDBModul.ALL_DB_CUSTOMERS.get(i);
            if (curCustomer != null) {
                curCustomerName = curCustomer.getCustomerName().toLowerCase();
                if (curCustomerName.equals(customerName)) {
                    customer = curCustomer;
                    break;
                }
            }
        }

        return customer;
    }

    public static Customer getCustomerByCard(String customerCartId) {

        Customer customer = null;
        int len = MemoryDBModul.ALL_DB_CUSTOMERS.size();
        Customer curCustomer;
        for (int i = 0; i < len; i++) {
            curCustomer = MemoryDBModul.ALL_DB_CUSTOMERS.get(i);
            if (curCustomer != null && curCustomer.getCustomerCart().equals(customerCartId)) {
                customer = curCustomer;
                break;
            }
        }
        return customer;
    }

    public static int getCustomersCount(){
        int count = 0;
        // Any exception from reading the size, such as a null list, is swallowed and the count
        // stays 0.
        try{
            count = MemoryDBModul.ALL_DB_CUSTOMERS.size();
        } catch (Exception ExVar){
        }
        return count;
    }

    public static boolean saveCustomer(Customer customer){
        return true;
    }


}
