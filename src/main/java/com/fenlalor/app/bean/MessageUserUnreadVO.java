/*
 * Groups unread counts for four categories: like/follow, order, notice and account. Each of the
 * first three counts also has two companion strings beside it. accountNum has only a count. The
 * int counts read 0 until set and the strings read null. The class is Serializable, so an instance
 * can be written whole with Java serialization as long as its fields are too. Every accessor reads
 * or writes one field directly, with no checks.
 */
package com.fenlalor.app.bean;

import java.io.Serializable;

public class MessageUserUnreadVO implements Serializable {
    private int likeFollowNum;//好友动态点赞未读的个数
    /**
     * Companion to likeFollowNum, stored exactly as given; nothing here parses or validates the
     * text.
     */
    private String likeFollowNew;
    private String likeFollowNewDate;
    private int orderNum;//    订单列表未读的个数
    private String orderNumNew;
    /**
     * The order count's companion strings, stored unchecked like the others.
     */
    private String orderNumNewDate;
    private int noticeNum;    //通知未读的个数
    private String noticeNumNew;
    /**
     * The notice count's companion strings, also stored unchecked.
     */
    private String noticeNumNewDate;
    /**
     * Unlike the other three counts, accountNum has no companion text or date fields.
     */
    private int accountNum;//资金管理未读的个数

    public void setLikeFollowNum(int likeFollowNum) {
        this.likeFollowNum = likeFollowNum;
    }

    public int getLikeFollowNum() {
        return likeFollowNum;
    }

    public void setLikeFollowNew(String likeFollowNew) {
        this.likeFollowNew = likeFollowNew;
    }

    public String getLikeFollowNew() {
        return likeFollowNew;
    }

    public void setLikeFollowNewDate(String likeFollowNewDate) {
        this.likeFollowNewDate = likeFollowNewDate;
    }

    public String getLikeFollowNewDate() {
        return likeFollowNewDate;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNumNew(String orderNumNew) {
        this.orderNumNew = orderNumNew;
    }

    public String getOrderNumNew() {
        return orderNumNew;
    }

    public void setOrderNumNewDate(String orderNumNewDate) {
        this.orderNumNewDate = orderNumNewDate;
    }

    public String getOrderNumNewDate() {
        return orderNumNewDate;
    }

    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }

    public int getNoticeNum() {
        return noticeNum;
    }

    public void setNoticeNumNew(String noticeNumNew) {
        this.noticeNumNew = noticeNumNew;
    }

    public String getNoticeNumNew() {
        return noticeNumNew;
    }

    public void setNoticeNumNewDate(String noticeNumNewDate) {
        this.noticeNumNewDate = noticeNumNewDate;
    }

    public String getNoticeNumNewDate() {
        return noticeNumNewDate;
    }

    public void setAccountNum(int accountNum) {
        this.accountNum = accountNum;
    }

    public int getAccountNum() {
        return accountNum;
    }
}
