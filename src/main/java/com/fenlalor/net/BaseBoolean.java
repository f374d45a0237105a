package com.fenlalor.net;

/**
 * A {code,msg,data} reply whose data is a boolean (the sensitive-word check: true when the text was flagged).
 */
public class BaseBoolean {
    private int code;
    private String msg;
    private boolean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public boolean isData() { return data; }
}
