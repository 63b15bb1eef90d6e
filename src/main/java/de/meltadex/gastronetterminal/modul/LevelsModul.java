/*
 * Supplies level and level-detail data to the terminal. It offers lookups by id and name, name
 * arrays, filtering by user, and paginated lists of button parameters. Data comes from the static
 * vectors in MemoryDBModul. getAllLevels and getAllLevelDetails fall back to the REST server when
 * those vectors are empty, but the id and name lookups and getAllLevelDetailsByLevelId read the
 * memory vectors directly. The page-count and button methods cut these results into 1-based pages,
 * and all shared state lives in MemoryDBModul.
 */
package de.meltadex.gastronetterminal.modul;

import de.meltadex.gastronetterminal.bean.ButtonParameter;
import de.meltadex.gastronetterminal.bean.Level;
import de.meltadex.gastronetterminal.bean.LevelDetail;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.converter.ButtonParameterConverter;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.rest.modul.RESTModul;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Collections;
import java.util.Vector;

public class LevelsModul {

//-------------------------------------------------------------------------

	private static final String LOG_TAG = "LevelsModul";
	private static final boolean PRINT_LOG = false;

//-------------------------------------------------------------------------
	
	// Gibt eine Liste der zum Mitarbeiter zugehörigen LevelDetails
	// unter Berücksichtigung der Paginierung zurück 
	public static Vector<ButtonParameter> getLevelDetailsButtonsParameterVector(
															Vector<LevelDetail> allLevelDetails, 
															int page,
															int pageSize,
															User user) {
	// Button-Vektor, der von der paginierten Liste zurückgeben wird
	Vector<ButtonParameter> paginatedButtonsParameterVector = new Vector<ButtonParameter>();
	// The counter is both the number of buttons added so far and the 0-based slot within the
	// current page, which is passed to the converter.
	int paginatedButtonsParameterVectorCounter = 0;
	
	// Start offset in the full list for a 1-based page number, for example page 3 with pageSize 10
	// gives index 20.
	int index = ( (page-1) * pageSize );
	// A page of 0 or below falls back to the first page instead of producing a negative offset.
	if(page < 1) {
		index = 0;
	}
	
		// The loop stops at a full page or at the end of the list: with 23 details, pageSize 10
		// and page 3, size minus index is 3, so only slots 0 to 2 are filled, and a page past the
		// end makes that bound zero or negative and returns an empty vector.
		while( paginatedButtonsParameterVectorCounter < pageSize 
			&& paginatedButtonsParameterVectorCounter < ( allLevelDetails.size() - index ) ) {
			
			LevelDetail currentLevelDetail = allLevelDetails.get(index + paginatedButtonsParameterVectorCounter);
			
			// The slot number, not the absolute list index, is handed to the converter, so the
			// slots of every page start again at 0.
			ButtonParameter currentButtonParameter = 
					ButtonParameterConverter.convertLevelDetailToButtonParameter(paginatedButtonsParameterVectorCounter, currentLevelDetail, user);
			
			paginatedButtonsParameterVector.add(currentButtonParameter);
			
			paginatedButtonsParameterVectorCounter++;
		}
	
	return paginatedButtonsParameterVector;
	}

//-------------------------------------------------------------------------

	public static int getLevelsCount() {
	int levelsCount = 0;
	try {
		// Any exception here, such as ALL_DB_LEVELS being null, is swallowed and 0 is returned.
		levelsCount = MemoryDBModul.ALL_DB_LEVELS.size();
	} catch (Exception e) {
	}
	return levelsCount;
	}

//-------------------------------------------------------------------------
	// Gibt eine Liste der zum Mitarbeiter zugehörigen Level unter Berücksichtigung 
	// der Paginierung zurück. 
	public static Vector<ButtonParameter> getUserLevelButtonsParameterVector(
		int userId,
		int page,
		int pageSize) {

	// Alle User Level
	Vector<Level> userLevels = getUserLevels(userId);
	
	// Button-Vektor, der von der paginierten Liste zurückgeben wird
	Vector<ButtonParameter> paginatedButtonsParameterVector = new Vector<ButtonParameter>();
	// Paging works exactly as in getLevelDetailsButtonsParameterVector, but over
	// getUserLevels(userId), which is recomputed on every call.
	int paginatedButtonsParameterVectorCounter = 0;
	
	// Mit dieser Startposition baut sich die paginierte Liste auf 
	// aus der gesamten Liste der übergebenen Element auf
	int index = ( (page-1) * pageSize );
	if(page < 1) {
		index = 0;
	}
		
		while( paginatedButtonsParameterVectorCounter < pageSize 
			&& paginatedButtonsParameterVectorCounter < ( userLevels.size() - index ) ) {
			
			Level currentLevel = userLevels.get(index + paginatedButtonsParameterVectorCounter);
			
			ButtonParameter currentButtonParameter = 
					ButtonParameterConverter.convertLevelToButtonParameter(paginatedButtonsParameterVectorCounter, currentLevel);
			
			paginatedButtonsParameterVector.add(currentButtonParameter);
			
			paginatedButtonsParameterVectorCounter++;
		}
	
	return paginatedButtonsParameterVector;
	}
	
//-------------------------------------------------------------------------

