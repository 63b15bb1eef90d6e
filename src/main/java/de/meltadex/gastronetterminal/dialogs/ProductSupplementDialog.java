/*
 * Builds the supplement picker dialog for the hosting MainActivity: a paged grid of supplement
 * buttons taken from the activity's selected category, OK and Cancel buttons, back and forward
 * scroll buttons, and a message box listing the chosen supplements. onCreateDialog creates fresh
 * formValues, inflates the form, wires the control buttons, collects the numbered supplement
 * buttons and then fills them for the current page. The listeners get this dialog and call
 * showProductSupplementsButtons, showScrollButtons and showSelectedSupplements, which read and
 * write formValues and the public views.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.ButtonParameter;
import de.meltadex.gastronetterminal.bean.Categorie;
import de.meltadex.gastronetterminal.bean.ProductSupplement;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.container.ProductSupplementDialogFormValues;
import de.meltadex.gastronetterminal.listener.ProductSupplementButtonsListener;
import de.meltadex.gastronetterminal.listener.ProductSupplementControlButtonsListener;
import de.meltadex.gastronetterminal.modul.CategoriesModul;
import de.meltadex.gastronetterminal.modul.ProductSupplementModul;
import de.meltadex.gastronetterminal.util.ButtonsUtil;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Vector;

/**
 * Same fragment setup as the additions dialog: the activity comes in through the constructor.
 */
@SuppressLint( { "ValidFragment", "NewApi" })
public class ProductSupplementDialog extends BaseDialog
{
	
	// ==========================================================
	// Constants
	// ==========================================================

	private static final String LOG_TAG = "DiscountDialog";


	// ==========================================================
	// Interface
	// ==========================================================
	private MainActivity activity;	
	
	
	// ==========================================================
	// Fields
	// ==========================================================
	
	// Button forSupplements
	public Button[]       productSupplementButtons;
	
	// Form elements
	public TextView   productSupplementDialogForm_productInfo;
	// showSelectedSupplements writes the selected supplement names here.
	public TextView   productSupplementDialogForm_messageBox;
	public TextView   productSupplementDialogForm_unitBox;
	// Every view lookup in this class goes through this inflated form, so it must be set before
	// any show method runs.
	public View       productSupplementDialogForm;

	public Button     scrollBackButton;
	public Button     scrollFortButton;
	
	// Kept in a field so it can be referred to after onCreateDialog; it is disabled there when
	// multiple supplements are off.
	public Button     keyboardOKButton;
	public Button     keyboardCancelButton;   
	
	public boolean useTempOrderItemFlag = false;
	// Null until onCreateDialog runs, so the show methods must not be called before the dialog is
	// created.
	public ProductSupplementDialogFormValues formValues;

	
	// ==========================================================
	// Constructors
	// ==========================================================
	
	/**
	 * @wbp.parser.constructor
	 */
	@SuppressLint( "ValidFragment" )
	public ProductSupplementDialog( MainActivity activity )
	{
		// The flag stays false with this constructor.
		this.activity = activity;		
	}

	@SuppressLint( "ValidFragment" )
	public ProductSupplementDialog( MainActivity activity, boolean useTempOrderItemFlag )
	{
		this.activity = activity;
		// Only stored here; the methods shown in this class do not read it.
		this.useTempOrderItemFlag = useTempOrderItemFlag;
	}
	
	// The order below matters: formValues and the form first, then the control buttons, the
	// supplement button array, and last the button contents.
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder( activity );
		LayoutInflater      inflater = activity.getLayoutInflater();
        
		// Recreated on every onCreateDialog, so the page and selections start from whatever the
		// form-values constructor sets, not from an earlier showing.
		formValues = new ProductSupplementDialogFormValues( activity );
		
		// Get dialog form
		int formResourceID = getLayoutResourceID ( activity, R.layout.product_supplement_dialog );

		// Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        productSupplementDialogForm      = inflater.inflate( formResourceID, null );

        // элементы на форме 
        productSupplementDialogForm_messageBox    = (TextView) productSupplementDialogForm.findViewById( R.id.productSupplementDialogForm_messageBox );
        
		// Actionbuttons =============================
  		keyboardOKButton = findButtonById ( productSupplementDialogForm, R.id.productSupplementDialogForm_keyboardOKButton );
  		
        // Установка тега, который определяет назначение кнопки
		keyboardOKButton.setTag( Constants.CONTROL_PRODUCT_SUPPLEMENT_OK_BOTTON_TAG );
        // Обработчик кнопки
		keyboardOKButton.setOnTouchListener( new ProductSupplementControlButtonsListener( activity, this ) );
		
		// без множественного выбора дополнений кнопка OK отключена
		if( !Constants.CONFIG_USE_MULTIPLY_SUPPLEMENTS )
		   ButtonsUtil.disableButton( keyboardOKButton );
		
		// Cancel gets the same listener class as OK and is told apart only by its tag.
		keyboardCancelButton = findButtonById ( productSupplementDialogForm, R.id.productSupplementDialogForm_keyboardCancelButton );
        
        // Установка тега, который определяет назначение кнопки
		keyboardCancelButton.setTag( Constants.CONTROL_CANCEL_BOTTON_TAG );
        // Обработчик кнопки		
		keyboardCancelButton.setOnTouchListener( new ProductSupplementControlButtonsListener( activity, this ) );

		// ===========================================
		// получаем номера кнопок дополнений
		String[] supplementNumbers = StringsUtil.getNumbersStringArray( 1, Constants.SUPPLEMENT_BUTTONS_COUNT );
	
		// получаем кнопки
		productSupplementButtons = 
		    ButtonsUtil.getButtonArrayByNumberFromView( 
		    	supplementNumbers, 
		    	"productSupplementDialogForm_productSupplementButton_", 
		    	productSupplementDialogForm, 
		    	activity.getPackageName() );
		
