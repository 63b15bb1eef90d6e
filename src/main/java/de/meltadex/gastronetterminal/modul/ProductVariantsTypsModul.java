/*
 * Answers product-variant questions for the terminal by scanning the in-memory tables held in
 * MemoryDBModul: variant types, variants, type-to-category links and variant-to-type links. A
 * category id is resolved through its link records to existing, consisted variant types. Each
 * type's link records are then resolved to consisted variants, and that list is stored on the type
 * object itself before the types become dialog buttons. All lookups are linear scans that return
 * the stored objects, so setting a variant list here changes the shared type that every later
 * caller sees. Nothing is cached, and every call walks the tables again.
 */
package de.meltadex.gastronetterminal.modul;

import de.meltadex.gastronetterminal.bean.ButtonParameter;
import de.meltadex.gastronetterminal.bean.Product;
import de.meltadex.gastronetterminal.bean.ProductVariant;
import de.meltadex.gastronetterminal.bean.ProductVariantsInTyp;
import de.meltadex.gastronetterminal.bean.ProductVariantsTyp;
import de.meltadex.gastronetterminal.bean.ProductVariantsTypInCategorie;
import de.meltadex.gastronetterminal.config.Constants;
import de.meltadex.gastronetterminal.converter.ButtonParameterConverter;
import de.meltadex.gastronetterminal.dbadapter.MemoryDBModul;
import de.meltadex.gastronetterminal.util.ParserUtils;

import java.util.Vector;

public class ProductVariantsTypsModul {

	private static final String LOG_TAG = "ProductVariantsModul";

	private static final boolean PRINT_LOG = false;

	/**
	 * Returns list of product variants buttons for the given variant type number (1-based) of a categorie.
	 */
	public static Vector<ButtonParameter> getProductsVariantsButtonParameterByCategorie(
			int productVariantTypeNumber,
			int categorieID
		) {
		
		Vector<ButtonParameter> allProductsVariantsButtonParameterByCategorie = new Vector<ButtonParameter>(); 
		
		// Every non-null type of the category is kept here, so index n-1 below is the same type as
		// the n-th entry of getAllProductVariantsTypsByCategorieID, whose size is the page count.
		Vector<ProductVariantsTyp> allMakedProductVariantsTypsByCategorieID = 
				getAllMakedProductVariantsTypsByCategorieID(categorieID);
		
		Vector<ProductVariant> allProductVariantsInVector = new Vector<ProductVariant>();
		
		// A type number of zero, one above the type count, or a null list from the call above
		// throws here. The exception is dropped and the empty vector built above stays, so the
		// method returns no buttons instead of failing.
		try {
			allProductVariantsInVector = 
					allMakedProductVariantsTypsByCategorieID.get(productVariantTypeNumber - 1).getProductVariantsList(); 
		} catch(Exception ex) {
			
		}
		
		for (int i=0; i<allProductVariantsInVector.size(); i++) {
			
			ProductVariant productVariant = allProductVariantsInVector.get(i);
			
			if (productVariant != null) {
				
				// The position is the index in the variant list, so button 0 is the first variant.
				// Lists built by getAllProductVariantsByIDsList hold no nulls, so positions run
				// without gaps.
				int positionInDialog = i;
				
				ButtonParameter productVariantButtonParameter = ButtonParameterConverter.convertProductVariantToButtonParameter(
						positionInDialog,
						productVariant
					);
							
				allProductsVariantsButtonParameterByCategorie.add(productVariantButtonParameter);
			}
		}
		
		return allProductsVariantsButtonParameterByCategorie;
	}

	/**
	 * Returns the shared store vector itself, so changes made through it reach all other lookups.
	 */
	public static Vector<ProductVariantsTyp> getAllProductVariantsTyps () {
		return MemoryDBModul.ALL_DB_PRODUCT_VARIANT_TYPS;
	}
	
