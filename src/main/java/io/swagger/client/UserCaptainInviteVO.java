/*
 * One invitation entry: its id, the inviting userid, the invited useridInvited, a creation time
 * string and a nested UserBaseVO. Nothing here checks that userVO describes either of the two ids.
 */
package io.swagger.client;

import java.io.Serializable;

/**
 * 队长已邀请用户列表VO对象
 */
public class UserCaptainInviteVO implements Serializable {
    private Integer id;
    private Integer userid;
    private Integer useridInvited;
    /**
     * createTime stays a String; no parsing into a date happens here.
     */
    private String createTime;
    private UserBaseVO userVO;

    public String getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public UserBaseVO getUserVO() {
        return userVO;
    }

    public Integer getUserid() {
        return userid;
    }

    public Integer getUseridInvited() {
        return useridInvited;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setUserVO(UserBaseVO userVO) {
        this.userVO = userVO;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public void setUseridInvited(Integer useridInvited) {
        this.useridInvited = useridInvited;
    }
}
