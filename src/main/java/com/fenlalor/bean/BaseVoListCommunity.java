/*
 * Response envelope of an int code, a msg string and a list of CommunityObjectVo items; data stays
 * null until set, so callers should check it before iterating.
 */
package com.fenlalor.bean;

import io.swagger.client.CommunityObjectVo;
import java.util.List;

public class BaseVoListCommunity {
    private int code;
    private String msg;
    private List<CommunityObjectVo> data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<CommunityObjectVo> getData() { return data; }
    public void setData(List<CommunityObjectVo> data) { this.data = data; }
}
