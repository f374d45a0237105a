/*
 * Sends form-encoded POST requests through one shared OkHttpClient. The outcome is delivered to
 * ObjectBackData on the main thread, tagged with the caller's id so one callback can tell several
 * requests apart. Before sending, a URL that starts with ServiceSdkHttp.ShopHost has that prefix
 * replaced by ServiceSdkHttp.HostUrl.
 */
package com.soltazo.service_sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.soltazo.service_sdk.call_back.ObjectBackData;
import com.soltazo.service_sdk.common.ServiceSdkHttp;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The module's HTTP helper: posts the map as a form and hands the reply body to the callback on the main thread.
 * Addresses on the module's fixed host (ServiceSdkHttp.ShopHost) go to the setting ser_base_url.
 */
public class WebUtil {
    private static final WebUtil instance = new WebUtil();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static WebUtil getInstance() { return instance; }

    public void PostOk(Context context, int id, String url, Map<String, Object> map, ObjectBackData back) {
        FormBody.Builder form = new FormBody.Builder();
        // Entries with null values are left out rather than sent as "null". Other values go
        // through String.valueOf, so 3 is sent as "3".
        for (Map.Entry<String, Object> e : map.entrySet()) if (e.getValue() != null) form.add(e.getKey(), String.valueOf(e.getValue()));
        // Only the host prefix is swapped, and the path and query are kept. For example, ShopHost
        // + "/a?b=1" becomes HostUrl + "/a?b=1".
        if (url.startsWith(ServiceSdkHttp.ShopHost)) url = ServiceSdkHttp.HostUrl + url.substring(ServiceSdkHttp.ShopHost.length());
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // With no reply there is no body, so Fail gets an empty body and the exception
                // message, or "null" when the exception has none.
                main.post(() -> back.Fail("", String.valueOf(e.getMessage()), id));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread before posting. A non-2xx reply
                // still passes its body to Fail, together with the status message.
                String body = response.body().string();
                boolean ok = response.isSuccessful();
                String msg = response.message();
                main.post(() -> { if (ok) back.Success(body, id); else back.Fail(body, msg, id); });
            }
        });
    }
}
