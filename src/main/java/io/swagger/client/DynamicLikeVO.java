/*
 * Holds a like record as three nullable Integer ids (id, dyid, userid) and a createTime string,
 * read and written through plain getters and setters with no checks.
 */
package io.swagger.client;

import java.io.Serializable;

/**
 * 雪圈动态点赞VO
 */
public class DynamicLikeVO implements Serializable
{
    private Integer id;

    private Integer dyid;

    /**
     * Kept as the raw string that was set; no date parsing happens here.
     */
    private String createTime;

    private Integer userid;

    public String getCreateTime() {
        return createTime;
    }

    public Integer getDyid() {
        return dyid;
    }

    public Integer getId() {
        return id;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDyid(Integer dyid) {
        this.dyid = dyid;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }
}
