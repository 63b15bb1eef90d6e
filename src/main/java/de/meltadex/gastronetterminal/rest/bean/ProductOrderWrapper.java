/*
 * Pairs one ProductWrapper with a supplement string and a count, all read and written through
 * plain accessors; Payload and Supplement are null and Count is 0 until set.
 */
package de.meltadex.gastronetterminal.rest.bean;

public class ProductOrderWrapper {

    private ProductWrapper Payload;
    private String Supplement;
    private int Count;

    public ProductWrapper getPayload() {
        return Payload;
    }

    public void setPayload(ProductWrapper payload) {
        Payload = payload;
    }

    public String getSupplement() {
        return Supplement;
    }

    public void setSupplement(String supplement) {
        Supplement = supplement;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

}
