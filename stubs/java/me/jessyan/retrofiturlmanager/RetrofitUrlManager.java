/* Stand-in for RetrofitUrlManager (me.jessyan, not on Maven Central): a request's "Domain-Name" header picks a
   base URL registered with putDomain; an unknown name keeps the client's base URL. */
package me.jessyan.retrofiturlmanager;

import java.util.HashMap;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private final Map<String, HttpUrl> domains = new HashMap<>();

    public static RetrofitUrlManager getInstance() { return INSTANCE; }

    public void setDebug(boolean debug) {}

    public synchronized void putDomain(String name, String url) { domains.put(name, HttpUrl.get(url)); }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    synchronized Request processRequest(Request request) {
        String name = request.header("Domain-Name");
        if (name == null) return request;
        Request.Builder b = request.newBuilder().removeHeader("Domain-Name");
        HttpUrl domain = domains.get(name);
        if (domain != null) {
            HttpUrl.Builder u = request.url().newBuilder().scheme(domain.scheme()).host(domain.host()).port(domain.port());
            b.url(u.build());
        }
        return b.build();
    }
}
