/*
 * Holds paging values and free-form parameter objects for a request; instances come only from
 * getNewRequestParams, since the constructor is private.
 */
package com.cydadex.okhttp.http;

public class RequestParams {
    /**
     * Both page fields start at 1 and both size fields at 15; pageIndex and PageNumber have
     * separate accessors, so setting one leaves the other as it was.
     */
    private int pageIndex = 1;
    private int PageNumber = 1;
    private int pageSize = 15;
    private int PageSize = 15;
    private Object Params;
    private Object QueryParam;

    public static RequestParams getNewRequestParams() {
        return new RequestParams();
    }

    private RequestParams() {
    }

    public int getPageNumber() {
        return PageNumber;
    }

    public void setPageNumber(int pageNumber) {
        PageNumber = pageNumber;
    }

    public Object getParams() {
        return Params;
    }

    public void setParams(Object params) {
        Params = params;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setQueryParam(Object queryParam) {
        QueryParam = queryParam;
    }

    public Object getQueryParam() {
        return QueryParam;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
