/*
 * Bundles one PaidOrdersWrapper order with a list of sold products, a list of
 * CompositeOrderWrapper entries, three flags and an address string. The fields are public as well
 * as exposed through getters and setters, so code can bypass the accessors; both routes read and
 * write the same field.
 */
package de.meltadex.gastronetterminal.rest.bean;

import java.util.List;

public class ReceiptWrapper {

    public PaidOrdersWrapper Order;

    /**
     * Both lists are null until set, and they are stored by reference, so later changes to the
     * passed list appear here.
     */
    public List<SoldProductWrapper> OrderProducts;

    public List<CompositeOrderWrapper> OrderPrecursors;

    /**
     * The three booleans default to false and ShipmentAddress to null; nothing here requires an
     * address when ShipmentReceipt is true.
     */
    public boolean NoPrint;

    public boolean AllowanceReceipt;

    public boolean ShipmentReceipt;

    public String ShipmentAddress;

    public PaidOrdersWrapper getOrder() {
        return Order;
    }

    public void setOrder(PaidOrdersWrapper order) {
        Order = order;
    }

    public List<SoldProductWrapper> getOrderProducts() {
        return OrderProducts;
    }

    public void setOrderProducts(List<SoldProductWrapper> orderProducts) {
        OrderProducts = orderProducts;
    }

    public List<CompositeOrderWrapper> getOrderPrecursors() {
        return OrderPrecursors;
    }

    public void setOrderPrecursors(List<CompositeOrderWrapper> orderPrecursors) {
        OrderPrecursors = orderPrecursors;
    }

    public boolean isNoPrint() {
        return NoPrint;
    }

    public void setNoPrint(boolean noPrint) {
        NoPrint = noPrint;
    }

    public boolean isAllowanceReceipt() {
        return AllowanceReceipt;
    }

    public void setAllowanceReceipt(boolean allowanceReceipt) {
        AllowanceReceipt = allowanceReceipt;
    }

    public boolean isShipmentReceipt() {
        return ShipmentReceipt;
    }

    public void setShipmentReceipt(boolean shipmentReceipt) {
        ShipmentReceipt = shipmentReceipt;
    }

    public String getShipmentAddress() {
        return ShipmentAddress;
    }

    public void setShipmentAddress(String shipmentAddress) {
        ShipmentAddress = shipmentAddress;
    }

}
