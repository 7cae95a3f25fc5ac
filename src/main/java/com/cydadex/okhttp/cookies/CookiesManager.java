/*
 * Keeps cookies in a static map keyed by host, so every instance shares them for the life of the
 * process. Responses add or replace cookies, and requests receive the ones still valid.
 */
package com.cydadex.okhttp.cookies;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * In-memory cookie jar, kept per host for the life of the process (shared by every instance).
 */
public class CookiesManager implements CookieJar {

    private static final Map<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = new ArrayList<>();
        List<Cookie> old = cookieStore.get(url.host());
        if (old != null) {
            for (Cookie cookie : old) {
                boolean replaced = false;
                for (Cookie newCookie : cookies) {
                    // A new cookie replaces a stored cookie with the same name, and the other
                    // stored cookies stay. New cookies that have already expired are stored too
                    // and are filtered out on load.
                    if (newCookie.name().equals(cookie.name())) replaced = true;
                }
                if (!replaced) kept.add(cookie);
            }
        }
        kept.addAll(cookies);
        cookieStore.put(url.host(), kept);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> cookies = cookieStore.get(url.host());
        if (cookies != null) {
            long now = System.currentTimeMillis();
            for (Cookie cookie : cookies) {
                // Checks the expiry and OkHttp's domain, path and secure matching, because the map
                // is keyed only by host.
                if (cookie.expiresAt() > now && cookie.matches(url)) result.add(cookie);
            }
        }
        return result;
    }
}
