/*
 * Pairs a string id with a fieldName. The id is text here, unlike the Integer fieldId that OrderVO
 * carries.
 */
package io.swagger.client;

import java.io.Serializable;

public class FieldBaseVO implements Serializable {
    private String id;
    private String fieldName;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getFieldName() { return fieldName; }
    public void setFieldName(String fieldName) { this.fieldName = fieldName; }
}
