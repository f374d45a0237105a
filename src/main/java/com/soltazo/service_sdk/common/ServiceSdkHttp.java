package com.soltazo.service_sdk.common;

import com.fenlalor.baseutils.ContextUtil;
import com.soltazo.service_sdk.R;

/** Where the customer-service module talks to: the settings ser_base_url (HTTP) and ser_socket_url (the chat's live channel). */
public class ServiceSdkHttp {
    /** The host the module's code names in its fixed addresses; WebUtil sends those to ser_base_url. */
    public static final String ShopHost = "https://www.shop.example/";
    public static final String HostUrl = ContextUtil.getContext().getString(R.string.ser_base_url);
    public static final String BaseHttpUrl = HostUrl + "public/home/Kefu/";
    public static final String SocketUrl = ContextUtil.getContext().getString(R.string.ser_socket_url);
}
