package com.cydadex.okhttp.exceptions;

/**
 * Request failure handed to RequestCallBack.onError: the message to show and a code (the HTTP
 * status, or -1 for network and parse failures).
 */
public class HttpException extends Exception {

    private final int code;

    public HttpException(String msg, int code) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