	public static int getLevelDetailsPagesCount(int levelDetailsCount, int pageSize) {
	// Dividing as doubles keeps the remainder visible, for example 23 details over pageSize 10
	// gives 2.3.
	double levelDetailsCountDoub = (double) levelDetailsCount;
	double pageSizeDoub = (double) pageSize;
	double pageCountDoub = levelDetailsCountDoub / pageSizeDoub; 
	int pageCount = 0;
	// Rounds up to whole pages: 2.3 becomes 3, 20 over 10 gives exactly 2.0 and stays 2, and 0
	// details gives 0 pages; by Java's double-to-int rules, pageSize 0 yields Integer.MAX_VALUE
	// for a positive count and 0 for a count of 0.
	if(pageCountDoub > Math.floor(pageCountDoub)) {
		pageCount = (int) Math.floor(pageCountDoub) + 1;
	} else {
		pageCount = (int) Math.floor(pageCountDoub);
	}

	return pageCount;
	}
	
//-------------------------------------------------------------------------

	public static int getUserLevelsPagesCount(
														int userId,
														int pageSize) {
	// The count comes from a full getUserLevels pass, so it matches the list that
	// getUserLevelButtonsParameterVector pages through.
	double levelsCountDoub = (double) getUserLevels(userId).size();
	double pageSizeDoub = (double) pageSize;
	double pageCountDoub = levelsCountDoub / pageSizeDoub; 
	int pageCount = 0;
	// Same round-up rule as getLevelDetailsPagesCount, so 7 levels with pageSize 5 give 2 pages.
	if(pageCountDoub > Math.floor(pageCountDoub)) {
		pageCount = (int) Math.floor(pageCountDoub) + 1;
	} else {
		pageCount = (int) Math.floor(pageCountDoub);
	}

	return pageCount;
}

//-------------------------------------------------------------------------

	public static Vector<Level> getUserLevels(int userId) {
	
	Vector<Level> allLevels = getAllLevels();
	Vector<Level> userLevels = new Vector<Level>();
	
	if(allLevels == null) {
		return null;
	}
	
	for(int i = 0; i < allLevels.size(); i++) {
		Level currentLevel = allLevels.get(i);
		if(currentLevel != null) {
			
			// Details of this level come from the memory DB only; a level without details yields
			// an empty vector and is skipped at the following check.
			Vector<LevelDetail> allUserLevelDetailsVector = getAllLevelDetailsByLevelId(currentLevel.getLevelId());
			if(allUserLevelDetailsVector == null) {
				continue;
			}
			// Only levels in which the user belongs to at least one detail reach the personal
			// check below.
			Vector<LevelDetail> userLevelDetailsVector = getUserLevelDetails(allUserLevelDetailsVector, userId);
			if(userLevelDetailsVector == null || userLevelDetailsVector.size() == 0) {
				continue;
			}

			boolean userLevel = false;
				// The user id, as decimal text, must also be found in the level's personal string;
				// a level is kept only when both conditions hold.
				if(StringsUtil.getIndexOfString(currentLevel.getLevelPersonal(), ""+userId) != Constants.NO_FIND_INDEX) {
					userLevel = true;
				}

			if(userLevel) {
				userLevels.add(currentLevel);
			}
		}
	}
	return userLevels;
	}
	
//-------------------------------------------------------------------------
// Gibt alle Level aus MemoryDB zurück, sonst vom REST-Server
	public static Vector<Level> getAllLevels() {
	// The memory DB wins whenever it holds at least one level; the shared vector itself is
	// returned, so changes made by a caller reach the cache.
	if(MemoryDBModul.ALL_DB_LEVELS != null &&
			MemoryDBModul.ALL_DB_LEVELS.size() > 0) {
		return MemoryDBModul.ALL_DB_LEVELS;
	}
		
	// Kommunikation mit dem REST-Server
	Vector<Level> allLevels = RESTWrapperBeansConverter.convertLevelWrapperListToLevelList(
			RESTModul.getRESTLevelsList(Constants.SERVER_IP, Constants.REST_SERVER_PORT));
	// A null conversion result becomes an empty vector, so this method never returns null.
	if(allLevels == null) {
		allLevels = new Vector<Level>();
	}
	
	return allLevels;
	}	
		
//-------------------------------------------------------------------------

