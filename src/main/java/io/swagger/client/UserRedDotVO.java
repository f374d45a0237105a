/*
 * Carries two Boolean flags, newFans and newMsg, each null until set, so callers must handle null
 * before unboxing.
 */
package io.swagger.client;

/**
 * 用户红点 VO
 *
 */
public class UserRedDotVO  {

  private Boolean newFans = null;
  private Boolean newMsg = null;

  /**
   * 是否有新粉丝
   **/

  public Boolean getNewFans() {
    return newFans;
  }
  public Boolean getNewMsg() {
    return newMsg;
  }

  public void setNewFans(Boolean newFans) {
    this.newFans = newFans;
  }

  public void setNewMsg(Boolean newMsg) {
    this.newMsg = newMsg;
  }
}
