package com.fenlalor.bean;

import java.io.Serializable;
import java.util.List;

public class MessageReadBody implements Serializable {
    private String messageid;
    private List<String> messageids;
    private Integer type;

    public String getMessageid() { return messageid; }
    public void setMessageid(String messageid) { this.messageid = messageid; }
    public List<String> getMessageids() { return messageids; }
    public void setMessageids(List<String> messageids) { this.messageids = messageids; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
}
