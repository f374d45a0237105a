// Stand-in for PersistentCookieJar (not served): the in-memory cookie set, one cookie per name/domain/path.
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import okhttp3.Cookie;

/**
 * Keeps one cookie per same() key; unlike the library's cache, its iterator walks a copy, so
 * removing a cookie has to go through remove.
 */
public class SetCookieCache implements Iterable<Cookie> {
    private final List<Cookie> cookies = new ArrayList<>();

    static boolean same(Cookie a, Cookie b) {
        return a.name().equals(b.name()) && a.domain().equals(b.domain()) && a.path().equals(b.path())
                && a.secure() == b.secure() && a.hostOnly() == b.hostOnly();
    }

    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie c : newCookies) {
            cookies.removeIf(old -> same(old, c));
            cookies.add(c);
        }
    }

    @Override
    public synchronized Iterator<Cookie> iterator() { return new ArrayList<>(cookies).iterator(); }

    public synchronized void remove(Cookie c) { cookies.removeIf(old -> same(old, c)); }
}
