/*
 * Holds one entry of a course or service listing as plain fields, set and read through matching
 * accessors, with a toString that prints all ten fields for logging. Every field is an object
 * reference, so any value left unset reads back as null rather than as a default. Prices and the
 * posting-time text are carried as strings, so any number or time formatting is left to the code
 * that reads them.
 */
package io.swagger.client;

import io.swagger.client.base.ImageInfo;

import java.io.Serializable;

public class PageCourseListVO implements Serializable {
    /**
     * The identifier is a String here, unlike the Integer ids used by the partner classes
     * alongside it.
     */
    private String id;
    /**
     * Name 服务名如: 教学服务
     */
    private String fieldname;
    /**
     * Name 服务商名称
     */
    private String supplierName;
    /**
     * ID 服务商类型 1：教练工作室，2：私教，3：雪场 4：独立私教团队
     */
    private Integer supplierType;

    /**
     * Name 服务名称
     */

    private String title;
    /**
     * Name 服务大类型 1：教学 2：雪鞋租赁 3：教练技能接单 4：学车服务，
     */
    private Integer skiType;

    /**
     * Kept as text, so the value is returned exactly as set, and no arithmetic or rounding is done
     * on it.
     */
    private String lowestPrice;
    /**
     * 左角标
     */
    private ImageInfo iconLeft;
    /**
     * 右角标
     */
    private ImageInfo iconRight;
    /**
     * 距离现在发布时间
     */
    private String getTime;

    public String getFieldname() {
        return fieldname;
    }

    /**
     * The field itself is named getTime, so bean naming yields the doubled getGetTime and
     * setGetTime accessors.
     */
    public String getGetTime() {
        return getTime;
    }

    public ImageInfo getIconLeft() {
        return iconLeft;
    }

    public ImageInfo getIconRight() {
        return iconRight;
    }

    public String getId() {
        return id;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public Integer getSkiType() {
        return skiType;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public Integer getSupplierType() {
        return supplierType;
    }

    public String getTitle() {
        return title;
    }

    public void setFieldname(String fieldname) {
        this.fieldname = fieldname;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public void setIconLeft(ImageInfo iconLeft) {
        this.iconLeft = iconLeft;
    }

    public void setIconRight(ImageInfo iconRight) {
        this.iconRight = iconRight;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public void setSkiType(Integer skiType) {
        this.skiType = skiType;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplierType(Integer supplierType) {
        this.supplierType = supplierType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the Integer and ImageInfo fields are not.
        // A null field prints as the bare word null, so an unset title gives title='null'.
        return "PageCourseListVO{" +
                "id='" + id + '\'' +
                ", fieldname='" + fieldname + '\'' +
                ", supplierName='" + supplierName + '\'' +
                ", supplierType=" + supplierType +
                ", title='" + title + '\'' +
                ", skiType=" + skiType +
                ", lowestPrice='" + lowestPrice + '\'' +
                ", iconLeft=" + iconLeft +
                ", iconRight=" + iconRight +
                ", getTime='" + getTime + '\'' +
                '}';
    }
}
