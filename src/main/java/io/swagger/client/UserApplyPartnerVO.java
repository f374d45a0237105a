/*
 * A serializable holder of an id, a numeric state and a reason text. All three stay null until
 * set, so readers must allow for null.
 */
package io.swagger.client;

import java.io.Serializable;

public class UserApplyPartnerVO implements Serializable {
    private Integer id;
    private Integer state;
    private String reason;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public Integer getState() { return state; }
    public void setState(Integer state) { this.state = state; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
}
