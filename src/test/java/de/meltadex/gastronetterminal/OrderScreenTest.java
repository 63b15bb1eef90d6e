/*
 * Drives the order screen under Robolectric: ordering by category buttons, by PLU and through
 * dialogs, then place, course, additions, discounts, happy hour, cancellation and customers. Each
 * check reads back what the screen stored. rows queries the terminal's local tbl_temp for the open
 * table, screen lists the order list's adapter items, and cancellations reads what
 * BackOfficeStandIn received. Dialogs are fetched by fragment tag and their views by resource
 * name, so a dialog must be open before its views are used. Some tests change static settings in
 * Constants or MemoryDBModul, and reach BackOfficeStandIn's static fields by reflection under its
 * class lock.
 */
package de.meltadex.gastronetterminal;

import static de.meltadex.gastronetterminal.Host.button;
import static de.meltadex.gastronetterminal.Host.dialog;
import static de.meltadex.gastronetterminal.Host.tap;
import static de.meltadex.gastronetterminal.Host.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import de.meltadex.gastronetterminal.bean.HappyHour;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.stubs.BackOfficeStandIn;

@RunWith(RobolectricTestRunner.class)
public class OrderScreenTest {

	@Test
	public void tapOnTheTotalShowsCountAndSumInBlueOnWhite() throws Exception {
		// Suppe and Brot make 6.50, so Brot adds 2.00 to the soup's 4.50. The tap on the total
		// shows a toast with blue text on white, and the message box shows the same count and sum
		// on one line.
		MainActivity main = soup("T1");
		tap(button(main, "Brot"));
		tap(main.messageBoxView);
		TextView toast = (TextView) ShadowToast.getLatestToast().getView();
		assertEquals("2 Artikel\nSumme: 6.50", toast.getText().toString());
		assertEquals(Color.WHITE, ((ColorDrawable) toast.getBackground()).getColor());
		assertEquals(Color.BLUE, toast.getCurrentTextColor());
		assertEquals("2 Artikel | Summe: 6.50 EUR", main.messageBoxView.getText().toString());
	}

