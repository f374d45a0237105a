/*
 * Holds one follow record linking a userid to a crewid, with its own id and a createtime string.
 * Plain accessors store and return each value unchanged.
 */
package io.swagger.client;

import java.io.Serializable;

/**
 * 关注的社团VO
 */
public class FollowCrewVO implements Serializable
{
    private Integer id;

    private Integer crewid;

    /**
     * Kept as the raw string that was set; no date parsing happens here.
     */
    private String createtime;

    private Integer userid;

    public String getCreatetime() {
        return createtime;
    }

    public Integer getCrewid() {
        return crewid;
    }

    public Integer getId() {
        return id;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCrewid(Integer crewid) {
        this.crewid = crewid;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }
}
