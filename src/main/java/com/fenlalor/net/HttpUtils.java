package com.fenlalor.net;

import android.text.TextUtils;

import com.fenlalor.baseutils.ContextUtil;
import com.fenlalor.net.converter.HttpCovertFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one client of the app's backend: Retrofit over OkHttp with the RxJava 2 adapter and the app's Gson converter.
 * The base URL is the string resource base_url (res/values/config_core.xml); the stored ACCESSTOKEN goes out as the
 * "token" and "Authorization: Bearer" headers.
 */
public class HttpUtils {
    private static volatile HttpUtils instance;
    private final Retrofit retrofit;

    private HttpUtils() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    String token = MMKVUtlis.getInstance().getString("ACCESSTOKEN");
                    Request.Builder builder = chain.request().newBuilder();
                    if (!TextUtils.isEmpty(token)) {
                        builder.addHeader("token", token).addHeader("Authorization", "Bearer " + token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(ContextUtil.getContext().getString(R.string.base_url))
                .client(client)
                .addConverterFactory(HttpCovertFactory.Companion.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static HttpUtils getInstance() {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) instance = new HttpUtils();
            }
        }
        return instance;
    }

    public <T> T getService(Class<T> service) {
        return retrofit.create(service);
    }
}
