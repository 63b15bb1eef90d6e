/*
 * Finds users in the shared memory list MemoryDBModul.ALL_DB_USERS by password, id, name or login,
 * using linear scans that return the first match. Only getAllUsers falls back to the REST server
 * when that list is null or empty. Every other lookup reads memory directly, so the list must be
 * loaded before they are used.
 */
package de.meltadex.gastronetterminal.modul;

import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.rest.modul.RESTModul;
import de.meltadex.gastronetterminal.util.CryptUtil;

import java.util.Vector;

public class UsersModul {

	private static final String LOG_TAG = "UsersModul";
	private static final boolean PRINT_LOG = false;	
	

	/**
	 * Return all users in DB
	 * @return
	 */
	public static Vector<User> getAllUsers(){
		// A filled memory Vector is returned itself. A fetched list is not kept, so each call
		// while memory is empty repeats the request, and a null result becomes an empty Vector.
		if( MemoryDBModul.ALL_DB_USERS != null &&
				MemoryDBModul.ALL_DB_USERS.size() > 0 ) {
			return MemoryDBModul.ALL_DB_USERS;
		}else{
			Vector<User> usersList = RESTWrapperBeansConverter.convertUserWrapperListToUserList( 
					 RESTModul.getRESTUsersList( Constants.SERVER_IP, Constants.REST_SERVER_PORT ) );
			if( usersList != null ) {
				return usersList;
			}else {
				return new  Vector<User>();
			}
		}
	}
	
	
	
	public static String getUserPasswordFromDB( String password ) {
		// Compares the given text with each stored password exactly as is. The result is that same
		// text on a match, and an empty string otherwise, including when memory is null or empty.
		String userPasswordFound = "";
    	User foundUser = null;
    	if( MemoryDBModul.ALL_DB_USERS != null && MemoryDBModul.ALL_DB_USERS.size() != 0 ) {
        	for( int  i = 0; i < MemoryDBModul.ALL_DB_USERS.size(); i++ ) {
        		User user = MemoryDBModul.ALL_DB_USERS.get( i );
        		if( user != null && password.equals( user.getPassword() ) ) {
        			foundUser = user;
        			userPasswordFound = foundUser.getPassword();
        			break;
        		}
        	}
    	}
    	return userPasswordFound;
	}
	
	
	
	public static User getUserByPassword( String password ) {
		@SuppressWarnings("unused")
		String encryptedPassword = CryptUtil.encryptText( password, Constants.CRYPT_PASSWORD );
    	User foundUser = null;
    	if( MemoryDBModul.ALL_DB_USERS != null && MemoryDBModul.ALL_DB_USERS.size() != 0 ) {
        	for( int  i = 0; i < MemoryDBModul.ALL_DB_USERS.size(); i++ ) {
        		User user = MemoryDBModul.ALL_DB_USERS.get( i );
        		// The plain argument is matched against the stored password. The first matching
        		// user wins, and null is returned when none matches or memory is empty.
        		if( user != null && password.equals( user.getPassword() ) ) {
        			foundUser = user;
        			break;
        		}
        	}
    	}
    	return foundUser;
	}

	
	/**
	 * Return user by given id
	 * @param id
	 * @return
	 */
	public static User getUserByID( int id) {
		for( int  i = 0; i < MemoryDBModul.ALL_DB_USERS.size(); i++ ) {
    		User foundUser = MemoryDBModul.ALL_DB_USERS.get( i );
    		if( foundUser != null && foundUser.getId() == id ) {
    			return foundUser;
    		}
    	}
    	return null;
	}

	

	
	/**
	 * Return user by given name
	 * @param name
	 * @return
	 */
	public static User getUserByName( String name ) { 
		for( int  i = 0; i < MemoryDBModul.ALL_DB_USERS.size(); i++ ) {
    		User foundUser = MemoryDBModul.ALL_DB_USERS.get( i );
    		// The name match is a case-sensitive equals, so of several users with the same name
    		// only the first is returned.
    		if( foundUser != null && foundUser.getName().equals( name ) ) {
    			return foundUser;
    		}
    	}
    	return null;
	}
	
	public static User getUserByLogin( String login ) { 
		for( int  i = 0; i < MemoryDBModul.ALL_DB_USERS.size(); i++ ) {
    		User foundUser = MemoryDBModul.ALL_DB_USERS.get( i ); 
    		if( foundUser != null && foundUser.getLogin().equals( login ) ) {
    			return foundUser;
    		}
    	}
    	return null;
	}
	
	

}
