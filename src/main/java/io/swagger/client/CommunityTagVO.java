/*
 * Describes one community tag: its ids, title, state, creation time, participation and related
 * counts, and a type code. Fields are plain, with direct getters and setters, and toString lists
 * all twelve of them.
 */
package io.swagger.client;

import java.io.Serializable;

public class CommunityTagVO implements Serializable {

  private String id;
  private String  title			 ;
  /**
   * intro, content and sort are typed Object, so any value fits. Java serialization throws
   * NotSerializableException if one of them holds a non-Serializable value, and toString prints
   * them without quotes.
   */
  private Object intro;
  private Object content;
  /**
   * state is a String here, unlike the int states in the other beans, so comparisons must be made
   * on text, e.g. "1".equals(state).
   */
  private String  state			 ;
  private Object sort;
  private String  createTime		;
  /**
   * joinNum and relNum are counts held as text and must be parsed before arithmetic, e.g.
   * Integer.parseInt("12"), which throws NumberFormatException on null or on non-digits.
   */
  private String  joinNum		;//参与数
  private String  relNum;//相关数
  /**
   * infoId, tagId and id are three separate strings, and none is derived from another.
   */
  private String  infoId			 ;
  private String  tagId;
  private int  type		;//类型


  public Object getContent() {
    return content;
  }

  public String getCreateTime() {
    return createTime;
  }

  public String getId() {
    return id;
  }

  public String getInfoId() {
    return infoId;
  }

  public Object getIntro() {
    return intro;
  }

  public String getJoinNum() {
    return joinNum;
  }

  public String getRelNum() {
    return relNum;
  }

  public Object getSort() {
    return sort;
  }
  public String getState() {
    return state;
  }


  public String getTagId() {
    return tagId;
  }


  public String getTitle() {
    return title;
  }

  public int getType() {
    return type;
  }

  public void setContent(Object content) {
    this.content = content;
  }
  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }
  public void setId(String id) {
    this.id = id;
  }
  public void setInfoId(String infoId) {
    this.infoId = infoId;
  }
  public void setIntro(Object intro) {
    this.intro = intro;
  }
  public void setJoinNum(String joinNum) {
    this.joinNum = joinNum;
  }
  public void setRelNum(String relNum) {
    this.relNum = relNum;
  }
  public void setSort(Object sort) {
    this.sort = sort;
  }
  public void setState(String state) {
    this.state = state;
  }
  public void setTagId(String tagId) {
    this.tagId = tagId;
  }
  public void setTitle(String title) {
    this.title = title;
  }
  public void setType(int type) {
    this.type = type;
  }

  @Override
  public String toString() {
    return "CommunityTagVO{" +
            "id='" + id + '\'' +
            ", title='" + title + '\'' +
            ", intro=" + intro +
            ", content=" + content +
            ", state='" + state + '\'' +
            ", sort=" + sort +
            ", createTime='" + createTime + '\'' +
            ", joinNum='" + joinNum + '\'' +
            ", relNum='" + relNum + '\'' +
            ", infoId='" + infoId + '\'' +
            ", tagId='" + tagId + '\'' +
            ", type=" + type +
            '}';
  }
}
