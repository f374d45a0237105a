/*
 * Holds three URL strings, frontUrl, afterUrl and fullUrl, all null by default, and defines value
 * equality over all three. equals and hashCode read the same fields with the same null handling,
 * so equal instances always hash alike. That lets instances serve as HashMap keys or HashSet
 * elements while their fields stay unchanged.
 */
package com.fenlalor.app.bean;

public class UploadImageVOData {

  private String frontUrl = null;
  private String afterUrl = null;
  private String fullUrl = null;

  /**
   * Get frontUrl
   * @return frontUrl
  **/
  public String getFrontUrl() {
    return frontUrl;
  }

  public void setFrontUrl(String frontUrl) {
    this.frontUrl = frontUrl;
  }

  /**
   * Get afterUrl
   * @return afterUrl
  **/
  public String getAfterUrl() {
    return afterUrl;
  }

  public void setAfterUrl(String afterUrl) {
    this.afterUrl = afterUrl;
  }

  /**
   * Get fullUrl
   * @return fullUrl
  **/
  public String getFullUrl() {
    return fullUrl;
  }

  public void setFullUrl(String fullUrl) {
    this.fullUrl = fullUrl;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass means a subclass instance never equals a base-class instance, even with
    // the same URLs.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UploadImageVOData uploadImageVOData = (UploadImageVOData) o;
    // Two nulls match each other. A null against a non-null string never matches.
    return (this.frontUrl == null ? uploadImageVOData.frontUrl == null : this.frontUrl.equals(uploadImageVOData.frontUrl)) &&
        (this.afterUrl == null ? uploadImageVOData.afterUrl == null : this.afterUrl.equals(uploadImageVOData.afterUrl)) &&
        (this.fullUrl == null ? uploadImageVOData.fullUrl == null : this.fullUrl.equals(uploadImageVOData.fullUrl));
  }

  @Override
  public int hashCode() {
    // Example: with all three fields null the result is 17*31*31*31 = 506447.
    int result = 17;
    result = 31 * result + (this.frontUrl == null ? 0: this.frontUrl.hashCode());
    result = 31 * result + (this.afterUrl == null ? 0: this.afterUrl.hashCode());
    result = 31 * result + (this.fullUrl == null ? 0: this.fullUrl.hashCode());
    return result;
  }

  /**
   * A null field prints as the text null, one field per line.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class UploadImageVOData {\n");
    
    sb.append("  frontUrl: ").append(this.frontUrl).append("\n");
    sb.append("  afterUrl: ").append(this.afterUrl).append("\n");
    sb.append("  fullUrl: ").append(this.fullUrl).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
