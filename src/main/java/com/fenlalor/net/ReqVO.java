package com.fenlalor.net;

/**
 * Request body for the sensitive-word check and for comments: the text to check, or a comment's content,
 * the dynamic it belongs to, the comment it answers and the user; activities add their fee.
 */
public class ReqVO {
    private String text;
    private String content;
    private String infoId;
    private String pid;
    private String userId;
    private String fee;
    private String feeTypeId;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getInfoId() { return infoId; }
    public void setInfoId(String infoId) { this.infoId = infoId; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getFee() { return fee; }
    public void setFee(String fee) { this.fee = fee; }
    public String getFeeTypeId() { return feeTypeId; }
    public void setFeeTypeId(String feeTypeId) { this.feeTypeId = feeTypeId; }
}
