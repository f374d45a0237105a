// Stand-in for PersistentCookieJar (not served): keeps the persistent cookies in SharedPreferences.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Stores each cookie's Set-Cookie text and parses it again against the URL in its key, where the
 * library stores a serialized hex form; it also has no clear.
 */
public class SharedPrefsCookiePersistor {
    private final SharedPreferences sp;

    public SharedPrefsCookiePersistor(Context c) { sp = c.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE); }

    private static String key(Cookie c) { return (c.secure() ? "https" : "http") + "://" + c.domain() + c.path() + "|" + c.name(); }

    public List<Cookie> loadAll() {
        List<Cookie> out = new ArrayList<>();
        for (Map.Entry<String, ?> e : sp.getAll().entrySet()) {
            String k = e.getKey();
            HttpUrl url = HttpUrl.parse(k.substring(0, k.lastIndexOf('|')));
            Cookie c = url == null ? null : Cookie.parse(url, String.valueOf(e.getValue()));
            if (c != null) out.add(c);
        }
        return out;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor ed = sp.edit();
        for (Cookie c : cookies) ed.putString(key(c), c.toString());
        ed.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor ed = sp.edit();
        for (Cookie c : cookies) ed.remove(key(c));
        ed.apply();
    }
}
