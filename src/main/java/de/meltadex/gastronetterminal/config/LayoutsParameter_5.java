/*
 * Fills the inherited LayoutParameter fields with the values for a 400 x 800 layout: resource
 * suffix and name, how many buttons of each kind fit on a page, and text sizes.
 */
package de.meltadex.gastronetterminal.config;

import de.meltadex.gastronetterminal.interfaces.LayoutParameter;

public class LayoutsParameter_5 extends LayoutParameter {
	
	private static final String LOG_TAG = LayoutsParameter_5.class.getSimpleName();

	private static final boolean PRINT_LOG = false;
	
	
	public LayoutsParameter_5() {
		super();
		
		// Runs the setup in the constructor, so callers get an instance whose fields are already
		// filled.
		initLayout();
	}

	public void initLayout() {
		
		//! 5-Zoll: 400 x 800
		DISPLAY_WIDTH = 400; DISPLAY_HIGHT = 800; 
		
		LAYOUT_PREFIX = "_5";
		LAYOUT_PREFIX_NAME = "5_zoll";
		
		LEVEL_BUTTONS_COUNT = 7;
		TABLE_BUTTONS_COUNT = 7;
		
		CATEGORIE_BUTTONS_COUNT = 12; 
		CATEGORIE_BUTTONS_DIALOG_COUNT = 12; 
		ADDITION_BUTTONS_COUNT = 10; 
		SUPPLEMENT_BUTTONS_COUNT = 7; 
		PRODUCT_VARIANTS_BUTTONS_COUNT = 7;

		LISTVIEW_TEXT_SIZE = 18; 
		MESSAGE_TEXT_SIZE = 24;
		
	}

}
