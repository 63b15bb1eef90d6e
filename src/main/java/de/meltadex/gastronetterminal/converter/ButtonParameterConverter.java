/*
 * Builds the ButtonParameter that describes one on-screen button for a product addition, category,
 * product, supplement, variant, level or table (level detail). Each method sets the button id,
 * label and string tag, tries to parse a colour string, and marks the button visible. For levels
 * and tables it also asks CompositeOrderItemModul whether open order items exist, to make the
 * button blink. For tables it also shows the running total and the first user, and may disable the
 * button. A colour that fails to parse is swallowed, so the button keeps its default colours.
 */
package de.meltadex.gastronetterminal.converter;

import android.graphics.Color;

import de.meltadex.gastrolitenetterminal.R;
import de.meltadex.gastronetterminal.bean.ButtonParameter;
import de.meltadex.gastronetterminal.bean.Categorie;
import de.meltadex.gastronetterminal.bean.CompositeOrderItem;
import de.meltadex.gastronetterminal.bean.Level;
import de.meltadex.gastronetterminal.bean.LevelDetail;
import de.meltadex.gastronetterminal.bean.Product;
import de.meltadex.gastronetterminal.bean.ProductAddition;
import de.meltadex.gastronetterminal.bean.ProductSupplement;
import de.meltadex.gastronetterminal.bean.ProductVariant;
import de.meltadex.gastronetterminal.bean.User;
import de.meltadex.gastronetterminal.config.Config;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.modul.CompositeOrderItemModul;
import de.meltadex.gastronetterminal.util.StringsUtil;

import java.util.Vector;

public class ButtonParameterConverter {

	private static final String LOG_TAG = ButtonParameterConverter.class
			.getSimpleName();
	private static final boolean PRINT_LOG = false;
	
	public static ButtonParameter convertProductAdditionToButtonParameter(int buttonId, ProductAddition pa) {

		// The string tag is the shared addition control constant for every addition; the
		// addition's own id goes into the value tag instead.
		ButtonParameter productAdditionParameter = new ButtonParameter(
						buttonId, 
						pa.getProductAdditionName(),
						"" + Constants.CONTROL_PRODUCT_ADDITION_BOTTON_TAG);
		
		productAdditionParameter.setResourceId(R.integer.product_addition_dialog_button_id_integer_tag);
		
		productAdditionParameter.setValueTag(new Integer(pa.getId()));
		// Only the text colour comes from the addition; the background is left untouched.
		String color = StringsUtil.getNormirtColorString(pa.getProductAdditionColor());
		try  {
		   productAdditionParameter.setButtonTextColor(Color.parseColor(color));
		}catch(Exception e){
		}
		// 0 is the value of View.VISIBLE.
		productAdditionParameter.setButtonVisible(0);
		
		return productAdditionParameter;
	}

	public static ButtonParameter convertCategorieToButtonParameter(
			int buttonId, Categorie cat) {

		ButtonParameter categorieParameter = new ButtonParameter(buttonId, cat
				.getCategorieName(), "" + cat.getCategorieId());
		String color = StringsUtil.getNormirtColorString(cat.getCategorieColor());
		// Background and text colour share one try, so a bad category colour also leaves the
		// default text colour unset.
		try {
			categorieParameter.setButtonBackGroundColor(Color.parseColor(color));
			categorieParameter.setButtonTextColor(Color.parseColor(Constants.DEFAULT_BUTTON_TEXT_COLOR));
		}catch(Exception e){
		}
		
		categorieParameter.setButtonVisible(0);
		
		return categorieParameter;
	}

	public static ButtonParameter convertProductToButtonParameter(
			int buttonId, Product product) {

		
		String productName = product.getProductName();
		String productIdTag = "" + product.getId();
		
		// With the flag on, a product named "Cola" whose consisted value is "0,3l" is labelled
		// "Cola (0,3l)".
		if(Config.SHOW_PRODUCT_CONSISTED){
			productName = productName + " (" + product.getProductConsisted() + ")";
		}
		
		
		
		ButtonParameter productParameter = new ButtonParameter(buttonId, 
										productName,
										productIdTag);
		String color = StringsUtil.getNormirtColorString(product.getProductColor());
		try  {
			productParameter.setButtonBackGroundColor(Color.parseColor(color));
			productParameter.setButtonTextColor(Color.parseColor(Constants.DEFAULT_BUTTON_TEXT_COLOR));
		}catch(Exception e){
		}
		
		productParameter.setButtonVisible(0);
		return productParameter;
	}

	public static ButtonParameter convertProductSupplementToButtonParameter(
			int buttonId, ProductSupplement ps) {

		ButtonParameter productSupplementParameter = new ButtonParameter(
						buttonId, 
						ps.getProductSupplementName(),
						"" + ps.getId());
		try  {
			// The supplement colour is parsed raw, without the normalisation used for additions,
			// categories and products.
			productSupplementParameter.setButtonTextColor(Color.parseColor(ps.getProductSupplementColor()));
		}catch(Exception e){
		}
		
		productSupplementParameter.setButtonVisible(0);
		
		return productSupplementParameter;
	}


