package com.fenlalor.app.mvp.model.entity;

/** Reply of the shop backend (YetitoolApiService). */
public class SubPayOrderAddressBean {
}
