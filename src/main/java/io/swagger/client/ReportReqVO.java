/*
 * Request body for a report: free text, a list of image strings, the id of the reported item and a
 * kind flag. Fields are only stored and read back, with no checks.
 */
package io.swagger.client;

import java.io.Serializable;
import java.util.List;

public class ReportReqVO implements Serializable {
    
    private String content;
    

    /**
     * The setter keeps the caller's list reference, so later changes to that list are seen here.
     */
    private List<String> imgs;
    
    /**
     * CommunityObjectVo表的Id
     */
    private Integer subid;
    
    
    /**
     * 0:发布内容举报;1:评论举报
     */
    private Integer type;



    public void setContent(String content) {
        this.content = content;
    }

    

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    
    
    public void setSubid(Integer subid) {
        this.subid = subid;
    }

    
    public void setType(Integer type) {
        this.type = type;
    }



    public String getContent() {
        return content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    /**
     * Boxed Integer that reads null until set, so unboxing it unchecked can throw.
     */
    public Integer getSubid() {
        return subid;
    }

    /**
     * The setter accepts any Integer; nothing limits it to the two documented kinds.
     */
    public Integer getType() {
        return type;
    }

}