	public static ButtonParameter convertProductVariantToButtonParameter(
			int buttonId, ProductVariant productVariant) {

		ButtonParameter productVariantParameter = new ButtonParameter(
						buttonId, 
						productVariant.getProductVariantName(),
						"" + productVariant.getProductVariantId());
		
		try  {
			productVariantParameter.setButtonTextColor(Color.parseColor(productVariant.getProductVariantsColor()));
		}catch(Exception e){
		}
		productVariantParameter.setButtonVisible(0);
		return productVariantParameter;
	}

	public static ButtonParameter convertLevelToButtonParameter(
			int buttonId, Level level) {

		ButtonParameter plevelParameter = new ButtonParameter(buttonId, 
				level.getLevelName(),
				"" + level.getLevelId());
		// Concatenating with "" turns a null colour into the text "null", which fails to parse and
		// leaves the default colours.
		String color =  "" + level.getLevelColor();
		// Blinking starts off and is switched on if either the not-saldo query or the
		// not-server-read query returns at least one item for this level.
		plevelParameter.setButtonBlinkend(false);
		
		Vector<CompositeOrderItem> coldPrintItems = CompositeOrderItemModul.getAllCompositeNotSaldoOrderItemsByLevelID(level.getLevelId());
		if(coldPrintItems != null && coldPrintItems.size() > 0){
			plevelParameter.setButtonBlinkend(true);
		}	
		Vector<CompositeOrderItem> hotPrintItems = CompositeOrderItemModul.getAllCompositeNotServerReadOrderItemsByLevelID(level.getLevelId());
		if(hotPrintItems != null && hotPrintItems.size() > 0){
			plevelParameter.setButtonBlinkend(true);
		}
		
		try  {
			plevelParameter.setButtonBackGroundColor(Color.parseColor(color));
			plevelParameter.setButtonTextColor(Color.parseColor(Constants.DEFAULT_BUTTON_TEXT_COLOR));
		}catch(Exception e){
		}
		
		plevelParameter.setButtonVisible(0);
		return plevelParameter;
	}

	public static ButtonParameter convertLevelDetailToButtonParameter(
			int buttonId, LevelDetail levelDetail, User user) {

        
		ButtonParameter buttonParameter = new ButtonParameter(buttonId, 
				levelDetail.getLevelDetailName(), 
				"" + levelDetail.getLevelDetailId());

		String color =  "" + levelDetail.getLevelDetailColor();
		
		// A total of zero or less leaves the label as just the table name, with no user check.
		float totalTableSumm = CompositeOrderItemModul.getCompositeOrderItemsTotalSummByTableID(levelDetail.getLevelDetailId());
		
		String summText = "";
		
		if(totalTableSumm > 0.0f){
			 // For a total of 12.5 the suffix is " (" plus 12.5 formatted with FLOAT_FORMAT, a
			 // space, the currency name and " )", followed by the first user's name.
			 summText = " (" 
					     + StringsUtil.formatString(Config.FLOAT_FORMAT, totalTableSumm) + " " 
					     + Config.CURRENCY_NAME + " )";
			 
			 String userName = CompositeOrderItemModul.getFirstUserNameByTableID(levelDetail.getLevelDetailId());
			 summText = summText + " " + userName;
			 
			 
			// Wenn Regel:  Im Tisch wechseln immer nur von dem User, der den Tisch aufgemacht hat,
			//              dann darf ein beliebiger Benutzer, nur keine mit dem Login "admin",
			//              den Tisch nicht wechseln! 
			 if(Config.ONLY_FIRSRT_USER_CAN_SERVE){
	    	 	 // The button is disabled only if all of these hold: the flag is on, a user is
	    	 	 // given, the table has a non-blank first user name, that name differs from the
	    	 	 // user's name, and the user's login is not "admin".
	    	 	 if(user != null && !userName.trim().equals("")){
	    	 		 if(!user.getName().equals(userName) 
	    	 		    && !user.getLogin().equals("admin")
	    	 		    ){
	    	 			buttonParameter.setButtonEnabled(false);
	    	 		 }
	    	 	 }
			 }
		}
		
		
	
		// The label is set again here because the constructor was given only the plain name,
		// without the total suffix.
		buttonParameter.setButtonText(levelDetail.getLevelDetailName() + summText );
		
		// Same blink rule as for levels, but queried by table id.
		buttonParameter.setButtonBlinkend(false);
		Vector<CompositeOrderItem> coldPrintItems = CompositeOrderItemModul.getAllCompositeNotSaldoOrderItemsByTableID(levelDetail.getLevelDetailId());
		if(coldPrintItems != null && coldPrintItems.size() > 0){
			buttonParameter.setButtonBlinkend(true);
		}	
		Vector<CompositeOrderItem> hotPrintItems = CompositeOrderItemModul.getAllCompositeNotServerReadOrderItemsByTableID(levelDetail.getLevelDetailId());
		if(hotPrintItems != null && hotPrintItems.size() > 0){
			buttonParameter.setButtonBlinkend(true);
		}
		
		try  {
			buttonParameter.setButtonBackGroundColor(Color.parseColor(color));
			buttonParameter.setButtonTextColor(Color.parseColor(Constants.DEFAULT_BUTTON_TEXT_COLOR));
		}catch(Exception e){
		}
		buttonParameter.setButtonVisible(0);
		
		return buttonParameter;
	}



 

 

 
}
