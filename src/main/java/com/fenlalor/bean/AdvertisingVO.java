/*
 * Serializable holder for a url string, a tel string and a nullable Integer gender, each with a
 * matching getter and setter that does no checks.
 */
package com.fenlalor.bean;

import java.io.Serializable;

public class AdvertisingVO implements Serializable {
    private String url;
    private String tel;
    private Integer gender;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public Integer getGender() { return gender; }
    public void setGender(Integer gender) { this.gender = gender; }
}
