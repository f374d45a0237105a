package com.fenlalor.bean;

import java.io.Serializable;

/** One user a captain invited: phone, when they joined, and their first-order count. */
public class UserCaptainInviteVO implements Serializable {
    private String phone;
    private String createTime;
    private Integer firstOrder;

    public String getPhone() { return phone; }
    public String getCreateTime() { return createTime; }
    public Integer getFirstOrder() { return firstOrder; }
}
