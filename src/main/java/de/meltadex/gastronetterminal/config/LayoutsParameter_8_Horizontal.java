/*
 * Fills the inherited LayoutParameter fields for a 1024 x 720 landscape screen with its suffix and
 * name, per-page button counts and text sizes, all set from the constructor.
 */
package de.meltadex.gastronetterminal.config;

import de.meltadex.gastronetterminal.interfaces.LayoutParameter;

public class LayoutsParameter_8_Horizontal extends LayoutParameter {
	
	private static final String LOG_TAG = LayoutsParameter_8_Horizontal.class.getSimpleName();

	private static final boolean PRINT_LOG = false;
	
	public LayoutsParameter_8_Horizontal() {
		super();
		
		initLayout();
	}

	public void initLayout() {
		//! 8-Zoll Horizontal: 1024 x 720
		DISPLAY_WIDTH = 1024; DISPLAY_HIGHT = 720; 
		
		LAYOUT_PREFIX = "_8_horizontal";
		LAYOUT_PREFIX_NAME = "8_zoll_horizontal";
		
		LEVEL_BUTTONS_COUNT = 12;
		TABLE_BUTTONS_COUNT = 36;
		
		// 20 category buttons per page, between the 12 of the 7-inch landscape layout and the 28
		// of the 17-inch one.
		CATEGORIE_BUTTONS_COUNT = 20; 
		CATEGORIE_BUTTONS_DIALOG_COUNT = 12; 
		ADDITION_BUTTONS_COUNT = 10; 
		SUPPLEMENT_BUTTONS_COUNT = 8; 
		PRODUCT_VARIANTS_BUTTONS_COUNT = 7;

		LISTVIEW_TEXT_SIZE = 18; 
		MESSAGE_TEXT_SIZE = 24;
	}

}
