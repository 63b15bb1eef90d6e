/*
 * Records which row of the product addition dialog's list was tapped. It stores the row index and
 * the matching entry from additionsItemList in the dialog's form values and marks the row as
 * checked. The delete control button reads this stored index.
 */
package de.meltadex.gastronetterminal.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.dialogs.ProductAdditionDialog;

public class ProductAdditionsListListener implements OnItemClickListener {

	private static final String LOG_TAG = "ProductAdditionsListListener";
	
	public MainActivity activity;
	public ProductAdditionDialog dialog;

	public ProductAdditionsListListener(MainActivity activity, ProductAdditionDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int index, long id) {

		dialog.formValues.selectedAdditionsIndex = index;
		dialog.formValues.selectedAdditionItem = dialog.formValues.additionsItemList.get(index);

		dialog.additionContentListView.setItemChecked(index, true);
	}

}
