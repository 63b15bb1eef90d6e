/*
 * Gives lookup of settings parameters by name, with typed getters that return a fixed default when
 * the name is missing. Every typed getter calls getSettingsParameterByName, which scans only the
 * in-memory list MemoryDBModul.ALL_DB_SETTINGS_PARAMETER. Only getAllSettingsParameters, and
 * through it the map builder, fall back to the REST server when that list is empty; the fetched
 * list is not stored back into memory.
 */
package de.meltadex.gastronetterminal.modul;

import de.meltadex.gastronetterminal.bean.SettingsParameter;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.rest.modul.RESTModul;

import java.util.HashMap;
import java.util.Vector;

public class SettingsParameterModul {
	
	private static final String LOG_TAG = SettingsParameterModul.class.getSimpleName();
	private static final boolean PRINT_LOG = false;	
		
	/**
	 * Returns the in-memory list object itself when it holds entries, so changes made by callers
	 * affect the shared list. Otherwise the server's config entries are converted, and a failed
	 * fetch yields an empty vector rather than null.
	 */
	public static Vector<SettingsParameter> getAllSettingsParameters() {
		Vector<SettingsParameter>  vector = new Vector<SettingsParameter>();		
		if (MemoryDBModul.ALL_DB_SETTINGS_PARAMETER != null && MemoryDBModul.ALL_DB_SETTINGS_PARAMETER.size() > 0) {
			return MemoryDBModul.ALL_DB_SETTINGS_PARAMETER;
		}
		else {
			vector = RESTWrapperBeansConverter.convertConfigWrapperToSettingsParameterList(RESTModul.getRESTConfigEntrys(Constants.SERVER_IP, Constants.REST_SERVER_PORT));
			if (vector == null) {
				vector = new Vector<SettingsParameter>();
			}
		}	
		return vector;
	}	
	
	/**
	 * A missing name gives an empty string, so callers cannot tell it apart from a parameter whose
	 * value is empty.
	 */
	public static String getSettingsParameterValueByName(String name) {
		String returnValue = "";
		SettingsParameter settingsParameter = getSettingsParameterByName(name);
		if (settingsParameter == null) {
			return returnValue;
		}
		else {
			returnValue = settingsParameter.getSettingsValue();
		}		
		return returnValue;
	}

	public static float getSettingsParameterFloatValueByName(String name) {
		// Float.MIN_VALUE is the smallest positive float, not a negative number; a missing name
		// returns exactly this constant.
		float returnValue = Float.MIN_VALUE;
		SettingsParameter settingsParameter = getSettingsParameterByName(name);
		if (settingsParameter == null) {
			return returnValue;
		}
		else {
			returnValue = settingsParameter.getSettingsFloatValue();
		}		
		return returnValue;
	}	
	
	public static int getSettingsParameterIntValueByName(String name) {
		// Integer.MIN_VALUE marks a missing name, so callers must compare against it before using
		// the number.
		int returnValue = Integer.MIN_VALUE;
		SettingsParameter settingsParameter = getSettingsParameterByName(name);
		if (settingsParameter == null) {
			return returnValue;
		}
		else {
			returnValue = settingsParameter.getSettingsIntValue();
		}		
		return returnValue;
	}
	
	public static byte getSettingsParameterByteValueByName(String name) {
		byte returnValue = Byte.MIN_VALUE;
		SettingsParameter settingsParameter = getSettingsParameterByName(name);
		if (settingsParameter == null) {
			return returnValue;
		}
		else {
			returnValue = settingsParameter.getSettingsByteValue();
		}		
		return returnValue;
	}	
	
	/**
	 * A missing name reads as false, the same as a parameter set to false; use
	 * isSettingsParameterByName to tell these apart.
	 */
	public static boolean getSettingsParameterBooleanValueByName(String name) {
		boolean returnValue = false;
		SettingsParameter settingsParameter = getSettingsParameterByName(name);
		if (settingsParameter == null) {
			return returnValue;
		}
		else {
			returnValue = settingsParameter.getSettingsBooleanValue();
		}		
		return returnValue;
	}
	
	public static boolean isSettingsParameterByName(String name) {
		boolean returnValue = false;
		SettingsParameter settingsParameter = getSettingsParameterByName(name);
		if (settingsParameter == null) {
			return returnValue;
		}
		else {
			returnValue = true;
		}		
		return returnValue;
	}	
	
	/**
	 * Returns null for a missing name; otherwise the parameter splits its value at the given
	 * delimiter.
	 */
	public static byte[] getSettingsParameterByteArrayValueByName(String name, String delimeter) {
		byte[] returnValue = null;
		SettingsParameter settingsParameter = getSettingsParameterByName(name);
		if (settingsParameter == null) {
			return returnValue;
		}
		else {
			returnValue = settingsParameter.getSettingsByteArrayValues(delimeter);
		}		
		return returnValue;
	}
	
	public static String[] getSettingsParameterStringArrayValueByName(String name, String delimeter) {
		String[] returnValue = null;
		SettingsParameter settingsParameter = getSettingsParameterByName(name);
		if (settingsParameter == null) {
			return returnValue;
		}
		else {
			returnValue = settingsParameter.getSettingsStringArrayValues(delimeter);
		}		
		return returnValue;
	}	
	
	/**
	 * Linear scan where the first entry with an equal name wins. The variable is reset to null
	 * after each miss, so a scan with no match returns null instead of the last entry it looked
	 * at.
	 */
	public static SettingsParameter getSettingsParameterByName(String name) {
		SettingsParameter settingsParameter = null;
		int settingsParameterSize = MemoryDBModul.ALL_DB_SETTINGS_PARAMETER.size();
		for (int i = 0; i < settingsParameterSize; i++) {
			settingsParameter = MemoryDBModul.ALL_DB_SETTINGS_PARAMETER.get(i);
			if (settingsParameter != null && settingsParameter.getSettingsName().equals(name)) {
				break;
			}
			settingsParameter = null;			
		}
		return settingsParameter;
	}	
	
	/**
	 * Duplicate names keep the last entry here, while getSettingsParameterByName returns the
	 * first; null entries are skipped.
	 */
	public static HashMap<String, SettingsParameter> getAllSettingsParametersAsHashMap() {
		HashMap<String, SettingsParameter> map = new HashMap<String, SettingsParameter>();		
		Vector<SettingsParameter> parameterList = SettingsParameterModul.getAllSettingsParameters();
		if (parameterList == null) {
			return map;
		}
		for (int i = 0; i < parameterList.size(); i++ ) {
			SettingsParameter settingsParameter = parameterList.get(i);
			if (settingsParameter == null) {
				continue;
			}
			map.put(settingsParameter.getSettingsName(), settingsParameter);
		}
		return map;
	}
	
	/**
	 * Any exception while reading the size gives a count of 0.
	 */
	public static int getSettingsParameterCount() {	
		int productsCount = 0;
		try {
			productsCount = MemoryDBModul.ALL_DB_SETTINGS_PARAMETER.size();			
		}
		catch(Exception e) {
		}
		return productsCount;
	}	
	
	/**
	 * Always reports the structure as valid.
	 */
	public static boolean checkCategoriesTableStructur() {
		return true;
	}	
	
}
