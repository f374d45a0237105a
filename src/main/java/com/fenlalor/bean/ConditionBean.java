package com.fenlalor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable filter group: an int type and style, a tag text with its int id, and the list of
 * condition strings under it.
 */
public class ConditionBean implements Serializable {
    private int type;
    private String typeTag;
    private int typeTagid;
    private int style;
    /**
     * The setter stores the list as given, without copying it; the field is null until set.
     */
    private List<String> condition;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTypeTag() { return typeTag; }
    public void setTypeTag(String typeTag) { this.typeTag = typeTag; }
    public int getTypeTagid() { return typeTagid; }
    public void setTypeTagid(int typeTagid) { this.typeTagid = typeTagid; }
    public int getStyle() { return style; }
    public void setStyle(int style) { this.style = style; }
    public List<String> getCondition() { return condition; }
    public void setCondition(List<String> condition) { this.condition = condition; }
}
