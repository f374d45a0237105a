/* Stand-in for MVPArms (com.jess.arms, not on Maven Central): only the members the app calls. */
package com.jess.arms.di.module;

import android.content.Context;
import com.google.gson.GsonBuilder;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.log.RequestInterceptor;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.OkHttpClient;

/** The settings a ConfigModule gives: base URL, HTTP handler, error listener, Gson and OkHttp tuning. */
public class GlobalConfigModule {
    /**
     * Holds what the ConfigModules set, and ArmsUtils reads it straight from the Builder's public
     * fields; ArmsUtils ignores the log level and never calls the RxCache hook, which gets local
     * settings rather than RxCache's builder.
     */
    public interface GsonConfiguration { void configGson(Context context, GsonBuilder builder); }

    public interface OkhttpConfiguration { void configOkhttp(Context context, OkHttpClient.Builder builder); }

    public interface RxCacheConfiguration { Object configRxCache(Context context, RxCacheSettings builder); }

    /** RxCache's builder settings (no disk cache is kept here). */
    public static class RxCacheSettings {
        public boolean useExpiredData;
        public RxCacheSettings useExpiredDataIfLoaderNotAvailable(boolean use) { useExpiredData = use; return this; }
    }

    public static class Builder {
        public String baseUrl;
        public RequestInterceptor.Level level = RequestInterceptor.Level.NONE;
        public GlobalHttpHandler handler;
        public ResponseErrorListener errorListener;
        public GsonConfiguration gsonConfiguration;
        public OkhttpConfiguration okhttpConfiguration;
        public RxCacheConfiguration rxCacheConfiguration;

        public Builder baseurl(String url) { baseUrl = url; return this; }
        public Builder printHttpLogLevel(RequestInterceptor.Level l) { level = l; return this; }
        public Builder globalHttpHandler(GlobalHttpHandler h) { handler = h; return this; }
        public Builder responseErrorListener(ResponseErrorListener l) { errorListener = l; return this; }
        public Builder gsonConfiguration(GsonConfiguration c) { gsonConfiguration = c; return this; }
        public Builder okhttpConfiguration(OkhttpConfiguration c) { okhttpConfiguration = c; return this; }
        public Builder rxCacheConfiguration(RxCacheConfiguration c) { rxCacheConfiguration = c; return this; }
    }
}
