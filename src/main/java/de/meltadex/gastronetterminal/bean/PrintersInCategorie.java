/*
 * Links one printer to one category by their ids, with room for the loaded Categorie and
 * PrinterDriver objects, which init() leaves null until the setters fill them.
 */
package de.meltadex.gastronetterminal.bean;

import java.io.Serializable;

public class PrintersInCategorie implements Serializable {

    private static final long serialVersionUID = 54298935L;

    private static final String LOG_TAG = PrintersInCategorie.class.getSimpleName();

    private int id;
    private int printerId;
    private int categorieId;

    /**
     * Nothing here keeps these objects in step with categorieId and printerId, so the ids and the
     * objects are set independently of each other.
     */
    private Categorie categorie;
    private PrinterDriver printerDriver;


    public PrintersInCategorie() {
        init();
    }

    private void init() {
        id = 0;
        printerId = 0;
        categorieId = 0;

        categorie = null;
        printerDriver = null;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPrinterId() {
        return printerId;
    }

    public void setPrinterId(int printerId) {
        this.printerId = printerId;
    }

    public int getCategorieId() {
        return categorieId;
    }

    public void setCategorieId(int categorieId) {
        this.categorieId = categorieId;
    }

    public Categorie getCategorie() {
        return categorie;
    }

    public void setCategorie(Categorie categorie) {
        this.categorie = categorie;
    }

    public PrinterDriver getPrinterDriver() {
        return printerDriver;
    }

    public void setPrinterDriver(PrinterDriver printerDriver) {
        this.printerDriver = printerDriver;
    }


    @Override
    public String toString() {
        // Shows only the three ids, so the linked objects are not printed even when they are set.
        return "PrintersInCategorie [id=" + id + ", printerId=" + printerId + ", categorieId=" + categorieId + "]";
    }


}
