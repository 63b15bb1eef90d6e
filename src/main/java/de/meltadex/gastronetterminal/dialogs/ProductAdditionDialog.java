/*
 * Builds the order-item additions dialog for the hosting MainActivity: a list of the additions
 * already on the item, a paged grid of addition rows with four price buttons and a "without"
 * button each, and Delete/OK/NO plus scroll controls. onCreateDialog inflates the form, picks the
 * additions list from either the activity's newTemporaryOrderItem or its selectedOrderItem, then
 * fills the list, the addition rows and the control buttons in that order. The touch and click
 * listeners get this dialog and call back into its public fields and show methods, using
 * formValues for the current page and page count. Filling the rows briefly swaps the global
 * Constants.AKTIV_AREA_MODE and restores it afterwards.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.adapter.ListAdapter;
import de.meltadex.gastronetterminal.bean.ProductAddition;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.container.ProductAdditionDialogFormValues;
import de.meltadex.gastronetterminal.listener.ProductAdditionDialogButtonsListener;
import de.meltadex.gastronetterminal.listener.ProductAdditionDialogControlButtonsListener;
import de.meltadex.gastronetterminal.listener.ProductAdditionsListListener;
import de.meltadex.gastronetterminal.modul.ProductAdditionsModul;
import de.meltadex.gastronetterminal.modul.ProductsModul;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Vector;

/**
 * The constructors take the activity instead of the no-argument fragment constructor, hence the
 * ValidFragment suppression; the dialog reads the activity's order items directly, so the relevant
 * item must be set before the dialog is created.
 */
@SuppressLint( { "ValidFragment", "NewApi" })
public class ProductAdditionDialog extends BaseDialog
{
	
	// ==========================================================
	// Constants
	// ==========================================================

	private static final String LOG_TAG = "ProductAdditionDialog";


	// ==========================================================
	// Interface
	// ==========================================================
	private MainActivity activity;	
	
	
	// ==========================================================
	// Fields
	// ==========================================================
	
	// Form elements
	public TextView   productAdditionDialogForm_productInfo;
	// Public so that the listeners, which only get this dialog, can reach the form elements.
	public TextView   productAdditionDialogForm_messageBox;
	// Assigned in onCreateDialog before showProductAdditionsView runs, because that method ends by
	// setting the choice mode on it.
	public ListView   additionContentListView;
	public View productAdditionDialogForm;

	// Both scroll buttons are looked up again on every showScrollButtons call.
	public Button     scrollBackButton;
	public Button     scrollFortButton;
	
	// When true, the dialog works on newTemporaryOrderItem, keeps the global category mode as it
	// is, and leaves the product info line empty; when false it uses selectedOrderItem.
	public boolean useTempOrderItemFlag = false;
	// Created with the instance and shared with the listeners; it holds the current additions
	// page, the page count and the lists behind the list view.
	public ProductAdditionDialogFormValues formValues = new ProductAdditionDialogFormValues();
	
	
	// ==========================================================
	// Constructors
	// ==========================================================
	
	/**
	 * @wbp.parser.constructor
	 */
	
	@SuppressLint( "ValidFragment" )
	public ProductAdditionDialog( MainActivity activity )
	{
		// Leaves useTempOrderItemFlag false, so the dialog edits the activity's selectedOrderItem.
		this.activity = activity;		
	}
	
	@SuppressLint( "ValidFragment" )
	public ProductAdditionDialog( MainActivity activity, boolean useTempOrderItemFlag )
	{
		this.activity = activity;
		// Must be set before onCreateDialog, which reads it to choose the order item.
		this.useTempOrderItemFlag = useTempOrderItemFlag;
	}

