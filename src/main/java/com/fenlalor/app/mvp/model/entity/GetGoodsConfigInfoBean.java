package com.fenlalor.app.mvp.model.entity;

/** The shop's goods settings: is_order_hunhe "0" forbids mixing different goods in one order (is_order_hunhe_msg says so). */
public class GetGoodsConfigInfoBean {
    private String is_order_hunhe, is_order_hunhe_msg;

    public String getIs_order_hunhe() { return is_order_hunhe; }

    public String getIs_order_hunhe_msg() { return is_order_hunhe_msg; }
}
