/*
 * Reacts to the addition buttons of the product addition dialog. On finger-up it reads the
 * addition id stored under a resource-keyed tag and makes that addition the dialog's selected
 * addition. It then branches on the view's plain tag. A price button adds the addition with one of
 * its four prices to the dialog's list, and the without button adds it as a without entry. After
 * either branch the dialog's temporary form values are reset and its form is scrolled back to the
 * top.
 */
package de.meltadex.gastronetterminal.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.TextView;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.MainActivity;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.dialogs.ProductAdditionDialog;
import de.meltadex.gastronetterminal.modul.ProductAdditionsModul;
import de.meltadex.gastronetterminal.util.ParserUtils;

@SuppressLint("NewApi")
public class ProductAdditionDialogButtonsListener implements OnTouchListener {

	private static final String LOG_TAG = "ProductAdditionDialogButtonsListener";
	
	public MainActivity activity;
	public ProductAdditionDialog parentDialog;

	public ProductAdditionDialogButtonsListener(MainActivity activity, ProductAdditionDialog parentDialog){
		this.activity = activity;
		this.parentDialog = parentDialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
			if (event.getAction() == MotionEvent.ACTION_UP) {

				Integer additionID = (Integer)v.getTag(R.integer.product_addition_dialog_button_id_integer_tag);
				// A view without the id tag falls back to id 0, which is still passed to the
				// lookup and to the add calls.
				int selectedItemId = 0;
				if(additionID!=null){
					selectedItemId = additionID.intValue();
				}
				
				setSelectedAddition(selectedItemId);

				String buttonTag = ((TextView)v).getTag().toString();

				/**
				 * Price button: the tag carries the price index, add the addition with that price
				 */

				if(buttonTag.contains(Constants.CONTROL_PRODUCT_ADDITION_SELECT_PRICE_BOTTON_TAG)){
					// A price button's tag is the tag constant with a price number added, so
					// removing the constant leaves that number: the constant plus "3" gives index
					// 3 and reads price 3.
					String tagText = buttonTag.toString().replace(Constants.CONTROL_PRODUCT_ADDITION_SELECT_PRICE_BOTTON_TAG, "");
					int index = ParserUtils.getIntFromString(tagText);
					// Any index outside 1 to 4 matches no case, so the addition is added with
					// price 0.
					float additionPrice = 0;
					switch(index){
						case 1:
							// These reads rely on setSelectedAddition having run above, before the
							// tag was checked.
							additionPrice = parentDialog.formValues.selectedAdditionItem.getProductAdditionPrice1();
							break;
						case 2:
							additionPrice = parentDialog.formValues.selectedAdditionItem.getProductAdditionPrice2();
							break;
						case 3:
							additionPrice = parentDialog.formValues.selectedAdditionItem.getProductAdditionPrice3();
							break;
						case 4:
							additionPrice = parentDialog.formValues.selectedAdditionItem.getProductAdditionPrice4();
							break;
					}
					
					ProductAdditionsModul.addProductAdditionToList(activity, parentDialog, selectedItemId, additionPrice);
					
					//clear form temporary values and scroll to top
					parentDialog.formValues.initTempValues();
					parentDialog.productAdditionDialogForm.scrollTo(0, 0);

					return false;
				}


				if(buttonTag.equals(Constants.CONTROL_PRODUCT_ADDITION_WITHOUT_BOTTON_TAG)){  
					setAdditionAsWithout(selectedItemId);
					//clear form temporary values and scroll to top
					parentDialog.formValues.initTempValues();
					parentDialog.productAdditionDialogForm.scrollTo(0, 0);
				}
			}
			return false;
	}

	private void setAdditionAsWithout(int selectedAdditiontId){
		ProductAdditionsModul.addProductAdditionWithoutToList(activity, parentDialog, selectedAdditiontId);
	}

	private void setSelectedAddition(int additiontId){
		parentDialog.formValues.selectedAdditionItem = ProductAdditionsModul.getProductAdditionById(additiontId);
	}
}
