/*
 * Holds an int id, a type string and a public selector flag. The two-argument constructor leaves
 * selector false, and the three-argument one sets it directly.
 */
package com.fenlalor.bean;

public class SnowFriendType {
    public int id;
    public boolean selector = false;
    public String type;

    public SnowFriendType(int id, String type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Used when the starting selection is already known; otherwise it matches the two-argument
     * constructor.
     */
    public SnowFriendType(int id, String type, boolean selector) {
        this.id = id;
        this.type = type;
        this.selector = selector;
    }
}
