package com.cydadex.okhttp.http;

/**
 * Type token for raw text: a RequestCallBack<HttpString> gets the whole response body unparsed.
 */
public class HttpString {

    private String str;

    public static HttpString getNewInstance() {
        return new HttpString();
    }

    public HttpString setStr(String str) {
        this.str = str;
        return this;
    }

    public String getStr() {
        return str;
    }

    @Override
    public String toString() {
        return str;
    }
}
