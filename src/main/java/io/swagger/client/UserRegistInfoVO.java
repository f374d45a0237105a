/*
 * A serializable holder for a name and a phone number, both plain strings with no validation or
 * formatting here.
 */
package io.swagger.client;

import java.io.Serializable;

public class UserRegistInfoVO implements Serializable {
    private String name;
    private String phone;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
}
