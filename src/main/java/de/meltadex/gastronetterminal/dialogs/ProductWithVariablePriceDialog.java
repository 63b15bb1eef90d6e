/*
 * Asks for the count and price of a product whose price is entered at sale time, prefilled with
 * the product's stored price. onCreateDialog inflates the form, shows the product name, sets the
 * count to 1, attaches a number watcher to the price field and writes the formatted default price.
 * For a weight product it instead hides the price, sets it to 0, clears the count for entry and
 * extends the message with the unit price. showControlButtons then connects OK and No to two
 * instances of the same listener class, told apart by their tags.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.Product;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.listener.EditTextNumberWatcher;
import de.meltadex.gastronetterminal.listener.ProductWithVariablePriceDialogButtonsListener;
import de.meltadex.gastronetterminal.util.StringsUtil;

@SuppressLint({ "ValidFragment", "NewApi" })
public class ProductWithVariablePriceDialog extends BaseDialog {

	static private final String LOG_TAG = "ProductWithVariablePriceDialog";

	private static final boolean PRINT_LOG = false;

	public MainActivity activity;

	public View productWithVariablePriceDialog;
	public TextView messageBox;
	public TextView productCount;
	public EditText productPrice;
	public Button okButton;
	public Button noButton;

	public boolean keyBoardBottonListenerFirstStartFlag;

	// Product being sold; onCreateDialog reads its name, price, weight flag, total unit count and
	// minimum unit name.
	public Product product;

	@SuppressLint("ValidFragment")
	public ProductWithVariablePriceDialog(MainActivity activity, Product product) {
		super();
		this.activity = activity;
		this.product = product;

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		LayoutInflater inflater = activity.getLayoutInflater();

		// LET's OPEN THE DIALOG:
		productWithVariablePriceDialog = inflater
				.inflate(getLayoutResourceID(activity,
						R.layout.product_with_variable_price_dialog), null);

		/**
		 * INITIATION:
		 **/
		messageBox = findTextViewById(productWithVariablePriceDialog, R.id.productWithVariablePriceDialog_messageBox);
		messageBox.setText(product.getProductName());
		if (product != null) {
			messageBox.setText(product.getProductName());
		}

		productCount = findEditTextById(productWithVariablePriceDialog, R.id.productWithFloatPriceDialogForm_productCount);
		// The count starts at 1 for normal products; the weight branch below empties it again.
		productCount.setText(1 + "");

		productPrice = findEditTextById(productWithVariablePriceDialog,
				R.id.productWithVariablePriceDialog_productPrice);

		// Focus starts in the price field; for weight products the branch below moves it to the
		// count field.
		productPrice.requestFocus();

		// The watcher is attached before the default price is written, so that text also passes
		// through it.
		productPrice.addTextChangedListener(new EditTextNumberWatcher(productPrice));

		/**
		 * DEFAULT VALUES:
		 **/

		String floatPrice_String = StringsUtil.formatString(Config.XPARTPAYMENT_FLOAT_FORMAT, product.getProductPrice());

		productPrice.setText(floatPrice_String);

		/**
		 * WIGHT :
		 **/
		if (product.isWightProduct() == true) {
			// For weight products no price is typed: the price field is hidden and set to 0, while
			// the count field is emptied and focused for the amount.
			String productInfo = "";
			productPrice.setVisibility(View.INVISIBLE);
			productPrice.setText("0");
			productCount.setText("");
			productCount.requestFocus();
			TextView priceLabel = findTextViewById(productWithVariablePriceDialog, R.id.productWithVariablePriceDialog_priceLabel);
			priceLabel.setVisibility(View.INVISIBLE);
			// Adds the unit price on a second line; for a price of 2.5 and a total unit count of
			// 100 it gives 2.50, the currency name, pro, then 100 padded to four characters by
			// %4.0f, then the minimum unit name.
			productInfo = String.format("%s \n"
					+ " %.2f %s pro %4.0f %s", messageBox.getText(), product
					.getProductPrice(), Config.CURRENCY_NAME, product
					.getTotalUnitCount(), product.getMinUnitName());
			messageBox.setText(productInfo);
		}

		/**
		 * CONTROL BUTTONS:
		 **/
		showControlButtons();

		builder.setView(productWithVariablePriceDialog);
		return builder.create();
	}

	// Both buttons receive the same listener class, so the OK and NO tags set here are what
	// distinguish them.
	public void showControlButtons() {
		StringsUtil.getStringFromResource(activity, R.string.unit_percent);
		okButton = findButtonById(productWithVariablePriceDialog, R.id.productWithVariablePriceDialog_controlOKButton);
		okButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
		okButton.setOnTouchListener(new ProductWithVariablePriceDialogButtonsListener(activity, this));
		noButton = findButtonById(productWithVariablePriceDialog, R.id.productWithVariablePriceDialog_controlNoButton);
		noButton.setTag(Constants.KEYBOARD_NO_BOTTON_TAG);
		noButton.setOnTouchListener(new ProductWithVariablePriceDialogButtonsListener(activity, this));

	}

}
