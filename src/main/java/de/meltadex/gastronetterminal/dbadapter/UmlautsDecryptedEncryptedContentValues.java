package de.meltadex.gastronetterminal.dbadapter;

import android.content.ContentValues;

import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Set;

/**
 * Wraps ContentValues so that String values pass through StringsUtil.setSpicialChars on the way
 * in. All other overloads store the value unchanged.
 */
public class UmlautsDecryptedEncryptedContentValues{	
		
		private ContentValues contentValues;		
        public UmlautsDecryptedEncryptedContentValues(){
        	contentValues = new ContentValues();
        }
        
        /**
         * This is the only place the conversion happens; values added through putAll are stored
         * exactly as given.
         */
        public void put(String key, String value){        	
        	String result = StringsUtil.setSpicialChars(value);        	
        	contentValues.put(key, result);
        }

        /**
         * Adds all values from the passed in ContentValues.
         *
         * @param other the ContentValues from which to copy
         */
        public void putAll(ContentValues other){
        	contentValues.putAll(other);
        }
        
        
        /**
         * Adds a value to the set.
         *
         * @param key the name of the value to put
         * @param value the data for the value to put
         */
        public void put(String key, Byte value){
        	contentValues.put(key, value);
        }

        /**
         * Adds a value to the set.
         *
         * @param key the name of the value to put
         * @param value the data for the value to put
         */
        public void put(String key, Short value){
        	contentValues.put(key, value);
        }
        
        /**
         * Adds a value to the set.
         *
         * @param key the name of the value to put
         * @param value the data for the value to put
         */
        public void put(String key, Integer value){
        	contentValues.put(key, value);
        }
        
        /**
         * Adds a value to the set.
         *
         * @param key the name of the value to put
         * @param value the data for the value to put
         */
        public void put(String key, Long value){
        	contentValues.put(key, value);
        }

        /**
         * Adds a value to the set.
         *
         * @param key the name of the value to put
         * @param value the data for the value to put
         */
        public void put(String key, Float value){
        	contentValues.put(key, value);
        }

        /**
         * Adds a value to the set.
         *
         * @param key the name of the value to put
         * @param value the data for the value to put
         */
        public void put(String key, Double value){
        	contentValues.put(key, value);
        }

        /**
         * Adds a value to the set.
         *
         * @param key the name of the value to put
         * @param value the data for the value to put
         */
        public void put(String key, Boolean value){
        	contentValues.put(key, value);
        }

        /**
         * Adds a value to the set.
         *
         * @param key the name of the value to put
         * @param value the data for the value to put
         */
        public void put(String key, byte[] value){
        	contentValues.put(key, value);
        }

        /**
         * Adds a null value to the set.
         *
         * @param key the name of the value to make null
         */
        public void putNull(String key){
        	contentValues.putNull(key);
        }

        /**
         * Returns a set of all of the keys and values
         *
         * @return a set of all of the keys and values
         */
        public Set<String> keySet(){
        	return contentValues.keySet();
        }
        
        /**
         * Returns the wrapped instance itself, so later puts on this wrapper also show up in it.
         */
        public ContentValues getContentValues(){
        	return contentValues;
        }
        
	}
