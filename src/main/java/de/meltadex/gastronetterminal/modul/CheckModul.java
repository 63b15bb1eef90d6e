/*
 * Runs startup checks for the terminal and reports each result as a boolean. The database check
 * walks the settings tables, then checks the temporary order table and rebuilds it when it is
 * damaged or holds no open bons. Other checks compare the system clock with the last bon, confirm
 * that a default tax exists for the configured rate, and compare the license file with a key
 * derived from the device. checkTaxes writes the found default tax id into the shared
 * Constants.PRODUCT_TAX_DEFAULT_ID, so code that reads that id depends on this check running
 * first.
 */
package de.meltadex.gastronetterminal.modul;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.bean.Tax;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dbadapter.CompositeOrderItemsDBAdapter;
import de.meltadex.gastronetterminal.util.CryptUtil;
import de.meltadex.gastronetterminal.util.DateUtils;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.gastronetterminal.util.FileUtil;

import java.util.Vector;

public class CheckModul {

	private static final String LOG_TAG = CheckModul.class.getSimpleName();
	private static final boolean PRINT_LOG = true;

	/**
	 * The environment check consists only of the database check, so it returns whatever
	 * checkDatabase returns.
	 */
	public static boolean checkSystemEnveroment(){
		return checkDatabase();
	}
	    
