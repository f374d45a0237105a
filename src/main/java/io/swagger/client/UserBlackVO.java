/*
 * Gson-mapped record of one user with an id, a head string, a name and an integer isBlack flag;
 * the accessors just read and write those fields.
 */
package io.swagger.client;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 按条件搜索用户信息对象VO
 */
public class UserBlackVO implements Serializable  {

    @SerializedName("blackUserId")
    private int blackUserId;
    @SerializedName("head")
    private String head;
    /**
     * isBlack is an int, not a boolean, so Gson expects a number under this key; unset it reads 0.
     */
    @SerializedName("isBlack")
    private int isBlack;
    @SerializedName("name")
    private String name;


    public int getBlackUserId() {
        return blackUserId;
    }

    public String getHead() {
        return head;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public String getName() {
        return name;
    }

    public void setBlackUserId(int blackUserId) {
        this.blackUserId = blackUserId;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public void setName(String name) {
        this.name = name;
    }
}