	// Everything below depends on productAdditionDialogForm, so the inflate has to come before any
	// lookup.
	@Override
	public Dialog onCreateDialog( Bundle savedInstanceState )
	{
		// The builder gets the activity, not a context from this fragment, so it relies on the
		// activity passed to the constructor.
		AlertDialog.Builder builder = new AlertDialog.Builder( activity );
		LayoutInflater      inflater = activity.getLayoutInflater();
        
		// Get dialog form
		int formResourceID = getLayoutResourceID ( activity, R.layout.product_addition_dialog );

		// Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        productAdditionDialogForm      = inflater.inflate( formResourceID, null );

        // элементы на форме 
        productAdditionDialogForm_productInfo   = findTextViewById( productAdditionDialogForm, R.id.productAdditionDialogForm_productInfo );
        // Only looked up here and kept in the public field.
        productAdditionDialogForm_messageBox    = findTextViewById( productAdditionDialogForm, R.id.productAdditionDialogForm_messageBox );
        
        // For a temporary order item getProductInfoString returns "", so the info line stays
        // blank.
        productAdditionDialogForm_productInfo.setText( getProductInfoString() );
        
        // Found before showProductAdditionsView, which ends by calling setChoiceMode on this list
        // view.
        additionContentListView = findListViewById ( productAdditionDialogForm, R.id.productAdditionDialogForm_additionListContentView );
        
        // обработчик выбора дополнения
    	additionContentListView.setOnItemClickListener( new ProductAdditionsListListener( activity, this ) );

    	// The additions list comes straight from the order item; showProductAdditionsView reads it
    	// from formValues and returns early if it is null.
    	if( useTempOrderItemFlag )
    	    formValues.additionsItemList     = activity.newTemporaryOrderItem.getProductAdditionsList(); 
    	else
    	    formValues.additionsItemList     = activity.selectedOrderItem.getProductAdditionsList(); 

    	
		// The list is filled before the rows; the rows then call showScrollButtons, and the
		// control buttons come last.
		this.showProductAdditionsView();

	    // Заполняем кнопки для дополнений
		this.showProductAdditionsButtonsRows();
	 
	    // контрольные кнопки
	    this.showControlButtons();		
        
        // добавляем форму
        builder.setView( productAdditionDialogForm );
        
        // The dialog has no builder title or buttons; all its controls live in the inflated form.
        return builder.create();
	}

