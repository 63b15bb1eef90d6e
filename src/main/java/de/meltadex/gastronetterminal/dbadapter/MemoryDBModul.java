/*
 * Holds the reference data as public static Vectors that other code reads directly. makeMemoryDB
 * reloads them from their modules in a fixed order, starting with settings. If a required loader
 * throws, it returns false, and lists already reassigned keep their new contents while later ones
 * keep their earlier contents. Customers and happy hours load in their own try blocks, so their
 * failure leaves the old list in place and still returns true. The product-variant vectors and
 * ALL_DB_TABLES_ORDERS are not reassigned here. checkRESTServerConnection separately tests whether
 * the REST server answers with a configuration.
 */
package de.meltadex.gastronetterminal.dbadapter;

import de.meltadex.gastronetterminal.bean.Area;
import de.meltadex.gastronetterminal.bean.Categorie;
import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.bean.Customer;
import de.meltadex.gastronetterminal.bean.HappyHour;
import de.meltadex.gastronetterminal.bean.Level;
import de.meltadex.gastronetterminal.bean.LevelDetail;
import de.meltadex.gastronetterminal.bean.PrinterDriver;
import de.meltadex.gastronetterminal.bean.PrintersInCategorie;
import de.meltadex.gastronetterminal.bean.Product;
import de.meltadex.gastronetterminal.bean.ProductAddition;
import de.meltadex.gastronetterminal.bean.ProductSupplement;
import de.meltadex.gastronetterminal.bean.ProductVariant;
import de.meltadex.gastronetterminal.bean.ProductVariantsInTyp;
import de.meltadex.gastronetterminal.bean.ProductVariantsTyp;
import de.meltadex.gastronetterminal.bean.ProductVariantsTypInCategorie;
import de.meltadex.gastronetterminal.bean.SettingsParameter;
import de.meltadex.gastronetterminal.bean.Tax;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.modul.AreasModul;
import de.meltadex.gastronetterminal.modul.CategoriesModul;
import de.meltadex.gastronetterminal.modul.CustomersModul;
import de.meltadex.gastronetterminal.modul.LevelsModul;
import de.meltadex.gastronetterminal.modul.PrinterDriversModul;
import de.meltadex.gastronetterminal.modul.PrintersInCategorieModul;
import de.meltadex.gastronetterminal.modul.ProductAdditionsModul;
import de.meltadex.gastronetterminal.modul.ProductSupplementModul;
import de.meltadex.gastronetterminal.modul.ProductsModul;
import de.meltadex.gastronetterminal.modul.SettingsParameterModul;
import de.meltadex.gastronetterminal.modul.TaxesModul;
import de.meltadex.gastronetterminal.modul.UsersModul;
import de.meltadex.gastronetterminal.rest.bean.ConfigWrapper;
import de.meltadex.gastronetterminal.rest.modul.RESTModul;

import java.util.Vector;

public class MemoryDBModul {
	
	private final static String LOG_TAG = "MemoryDBModul";
	private static final boolean PRINT_LOG = true;
	
	
	private static int repeatCount = 3;

	public static Vector<User> ALL_DB_USERS = new Vector<User>();
	public static Vector<Level> ALL_DB_LEVELS = new Vector<Level>();
	public static Vector<LevelDetail> ALL_DB_LEVELS_DETAILS = new Vector<LevelDetail>();
	public static Vector<Area> ALL_DB_AREAS = new Vector<Area>();
	public static Vector<Categorie> ALL_DB_CATEGORIES = new Vector<Categorie>();
	public static Vector<Product> ALL_DB_PRODUCTS = new Vector<Product>();
	public static Vector<ProductSupplement> ALL_DB_PRODUCT_SUPPLEMENTS = new Vector<ProductSupplement>();
	public static Vector<ProductAddition> ALL_DB_PRODUCT_ADDITIONS = new Vector<ProductAddition>();
	public static Vector<HappyHour> ALL_DB_HAPPYHOURS = new Vector<HappyHour>();
	public static Vector<PrinterDriver> ALL_DB_PRINTERDRIVERS = new Vector<PrinterDriver>();
	public static Vector<PrintersInCategorie> ALL_DB_PRINTERS_IN_CATEGORIE = new Vector<PrintersInCategorie>();
	public static Vector<SettingsParameter> ALL_DB_SETTINGS_PARAMETER = new Vector<SettingsParameter>();

