/*
 * A serializable pair of strings, id and title, each null until its setter runs.
 */
package io.swagger.client;

import java.io.Serializable;

public class ActiviteType implements Serializable {
    private String id;
    private String title;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
