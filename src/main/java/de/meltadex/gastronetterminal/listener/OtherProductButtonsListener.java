/*
 * Handles the buttons of an OtherProductsDialog, where a free item with name, count, price, tax
 * and printer is entered by hand. On finger-up, the cancel button closes the dialog. The OK button
 * validates the fields, builds an OrderItem, adds it to the activity's order list, resets the
 * order screen's selection and closes the dialog. A failed check shows an alert and leaves the
 * dialog open, and clicks reach onTouch as synthetic finger-up events.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.OrderItem;
import de.meltadex.gastronetterminal.bean.PrinterDriver;
import de.meltadex.gastronetterminal.bean.Tax;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.OtherProductsDialog;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;
import de.meltadex.gastronetterminal.modul.PrinterDriversModul;
import de.meltadex.gastronetterminal.modul.TaxesModul;
import de.meltadex.gastronetterminal.util.ParserUtils;
import de.meltadex.gastronetterminal.util.StringsUtil;

@SuppressLint("NewApi")
public class OtherProductButtonsListener implements View.OnTouchListener, View.OnClickListener {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = "OtherProductButtonsListener";
    private static final boolean PRINT_LOG = false;

    /**
     * activity receives the new item and shows alerts; parentDialog provides the input fields and
     * selectors.
     */
    public MainActivity activity;
    public OtherProductsDialog parentDialog;


    public OtherProductButtonsListener(MainActivity activity, OtherProductsDialog parentDialog) {
        this.activity = activity;
        this.parentDialog = parentDialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        // Every path returns false, so the touch is never reported as consumed.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            TextView botton = (TextView) view;

            boolean keyBoardBottonListenerFirstStartFlag = parentDialog.keyBoardBottonListenerFirstStartFlag;

            if (botton.getTag().toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG)) {
                doClose();
                return false;
            }
            if (botton.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
                boolean checkOrderItemFlag = checkOtherOrderItem();
                if (checkOrderItemFlag){
                    setOtherProductToList();
                    doClose();
                }
            }

        }
        return false;
    }


    /**
     * Checks name, count and price in that order and stops at the first failure, so only one alert
     * shows at a time. A missing field counts as an empty string. The count must parse as an int
     * other than 0, so "0" is rejected. The price only has to parse as a float, so a price of 0
     * passes.
     */
    private boolean checkOtherOrderItem() {

        String productName = "";
        if (parentDialog.productName != null) {
            productName = parentDialog.productName.getText().toString().trim();
        }
        if (productName.equals("")) {
            StringsUtil.showAlertMessageFromResource(activity, R.string.other_product_empty_name);
            return false;
        }

        String productCount = "";
        if (parentDialog.productCount != null) {
            productCount = parentDialog.productCount.getText().toString().trim();
        }
        boolean productCountIsIntFlag = ParserUtils.isIntString(productCount);

        if (!productCountIsIntFlag || (ParserUtils.getIntFromString(productCount) == 0)) {
            StringsUtil.showAlertMessageFromResource(activity, R.string.other_product_count_format_error);
            return false;
        }

        String productPrice = "";
        if (parentDialog.productPrice != null) {
            productPrice = parentDialog.productPrice.getText().toString().trim();
        }
        boolean productPriceIsFloatFlag = ParserUtils.isFloatString(productPrice);
        if (!productPriceIsFloatFlag) {
            StringsUtil.showAlertMessageFromResource(activity, R.string.other_product_price_format_error);
            return false;
        }

        return true;
    }


    /**
     * Reads the fields again after validation. The tax is found by parsing the selected text of
     * productTaxesList to a float and looking it up with TaxesModul.getTaxByValue.
     */
    private void setOtherProductToList() {
        String productName = parentDialog.productName.getText().toString().trim();
        String productPrice = parentDialog.productPrice.getText().toString().trim();
        String productCount = parentDialog.productCount.getText().toString().trim();

        int intProductCount = ParserUtils.getIntFromString(productCount);
        float floatProductPrice = ParserUtils.getFloatFromString(productPrice);

        String productTaxes = parentDialog.productTaxesList.getSelectedItem().toString();
        float floatProductTax = ParserUtils.getFloatFromString(productTaxes);
        Tax tax = TaxesModul.getTaxByValue(floatProductTax);


        OrderItem otherOrderItem = new OrderItem();

        // Hand-entered items share the PLU Constants.OTHER_PRODUCTS_PLU_VALUE, and their maximum
        // discount is 0.
        otherOrderItem.setPLU(Constants.OTHER_PRODUCTS_PLU_VALUE);
        otherOrderItem.setProductName(productName);

        otherOrderItem.setProductCount(intProductCount);
        otherOrderItem.setProductPrice(floatProductPrice);

        otherOrderItem.setProductTax(tax.getTax());

        otherOrderItem.setMaxProductDiscount(0.0F);

        // The printer starts at Config.DEFAULT_PRINTER_ID and changes only if the selected printer
        // name resolves to a driver. A null driver, or any exception such as having no selection,
        // keeps the default.
        int printerId = Config.DEFAULT_PRINTER_ID;

        PrinterDriver printerDriver = null;
        try {
            String printerName = parentDialog.printerListView.getSelectedItem().toString();
            printerDriver = PrinterDriversModul.getPrinterDriverByName(printerName);
            if (printerDriver != null) {
                printerId = printerDriver.getPrinterId();
            }
        } catch (Exception e) {
        }
        otherOrderItem.setKeyID(printerId);

        // Clear runs after the item is added, so the order list's checked row and the activity's
        // selected index are reset afterwards.
        OrderItemsModul.addOtherOrderItemToList(activity, otherOrderItem);

        Clear();
    }

    private void doClose() {
        parentDialog.dismiss();
    }

    /**
     * Resets the order screen: no selected item, an empty message box, focus back on the form
     * view, and the checked row of orderListContentView unchecked.
     */
    private void Clear() {
        activity.formValues.selectedOrderItemIndex = Constants.ORDER_ITEM_UNSELECTED;
        activity.messageBoxInfoView.setText("");
        activity.formView.setFocusable(true);
        activity.formView.requestFocus();
        int index = activity.orderListContentView.getCheckedItemPosition();
        activity.orderListContentView.setItemChecked(index, false);
    }


    // Forwards a click as a synthetic ACTION_UP touch event.
    @SuppressLint("Recycle")
    @Override
    public void onClick(View view) {

        // The synthetic event's down time is 20 ms before now and its coordinates are the view's
        // position. onTouch looks only at the action, so these values do not change the outcome.
        long thisTime = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(thisTime - 20,
                thisTime,
                MotionEvent.ACTION_UP,
                view.getX(),
                view.getY(),
                0);

        onTouch(view, e);
    }
}
