/*
 * Handles the cancel and OK buttons of a PLUProductsListDialog opened from an
 * AddProductByPLUDialog. OK takes the product chosen in the list and stores its id, category and
 * the entered count on the activity. It then either opens a ProductSupplementDialog or adds the
 * product to the order at once. Cancel, and OK with a product, reset the PLU search dialog's
 * fields, dismiss the list dialog and redraw the activity's order list.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.bean.Product;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.AddProductByPLUDialog;
import de.meltadex.gastronetterminal.dialogs.PLUProductsListDialog;
import de.meltadex.gastronetterminal.dialogs.ProductSupplementDialog;
import de.meltadex.gastronetterminal.modul.OrderItemsModul;

@SuppressLint("NewApi")
public class PLUProductsListDialogControlButtonsListener implements View.OnTouchListener {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = "EANProductsListDialogControlButtonsListener";


    public MainActivity activity;
    public PLUProductsListDialog parentDialog;
    public AddProductByPLUDialog parentParentDialog;


    public PLUProductsListDialogControlButtonsListener(MainActivity activity, PLUProductsListDialog parentDialog, AddProductByPLUDialog parentParentDialog) {
        this.activity = activity;
        this.parentDialog = parentDialog;
        this.parentParentDialog = parentParentDialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {

            TextView botton = (TextView) view;

            if (botton.getTag().toString().equals(Constants.KEYBOARD_NO_BOTTON_TAG)) {
                clearParentDialog();
                doClose();
                return false;
            }
            if (botton.getTag().toString().equals(Constants.KEYBOARD_OK_BOTTON_TAG)) {
                doAddProduct();
            }
        }
        // Always returns false, leaving the touch unconsumed.
        return false;
    }


    /**
     * With no selected product nothing happens and the list dialog stays open.
     */
    private boolean doAddProduct() {

        Product product = parentDialog.formValues.selectedProductItem;

        if(product == null){
            return false;
        }

        // These activity values are set before the branch below, so they are in place on both the
        // supplement path and the direct add.
        activity.formValues.selectedProductID = product.getId();
        activity.formValues.selectedCategorieId = product.getCategorieId();

        activity.newOrderItemsCount = parentDialog.getProductCount();


        if (product.isProductWithSupplement()) {
            showProductSupplementDialog();
        } else {
            OrderItemsModul.addOrderItemToListByID(activity, product.getId());
        }

        clearParentDialog();
        doClose();

        return true;
    }

    private void showProductSupplementDialog() {
        ProductSupplementDialog dlg = new ProductSupplementDialog(activity);
        dlg.show(activity.getFragmentManager(), "ProductSupplementDialog");
    }


    private void doClose() {
        parentDialog.dismiss();
        activity.showOrderListView();
    }


    /**
     * Puts the PLU search dialog back to its start state: the prompt text, an empty PLU field and
     * a count of 1.
     */
    private void clearParentDialog() {
        parentParentDialog.messageBox.setText(R.string.search_product_by_plu_name);
        parentParentDialog.productPLU.setText("");
        parentParentDialog.productCount.setText("1");
    }



}
