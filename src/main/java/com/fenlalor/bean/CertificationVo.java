/*
 * Serializable pair of a type string and a nullable Integer state, with plain getters and setters.
 */
package com.fenlalor.bean;

import java.io.Serializable;

public class CertificationVo implements Serializable {
    private String type;
    private Integer state;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public Integer getState() { return state; }
    public void setState(Integer state) { this.state = state; }
}
