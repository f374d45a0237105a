/*
 * Holds a person's name, headImg and phone as plain strings, each null until set and never
 * validated or formatted here.
 */
package io.swagger.client;

import java.io.Serializable;

public class FriendsInfo implements Serializable {
    private String name;
    private String headImg;
    private String phone;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getHeadImg() { return headImg; }
    public void setHeadImg(String headImg) { this.headImg = headImg; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
}