	/**
	 * Linear scan that returns the first stored type whose id matches, or null when none does. The
	 * stored object is returned, so a variant list set on it is visible to all callers.
	 */
	public static ProductVariantsTyp getProductVariantsTypById(int productVariantTypeId) {

		int productVariantTypsCount = MemoryDBModul.ALL_DB_PRODUCT_VARIANT_TYPS.size();

		ProductVariantsTyp productVariantsTyp = null;

		for (int i = 0; i < productVariantTypsCount; i++) {

			productVariantsTyp = MemoryDBModul.ALL_DB_PRODUCT_VARIANT_TYPS.get(i);

			if (productVariantsTyp != null) {

				int dbProductVariantTypeId = productVariantsTyp.getProductVariantTypId();

				if (dbProductVariantTypeId == productVariantTypeId) {

					return productVariantsTyp;
				}
			}
		}

		return null;
	}
	
    /**
     * Same first-match scan over the variant table; an unknown id gives null.
     */
    public static ProductVariant getProductVariantById(int productVariantId) {

        int dbProductVariantsCount = MemoryDBModul.ALL_DB_PRODUCT_VARIANTS.size();

        ProductVariant productVariant = null;

        for (int i = 0; i < dbProductVariantsCount; i++) {

            productVariant = MemoryDBModul.ALL_DB_PRODUCT_VARIANTS.get(i);

            if (productVariant != null) {

                int dbProductVariantId = productVariant.getProductVariantId();

                if (dbProductVariantId == productVariantId) {

                    return productVariant;
                }
            }
        }

        return null;
    }

	/**
	 * Converts the id text with ParserUtils, then looks the type up by number.
	 */
	public static ProductVariantsTyp getProductVariantsTypByStringId(String productVariantsTypId) {

		int productsVariantId = ParserUtils.getIntFromString(productVariantsTypId);

		return getProductVariantsTypById(productsVariantId);
	}
	
	/**
	 * True when the product exists and its category links to at least one existing, consisted
	 * variant type. Whether those types hold any consisted variants is not checked, so a type with
	 * an empty variant list still counts.
	 */
	public static boolean isProductWithProductsVariantByID (int productID) {
		
		Product product = ProductsModul.getProductByID(productID);
			
		if (product == null) {
				
			return false;	
				
		} else {
			
			Vector<ProductVariantsTyp> allProductVariantsTyps = 
					getAllProductVariantsTypsByCategorieID(product.getCategorieId());
			
			if (allProductVariantsTyps == null || allProductVariantsTyps.size() == 0) {
				
				return false;
				
			} else {
				
				return true;
			}
		}
	}
	
	/**
	 * Same test as the id version, but the product is found as the first one with a matching PLU.
	 */
	public static boolean isProductWithProductsVariant (String productPLU) {
		
		Product product = ProductsModul.getProductByPLU(productPLU);
			
		if (product == null) {
				
			return false;	
				
		} else {
			
			Vector<ProductVariantsTyp> allProductVariantsTyps = 
					getAllProductVariantsTypsByCategorieID(product.getCategorieId());
			
			if (allProductVariantsTyps == null || allProductVariantsTyps.size() == 0) {
				
				return false;
				
			} else {
				
				return true;
			}
		}
	}

	/**
	 * One page per variant type of the category, so three types give 3. A category without types
	 * gets an empty list and so 0 pages; 1 is returned only for a null list.
	 */
	public static int getProductVariantTypsPagesCountByCategorieID (int categorieID) {
		
		Vector<ProductVariantsTyp> allProductVariantsTyps = 
				getAllProductVariantsTypsByCategorieID(categorieID);
		
		if (allProductVariantsTyps == null) {
			
			return 1;
			
		} else {
			
			return allProductVariantsTyps.size();
		}
	}
	
