/*
 * Response envelope of an int code, a msg string and a list of PartnerServiceVO items, read and
 * written through plain accessors; data is null until set.
 */
package com.fenlalor.bean;

import io.swagger.client.PartnerServiceVO;
import java.util.List;

public class BaseVoListPartnerServiceVO {
    private int code;
    private String msg;
    private List<PartnerServiceVO> data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<PartnerServiceVO> getData() { return data; }
    public void setData(List<PartnerServiceVO> data) { this.data = data; }
}
