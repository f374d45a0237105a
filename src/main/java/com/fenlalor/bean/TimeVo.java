/*
 * Serializable pair of a nullable Integer id and a content string, with plain getters and setters.
 */
package com.fenlalor.bean;

import java.io.Serializable;

public class TimeVo implements Serializable {
    private Integer id;
    private String content;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
