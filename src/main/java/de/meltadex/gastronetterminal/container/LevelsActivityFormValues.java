/*
 * Holds the paging state of the level selection in LevelsActivity: the current page and the page
 * count, which LevelsModul computes for the logged-in user with LEVEL_BUTTONS_COUNT buttons per
 * page.
 */
package de.meltadex.gastronetterminal.container;

import de.meltadex.gastronetterminal.LevelsActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.modul.LevelsModul;

public class LevelsActivityFormValues {

	// Aktuelle Scrollpage der Tischauswahl:
	public int levelsScrollPage = 1;
	// Anzahl möglicher Scrollpages(Seiten) der Tischauswahl:
	public int levelsItemsPagesCount = 1;	
	
	LevelsActivity activity;
	
	/**
	 * LevelsActivityFormValues  constructor
	 * 
	 */	
	public LevelsActivityFormValues(LevelsActivity activity){
		this.activity = activity;
		
		init();
	}
	
	public void init(){
		// The activity's session must already have a logged-in user when this object is built,
		// because its id is read without a check.
		levelsItemsPagesCount = LevelsModul.getUserLevelsPagesCount(activity.activitysSession.getLoggedUser().getId(), Constants.LEVEL_BUTTONS_COUNT);
		levelsScrollPage = 1;
	}
	
	/**
	 * Resets only the page; the page count stays as computed until init runs again.
	 */
	public void initTempValues(){
		levelsScrollPage = 1;		
	}

}
