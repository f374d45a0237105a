/*
 * Mutable holder for three string values, a file path, a card side and an image URL. Each is read
 * and written through its own getter and setter, with no checks on the values.
 */
package io.swagger.client;

public class IdCardBean {

    private String filePatch;
    private String idCardSide;
    private String imageUrl;

    public String getFilePatch() {
        return filePatch;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setFilePatch(String filePatch) {
        this.filePatch = filePatch;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
