/*
 * Supplies the screen size, resource suffix and name, button counts per page and text sizes for a
 * 1920 x 1032 landscape layout by filling the inherited LayoutParameter fields.
 */
package de.meltadex.gastronetterminal.config;

import de.meltadex.gastronetterminal.interfaces.LayoutParameter;

public class LayoutsParameter_17_Horizontal extends LayoutParameter {
	
	private static final String LOG_TAG = LayoutsParameter_17_Horizontal.class.getSimpleName();
	private static final boolean PRINT_LOG = false;
	
	public LayoutsParameter_17_Horizontal() {
		super();
		
		// The fields are filled during construction, so a new instance can be read without any
		// further call.
		initLayout();
	}

	public void initLayout() {
		
		//! 17-Zoll, Querformat: 1920 x 1032
		DISPLAY_WIDTH = 1920; DISPLAY_HIGHT = 1032; 
		
		LAYOUT_PREFIX = "_17_horizontal";
		LAYOUT_PREFIX_NAME = "17_zoll_horizontal";
		
		LEVEL_BUTTONS_COUNT = 12;
		TABLE_BUTTONS_COUNT = 36;
		
		CATEGORIE_BUTTONS_COUNT = 28; 
		CATEGORIE_BUTTONS_DIALOG_COUNT = 12; 
		ADDITION_BUTTONS_COUNT = 10; 
		SUPPLEMENT_BUTTONS_COUNT = 8; 
		PRODUCT_VARIANTS_BUTTONS_COUNT = 7;

		LISTVIEW_TEXT_SIZE = 22; 
		MESSAGE_TEXT_SIZE = 28;
		
	}

}
