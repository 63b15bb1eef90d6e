/*
 * Links a printer to a category by their integer ids, and can also carry the linked
 * CategorieWrapper and PrinterDriverWrapper objects themselves. The ids and the objects are set
 * separately, and nothing here keeps them in step.
 */
package de.meltadex.gastronetterminal.rest.bean;

public class PrintersInCategoriesWrapper {

    private int id;

    private int printerId;

    private int categoryId;

    /**
     * Null until setAssignedCategory is called; assignedPrinterDriver behaves the same way.
     */
    private CategorieWrapper assignedCategory;

    private PrinterDriverWrapper assignedPrinterDriver;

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

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public CategorieWrapper getAssignedCategory() {
        return assignedCategory;
    }

    public void setAssignedCategory(CategorieWrapper assignedCategory) {
        this.assignedCategory = assignedCategory;
    }

    public PrinterDriverWrapper getAssignedPrinterDriver() {
        return assignedPrinterDriver;
    }

    public void setAssignedPrinterDriver(PrinterDriverWrapper assignedPrinterDriver) {
        this.assignedPrinterDriver = assignedPrinterDriver;
    }

    /**
     * Prints only the three ids and leaves out the assigned objects, so the output does not show
     * whether they are set.
     */
    @Override
    public String toString() {
        return "PrintersInCategoriesWrapper [id=" + id + ", printerId=" + printerId + ", categoryId=" + categoryId + "]";
    }

}
