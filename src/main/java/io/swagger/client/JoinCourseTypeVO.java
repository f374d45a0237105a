/*
 * Serializable holder describing a course-join state: a list of friend entries, needed and
 * remaining counts, a sign-up end text, a head image, a tip and a type code.
 */
package io.swagger.client;

import java.io.Serializable;
import java.util.List;

public class JoinCourseTypeVO implements Serializable {
    /**
     * The getter returns, and the setter stores, this exact list reference. Changes a caller makes
     * to the list show up through this object. The list is null until it is set.
     */
    private List<FriendsInfo> friendsInfoList;
    /**
     * needNum and remain are ints that default to 0, and nothing here relates or checks them
     * against each other.
     */
    private int needNum;
    /**
     * 显示报名结束时间
     */
    private String registerEnd;
    private int remain;
    private String systemMainHeadImg;
    private String tip;
    private int type;

    public List<FriendsInfo> getFriendsInfoList() {
        return friendsInfoList;
    }

    public int getNeedNum() {
        return needNum;
    }

    public String getRegisterEnd() {
        return registerEnd;
    }

    public int getRemain() {
        return remain;
    }

    public String getSystemMainHeadImg() {
        return systemMainHeadImg;
    }

    public String getTip() {
        return tip;
    }

    public int getType() {
        return type;
    }

    public void setFriendsInfoList(List<FriendsInfo> friendsInfoList) {
        this.friendsInfoList = friendsInfoList;
    }

    public void setNeedNum(int needNum) {
        this.needNum = needNum;
    }

    public void setRegisterEnd(String registerEnd) {
        this.registerEnd = registerEnd;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public void setSystemMainHeadImg(String systemMainHeadImg) {
        this.systemMainHeadImg = systemMainHeadImg;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setType(int type) {
        this.type = type;
    }

}
