/*
 * Response envelope of an int code, a msg string and a single PartnerVO as data rather than a
 * list; data is null until set.
 */
package com.fenlalor.bean;

import io.swagger.client.PartnerVO;

public class BaseVoPartnerVO {
    private int code;
    private String msg;
    private PartnerVO data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public PartnerVO getData() { return data; }
    public void setData(PartnerVO data) { this.data = data; }
}