	/**
	 * Returns false only when the settings tables fail. A problem with the temporary order table
	 * is handled by recreating that table blank, and the method still returns true.
	 */
	public static boolean checkDatabase(){
		
		boolean success;
		
		try {
			
			success = checkSettingsDatabase();
			
			if(!success){
				return false;
			}
	        
	        // check temp table for not salded bons!!!!
	        // if this table is damaged - regenerate it
			
			// get all not selded bons
			Vector<CompositeOrderItem> orders = CompositeOrderItemModul.getAllNotSaldedOrNotRecivedCompositeOrderItems();
			// check not selded bons
			if(orders != null && orders.size() == 0){
				// An empty result means no open bons can be lost, so the table is rebuilt from
				// scratch; a null result does not trigger this rebuild.
				InstallModul.createBlankTempTable();
			}
			
			// The structure check runs after any rebuild, so a freshly created table is verified
			// as well.
			success = checkTempDatabase();
			
			if(!success){
				InstallModul.createBlankTempTable();
			}
			else{
				// no problem find
				// shrink the table size
				CompositeOrderItemModul.makeVACUUM();
			}
			
		} 
		catch (Exception ex) {
			// An exception while reading, checking or vacuuming the temporary table also ends in a
			// blank table and a true result, because checkSettingsDatabase catches its own
			// exceptions.
			InstallModul.createBlankTempTable();
		}

		return true;
	}
	
	
	/**
	 * Checks the settings tables in a fixed order. For each table it first reads the row count,
	 * where Constants.NO_FIND_INDEX marks a table that cannot be read, and then checks the table
	 * structure. The first failure returns false without checking the remaining tables, a count of
	 * zero is accepted, and any exception gives false.
	 */
	public static boolean checkSettingsDatabase() {
		
		try {
			
			
			int areasCount = AreasModul.getAreasCount();
			
			if(areasCount == Constants.NO_FIND_INDEX){
				return false;
			}
			
			boolean success = AreasModul.checkAreasTableStructur();
			
			if(!success){
				return false;
			}
			
			
			int categoriesCount = CategoriesModul.getCategoriesCount();
			
			if(categoriesCount == Constants.NO_FIND_INDEX){
				return false;
			}
			
			success = CategoriesModul.checkCategoriesTableStructur();
			
			if(!success){
				return false;
			}

			
			int productAdditionsCount = ProductAdditionsModul.getProductAdditionsCount();
			
			if(productAdditionsCount == Constants.NO_FIND_INDEX){
				return false;
			}
			
			success = ProductAdditionsModul.checkProductAdditionsTableStructur();
			
			if(!success){
				return false;
			}
			
			
			int settingsParameterCount = SettingsParameterModul.getSettingsParameterCount();
			
			if(settingsParameterCount == Constants.NO_FIND_INDEX){
				return false;
			}
			
			success = SettingsParameterModul.checkCategoriesTableStructur();
			
			if(!success){
				return false;
			}
			
			
			int happyHoursCount = ProductsModul.getHappyHoursCount();
			
			if(happyHoursCount == Constants.NO_FIND_INDEX){
				return false;
			}
			
			success = ProductsModul.checkHappyHoursTableStructur();
			
			if(!success){
				return false;
			}
			
			
			int levelDetailsCount = LevelsModul.getLevelDetailsCount();
			
			if(levelDetailsCount == Constants.NO_FIND_INDEX){
				return false;
			}
			
			success = LevelsModul.checkLevelDetailsTableStructur();
			
			if(!success){
				return false;
			}
			
			
			int levelsCount = LevelsModul.getLevelsCount();
			
			if(levelsCount == Constants.NO_FIND_INDEX){
				return false;
			}
			
			success = LevelsModul.checkLevelsTableStructur();
			
			if(!success){
				return false;
			}
			
			
			int printerDriversCount = PrinterDriversModul.getPrinterDriverCount();
			
			if(printerDriversCount == Constants.NO_FIND_INDEX){
				return false;
			}
			
			success = PrinterDriversModul.checkPrinterDriversStructur();
			
			if(!success){
				return false;
			}
			
			
			int printersInCategoriesCount = PrintersInCategorieModul.getPrintersInCategorieCount();
			
			if(printersInCategoriesCount == Constants.NO_FIND_INDEX){
				return false;
			}
			
			success = PrintersInCategorieModul.checkPrintersInCategorieStructur();
			
			if(!success){
				return false;
			}
			
			
			int productsCount = ProductsModul.getProductsCount();
			
			if(productsCount == Constants.NO_FIND_INDEX){
				return false;
			}
			
			success = ProductsModul.checkProductsTableStructur();
			
			if(!success){
				return false;
			}
			
			
			int productSupplementsCount = ProductSupplementModul.getProductSupplementsCount();
			
			if(productSupplementsCount == Constants.NO_FIND_INDEX){
				return false;
			}
			
			success = ProductSupplementModul.checkProductSupplementsTableStructur();
			
			if(!success){
				return false;
			}
			
			
			int taxesCount = TaxesModul.getTaxesCount();
			
			if(taxesCount == Constants.NO_FIND_INDEX){
				return false;
			}
			
			success = TaxesModul.checkTaxesTableStructur();
			
			if(!success){
				return false;
			}
			
			
			int customersCount = CustomersModul.getCustomersCount();
			
			if(customersCount == Constants.NO_FIND_INDEX){
				return false;
			}
			
			success = CustomersModul.checkCustomersTableStructur();
			
			if(!success){
				return false;
			}

			return true;
		}
		
		catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Opens a new adapter, checks the composite order table structure and closes the adapter
	 * again. If open returns null, the adapter is not closed and the result is false.
	 */
	public static boolean checkTempDatabase(){

		boolean success = false;

		CompositeOrderItemsDBAdapter db = new CompositeOrderItemsDBAdapter();
		if(db.open() != null){

			success = db.checkTableStructurFromCompositeOrderItems();

			db.close();
		}

		return success;
	}
	
	/**
	 * Rejects the system clock when the last bon lies more than one hour (3600000 ms) ahead of
	 * now. Example: with now at 10:00 and the last bon at 11:30, 11:30 minus one hour is 10:30,
	 * which is later than 10:00, so the result is false. A bon at 10:45 passes, and any exception
	 * gives false.
	 */
	public static boolean checkDate(){

		try {

			long sysDate = DateUtils.getNowTimeStamp();
			long bonDate = BonModul.getLastBonDate();

			if(bonDate - 3600000L > sysDate){
				return false;
			}
			
			return true;
		} catch (Exception ex) {
		}

		return false;
	}

	/**
	 * Requires the default tax setting, at least one tax row, and a tax whose value equals the
	 * configured default rate; only then is that tax's id stored. There is no catch here, so
	 * exceptions from the modules reach the caller.
	 */
	public static boolean checkTaxes(){

		boolean allSetted = TaxesModul.isDefaultTaxInConfigSetted();

		if(!allSetted){
			return false;
		}

		Vector<Tax> taxes = TaxesModul.getAllTaxes();

		if(taxes == null || taxes.size() == 0){
			return false;
		}

		float taxDefaultValue = SettingsParameterModul.getSettingsParameterFloatValueByName(Constants.CONFIG_PRODUCT_TAX_DEFAULT_VALUE_SETTINGS_NAME);
		Tax taxDefault = TaxesModul.getTaxByValue(taxDefaultValue);

		if(taxDefault == null){
			return false;
		}

		Constants.PRODUCT_TAX_DEFAULT_ID = taxDefault.getId();

		return true;
	}

	/**
	 * The result depends only on whether the license file decrypts to non-blank text; errors while
	 * reading or decrypting give false.
	 */
	public static boolean checkSoftwareLizenzOld(Activity activity){
				
		try{
			
			String lizenzPath = Constants.BASE_DIR_PATH + Constants.LIZENZ_FILENAME_PATH;
		    
		    // read lizenz from the encrypte file
		    
		    String lizenz = FileUtil.readFileAsString(lizenzPath);
		    
		    String deviceSystemKey = CryptUtil.decryptText(lizenz, Constants.LIZENZ_CRYPT_PASSWORD);
		    
		    if(deviceSystemKey == null || deviceSystemKey.trim().equals("")){
		        return false;
		    }
		}
		catch(Exception ex){
		    return false;
		}
		
		return true;
	}

	/**
	 * Recomputes the expected license from the device's encrypted system key and requires the file
	 * content to equal it exactly, with the file text not trimmed. An empty computed license or
	 * any exception gives false.
	 */
	public static boolean checkSoftwareLizenzNew(Activity activity){
				
		try{
			
			String lizenzFilePath = Constants.BASE_DIR_PATH + Constants.LIZENZ_FILENAME_PATH;
		    String lizenzInFile = FileUtil.readFileAsString(lizenzFilePath);
		    
		    String applicationSystemKey = DevicesUtil.getSystemKeyCrypted(activity);
		    
		    String applicatiolLizenz = generateLizenzFromDeviceCode(applicationSystemKey);
		    
		    if(applicatiolLizenz == null || applicatiolLizenz.trim().equals("")){
		        return false;
		    }
		    
		    
		    if(!applicatiolLizenz.equals(lizenzInFile)){
		    	
		    	return false;
		    }
		}
		catch(Exception ex){
		    return false;
		}
		
		return true;
	}

	/**
	 * Builds the license from an uppercased SHA1 of a fixed prefix plus the device code, keeps
	 * every second character and groups the rest into blocks.
	 */
	public static String generateLizenzFromDeviceCode(String deviceSystemCode){
    	
    	String hash = CryptUtil.SHA1("GastroMLTerminal" + deviceSystemCode).toUpperCase(); 
    	String hash_ = "";
    	String lizenz = "";
    	
    	// take every second character of the hash
    	for(int i=0;i<hash.length();i+=2){
    		// For a 40-character hash this keeps the characters at indexes 0, 2, …, 38, which
    		// leaves 20 characters.
    		hash_ = hash_ + hash.substring(i, i+1);
    	}
    	
		// group the characters in blocks of four, separated by "-"
		for(int i=0;i<hash_.length();i+=4){
			lizenz = lizenz + hash_.substring(i, i+4);
			// A dash goes only between blocks. With 20 characters, blocks start at 0, 4, 8, 12 and
			// 16, and no dash follows the last block because 16 is not below 20 − 4 = 16.
			if(i<hash_.length()-4){
				lizenz = lizenz + "-";
			}
		}
    	
    	return lizenz;
    }

	/**
	 * Reads the same file the checks use and returns its decrypted text; unlike
	 * checkSoftwareLizenzOld, errors here are not caught.
	 */
	public static String getSoftwareLizenzKey(Activity activity){

		String lizenzPath = Constants.BASE_DIR_PATH + Constants.LIZENZ_FILENAME_PATH;

		// read lizenz from the encrypte file
		String lizenz = FileUtil.readFileAsString(lizenzPath);

		String deviceSystemKey = CryptUtil.decryptText(lizenz, Constants.LIZENZ_CRYPT_PASSWORD);

		return deviceSystemKey;
	}

	/**
	 * Returns the license file content as stored, without decrypting it.
	 */
	public static String getSoftwareLizenzKeyCrupted(Activity activity){

		String lizenzPath = Constants.BASE_DIR_PATH + Constants.LIZENZ_FILENAME_PATH;

		// read last encrypted lizenz from the file - don't decrypte
		String lizenz = FileUtil.readFileAsString(lizenzPath);

		return lizenz;
	}

    /**
     * Reports only whether Android has an active network, not whether that network is reachable.
     * If Constants.APPLICATION_CONTEXT is null, the exception path returns false.
     */
    public static boolean isNetworkConnect(){
        try{
            ConnectivityManager cm = (ConnectivityManager) Constants.APPLICATION_CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() == null) {
                return false;
            }
        }
        catch (Exception e) {
            return false;
        }
        
        return true;
    } 
}
