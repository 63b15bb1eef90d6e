/*
 * Reads the product supplements held in MemoryDBModul.ALL_DB_PRODUCT_SUPPLEMENTS, filters them by
 * area mode and optionally by category, and cuts the filtered list into pages of ButtonParameter
 * objects for a button grid. Each paging method has a matching page-count method that applies the
 * same filter and divides by Constants.SUPPLEMENT_BUTTONS_COUNT. Slices therefore line up with the
 * counted pages only when callers pass that value as maxButtonsCount. Lookups by id or name return
 * the stored objects themselves, not copies. Only the unfiltered getAllProductSupplements falls
 * back to a REST request when the memory list is empty.
 */
package de.meltadex.gastronetterminal.modul;

import de.meltadex.gastronetterminal.bean.ButtonParameter;
import de.meltadex.gastronetterminal.bean.ProductSupplement;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.converter.ButtonParameterConverter;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.gastronetterminal.rest.converter.RESTWrapperBeansConverter;
import de.meltadex.gastronetterminal.rest.modul.RESTModul;
import de.meltadex.gastronetterminal.util.ParserUtils;

import java.util.Vector;

public class ProductSupplementModul {

	private final static String LOG_TAG = "ProductSupplementModul";
	private final static boolean PRINT_LOG = false;
	
	//**************************************************************
    // Methods for all actions with memory-DB
    //**************************************************************
	
	public static Vector<ButtonParameter> getProductsSupplementButtonParameterByModeAndCategorie(int maxButtonsCount, int currentPage, int currentAreaId, int currentCategorieId ){
		
		 Vector<ButtonParameter> 	currentPageButtonsParametersVector 	= new Vector<ButtonParameter>();
		 // The category filter always returns a vector here, because
		 // getAllProductSupplementsByModeID never returns null, so no null check is needed before
		 // size().
		 Vector<ProductSupplement> 	allSupplements								= getAllProductSupplementsByModeIDAndCategorieID(currentAreaId, currentCategorieId);
	    
		// Pages are 1-based. With 10 buttons, page 3 starts at index 20, and a page below 1 is
		// treated as the first.
		int indexStart = maxButtonsCount * (currentPage-1);
		
		if(currentPage<1){
			indexStart = 0;
		}
		for(int i=0; i < maxButtonsCount; i++){
		   // Only positions that exist are converted. With 24 supplements on page 3 of 10, 24 - 20
		   // = 4, so buttons 0 to 3 are filled and the rest are left out rather than added empty.
		   if(i < allSupplements.size() - indexStart){
			   // The button index is the position within the page, i, while the supplement is
			   // taken from the full list at i + indexStart.
			   ButtonParameter product = ButtonParameterConverter.convertProductSupplementToButtonParameter(i,allSupplements.get(i+indexStart));
			   currentPageButtonsParametersVector.add(product);
		   }
		}
		
		return currentPageButtonsParametersVector;
	}
	
	public static Vector<ButtonParameter> getProductsSupplementButtonParameterByMode(int maxButtonsCount, int currentPage, int currentAreaId ){
		
		 Vector<ButtonParameter> 	currentPageButtonsParametersVector 		= new Vector<ButtonParameter>();
		 // Same slicing as the category variant, but filtered only by area mode, so supplements of
		 // every category in that area are paged.
		 Vector<ProductSupplement> 	allSupplements								= getAllProductSupplementsByModeID(currentAreaId);
	    
		int indexStart = maxButtonsCount * (currentPage-1);
		
		if(currentPage<1){
			indexStart = 0;
		}
		for(int i=0; i < maxButtonsCount; i++){
		   if(i < allSupplements.size() - indexStart){
			   ButtonParameter product = ButtonParameterConverter.convertProductSupplementToButtonParameter(i,allSupplements.get(i+indexStart));
			   currentPageButtonsParametersVector.add(product);
		   }
		}
		
		return currentPageButtonsParametersVector;
	}
	
