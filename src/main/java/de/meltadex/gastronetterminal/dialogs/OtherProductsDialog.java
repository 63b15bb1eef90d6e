/*
 * Shows a dialog for entering a product by hand: name (prefilled with
 * Config.OTHER_PRODUCTS_START_TEXT), count, price, a tax choice and a printer choice.
 * onCreateDialog inflates the form, then fills the buttons and both spinners. The OK and No
 * buttons get OtherProductButtonsListener instances that receive this dialog and so can reach its
 * public fields. Each spinner preselects a default from Config by looking up a name in the array
 * it was filled with.
 */
package de.meltadex.gastronetterminal.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.PrinterDriver;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.listener.EditTextNumberWatcher;
import de.meltadex.gastronetterminal.listener.OtherProductButtonsListener;
import de.meltadex.gastronetterminal.modul.PrinterDriversModul;
import de.meltadex.gastronetterminal.modul.TaxesModul;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Vector;

@SuppressLint({"ValidFragment", "NewApi"})
public class OtherProductsDialog extends BaseDialog {

    private static final String LOG_TAG = "OtherProductsDialog";
    private MainActivity activity;
    private static final boolean PRINT_LOG = false;
    public Button okButton;
    public Button noButton;
    public EditText productName;
    public EditText productCount;
    public EditText productPrice;
    public Spinner productTaxesList;
    public Spinner printerListView;
    public View otherProductsDialogForm;

    public boolean keyBoardBottonListenerFirstStartFlag;

    @SuppressLint("ValidFragment")
    public OtherProductsDialog(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        otherProductsDialogForm = this.activity.getLayoutInflater().inflate(getLayoutResourceID(activity,
                R.layout.other_products_dialog), null);

        productName = findEditTextById(otherProductsDialogForm, R.id.otherProductsDialogForm_productName);
        productName.setText( Config.OTHER_PRODUCTS_START_TEXT);

        productCount = findEditTextById(otherProductsDialogForm,R.id.otherProductsDialogForm_productCount);
        productPrice = findEditTextById(otherProductsDialogForm,R.id.otherProductsDialogForm_productPrice);

        // The price field takes the initial focus and gets a number watcher on its text; the form
        // then becomes the dialog's only content.
        productPrice.requestFocus();
        productPrice.addTextChangedListener(new EditTextNumberWatcher(productPrice));

        showOtherProductButtons();
        showTaxesList();
        showPrinterList();

        builder.setView(otherProductsDialogForm);
        return builder.create();
    }

    public void showOtherProductButtons() {

        StringsUtil.getStringFromResource(activity, R.string.unit_percent);

        // Both buttons share one listener class and are told apart here only by their tags.
        okButton = findButtonById(otherProductsDialogForm, R.id.otherProductsDialogForm_controlOKButton);
        okButton.setTag(Constants.KEYBOARD_OK_BOTTON_TAG);
        okButton.setOnTouchListener(new OtherProductButtonsListener(activity, this));

        noButton = findButtonById(otherProductsDialogForm, R.id.otherProductsDialogForm_controlNoButton);
        noButton.setTag(Constants.KEYBOARD_NO_BOTTON_TAG);
        noButton.setOnTouchListener(new OtherProductButtonsListener(activity, this));
    }

    public void showTaxesList() {

        productTaxesList = findSpinnerById(otherProductsDialogForm,R.id.otherProductsDialogForm_productTaxesList);

        // The same array feeds the adapter and the default lookup below, so the selected index
        // refers to the names shown.
        String[] tempTaxNamesArray = TaxesModul.getTaxNamesArrayFromTaxes(TaxesModul.getAllTaxes());

        int spinnerDropDownItemID=getLayoutResourceID(activity,R.layout.other_product_spinner_dropdown_taxes_item);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity.getApplicationContext(),
                spinnerDropDownItemID, tempTaxNamesArray
        );

        adapter.setDropDownViewResource(spinnerDropDownItemID);

        productTaxesList.setAdapter(adapter);

        // A default tax is preselected only when one is configured. Its index is found by matching
        // the configured value, turned into a string, against the tax names, so a spinner name has
        // to equal that string.
        if (TaxesModul.isDefaultTaxInConfigSetted()) {
            int defaultValueIndex = StringsUtil.getIndexOfString(tempTaxNamesArray,Config.PRODUCT_TAX_DEFAULT_VALUE + "");
            productTaxesList.setSelection(defaultValueIndex);
        }
    }

    public void showPrinterList() {
        printerListView = findSpinnerById(otherProductsDialogForm,R.id.otherProductsDialogForm_printerList);

        Vector<PrinterDriver> allPrinterDrivers = PrinterDriversModul.getAllPrinterDrivers();

        // With no printer drivers this method sets no adapter and preselects nothing.
        if (allPrinterDrivers==null || allPrinterDrivers.size()==0)
            return;

        String[] allPrinterDriverNamesArray=PrinterDriversModul.getAllPrinterDriverNamesArray();

        // The layout id is used directly here, while the tax spinner resolves its layout through
        // getLayoutResourceID.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity.getApplicationContext(),
                R.layout.areas_spinner_dropdown_item, allPrinterDriverNamesArray
        );

        adapter.setDropDownViewResource(R.layout.areas_spinner_dropdown_item);

        printerListView.setAdapter(adapter);

        int defaultPrinterId = Config.DEFAULT_PRINTER_ID;

        String defaultPrinterName = "";

        // Maps Config.DEFAULT_PRINTER_ID to a printer name. If several drivers share the id, the
        // last one wins; if none match, the name stays empty.
        for (int i = 0; i < allPrinterDrivers.size(); i++) {
            PrinterDriver tempPrinterDriver = allPrinterDrivers.get(i);
            if (tempPrinterDriver != null) {
                if (defaultPrinterId == tempPrinterDriver.getPrinterId()) {
                    defaultPrinterName = tempPrinterDriver.getPrinterName();
                }
            }
        }

        // The index is looked up by name in the names array, so it holds even if that array's
        // order differs from the driver vector's.
        int defaultPrinterIndex = StringsUtil.getIndexOfString(allPrinterDriverNamesArray, defaultPrinterName);

        printerListView.setSelection(defaultPrinterIndex);
    }
}
