/*
 * Runs the order-entry screen for one table chosen earlier in the session. It first checks that
 * the session holds a user, level and table, then loads that table's order items and customer into
 * orderItemsList, shows them in the list view and the totals box, and wires every button to
 * listener objects built with this activity. One grid of buttons shows either the product groups
 * or the products of one group, and its scroll buttons are shared between both modes. Call order
 * matters: the layout must be inflated and views found before any show or init method runs, and
 * initOrderListView must run before showOrderListView.
 */
package de.meltadex.gastronetterminal;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.adapter.ListAdapter;
import de.meltadex.gastronetterminal.bean.Area;
import de.meltadex.gastronetterminal.bean.ButtonParameter;
import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.bean.Customer;
import de.meltadex.gastronetterminal.bean.Level;
import de.meltadex.gastronetterminal.bean.LevelDetail;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.bean.OrderItems;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.container.MainActivityFormValues;
import de.meltadex.gastronetterminal.dialogs.CustomerDialog;
import de.meltadex.gastronetterminal.listener.CategorieButtonsListener;
import de.meltadex.gastronetterminal.listener.ControlButtonsListener;
import de.meltadex.gastronetterminal.listener.KeyboardButtonsListener;
import de.meltadex.gastronetterminal.listener.MainActivity_AreasSpinnerListener;
import de.meltadex.gastronetterminal.listener.NavigationButtonsListener;
import de.meltadex.gastronetterminal.listener.OrderItemsListListener;
import de.meltadex.gastronetterminal.listener.OrderItemsListLongListener;
import de.meltadex.gastronetterminal.listener.OrderItemsListScrollButtonsListener;
import de.meltadex.gastronetterminal.listener.ProductsByCategorieListener;
import de.meltadex.gastronetterminal.modul.AreasModul;
import de.meltadex.gastronetterminal.modul.CategoriesModul;
import de.meltadex.gastronetterminal.modul.CheckModul;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemModul;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemServerModul;
import de.meltadex.gastronetterminal.modul.CustomerDisplayModul;
import de.meltadex.gastronetterminal.modul.CustomersModul;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.modul.ProductsModul;
import de.meltadex.gastronetterminal.modul.SynchronizeModul;
import de.meltadex.gastronetterminal.print.USBBroadcastReceiver;
import de.meltadex.gastronetterminal.util.ButtonsUtil;
import de.meltadex.gastronetterminal.util.DateUtils;
import de.meltadex.gastronetterminal.util.DevicesUtil;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Fields are public and every listener is constructed with this activity, so screen state such as
 * formValues, orderItemsList, selectedOrderItem and the button arrays can be changed from outside
 * this class as well as by the methods here.
 */
public class MainActivity extends BaseActivity {

    private static final String LOG_TAG = MainActivity.class.getSimpleName();
    private static final boolean PRINT_LOG = false;

    /**
     * Static, so one receiver object is shared by every instance of this activity; onStart
     * registers it for the USB permission action and onStop unregisters it.
     */
    private static BroadcastReceiver mUsbReceiver = new USBBroadcastReceiver();

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    // View die das Gesamte Layout in der MainActivity beinhaltet:
    public View formView;

    public View keyboardControlsView;

    // Firner View mit den Buttons für die Produktgruppen:
    public View categorieView;

    // Linker View mit den Bestell-Buttons:
    public View buttonControlsView;

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Buttons:
    public Button keyboardClearButton;
    public Button keyboardPlusButton;
    public Button keyboardMinusButton;

    public Button controlSaldoButton;
    public Button controlPlaceButton;
    public Button controlOtherFoodsButton;
    public Button controlCancelButton;
    public Button controlDeleteButton;
    public Button controlPaymentButton;
    public Button controlFunctionsButton;

    public Button toSelectLevelButton;
    public Button toSelectTableButton;
    public Button toCustomerButton;
    public Button logoutButton;

    public Button keyboardScrollToTopButton;
    public Button keyboardScrollToDownButton;

    /**
     * Stays null until onCreate looks the grid buttons up by resource name. The same array is then
     * rebuilt by showCategorieButtons for product groups and by showProductsByCategorie for the
     * products of one group.
     */
    public Button[] categorieButtons = null;

    public Button selectCategoryAndProductsButton;
    public Button selectedOrderItemDialogButton;

    public Button addByPLUButton;
    public Button productAdditionButton;
    public Button productDiscountButton;
    public Button orderItemsSplitButton;
    public Button happyHourButton;

    public Button scrollBackButton;
    public Button scrollFortButton;

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Linker View:
    // Anzeigen der Gesamtsumme und Gesamtmenge der Bestellung:
    public TextView messageBoxView;

    public TextView messageBoxInfoView;

    // Info-Fenster mit Benutzername / Ebene / Tisch:
    public TextView messageBoxUserInfoView;

    // Bestellpositionen des aktiven Tisches:
    public OrderItems orderItemsList = null;

    // ArrayList für String der Bestellpostionen:
    // wird verwendet für die Anzeige der Bestellpositionen auf dem Bildschirm:
    public ArrayList<String> orderItemsViewArrayList;


    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Rechter Teil in der MA:
    // Anzeige der Bestellpositionen eines Tisches:
    public ListView orderListContentView;

    /**
     * Filled in showAreasList with all area names; when Config.DISABLE_AREA_CHANGE is set it stays
     * populated but is disabled and invisible.
     */
    public Spinner areasList;

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Menge für neue Bestellpositionen:
    public int newOrderItemsCount = Constants.NEW_ORDER_ITEM_DEFAULT_COUNT;

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Aktuell ausgewählte Bestellposition:
    public OrderItem selectedOrderItem = null;

    public OrderItem newTemporaryOrderItem = null;