	public static Vector<ButtonParameter> getAllProductsSupplementButtonParameter(int maxButtonsCount, int currentPage ){
		
		 Vector<ButtonParameter> 	currentPageButtonsParametersVector 		= new Vector<ButtonParameter>();
		 // Uses the unfiltered list, which may come from REST when the memory list is empty. Each
		 // call may then request the server again.
		 Vector<ProductSupplement> 	allSupplements								= getAllProductSupplements();
		
		int indexStart = maxButtonsCount * (currentPage-1);
		
		if(currentPage<1){
			indexStart = 0;
		}
		for(int i=0; i < maxButtonsCount; i++){
		   if(i < allSupplements.size() - indexStart){
			   ButtonParameter product = ButtonParameterConverter.convertProductSupplementToButtonParameter(i,allSupplements.get(i+indexStart));
			   currentPageButtonsParametersVector.add(product);
		   }
		}
		
		return currentPageButtonsParametersVector;
	}
	
	
	//get all supplements
	public static Vector<ProductSupplement> getAllProductSupplements(){
		
		if(MemoryDBModul.ALL_DB_PRODUCT_SUPPLEMENTS!=null && MemoryDBModul.ALL_DB_PRODUCT_SUPPLEMENTS.size()>0){
			// A non-empty memory list is returned as the shared vector itself, so changes made to
			// it by callers change the memory list.
			return MemoryDBModul.ALL_DB_PRODUCT_SUPPLEMENTS;
		}
		//get from REST
		Vector<ProductSupplement> supplements = RESTWrapperBeansConverter.convertSupplementWrapperListToProductSupplementList(RESTModul.getRESTProductSupplementsList(Constants.SERVER_IP,Constants.REST_SERVER_PORT));
		if(supplements == null){
			return new Vector<ProductSupplement>(); 
		} else {
			return supplements;
		}
	}
	
	//**************************************************************
    // Method get product from memory-db by id
    //**************************************************************
	public static ProductSupplement getProductSupplementById(int productSupplementId){
		ProductSupplement productSupplement =null;
		ProductSupplement tmpProductSupplement = null;		
	    // Linear scan that returns the first stored supplement with this id, or null. Null entries
	    // are skipped.
	    int countRows = MemoryDBModul.ALL_DB_PRODUCT_SUPPLEMENTS.size();
	    for(int i=0; i < countRows; i++){
	    	tmpProductSupplement = MemoryDBModul.ALL_DB_PRODUCT_SUPPLEMENTS.get(i);
		    if(tmpProductSupplement != null){
		    	if(tmpProductSupplement.getId()==productSupplementId){
		    		productSupplement = tmpProductSupplement;
		    		break;
		    	}
		    }
	    }	    
        return productSupplement;
	}
	
	//**************************************************************
    // Method get product from memory-db productSupplementInsideId
    //**************************************************************
	
	public static ProductSupplement getProductSupplementByStringId(String productSupplementInsideId){
		// The id text is parsed with ParserUtils.getIntFromString and then looked up like a
		// numeric id.
		int productSupplementId = ParserUtils.getIntFromString(productSupplementInsideId);
		return getProductSupplementById(productSupplementId);
	}

	public static int getProductSupplementPagesCountByCategorieMode(int currentAreaId) {
		// Computes the ceiling of (supplements in the area / SUPPLEMENT_BUTTONS_COUNT). With 24
		// supplements and 10 buttons, 2.4 gives 3. With 20 supplements, 2.0 gives 2. With none, 0
		// replaces the initial 1, since the filter returns an empty vector rather than null.
		int pageCount = 1;
		Vector<ProductSupplement> products = getAllProductSupplementsByModeID(currentAreaId);
		if(products!=null){
			double productSupplementCount = products.size();
			double maxButtonsCount = (double) Constants.SUPPLEMENT_BUTTONS_COUNT;
			double pageCountFloat = productSupplementCount / maxButtonsCount;
			
			if(pageCountFloat > Math.floor(pageCountFloat)){
				pageCount = (int) Math.floor(pageCountFloat) + 1;
			}else{
				pageCount = (int) Math.floor(pageCountFloat);
			}
		}
		return pageCount;
	}
	
	public static int getProductSupplementPagesCountByCategorieModeAndCategorieID(int currentAreaId, int currentCategorieId) {
		int pageCount = 1;
		// Counts with the category filter, so supplements of category 0 are included on every
		// category's pages.
		Vector<ProductSupplement> products = getAllProductSupplementsByModeIDAndCategorieID(currentAreaId, currentCategorieId);
		if(products!=null){
			double productSupplementCount = products.size();
			double maxButtonsCount = (double) Constants.SUPPLEMENT_BUTTONS_COUNT;
			double pageCountFloat = productSupplementCount / maxButtonsCount;
			
			if(pageCountFloat > Math.floor(pageCountFloat)){
				pageCount = (int) Math.floor(pageCountFloat) + 1;
			}else{
				pageCount = (int) Math.floor(pageCountFloat);
			}
		}
		return pageCount;
	}	
	
