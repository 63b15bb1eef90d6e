/*
 * Touch handler for the level buttons of LevelsActivity. The tapped button's tag holds a level id,
 * which is resolved to a Level and written into the activity's session. The next screen is chosen
 * by counting that level's details: exactly one detail skips table selection and opens
 * MainActivity with that detail already in the session, and any other count opens TablesActivity.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastronetterminal.LevelsActivity;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.TablesActivity;
import de.meltadex.gastronetterminal.bean.Level;
import de.meltadex.gastronetterminal.bean.LevelDetail;
import de.meltadex.gastronetterminal.modul.LevelsModul;
import de.meltadex.gastronetterminal.util.ParserUtils;

import java.util.Vector;

@SuppressLint("NewApi")
public class LevelButtonsListener implements View.OnTouchListener {
	
	
	private static final String LOG_TAG = "CategorieButtonsListener";

	
	public LevelsActivity activity;
	
	//---------- Konstruktor ---------

	
	public LevelButtonsListener (LevelsActivity activity) {
		
		this.activity = activity;
	}
	

	//-------------------------------------------------------
	// OnTouchListener 
	//-------------------------------------------------------	
	
	public boolean onTouch(View view, MotionEvent event) {
	  
		if(event.getAction() == MotionEvent.ACTION_UP) {
		
			TextView button_pressed = (TextView) view; 
			
			this.setSessionParameterAndStartActivity(button_pressed);
		}
		
		return false;  	
	} 
	
	//-------------------------------------------------------	
		
	public void setSessionParameterAndStartActivity (TextView selectedButton) {
		
		// The tag text is the level id. It is used for the lookup and also, parsed to an int, as
		// the stored id.
		String selectLevelId = selectedButton.getTag().toString();	
		
		//------- set Session Values --------

		Level selectedLevel = LevelsModul.getLevelById(selectLevelId);
		
		activity.activitysSession.setSelectedLevel(selectedLevel);
		activity.activitysSession.setSelectedLevelId(ParserUtils.getIntFromString(selectLevelId));
		
		Vector<LevelDetail> levelDetails = LevelsModul.getAllLevelDetailsByLevelId(selectedLevel.getLevelId());
		
		// Example: a level with one detail goes straight to ordering, while a level with three
		// details, with none, or with a null result shows the table screen.
		if ((levelDetails!=null) && (levelDetails.size()==1)) {
			
			// wenn es in der Etage nur einen LevelDetail gibt, wird direkt
			// zur Bestellung gewechselt, ohne einen Tisch auszuwählen

			LevelDetail levelDetail = levelDetails.get(0);

			// Both the detail and its id are written to the session before MainActivity is started
			// right below.
			activity.activitysSession.setSelectedLevelDetail(levelDetail);	
			activity.activitysSession.setSelectedLevelDetailId(levelDetail.getLevelDetailId());	
			
			activity.startOtherActivity(MainActivity.class);

		} else {
			
			activity.startOtherActivity(TablesActivity.class);
		}
	}

}
