/*
 * Holds one entry with id, name, key, value and region, a list of FieldVO, a discountPattern and
 * an Integer type. It also has a primitive selector flag that starts false.
 */
package io.swagger.client;

import java.io.Serializable;
import java.util.List;

public class OperateVO implements Serializable {
    private Integer id;
    private String name;
    private String key;
    private String value;
    private String region;
    private List<FieldVO> fieldVOs;
    private String discountPattern;
    private Integer type;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public List<FieldVO> getFieldVOs() { return fieldVOs; }
    public void setFieldVOs(List<FieldVO> fieldVOs) { this.fieldVOs = fieldVOs; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    /**
     * discountPattern is stored exactly as given, and nothing here interprets it.
     */
    public String getDiscountPattern() { return discountPattern; }
    public void setDiscountPattern(String discountPattern) { this.discountPattern = discountPattern; }
    private boolean selector;
    /**
     * getSelector and isSelector both return the same field, so either name reads one value, and
     * setSelector changes what both return.
     */
    public boolean getSelector() { return selector; }
    public boolean isSelector() { return selector; }
    public void setSelector(boolean selector) { this.selector = selector; }
}
