/*
 * Holds one category's id, name, color string, sort index, mode and notPrintSaldo flag as plain
 * fields with accessors. Its natural ordering compares only categorieSortIndex. Sorting a list
 * with Collections.sort therefore puts the lowest index first, and because that sort is stable,
 * categories with equal indexes keep their existing relative order.
 */
package de.meltadex.gastronetterminal.bean;

import java.io.Serializable;

/**
 * A Categorie represents one category.
 * <ul>
 * <li>CategorieId</li>
 * <li>categorieName</li>
 * <li>categorieColor</li>
 * <li>categorieSortIndex</li>
 * <li>notPrintSaldo</li>
 * <li>categorieMode</li>
 * </ul>
 */
public class Categorie implements Serializable, Comparable<Categorie>{
	
	private static final long serialVersionUID = 5;

	private static final String LOG_TAG = "Categorie";
	
	/**
	 * Values for categorieMode; the field's default of 0 matches neither.
	 */
	public static final int CATEGORIE_FOODS_MODE = 1;
	public static final int CATEGORIE_DRINKS_MODE = 2;

	private int CategorieId = 0;
	private String categorieName = "";
	private String categorieColor = "";
	
	private int categorieSortIndex = 0;
	private int categorieMode = 0;
	
	private boolean notPrintSaldo = false;
	
	
	public int getCategorieId() {
		return CategorieId;
	}
	public void setCategorieId(int categorieId) {
		CategorieId = categorieId;
	}
	public String getCategorieName() {
		return categorieName;
	}
	public void setCategorieName(String categorieName) {
		this.categorieName = categorieName;
	}

	public String getCategorieColor() {
		return categorieColor;
	}
	public void setCategorieColor(String categorieColor) {
		this.categorieColor = categorieColor;
	}

	public int getCategorieSortIndex() {
		return categorieSortIndex;
	}
	public void setCategorieSortIndex(int categorieSortIndex) {
		this.categorieSortIndex = categorieSortIndex;
	}

	public int getCategorieMode() {
		return categorieMode;
	}
	public void setCategorieMode(int categorieMode) {
		this.categorieMode = categorieMode;
	}
	public boolean isNotPrintSaldo() {
		return notPrintSaldo;
	}
	public void setNotPrintSaldo(boolean notPrintSaldo) {
		this.notPrintSaldo = notPrintSaldo;
	}

	public String toString() {
	    return "Categorie [" + "CategorieId=" + CategorieId + ", categorieName="
	            + categorieName + ", categorieColor=" + categorieColor
	            + ", categorieSortIndex=" + categorieSortIndex + ", "
	            + "notPrintSaldo=" + notPrintSaldo + ", categorieMode=" + categorieMode
	            + "]";
	}	
	
	/**
	 * Returns -1 when this index is the smaller one: with this at 2 and p at 5 the result is -1,
	 * so this category sorts first. A null argument counts as equal instead of throwing.
	 */
	public int compareTo(final Categorie p){
		if (p == null) {
			return 0;
		}
		
		int pSortIndex = p.getCategorieSortIndex();
		
		if (pSortIndex == categorieSortIndex) {
			return 0; // Gleich
		}
		
		if (pSortIndex > categorieSortIndex) {
			return -1; // p ist grösser!
		}
		
		return 1; // p ist kleiner!		
	}	
	
}
