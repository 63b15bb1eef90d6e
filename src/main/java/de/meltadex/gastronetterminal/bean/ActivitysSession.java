/*
 * Holds the state that screens share during one session: an untyped key/value map, the logged-in
 * user, and the currently selected level and level detail. Each of these three is kept twice, once
 * as an object and once as a separate name or id, and each setter updates only its own field, so
 * callers must set both to keep them in step. Ids start at Constants.NO_FIND_INDEX and objects
 * start at null until something is selected.
 */
package de.meltadex.gastronetterminal.bean;

import de.meltadex.gastronetterminal.config.Constants;

import java.io.Serializable;
import java.util.HashMap;

public class ActivitysSession implements Serializable{

	private static final long serialVersionUID = 3L;
	
	private static final String LOG_TAG = "ActivitysSession";
	
	/**
	 * Raw map whose String keys come from the accessors below; because the class is Serializable,
	 * every value put here must itself be Serializable for the session to serialize.
	 */
	private HashMap sessionValues = null;
	
	private User loggedUser = null;
	private String loggedUserName = null;
	
	private Level selectedLevel = null; 
	private int selectedLevelId = Constants.NO_FIND_INDEX;
	
	private LevelDetail selectedLevelDetail = null; 
	private int selectedLevelDetailId = Constants.NO_FIND_INDEX;
	
	public ActivitysSession(){
		sessionValues = new HashMap();
	}
	
	public void addSessionValue(String key, Object value){
		sessionValues.put(key, value);
	}
	
	public Object getSessionValue(String key){
		return sessionValues.get(key);
	}
	
	public void removeSessionValue(String key){
		sessionValues.remove(key);
	}
	
	public void clearSessionValues(){
		sessionValues.clear();
	}
	
	public User getLoggedUser() {
		return loggedUser;
	}
	public void setLoggedUser(User loggedUser) {
		this.loggedUser = loggedUser;
	}

	public String getLoggedUserName() {
		return loggedUserName;
	}

	public void setLoggedUserName(String loggedUserName) {
		this.loggedUserName = loggedUserName;
	}


	public Level getSelectedLevel() {
		return selectedLevel;
	}


	public void setSelectedLevel(Level selectedLevel) {
		this.selectedLevel = selectedLevel;
	}


	public int getSelectedLevelId() {
		return selectedLevelId;
	}


	public void setSelectedLevelId(int selectedLevelId) {
		this.selectedLevelId = selectedLevelId;
	}


	public LevelDetail getSelectedLevelDetail() {
		return selectedLevelDetail;
	}


	public void setSelectedLevelDetail(LevelDetail selectedLevelDetail) {
		this.selectedLevelDetail = selectedLevelDetail;
	}


	public int getSelectedLevelDetailId() {
		return selectedLevelDetailId;
	}


	public void setSelectedLevelDetailId(int selectedLevelDetailId) {
		this.selectedLevelDetailId = selectedLevelDetailId;
		
	}

}
