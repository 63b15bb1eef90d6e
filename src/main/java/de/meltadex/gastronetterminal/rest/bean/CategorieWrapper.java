package de.meltadex.gastronetterminal.rest.bean;

/**
 * One category as sent by the server (getCategories), also nested in
 * PrintersInCategoriesWrapper. noOrderPrint ends up in Categorie.notPrintSaldo.
 */
public class CategorieWrapper {

	public int id;
	public String name = "";
	public String color = "";
	public int mode;
	public int sortId;
	public boolean noOrderPrint;

	public CategorieWrapper() {
		super();
	}

	public int getId() { return id; }

	public String getName() { return name; }

	public String getColor() { return color; }

	public int getMode() { return mode; }

	public int getSortId() { return sortId; }

	public boolean isNoOrderPrint() { return noOrderPrint; }

}