	public static int getAllProductSupplementPagesCount() {
		int pageCount = 1;
		// Counts the unfiltered list, which may trigger the REST fallback when memory is empty.
		Vector<ProductSupplement> products = getAllProductSupplements();
		if(products!=null){
			double productSupplementCount = products.size();
			double maxButtonsCount = (double) Constants.SUPPLEMENT_BUTTONS_COUNT;
			double pageCountFloat = productSupplementCount / maxButtonsCount;
			
			if(pageCountFloat > Math.floor(pageCountFloat)){
				pageCount = (int) Math.floor(pageCountFloat) + 1;
			}else{
				pageCount = (int) Math.floor(pageCountFloat);
			}
		}
		return pageCount;
	}

	
	//**************************************************************
    // Method for empiric actions with memory-DB
    //**************************************************************
	
	public static int getProductSupplementsCount(){
		int countRows=0;
	    try{
	    	// Any exception reading the size, such as a null memory list, leaves the count at 0.
	    	countRows = MemoryDBModul.ALL_DB_PRODUCT_SUPPLEMENTS.size();
	    } catch (Exception exception){
	    	//do nothing - return 0 
	    }
        return countRows;
	}

	
	// get all supplements by currentAreaId
	public static Vector<ProductSupplement> getAllProductSupplementsByModeID(int currentAreaId){
		
		// Returns a new vector of the stored objects whose mode id equals currentAreaId, in
		// memory-list order. It reads the memory list without a null check.
		Vector<ProductSupplement> allSupplements = new Vector<ProductSupplement>();
		
		ProductSupplement item 	= null;
	    int countRows 			= MemoryDBModul.ALL_DB_PRODUCT_SUPPLEMENTS.size();
	    
	    //filter by currentAreaId
	    for(int i=0; i < countRows; i++){
	    	item = MemoryDBModul.ALL_DB_PRODUCT_SUPPLEMENTS.get(i);
		    if(item==null){
		    	continue;
		    }
	    	int productSupplementModeId = item.getProductSupplementModeId();
		    if(productSupplementModeId == currentAreaId){
		    	allSupplements.add(item);
		    }
	    }
	    return allSupplements;
	}
	
	public static Vector<ProductSupplement> getAllProductSupplementsByModeIDAndCategorieID(int currentAreaId, int currentCategorieId){
		 Vector<ProductSupplement> allSupplementsByMode = getAllProductSupplementsByModeID(currentAreaId);
		 
		 if(allSupplementsByMode==null){
			 return null;
		 }
		
		// A new vector is built, so the area-filtered vector is only read and never changed.
		Vector<ProductSupplement> allSupplements = new Vector<ProductSupplement>();
		
		int currentSupplementCategorieId;
		ProductSupplement item 	= null;
	    
	    //filter by currentCategorieId, category 0 matches every category
	    for(int i=0; i < allSupplementsByMode.size(); i++){
	    	item = allSupplementsByMode.get(i);
		    if(item == null){
		    	continue;
		    }
		    currentSupplementCategorieId = item.getProductSupplementCategorieId();
		    if(currentSupplementCategorieId==0 || currentSupplementCategorieId == currentCategorieId){
		    	allSupplements.add(item);
		    }
	    }
	    return allSupplements;
	}
	
	// **************************************************************
	// Method get supplement from local db
	// **************************************************************
	public static ProductSupplement getProductSupplementByName(String supplementName) {
		ProductSupplement product = null;
		ProductSupplement tmpProduct = null;
		int countRows = MemoryDBModul.ALL_DB_PRODUCT_SUPPLEMENTS.size();
		for (int i = 0; i < countRows; i++) {
			tmpProduct = MemoryDBModul.ALL_DB_PRODUCT_SUPPLEMENTS.get(i);
			if (tmpProduct != null) {
				// equals is called on the stored name, so a supplement with a null name throws
				// here. A null supplementName matches nothing.
				if (tmpProduct.getProductSupplementName().equals(supplementName)) {
					product = tmpProduct;
					break;
				}
			}
		}
		return product;
	}

	public static String getProductSupplementKitchenNameByName(String supplementName) {
		// Starts as the empty string so callers get "" rather than null when no supplement has
		// this name.
		String supplementKitchenName = "";
		ProductSupplement supplement = ProductSupplementModul.getProductSupplementByName(supplementName);
		if(supplement!=null){
			supplementKitchenName = supplement.getProductSupplementKitchenName();
		}
		return supplementKitchenName;
	}
	
	
	public static boolean checkProductSupplementsTableStructur() {
		return true;
	}
 
}
