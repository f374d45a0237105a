/*
 * Four plain strings, title, date, name and phone, each with a getter and setter. date stays text,
 * so ordering or comparing dates needs parsing first.
 */
package io.swagger.client;

import java.io.Serializable;

public class ClubRegisterCheckInfoVO implements Serializable {
    private String title;
    private String date;
    private String name;
    private String phone;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
}
