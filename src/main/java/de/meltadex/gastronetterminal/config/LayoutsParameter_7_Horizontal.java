/*
 * Fills the inherited LayoutParameter fields for a 1024 x 550 landscape screen, giving the suffix
 * and name used for this layout, per-page button counts and text sizes.
 */
package de.meltadex.gastronetterminal.config;

import de.meltadex.gastronetterminal.interfaces.LayoutParameter;

public class LayoutsParameter_7_Horizontal extends LayoutParameter {

	private static final String LOG_TAG = LayoutsParameter_7_Horizontal.class.getSimpleName();
	
	private static final boolean PRINT_LOG = false;
	
	public LayoutsParameter_7_Horizontal() {
		super();
		
		initLayout();
	}

	public void initLayout() {
		
		//! 7-Zoll, Querformat: 1024 x 550
		DISPLAY_WIDTH = 1024; DISPLAY_HIGHT = 550; 
		
		LAYOUT_PREFIX = "_7_horizontal";
		LAYOUT_PREFIX_NAME = "7_zoll_horizontal";
		
		// This landscape layout has room for 12 level buttons and 24 table buttons per page, fewer
		// tables than the 36 of the other two landscape layouts.
		LEVEL_BUTTONS_COUNT = 12;
		TABLE_BUTTONS_COUNT = 24;
		
		CATEGORIE_BUTTONS_COUNT = 12; 
		CATEGORIE_BUTTONS_DIALOG_COUNT = 12; 
		ADDITION_BUTTONS_COUNT = 10; 
		SUPPLEMENT_BUTTONS_COUNT = 8; 
		PRODUCT_VARIANTS_BUTTONS_COUNT = 7;

		LISTVIEW_TEXT_SIZE = 18; 
		MESSAGE_TEXT_SIZE = 24;
		
	}
	

}
