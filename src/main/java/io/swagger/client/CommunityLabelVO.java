/*
 * Serializable label record with a string id, an Integer type and a title. type is a wrapper, so
 * it reads null when unset rather than 0.
 */
package io.swagger.client;

import java.io.Serializable;

public class CommunityLabelVO implements Serializable {
    private String id;
    private Integer type;
    private String title;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