	/**
	 * Rounds the count of all types divided by the buttons per page up to whole pages. For
	 * example, 25 types with 12 buttons per page give 2.08, floor 2, so 3 pages, while 24 types
	 * give exactly 2. An empty table gives 0; only a null table gives 1.
	 */
	public static int getAllProductVariantsTypPagesCount () {

		Vector<ProductVariantsTyp> allProductVariantsTyps =
				getAllProductVariantsTyps();

		int productVariantsTypPagesCount = 1;

		if (allProductVariantsTyps != null) {

			double productVariantsTypPagesCountDouble = (double) allProductVariantsTyps.size() / Constants.SUPPLEMENT_BUTTONS_COUNT;

			double floor_value = Math.floor(productVariantsTypPagesCountDouble);

			if (productVariantsTypPagesCountDouble > floor_value) {

				productVariantsTypPagesCount = (int) floor_value + 1;

			} else {

				productVariantsTypPagesCount = (int) floor_value;
			}
		}

		return productVariantsTypPagesCount;
	}
	
	/**
	 * Returns 0 instead of failing when reading the table size throws, for example while the table
	 * is null.
	 */
	public static int getProductVariantsTypsCount () {
		
		int productVariantsTypCount = 0;
		
		try {
		
			productVariantsTypCount = MemoryDBModul.ALL_DB_PRODUCT_VARIANT_TYPS.size();
			
		} catch (Exception ex) {
			
		}

		return productVariantsTypCount;
	}
	
	/**
	 * Each type of the category gets its resolved variants set on the shared stored object before
	 * it is added, so repeated calls replace that list with a fresh one. Both helper calls return
	 * a new vector in every case, so every non-null type is kept, even one whose list comes out
	 * empty, and the result keeps the category's link order.
	 */
	public static Vector<ProductVariantsTyp> getAllMakedProductVariantsTypsByCategorieID(int categorieId) {

		Vector<ProductVariantsTyp> allProductVariantsTypsInCategorie = 
				getAllProductVariantsTypsByCategorieID(categorieId);

		Vector<ProductVariantsTyp> allMakedVariantTyps = new Vector<ProductVariantsTyp>();

		if (allProductVariantsTypsInCategorie == null)
			return null;

		int productsVariantsTypCount = allProductVariantsTypsInCategorie.size();

		for (int i = 0; i < productsVariantsTypCount; i++) {

			ProductVariantsTyp productVariantsTyp = allProductVariantsTypsInCategorie.get(i);

			if (productVariantsTyp != null) {

				int productVariantTypeID = productVariantsTyp.getProductVariantTypId();

				Vector<ProductVariantsInTyp> allAllProductVariantsInTypVector =
						getAllProductVariantsIDByTypID(productVariantTypeID);

				if (allAllProductVariantsInTypVector != null) {

					Vector<ProductVariant> allProductVariantsVector =
							getAllProductVariantsByIDsList(allAllProductVariantsInTypVector);

					if (allProductVariantsVector != null) {

						productVariantsTyp.setProductVariantsList(allProductVariantsVector);

						allMakedVariantTyps.add(productVariantsTyp);
					}
				}

			}
		}

		return allMakedVariantTyps;
	}

	/**
	 * Resolves each link record to its variant by id and keeps it only if it exists and reports
	 * itself consisted. Order follows the link records, a variant linked twice appears twice, and
	 * a null argument throws at the size call.
	 */
	public static Vector<ProductVariant> getAllProductVariantsByIDsList(
			Vector<ProductVariantsInTyp> allProductVariantsInTypVector) {

		Vector<ProductVariant> allProductVariantsVector = new Vector<ProductVariant>();

		int allProductVariantsInTypVectorSize = allProductVariantsInTypVector.size();

		for (int i = 0; i < allProductVariantsInTypVectorSize; i++) {

			ProductVariantsInTyp productVariantsInTyp = allProductVariantsInTypVector.get(i);

			if (productVariantsInTyp != null) {

				int productVariantID = productVariantsInTyp.getProductVariantId();

				ProductVariant productVariant =
						ProductVariantsTypsModul.getProductVariantById(productVariantID);

				if (productVariant != null && productVariant.isProductVariantConsisted()) {

					allProductVariantsVector.add(productVariant);
				}
			}
		}

		return allProductVariantsVector;
	}

