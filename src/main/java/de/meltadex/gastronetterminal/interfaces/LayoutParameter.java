/*
 * Holds a set of screen-layout settings as public, mutable fields with default values, which
 * subclasses tune through initLayout. setLayoutsParameter copies the current field values into the
 * static fields of Constants, which the rest of the app reads. getLayoutsParameterString renders
 * most of them as one line of text. The copy takes whatever the fields hold at call time, so any
 * changes must be made before setLayoutsParameter runs.
 */
package de.meltadex.gastronetterminal.interfaces;

import de.meltadex.gastronetterminal.config.Constants;

public abstract class LayoutParameter {

	/**
	 * Default display size, 768 by 976, which stays in effect unless it is changed before the
	 * values are published.
	 */
	public int DISPLAY_WIDTH = 768;
	public int DISPLAY_HIGHT = 976;

	public String LAYOUT_PREFIX = "";
	public String LAYOUT_PREFIX_NAME = "";
	
	/**
	 * Default button counts per screen area; the category count for the dialog is kept apart from
	 * CATEGORIE_BUTTONS_COUNT.
	 */
	public int LEVEL_BUTTONS_COUNT = 24;
	public int TABLE_BUTTONS_COUNT = 30;
	public int CATEGORIE_BUTTONS_COUNT = 12;

	//Anzahl Kategorie-Buttons auf Dialog
	public int CATEGORIE_BUTTONS_DIALOG_COUNT = 18;
	public int ADDITION_BUTTONS_COUNT = 16;
	public int SUPPLEMENT_BUTTONS_COUNT = 10;
	public int PRODUCT_VARIANTS_BUTTONS_COUNT = 7;
	
	public int LISTVIEW_TEXT_SIZE = 20;
	public int MESSAGE_TEXT_SIZE = 24;

	/**
	 * Each layout implements this; this class never calls it.
	 */
	public abstract void initLayout();
	
	//Layout-Werte in die globalen Konstanten uebernehmen
	public void setLayoutsParameter(){
		Constants.DISPLAY_WIDTH = DISPLAY_WIDTH;
		Constants.DISPLAY_HIGHT = DISPLAY_HIGHT;
		Constants.LAYOUT_PREFIX = LAYOUT_PREFIX;
		Constants.LAYOUT_PREFIX_NAME = LAYOUT_PREFIX_NAME;
		Constants.LEVEL_BUTTONS_COUNT = LEVEL_BUTTONS_COUNT;
		Constants.TABLE_BUTTONS_COUNT = TABLE_BUTTONS_COUNT;
		Constants.CATEGORIE_BUTTONS_COUNT = CATEGORIE_BUTTONS_COUNT;
		Constants.CATEGORIE_BUTTONS_DIALOG_COUNT = CATEGORIE_BUTTONS_DIALOG_COUNT;
		Constants.ADDITION_BUTTONS_COUNT = ADDITION_BUTTONS_COUNT;
		Constants.SUPPLEMENT_BUTTONS_COUNT = SUPPLEMENT_BUTTONS_COUNT;
		Constants.PRODUCT_VARIANTS_BUTTONS_COUNT = PRODUCT_VARIANTS_BUTTONS_COUNT;
		Constants.LISTVIEW_TEXT_SIZE = LISTVIEW_TEXT_SIZE;
		Constants.MESSAGE_TEXT_SIZE = MESSAGE_TEXT_SIZE;
	}

	/**
	 * Builds space-separated NAME=value pairs, which for the defaults start with
	 * "DISPLAY_WIDTH=768 DISPLAY_HIGHT=976"; LAYOUT_PREFIX_NAME is not included.
	 */
	public String getLayoutsParameterString(){
		String parameters = "";
		parameters = parameters + "DISPLAY_WIDTH="+DISPLAY_WIDTH;
		parameters = parameters + " DISPLAY_HIGHT="+DISPLAY_HIGHT;
		parameters = parameters + " LAYOUT_PREFIX="+LAYOUT_PREFIX;
		parameters = parameters + " LEVEL_BUTTONS_COUNT="+LEVEL_BUTTONS_COUNT;
		parameters = parameters + " TABLE_BUTTONS_COUNT="+TABLE_BUTTONS_COUNT;
		parameters = parameters + " CATEGORIE_BUTTONS_COUNT="+CATEGORIE_BUTTONS_COUNT;
		parameters = parameters + " CATEGORIE_BUTTONS_DIALOG_COUNT="+CATEGORIE_BUTTONS_DIALOG_COUNT;
		parameters = parameters + " ADDITION_BUTTONS_COUNT="+ADDITION_BUTTONS_COUNT;
		parameters = parameters + " SUPPLEMENT_BUTTONS_COUNT="+SUPPLEMENT_BUTTONS_COUNT;
		parameters = parameters + " PRODUCT_VARIANTS_BUTTONS_COUNT="+PRODUCT_VARIANTS_BUTTONS_COUNT;
		parameters = parameters + " LISTVIEW_TEXT_SIZE="+LISTVIEW_TEXT_SIZE;
		parameters = parameters + " MESSAGE_TEXT_SIZE="+MESSAGE_TEXT_SIZE;
		return parameters;
	}
	
}
