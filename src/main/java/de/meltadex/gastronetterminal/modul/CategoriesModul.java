/*
 * Supplies product categories for paged category buttons. Every lookup except getAllCategories
 * reads MemoryDBModul.ALL_DB_CATEGORIES directly; only getAllCategories falls back to a REST query
 * when that list is null or empty. Button pages and page counts both use the categories of one
 * mode, sorted, with every category that ProductsModul reports as having no products removed.
 * Because both use the same filtered list, the button builder and the page counter agree.
 */
package de.meltadex.gastronetterminal.modul;

import de.meltadex.gastronetterminal.bean.ButtonParameter;
import de.meltadex.gastronetterminal.bean.Categorie;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.converter.ButtonParameterConverter;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.rest.modul.RESTModul;
import de.meltadex.gastronetterminal.util.ParserUtils;

import java.util.Collections;
import java.util.Vector;

//----------------------------------------------------------------------------------------------------------------------------------------------------
public class CategoriesModul
//----------------------------------------------------------------------------------------------------------------------------------------------------
{
	private static final String LOG_TAG = "CategoriesModul";
	private static final boolean PRINT_LOG = false;

	
	//------------------------------------------------------------------------------------------------------------------------------------------------
	public static Vector<Categorie> getAllCategories()
	//------------------------------------------------------------------------------------------------------------------------------------------------
	{
      Vector<Categorie> vectorCategories = null;

      // An empty cache triggers the REST query just like a null one, and the REST result is
      // returned without being cached.
      if(MemoryDBModul.ALL_DB_CATEGORIES!=null && MemoryDBModul.ALL_DB_CATEGORIES.size()>0)
      {
         vectorCategories = MemoryDBModul.ALL_DB_CATEGORIES;
      }
      else
      {
         // REST-Abfrage:
         vectorCategories = RESTWrapperBeansConverter.convertCategorieWrapperListToCategorieList(
               RESTModul.getRESTCategoriesList(Constants.SERVER_IP, Constants.REST_SERVER_PORT));
      }

      // Callers never receive null.
      if(vectorCategories==null)
      {
         vectorCategories = new Vector<Categorie>();
      }

      return vectorCategories;
	}


	//------------------------------------------------------------------------------------------------------------------------------------------------
	public static Vector<Categorie> getAllCategoriesByMode(int categoryMode)
	//------------------------------------------------------------------------------------------------------------------------------------------------
   {
      // A fresh vector is built, so the later in-place removals by removeCategoriesWithoutProducts
      // never touch the shared in-memory list.
      Vector<Categorie> vectorCategories = new Vector<Categorie>();

      int allCategoriesCount = MemoryDBModul.ALL_DB_CATEGORIES.size();

      for(int i=0; i < allCategoriesCount; i++)
      {
         Categorie c = MemoryDBModul.ALL_DB_CATEGORIES.get(i);

         if(c!=null && (c.getCategorieMode() == categoryMode))
         {
            vectorCategories.add(c);
         }
      }

      // Sorted by Categorie's own compareTo, so the same data always gives the same page contents.
      Collections.sort(vectorCategories);

      return vectorCategories;
   }


	//------------------------------------------------------------------------------------------------------------------------------------------------
	public static Categorie getCategorieById(int id) 
	//------------------------------------------------------------------------------------------------------------------------------------------------
	{
		Categorie categorie = null;

		int allCategoriesCount = MemoryDBModul.ALL_DB_CATEGORIES.size();

		for(int i=0; i < allCategoriesCount; i++)
		{
			categorie = MemoryDBModul.ALL_DB_CATEGORIES.get(i);

			// The first category with a matching id wins; null means no match.
			if(categorie!=null && categorie.getCategorieId() == id)
			{
				return categorie;
			}
		}

		categorie = null;

		return categorie;
	}

	
	//------------------------------------------------------------------------------------------------------------------------------------------------
	public static Categorie getCategorieById(String ids)
	//------------------------------------------------------------------------------------------------------------------------------------------------
	{
		// String ids are converted by ParserUtils.getIntFromString before the numeric lookup.
		int id = ParserUtils.getIntFromString(ids);
		return  getCategorieById(id);
	}


	//------------------------------------------------------------------------------------------------------------------------------------------------
	public static Vector<ButtonParameter> getCategorieButtonParameterVector(int buttonCnt, int categoryMode, int page)
	//------------------------------------------------------------------------------------------------------------------------------------------------
	{
		Vector<ButtonParameter>	buttonParameterVector = new Vector<ButtonParameter>();
		
		Vector<Categorie> allCategoriesVector = getAllCategoriesByMode(categoryMode);
		
		allCategoriesVector = removeCategoriesWithoutProducts(allCategoriesVector);
		
      // Pages are 1-based: with buttonCnt 8, page 2 starts at index 8, so with 11 categories it
      // shows indexes 8 to 10 as three buttons.
      int startPos = (page-1)*buttonCnt;

      // Any page below 1, including 0 and negative values, shows the first page.
      if(page<1)
	   {
	      // Page below 1: start with the first categorie
	      startPos = 0;
	   }

		for(int i=0; i < buttonCnt ; i++)
		{
			try
			{
				// Stops once the categories after startPos are used up; for a page beyond the last
				// one, size minus startPos is zero or negative, so the result is an empty vector.
				if(i >= (buttonCnt) || i >= (allCategoriesVector.size() - startPos) )
				{
	   			break;
	   		}

				// The button index is the position on the page (i), not the category's position in
				// the full list.
				ButtonParameter tp = ButtonParameterConverter
						                     .convertCategorieToButtonParameter(i, allCategoriesVector.get(i+startPos));
				
				// First button of the page gets the default text color
		      if(i == 0)
		      {
		         tp.setButtonTextColor(Constants.DEFAULT_BUTTON_TEXT_COLOR_INT);
		      }

		      // Every created button gets visibility value 0.
		      tp.setButtonVisible(0);
				
				// An exception for one category skips only that button; the loop goes on with the
				// next index.
				buttonParameterVector.add(tp);
			}
			catch (Exception e)
			{
			}
		}
		
		return buttonParameterVector;
	}


	//------------------------------------------------------------------------------------------------------------------------------------------------
	public static int getCategoriesCountWithProductsByMode(int categoriesMode)
	//------------------------------------------------------------------------------------------------------------------------------------------------
	{
		int categoriesCount = 0;
		Vector<Categorie> allVectorCategories = getAllCategoriesByMode(categoriesMode);
		
		if(allVectorCategories!=null)
		{
			// Uses the same mode filter and product check as the button builder, so this count
			// matches the buttons actually built.
			allVectorCategories = removeCategoriesWithoutProducts(allVectorCategories);
			categoriesCount = allVectorCategories.size();
		}
		
		return categoriesCount;
	}


	//------------------------------------------------------------------------------------------------------------------------------------------------
	public static int getProductCategoriesPagesCount(int categorieMode, int perPageCount)
	//------------------------------------------------------------------------------------------------------------------------------------------------
	{
		int pagesCount = 0;

		int categoriesItemCount = getCategoriesCountWithProductsByMode(categorieMode);
		
		// Rounds up: 11 categories at 8 per page give 1.375 and so 2 pages; 16 give exactly 2;
		// none give 0.
		double divResult = (double)categoriesItemCount / (double)perPageCount;

		if(divResult > Math.floor(divResult))
		{
			pagesCount = (int) Math.floor(divResult) + 1;
		}
		else
		{
			pagesCount = (int) Math.floor(divResult);
		}
		
		return pagesCount;
	}
	
	
	//------------------------------------------------------------------------------------------------------------------------------------------------
	private static Vector<Categorie> removeCategoriesWithoutProducts(Vector<Categorie> allVectorCategories)
	//------------------------------------------------------------------------------------------------------------------------------------------------
	{
		// Categories whose product count is zero are removed
		for(int i=0 ; i < allVectorCategories.size(); ++i)
		{
			// When the check fails with an exception for one category, that category stays in the
			// list.
			try
			{
				// Removes in place and steps i back so the element that moves into slot i is
				// checked too; e.g. removing index 1 of [A, B, C] moves C to index 1, which is
				// tested next.
				if(ProductsModul.getProductsCountByCategorieId(allVectorCategories.get(i).getCategorieId()) <= 0)
				{
					allVectorCategories.remove(i);
					--i;
				}
			}
			catch (Exception e)
			{
			}
		}
		
		return allVectorCategories;
	}


   //------------------------------------------------------------------------------------------------------------------------------------------------
   public static int getCategoriesCount()
   //------------------------------------------------------------------------------------------------------------------------------------------------
   {
      int allCategoriesCount = 0;
      try
      {
         // A null list or any other exception is swallowed and gives 0.
         allCategoriesCount = MemoryDBModul.ALL_DB_CATEGORIES.size();
      }
      catch (Exception e)
      {
      }

      return allCategoriesCount;
   }


	//------------------------------------------------------------------------------------------------------------------------------------------------
	public static boolean checkCategoriesTableStructur()
	//------------------------------------------------------------------------------------------------------------------------------------------------
	{	
		// Performs no check and returns true on every call.
		boolean result = true;

		return result;
	}

}
