/*
 * OkHttp interceptor that adds client headers to each request before passing it on: a fixed
 * user-agent value, the app version name, the channel name and, when one is stored for the
 * request's host, a bearer Authorization token.
 */
package com.fenlalor.app;

import android.text.TextUtils;

import com.base.baselibrary.rxkit.RxDeviceTool;
import com.base.baselibrary.rxkit.RxSPTool;
import com.fenlalor.app.application.MyApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeadInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // 按请求的 host 取保存的 token
        String hostToken = RxSPTool.getString(MyApplication.getContext(), chain.request().url().host());
        Request.Builder originalRequest = chain.request().newBuilder();
        Request.Builder builder = originalRequest.addHeader("User_Agent", "com.yetitoll.app");
        builder.addHeader("version", RxDeviceTool.getAppVersionName(MyApplication.mContext));
        builder.addHeader("channel",MyApplication.chanelName);
        // 如果 token 存在，则添加到请求头中
        if (!TextUtils.isEmpty(hostToken)) {
            builder.addHeader("Authorization", "Bearer " + hostToken);
        }
        return chain.proceed(builder.build());
    }
}
