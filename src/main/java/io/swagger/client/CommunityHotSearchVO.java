/*
 * Wraps a single title string that is null until setTitle runs; it has no other state.
 */
package io.swagger.client;

import java.io.Serializable;

public class CommunityHotSearchVO implements Serializable {
    private String title;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
