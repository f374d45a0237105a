/*
 * Serializable confirmation record for a field booking: course type id and name, title, date and
 * time strings, field id and name, ski and price strings, a head string, an Integer state and an
 * order number.
 */
package com.fenlalor.bean;

import java.io.Serializable;

public class FieldFeeConfirmVO implements Serializable {
    private String courseTypeId;
    private String courseTypeName;
    private String title;
    private String date;
    private String time;
    private String fieldId;
    private String fieldName;
    private String ski;
    /**
     * The price is text, so any sum or comparison must parse it first.
     */
    private String price;
    private String head;
    private Integer state;
    /**
     * orderNO has a getter but no setter, and nothing in this class assigns it, so it stays null
     * unless something writes the field directly, such as reflection-based parsing.
     */
    private String orderNO;
    public String getOrderNO() { return orderNO; }

    public String getCourseTypeId() { return courseTypeId; }
    public void setCourseTypeId(String courseTypeId) { this.courseTypeId = courseTypeId; }
    public String getCourseTypeName() { return courseTypeName; }
    public void setCourseTypeName(String courseTypeName) { this.courseTypeName = courseTypeName; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getFieldId() { return fieldId; }
    public void setFieldId(String fieldId) { this.fieldId = fieldId; }
    public String getFieldName() { return fieldName; }
    public void setFieldName(String fieldName) { this.fieldName = fieldName; }
    public String getSki() { return ski; }
    public void setSki(String ski) { this.ski = ski; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getHead() { return head; }
    public void setHead(String head) { this.head = head; }
    public Integer getState() { return state; }
    public void setState(Integer state) { this.state = state; }
}
