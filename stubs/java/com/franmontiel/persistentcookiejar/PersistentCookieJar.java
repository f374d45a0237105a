// Stand-in for PersistentCookieJar (not served): an OkHttp cookie jar, in memory, with the persistent (expiring)
// cookies also written through the persistor.
package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Unlike the library's jar, this one takes the concrete cache and persistor types and has no clear
 * or clearSession.
 */
public class PersistentCookieJar implements CookieJar {
    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie c : cookies) if (c.persistent()) persistent.add(c);
        persistor.saveAll(persistent);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> valid = new ArrayList<>(), expired = new ArrayList<>();
        for (Cookie c : cache) {
            if (c.expiresAt() < System.currentTimeMillis()) expired.add(c);
            else if (c.matches(url)) valid.add(c);
        }
        for (Cookie c : expired) cache.remove(c);
        persistor.removeAll(expired);
        return valid;
    }
}