	public static String[] getLevelNamesArrayFromLevels(Vector<Level> allLevels) {
	String[] result = null;
	int array_size = 0;
	// A null input gives a zero-length array, and the loop never touches allLevels.
	if(allLevels != null) {
		array_size = allLevels.size();
	}
	result = new String[array_size];
	for(int i = 0; i < result.length; i++) {
		Level currentLevel = allLevels.get(i);
		// A null entry leaves a null slot, so array positions stay aligned with the input vector.
		if(currentLevel != null) {
			result[i] = currentLevel.getLevelName();
		}
	}
	return result;
	}	

//-------------------------------------------------------------------------

	public static String[] getLevelDetailNamesArrayFromLevelDetails(Vector<LevelDetail> allLevelDetails) {
	String[] result = null;
	int array_size = 0;
	if(allLevelDetails != null) {
		array_size = allLevelDetails.size();
	}
	result = new String[array_size];
	for(int i = 0; i < result.length; i++) {
		LevelDetail currentLevelDetail = allLevelDetails.get(i);
		// As with levels, a null entry leaves a null slot at the same index.
		if(currentLevelDetail != null) {
			result[i] = currentLevelDetail.getLevelDetailName();
		}
	}
	return result;
	}	
	
//-------------------------------------------------------------------------

	public static Level getLevelById(int levelId) {
	Level level = null;
	boolean isFinded = false;	
	// Linear scan of the memory DB in which the first level with a matching id wins.
	for(int i = 0; i < MemoryDBModul.ALL_DB_LEVELS.size(); i++) {
		level = MemoryDBModul.ALL_DB_LEVELS.get(i);
		if(level != null 
				&& level.getLevelId() == levelId) {
			isFinded = true;
			break;
		}
	}
	// After an unsuccessful scan, level still holds the last element examined, so it must be reset
	// to null.
	if(!isFinded) {
		level = null;
	}

	// Details are fetched even when no level was found; in that case the result is discarded.
	Vector<LevelDetail> allLevelDetailsByLevelId 
		= getAllLevelDetailsByLevelId(levelId);
	
	if(level != null) {
		// The freshly sorted detail list is stored on the cached Level object itself, replacing
		// whatever it held before.
		level.setLevelDetails(allLevelDetailsByLevelId);
	}
	
	return level;
	}	

//-------------------------------------------------------------------------

	public static Level getLevelByName(String levelName) {
	Level level = null;
	boolean isFinded = false;	
	for(int i = 0; i < MemoryDBModul.ALL_DB_LEVELS.size(); i++) {
		level = MemoryDBModul.ALL_DB_LEVELS.get(i);
		if(level != null 
				&& level.getLevelName().equals(levelName)) {
			isFinded = true;
			break;
		}
	}
	if(!isFinded) {
		level = null;
	}
	
	if(level != null) {
		// Only a found level gets its details attached, as in getLevelById.
		level.setLevelDetails(
			getAllLevelDetailsByLevelId(level.getLevelId()));
	}
	
	return level;
	}	

//-------------------------------------------------------------------------

	public static Level getLevelById(String levelIdString) {
		// The string is parsed by ParserUtils and the work delegated to the int overload; what an
		// unparsable string yields depends on that helper.
		return getLevelById(ParserUtils.getIntFromString(levelIdString));
	}	

//-------------------------------------------------------------------------
// Gibt alle LevelDetail aus MemoryDB zurück, sonst vom REST-Server
	public static Vector<LevelDetail> getAllLevelDetails() {
	if(MemoryDBModul.ALL_DB_LEVELS_DETAILS != null &&
			MemoryDBModul.ALL_DB_LEVELS_DETAILS.size() > 0) {
		return MemoryDBModul.ALL_DB_LEVELS_DETAILS;
	}

	// Kommunikation mit dem REST-Server
	Vector<LevelDetail> allLevelDetails = RESTWrapperBeansConverter.convertLevelDetailWrapperListToLevelDetailList(
			RESTModul.getRESTLevelDetailsList(Constants.SERVER_IP, Constants.REST_SERVER_PORT));
	if(allLevelDetails == null) {
		allLevelDetails = new Vector<LevelDetail>();
	}
		
	return allLevelDetails;
	}	

//-------------------------------------------------------------------------

