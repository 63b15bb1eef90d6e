/*
 * Stores the tapped row of the PLU products list dialog as the dialog's selected index and
 * product, then marks that row as checked in the list view.
 */
package de.meltadex.gastronetterminal.listener;

import android.view.View;
import android.widget.AdapterView;

import de.meltadex.gastronetterminal.dialogs.PLUProductsListDialog;

public class PLUProductsListDialogProductsListListener implements AdapterView.OnItemClickListener {

	private static final String LOG_TAG = "EANProductsListDialogProductsListListener";

	public PLUProductsListDialog parentDialog;

	public PLUProductsListDialogProductsListListener(PLUProductsListDialog parentDialog) {
		this.parentDialog = parentDialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {

			// The index is stored before the lookup; if get fails, the exception is swallowed, the
			// previous item stays selected and the row is still checked below.
			parentDialog.formValues.selectedProductListIndex = position;
			parentDialog.formValues.selectedProductItem = parentDialog.formValues.listFromPLUProducts.get(position);

		} catch (Exception e) {
		}

		parentDialog.productsListView.setItemChecked(position, true);
	}
}
