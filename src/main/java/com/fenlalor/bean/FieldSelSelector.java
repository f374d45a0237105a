/*
 * Serializable node of a selection tree. Each node has an Integer id, names, a region, a key and
 * value pair, Integer type and select type codes with a type value, and nested child nodes of the
 * same class in contentVOS. A boolean selector marks whether the node is picked.
 */
package com.fenlalor.bean;

import java.io.Serializable;
import java.util.List;

public class FieldSelSelector implements Serializable {
    private Integer id;
    private String name;
    private String fieldName;
    private String region;
    private String key;
    private String value;
    private Integer type;
    private String typeValue;
    private Integer selectType;
    /**
     * The children are the same type, so a walk over the tree must recurse and stop at a null or
     * empty contentVOS.
     */
    private List<FieldSelSelector> contentVOS;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFieldName() { return fieldName; }
    public void setFieldName(String fieldName) { this.fieldName = fieldName; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public String getTypeValue() { return typeValue; }
    public void setTypeValue(String typeValue) { this.typeValue = typeValue; }
    public Integer getSelectType() { return selectType; }
    public void setSelectType(Integer selectType) { this.selectType = selectType; }
    public List<FieldSelSelector> getContentVOS() { return contentVOS; }
    public void setContentVOS(List<FieldSelSelector> contentVOS) { this.contentVOS = contentVOS; }
    private boolean selector;
    /**
     * getSelector and isSelector return one flag, so either accessor name reads the same value,
     * and it starts false.
     */
    public boolean getSelector() { return selector; }
    public boolean isSelector() { return selector; }
    public void setSelector(boolean selector) { this.selector = selector; }
}
