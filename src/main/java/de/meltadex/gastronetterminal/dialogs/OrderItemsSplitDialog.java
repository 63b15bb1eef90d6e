/*
 * Shows a dialog for splitting order items between two lists, an items-to-split list and a split
 * list, each with a summed price label and a list view of formatted item texts. onCreateDialog
 * inflates the form and wires the control buttons. It then seeds formValues.orderItemsToSplitList
 * from OrderItemsModul.getOnlySaldoOrderItemsFromOrderItems applied to a clone of the activity's
 * order items, starts the split list empty, and renders both lists. State is shared through
 * formValues: each side pairs an OrderItems with an ArrayList of display strings. The show methods
 * rebuild those strings from the OrderItems, and the refresh methods bind adapters to the strings.
 * The button and item listeners receive this dialog, so they reach its views and formValues
 * through its public fields. makeOrderItemText and makeOrderItemAdditionsText are static and only
 * read the item they are given.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.adapter.ListAdapter;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.bean.OrderItems;
import de.meltadex.gastronetterminal.bean.ProductAddition;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.container.ProductOrderItemsSplitDialogFormValues;
import de.meltadex.gastronetterminal.listener.OrderItemsSplitDialogControlButtonsListener;
import de.meltadex.gastronetterminal.listener.OrderItemsSplitDialogSplitedListener;
import de.meltadex.gastronetterminal.listener.OrderItemsSplitDialogToSplitListener;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.ArrayList;
import java.util.Vector;

@SuppressLint( {"ValidFragment", "NewApi"} )
public class OrderItemsSplitDialog extends BaseDialog {

  private static final String LOG_TAG = "OrderItemsSplitDialog";

  public  Button  okButton;
  public  Button  noButton;
  public  Button  allFormPlaceToSplitedListButton;
  public  Button  toSplitedListButton;
  public  Button  undoSplitButton;
  public  Button  keyboardScrollToTopSplitViewButton;
  public  Button  keyboardScrollToDownSplitViewButton;
  public  Button  keyboardScrollToTopSplitedViewButton;
  public  Button  keyboardScrollToDownSplitedViewButton;

  public TextView                                 toSplittedSumm;
  public TextView                                 splittedSumm;
  public TextView                                 messageBox;
  public View                                     orderItemsSplitDialogForm;

  public ListView                                 orderItemsListToSplitView;
  public ListView                                 orderItemsListSplitedView;

  public Spinner                                  placesList;

  // Holds both sides' items and display strings; onCreateDialog reassigns the item lists, so each
  // dialog creation starts from fresh lists rather than earlier split work.
  public  ProductOrderItemsSplitDialogFormValues formValues                    = new ProductOrderItemsSplitDialogFormValues ();

  private MainActivity activity;

  // Keeps the activity for inflating, reading resources and building adapters; onCreateDialog
  // needs it to be non-null.
  @SuppressLint( "ValidFragment" )
  public OrderItemsSplitDialog ( MainActivity activity ) {
    this.activity = activity;
  }

  // Order matters here: the form must be inflated before any view lookup, and the sum labels must
  // be found before the show methods write totals into them. The finished form becomes the
  // AlertDialog's only content, with no builder buttons, since OK and No are buttons inside the
  // form.
  @Override public Dialog onCreateDialog ( Bundle savedInstanceState ) {

    AlertDialog.Builder builder = new AlertDialog.Builder ( activity );

    orderItemsSplitDialogForm = activity.getLayoutInflater ().inflate ( getLayoutResourceID (
        activity, R.layout.order_items_split_dialog ), null );

    messageBox = findTextViewById ( orderItemsSplitDialogForm, R.id.orderItemsSplitDialogForm_messageBox );

    toSplittedSumm = findTextViewById ( orderItemsSplitDialogForm, R.id.orderItemsSplitDialogForm_toSplittedSumm );
    splittedSumm = findTextViewById ( orderItemsSplitDialogForm, R.id.orderItemsSplitDialogForm_splittedSumm );

    showControlButtons ();

    // init orderItemsListToSplitView
    orderItemsListToSplitView = (ListView) orderItemsSplitDialogForm.findViewById ( R.id.orderItemsSplitDialogForm_orderItemsListToSplitView );
    // Each dialog creation reseeds the to-split side from the activity's current order list.
    formValues.orderItemsToSplitList = OrderItemsModul.getOnlySaldoOrderItemsFromOrderItems ( activity.orderItemsList.clone () );
    // The listener gets this dialog so a tapped row can act on formValues and both list views.
    orderItemsListToSplitView.setOnItemClickListener ( new OrderItemsSplitDialogToSplitListener ( this ) );

    // Always-scroll transcript mode with bottom stacking keeps the newest rows in view when the
    // adapter is replaced, which happens after every appended row.
    orderItemsListToSplitView.setTranscriptMode ( ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL );
    orderItemsListToSplitView.setStackFromBottom ( true );
    orderItemsListToSplitView.setChoiceMode ( ListView.CHOICE_MODE_SINGLE );

    showOrderItemsToSplitListView ();

    // init orderItemsListSplitedView
    orderItemsListSplitedView = (ListView) orderItemsSplitDialogForm.findViewById ( R.id.orderItemsSplitDialogForm_orderItemsListSplitedView );
    // The split side always starts empty, and it must exist before showOrderItemsSplitedListView
    // reads its items and total.
    formValues.orderItemsSplitedList = new OrderItems ();
    orderItemsListSplitedView.setOnItemClickListener ( new OrderItemsSplitDialogSplitedListener ( this ) );


    orderItemsListSplitedView.setTranscriptMode ( ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL );
    orderItemsListSplitedView.setStackFromBottom ( true );
    orderItemsListSplitedView.setChoiceMode ( ListView.CHOICE_MODE_SINGLE );

    showOrderItemsSplitedListView ();

    builder.setView ( orderItemsSplitDialogForm );

    return builder.create ();
  }

  // Wires all nine buttons to separate instances of the same touch listener class. The tag set on
  // each button is the only per-button value given here, so a new button needs its own distinct
  // tag.
  public void showControlButtons () {

    okButton = (Button) orderItemsSplitDialogForm
        .findViewById ( R.id.orderItemsSplitDialogForm_OKButton );
    okButton.setTag ( Constants.KEYBOARD_OK_BOTTON_TAG );
    okButton
        .setOnTouchListener ( new OrderItemsSplitDialogControlButtonsListener ( activity, this ) );

    noButton = (Button) orderItemsSplitDialogForm
        .findViewById ( R.id.orderItemsSplitDialogForm_NOButton );
    noButton.setTag ( Constants.KEYBOARD_NO_BOTTON_TAG );
    noButton
        .setOnTouchListener ( new OrderItemsSplitDialogControlButtonsListener ( activity, this ) );

    allFormPlaceToSplitedListButton = (Button) orderItemsSplitDialogForm
        .findViewById ( R.id.orderItemsSplitDialogForm_allFormPlaceToSplitedListButton );
    allFormPlaceToSplitedListButton.setTag ( Constants.ALL_ORDER_ITEMS_FROM_PLACE_SPLIT_BOTTON_TAG );
    allFormPlaceToSplitedListButton
        .setOnTouchListener ( new OrderItemsSplitDialogControlButtonsListener ( activity, this ) );

    toSplitedListButton = (Button) orderItemsSplitDialogForm
        .findViewById ( R.id.orderItemsSplitDialogForm_toSplitedListButton );
    toSplitedListButton.setTag ( Constants.ORDER_ITEMS_SPLIT_BOTTON_TAG );
    toSplitedListButton.setOnTouchListener ( new OrderItemsSplitDialogControlButtonsListener ( activity, this ) );

    undoSplitButton = (Button) orderItemsSplitDialogForm
        .findViewById ( R.id.orderItemsSplitDialogForm_undoSplitButton );
    undoSplitButton.setTag ( Constants.ORDER_ITEMS_UNDO_SPLIT_BOTTON_TAG );
    undoSplitButton.setOnTouchListener ( new OrderItemsSplitDialogControlButtonsListener ( activity, this ) );

    keyboardScrollToTopSplitViewButton = (Button) orderItemsSplitDialogForm
        .findViewById ( R.id.orderItemsSplitDialogForm_keyboardScrollToTopToSplitViewButton );
    keyboardScrollToTopSplitViewButton.setTag ( Constants.KEYBOARD_SCROLL_TO_TOP_TO_SPLIT_BOTTON_TAG );
    keyboardScrollToTopSplitViewButton.setOnTouchListener ( new OrderItemsSplitDialogControlButtonsListener ( activity, this ) );

    keyboardScrollToDownSplitViewButton = (Button) orderItemsSplitDialogForm
        .findViewById ( R.id.orderItemsSplitDialogForm_keyboardScrollToDownToSplitViewButton );
    keyboardScrollToDownSplitViewButton.setTag ( Constants.KEYBOARD_SCROLL_TO_DOWN_TO_SPLIT_BOTTON_TAG );
    keyboardScrollToDownSplitViewButton.setOnTouchListener ( new OrderItemsSplitDialogControlButtonsListener ( activity, this ) );

    keyboardScrollToTopSplitedViewButton = (Button) orderItemsSplitDialogForm
        .findViewById ( R.id.orderItemsSplitDialogForm_keyboardScrollToTopSplitedViewButton );
    keyboardScrollToTopSplitedViewButton.setTag ( Constants.KEYBOARD_SCROLL_TO_TOP_SPLITED_BOTTON_TAG );
    keyboardScrollToTopSplitedViewButton.setOnTouchListener ( new OrderItemsSplitDialogControlButtonsListener ( activity, this ) );

    keyboardScrollToDownSplitedViewButton = (Button) orderItemsSplitDialogForm
        .findViewById ( R.id.orderItemsSplitDialogForm_keyboardScrollToDownSplitedViewButton );
    keyboardScrollToDownSplitedViewButton.setTag ( Constants.KEYBOARD_SCROLL_TO_DOWN_SPLITED_BOTTON_TAG );
    keyboardScrollToDownSplitedViewButton.setOnTouchListener ( new OrderItemsSplitDialogControlButtonsListener ( activity, this ) );
  }

  // Rebuilds the to-split display strings from scratch. It replaces the string list, refreshes the
  // total label and appends each non-null item, so repeated calls after orderItemsToSplitList
  // changes don't duplicate rows.
  public void showOrderItemsToSplitListView () {

    formValues.orderItemsToSplitViewArrayList = new ArrayList<String> ();

    Vector<OrderItem> unsplitedOrderItemsVector = formValues.orderItemsToSplitList.getOrderItems ();

    // An empty or null vector still rebinds the view to the new empty string list, clearing rows
    // from an earlier render.
    if ( unsplitedOrderItemsVector == null || unsplitedOrderItemsVector.size () == 0 ) {
      refreshOrdersListToSplitView ();
    }

    float unsplitedSumm = formValues.orderItemsToSplitList.getTotalPrice ();

    String splittedTotalSummAsText = StringsUtil.getStringFromResource ( activity, R.string.unsplited_total_summ );

    // The resource format receives the float total first and Config.CURRENCY_NAME second, so its
    // placeholders must accept them in that order.
    splittedTotalSummAsText = String.format ( splittedTotalSummAsText, unsplitedSumm,
        Config.CURRENCY_NAME );

    toSplittedSumm.setText ( "" + splittedTotalSummAsText );

    // When nothing is left to split (an empty, not null, vector), the split list view is rebound
    // as well.
    if ( unsplitedOrderItemsVector != null && unsplitedOrderItemsVector.size () == 0 ) {
      refreshOrdersListSplitedView ();
    }

    // Null entries are skipped, so a row position matches the vector index only when the vector
    // holds no nulls. Each append binds a fresh adapter over the whole string list.
    for ( int i = 0; unsplitedOrderItemsVector != null && i < unsplitedOrderItemsVector.size (); i++ ) {
      OrderItem orderItem = unsplitedOrderItemsVector.get ( i );
      if ( orderItem != null ) {
        refreshOrdersListToSplitViewByAdd ( activity, orderItem );
      }
    }
    // Choice mode is applied again after the adapter was replaced.
    orderItemsListToSplitView.setChoiceMode ( ListView.CHOICE_MODE_SINGLE );

    // The places spinner depends on the to-split items, so it is rebuilt with them.
    showOrderItemsToSplitPlacesView ();

  }

  // Fills the places spinner with the place list from orderItemsToSplitList, using one dropdown
  // layout for both the closed spinner and its open rows. It then updates which place controls are
  // shown.
  public void showOrderItemsToSplitPlacesView () {

    placesList = findSpinnerById (
        orderItemsSplitDialogForm,
        R.id.orderItemsSplitDialogForm_placesList );

    String[] unsplitedOrderPlaces = formValues.orderItemsToSplitList.getOrderItemsPlacesList ();

    int spinnerDropDownItemID = getLayoutResourceID ( activity, R.layout.areas_spinner_dropdown_item );

    ArrayAdapter<String> adapter = new ArrayAdapter<String> ( activity.getApplicationContext (),
        spinnerDropDownItemID, unsplitedOrderPlaces
    );

    adapter.setDropDownViewResource ( spinnerDropDownItemID );

    placesList.setAdapter ( adapter );

    setElementVisiblity ();
  }

  public void setElementVisiblity () {

    // With one place or none there is nothing to choose, so the spinner and the
    // move-all-from-place button are disabled and made INVISIBLE, which keeps their layout space.
    // For example, items all on place 3 give a one-entry list and hide both.
    if ( formValues.orderItemsToSplitList.getOrderItemsPlacesList ().length <= 1 ) {
      allFormPlaceToSplitedListButton.setEnabled ( false );
      allFormPlaceToSplitedListButton.setVisibility ( View.INVISIBLE );
      placesList.setEnabled ( false );
      placesList.setVisibility ( View.INVISIBLE );
    } else {
      allFormPlaceToSplitedListButton.setEnabled ( true );
      allFormPlaceToSplitedListButton.setVisibility ( View.VISIBLE );
      placesList.setEnabled ( true );
      placesList.setVisibility ( View.VISIBLE );
    }
  }

  // Formats one item, appends it to the to-split strings and rebinds the whole list. It doesn't
  // touch orderItemsToSplitList or the total label, so callers must keep those in step themselves.
  public void refreshOrdersListToSplitViewByAdd ( MainActivity activity, OrderItem orderItem ) {

    String orderItemStringForList = OrderItemsSplitDialog.makeOrderItemText ( activity, orderItem );

    formValues.orderItemsToSplitViewArrayList.add ( orderItemStringForList );

    refreshOrdersListToSplitView ();
  }

  // Looks the list view up by id again instead of relying on the field, then binds a new
  // ListAdapter over the current string list.
  public void refreshOrdersListToSplitView () {

    orderItemsListToSplitView = (ListView) orderItemsSplitDialogForm.findViewById ( R.id.orderItemsSplitDialogForm_orderItemsListToSplitView );

    ListAdapter listAdapter =
        new ListAdapter ( activity,
            android.R.layout.simple_list_item_1,
            formValues.orderItemsToSplitViewArrayList );

    orderItemsListToSplitView.setAdapter ( listAdapter );

  }

  // Same rebuild as the to-split side, for the split list, but it leaves the places spinner alone.
  public void showOrderItemsSplitedListView () {
    formValues.orderItemsSplitedViewArrayList = new ArrayList<String> ();

    Vector<OrderItem> splitedOrderItemsVector = formValues.orderItemsSplitedList.getOrderItems ();

    if ( splitedOrderItemsVector == null || splitedOrderItemsVector.size () == 0 ) {
      refreshOrdersListSplitedView ();
    }

    // The total label on this side is computed from orderItemsSplitedList with the same
    // float-then-currency format order.
    float splitedSumm = formValues.orderItemsSplitedList.getTotalPrice ();

    String splittedTotalSummAsText = StringsUtil.getStringFromResource ( activity, R.string.splited_total_summ );

    splittedTotalSummAsText = String
        .format ( splittedTotalSummAsText, splitedSumm,
            Config.CURRENCY_NAME );

    splittedSumm.setText ( "" + splittedTotalSummAsText );

    // As on the to-split side, null entries are skipped and each append rebinds the adapter.
    for ( int i = 0; splitedOrderItemsVector != null && i < splitedOrderItemsVector.size (); i++ ) {
      OrderItem orderItem = splitedOrderItemsVector.get ( i );
      if ( orderItem != null ) {
        refreshOrdersListSplitedViewByAdd ( activity, orderItem );
      }
    }

    orderItemsListSplitedView.setChoiceMode ( ListView.CHOICE_MODE_SINGLE );
  }

  // Split-side counterpart of refreshOrdersListToSplitViewByAdd; it only changes the display
  // strings.
  public void refreshOrdersListSplitedViewByAdd ( MainActivity activity, OrderItem orderItem ) {

    String orderItemStringForList = OrderItemsSplitDialog.makeOrderItemText ( activity, orderItem );

    formValues.orderItemsSplitedViewArrayList.add ( orderItemStringForList );

    refreshOrdersListSplitedView ();
  }

  // Because the view is looked up by id here, this works even before onCreateDialog assigns
  // orderItemsListSplitedView. That is the case when showOrderItemsToSplitListView calls it for an
  // empty to-split list.
  public void refreshOrdersListSplitedView () {

    orderItemsListSplitedView = (ListView) orderItemsSplitDialogForm.findViewById ( R.id.orderItemsSplitDialogForm_orderItemsListSplitedView );

    ListAdapter listAdapter =
        new ListAdapter ( activity,
            android.R.layout.simple_list_item_1,
            formValues.orderItemsSplitedViewArrayList );

    orderItemsListSplitedView.setAdapter ( listAdapter );

  }

  // Builds one display row. It picks a format string, collects flag texts and a place label, fills
  // nine arguments in a fixed order, then appends the additions text.
  public static String makeOrderItemText ( MainActivity activity, OrderItem orderItem ) {

    final String FORMATED_ORDER_ITEM_WITHOUT_SUPPLEMENT_STRING = StringsUtil.getStringFromResource ( activity, R.string.order_list_item );
    final String FORMATED_ORDER_ITEM_WITH_SUPPLEMENT_STRING = StringsUtil.getStringFromResource ( activity, R.string.order_list_item_with_supplement );

    String orderItemRusultString = "";
    String happyHourFlagString = "";
    String discountFlagString = "";

    // Flags are concatenated into one argument: happy hour, then discount when it is above zero,
    // then the saldo mark. An item with all three shows all three texts in that order.
    if ( orderItem.isHappyHour () )
      happyHourFlagString = StringsUtil.getStringFromResource ( activity, R.string.order_list_item_note_happy_hour );

    if ( orderItem.getProductDiscount () > 0 )
      discountFlagString = StringsUtil.getStringFromResource ( activity, R.string.order_list_item_note_discount );

    String saldoFlagString = "";
    if ( orderItem.isSaldo () )
      saldoFlagString = Constants.HACK_MARK;

    String orderItemFormat = FORMATED_ORDER_ITEM_WITHOUT_SUPPLEMENT_STRING;
    String orderItemFormatWithSupplement = FORMATED_ORDER_ITEM_WITH_SUPPLEMENT_STRING;

    // Big-font formats are chosen when the list text size is below the customer list size. The
    // supplement check afterwards then switches to the with-supplement format of that same size.
    if ( Constants.LISTVIEW_TEXT_SIZE < Constants.CUSTOMER_LISTVIEW_TEXT_SIZE ) {
      orderItemFormat = StringsUtil.getStringFromResource ( activity, R.string.order_list_item_big_font );
      orderItemFormatWithSupplement = StringsUtil.getStringFromResource ( activity, R.string.order_list_item_with_supplement_big_font );
    }

    // A null, empty or whitespace-only supplement name counts as no supplement.
    if ( orderItem.getProductSupplementName () != null && ! orderItem.getProductSupplementName ().trim ().equals ( "" ) ) {
      orderItemFormat = orderItemFormatWithSupplement;
    }

    String orderItemPlaceString = "" + orderItem.getPlaceNumber ();
    // Place 0 is shown as the table-total note instead of a digit; for example, place 2 shows as
    // "2" while place 0 shows the note text.
    if ( orderItem.getPlaceNumber () == 0 ) {
      orderItemPlaceString = StringsUtil.getStringFromResource ( activity, R.string.order_list_place_note_table_total );
    }

    // Argument order is place, gang text, PLU, count, price with all, currency, flags, product
    // name, supplement name; every format resource must use them by this position.
    orderItemRusultString = String.format ( orderItemFormat,
        orderItemPlaceString,
        OrderItemsModul.getOrderItemGangString ( orderItem.getGangNumber () ),
        orderItem.getPLU (),
        orderItem.getProductCount (),
        orderItem.getProductPriceWithAll (),
        Config.CURRENCY_NAME,
        happyHourFlagString + discountFlagString + saldoFlagString,
        orderItem.getProductName (),
        orderItem.getProductSupplementName () );

    // The additions text is appended directly after the row text, with no separator added here.
    if ( orderItem.getProductAdditionsList () != null ) {
      orderItemRusultString = orderItemRusultString + OrderItemsSplitDialog.makeOrderItemAdditionsText ( activity, orderItem );
    }

    return orderItemRusultString;
  }


  // Returns one formatted line per non-null addition, concatenated; a null item or a null
  // additions list yields an empty string.
  public static String makeOrderItemAdditionsText ( MainActivity activity, OrderItem orderItem ) {

    if ( orderItem == null || orderItem.getProductAdditionsList () == null )
      return "";

    String orderItemAdditionsRusultString = "";

    // Iterates over a shallow copy of the vector, so additions added to or removed from the item
    // during the loop don't affect it.
    Vector<ProductAddition> productAdditionsList = (Vector<ProductAddition>) orderItem.getProductAdditionsList ().clone ();

    for ( int i = 0; i < productAdditionsList.size (); i++ ) {
      ProductAddition productAddition = productAdditionsList.get ( i );
      String orderItemAdditionsStringLocal = "";
      if ( productAddition != null ) {
        // The bullet can gain both the without and the extra text when both flags are set, in that
        // order.
        String orderItemAdditionItemBulletStringLocal = StringsUtil.getStringFromResource ( activity, R.string.order_list_addition_item_bullet );
        if ( productAddition.isProductSelectedAdditionWithout () ) {
          orderItemAdditionItemBulletStringLocal = orderItemAdditionItemBulletStringLocal +
              StringsUtil.getStringFromResource ( activity, R.string.order_list_addition_without_item_name );
        }
        if ( productAddition.isProductSelectedAdditionExtra () ) {
          orderItemAdditionItemBulletStringLocal = orderItemAdditionItemBulletStringLocal +
              StringsUtil.getStringFromResource ( activity, R.string.order_list_addition_extra_item_name );
        }
        String orderItemAdditionStringLocal = StringsUtil.getStringFromResource ( activity, R.string.order_list_item_addition );

        // Arguments are the bullet with its markers, the addition name, the selected addition
        // price and the currency.
        orderItemAdditionsStringLocal = String.format ( orderItemAdditionStringLocal,
            orderItemAdditionItemBulletStringLocal,
            productAddition.getProductAdditionName (),
            productAddition.getProductSelectedAdditionPrice (),
            Config.CURRENCY_NAME );
        orderItemAdditionsRusultString = orderItemAdditionsRusultString + orderItemAdditionsStringLocal;
      }
    }

    return orderItemAdditionsRusultString;
  }
}
