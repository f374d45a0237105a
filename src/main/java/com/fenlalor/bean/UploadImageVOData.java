/*
 * Holds three optional URL strings, frontUrl, afterUrl and fullUrl, all null until set. The class
 * has value equality: equals compares all three fields, and hashCode combines the same three.
 * toString prints one field per line.
 */
package com.fenlalor.bean;

public class UploadImageVOData {

    private String frontUrl = null;
    private String afterUrl = null;
    private String fullUrl = null;


    public UploadImageVOData() {
    }


    public String getFrontUrl() {
        return frontUrl;
    }


    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }


    public String getAfterUrl() {
        return afterUrl;
    }


    public void setAfterUrl(String afterUrl) {
        this.afterUrl = afterUrl;
    }


    public String getFullUrl() {
        return fullUrl;
    }


    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }



    @Override
    public String toString()  {
        // Produces a block such as "class UploadImageVOData {" followed by "  frontUrl: null", and
        // so on, one field per line, with null fields printed as null.
        StringBuilder sb = new StringBuilder();
        sb.append("class UploadImageVOData {\n");

        sb.append("  frontUrl: ").append(frontUrl).append("\n");
        sb.append("  afterUrl: ").append(afterUrl).append("\n");
        sb.append("  fullUrl: ").append(fullUrl).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact runtime classes, so a subclass instance is never equal to a plain
        // UploadImageVOData even if all its URLs match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UploadImageVOData uploadImageVOData = (UploadImageVOData) o;
        // Each field is compared with a null check first: two nulls count as equal, and a null
        // never equals a non-null string.
        return (this.frontUrl == null ? uploadImageVOData.frontUrl == null : this.frontUrl.equals(uploadImageVOData.frontUrl)) &&
                (this.afterUrl == null ? uploadImageVOData.afterUrl == null : this.afterUrl.equals(uploadImageVOData.afterUrl)) &&
                (this.fullUrl == null ? uploadImageVOData.fullUrl == null : this.fullUrl.equals(uploadImageVOData.fullUrl));
    }


    @Override
    public int hashCode() {
        // Starts at 17 and folds in each field as 31 * result + field hash, with null counting as
        // 0. With all three null the result is 17 * 31 * 31 * 31 = 506447. It uses the same fields
        // as equals, so equal objects always hash alike.
        int result = 17;
        result = 31 * result + (this.frontUrl == null ? 0 : this.frontUrl.hashCode());
        result = 31 * result + (this.afterUrl == null ? 0 : this.afterUrl.hashCode());
        result = 31 * result + (this.fullUrl == null ? 0 : this.fullUrl.hashCode());
        return result;
    }
}