	// показываем кнопки для дополнений
	public void showProductAdditionsButtonsRows()
	{
		// режим отображения кнопок в категоии
		int tmpCurrentCategorieMode = 0;

		// сохраняем текущий режим категорий
		if( useTempOrderItemFlag )
		    tmpCurrentCategorieMode = Constants.AKTIV_AREA_MODE;
		else
		{
		    // Saved so the global mode can be put back after the two ProductAdditionsModul calls;
		    // in the temporary branch it is saved and restored unchanged, so the current mode is
		    // used as it is.
		    tmpCurrentCategorieMode = Constants.AKTIV_AREA_MODE;

		    // временно берем режим категории выбранного продукта
	        int productId = activity.selectedOrderItem.getProductId();	        
		    // The mode of the product's own category is in force only for the page and page-count
		    // calls below and is restored right after them.
		    Constants.AKTIV_AREA_MODE = ProductsModul.getCategorieModeByProductID( productId );
		}
		    
	    // Fetches one page of additions for formValues.additionsScrollPage, using
	    // ADDITION_BUTTONS_COUNT as the page size.
	    Vector<ProductAddition> productAdditionsTmpVector = ProductAdditionsModul.getProductAdditionsVector( Constants.ADDITION_BUTTONS_COUNT, formValues.additionsScrollPage );
	    // Read while the swapped mode is still set, so the page count belongs to the same query as
	    // the vector above.
	    formValues.additionItemsPagesCount = ProductAdditionsModul.getProductAdditionPagesCount();

		// восстанавливаем текущий режим категорий
		Constants.AKTIV_AREA_MODE = tmpCurrentCategorieMode;
		
		// Also decides where clearing of unused rows begins.
		int tmpAdditionsCount = productAdditionsTmpVector.size();
		
		// The four size prefixes and the "without" label are read once and reused for every row.
		String additionPricePrefixString_1 = StringsUtil.getStringFromResource( activity, R.string.addition_price_range_s );
		String additionPricePrefixString_2 = StringsUtil.getStringFromResource( activity, R.string.addition_price_range_m );
		String additionPricePrefixString_3 = StringsUtil.getStringFromResource( activity, R.string.addition_price_range_l );
		String additionPricePrefixString_4 = StringsUtil.getStringFromResource( activity, R.string.addition_price_range_xl );
		String additionWithoutString       = StringsUtil.getStringFromResource( activity, R.string.button_addition_without_item_name );
				
	    // Row views are found by name, with a 1-based row number: ii = 0 gives
	    // "productAdditionDialogForm_productAdditionName_1", price buttons "..._1_1" to "..._1_4"
	    // and without button "..._1".
	    for( int ii=0; ii < tmpAdditionsCount; ii++ )
	    {
			// Any failure, such as a missing view, skips the rest of that row without notice; rows
			// already filled stay as they are.
			try
			{
		        String buttonNumberString = "" + ( ii + 1 );
		        
				ProductAddition aPA = productAdditionsTmpVector.get( ii );
				
				// Boxed once per row and put on all five buttons of that row under the same key.
				Integer tmpProductAdditionId = new Integer( aPA.getId() );			
						
				// найдем по имени текстовое поле с названием дополнения
				TextView textView = findTextViewByName ( activity, productAdditionDialogForm, "productAdditionDialogForm_productAdditionName_" + buttonNumberString );
				// The name sits in its own text view; the buttons show only prefix plus price.
				textView.setText( aPA.getProductAdditionName()  );

				// Первая кнопка ====================================================

				// найдем по имени кнопку
				Button  button = findButtonByName ( activity, productAdditionDialogForm, "productAdditionDialogForm_productAdditionPriceButton_" + buttonNumberString + "_1" );
					
				// вставляем цену дополнения
				button.setText( additionPricePrefixString_1 + aPA.getProductAdditionPrice1() );
					
				// добавляем обработчик
				button.setTag( Constants.CONTROL_PRODUCT_ADDITION_SELECT_PRICE_BOTTON_TAG + "1" );
				// Two tags per button: the plain tag tells the shared listener which price was
				// chosen by its trailing digit, and the keyed tag carries the addition id; the key
				// must be a resource id, which R.integer supplies.
				button.setTag( R.integer.product_addition_dialog_button_id_integer_tag, tmpProductAdditionId );
				// Each button gets its own listener instance, all pointing back at this dialog.
				button.setOnTouchListener( new ProductAdditionDialogButtonsListener( activity, this ) );

				// Вторая кнопка ====================================================

				// найдем по имени кнопку
				button = findButtonByName ( activity, productAdditionDialogForm, "productAdditionDialogForm_productAdditionPriceButton_" + buttonNumberString + "_2" );
					
				// вставляем цену дополнения
				button.setText( additionPricePrefixString_2 + aPA.getProductAdditionPrice2() );
					
				// добавляем обработчик
				button.setTag( Constants.CONTROL_PRODUCT_ADDITION_SELECT_PRICE_BOTTON_TAG + "2" );
				// Same pattern as the first button, with suffix "2" and the second price.
				button.setTag( R.integer.product_addition_dialog_button_id_integer_tag, tmpProductAdditionId );
				button.setOnTouchListener( new ProductAdditionDialogButtonsListener( activity, this ) );
					
				// Третья кнопка ==========================================================

				// найдем по имени кнопку
				button = findButtonByName ( activity, productAdditionDialogForm, "productAdditionDialogForm_productAdditionPriceButton_" + buttonNumberString + "_3" );
					
				// вставляем цену дополнения
				button.setText( additionPricePrefixString_3 + aPA.getProductAdditionPrice3() );
					
				// добавляем обработчик
				button.setTag( Constants.CONTROL_PRODUCT_ADDITION_SELECT_PRICE_BOTTON_TAG + "3" );
				button.setTag( R.integer.product_addition_dialog_button_id_integer_tag, tmpProductAdditionId );
				button.setOnTouchListener( new ProductAdditionDialogButtonsListener( activity, this ) );

				// Четвертая кнопка ==========================================================

				// найдем по имени кнопку
				button = findButtonByName ( activity, productAdditionDialogForm, "productAdditionDialogForm_productAdditionPriceButton_" + buttonNumberString + "_4" );
					
				// вставляем цену дополнения
				button.setText( additionPricePrefixString_4 + aPA.getProductAdditionPrice4() );
					
				// добавляем обработчик
				button.setTag( Constants.CONTROL_PRODUCT_ADDITION_SELECT_PRICE_BOTTON_TAG + "4" );
				button.setTag( R.integer.product_addition_dialog_button_id_integer_tag, tmpProductAdditionId );
				button.setOnTouchListener( new ProductAdditionDialogButtonsListener( activity, this ) );
					
				// Кнопка "без" ==========================================================
					
				// найдем по имени кнопку
				button = findButtonByName ( activity, productAdditionDialogForm, "productAdditionDialogForm_productAdditionWithoutButton_" + buttonNumberString );
					
				// вставляем текст кнопки
				button.setText( additionWithoutString );
					
				// добавляем обработчик
				button.setTag( Constants.CONTROL_PRODUCT_ADDITION_WITHOUT_BOTTON_TAG );
				// The without button's plain tag has no price digit; it still carries the addition
				// id under the same key.
				button.setTag( R.integer.product_addition_dialog_button_id_integer_tag, tmpProductAdditionId );
				button.setOnTouchListener( new ProductAdditionDialogButtonsListener( activity, this ) );
					
			} // try
			catch( Exception e )
			{
				
			}
			
	    } // for ii

	    // Если есть неиспользуемые кнопки
	    if( tmpAdditionsCount < Constants.ADDITION_BUTTONS_COUNT )
	    {
		    // Очистить текст с остальных кнопок
		    for(int ii=tmpAdditionsCount;ii<=Constants.ADDITION_BUTTONS_COUNT;ii++)
		    {
				// Rows after the last filled one lose their text and touch listener, so they show
				// blank and ignore touches; the keyed id tags are not removed. Example: 2
				// additions on the page start the clearing at row 3.
				try
				{
			        String buttonNumberString = "" + ( ii + 1 );
			        
					// найдем по имени текстовое поле с названием дополнения
					TextView textView = findTextViewByName ( activity, productAdditionDialogForm, "productAdditionDialogForm_productAdditionName_" + buttonNumberString );
					// The name field is blanked together with the buttons so that no stale name
					// from an earlier page remains.
					textView.setText( ""  );
	
					// найдем по имени кнопку
					Button  button = findButtonByName ( activity, productAdditionDialogForm, "productAdditionDialogForm_productAdditionPriceButton_" + buttonNumberString + "_1" );
						
					// заменяем кнопку на ""
					button.setText( "" );
					// убираем обработчик
					button.setOnTouchListener( null );
	
					// найдем по имени кнопку
					button = findButtonByName ( activity, productAdditionDialogForm, "productAdditionDialogForm_productAdditionPriceButton_" + buttonNumberString + "_2" );
						
					// заменяем кнопку на ""
					button.setText( "" );
					// убираем обработчик
					button.setOnTouchListener( null );

					// найдем по имени кнопку
					button = findButtonByName ( activity, productAdditionDialogForm, "productAdditionDialogForm_productAdditionPriceButton_" + buttonNumberString + "_3" );
						
					// заменяем кнопку на ""
					button.setText( "" );
					// убираем обработчик
					button.setOnTouchListener( null );

					// найдем по имени кнопку
					button = findButtonByName ( activity, productAdditionDialogForm, "productAdditionDialogForm_productAdditionPriceButton_" + buttonNumberString + "_4" );
						
					// заменяем кнопку на ""
					button.setText( "" );
					// убираем обработчик
					button.setOnTouchListener( null );
					
					// найдем по имени кнопку
					button = findButtonByName ( activity, productAdditionDialogForm, "productAdditionDialogForm_productAdditionWithoutButton_" + buttonNumberString );
						
					// заменяем кнопку на ""
					button.setText( "" );
					// убираем обработчик
					button.setOnTouchListener( null );
					
				} // try
				catch( Exception e )
				{
					
				}
				
		    } // for ii
	    } // if
	    
        // Показываем кнопки скроллирования формы OK
        showScrollButtons();
		
	} // showProductAdditionsButtonsRows()

	
	