	/**
	 * Collects the matching link records themselves, not bare ids, in table order; an unknown type
	 * gives an empty vector, never null.
	 */
	public static Vector<ProductVariantsInTyp> getAllProductVariantsIDByTypID(int productVariantTypeID) {

		int previousProductsPriceWaysArraySize = MemoryDBModul.ALL_DB_PRODUCT_VARIANTS_IN_TYP.size();

		Vector<ProductVariantsInTyp> allProductVariantsInTyp = new Vector<ProductVariantsInTyp>();

		for (int i = 0; i < previousProductsPriceWaysArraySize; i++) {

			ProductVariantsInTyp currentInTyp = MemoryDBModul.ALL_DB_PRODUCT_VARIANTS_IN_TYP.get(i);

			if (currentInTyp != null) {

				int dbProductVariantTypeID = currentInTyp.getProductVariantTypId();

				if (dbProductVariantTypeID == productVariantTypeID) {

					allProductVariantsInTyp.add(currentInTyp);

				}
			}
		}

		return allProductVariantsInTyp;
	}
	
	/**
	 * Hole alle ProductVariantsTypInCategorie für Categorie.
	 */
	public static Vector<ProductVariantsTypInCategorie> getAllProductVariantsTypInCategorieByCategorieID(
			int categorieId
		) {

		// Filters the category link table by category id in table order; no match gives an empty
		// vector.
		int allProductsVariantsInCategorieCount = MemoryDBModul.ALL_DB_PRODUCT_VARIANTS_IN_CATEGORIES.size();

		Vector<ProductVariantsTypInCategorie> allProductVariantsInCategorieVector = 
				new Vector<ProductVariantsTypInCategorie>();

		for (int i = 0; i < allProductsVariantsInCategorieCount; i++) {

			ProductVariantsTypInCategorie currentVariantInCategorie = 
					MemoryDBModul.ALL_DB_PRODUCT_VARIANTS_IN_CATEGORIES.get(i);

			if (currentVariantInCategorie != null) {

				int dbProductVariantTypeToCategorieId = currentVariantInCategorie
						.getCategorieId();

				if (dbProductVariantTypeToCategorieId == categorieId) {

					allProductVariantsInCategorieVector.add(currentVariantInCategorie);

				}
			}
		}

		return allProductVariantsInCategorieVector;
	}
	
	/**
	 * Hole alle ProductVariantsTyp für Categorie.
	 */
	public static Vector<ProductVariantsTyp> getAllProductVariantsTypsByCategorieID(
			int categorieId
		) {

		// Each link is resolved through a full scan of the type table, so the work grows with
		// links times types. Links to missing types, or to types not marked consisted, are
		// dropped, and a type linked twice to the category appears twice.
		Vector<ProductVariantsTypInCategorie> allProductVariantsTypInCategorieByCategorieID =
				getAllProductVariantsTypInCategorieByCategorieID(categorieId);

		if (allProductVariantsTypInCategorieByCategorieID == null) {

			return null;
		}

		Vector<ProductVariantsTyp> allProductVariantsTypsByCategorieID = 
				new Vector<ProductVariantsTyp>();

		int allProductsVariantsTypInCategorieCount =
				allProductVariantsTypInCategorieByCategorieID.size();

		for (int i = 0; i < allProductsVariantsTypInCategorieCount; i++) {

			ProductVariantsTypInCategorie variantTypInCategorie = 
					allProductVariantsTypInCategorieByCategorieID.get(i);

			if (variantTypInCategorie != null) {

				ProductVariantsTyp productVariantsTyp = 
						getProductVariantsTypById(variantTypInCategorie.getProductVariantTypId());

				if (productVariantsTyp != null && productVariantsTyp.isProductVariantTypConsisted()) {

					allProductVariantsTypsByCategorieID.add(productVariantsTyp);

				}
			}
		}

		return allProductVariantsTypsByCategorieID;
	}

}
