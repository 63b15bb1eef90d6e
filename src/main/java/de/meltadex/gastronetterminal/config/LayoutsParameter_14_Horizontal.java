/*
 * Fills the LayoutParameter fields for a 1600×852 horizontal screen with the "_14_horizontal"
 * layout suffix. The constructor calls initLayout right after super(), so these values are set
 * once construction returns.
 */
package de.meltadex.gastronetterminal.config;

import de.meltadex.gastronetterminal.interfaces.LayoutParameter;

/**
 * LayoutsParameter_14_Horizontal
 */
public class LayoutsParameter_14_Horizontal extends LayoutParameter {

	private static final String LOG_TAG = "LayoutsParameter_14_Horizontal";
	private static final boolean PRINT_LOG = false;
	
	public LayoutsParameter_14_Horizontal() {
		super();
		initLayout();
	}	

	@Override
	public void initLayout() {
		
		DISPLAY_WIDTH = 1600;		
		DISPLAY_HIGHT = 852;
		
		LAYOUT_PREFIX = "_14_horizontal";	
		LAYOUT_PREFIX_NAME = "14_zoll_horizontal";

		LEVEL_BUTTONS_COUNT = 12; 
		TABLE_BUTTONS_COUNT = 36; 
		CATEGORIE_BUTTONS_COUNT = 20; 
		CATEGORIE_BUTTONS_DIALOG_COUNT = 12; 
		ADDITION_BUTTONS_COUNT = 10; 
		SUPPLEMENT_BUTTONS_COUNT = 8; 
		PRODUCT_VARIANTS_BUTTONS_COUNT = 7; 
		
		// The button counts match the 12-inch layout; the list text is 20 here instead of 18.
		LISTVIEW_TEXT_SIZE = 20;
		MESSAGE_TEXT_SIZE = 24;
		
	}
	
}