	// Показать контрольные кнопки
	public void showControlButtons()
	{
        // Delete ====================================== 
		Button button = findButtonById ( productAdditionDialogForm, R.id.productAdditionDialogForm_productAdditionDeleteButton );
        
		// устанавливаем тег, который определяет назначение кнопки
		button.setTag( Constants.CONTROL_PRODUCT_ADDITION_DELETE_BOTTON_TAG );
		// The Delete, OK and NO buttons share one listener class, which tells them apart only by
		// the plain tag.
		button.setOnTouchListener( new ProductAdditionDialogControlButtonsListener( activity, this ) );

        // OK ==========================================
		button = findButtonById ( productAdditionDialogForm, R.id.productAdditionDialogForm_productAdditionOKButton );
        
		// устанавливаем тег, который определяет назначение кнопки
		button.setTag( Constants.KEYBOARD_OK_BOTTON_TAG );
		// Uses the generic keyboard OK tag rather than an addition-specific one.
		button.setOnTouchListener( new ProductAdditionDialogControlButtonsListener( activity, this ) );

		// NO =======================================
		button = findButtonById ( productAdditionDialogForm, R.id.productAdditionDialogForm_productAdditionNOButton );
        
		// устанавливаем тег, который определяет назначение кнопки
		button.setTag( Constants.KEYBOARD_NO_BOTTON_TAG );
		// Third control button, told apart by the keyboard NO tag.
		button.setOnTouchListener( new ProductAdditionDialogControlButtonsListener( activity, this ) );
		
	} 