    public Bundle bundleSavedInstanceState;

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Temp-Container für einige Steureung-Parameter:
    public MainActivityFormValues formValues = new MainActivityFormValues();

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    public MainActivity() {

    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(bundleSavedInstanceState);

        // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
        // Prüfen ob Session-Parameter für diese und alle anderen Aktivitäten vorhanden sind
        // wenn nicht, dann auf " Login-Aktivität" wechseln:
        // -> Es wurde keine Login-Information eingegeben oder eine TimeOut-Situation
        if (!checkSession()) {
            // The session is checked before setContentView. On failure the method returns right
            // after starting the login activity, so no layout is inflated and every view field
            // stays null for this instance.
            StringsUtil.showAlertMessage(this, "Session Time Out");

            // -> zur Login-Aktivität wechseln
            startOtherActivity(LoginActivity.class);
            return;
        }

        // Bereich-Mode von der Bereich-Auswahl-Aktivität:

        Level level = activitysSession.getSelectedLevel();
        // Copies the level's mode into formValues for the category query and into the static
        // Constants.AKTIV_AREA_MODE, which stays set for other code after this activity is gone.
        if (level != null) {
            formValues.selectedCategorieMode = level.getLevelMode();
            Constants.AKTIV_AREA_MODE = level.getLevelMode();
        }

        // Every findViewById and findButtonById below depends on this layout being set first.
        setContentView(R.layout.main);

        // formView must be assigned before setBackgroudImage, which sets the background on this
        // view.
        formView = this.findViewById(R.id.formFrame);
        formView.setFocusable(true);
        formView.requestFocus();
        setBackgroudImage();

        keyboardControlsView = this.findViewById(R.id.formFrame_keyboardControls);
        buttonControlsView = this.findViewById(R.id.formFrame_buttonControls);
        categorieView = this.findViewById(R.id.formFrame_productCategories);

        // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
        // Die Liste mit den Bestellitems:
        orderListContentView = (ListView) findViewById(R.id.formFrame_orderListContentView);
        // initContentListView sets this click listener again, together with the long-click
        // listener and the scroll and choice modes.
        orderListContentView.setOnItemClickListener(new OrderItemsListListener(this));

        // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
        // Liste mit den Bestellpositionen
        // Rechter Teil in der MA: Anzeige der Bestellpositionen eines Tisches.
        initContentListView();

        // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
        // Das Message-Fenster für verschiedene Zwecke:
        messageBoxView = this.findTextViewById(R.id.formFrame_messageBox);
        // Both boxes are looked up here; messageBoxView later receives the totals text from
        // showOrderTotalInfo.
        messageBoxInfoView = this.findTextViewById(R.id.formFrame_messageBoxInfo);

        // Das Info-Fenster mit dem Eigene-Benutzernamen / Level / Ort:
        messageBoxUserInfoView = this.findTextViewById(R.id.formFrame_messageBoxUserInfo);

        // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
        // listener für die Nachricht-Box:
        // wird verwendet um die Gesamtsumme/Artikeln zu sehen:
        messageBoxView.setOnClickListener(new View.OnClickListener() {
            // Tapping the totals box or the user info box runs the same handler, which shows the
            // total count and price as a message near the bottom of the screen.
            @Override
            public void onClick(View v) {
                showTotalSummInfo();
            } // onClick
        }); // messageBoxView.setOnClickListener(

        // Needs messageBoxUserInfoView, found just above, and the selected level and table that
        // checkSession has already confirmed are present.
        showBoxUserInfoView();

        // listener für die Nachricht-Box:
        // wird verwendet um die Gesamtsumme/Artikeln zu sehen:
        messageBoxUserInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTotalSummInfo();
            } // onClick
        }); // messageBoxUserInfoView.setOnClickListener(

        // - - - - - - - - - - - - - - - - - - - - - - - - - -
        // Temp-Datei lesen und speichern: nach erfolgreiche Saldo
       if (Constants.CONFIG_SYNCHRONIZE_AFTER_SUCCESFUL_SALDO) {
            // Runs only when the configuration flag is set, and before initOrderListView, so any
            // temp data it sets is in place when the table's order items are read.
            SynchronizeModul.downloadTempFromServerAndSetTemp();

            // This blocks the thread running onCreate for 500 ms before the order list is loaded.
            DevicesUtil.Sleep(500);

       }


        // - - - - - - - - - - - - - - - - - - - - - - - - - -
        // ListView initialisieren:
        initOrderListView();

        // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
        // Anzeigen der Bestellpositionen
        showOrderListView();

        // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
        // Buttons für die Produktgruppen ermitteln:
        String[] number = StringsUtil.getNumbersStringArray(1, Constants.CATEGORIE_BUTTONS_COUNT);
        // The strings from getNumbersStringArray are appended to the prefix to find the grid
        // buttons by resource name. The array must be filled here because showCategorieButtons
        // passes it to ButtonsUtil to be rebuilt.
        categorieButtons = ButtonsUtil.getButtonArrayByNumber(number,
                "formFrame_productCategorieButton_",
                this);
        // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
        // Aktualisiere die View unter den Buttons:
        showCategorieButtons();

        // - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

        showKeybordButtons();
        // The keyboard, control and navigation buttons each get a tag, which identifies the
        // action, and a touch listener. showControlButtons also runs the licence check that can
        // hide the saldo button.
        showControlButtons();
        showNavigationButtons();
        showAreasList();

    } // onCreate


    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so the receiver only listens while the
        // activity is visible.
        registerReceiver(mUsbReceiver, new IntentFilter(Constants.ACTION_USB_PERMISSION));

        // - - - - - - - - - - - - - - - - - - - - - -
        // Start Service functions:
        startServiceFunctions();

        // - - - - - - - - - - - - - - - - - - - - - -
        // Prüfe ob es netzwerk Verbindung gibt, wenn nicht dann eine Warnung anzeigen:
        checkNetworkAndShowMessage();

        // - - - - - - - - - - - - - - - - - - - - - -
        // Schauen ob ein Kunde für diesen Tisch gesetzt ist: // #Customer
        // Wenn nicht, dann sofort ein Dialog anzeigen:
        showSelectCustomerDialog();

        // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
        // Zweiten Bildschirm (Kundenanzeige) erzeugen:
        CustomerDisplayModul.createPresentationDisplay(this);

        // Calls getLevelName and getLevelDetailName without null checks. It relies on the session
        // state that checkSession accepted in onCreate.
        CustomerDisplayModul.printCustomerDisplayMessage(
                activitysSession.getSelectedLevel().getLevelName() + "/" + activitysSession.getSelectedLevelDetail().getLevelDetailName()
        );

    } // onStart()

    /**
     * Unregistering before super.onStop pairs this call with the registration in onStart.
     */
    @Override
    protected void onStop() {
        // The receiver object is static and thus shared by all instances; if it is no longer
        // registered, the exception is dropped.
        try {
            unregisterReceiver(mUsbReceiver);
        } catch (Exception e) {
        }
        super.onStop();
    }


    // --------------------------------------------------------------------------------------
    public void showBoxUserInfoView() {
        // Builds two resource-formatted strings: the active place number, and the user name with
        // level and table names.
        Level aktivesItem = activitysSession.getSelectedLevel();
        LevelDetail tablesItem = activitysSession.getSelectedLevelDetail();
        String placeNumberText = StringsUtil.getFormatedStringFromResource(this,
                R.string.main_form_aktive_place_number,
                new String[]{"" + formValues.selectedPlaceNumber}
        );
        String userInfo = StringsUtil.getFormatedStringFromResource(this,
                R.string.main_form_user_level_table,
                new String[]{activitysSession.getLoggedUserName(),
                        aktivesItem.getLevelName(),
                        tablesItem.getLevelDetailName()}
        );
        // The two strings are joined with no separator, so any spacing between them has to come
        // from the resource texts.
        messageBoxUserInfoView.setText(placeNumberText + userInfo);

    } // showBoxUserInfoView()


    /**
     * Opens the customer dialog only for a table with no composite order items whose level has
     * isShowCustomerDialogByNewTable set. A table that already has an order never gets the dialog
     * here.
     */
    private void showSelectCustomerDialog() {

        Level level = activitysSession.getSelectedLevel();

        Vector<CompositeOrderItem> orderItemVector =
                CompositeOrderItemModul.getAllCompositeOrderItemsByTableID(
                        activitysSession.getSelectedLevelDetailId()
                );
        // A null result counts as an empty order, just like an empty vector.
        boolean order_is_empty = (orderItemVector == null || orderItemVector.size() == 0) ? true : false;

        // Wenn dieser Tisch kein Kunde hat dann öffne sofort den Dialog über Kunden-Bearbeitun:
        if (order_is_empty) {
            if (level != null && level.isShowCustomerDialogByNewTable()) {
                //  Öffne Kunden-Selektion:
                CustomerDialog dialog = new CustomerDialog(this);
                // Uses the platform fragment manager with the tag "CustomerDialog". It is called
                // from onStart, so it can run again each time the activity comes back to the
                // foreground with the table still empty.
                dialog.show(getFragmentManager(), "CustomerDialog");
            }
        }

    } // showSelectCustomerDialog()


    // --------------------------------------------------------------------------------------
    public void startServiceFunctions() {
        // Called from onStart with the logged user from the session.
        CompositeOrderItemServerModul.synchronizeCompositeOrderItemWithServer(activitysSession.getLoggedUser());
    }


    // --------------------------------------------------------------------------------------
    public void showCategoriesScrollButtons() {
        // Zurück
        scrollBackButton =
                findButtonById(R.id.formFrame_productCategorieScrollBackButton);

        // Back is shown only when there is more than one page and the current page is after the
        // first. Example: with 3 pages, page 1 hides back and shows forward, page 2 shows both,
        // and page 3 shows back only. With 1 page both stay hidden.
        if (formValues.categorieItemsPagesCount > 1 &&
                formValues.categoriesScrollPage > 1) {
            // The tag tells ControlButtonsListener to page through categories.
            // showProductsByCategorieScrollButtons sets product tags on these same two buttons, so
            // whichever method ran last decides what they do.
            scrollBackButton.setTag(Constants.CONTROL_CATEGORIES_SCROLL_BACK_BOTTON_TAG);
            scrollBackButton.setOnTouchListener(new ControlButtonsListener(this));
            scrollBackButton.setVisibility(View.VISIBLE);
        } else {
            scrollBackButton.setVisibility(View.INVISIBLE);
            // The listener is removed whenever the button is hidden, so a hidden arrow has no
            // handler attached.
            scrollBackButton.setOnTouchListener(null);
        }

        // Weiter
        scrollFortButton =
                findButtonById(R.id.formFrame_productCategorieScrollFortButton);

        // Forward is shown on every page except the last. The test uses != rather than <, so a
        // page number above the count would still show it.
        if (formValues.categorieItemsPagesCount > 1 &&
                formValues.categoriesScrollPage != formValues.categorieItemsPagesCount) {
            scrollFortButton.setTag(Constants.CONTROL_CATEGORIES_SCROLL_FORT_BOTTON_TAG);
            scrollFortButton.setOnTouchListener(new ControlButtonsListener(this));
            scrollFortButton.setVisibility(View.VISIBLE);
        } else {
            scrollFortButton.setVisibility(View.INVISIBLE);
            scrollFortButton.setOnTouchListener(null);
        }

    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - -
    public void showAreasList() {
        areasList = (Spinner) findViewById(R.id.formFrame_AreasList);
        // The spinner lists every area name that AreasModul returns, in its order.
        String[] arrer = AreasModul.getAllAreaNamesArray();

        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(getApplicationContext(), R.layout.areas_spinner_dropdown_item, arrer);
        adapter.setDropDownViewResource(R.layout.areas_spinner_dropdown_item);
        areasList.setAdapter(adapter);
        // The selection listener is attached before setSelection, so the programmatic selection
        // below can also reach MainActivity_AreasSpinnerListener.
        areasList.setOnItemSelectedListener(new MainActivity_AreasSpinnerListener(this));
        // choose on active area in Spinner:
        Area activeArea = AreasModul.getAreaByMode(formValues.selectedCategorieMode);
        if (activeArea != null) {
            String activeAreaName = activeArea.getAreaName();
            // The entry to select is found by matching the active area's name against the
            // adapter's strings. It is skipped when no area matches the current mode.
            int position = adapter.getPosition(activeAreaName);
            areasList.setSelection(position);

        }

        // The spinner is still filled and selected first, so the selection logic runs even when
        // area changes are turned off.
        if (Config.DISABLE_AREA_CHANGE) {
            areasList.setEnabled(false);
            areasList.setVisibility(View.INVISIBLE);
        }

    } // showAreasList()

    // --------------------------------------------------------------------------------------
    public void showProductsByCategorieScrollButtons() {
        // Zurück
        scrollBackButton =
                findButtonById(R.id.formFrame_productCategorieScrollBackButton);


        // Same paging rule as showCategoriesScrollButtons, but driven by productItemsPagesCount
        // and productsScrollPage. For example, 2 pages on page 2 shows back and hides forward.
        if (formValues.productItemsPagesCount > 1 &&
                formValues.productsScrollPage > 1) {
            // Writing product tags onto the shared arrows switches them from category paging to
            // product paging.
            scrollBackButton.setTag(Constants.CONTROL_PRODUCTS_SCROLL_BACK_BOTTON_TAG);
            scrollBackButton.setOnTouchListener(new ControlButtonsListener(this));
            scrollBackButton.setVisibility(View.VISIBLE);

        } else {
            scrollBackButton.setVisibility(View.INVISIBLE);
            scrollBackButton.setOnTouchListener(null);
        }

        // Weiter
        scrollFortButton =
                findButtonById(R.id.formFrame_productCategorieScrollFortButton);

        if (formValues.productItemsPagesCount > 1 &&
                formValues.productsScrollPage != formValues.productItemsPagesCount) {
            scrollFortButton.setTag(Constants.CONTROL_PRODUCTS_SCROLL_FORT_BOTTON_TAG);
            scrollFortButton.setOnTouchListener(new ControlButtonsListener(this));
            scrollFortButton.setVisibility(View.VISIBLE);

        } else {
            scrollFortButton.setVisibility(View.INVISIBLE);
            scrollFortButton.setOnTouchListener(null);
        }


    }

    // --------------------------------------------------------------------------------------
    public void showNavigationButtons() {
        // Buttons um auf die nächste Ebene zu wechseln:

        // Zu den Bereichen (zu den Ebene letzte Ebene):
        toSelectLevelButton =
                findButtonById(R.id.formFrame_toSelectLevelButton);
        // Each navigation button shares NavigationButtonsListener, and the tag tells the listener
        // which target the button stands for.
        toSelectLevelButton.setTag(Constants.NAVIGATION_TO_LEVELS_BOTTON_TAG);
        toSelectLevelButton.setOnTouchListener(new NavigationButtonsListener(this));

        // Zu den Tischen (zu den Ebenedetatils in der letzten Ebene):
        toSelectTableButton =
                findButtonById(R.id.formFrame_toSelectTableButton);
        toSelectTableButton.setTag(Constants.NAVIGATION_TO_TABLES_BOTTON_TAG);
        toSelectTableButton.setOnTouchListener(new NavigationButtonsListener(this));

        // Zu den Kunden:
        toCustomerButton =
                findButtonById(R.id.formFrame_toCustomerButton);
        toCustomerButton.setTag(Constants.NAVIGATION_TO_CUSTOMER_BOTTON_TAG);
        toCustomerButton.setOnTouchListener(new NavigationButtonsListener(this));
        // With DISABLE_SELECT_CUSTOMER set, the listener stays attached but the button is disabled
        // and invisible.
        if (Config.DISABLE_SELECT_CUSTOMER) {
            toCustomerButton.setEnabled(false);
            toCustomerButton.setVisibility(View.INVISIBLE);
        }

        // Logout:
        logoutButton =
                findButtonById(R.id.formFrame_logoutButton);
        logoutButton.setTag(Constants.NAVIGATION_LOGOUT_BOTTON_TAG);
        logoutButton.setOnTouchListener(new NavigationButtonsListener(this));

    }


    // --------------------------------------------------------------------------------------
    public void showCategorieButtons() {
        // The category query uses the current area mode and categoriesScrollPage. The count passed
        // in is the grid size, so at most one page of buttons is described.
        Vector<ButtonParameter> result_button_parameter = null;

        // Aktualisiere die View unter den Buttons:
        //   mit Hauptgruppen/Waregruppen:
        result_button_parameter =
                CategoriesModul.getCategorieButtonParameterVector(
                        Constants.CATEGORIE_BUTTONS_COUNT,
                        formValues.selectedCategorieMode,
                        formValues.categoriesScrollPage
                );

        // - - - - - - - - - - - - - - - - - - - - - - - - - -
        // Erzeuge neue modifizierte Buttons:
        // je nach Vektor mit den Button-Parameter:
        categorieButtons =
                ButtonsUtil.setButtonsParameter(categorieButtons, result_button_parameter);

        // Stellt die Parameter und Listener für die Buttons ein (TAG, ID, View):
        categorieButtons = ButtonsUtil.disableUnusedButtons(
                categorieButtons, result_button_parameter.size(),
                new CategorieButtonsListener(this),
                false
        );

        // - - - - - - - - - - - - - - - - - - - - - - - - - -
        // Setze für alle unbenutzte buttons den default-Background:
        try {
            // The buttons from index size() to the end are the ones no category filled. Example:
            // 20 buttons and 7 categories on this page reset indices 7 to 19. Any exception in the
            // loop is caught and dropped.
            for (int i = result_button_parameter.size(); i < categorieButtons.length; i++) {
                categorieButtons[i].setBackgroundColor(Constants.DEFAULT_BACK_BUTTON_BACKGROUND_COLOR);
            }
        } catch (Exception e) {
        }

        // - - - - - - - - - - - - - - - - - - - - - - - - - -
        // Button happyHourButton initialisieren:
        initHappyHourButton();

        // Anzeige für Pfeile um die ProduktGruppen zu scrollen, wenn sie mehr als eine Seite sind:
        showCategoriesScrollButtons();
    }

    // --------------------------------------------------------------------------------------------------------------
    public void showProductsByCategorie(int categorieID) {
        // Berechne die Parameter für die Buttons der Gruppe mit der productCategorieId:
        Vector<ButtonParameter> button_parameters_vector =
                ProductsModul.getProductsByCategorieButtonParameter(this, Constants.CATEGORIE_BUTTONS_COUNT, categorieID, formValues.productsScrollPage);

        // - - - - - - - - - - - - - - - - - - - - - - - - - -
        // Erzeuge neue modifizierte Buttons:
        // je nach Vektor mit den Button-Parameter:
        categorieButtons =
                ButtonsUtil.setButtonsParameter(categorieButtons, button_parameters_vector);

        // Same grid as the categories, but the used buttons now get ProductsByCategorieListener.
        // This switches what a tap on a grid button does.
        categorieButtons = ButtonsUtil.disableUnusedButtons(categorieButtons,
                button_parameters_vector.size(),
                new ProductsByCategorieListener(this),
                false);

        // - - - - - - - - - - - - - - - - - - - - - - - - - -
        // Setze für alle unbenutzte buttons den default-Background:
        for (int i = button_parameters_vector.size(); i < categorieButtons.length; i++) {
            // Unlike showCategorieButtons, this loop is not wrapped in try/catch, so an exception
            // here reaches the caller.
            categorieButtons[i].setBackgroundColor(Constants.DEFAULT_BACK_BUTTON_BACKGROUND_COLOR);
        }

        // - - - - - - - - - - - - - - - - - - - - - - - - - -
        // Happy-Hour-Button und Pfeile um die Produkte zu scrollen, wenn sie mehr als eine Seite sind:
        showHappyHourButton(categorieID);
        // Replaces the tags on the shared scroll arrows with the product-paging ones.
        showProductsByCategorieScrollButtons();

    } // showProductsByCategorie()

    // -----------------------------------------------------------------------------------------------
    // Anzeige des happyHourButton
    public void showHappyHourButton(int categorieID) {
        // Gibt es heute Happy Hour für die Produktgruppe
        // und ist die aktuelle Uhrzeit innerhalb der Happy Hour:
        boolean happyHourToday = ProductsModul.hasTodayCategorieHappyHour(categorieID);
        // Two separate checks: whether the group has happy hour today at all, and whether the
        // current time is inside it.
        boolean hour_now_Between = ProductsModul.isNowCategorieHappyHour(categorieID);
        boolean useHappyHour;

        User loggedUser = activitysSession.getLoggedUser();
        // The user's happy-hour setting decides the rest. A null user is treated like a user
        // without the setting.
        if (loggedUser == null ||
                !loggedUser.getUserSetting(Constants.USER_SETTINGS_ARRAY_HAPPYHOUR_INDEX)
                ) {
            useHappyHour = false;
        } else {
            useHappyHour = true;
        }

        // This always starts the button as disabled with no listener. The branches below are the
        // only places that enable it or change its text.
        initHappyHourButton();

        String buttonText = StringsUtil.getStringFromResource(this, R.string.button_happy_hour_name);
        happyHourButton.setText(buttonText);

        // Schaltet Happy Hour frei:

        if (happyHourToday && !hour_now_Between && useHappyHour) {
            happyHourButton.setEnabled(true);
            happyHourButton.setTag(Constants.CONTROL_CATEGORIE_HAPPY_HOUR_BOTTON_TAG);
            happyHourButton.setOnTouchListener(new ControlButtonsListener(this));

            if (formValues.useHappyHourPriceFlag) {
                // Button-Text markieren:
                happyHourButton.setText(Constants.HACK_MARK + buttonText);
            }

        }
        // Inside the happy-hour time, the text is marked but the button stays disabled as set by
        // initHappyHourButton. This branch and the one above are exclusive because their time
        // conditions are opposite.
        if (hour_now_Between && useHappyHour) {
            // Button-Text markieren:
            happyHourButton.setText(Constants.HACK_MARK + buttonText);
        }

    } // showHappyHourButton(int categorieID)


    // --------------------------------------------------------------------------------------
    public void showKeybordButtons() {
        // Initialisiere die Keyboard-Buttons:
        keyboardPlusButton = findButtonById(R.id.formFrame_keyboardPlusButton);
        // Plus, minus, clear and the two list-scroll buttons are looked up on each call, so
        // calling this again rebinds them.
        keyboardMinusButton = findButtonById(R.id.formFrame_keyboardMinusButton);
        keyboardClearButton = findButtonById(R.id.formFrame_keyboardClearButton);
        keyboardScrollToTopButton = findButtonById(R.id.formFrame_keyboardScrollToTopButton);
        keyboardScrollToDownButton = findButtonById(R.id.formFrame_keyboardScrollToDownButton);

        // Defaul-Funktion einstellen:
        keyboardPlusButton.setTag(Constants.KEYBOARD_PLUS_BOTTON_TAG);
        // Tags are set on plus and minus even when no listener is attached below.
        keyboardMinusButton.setTag(Constants.KEYBOARD_MINUS_BOTTON_TAG);
        keyboardScrollToTopButton.setTag(Constants.KEYBOARD_SCROLL_TO_TOP_BOTTON_TAG);
        keyboardScrollToDownButton.setTag(Constants.KEYBOARD_SCROLL_TO_DOWN_BOTTON_TAG);

        keyboardClearButton.setTag(Constants.KEYBOARD_C_BOTTON_TAG);
        // Clear always gets a KeyboardButtonsListener, independent of user settings.
        keyboardClearButton.setOnTouchListener(new KeyboardButtonsListener(this));

        // Listener initialisieren:
        keyboardScrollToTopButton.setOnTouchListener(new OrderItemsListScrollButtonsListener(this));
        // Both scroll buttons share the listener class, and their tags set above tell top from
        // down.
        keyboardScrollToDownButton.setOnTouchListener(new OrderItemsListScrollButtonsListener(this));

        User loggedUser = activitysSession.getLoggedUser();
        // Plus and minus react only for a user with the plus/minus setting. Otherwise their
        // listeners are removed, but the buttons stay enabled and visible.
        if (loggedUser != null &&
                loggedUser.getUserSetting(Constants.USER_SETTINGS_ARRAY_PLUS_MINUS_INDEX)) {
            keyboardMinusButton.setOnTouchListener(new KeyboardButtonsListener(this));
            keyboardPlusButton.setOnTouchListener(new KeyboardButtonsListener(this));
        } else {
            keyboardMinusButton.setOnTouchListener(null);
            keyboardPlusButton.setOnTouchListener(null);

        }

    }

    // --------------------------------------------------------------------------------------
    public void showControlButtons() {
        // Each control button is looked up on every call, so a repeated call binds fresh listener
        // instances.
        selectCategoryAndProductsButton = findButtonById(R.id.formFrame_toSelectCategoryAndProductsButton);
        selectedOrderItemDialogButton = findButtonById(R.id.formFrame_selectedOrderItemDialogButton);
        addByPLUButton = findButtonById(R.id.formFrame_productPLUButton);
        productAdditionButton = findButtonById(R.id.formFrame_productAdditionButton);
        productDiscountButton = findButtonById(R.id.formFrame_discountButton);
        orderItemsSplitButton = findButtonById(R.id.formFrame_splitButton);

        controlPlaceButton = findButtonById(R.id.formFrame_controlPlaceButton);
        controlSaldoButton = findButtonById(R.id.formFrame_controlSaldoButton);
        controlOtherFoodsButton = findButtonById(R.id.formFrame_controlOtherFoodsButton);
        controlCancelButton = findButtonById(R.id.formFrame_controlCancelButton);
        controlDeleteButton = findButtonById(R.id.formFrame_controlDeleteButton);
        controlPaymentButton = findButtonById(R.id.formFrame_controlPaymentButton);
        controlFunctionsButton = findButtonById(R.id.formFrame_controlFunctionButton);

        // Tag / Listener for Buttons:
        selectCategoryAndProductsButton.setTag(Constants.CONTROL_SELECT_CATEGORIES_PRODUCTS_BOTTON_TAG);
        selectedOrderItemDialogButton.setTag(Constants.CONTROL_SELECT_PRODUCT_VARIANTS_BOTTON_TAG);
        addByPLUButton.setTag(Constants.CONTROL_PRODUCT_GET_PRODUCT_BY_PLU_BOTTON_TAG);
        productAdditionButton.setTag(Constants.CONTROL_PRODUCT_ADDITION_BOTTON_TAG);
        productDiscountButton.setTag(Constants.CONTROL_RABBAT_BOTTON_TAG);
        orderItemsSplitButton.setTag(Constants.CONTROL_SPLIT_BOTTON_TAG);

        controlPlaceButton.setTag(Constants.CONTROL_PLACE_BOTTON_TAG);
        controlSaldoButton.setTag(Constants.CONTROL_SALDO_BOTTON_TAG);
        controlOtherFoodsButton.setTag(Constants.CONTROL_OTHER_PRODUCTS_BOTTON_TAG);
        controlCancelButton.setTag(Constants.CONTROL_CANCEL_BOTTON_TAG);
        controlDeleteButton.setTag(Constants.CONTROL_PRODUCTDELETE_BOTTON_TAG);
        productDiscountButton.setTag(Constants.CONTROL_RABBAT_BOTTON_TAG);
        controlPaymentButton.setTag(Constants.CONTROL_PAYMENT_BUTTON_TAG);
        controlFunctionsButton.setTag(Constants.CONTROL_FUNCTIONS_BUTTON_TAG);

        // Listener einstellen
        selectCategoryAndProductsButton.setOnTouchListener(new ControlButtonsListener(this));
        // Delete and cancel are left out here because the user settings below decide whether they
        // get a listener.
        selectedOrderItemDialogButton.setOnTouchListener(new ControlButtonsListener(this));
        addByPLUButton.setOnTouchListener(new ControlButtonsListener(this));
        productAdditionButton.setOnTouchListener(new ControlButtonsListener(this));

        productDiscountButton.setOnTouchListener(new ControlButtonsListener(this));
        orderItemsSplitButton.setOnTouchListener(new ControlButtonsListener(this));
        controlPlaceButton.setOnTouchListener(new ControlButtonsListener(this));
        controlSaldoButton.setOnTouchListener(new ControlButtonsListener(this));
        controlOtherFoodsButton.setOnTouchListener(new ControlButtonsListener(this));
        controlPaymentButton.setOnTouchListener(new ControlButtonsListener(this));
        controlFunctionsButton.setOnTouchListener(new ControlButtonsListener(this));

        // With CHECK_NETWORK_CONNECT set and no connection, the saldo button is made to blink with
        // a 500 ms interval. It keeps its listener and stays enabled.
        if (Config.CHECK_NETWORK_CONNECT) {
            // Controllieren ob es die Netzwerkverbindung gibt.
            // Wenn nicht, dann Button-Saldo blinken:
            if (!CheckModul.isNetworkConnect()) {
                ButtonsUtil.setButtonBlinkend(controlSaldoButton, 500);
            }
        }


        User loggedUser = activitysSession.getLoggedUser();
        // Delete is tied to the storno setting and cancel to the immediate-storno setting. Without
        // a setting, or with no logged user, the button is disabled and loses its listener.
        if (loggedUser != null &&
                loggedUser.getUserSetting(Constants.USER_SETTINGS_ARRAY_STORNO_INDEX)) {
            controlDeleteButton.setOnTouchListener(new ControlButtonsListener(this));
            controlDeleteButton.setEnabled(true);
        } else {
            controlDeleteButton.setOnTouchListener(null);
            controlDeleteButton.setEnabled(false);
        }

        if (loggedUser != null &&
                loggedUser.getUserSetting(Constants.USER_SETTINGS_ARRAY_SOFORT_STORNO_INDEX))

        {
            controlCancelButton.setOnTouchListener(new ControlButtonsListener(this));
            controlCancelButton.setEnabled(true);
        } else {
            controlCancelButton.setOnTouchListener(null);
            controlCancelButton.setEnabled(false);

        }

        // Runs last, so the licence result can still hide the saldo button after its tag and
        // listener were set above.
        setControlButtonsLizenzVisibility();

    } // showControlButtons()

    // --------------------------------------------------------------------------------------
    // Controllieren ob das Programm volle Funktionsfähig ist:
    public void setControlButtonsLizenzVisibility() {
        // The new licence check runs only when the old one fails, and the result is valid if
        // either check passes. Example: old fails and new passes, so the result is valid.
        boolean lizenzCodeOldValid = CheckModul.checkSoftwareLizenzOld(this);
        boolean lizenzCodeNewValid;
        boolean lizenzCodeValid = false;

        if (!lizenzCodeOldValid) {
            lizenzCodeNewValid = CheckModul.checkSoftwareLizenzNew(this);
        } else {
            lizenzCodeNewValid = lizenzCodeOldValid;
        }

        lizenzCodeValid = lizenzCodeNewValid;

        boolean isTrialPeriod = DateUtils.isTrialPeriod();

        // Saldo is disabled and hidden, with an alert, only when the trial period is over and
        // neither licence check passed. During the trial nothing changes, even without a licence.
        if (!isTrialPeriod && !lizenzCodeValid) {
            controlSaldoButton.setEnabled(false);
            controlSaldoButton.setVisibility(View.INVISIBLE);
            StringsUtil.showAlertMessageFromResource(this, R.string.no_lizenz_and_trial_periode_expired);
        }


    }


    // --------------------------------------------------------------------------------------
    public void initOrderListView() {
        // Die Liste mit den Bestellpositionen immer als neuen Vektor bearbeiten:
        orderItemsList = new OrderItems();

        // The level detail ID is the table ID. Order items and composite order items are both read
        // for this table.
        int aktiveTableID = activitysSession.getSelectedLevelDetailId();

        // 1.) (-) Holle die Bestellitems für diesen Tisch und zeige diese an:
        // ---------------------------------------------------------------------------------------------
        Vector<OrderItem> tableOrderItems = OrderItemsModul.getOrderItemListByTableId(
                this,
                aktiveTableID
        );
        // ---------------------------------------------------------------------------------------------
        Vector<CompositeOrderItem> compositeOrderItemVector =
                CompositeOrderItemModul.getAllCompositeOrderItemsByTableID(aktiveTableID);
        // Only the first composite order item is used to find the customer. If there is none, the
        // list has no customer.
        CompositeOrderItem compositeOrderItem =
                (compositeOrderItemVector != null && compositeOrderItemVector.size() > 0)
                        ? compositeOrderItemVector.get(0) : null;

        // - - - - - - - - - - - - - - - - - - - - - - - - -
        // Hole Kundeninformation für diesen Tisch
        // und schreibe sie in dem ListContentView:
        // Hole Customer Nummer für diesen Tisch:
        // (ohne Prüfung ob es überhaupt vorhanden ist)
        if (compositeOrderItem != null) {
            // The customer number stored on the composite item is the key for the lookup. A
            // missing customer leaves the list without one.
            String numberAndCartName = compositeOrderItem.getCustomerNumber();
            Customer customer = CustomersModul.getCustomerByNumberCartName(numberAndCartName);
            if (customer != null) {
                // Dieser Flag muss hier gesetzt werden, auf einer Kopie: der Kunde im Speicher gilt für alle Tische
                customer = customer.clone();
                // A stored discount of exactly 0 marks the copy as without customer discount.
                // Example: discount 0f sets the flag to true, so showOrderTotalInfo adds no
                // discount line.
                customer.setWithoutCustomerDiscount(compositeOrderItem.getCustomerDiscount() == 0f);
                orderItemsList.setCustomer(customer);
            }
        }
        // ---------------------------------------------------------------
        // - - - - - - - - - - - - - - - - - - - - - - - - -
        // Schreibe alle Order-Items in dem ListContentView:
        orderItemsList.setOrderItems(tableOrderItems);

    }

    // --------------------------------------------------------------------------------------
    // Schreibe alle Order-Items in dem ListContentView
    // ---------------------------------------------------------------------------------------------
    public void showOrderListView() {
        // A new list is created on every call. In the empty case below it backs a fresh adapter
        // that holds the placeholder line.
        orderItemsViewArrayList = new ArrayList<String>();
        Vector<OrderItem> tableOrderItems = orderItemsList.getOrderItems();

        // For a table with no items, one placeholder entry from the resources is shown and the
        // method returns early.
        if (tableOrderItems == null || tableOrderItems.size() == 0) {
            String text = StringsUtil.getStringFromResource(this, R.string.order_startitem);
            orderItemsViewArrayList.add(text);
            // The list view is looked up again and gets a new adapter. Listeners set in
            // initContentListView are kept, because they belong to the view and not to the
            // adapter.
            orderListContentView = (ListView) findViewById(R.id.formFrame_orderListContentView);
            orderListContentView.setAdapter(new ListAdapter(this,
                    android.R.layout.simple_list_item_1,
                    orderItemsViewArrayList));
            return;
        }

        // Fülle den View-Vektor mit den String von Order-Item,
        // sortiert nach Order-Item-Vektor:
        for (int i = 0; i < tableOrderItems.size(); i++) {
            OrderItem orderItem = tableOrderItems.get(i);
            // Each item is cloned before it goes to OrderItemsModul together with this activity,
            // so the objects stored in orderItemsList are not handed over directly. No adapter is
            // set in this branch.
            OrderItem orderItemCopy = orderItem.cloneOrderItem();
            OrderItemsModul.refreshOrdersViewsByAdd(this, orderItemCopy);
        }

    } // showOrderListView()


    // --------------------------------------------------------------------------------------
    public void refreshOrderListView() {
        // Reloads from the modules first and then redraws, which is the order the two methods
        // need.
        initOrderListView();
        showOrderListView();
    }


    // --------------------------------------------------------------------------------------
    public void showOrderTotalInfo() {

        String ordeItemString;
        String customerDiscountString = "";

        // Indentifiziere ob dieser Kunde ausgewählt ist,
        // wenn ja dann zeige zusätzliche die Rabatt-höhe:
        Customer customer = orderItemsList.getCustomer();

        // The discount is shown only when a customer is set and not marked as without discount.
        // Example: total price 50.0 with 10 percent gives 50 * 10 / 100 = 5.0.
        if (customer != null && !customer.isWithoutCustomerDiscount()) {
            float customerDiscountValue =
                    orderItemsList.getTotalPrice() * customer.getCustomerDiscount() / 100f;
            String text = StringsUtil.getStringFromResource(this, R.string.customer_order_totalinfo_discount);
            // The format takes the discount amount and the currency name in that order, as the
            // resource string expects.
            customerDiscountString = String.format(text, customerDiscountValue, Config.CURRENCY_NAME);
        }

        String text = StringsUtil.getStringFromResource(this, R.string.order_totalinfo);
        // The arguments go in as count, price, currency. The discount text, or an empty string, is
        // appended after this.
        ordeItemString = String.format(text,
                orderItemsList.getTotalProductCount(),
                orderItemsList.getTotalPrice(),
                Config.CURRENCY_NAME);

        ordeItemString += customerDiscountString;

        messageBoxView.setText(ordeItemString);
    }


    // --------------------------------------------------------------------------------------
    public void initHappyHourButton() {
        // Used as a reset: the button is looked up again, disabled and stripped of its touch
        // listener. Callers that want it active must enable it afterwards.
        happyHourButton = findButtonById(R.id.formFrame_happyHourButton);
        happyHourButton.setEnabled(false);
        happyHourButton.setOnTouchListener(null);
    }

    // --------------------------------------------------------------------------------------
    public void initContentListView() {
        orderListContentView.setOnItemClickListener(new OrderItemsListListener(this));
        orderListContentView.setOnItemLongClickListener(new OrderItemsListLongListener(this));

        // Together with stackFromBottom, the list fills from the bottom and scrolls to the end
        // when its data changes, so the newest order lines stay visible.
        orderListContentView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        orderListContentView.setStackFromBottom(true);
        // Single choice mode lets one order line be marked as selected at a time.
        orderListContentView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

    }

    // -------------------------------------------------------------------------------------------------------
    // Wenn man kurz auf die Gesammtsumme drückt, dann gibt man die Gesamtsumme und Gesamtanzahl der Produkte
    private void showTotalSummInfo() {

        // With zero products, a tap on the totals box shows nothing.
        if (orderItemsList.getTotalProductCount() != 0) {

            // - - - - - - - - - - - - - - - - - - - - - - -
            // (1) Erzeuge Message:

            String text = StringsUtil.getStringFromResource(this, R.string.order_totalinfo_alert);

            // Unlike showOrderTotalInfo, this message has no currency name and no customer
            // discount.
            String message = String.format(text, orderItemsList.getTotalProductCount(), orderItemsList.getTotalPrice());

            // - - - - - - - - - - - - - - - - - - - - - - -
            // (2) Zeige Message unten mittig:
            int xOffset = 0;
            // The message is placed 120 px above the bottom edge, centred horizontally, at twice
            // the usual message text size. It is shown through Constants.APPLICATION_CONTEXT
            // rather than this activity.
            int yOffset = 120;
            int messageTextSize = Constants.MESSAGE_TEXT_SIZE * 2;
            int colorText = Color.BLUE;
            int backgroundColor = Color.WHITE;

            // Show Align-Info-Message:
            StringsUtil.showAlertMessageFlex(
                    Constants.APPLICATION_CONTEXT,
                    message,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    xOffset,
                    yOffset,
                    messageTextSize,
                    backgroundColor,
                    colorText
            );

        }

    } // showTotalSummInfo()


    // --------------------------------------------------------------------------------------------------------------
    private boolean checkSession() {
        // - - - - - - - - - - - - - - - - - - - - - - - - - - - -
        // Prüfen ob Session-Parameter für diese und alle anderen Aktivitäten vorhanden sind
        // wenn nicht, dann auf " Login-Aktivität" wechseln:
        // -> Es wurde keine Login-Information eingegeben oder eine TimeOut-Situation
        if (activitysSession == null) {
            // Each check returns false as soon as one field is missing. A session passes only if
            // the user name, the user, the level, the level ID, the level detail and the table ID
            // are all set.
            return false;
        } else {
            if (activitysSession.getLoggedUserName() == null) {
                return false;
            }

            if (activitysSession.getLoggedUser() == null) {
                return false;
            }

            if (activitysSession.getSelectedLevel() == null) {
                return false;
            }

            // NO_FIND_INDEX marks an ID that was never chosen, so a level object with no matching
            // ID still fails the check.
            if (activitysSession.getSelectedLevelId() == Constants.NO_FIND_INDEX) {
                return false;
            }

            if (activitysSession.getSelectedLevelDetail() == null) {
                return false;
            }

            // Ebene-Detail-ID = Tisch ID:
            if (activitysSession.getSelectedLevelDetailId() == Constants.NO_FIND_INDEX) {
                return false;
            }

        }

        return true;

    } // checkSession()

    // --------------------------------------------------------------------------------------------------------------
    @SuppressLint("NewApi")
    public void setBackgroudImage() {

        // The image path is the base directory, the images folder and the main logo name. If the
        // file is missing, formView keeps the background from the layout.
        try {
            String backound_image =
                    Constants.BASE_DIR_PATH + Constants.IMAGES_DIR + File.separator + Constants.PROGRAMM_BACKGROUND_MAIN_LOGO;

            File backImageFile = new File(backound_image);
            if (backImageFile.exists()) {
                // View.setBackground needs API level 16, which is why the method carries the
                // NewApi suppression. Any exception while loading the image is caught and dropped.
                Drawable sourcebackground = Drawable.createFromPath(backound_image);
                formView.setBackground(sourcebackground);

            }
        } catch (Exception e) {
        }

    }

    // --------------------------------------------------------------------------------------------------------------
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Properties are read again before the screen is restarted, so the new instance builds its
        // views with current values.
        Constants.readProperties(getApplicationContext());

        // Instead of adjusting the current views, a configuration change calls startOtherActivity
        // with this same class.
        startOtherActivity(MainActivity.class);
    }

    // --------------------------------------------------------------------------------------------------------------
    @Override
    protected void onPause() {
        // Any exception from super.onPause is caught and dropped, so pausing never passes an error
        // on from here.
        try {
            super.onPause();

        } catch (Exception e) {

        }
    }


    // --------------------------------------------------------------------------------------------------------------
    // Disable back button.
    @Override
    public void onBackPressed() {
        // Do not call super.onBackPressed()
    }

// --------------------------------------------------------------------------------------

} // class
