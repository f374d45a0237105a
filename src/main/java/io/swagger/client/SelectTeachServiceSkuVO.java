/*
 * One selectable teaching service SKU, holding an id, sort key, title, price text and a selected
 * flag, all read and written as is.
 */
package io.swagger.client;

import java.io.Serializable;

public class SelectTeachServiceSkuVO implements Serializable {
    private int skuId;
    /**
     * Only stored here; nothing in this class orders items by it.
     */
    private int sort;
    private String title;
    private String price;

    /**
     * Starts false, so a new item is unselected until setSelector(true) is called.
     */
    private  boolean selector=false;


    public String getPrice() {
        return price;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
