/*
 * Response envelope of an int code, a msg string and a list of PartnerEvaluateVO items; code
 * defaults to 0 and data to null when unset.
 */
package com.fenlalor.bean;

import io.swagger.client.PartnerEvaluateVO;
import java.util.List;

public class BaseVoListPartnerEvaluateVO {
    private int code;
    private String msg;
    private List<PartnerEvaluateVO> data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<PartnerEvaluateVO> getData() { return data; }
    public void setData(List<PartnerEvaluateVO> data) { this.data = data; }
}
