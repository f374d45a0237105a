package com.fenlalor.app.mvp.model.entity;

/** Reply of the online payment request: resmsg is the payment service's message. */
public class OnlineH5PayBean {
    private String resmsg;

    public String getResmsg() { return resmsg; }
}
