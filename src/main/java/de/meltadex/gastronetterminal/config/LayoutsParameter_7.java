/*
 * Sets the inherited layout fields for a 600 x 976 screen, with 36 table buttons and 15 category
 * buttons in the dialog, the highest dialog count among these layouts.
 */
package de.meltadex.gastronetterminal.config;

import de.meltadex.gastronetterminal.interfaces.LayoutParameter;

public class LayoutsParameter_7 extends LayoutParameter {

	private static final String LOG_TAG = LayoutsParameter_7.class.getSimpleName();

	private static final boolean PRINT_LOG = false;

	public LayoutsParameter_7() {
		super();

		// Called after super(), so these values are what the instance holds once constructed.
		initLayout();
	}

	public void initLayout() {

		// ! 7-Zoll: 600 x 976
		DISPLAY_WIDTH = 600;
		DISPLAY_HIGHT = 976;

		LAYOUT_PREFIX = "_7";
		LAYOUT_PREFIX_NAME = "7_zoll";

		LEVEL_BUTTONS_COUNT = 7;
		TABLE_BUTTONS_COUNT = 36;

		CATEGORIE_BUTTONS_COUNT = 12;
		CATEGORIE_BUTTONS_DIALOG_COUNT = 15;
		ADDITION_BUTTONS_COUNT = 10;
		SUPPLEMENT_BUTTONS_COUNT = 7;
		PRODUCT_VARIANTS_BUTTONS_COUNT = 7;

		LISTVIEW_TEXT_SIZE = 20;
		MESSAGE_TEXT_SIZE = 24;

	}

}
