/*
 * Response envelope whose data is a nested StsVo holding a key and a host string.
 */
package com.fenlalor.bean;

import java.io.Serializable;

public class BaseVoStsVo implements Serializable {
    private int code;
    private String msg;
    private StsVo data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public StsVo getData() { return data; }
    public void setData(StsVo data) { this.data = data; }
    /**
     * StsVo is Serializable because the outer class keeps it in a non-transient field; otherwise
     * serializing the outer object with data set would throw NotSerializableException.
     */
    public static class StsVo implements Serializable {
        private String key;
        private String host;
        public String getKey() { return key; }
        public void setKey(String key) { this.key = key; }
        public String getHost() { return host; }
        public void setHost(String host) { this.host = host; }
    }
}
