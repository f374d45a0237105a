/*
 * Collects feedback content text, a list of image strings and an Integer source. getImgs hands
 * back the stored list itself, not a copy.
 */
package io.swagger.client;

import java.io.Serializable;
import java.util.List;

public class FeedbackVO implements Serializable {
    private String content;
    private List<String> imgs;
    private Integer source;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public List<String> getImgs() { return imgs; }
    public void setImgs(List<String> imgs) { this.imgs = imgs; }
    public Integer getSource() { return source; }
    public void setSource(Integer source) { this.source = source; }
}
