package io.swagger.client.base;

/**
 * The backend's reply: {"code":200,"msg":"…","data":T}. 200 is ok, 401 means the token is gone, others carry msg.
 */
public class BaseVO<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
}
