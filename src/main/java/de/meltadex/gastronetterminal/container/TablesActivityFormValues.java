/*
 * Works out the paging state of the tables screen. On construction it reads the logged user and
 * selected level from the activity's session and keeps only that user's level details via
 * LevelsModul. It turns their count into a page count at TABLE_BUTTONS_COUNT buttons per page.
 * Both init and initTempValues put the scroll position back on page 1.
 */
package de.meltadex.gastronetterminal.container;

import de.meltadex.gastronetterminal.TablesActivity;
import de.meltadex.gastronetterminal.bean.Level;
import de.meltadex.gastronetterminal.bean.LevelDetail;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.modul.LevelsModul;

import java.util.Vector;

public class TablesActivityFormValues {

	public int tablesScrollPage = 1;
	public int tablesItemsPagesCount = 1;
	
	TablesActivity activity; 
	
	public TablesActivityFormValues(TablesActivity activ) {
		activity = activ;
		init();
	}

	public void init() {
		
		int levelDetailsCount = 0;
		
		User user = activity.activitysSession.getLoggedUser();
		Level level = activity.activitysSession.getSelectedLevel();
		
		Vector<LevelDetail> levelDetails =null;
		
        // With no selected level, or a level without details, the count stays 0 and the page count
        // is whatever getLevelDetailsPagesCount returns for zero items.
        if(level != null && level.getLevelDetails() != null){
        	
        	levelDetails = LevelsModul.getUserLevelDetails(level.getLevelDetails(), user.getId());
        	
        	if(levelDetails != null){
        		levelDetailsCount = levelDetails.size();
        	}
        }			
		
		tablesItemsPagesCount = LevelsModul.getLevelDetailsPagesCount(levelDetailsCount,
				             Constants.TABLE_BUTTONS_COUNT);
		
		tablesScrollPage = 1;
	}

	/**
	 * Only the scroll page is reset here; the page count keeps its last computed value until init
	 * runs again.
	 */
	public void initTempValues() {
		tablesScrollPage = 1;
	}
	
	
}