	@Test
	public void switchingTheAreaShowsItsCategories() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		assertEquals("Vorspeisen", main.categorieButtons[0].getText().toString());
		// Selects Getraenke in the area spinner; Host.idle lets the selection reach the listener
		// that refills the category buttons.
		main.areasList.setSelection(((ArrayAdapter<String>) main.areasList.getAdapter()).getPosition("Getraenke"));
		Host.idle();
		assertEquals("Getraenke", main.categorieButtons[0].getText().toString());
		tap(button(main, "Getraenke"));
		tap(button(main, "Bier"));
		assertEquals(Arrays.asList("Bier 0,5|1|2"), rows(main, "tpProdName, tpProdVol, tpMode"));
	}

	@Test
	public void categoryButtonsGoBackAndExpandASet() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		tap(button(main, "Hauptgerichte"));
		// A subcategory page starts with Zurück and fills every category button, so its last
		// product sits on a second page that is reached by scrolling forward.
		assertEquals(Arrays.asList("Zurück", "Schnitzel", "Menue"), labels(main).subList(0, 3));
		assertEquals(Constants.CATEGORIE_BUTTONS_COUNT, labels(main).size());
		assertEquals(View.INVISIBLE, main.scrollBackButton.getVisibility());
		tap(main.scrollFortButton);
		assertEquals(Arrays.asList("Zurück", "Zwiebelrostbraten"), labels(main));
		assertEquals(View.INVISIBLE, main.scrollFortButton.getVisibility());
		tap(button(main, "Zwiebelrostbraten"));
		// After Zwiebelrostbraten is added, scrolling back reaches Menue. Menue is a set: it adds
		// its own line plus Suppe and Cola 0,3 lines, which makes four rows and four screen lines
		// in all.
		tap(main.scrollBackButton);
		tap(button(main, "Menue"));
		assertEquals(Arrays.asList("Zwiebelrostbraten|1", "Menue|1", "Suppe|1", "Cola 0,3|1"), rows(main, "tpProdName, tpProdVol"));
		assertEquals(Arrays.asList("19.5", "17", "4.5"), rows(main, "tpProdPrice").subList(0, 3));
		assertEquals(4, screen(main).size());
		// Zurück leaves the subcategory and shows the top categories again.
		tap(button(main, "Zurück"));
		assertEquals(Arrays.asList("Vorspeisen", "Hauptgerichte"), labels(main));
	}

	@Test
	public void categoryAndProductDialogAddsAtOnceOrAsksForTheCount() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		tap(view(main, "formFrame_toSelectCategoryAndProductsButton"));
		DialogFragment d = dialog(main, "SelectCategoriesAndProductsDialog");
		tap(view(d, "selectCategorieAndProductsForm_productCategorieButton_1"));
		tap(view(d, "selectCategorieAndProductsForm_productCategorieButton_2"));
		// Only the tap made with instant adding off opens the count dialog. The count of 3 becomes
		// the Brot line's tpProdVol, while the assertion shows Suppe was added at once with 1.
		DialogFragment count = countDialog(main, d);
		((TextView) view(count, "addSelectedProductCountByPluDialogForm_productCount")).setText("3");
		tap(view(count, "addSelectedProductCountByPluDialogForm_OKButton"));
		assertEquals(Arrays.asList("Suppe|1", "Brot|3"), rows(main, "tpProdName, tpProdVol"));
		assertTrue(screen(main).get(1).contains("3x Brot"));
		// The category dialog is still shown after adding, so several products can be added in a
		// row.
		assertTrue(dialog(main, "SelectCategoriesAndProductsDialog").getDialog().getWindow().getDecorView().isShown());
	}

	@Test
	public void pluDialogAddsRefusesUnknownAndListsSharedPlu() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		tap(view(main, "formFrame_productPLUButton"));
		DialogFragment d = dialog(main, "AddProductByPLUDialog");
		TextView plu = (TextView) view(d, "searchProductByPLUDialogForm_productPLU");
		// An unknown PLU keeps the dialog open and names the number in its message box.
		plu.setText("999");
		tap(view(d, "searchProductByPLUDialogForm_OKButton"));
		assertTrue(((TextView) view(d, "searchProductByPLUDialogForm_messageBox")).getText().toString().contains("999"));
		// PLU 30 belongs to two products, so a list dialog opens. Picking position 1 adds Wasser
		// medium with no place and no course.
		plu.setText("30");
		tap(view(d, "searchProductByPLUDialogForm_OKButton"));
		DialogFragment list = dialog(main, "PLUProductsListDialog");
		AdapterView<?> products = (AdapterView<?>) view(list, "productsListDialogForm_productsListView");
		assertEquals(2, products.getCount());
		products.performItemClick(null, 1, 1);
		tap(view(list, "productsListDialogForm_OKButton"));
		// PLU 10 with count 2, place 3, the main course and extra Kaese gives a Suppe line with
		// tpSitzplatz 3, tpGang 50 for the main course, and the addition in tpZutaten.
		plu.setText("10");
		((TextView) view(d, "searchProductByPLUDialogForm_productCount")).setText("2");
		place(main, d, "3");
		tap(view(d, "searchProductByPLUDialogForm_selectProductSGKMaincourse"));
		tap(view(d, "searchProductByPLUDialogForm_productAditions"));
		DialogFragment additions = dialog(main, "ProductAdditionDialog");
		tap(view(additions, "productAdditionDialogForm_productAdditionPriceButton_1_1"));
		tap(view(additions, "productAdditionDialogForm_productAdditionOKButton"));
		tap(view(d, "searchProductByPLUDialogForm_OKButton"));
		assertEquals(Arrays.asList("Wasser medium|1|0|0", "Suppe|2|3|50"), rows(main, "tpProdName, tpProdVol, tpSitzplatz, tpGang"));
		assertTrue(rows(main, "tpZutaten").get(1).contains("extra Kaese"));
		assertEquals(2, screen(main).size());
	}

	@Test
	public void cancelledDialogsLeaveNoPlaceOrAdditionsForTheNextProduct() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		tap(view(main, "formFrame_productPLUButton"));
		DialogFragment d = dialog(main, "AddProductByPLUDialog");
		// Place 9 is set and then the PLU dialog is cancelled; the place must not carry over to
		// the next product.
		place(main, d, "9");
		tap(view(d, "searchProductByPLUDialogForm_NOButton"));
		tap(button(main, "Vorspeisen"));
		tap(button(main, "Brot"));
		tap(view(main, "formFrame_toSelectCategoryAndProductsButton"));
		d = dialog(main, "SelectCategoriesAndProductsDialog");
		tap(view(d, "selectCategorieAndProductsForm_productCategorieButton_1"));
		DialogFragment count = countDialog(main, d);
		// Additions chosen in a count dialog that is then closed with NO are dropped as well. Both
		// Brot rows carry place 0, course 0 and empty additions.
		tap(view(count, "addSelectedProductCountByPluDialogForm_productAditions"));
		DialogFragment additions = dialog(main, "ProductAdditionDialog");
		tap(view(additions, "productAdditionDialogForm_productAdditionPriceButton_1_1"));
		tap(view(additions, "productAdditionDialogForm_productAdditionOKButton"));
		tap(view(count, "addSelectedProductCountByPluDialogForm_NOButton"));
		tap(button(main, "Brot"));
		assertEquals(Arrays.asList("Brot|0|0|", "Brot|0|0|"), rows(main, "tpProdName, tpSitzplatz, tpGang, tpZutaten"));
	}

	@Test
	public void supplementIsChosenForAProductWithSupplements() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		tap(button(main, "Hauptgerichte"));
		// Schnitzel has supplements, so its tap opens the supplement dialog. The first supplement
		// sets price 14.5 and tpBeilage, which is stored with a leading space.
		tap(button(main, "Schnitzel"));
		DialogFragment d = dialog(main, "ProductSupplementDialog");
		tap(view(d, "productSupplementDialogForm_productSupplementButton_1"));
		assertEquals(Arrays.asList("Schnitzel|14.5| Pommes"), rows(main, "tpProdName, tpProdPrice, tpBeilage"));
		assertTrue(screen(main).get(0).contains("Pommes"));
	}

	@Test
	public void variablePriceAndWeightAreEntered() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		tap(button(main, "Hauptgerichte"));
		tap(button(main, "Tagesgericht"));
		// For Tagesgericht the count field takes the count and the price field the unit price: 2
		// at 9.90.
		DialogFragment d = dialog(main, "showProductWithVariablePriceDialog");
		((TextView) view(d, "productWithFloatPriceDialogForm_productCount")).setText("2");
		((TextView) view(d, "productWithVariablePriceDialog_productPrice")).setText("9.90");
		tap(view(d, "productWithVariablePriceDialog_controlOKButton"));
		tap(button(main, "Fisch"));
		d = dialog(main, "showProductWithVariablePriceDialog");
		((TextView) view(d, "productWithFloatPriceDialogForm_productCount")).setText("250");
		tap(view(d, "productWithVariablePriceDialog_controlOKButton"));
		assertEquals(Arrays.asList("Tagesgericht|2|9.9", "250g Fisch|1|7.5"), rows(main, "tpProdName, tpProdVol, tpProdPrice"));
		assertTrue(screen(main).get(1).contains("250g Fisch"));
	}

	@Test
	public void happyHourPriceInsideTheHourAndByTheButton() throws Exception {
		MainActivity main = Host.openTable("1234", "Bar", "B1");
		// The hour is read before any happy hour is set, so that the second window can be placed
		// away from it.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Hours 0 to 23, ending at 23:59, cover the whole day, so the button shows the happy-hour
		// mark and the first Cola is discounted.
		happyHourToday(0, 23);
		tap(button(main, "Getraenke"));
		assertTrue(main.happyHourButton.getText().toString().startsWith(Constants.HACK_MARK));
		tap(button(main, "Cola"));
		// Moves the window out of the current hour: before noon it becomes 20 to 21, from noon on
		// 2 to 3. Zurück and Getraenke then re-check it, and the button still allows happy hour to
		// be switched on by hand.
		happyHourToday(hour < 12 ? 20 : 2, hour < 12 ? 21 : 3);
		tap(button(main, "Zurück"));
		tap(button(main, "Getraenke"));
		assertTrue(main.happyHourButton.isEnabled());
		tap(main.happyHourButton);
		assertTrue(main.happyHourButton.getText().toString().startsWith(Constants.HACK_MARK));
		tap(button(main, "Cola"));
		tap(button(main, "Cola"));
		// With the 20 % discount, Cola at 3.2 costs 2.56. The happy hour set by hand covers only
		// the next Cola, so the one after it is back at 3.2 with tpHappyHour 0.
		assertEquals(Arrays.asList("Cola 0,3|2.56|1", "Cola 0,3|2.56|1", "Cola 0,3|3.2|0"),
				rows(main, "tpProdName, tpProdPrice, tpHappyHour"));
	}

	@Test
	public void happyHourDiscountsAProductWithoutItsOwnPrice() throws Exception {
		MainActivity main = Host.openTable("1234", "Bar", "B1");
		happyHourToday(0, 23);
		tap(button(main, "Getraenke"));
		tap(button(main, "Wasser still"));
		// Wasser still has no happy-hour price of its own, so it gets 20 % off its regular price:
		// 2.24 is what remains of 2.80.
		assertEquals(Arrays.asList("Wasser still|2.24|1"), rows(main, "tpProdName, tpProdPrice, tpHappyHour"));
	}

	@Test
	public void otherProductIsAddedWithTaxAndPrinter() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		tap(view(main, "formFrame_controlOtherFoodsButton"));
		DialogFragment d = dialog(main, "OtherProductsDialog");
		((TextView) view(d, "otherProductsDialogForm_productName")).setText("Kuchen");
		((TextView) view(d, "otherProductsDialogForm_productCount")).setText("2");
		((TextView) view(d, "otherProductsDialogForm_productPrice")).setText("3.50");
		((Spinner) view(d, "otherProductsDialogForm_productTaxesList")).setSelection(1);
		((Spinner) view(d, "otherProductsDialogForm_printerList")).setSelection(2);
		// Host.idle lets both spinner selections reach their listeners before OK reads them.
		Host.idle();
		tap(view(d, "otherProductsDialogForm_controlOKButton"));
		// The typed product gets PLU free and count 2 at 3.50. The second tax entry stores 7 and
		// the third printer entry stores key id 3.
		assertEquals(Arrays.asList("free|Kuchen|2|3.5|7|3"), rows(main, "tpPLU, tpProdName, tpProdVol, tpProdPrice, tpProdTax, tpKeyID"));
		assertTrue(screen(main).get(0).contains("2x Kuchen"));
	}

	@Test
	public void plusMinusClearAndScroll() throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", "T1");
		tap(button(main, "Vorspeisen"));
		// Eight Brot lines put Suppe at index 8; two plus taps and one minus tap leave it at 2.
		for (int i = 0; i < 8; i++)
			tap(button(main, "Brot"));
		tap(button(main, "Suppe"));
		tap(main.keyboardPlusButton);
		tap(main.keyboardPlusButton);
		tap(main.keyboardMinusButton);
		assertTrue(screen(main).get(8).contains("2x Suppe"));
		// Clear drops the selected line, so the next plus changes nothing and Suppe keeps count 2.
		tap(main.keyboardClearButton);
		assertEquals(null, main.selectedOrderItem);
		tap(main.keyboardPlusButton);
		assertEquals("Suppe|2", rows(main, "tpProdName, tpProdVol").get(8));
		// Scrolling to the top and then to the bottom moves the list's selected position down.
		tap(main.keyboardScrollToTopButton);
		int up = main.orderListContentView.getSelectedItemPosition();
		tap(main.keyboardScrollToDownButton);
		assertTrue(up < main.orderListContentView.getSelectedItemPosition());
	}

	@Test
	public void lineDialogRepeatsTheProduct() throws Exception {
		MainActivity main = soup("T1");
		tap(button(main, "Brot"));
		longPress(main, 0);
		DialogFragment d = dialog(main, "SelectedOrderItemDialog");
		tap(view(d, "selectedOrderItemForm_controlRepeatProductButton"));
		assertEquals(Arrays.asList("Suppe", "Brot", "Suppe"), rows(main, "tpProdName"));
		assertEquals(3, screen(main).size());
	}

	@Test
	public void placeCourseCommentOfALineAndTheActivePlace() throws Exception {
		MainActivity main = soup("T1");
		tap(main.controlPlaceButton);
		DialogFragment d = dialog(main, "PlaceDialog");
		((TextView) view(d, "placeDialogForm_orderItemPlace")).setText("4");
		tap(view(d, "placeDialogForm_selectProductSGKDessert"));
		((TextView) view(d, "placeDialogForm_orderItemComment")).setText("50% weniger Salz");
		tap(view(d, "placeDialogForm_controlOKButton"));
		tap(main.controlPlaceButton);
		d = dialog(main, "SetAktivePlaceDialog");
		((Spinner) view(d, "setAktivePlaceDialogForm_orderItemPlace")).setSelection(2);
		Host.idle();
		tap(view(d, "setAktivePlaceDialogForm_controlOKButton"));
		tap(button(main, "Brot"));
		assertEquals(Arrays.asList("Suppe|4|999|50% weniger Salz", "Brot|2|0|"), rows(main, "tpProdName, tpSitzplatz, tpGang, tpComment"));
		assertTrue(screen(main).get(0).contains("50% weniger Salz"));
		assertTrue(main.messageBoxUserInfoView.getText().toString().contains("2"));
	}

	@Test
	public void additionsExtraWithoutAndDelete() throws Exception {
		MainActivity main = soup("T1");
		tap(main.productAdditionButton);
		DialogFragment d = dialog(main, "ProductAdditionDialog");
		// The first page has extra Kaese as a price addition and a without addition in its second
		// row; the back button is hidden on the first page.
		tap(view(d, "productAdditionDialogForm_productAdditionPriceButton_1_1"));
		tap(view(d, "productAdditionDialogForm_productAdditionWithoutButton_2"));
		assertEquals(View.INVISIBLE, view(d, "productAdditionDialogForm_productAdditionScrollBackButton").getVisibility());
		// The second page holds only extra scharf, so its second name is empty and the forward
		// button hides.
		tap(view(d, "productAdditionDialogForm_productAdditionScrollFortButton"));
		assertEquals("extra scharf", ((TextView) view(d, "productAdditionDialogForm_productAdditionName_1")).getText().toString());
		assertEquals("", ((TextView) view(d, "productAdditionDialogForm_productAdditionName_2")).getText().toString());
		assertEquals(View.INVISIBLE, view(d, "productAdditionDialogForm_productAdditionScrollFortButton").getVisibility());
		tap(view(d, "productAdditionDialogForm_productAdditionPriceButton_1_1"));
		tap(view(d, "productAdditionDialogForm_productAdditionScrollBackButton"));
		assertEquals("extra Kaese", ((TextView) view(d, "productAdditionDialogForm_productAdditionName_1")).getText().toString());
		tap(view(d, "productAdditionDialogForm_productAdditionOKButton"));
		String both = rows(main, "tpZutaten").get(0);
		assertTrue(both, both.contains("Kaese") && both.contains("Zwiebeln") && both.contains("scharf"));
		discount(main, "Euro", "0,50");   // right after the additions, without selecting the line again
		assertEquals(Arrays.asList("0.5|1"), rows(main, "tpProdDiscount, tpRabatt"));
		// The discount leaves the line's additions as they were.
		assertEquals(both, rows(main, "tpZutaten").get(0));
		// Switching to Getraenke and selecting the line again shows that the dialog still lists
		// the food line's additions, over more than one page.
		main.areasList.setSelection(((ArrayAdapter<String>) main.areasList.getAdapter()).getPosition("Getraenke"));
		select(main, 0);
		tap(main.productAdditionButton);
		d = dialog(main, "ProductAdditionDialog");
		assertEquals(View.VISIBLE, view(d, "productAdditionDialogForm_productAdditionScrollFortButton").getVisibility());
		((AdapterView<?>) view(d, "productAdditionDialogForm_additionListContentView")).performItemClick(null, 1, 1);
		tap(view(d, "productAdditionDialogForm_productAdditionDeleteButton"));
		tap(view(d, "productAdditionDialogForm_productAdditionOKButton"));
		String one = rows(main, "tpZutaten").get(0);
		assertTrue(one, one.contains("Kaese") && !one.contains("Zwiebeln"));
	}

	@Test
	public void discountInEuroAndInPercent() throws Exception {
		MainActivity main = soup("T1");
		// The comma value 0,50 is stored as 0.5. The percent discount that follows replaces it: 10
		// % of the 4.50 soup is 0.45.
		discount(main, "Euro", "0,50");
		assertEquals(Arrays.asList("0.5|1"), rows(main, "tpProdDiscount, tpRabatt"));
		select(main, 0);
		discount(main, "Procent", "10");
		assertEquals(Arrays.asList("0.45|1"), rows(main, "tpProdDiscount, tpRabatt"));
	}

	@Test
	public void discountOnALineWhoseProductTheBackOfficeRemovedKeepsTheProductId() throws Exception {
		Host.startServers();
		// Reads BackOfficeStandIn's static data by reflection and turns on the config flag
		// checkProductConsisted, holding the class lock while changing it.
		java.lang.reflect.Field f = BackOfficeStandIn.class.getDeclaredField("data");
		f.setAccessible(true);
		JsonObject data = (JsonObject) f.get(null);
		synchronized (BackOfficeStandIn.class) {
			data.getAsJsonObject("config").addProperty("checkProductConsisted", "true");
		}
		// Soup goes on T1, then Brot on T2. Suppe is then removed from the back office's products
		// while T1 still holds its line.
		MainActivity main = table(soup("T1"), "T2");
		tap(button(main, "Vorspeisen"));
		tap(button(main, "Brot"));
		synchronized (BackOfficeStandIn.class) {
			data.getAsJsonArray("products").remove(0);   // Suppe
		}
		tap(button(main, "Bezahlen"));
		android.app.Activity pay = Host.next();
		// Shortens the REST wait before paying; after the receipt the app reloads its products.
		Constants.REST_SERVER_WAIT_TIME_MILLISECONDS = 300;
		tap(button(pay, "Bezahlen"));
		android.app.Activity tables = Host.next();   // the app reloads its products after the receipt
		tap(button(tables, "T1"));
		main = (MainActivity) Host.next();
		tap(button(main, "Vorspeisen"));
		// After the reload Vorspeisen no longer lists Suppe, yet the discount on T1's Suppe line
		// keeps product id 10.
		assertTrue(labels(main).toString(), !labels(main).contains("Suppe"));
		select(main, 0);
		discount(main, "Euro", "0,50");
		assertEquals(Arrays.asList("Suppe|10|0.5"), rows(main, "tpProdName, tpProdID, tpProdDiscount"));
	}

	@Test
	public void instantCancelOfAnUnsentLine() throws Exception {
		MainActivity main = soup("T1");
		tap(button(main, "Brot"));
		// Brot is unsent, so delete cancels it at once. Its row gets status 3, the screen keeps
		// only Suppe, and a cancellation with Brot's id reaches the back office.
		String brot = rows(main, "tpOrderItemIdName").get(1);
		tap(main.controlDeleteButton);
		assertEquals(Arrays.asList("Suppe|1", "Brot|3"), rows(main, "tpProdName, tpStatus"));
		assertEquals(1, screen(main).size());
		assertTrue(cancellations().contains(brot));
	}

	@Test
	public void stornoOfASentLineWithAReason() throws Exception {
		MainActivity main = soup("T2");
		// Saldo sends the line and sets tpSaldo to 1. Deleting a sent line asks for a reason, and
		// the reason goes out with the cancellation.
		tap(main.controlSaldoButton);
		String suppe = rows(main, "tpOrderItemIdName").get(0);
		assertEquals(Arrays.asList("Suppe|1"), rows(main, "tpProdName, tpSaldo"));
		select(main, 0);
		tap(main.controlDeleteButton);
		DialogFragment d = dialog(main, "SaldoStornoDialog");
		((TextView) view(d, "saldoStornoDialogForm_saldoStornoGround")).setText("kalt");
		tap(view(d, "saldoStornoDialogForm_controlOKButton"));
		assertEquals(Arrays.asList("Suppe|3"), rows(main, "tpProdName, tpStatus"));
		assertTrue(cancellations().contains(suppe));
		assertTrue(cancellations().contains("kalt"));
	}

	@Test
	public void cancelTheWholeTableUnlessALineIsSent() throws Exception {
		MainActivity main = soup("T3");
		tap(button(main, "Brot"));
		// While every line is unsent, cancel asks for confirmation and then sets each line to
		// status 3.
		tap(main.controlCancelButton);
		tap(view(dialog(main, "CancelDialog"), "cancelDialogForm_cancelOKButton"));
		assertEquals(Arrays.asList("Suppe|3", "Brot|3"), rows(main, "tpProdName, tpStatus"));
		// Once a line has been sent, cancel opens no dialog and leaves the last two lines at
		// status 1, on a screen of two lines.
		tap(button(main, "Suppe"));
		tap(main.controlSaldoButton);
		tap(button(main, "Brot"));
		tap(main.controlCancelButton);
		assertEquals(null, main.getFragmentManager().findFragmentByTag("CancelDialog"));
		List<String> left = rows(main, "tpProdName, tpStatus");
		assertEquals(Arrays.asList("Suppe|1", "Brot|1"), left.subList(left.size() - 2, left.size()));
		assertEquals(2, screen(main).size());
	}

	@Test
	public void customerByNumberAndNameWithAndWithoutDiscountAndDeleted() throws Exception {
		MainActivity main = soup("T1");
		// Searching by number and confirming stores the customer with 5 % discount. Searching by
		// name and pressing the discount-mode button keeps the number but sets the discount to 0.
		// Deleting clears both.
		DialogFragment d = customer(main, "K1001");
		tap(view(d, "customerDialogForm_customerOKButton"));
		assertEquals(Arrays.asList("K1001|5"), rows(main, "tpKundenNr, tpKundenRabatt"));
		assertTrue(main.messageBoxView.getText().toString().contains("Kundenrabatt: 0.2"));
		d = customer(main, "Max Muster");
		tap(view(d, "customerDialogForm_customerDiscountModeButton"));
		tap(view(d, "customerDialogForm_customerOKButton"));
		assertEquals(Arrays.asList("K1001|0"), rows(main, "tpKundenNr, tpKundenRabatt"));
		d = customer(main, "K1001");
		tap(view(d, "customerDialogForm_deleteCustomerButton"));
		assertEquals(Arrays.asList("|0"), rows(main, "tpKundenNr, tpKundenRabatt"));
	}

	@Test
	public void withoutDiscountOnOneTableLeavesTheCustomersDiscountOnAnother() throws Exception {
		MainActivity main = soup("T1");
		DialogFragment d = customer(main, "K1001");
		tap(view(d, "customerDialogForm_customerDiscountModeButton"));
		tap(view(d, "customerDialogForm_customerOKButton"));
		// T1 is opened again and then left for T3. Searching there still shows 5.00 %, so turning
		// the discount off on T1 did not change the customer.
		main = table(table(main, "T1"), "T3");   // T1 again: its customer is loaded without discount
		String info = ((TextView) view(customer(main, "K1001"), "customerDialogForm_foundCustomerBox")).getText().toString();
		assertTrue(info, info.endsWith("Rabatt: 5.00 %"));
	}

	@Test
	public void discountChosenForACustomerWithoutOneStaysWhenTheTableIsReopened() throws Exception {
		MainActivity main = soup("T1");
		DialogFragment d = customer(main, "K1002");   // 10 %, without discount in the back office
		// Here the mode button switches a discount on; reopening T1 loads the customer with 10.00
		// %.
		tap(view(d, "customerDialogForm_customerDiscountModeButton"));
		tap(view(d, "customerDialogForm_customerOKButton"));
		main = table(main, "T1");
		tap(main.toCustomerButton);
		String info = ((TextView) view(dialog(main, "CustomerDialog"), "customerDialogForm_foundCustomerBox")).getText().toString();
		assertTrue(info, info.endsWith("Rabatt: 10.00 %"));
	}

	/** Opens the table of the restaurant and orders a soup by the category buttons. */
	private static MainActivity soup(String table) throws Exception {
		MainActivity main = Host.openTable("1234", "Restaurant", table);
		tap(button(main, "Vorspeisen"));
		tap(button(main, "Suppe"));
		return main;
	}

	/** Leaves the order screen for the tables and opens the table: its order screen. */
	private static MainActivity table(MainActivity main, String table) throws Exception {
		// Takes the tables screen the button starts, taps the table there and returns the order
		// screen that tap opens.
		tap(view(main, "formFrame_toSelectTableButton"));
		android.app.Activity tables = Host.next();
		tap(button(tables, table));
		return (MainActivity) Host.next();
	}

	/** Opens the customer dialog and searches for the customer: the dialog. */
	private static DialogFragment customer(MainActivity main, String numberOrName) {
		tap(main.toCustomerButton);
		DialogFragment d = dialog(main, "CustomerDialog");
		((TextView) view(d, "customerDialogForm_customerNumberCartName")).setText(numberOrName);
		// The search fills the dialog's result box, which the tests read.
		tap(view(d, "customerDialogForm_searchCustomerButton"));
		return d;
	}

	/** Sets the place of the product the PLU dialog adds next by its place dialog. */
	private static void place(MainActivity main, DialogFragment plu, String number) {
		// The PLU dialog's place button opens the place dialog; OK hands the number back to the
		// PLU dialog for the next product.
		tap(view(plu, "searchProductByPLUDialogForm_productSGK"));
		DialogFragment d = dialog(main, "PlaceDialog");
		((TextView) view(d, "placeDialogForm_orderItemPlace")).setText(number);
		tap(view(d, "placeDialogForm_controlOKButton"));
	}

	/** Taps the third button of the category and product dialog with instant adding off: its count dialog. */
	private static DialogFragment countDialog(MainActivity main, DialogFragment d) {
		// Instant adding is off only for this tap, so the tap opens the count dialog. finally sets
		// it back to true even if the tap throws, so the other taps keep adding at once.
		Constants.CONFIG_INSTANT_ADD_PRODUCTS = false;
		try {
			tap(view(d, "selectCategorieAndProductsForm_productCategorieButton_3"));
		} finally {
			Constants.CONFIG_INSTANT_ADD_PRODUCTS = true;
		}
		return dialog(main, "showAddSelectedProductCountByPluDialog");
	}

	/** Makes today's happy hour of the drinks category run from one full hour to another. */
	/** Sets a discount on the selected line in the unit Euro or Procent. */
	private static void discount(MainActivity main, String unit, String value) {
		tap(main.productDiscountButton);
		DialogFragment d = dialog(main, "DiscountDialog");
		// Picks the unit before typing the value into the message box that OK reads.
		tap(view(d, "discountDialogForm_keyboardUnit" + unit));
		((TextView) view(d, "discountDialogForm_messageBox")).setText(value);
		tap(view(d, "discountDialogForm_keyboardOKButton"));
	}

	/**
	 * Gives category 3 one happy hour today at 20 % off and drops all others. DAY_OF_WEEK runs
	 * from Sunday 1 to Saturday 7; minus one makes Sunday 0, which becomes 7, so Monday is 1 and
	 * Sunday 7. An end hour of 23 ends at 23:59; other end hours end on the full hour.
	 */
	private static void happyHourToday(int from, int to) {
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		HappyHour h = new HappyHour();
		h.setCategorieId(3);
		h.setWeekDayNumber(day == 0 ? 7 : day);
		h.setBeginnHour(from);
		h.setEndHour(to);
		h.setEndMinute(to == 23 ? 59 : 0);
		h.setDiscount(20f);
		MemoryDBModul.ALL_DB_HAPPYHOURS.clear();
		MemoryDBModul.ALL_DB_HAPPYHOURS.add(h);
	}

	private static List<String> labels(MainActivity main) {
		List<String> labels = new ArrayList<>();
		// Only visible buttons with text count, so the empty and hidden slots of a short page are
		// left out.
		for (TextView b : main.categorieButtons)
			if (b.getVisibility() == View.VISIBLE && b.getText().length() > 0)
				labels.add(b.getText().toString());
		return labels;
	}

	private static void select(MainActivity main, int position) {
		// Clicks the line in the order list, then idles so the selection is in place before the
		// next tap.
		main.orderListContentView.performItemClick(null, position, position);
		Host.idle();
	}

	private static void longPress(MainActivity main, int position) {
		// Calls the list's long-click listener directly, then idles so the dialog it opens is
		// added.
		main.orderListContentView.getOnItemLongClickListener().onItemLongClick(main.orderListContentView, null, position,
				position);
		Host.idle();
	}

	/** The order lines the screen lists. */
	private static List<String> screen(MainActivity main) {
		List<String> lines = new ArrayList<>();
		// Collects the toString of each adapter item, in list order.
		for (int i = 0; i < main.orderListContentView.getAdapter().getCount(); i++)
			lines.add(main.orderListContentView.getAdapter().getItem(i).toString());
		return lines;
	}

	/** The given columns of the table's tbl_temp rows, joined by "|". */
	private static List<String> rows(MainActivity main, String columns) {
		List<String> rows = new ArrayList<>();
		// Opens the app's database file read-only on each call and closes it in finally. The
		// columns go into the SQL as given, and only the table id is bound. Ordering by ID keeps
		// rows in insertion order, and String.join writes a null column as the text null.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(Constants.BASE_DIR_PATH + "/settings/temp_mobilegastrolite.db", null,
				SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery("select " + columns + " from tbl_temp where tpTableID = ? order by ID",
				new String[] { "" + main.activitysSession.getSelectedLevelDetailId() })) {
			while (c.moveToNext()) {
				List<String> row = new ArrayList<>();
				for (int i = 0; i < c.getColumnCount(); i++)
					row.add(c.getString(i));
				rows.add(String.join("|", row));
			}
		} finally {
			db.close();
		}
		return rows;
	}

	/** The cancellations the back-office stand-in received so far, as JSON. */
	private static String cancellations() throws Exception {
		// Reads BackOfficeStandIn's static cancellations field by reflection and turns it into
		// text under the class lock, the same lock these tests hold when they change its data.
		java.lang.reflect.Field f = de.meltadex.stubs.BackOfficeStandIn.class.getDeclaredField("cancellations");
		f.setAccessible(true);
		synchronized (de.meltadex.stubs.BackOfficeStandIn.class) {
			return f.get(null).toString();
		}
	}
}
