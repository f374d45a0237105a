/*
 * Holds an Integer type together with title, time and price strings, all unchecked.
 */
package io.swagger.client;

import java.io.Serializable;

public class EnsurePriceVO implements Serializable {
    private Integer type;
    private String title;
    private String time;
    /**
     * price is text, so any arithmetic on it needs parsing first, and parsing fails on null or
     * non-numeric content.
     */
    private String price;

    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
}
