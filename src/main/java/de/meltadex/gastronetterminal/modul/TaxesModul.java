/*
 * Looks up tax rates in the shared memory list MemoryDBModul.ALL_DB_TAXES. Only getAllTaxes, and
 * getMaxTax through it, fall back to the REST server when that list is null or empty. The other
 * lookups and counts read memory directly, and getNullTax may append a zero-rate tax to it. The
 * array helpers turn a tax list into labels or rates, and getNextTaxFloatArrayValue cycles through
 * such rates.
 */
package de.meltadex.gastronetterminal.modul;

import de.meltadex.gastronetterminal.bean.Tax;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.rest.modul.RESTModul;

import java.util.Vector;

public class TaxesModul {

	
	private static final String LOG_TAG = "TaxesModul";
	private static final boolean PRINT_LOG = false;	


	/**
	 * Return all taxes, from memory or else from the REST server
	 * @return
	 */
	public static Vector<Tax> getAllTaxes(){
		// Callers get the shared memory Vector itself. The REST result is not stored, and a null
		// conversion becomes an empty Vector.
		if( MemoryDBModul.ALL_DB_TAXES != null &&
				MemoryDBModul.ALL_DB_TAXES.size() > 0 ) {
			return MemoryDBModul.ALL_DB_TAXES;
		}else{
			Vector<Tax> taxesList = RESTWrapperBeansConverter.convertTaxWrapperListToTaxList( 
					 RESTModul.getRESTTaxesList( Constants.SERVER_IP, Constants.REST_SERVER_PORT ) );
				if( taxesList != null ) {
					return taxesList;
				}else {
					return new  Vector<Tax>();
				}
		}
	}
	
	
	public static Tax getMaxTax() {
		Vector<Tax> allProdTaxesListFromDB = getAllTaxes();
		if( allProdTaxesListFromDB == null ) {
			return null;
		}
		// Starting at -1 lets a rate of 0 win. A tie keeps the earlier tax, so {7, 19, 19} gives
		// the first 19, and an empty list gives null.
		float max = -1;
		Tax maxTax = null;
		for( int  i = 0; i < allProdTaxesListFromDB.size(); i++ ) {
			Tax tax = allProdTaxesListFromDB.get( i );
			if( tax != null ) {
				if( tax.getTax() > max ) {
					max = tax.getTax();
					maxTax = tax;
				}
			}
		}
		return maxTax;
	}

	public static Tax getTaxByValue( float taxValue ) {
		for( int  i = 0; i < MemoryDBModul.ALL_DB_TAXES.size(); i++ ) {
			Tax taxFind = MemoryDBModul.ALL_DB_TAXES.get( i );
			// Uses exact float equality, and the first hit wins, so 19f does not find a stored
			// 19.0001f.
			if( taxFind != null &&
					taxFind.getTax() == taxValue ) {
				return taxFind;
			}
		}
		return null;
	}
	

	
	public static Tax getNullTax() {
		// If no zero-rate tax exists, one is appended to the shared list and then found, so later
		// calls return that same object.
		Tax nullTax = getTaxByValue( 0 );
		if( nullTax != null ){
			return nullTax;
		}else {
			Tax tax = new Tax();
			tax.setName("C");
			tax.setDescription("intern");
			tax.setTax(0);
			MemoryDBModul.ALL_DB_TAXES.add( tax ); 
			return getTaxByValue( 0 );
		}
	} 
	
	public static String[] getTaxNamesArrayFromTaxes( Vector<Tax> prodTaxesList ) {
		if( prodTaxesList == null ) {
			return new String[0];
		}
		String[] taxes = new String[ prodTaxesList.size() ];
		for( int i = 0;  i < prodTaxesList.size(); i++ ) {
			Tax tax = prodTaxesList.get( i );
			if( tax != null ) {
				// A rate of 19 becomes " 19.0". A null entry leaves null at its index, so
				// positions still match the list.
				taxes[ i ] = " " + tax.getTax();
			}
		}
		return taxes;
	}

	
	
	public static float[] getTaxValuesArrayFromTaxes( Vector<Tax> taxList ) {
		if( taxList == null ) {
			return new float[0];
		}
		float[] taxes = new float[ taxList.size() ];
		for( int i = 0;  i < taxList.size(); i++ ) {
			Tax tax = taxList.get( i );
			if( tax != null ) {
				taxes[ i ] = tax.getTax();
			}
		}
		return taxes;
	}

	
	
	public static float getNextTaxFloatArrayValue( float[] taxes, float currentTaxValue ) {
		float nextTaxValue = -1f;
		int currentTaxIndex = -1;
		
		// With {7, 19, 0}, 19 gives 0 and 0 wraps around to 7. An empty array has no slot 0 and
		// throws.
		for( int i = 0; i<  taxes.length; i++ ) {
			if( taxes[ i ] == currentTaxValue ) {
				currentTaxIndex = i;
				break;
			}
		}
		
		// an unknown current value starts again at the first tax
		currentTaxIndex++;
		
		if( currentTaxIndex >= taxes.length ) {
			nextTaxValue = taxes[ 0 ];
		}else {
			nextTaxValue = taxes[ currentTaxIndex ];
		}
		
		return nextTaxValue;
	}


	public static boolean isDefaultTaxInConfigSetted() {
		int defaultTaxId = SettingsParameterModul.getSettingsParameterIntValueByName( "PRODUCT_TAX_ID_DEFAULT_VALUE" );
		float defaultTaxValue = SettingsParameterModul.getSettingsParameterFloatValueByName( "PRODUCT_TAX_DEFAULT_VALUE" );
		// Integer.MIN_VALUE as the id or Float.MIN_VALUE as the rate counts as unset.
		if( defaultTaxId == Integer.MIN_VALUE ||
				defaultTaxValue == Float.MIN_VALUE ) {
			return false;
		}
		return true;		
	}


	public static int getTaxesItemsCount() {
		return getTaxesCount();
	}


	public static int getTaxesCount() {
		int taxesCountInDB = 0;
		// A null memory list throws here and is reported as a count of 0.
		try{ 
			taxesCountInDB = MemoryDBModul.ALL_DB_TAXES.size();
		}catch( Exception e ) {
		}
		return taxesCountInDB;
	}


	public static boolean checkTaxesTableStructur() {
		return true;
	}

	
	
}
