/*
 * Request body that gathers personal details, a phone with its code, a field, a list of type ids
 * and two source strings. Every field is a String, boxed Integer or List, so each starts null and
 * stays null unless its setter is called. No setter validates or converts its input, and the
 * fields are declared after the accessors.
 */
package io.swagger.client;

import java.io.Serializable;
import java.util.List;

/**
 * 申请成为教练/教练团队
 */
public class UserApplyPartnerReqVO implements Serializable {
    public String getAvgDuration() {
        return avgDuration;
    }

    public String getBirthday() {
        return birthday;
    }

    public Integer getFieldid() {
        return fieldid;
    }

    public String getFieldname() {
        return fieldname;
    }

    public Integer getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public Integer getSkiType() {
        return skiType;
    }

    public String getSourceMark() {
        return sourceMark;
    }

    public String getSourceName() {
        return sourceName;
    }

    public List<Integer> getTypeidArr() {
        return typeidArr;
    }

    /**
     * avgDuration is kept as free text; nothing here parses it into a number or duration, so its
     * format is whatever the caller supplies.
     */
    public void setAvgDuration(String avgDuration) {
        this.avgDuration = avgDuration;
    }

    /**
     * birthday is a String rather than a date type, so no format check happens here.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setFieldid(Integer fieldid) {
        this.fieldid = fieldid;
    }

    public void setFieldname(String fieldname) {
        this.fieldname = fieldname;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setSkiType(Integer skiType) {
        this.skiType = skiType;
    }

    public void setSourceMark(String sourceMark) {
        this.sourceMark = sourceMark;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * The list is stored by reference, not copied, so changes the caller makes afterwards are
     * visible through getTypeidArr.
     */
    public void setTypeidArr(List<Integer> typeidArr) {
        this.typeidArr = typeidArr;
    }

    private String avgDuration;
    private String birthday;
    /**
     * fieldid and fieldname are set separately, so nothing keeps the id and the name consistent.
     */
    private Integer fieldid;
    private String fieldname;
    private Integer gender;
    private String name;
    private String phone;
    private String phoneCode;
    private Integer skiType;
    private String sourceMark;
    private String sourceName;
    private List<Integer> typeidArr;

}