	public static Vector<Tax> ALL_DB_TAXES = new Vector<Tax>();
	public static Vector<Customer> ALL_DB_CUSTOMERS = new Vector<Customer>();
	
	public static Vector<ProductVariantsTyp> ALL_DB_PRODUCT_VARIANT_TYPS = new Vector<ProductVariantsTyp>();
	public static Vector<ProductVariant> ALL_DB_PRODUCT_VARIANTS = new Vector<ProductVariant>();
	public static Vector<ProductVariantsInTyp> ALL_DB_PRODUCT_VARIANTS_IN_TYP = new Vector<ProductVariantsInTyp>();
	public static Vector<ProductVariantsTypInCategorie> ALL_DB_PRODUCT_VARIANTS_IN_CATEGORIES = new Vector<ProductVariantsTypInCategorie>();
	
	/**
	 * makeMemoryDB does not fill this vector, so it keeps whatever other code puts in it, starting
	 * empty.
	 */
	public static Vector<CompositeOrderItem> ALL_DB_TABLES_ORDERS = new Vector<CompositeOrderItem>();
	
	public static boolean makeMemoryDB(){
		
		try{
			// Each assignment replaces the whole vector rather than merging, so references held by
			// earlier readers keep pointing at the old list.
			ALL_DB_SETTINGS_PARAMETER = SettingsParameterModul.getAllSettingsParameters();
					
			ALL_DB_USERS = UsersModul.getAllUsers();
			
			ALL_DB_TAXES = TaxesModul.getAllTaxes();	
			
			ALL_DB_AREAS = AreasModul.getAllAreas();
	 
			ALL_DB_LEVELS = LevelsModul.getAllLevels();
			ALL_DB_LEVELS_DETAILS = LevelsModul.getAllLevelDetails();
			
			ALL_DB_CATEGORIES = CategoriesModul.getAllCategories();
		
			ALL_DB_PRODUCTS = ProductsModul.getAllProducts();
	
			ALL_DB_PRODUCT_SUPPLEMENTS = ProductSupplementModul.getAllProductSupplements();
	
			ALL_DB_PRODUCT_ADDITIONS = ProductAdditionsModul.getAllProductAdditionsAllAreas();
		
			ALL_DB_PRINTERDRIVERS = PrinterDriversModul.getAllPrinterDrivers();
							
			ALL_DB_PRINTERS_IN_CATEGORIE = PrintersInCategorieModul.getAllPrintersInCategories();
				
			// optional data, a failure here does not fail the whole load:
			
			try {
				ALL_DB_CUSTOMERS = CustomersModul.getAllCustomers();
			} catch (Exception e) {
			}
			
			try {
				
				ALL_DB_HAPPYHOURS = ProductsModul.getAllHappyHours();
				
			} catch (Exception e) {
			}
			
			
			// Runs only after ALL_DB_PRINTERDRIVERS has been reassigned and the optional loads
			// have been tried. A throw here still makes the whole load return false.
			PrinterDriversModul.addLocalPrinterDriverToList();		
		
			return true;
		}catch(Exception e){
			return false;
		}
		
	}
	
	/**
	 * Returns true only when the REST config call returns a wrapper whose databaseVersion is
	 * non-empty. A null wrapper, an empty version, or any exception gives false; a null
	 * databaseVersion throws on equals and is caught the same way.
	 */
	public static boolean checkRESTServerConnection(){
		boolean result = false; 
		
		
		try{
			// check server connection via REST:
			ConfigWrapper restConfigEntrys = RESTModul.getRESTConfigEntrys(Constants.SERVER_IP, Constants.REST_SERVER_PORT);
			
			if ((restConfigEntrys != null) && !restConfigEntrys.databaseVersion.equals("")){
				
				result = true;
			}
			
		}catch(Exception e){

			result =  false;
		}
				
		return result;
	}
	
}
