/*
 * Bundles the title, subtitle, content, image and web address used for sharing, keyed by an
 * Integer dynamicid. All values go through plain getters and setters unchanged.
 */
package io.swagger.client;

/**
 * It does not implement Serializable, unlike several neighbouring value classes. Java
 * serialization of an object that holds it in a non-transient field therefore throws
 * NotSerializableException.
 */
public class DynamicShareVO
{
    private Integer dynamicid;
    private String title;
    private String titleSub;
    private String content;
    private String image;
    /**
     * Stored as given; nothing here checks that it is a well-formed URL.
     */
    private String webUrl;

    public String getContent() {
        return content;
    }

    public Integer getDynamicid() {
        return dynamicid;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleSub() {
        return titleSub;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDynamicid(Integer dynamicid) {
        this.dynamicid = dynamicid;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSub(String titleSub) {
        this.titleSub = titleSub;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
