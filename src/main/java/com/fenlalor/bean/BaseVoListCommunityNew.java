/*
 * Same code, msg and data envelope, but the list holds MyCommunityObjectVo wrappers, which add an
 * item type for multi-type list adapters.
 */
package com.fenlalor.bean;

import java.util.List;

public class BaseVoListCommunityNew {
    private int code;
    private String msg;
    private List<MyCommunityObjectVo> data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<MyCommunityObjectVo> getData() { return data; }
    public void setData(List<MyCommunityObjectVo> data) { this.data = data; }
}