        // заполняем кнопки
		showProductSupplementsButtons();

		
		// добавляем форму
        builder.setView( productSupplementDialogForm );
        
        // The dialog has no builder title or buttons; its controls all live in the form.
        return builder.create();
	}


	// show buttons with supplements
	public void showProductSupplementsButtons()
	{
		// Used as the page size for the supplement query.
		int productsSupplementButtonsCount = Constants.SUPPLEMENT_BUTTONS_COUNT;
		
		int categorieMode = 0;
		int categorieId   = 0;
		
		// Taken from formValues, which the scroll listener can change before calling this method
		// again.
		int productSupplementPage = formValues.productSupplementScrollPage;

		// Start from the activity's selected category mode and id.
		categorieMode = activity.formValues.selectedCategorieMode;
		categorieId   = activity.formValues.selectedCategorieId;
		
		// If the category is found, its own mode replaces the activity's mode; if it is not found
		// (null), the activity's mode is kept.
		Categorie categorie = CategoriesModul.getCategorieById( categorieId );
        if( categorie != null )
        {
        	categorieMode = categorie.getCategorieMode();
        }

		// получаем параметры кнопок
		Vector<ButtonParameter> allParamButtonDescription
		    = ProductSupplementModul.getProductsSupplementButtonParameterByModeAndCategorie(
				productsSupplementButtonsCount, 
		    	productSupplementPage, 
		    	categorieMode, 
		    	categorieId );
		
		// устанавливаем
		productSupplementButtons = 
				ButtonsUtil.setButtonsParameter( productSupplementButtons, allParamButtonDescription );
		
		// деактивируем кнопки, которые не используются
		productSupplementButtons = 
		        ButtonsUtil.disableUnusedButtons( productSupplementButtons, allParamButtonDescription.size(), new ProductSupplementButtonsListener( activity, this ), false );
		
        // Показываем кнопки скроллирования формы OK
        showScrollButtons();
		
	} // showProductSupplementsButtons()
	
	
    // Показываем кнопки скроллирования формы
	public void showScrollButtons()
	{        
        // Uses the same test as in the additions dialog: with 2 pages, page 1 hides back and shows
        // forward, and page 2 does the reverse.
        scrollBackButton   = (Button) productSupplementDialogForm.findViewById( R.id.productSupplementDialogForm_productSupplementScrollBackButton );
        // Показываем кнопку "scrollBackButton" если имеется задействовано больше одной страницы
        // и курсор находится не на первой странице
		if( formValues.productSupplementPagesCount > 1 && formValues.productSupplementScrollPage > 1 )
		{					        	
            // The tag tells the shared control listener to go back a page.
            scrollBackButton.setTag( Constants.CONTROL_PRODUCT_SUPPLEMENT_SCROLL_BACK_BOTTON_TAG );
            scrollBackButton.setOnTouchListener( new ProductSupplementControlButtonsListener( activity, this ) );
            scrollBackButton.setVisibility( Button.VISIBLE );
		}	
		else
		{
			// INVISIBLE keeps the space in the layout; the listener is dropped too.
			scrollBackButton.setVisibility( Button.INVISIBLE );
            scrollBackButton.setOnTouchListener( null );
		}
        // Looked up again on every call instead of being cached.
        scrollFortButton   = (Button) productSupplementDialogForm.findViewById( R.id.productSupplementDialogForm_productSupplementScrollFortButton );
        // Показываем кнопку "scrollFortButton" если имеется задействовано больше одной страницы
        // и курсор находится не на последней странице
		if( formValues.productSupplementPagesCount > 1 && formValues.productSupplementScrollPage != formValues.productSupplementPagesCount  )
		{
			// The tag tells the shared control listener to go forward a page.
			scrollFortButton.setTag( Constants.CONTROL_PRODUCT_SUPPLEMENT_SCROLL_FORT_BOTTON_TAG );
			scrollFortButton.setOnTouchListener( new ProductSupplementControlButtonsListener( activity, this ) );
			scrollFortButton.setVisibility(Button.VISIBLE);
		}	
		else
		{
			// Hidden on the last page or when there is only one page.
			scrollFortButton.setVisibility(Button.INVISIBLE);
			scrollFortButton.setOnTouchListener( null );
		}
               
	}

	// Показываем выбраные дополнения
	public void showSelectedSupplements()
	{
		// selectedSupplementsList - Список идентификаторов выбраных дополнений
		Vector<String> selectedSupplementsList = formValues.selectedSupplementsList;

	    // Without a list the message box keeps its current text.
	    if(selectedSupplementsList == null)
		{
	    	return;
		}
		
		// Empty start, so an empty selection list clears the message box.
		String tmpSupplementsString = "";

		// Ids are resolved in list order, so names appear in the order they were selected.
		for( int ii=0; ii<selectedSupplementsList.size(); ii++ )
		{
			// Идентификатор дополнения
			String tmpSupplementID = selectedSupplementsList.get( ii );		
			
			// получаем объект по идентификатору
			ProductSupplement aProductSupplement = ProductSupplementModul.getProductSupplementByStringId( tmpSupplementID );
			
			// Ids with no matching supplement are skipped without notice.
			if(aProductSupplement != null)
			{
			    // Each name gets a leading space: ids resolving to "A" and "B" give " A B".
			    tmpSupplementsString += " " + aProductSupplement.getProductSupplementName();
			}
			
		} // for ii

		// Replaces the whole text each time, so this must be called after every change to the
		// selection.
		productSupplementDialogForm_messageBox.setText( tmpSupplementsString );
		
	}

}