	// Показываем кнопки скроллирования формы
	public void showScrollButtons()
	{         
        // Pages are 1-based: with 3 pages, page 1 hides back and shows forward, page 2 shows both,
        // page 3 shows back and hides forward; with one page both are hidden.
        scrollBackButton   = findButtonById ( productAdditionDialogForm, R.id.productAdditionDialogForm_productAdditionScrollBackButton );
        // Показываем кнопку "scrollBackButton" если имеется задействовано больше одной страницы
        // и курсор находится не на первой странице
		if( formValues.additionItemsPagesCount > 1 && formValues.additionsScrollPage > 1 )
		{					        	
            scrollBackButton.setTag( Constants.CONTROL_PRODUCT_ADDITION_SCROLL_BACK_BOTTON_TAG );
            scrollBackButton.setOnTouchListener(new ProductAdditionDialogControlButtonsListener( activity, this ) );
            scrollBackButton.setVisibility( Button.VISIBLE );
		}	
		else
		{
			// INVISIBLE keeps the button's space in the layout, and the listener is dropped as
			// well so the hidden button does nothing.
			scrollBackButton.setVisibility(Button.INVISIBLE);
            scrollBackButton.setOnTouchListener( null );
		}

        // The forward test uses != against the page count, so it shows on every page other than
        // the last when there is more than one page.
        scrollFortButton   = findButtonById ( productAdditionDialogForm, R.id.productAdditionDialogForm_productAdditionScrollFortButton );
        // Показываем кнопку "scrollFortButton" если имеется задействовано больше одной страницы
        // и курсор находится не на последней странице
		if( formValues.additionItemsPagesCount > 1 && formValues.additionsScrollPage != formValues.additionItemsPagesCount  )
		{
			// The tag tells the shared control listener to move forward a page.
			scrollFortButton.setTag( Constants.CONTROL_PRODUCT_ADDITION_SCROLL_FORT_BOTTON_TAG );
			scrollFortButton.setOnTouchListener(new ProductAdditionDialogControlButtonsListener( activity, this ) );
			scrollFortButton.setVisibility( Button.VISIBLE );
		}	
		else
		{
			// Hidden on the last page or when there is only one page; the listener is removed so
			// it cannot fire.
			scrollFortButton.setVisibility( Button.INVISIBLE );
			scrollFortButton.setOnTouchListener( null );
		}
               
	}

	// Показываем информацию о текущем продукте
	
	public String getProductInfoString()
	{
		// Stays "" for a temporary order item or when formatting fails.
		String productInfo = "";

		try
		{
			// The resource format gets six arguments in order: product name, PLU, count, price,
			// currency name and tax.
			String productInfoFormat = StringsUtil.getStringFromResource( activity, R.string.product_addition_list_item );
		
			// Only the selected order item is described; the temporary item gets no info line.
			if( !useTempOrderItemFlag )
				productInfo = String.format( productInfoFormat, 
						activity.selectedOrderItem.getProductName(),
						activity.selectedOrderItem.getPLU(),						
						activity.selectedOrderItem.getProductCount(), 
						activity.selectedOrderItem.getProductPrice(),
						Config.CURRENCY_NAME, 
						activity.selectedOrderItem.getProductTax() );	
		}
		catch (Exception e)
		{
			
		}

		// Any exception while formatting leaves the empty string, so a bad format or missing item
		// never stops the dialog.
		return productInfo;
		
	} // getProductInfoString()

	// =====================================================
	// Отображаем дополнения
	// =====================================================
	
	public void showProductAdditionsView()
	{		

		// Котролируем
	    if( formValues.additionsItemList == null )
	    {
	    	// With no list the view is left as it is; no rows are built and the choice mode is not
	    	// reset.
	    	return;
	    }
		else if( formValues.additionsItemList.size() == 0)
		{
			// ListView получает данные (список дополнений) 
            additionContentListView  = findListViewById( productAdditionDialogForm, R.id.productAdditionDialogForm_additionListContentView );
            
        	// Wraps formValues.productAdditionsAdapterList, the same list object that is cleared
        	// and refilled below; this adapter is attached here only when the additions list is
        	// empty.
        	ListAdapter listAdapter = 
        			new ListAdapter( 
        					activity, 
        					android.R.layout.simple_list_item_1, 
        					formValues.productAdditionsAdapterList );

        	additionContentListView.setAdapter( listAdapter );		
		}
		

		// Cleared before refilling so that repeated calls do not duplicate rows.
		formValues.productAdditionsAdapterList.clear();
		
		// перебираем все дополнения позиции заказа
	    for( int ii=0; ii < formValues.additionsItemList.size(); ii++ ) 
		{		
	    	// Each addition is handed with this dialog to
	    	// ProductAdditionsModul.refreshAdditionsViewsByAdd, which adds its row to the list
	    	// view.
	    	ProductAddition  aPA = formValues.additionsItemList.get( ii );
	    	
	        // добавляем строку в список
	        ProductAdditionsModul.refreshAdditionsViewsByAdd( activity, this, aPA );
		}

		// после загрузки все нужно делать сброс выбранных элементов
		additionContentListView.setChoiceMode( ListView.CHOICE_MODE_SINGLE );
	    
	}
	

	
}
