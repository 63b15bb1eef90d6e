/*
 * Handles taps on the buttons of the main screen's product grid for one category. A button's tag
 * is either the back marker, which resets the temporary form values and the Happy Hour flag and
 * shows the category buttons again, or a product id. For a product id, the product is loaded and
 * recorded as selected. It then either opens the supplement dialog, or adds the product to the
 * order list and, when the user's discount setting allows it, opens the variable-price dialog.
 * After any product tap, the Happy Hour flag is cleared, its button is shown again for the current
 * category, and the order list is displayed.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.Product;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.ProductSupplementDialog;
import de.meltadex.gastronetterminal.dialogs.ProductWithVariablePriceDialog;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.modul.ProductVariantsTypsModul;
import de.meltadex.gastronetterminal.modul.ProductsModul;
import de.meltadex.gastronetterminal.util.ParserUtils;

@SuppressLint("NewApi")
public class ProductsByCategorieListener implements View.OnTouchListener {


	private static final String LOG_TAG = "ProductsByCategorieListener";


	public MainActivity activity;


	public ProductsByCategorieListener(MainActivity activity) {

		this.activity = activity;

	} // constructor


	//--------------------------------------------------------------------------


	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int action = event.getAction();

		// Only the lift of the finger acts; every path returns false, so the touch is never
		// consumed.
		if (action == MotionEvent.ACTION_UP) {

			TextView categorieButton = (TextView) v;



			// ---------------------------------
			// Назад к категориям
			if (categorieButton.getTag().equals(
					Constants.CATEGORIE_BACK_BOTTON_TAG)) {

				// The temporary values are reset first; the Happy Hour flag is then cleared
				// separately, and its button is shown again for the category that is still
				// selected.
				activity.formValues.initTempValues();		
				// ---------------------------------
				// Удалить флаг цены Happy Hour
				activity.formValues.useHappyHourPriceFlag = false;		
				// ---------------------------------
				// Показать кнопку Happy Hour
				activity.showHappyHourButton(activity.formValues.selectedCategorieId);
				// ---------------------------------				
				
				activity.showCategorieButtons();

				return false;

			}

			// ---------------------------------
			// Добавить данные товара, нажавав кнопку,
			// заранее сохраненного в БД, с известными параметрами
			else {

				// Any tag other than the back marker is taken to be a product id in string form.
				doAddNewProductByID(categorieButton.getTag().toString());

			}

		} else {

			return false;

		} // action

		return false;

	} // onTouch


	// ---------------------------------

	private void doAddNewProductByID(String productIDTag) {

		// An id of zero or less ends the tap here, before any form value, dialog or view is
		// changed.
		int productId = ParserUtils.getIntFromString(productIDTag);
		if (productId <= 0)
			return;


		// A product that cannot be found also ends the tap silently, so selectedProductID is only
		// updated for a product that exists.
		Product product = ProductsModul.getProductByID(productId);
		if (product == null)
			return;
		
		activity.formValues.selectedProductID = product.getId(); 
		
		 // The user setting stored at the discount index decides whether a variable-price product
		 // may have its price entered by hand.
		 boolean ordeItemWithVariablePrice =
				 activity.activitysSession.getLoggedUser().getUserSetting(Constants.USER_SETTINGS_ARRAY_DISCOUNT_INDEX);
		
		// Products with supplements are not added here; the supplement dialog handles them, and it
		// is told whether the PLU has product variants.
		if ( product.isProductWithSupplement() ) {
				showProductSupplementDialog(product.getPLU());
		}
		else {
		// ---------------------------------		
		// Добавляем новый товар в список
				OrderItemsModul.addOrderItemToListByID(activity, productId);


		// ---------------------------------			
		// Если у пользователя есть право на скидку и товар с переменной ценой
		if ( ordeItemWithVariablePrice && product.isHasVariablePrice() ) {
			// The dialog opens only after the item has been added, because its buttons then work
			// on the last stored composite order item.
			showProductWithVariablePriceDialog(product);
		}
		
		}


		// ---------------------------------
		// Удалить флаг цены Happy Hour
		activity.formValues.useHappyHourPriceFlag = false;		
		// ---------------------------------
		// Показать кнопку Happy Hour
		activity.showHappyHourButton(activity.formValues.selectedCategorieId);
		// ---------------------------------
		//
		activity.showOrderListView();


	} // doAddNewProductByID


	// =========================================================================
	// Диалог дополнений к товару

	private void showProductSupplementDialog(String PLU) {

		// The variant check depends only on the PLU, so it is made before the dialog is built and
		// passed to its constructor.
		boolean withProductsVariant = ProductVariantsTypsModul.isProductWithProductsVariant(PLU);

		ProductSupplementDialog productSupplementDialog = new ProductSupplementDialog(activity, withProductsVariant);
		productSupplementDialog.show(activity.getFragmentManager(),
				"ProductSupplementDialog");

	}



	// =========================================================================
	// Диалог ввода цены для товара с переменной ценой

	private void showProductWithVariablePriceDialog(
			Product product) {

		// The dialog receives the Product itself, because its OK handling reads the product's
		// name, price, unit count and weight flag.
		ProductWithVariablePriceDialog productWithVariablePriceDialog = new ProductWithVariablePriceDialog(
				activity, product);
		productWithVariablePriceDialog.show(activity.getFragmentManager(),
				"showProductWithVariablePriceDialog");
	}
	// =========================================================================


}
