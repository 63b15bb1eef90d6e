/*
 * Serializable holder for one level detail entry: ids, display strings, a sort position and an
 * optional array of personal user id strings. The personal array has two readers: one converts
 * each entry through ParserUtils, and isUserLevelDetail matches a user id against the trimmed,
 * lower-cased entries. compareTo orders entries ascending by sortId alone.
 */
package de.meltadex.gastronetterminal.bean;

import de.meltadex.gastronetterminal.util.ParserUtils;

import java.io.Serializable;
import java.util.Arrays;

public class LevelDetail implements Serializable, Comparable<LevelDetail> {
	
	private static final long serialVersionUID = 10L;
	
	private int levelId = 0;
	private int levelDetailId;
	private String levelDetailName = "";
	private String levelDetailText = "";
	private String levelDetailColor = "";
	/**
	 * Null until set, and both readers treat null as no entries. The setter stores the caller's
	 * array and the getter returns it, so the caller and this object share the same array.
	 */
	private String[] levelDetailPersonal = null;	
	
	private int sortId = 0;		
	public int getLevelId() {
		return levelId;
	}
	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}
	public int getLevelDetailId() {
		return levelDetailId;
	}
	public void setLevelDetailId(int levelDetailId) {
		this.levelDetailId = levelDetailId;
	}
	public String getLevelDetailName() {
		return levelDetailName;
	}
	public void setLevelDetailName(String levelDetailName) {
		this.levelDetailName = levelDetailName;
	}
	public String getLevelDetailText() {
		return levelDetailText;
	}
	public void setLevelDetailText(String levelDetailText) {
		this.levelDetailText = levelDetailText;
	}
	public String getLevelDetailColor() {
		return levelDetailColor;
	}
	public void setLevelDetailColor(String levelDetailColor) {
		this.levelDetailColor = levelDetailColor;
	}
	public String[] getLevelDetailPersonal() {
		return levelDetailPersonal;
	}
	
	public int[] getLevelDetailPersonalIntArray() {
		// Returns null rather than an empty array when no personal list was set. Each result slot
		// keeps the same index as its source string.
		if (levelDetailPersonal == null) return null;
		int[] personal = new int[levelDetailPersonal.length];
		for(int i = 0; i < levelDetailPersonal.length; i ++) {
			personal[i] =  ParserUtils.getIntFromString(levelDetailPersonal[i]);
		}	
		
		return personal;
	}
	public void setLevelDetailPersonal(String[] levelDetailPersonal) {
		this.levelDetailPersonal = levelDetailPersonal;
	}
	public int getSortId() {
		return sortId;
	}

	public void setSortId(int sortId) {
		this.sortId = sortId;
	}
		
		
	
	/**
	 * Compares the decimal form of userId against each non-null entry after trimming and
	 * lower-casing. For example, 42 becomes "42", so " 42 " matches but "042" does not. Returns at
	 * the first hit, and returns false for a null or empty array.
	 */
	public boolean isUserLevelDetail(int userId) {
		 
		boolean returnFlag = false;
		
		String userIdStr = userId + "";
		
		if ((levelDetailPersonal == null)||(levelDetailPersonal.length == 0)) {
			returnFlag = false;
		}
		else {
			for(int i = 0; i < levelDetailPersonal.length; i ++) {
				
				String personalUserIdString = levelDetailPersonal[i];
				
				if (personalUserIdString != null) {
				
					personalUserIdString = personalUserIdString.trim().toLowerCase();
				
					if (personalUserIdString.equals(userIdStr)) {		
						returnFlag =  true;
						break;
					}
				}
			}			
		}
	
		return returnFlag;			
	}
	
	@Override
	public String toString() {
		return "LevelDetail [levelId=" + levelId + ", levelDetailId="
				+ levelDetailId + ", levelDetailName=" + levelDetailName
				+ ", levelDetailText=" + levelDetailText + ", sortId=" + sortId
				+ ", levelDetailColor=" + levelDetailColor
				+ ", levelDetailPersonal=" + Arrays.toString(levelDetailPersonal)
				+ "]";
	}
	
	@Override
	public int compareTo(LevelDetail another) {
		 
		// A null argument counts as equal instead of throwing. Otherwise the result is -1, 0 or 1
		// from the two sortId values: this sortId 3 against another's 5 gives -1, which puts this
		// entry first.
		if (another == null) return 0;
		else {
			int anotherPosition = another.getSortId(); 
			
			if (anotherPosition == sortId) return 0;
			else if (anotherPosition > sortId) return -1;
			else return 1;
		}
		
	}
}
