package com.fenlalor.app.mvp.model.entity;

import java.util.List;

/** One property of a goods (e.g. colour) in the spec picker: its name, values, the value names and what is picked. */
public class TypeBean {
    private String name;
    private List<ValueBean> value;
    private List<String> list;
    private List<String> selectList;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<ValueBean> getValue() { return value; }
    public void setValue(List<ValueBean> value) { this.value = value; }
    public List<String> getList() { return list; }
    public void setList(List<String> list) { this.list = list; }
    public List<String> getSelectList() { return selectList; }
    public void setSelectList(List<String> selectList) { this.selectList = selectList; }

    /** One value of the property: whether some stocked combination allows it and whether it is picked. */
    public static class ValueBean {
        private String sunName;
        private boolean isCanSelect;
        private boolean select;

        public String getSunName() { return sunName; }
        public void setSunName(String sunName) { this.sunName = sunName; }
        public boolean isIsCanSelect() { return isCanSelect; }
        public void setIsCanSelect(boolean isCanSelect) { this.isCanSelect = isCanSelect; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
