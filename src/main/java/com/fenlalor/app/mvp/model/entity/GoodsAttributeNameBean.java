package com.fenlalor.app.mvp.model.entity;

import java.util.List;

/** A property group of a goods with its values, each with its stock and whether it is picked. */
public class GoodsAttributeNameBean {
    private String name;
    private List<ListNameBean> nameBeanList;

    public String getName() { return name; }
    public List<ListNameBean> getNameBeanList() { return nameBeanList; }

    public static class ListNameBean {
        private String value;
        private int inventory;
        private boolean select;

        public String getValue() { return value; }
        public int getInventory() { return inventory; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
