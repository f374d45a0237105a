/*
 * Holds one date, an int holiday id and original and sale prices as strings, through plain getters
 * and setters with no parsing or validation.
 */
package io.swagger.client;

import java.io.Serializable;

public class DateAndPriceVO implements Serializable
{
    private String date;
    /**
     * Primitive int, so an entry never given a holiday id reads as 0 rather than null.
     */
    private int holidayId;
    private String priceOrg;
    private String priceSale;

    public String getDate() {
        return date;
    }

    public int getHolidayId() {
        return holidayId;
    }

    public String getPriceOrg() {
        return priceOrg;
    }

    public String getPriceSale() {
        return priceSale;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHolidayId(int holidayId) {
        this.holidayId = holidayId;
    }

    public void setPriceOrg(String priceOrg) {
        this.priceOrg = priceOrg;
    }

    public void setPriceSale(String priceSale) {
        this.priceSale = priceSale;
    }
}
