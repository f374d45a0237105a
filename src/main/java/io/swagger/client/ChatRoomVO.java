/*
 * Describes a chat room as a Serializable bean holding scalar settings and counts plus two lists
 * of ChatRoomUserVO entries. Getters and setters pass references and values through unchanged, so
 * the counts are never derived from the lists and can differ from their sizes. A list returned by
 * a getter is shared with this object.
 */
package io.swagger.client;

import java.io.Serializable;
import java.util.List;

/**
 * 群聊表
 */
public class ChatRoomVO implements Serializable {

    private Integer id;//群聊主键id
    private Integer userid;//创建的用户id（群主）
    private String name;//名称
    private String content;//描述
    private String createTime;//创建时间
    /**
     * crewNum, msNum, addupNum and onlineNum are boxed and start null, so code doing arithmetic on
     * them must handle null before unboxing.
     */
    private Integer crewNum;//组队人群数
    private Integer msNum;//私信人群数
    private Integer addupNum;//收到所有的私信的人数
    private Integer onlineNum;//在线人数
    private String password;//进入群聊设置的进入密码
    /**
     * passwordIf is a separate Integer, and setting password does not change it, so only callers
     * keep the two consistent.
     */
    private Integer passwordIf;//进入群聊是否加密
    private String fimg;//群聊头像
    //用户回显信息（参与群聊的用户信息）
    private List<ChatRoomUserVO> userVOS;
    /**
     * A second list of the same element type, independent of userVOS, and either may be null when
     * unset. Serializing a room also serializes each ChatRoomUserVO in both lists, so that type
     * must be serializable too.
     */
    private List<ChatRoomUserVO> userVOSWG;

    public Integer getAddupNum() {
        return addupNum;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getCrewNum() {
        return crewNum;
    }

    public String getFimg() {
        return fimg;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMsNum() {
        return msNum;
    }

    public String getName() {
        return name;
    }

    public Integer getOnlineNum() {
        return onlineNum;
    }

    public String getPassword() {
        return password;
    }

    public Integer getPasswordIf() {
        return passwordIf;
    }

    public List<ChatRoomUserVO> getUserVOS() {
        return userVOS;
    }

    public List<ChatRoomUserVO> getUserVOSWG() {
        return userVOSWG;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setAddupNum(Integer addupNum) {
        this.addupNum = addupNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCrewNum(Integer crewNum) {
        this.crewNum = crewNum;
    }

    public void setFimg(String fimg) {
        this.fimg = fimg;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMsNum(Integer msNum) {
        this.msNum = msNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineNum(Integer onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordIf(Integer passwordIf) {
        this.passwordIf = passwordIf;
    }

    public void setUserVOS(List<ChatRoomUserVO> userVOS) {
        this.userVOS = userVOS;
    }

    public void setUserVOSWG(List<ChatRoomUserVO> userVOSWG) {
        this.userVOSWG = userVOSWG;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }
}
