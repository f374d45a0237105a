/*
 * Holds three follow-related counts as nullable Integers with plain accessors; the class does not
 * implement Serializable.
 */
package io.swagger.client;

public class HomeVO
{

    /**
     * The explicit null initialisers match the default for object fields. An unset count reads as
     * null, and unboxing it into an int throws NullPointerException.
     */
    private Integer followCrewNum = null;


    private Integer followUserNum = null;

    private Integer followUserInChatNum = null;


    public Integer getFollowCrewNum() {
        return followCrewNum;
    }

    public Integer getFollowUserInChatNum() {
        return followUserInChatNum;
    }

    public Integer getFollowUserNum() {
        return followUserNum;
    }

    public void setFollowCrewNum(Integer followCrewNum) {
        this.followCrewNum = followCrewNum;
    }

    public void setFollowUserInChatNum(Integer followUserInChatNum) {
        this.followUserInChatNum = followUserInChatNum;
    }

    public void setFollowUserNum(Integer followUserNum) {
        this.followUserNum = followUserNum;
    }
}
