/*
 * Holds the settings for one level: id, name, text, color, image, sort index, several modes, a
 * personal list, a price deviation, two flags and a Vector of LevelDetail entries. Every member is
 * a plain getter or setter except toString. The array and the Vector are handed out and taken in
 * as the same references, so changes a caller makes through them show up in this Level. toString
 * prints every scalar field and the array, but not the details.
 */
package de.meltadex.gastronetterminal.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Vector;

public class Level implements Serializable {
	
	/**
	 * Fixed version id; changing it makes instances serialized under the old id fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 9L;	
	
	private int levelId = 0;
	
	private String levelName = "";
	
	private String levelText = "";
	
	private String levelColor= "";
	
	private String levelImageName = "";
	
	private int levelSortIndex = 0;
	
	private int levelMode = 0;
	
	private int levelTaxMode = 0;
	
	/**
	 * Null until set; toString prints it through Arrays.toString, which shows "null" in that case.
	 */
	private String[] levelPersonal = null; 
	
	private int levelImageMode = 0;
	
	/**
	 * Neither flag has an initializer, so both are false until set.
	 */
	private boolean outOfHouseAsDefault;
	
	private boolean showCustomerDialogByNewTable;
	
	private int levelPriceDeviation = 0;
	
	/**
	 * Starts as an empty Vector, so getLevelDetails returns a list rather than null until
	 * setLevelDetails replaces it. Vector methods are synchronized one call at a time.
	 */
	private Vector<LevelDetail> levelDetails = new Vector<LevelDetail>();

	
	public Level() {
		
		super();
		
	}
	
	
	public Vector<LevelDetail> getLevelDetails() {
		// Returns the live Vector, so adding or removing entries through it changes this Level.
		return levelDetails;
	}


	public void setLevelDetails(Vector<LevelDetail> levelDetails) {
		// Keeps the given reference as is, and a null argument is stored too.
		this.levelDetails = levelDetails;
	}
	
	
	public int getLevelId() {
		return levelId;
	}



	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}



	public String getLevelName() {
		return levelName;
	}



	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}



	public String getLevelText() {
		return levelText;
	}



	public void setLevelText(String levelText) {
		this.levelText = levelText;
	}



	public String getLevelColor() {
		return levelColor;
	}



	public void setLevelColor(String levelColor) {
		this.levelColor = levelColor;
	}



	public String getLevelImageName() {
		return levelImageName;
	}



	public void setLevelImageName(String levelImageName) {
		this.levelImageName = levelImageName;
	}



	public int getLevelSortIndex() {
		return levelSortIndex;
	}



	public void setLevelSortIndex(int levelSortIndex) {
		this.levelSortIndex = levelSortIndex;
	}



	public int getLevelMode() {
		return levelMode;
	}



	public void setLevelMode(int levelMode) {
		this.levelMode = levelMode;
	}



	public int getLevelTaxMode() {
		return levelTaxMode;
	}

	

	public void setLevelTaxMode(int levelTaxMode) {
		this.levelTaxMode = levelTaxMode;
	}

	

	public String[] getLevelPersonal() {
		// Returns the stored array itself, so writing into it changes this Level.
		return levelPersonal;
	}

	

	public void setLevelPersonal(String[] levelPersonal) {
		this.levelPersonal = levelPersonal;
	}
	

	public int getLevelImageMode() {
		return levelImageMode;
	}
	

	public void setLevelImageMode(int levelImageMode) {
		this.levelImageMode = levelImageMode;
	}
	

	public int getLevelPriceDeviation() {
		return levelPriceDeviation;
	}
	

	public void setLevelPriceDeviation(int levelPriceDeviation) {
		this.levelPriceDeviation = levelPriceDeviation;
	}
	

	public boolean isOutOfHouseAsDefault() {
		return outOfHouseAsDefault;
	}
	

	public void setOutOfHouseAsDefault(boolean outOfHouseAsDefault) {
		this.outOfHouseAsDefault = outOfHouseAsDefault;
	}
	

	public boolean isShowCustomerDialogByNewTable() {
		return showCustomerDialogByNewTable;
	}
	

	public void setShowCustomerDialogByNewTable(boolean showCustomerDialogByNewTable) {
		this.showCustomerDialogByNewTable = showCustomerDialogByNewTable;
	}
	

	@Override
	public String toString() {
		// Leaves out levelDetails, so the printed text does not show how many detail entries the
		// level has.
		return "Level [levelId=" + levelId + ", levelName=" + levelName
				+ ", levelText=" + levelText + ", levelColor=" + levelColor
				+ ", levelImageName=" + levelImageName + ", levelSortIndex="
				+ levelSortIndex + ", levelMode=" + levelMode
				+ ", levelTaxMode=" + levelTaxMode + ", levelPersonal="
				+ Arrays.toString(levelPersonal) + ", levelImageMode="
				+ levelImageMode + ", levelPriceDeviation="
				+ levelPriceDeviation + ", outOfHouseAsDefault="
				+ outOfHouseAsDefault + ", showCustomerDialogByNewTable="
				+ showCustomerDialogByNewTable + "]";
	}

	
	
}
