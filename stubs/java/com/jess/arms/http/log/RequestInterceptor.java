/* Stand-in for MVPArms (com.jess.arms, not on Maven Central): only the members the app calls. */
package com.jess.arms.http.log;

import com.jess.arms.http.GlobalHttpHandler;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/** Runs the app's GlobalHttpHandler before each request and over each reply's body. */
public class RequestInterceptor implements Interceptor {
    public enum Level { NONE, REQUEST, RESPONSE, ALL }

    private final GlobalHttpHandler handler;

    public RequestInterceptor(GlobalHttpHandler handler) { this.handler = handler; }

    public static boolean isJson(MediaType type) {
        return type != null && type.subtype() != null && type.subtype().toLowerCase().contains("json");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = handler == null ? chain.request() : handler.onHttpRequestBefore(chain, chain.request());
        Response response = chain.proceed(request);
        if (handler == null || response.body() == null) return response;
        String body = response.peekBody(Long.MAX_VALUE).string();
        return handler.onHttpResultResponse(body, chain, response);
    }
}
