package com.cydadex.okhttp.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class HttpStrings {

    /**
     * Appends params to url as a query: {"a":"1","b":"x y"} on "http://h/p" gives
     * "http://h/p?a=1&b=x+y". Values are URL-encoded; a null value is sent empty.
     */
    public static String joinHttpUrl(Map<String, String> params, String url) {
        StringBuilder builder = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(separator).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            separator = '&';
        }
        return builder.toString();
    }

    private static String encode(Object value) {
        if (value == null) return "";
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
