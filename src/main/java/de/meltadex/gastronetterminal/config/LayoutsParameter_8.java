/*
 * Sets the inherited layout fields for a 768 x 976 portrait screen, covering suffix and name,
 * button counts per page and text sizes, all assigned while the object is constructed.
 */
package de.meltadex.gastronetterminal.config;

import de.meltadex.gastronetterminal.interfaces.LayoutParameter;

public class LayoutsParameter_8 extends LayoutParameter {

	private static final String LOG_TAG = LayoutsParameter_8.class.getSimpleName();

	private static final boolean PRINT_LOG = false;

	public LayoutsParameter_8() {
		super();

		initLayout();
	}

	public void initLayout() {

		// ! 8-Zoll: 768 x 976
		DISPLAY_WIDTH = 768;
		DISPLAY_HIGHT = 976;

		LAYOUT_PREFIX = "";
		LAYOUT_PREFIX_NAME = "8_zoll";

		LEVEL_BUTTONS_COUNT = 7;
		// This portrait format fits 36 table buttons but only 7 level buttons on a page.
		TABLE_BUTTONS_COUNT = 36;

		CATEGORIE_BUTTONS_COUNT = 12;
		CATEGORIE_BUTTONS_DIALOG_COUNT = 12;
		ADDITION_BUTTONS_COUNT = 10;
		SUPPLEMENT_BUTTONS_COUNT = 7;
		PRODUCT_VARIANTS_BUTTONS_COUNT = 7;

		LISTVIEW_TEXT_SIZE = 20;
		MESSAGE_TEXT_SIZE = 24;

	}

}
