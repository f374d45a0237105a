/*
 * Holds one selectable option, a title and value pair plus a selector flag; PageScreeningVO keeps
 * a list of these as its contentVOS.
 */
package io.swagger.client;

import java.io.Serializable;

public class PageScreenContentVO implements Serializable {

    private String title;
    private String value;
    /**
     * A primitive boolean, so a fresh instance reads false until setSelector(true) is called.
     */
    private boolean selector;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
