/*
 * Serializable request body naming one message id, a list of message ids, or both, plus an Integer
 * type; unset fields stay null.
 */
package com.fenlalor.bean;

import java.io.Serializable;
import java.util.List;

public class MessageReadBody implements Serializable {
    private Integer messageid;
    private List<Integer> messageids;
    private Integer type;

    public Integer getMessageid() { return messageid; }
    public void setMessageid(Integer messageid) { this.messageid = messageid; }
    public List<Integer> getMessageids() { return messageids; }
    public void setMessageids(List<Integer> messageids) { this.messageids = messageids; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
}
