/*
 * Holds three independent URL strings, front, after and full, each null until set; fullUrl is
 * declared below the accessors, which Java allows, and nothing here builds it from the other two.
 */
package io.swagger.client;

public class UploadVO {
  private String frontUrl = null;
  private String afterUrl = null;
  public String getAfterUrl() {
    return afterUrl;
  }
  public String getFrontUrl() {
    return frontUrl;
  }
  public String getFullUrl() {
    return fullUrl;
  }
  public void setAfterUrl(String afterUrl) {
    this.afterUrl = afterUrl;
  }
  public void setFrontUrl(String frontUrl) {
    this.frontUrl = frontUrl;
  }
  public void setFullUrl(String fullUrl) {
    this.fullUrl = fullUrl;
  }
  private  String fullUrl = null;



}