	public static Vector<LevelDetail> getAllLevelDetailsByLevelId(int levelId) {
	// A new vector is always returned, empty when no detail belongs to the level.
	Vector<LevelDetail> allLevelDetails = new Vector<LevelDetail>();
	
	for(int i = 0; i < MemoryDBModul.ALL_DB_LEVELS_DETAILS.size(); i++) {
		LevelDetail currentLevelDetail = MemoryDBModul.ALL_DB_LEVELS_DETAILS.get(i);
		if(currentLevelDetail != null 
				&& currentLevelDetail.getLevelId() == levelId) {
			allLevelDetails.add(currentLevelDetail);
		}
	}
	
	// Sorting uses LevelDetail's natural ordering, so callers receive the details in that order.
	Collections.sort(allLevelDetails);
	
	return allLevelDetails;
	}	

//-------------------------------------------------------------------------

	public static LevelDetail getLevelDetailById(int levelDetailId) {
	LevelDetail levelDetail = null;
	boolean isFinded = false;	
	for(int i = 0; i < MemoryDBModul.ALL_DB_LEVELS_DETAILS.size(); i++) {
		levelDetail = MemoryDBModul.ALL_DB_LEVELS_DETAILS.get(i);
		if(levelDetail != null 
				&& levelDetail.getLevelDetailId() == levelDetailId) {
			isFinded = true;
			break;
		}
	}
	// Same reset as in getLevelById, because a failed scan leaves the last element in levelDetail.
	if(!isFinded) {
		levelDetail = null;
	}
	return levelDetail;
	}	

//-------------------------------------------------------------------------

	public static LevelDetail getLevelDetailByName(String levelDetailName) {
	LevelDetail levelDetail = null;
	boolean isFinded = false;	
	for(int i = 0; i < MemoryDBModul.ALL_DB_LEVELS_DETAILS.size(); i++) {
		levelDetail = MemoryDBModul.ALL_DB_LEVELS_DETAILS.get(i);
		if(levelDetail != null 
				&& levelDetail.getLevelDetailName().equals(levelDetailName)) {
			isFinded = true;
			break;
		}
	}
	if(!isFinded) {
		levelDetail = null;
	}
	return levelDetail;
	}	

//-------------------------------------------------------------------------

	public static LevelDetail getLevelDetailById(String levelDetailIdString) {
		// Delegates to the int overload after parsing with ParserUtils.
		return getLevelDetailById(ParserUtils.getIntFromString(levelDetailIdString));
	}	
			
//-------------------------------------------------------------------------
	// Gibt den Vektor (Teilmange) von LevelDetail in denen der User 
	// sich befindet
	public static Vector<LevelDetail> getUserLevelDetails(Vector<LevelDetail> allLevelDetails, int userId) {
	Vector<LevelDetail> userLevelDetails = new Vector<LevelDetail>();
	
	// A null input returns an empty vector rather than null, so callers can iterate without a
	// check.
	if(allLevelDetails == null) {
		return userLevelDetails;
	}
	
	for(int i = 0; i < allLevelDetails.size(); i++) {
		LevelDetail currentLevelDetail = allLevelDetails.get(i);
		if(currentLevelDetail != null) {
			// Membership is decided entirely by LevelDetail.isUserLevelDetail for the given id.
			if(currentLevelDetail.isUserLevelDetail(userId)) {
				userLevelDetails.add(currentLevelDetail);
			}
		}
	}
	
		
	return userLevelDetails;
	}
	
//-------------------------------------------------------------------------

	public static int getLevelDetailsCount() {
	int levelDetailsCount = 0;
	try {
		// As in getLevelsCount, any exception such as a null vector results in 0.
		levelDetailsCount = MemoryDBModul.ALL_DB_LEVELS_DETAILS.size();
	} catch (Exception e) {
	}
	return levelDetailsCount;
	}

//-------------------------------------------------------------------------

	public static boolean checkLevelDetailsTableStructur() {
	// No check is performed; the structure is always reported as valid.
	return true;
	}	

//-------------------------------------------------------------------------

	public static boolean checkLevelsTableStructur() {
	// Like checkLevelDetailsTableStructur, it always reports the structure as valid.
	return true;
	}	
	
//-------------------------------------------------------------------------

	}
