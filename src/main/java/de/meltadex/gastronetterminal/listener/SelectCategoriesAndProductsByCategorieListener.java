/*
 * Handles taps on the product buttons inside the category and product selection dialog. Each tap
 * first copies the dialog's Happy Hour flag to the activity. A back tap clears the dialog's flag,
 * resets the dialog's temporary values and shows its category buttons again. A product tap records
 * the product id on the activity, then either adds the product at once or opens a dialog for
 * entering a count, depending on a configuration constant. The immediate add works like the
 * main-screen product listener, but the supplement dialog gets no variant information and only the
 * dialog's Happy Hour flag is cleared afterwards.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.Product;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.AddSelectedProductCountByPluDialog;
import de.meltadex.gastronetterminal.dialogs.ProductSupplementDialog;
import de.meltadex.gastronetterminal.dialogs.ProductWithVariablePriceDialog;
import de.meltadex.gastronetterminal.dialogs.SelectCategoriesAndProductsDialog;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.modul.ProductsModul;
import de.meltadex.gastronetterminal.util.ParserUtils;

@SuppressLint("NewApi")
public class SelectCategoriesAndProductsByCategorieListener implements
		View.OnTouchListener {


	private static final String LOG_TAG = "SelectCategoriesAndProductsByCategorieListener";

	private MainActivity activity;

	private SelectCategoriesAndProductsDialog parentDialog;

	public SelectCategoriesAndProductsByCategorieListener(
			SelectCategoriesAndProductsDialog parentDialog) {

		this.activity = parentDialog.activity;
		this.parentDialog = parentDialog;

	} // constructor


	//--------------------------------------------------------------------------


	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int action = event.getAction();

		if (action == MotionEvent.ACTION_UP) {

			TextView categorieButton = (TextView) v;

			// The flag is copied before the back check, so the activity keeps the value chosen in
			// the dialog even after a back tap clears the dialog's copy.
			activity.formValues.useHappyHourPriceFlag = parentDialog.formValues.useHappyHourPriceFlag;

			// ---------------------------------
			// Назад к категориям
			if (categorieButton.getTag().equals(
					Constants.CATEGORIE_BACK_BOTTON_TAG)) {

				parentDialog.formValues.useHappyHourPriceFlag = false;

				parentDialog.formValues.initTempValues();
				parentDialog.showCategorieButtons();

				return false;

			}

			// ---------------------------------
			// Если нет возврата, то добавить товар
			else {

				String productIDTag = categorieButton.getTag().toString();

				// The id is recorded here on every product tap, because the count dialog below is
				// built without any product and only this value identifies the product.
				parentDialog.activity.formValues.selectedProductID = ParserUtils.getIntFromString(productIDTag); 

				// A configuration constant decides between adding the product at once and asking
				// for a count first.
				if ( Constants.CONFIG_INSTANT_ADD_PRODUCTS )
					doAddNewProductByID(productIDTag);

				else {

					// The count dialog receives only the activity; the product it acts on was
					// stored in selectedProductID just above.
					showAddSelectedProductCountByPluDialog();

				}

			}

		} else {

			return false;

		}

		return false;

	} // onTouch


	// ---------------------------------

	private void doAddNewProductByID(String productIDTag) {

		int productId = ParserUtils.getIntFromString(productIDTag);
		if (productId <= 0)
			return;


		// ---------------------------------
		// Получаем область продуктов, поиск по ПРОДУКТАМ

		Product product = ProductsModul.getProductByID(productId);
		if (product == null)
			return;

		
		parentDialog.activity.formValues.selectedProductID = product.getId(); 
		
		if ( product.isProductWithSupplement() ) {
				showProductSupplementDialog();
		}
		else {
		// ---------------------------------		
		// Добавляем новый товар в список
				OrderItemsModul.addOrderItemToListByID(activity, productId);

			 // The discount setting is read only on the add path, and gates the variable-price
			 // dialog exactly as on the main screen.
			 boolean ordeItemWithVariablePrice =
					 activity.activitysSession.getLoggedUser().getUserSetting(Constants.USER_SETTINGS_ARRAY_DISCOUNT_INDEX);

			// ---------------------------------			
			// Если у пользователя есть право на скидку и товар с переменной ценой
			if ( ordeItemWithVariablePrice && product.isHasVariablePrice() ) {
				showProductWithVariablePriceDialog(product);
			}
		
		}

		// Only the dialog's copy of the Happy Hour flag is cleared; the activity's copy still
		// holds the value set at the start of the tap.
		parentDialog.formValues.useHappyHourPriceFlag = false;

		// ---------------------------------
		// Показать ORDER LIST view

		activity.showOrderListView();

	} // doAddNewProductByID


	// =========================================================================
	// Диалог дополнений к товару

	private void showProductSupplementDialog() {

		// Unlike the main-screen listener, this dialog is built without the product-variant flag.
		ProductSupplementDialog productSupplementDialog = new ProductSupplementDialog(activity);
		productSupplementDialog.show(activity.getFragmentManager(),
				"ProductSupplementDialog");
	}



	
	// =========================================================================
	// Диалог ввода кол-ва указанного через PLU товара

	private void showAddSelectedProductCountByPluDialog() {

		AddSelectedProductCountByPluDialog addProductCountDialog = new AddSelectedProductCountByPluDialog(activity);
		addProductCountDialog.show(activity.getFragmentManager(),
				"showAddSelectedProductCountByPluDialog");

	}


	// =========================================================================
	// Диалог ввода цены для товара с переменной ценой

	private void showProductWithVariablePriceDialog(Product product) {

		ProductWithVariablePriceDialog productWithVariablePriceDialog = new ProductWithVariablePriceDialog(
				activity, product);
		productWithVariablePriceDialog.show(activity.getFragmentManager(),
				"showProductWithVariablePriceDialog");
	}
	// =========================================================================

}
