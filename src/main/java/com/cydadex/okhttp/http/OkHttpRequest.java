/*
 * Turns a URL plus parameters into an OkHttp request for one verb and hands it to the matching
 * executor: OkGetRequest for GET, OkPostRequest for POST and multipart, OkPutRequest for PUT and
 * OkDeleteRequest for DELETE. The Builder collects the url, the params and an optional media type.
 * Each verb method reads them, builds the body, adds the global headers from HttpLib and executes,
 * then sets mBuilder to null. An instance therefore sends at most one request, and later calls do
 * nothing.
 */
package com.cydadex.okhttp.http;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.cydadex.okhttp.configs.HttpConfigs;
import com.cydadex.okhttp.enums.HttpMediaType;
import com.cydadex.okhttp.exceptions.HttpException;
import com.cydadex.okhttp.utils.HttpStrings;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

class OkHttpRequest {

    /**
     * Holds the caller's Builder by reference; set to null once a request is sent or rejected.
     */
    private Builder mBuilder = null;

    private OkHttpRequest(Builder builder) {
        mBuilder = builder;
    }

    /**
     * 向请求上添加头信息
     *
     * @param builder
     * @param url
     */
    public static void configHeaders(Request.Builder builder, String url) {
        // Every request gets the same headers from HttpLib's map, whatever its URL; addHeader
        // keeps earlier headers of the same name instead of replacing them.
        ArrayMap<String, String> mHttpHeader = HttpLib.getHttpHeaderValues();
        if (mHttpHeader != null && mHttpHeader.size() > 0) {
            for (String name : mHttpHeader.keySet()) {
                builder.addHeader(name, mHttpHeader.get(name));
            }
        }
    }

    // 上传文件
    public void postFile(final RequestCallBack callBack) {
        OkPostRequest request = new OkPostRequest();
        if (mBuilder != null) {
            MultipartBody.Builder build = new MultipartBody.Builder();
            build.setType(MultipartBody.FORM);
            if (mBuilder.params != null) {
                // Every value must be a non-null File; another value type fails here with a cast
                // error when it is read.
                Map<String, File> map = (Map<String, File>) mBuilder.params;
                File file;
                for (String name : map.keySet()) {
                    file = map.get(name);
                    if (file.exists()) {
                        build.addFormDataPart(name, file.getName(),
                                RequestBody.create(MediaType.parse("image/*"), file));
                    }
                }
            }
            // OkHttp requires at least one part. If no file exists, nothing is sent.
            MultipartBody requestBody = buildParts(build, request, callBack);
            // Null means buildParts has already delivered the error and cleared mBuilder, so
            // nothing more is sent.
            if (requestBody == null) {
                return;
            }
            Request.Builder builder = new Request.Builder();
            builder.url(mBuilder.url);
            if (requestBody != null) {
                builder.post(requestBody);
            }
            configHeaders(builder, mBuilder.url);
            request.execute(callBack, builder.build());
            // Clearing the builder turns any further call on this instance into a no-op.
            mBuilder = null;
        }
    }

    /**
     * 带有表单字段和文件上传的请求实体
     *
     * @param callBack 请求接口回传
     */
    public void postMultipart(final RequestCallBack callBack) {
        OkPostRequest request = new OkPostRequest();
        if (mBuilder != null) {
            // A null body here means the callback has already received an error.
            MultipartBody requestBody = createMultipartRequestBody(request, callBack);
            if (requestBody == null) {
                return;
            }
            Request.Builder builder = new Request.Builder();
            builder.url(mBuilder.url);
            if (requestBody != null) {
                builder.post(requestBody);
            }
            configHeaders(builder, mBuilder.url);
            request.execute(callBack, builder.build());
            mBuilder = null;
        }
    }

    /**
     * POST 请求，JSON 或表单方式
     *
     * @param callBack 请求接口回传
     */
    public void post(final RequestCallBack callBack) {
        OkPostRequest request = new OkPostRequest();
        if (mBuilder != null) {
            // With null params no body is set, and the request keeps OkHttp's default GET method.
            RequestBody requestBody = createRequestBody();
            Request.Builder builder = new Request.Builder();
            builder.url(mBuilder.url);
            if (requestBody != null) {
                builder.post(requestBody);
            }
            configHeaders(builder, mBuilder.url);
            request.execute(callBack, builder.build());
            mBuilder = null;
        }
    }

    /**
     * 生成请求主体：非 JSON 媒体类型时将键值对编码为表单，否则将参数转换为 JSON。
     */
    private RequestBody createRequestBody() {
        RequestBody requestBody = null;
        if (mBuilder.params != null) {
            if (mBuilder.mHttpMediaType != null) {
                // Any media type other than the JSON constant, such as the form one, gives a
                // URL-encoded form; the params must then be a Map of String values.
                if (!mBuilder.mHttpMediaType.getMediaType().equals(HttpConfigs.HTTP_MEDIA_TYPE_JSON)) {
                    FormBody.Builder builder = new FormBody.Builder();
                    Map<String, String> params = (Map<String, String>) mBuilder.params;
                    if (params != null && params.size() > 0) {
                        for (String key : params.keySet()) {
                            builder.add(key, params.get(key));
                        }
                        // The Builder holds the caller's map itself, so this clear also empties
                        // the map the caller passed in.
                        params.clear();
                    }
                    // An empty map still gives an empty form body rather than null.
                    requestBody = builder.build();
                } else {
                    MediaType type = MediaType.parse(HttpConfigs.HTTP_MEDIA_TYPE_JSON);
                    // Gson serialises whatever object was passed, so beans work as well as maps;
                    // on this path the params are not cleared.
                    String json = new Gson().toJson(mBuilder.params);
                    requestBody = RequestBody.create(type, json);
                }
            } else {
                // Without a media type the body defaults to JSON.
                MediaType type = MediaType.parse(HttpConfigs.HTTP_MEDIA_TYPE_JSON);
                String json = new Gson().toJson(mBuilder.params);
                requestBody = RequestBody.create(type, json);
            }
        }
        return requestBody;
    }

    /**
     * 提交带有键值对参数和文件参数的表单数据。
     */
    private MultipartBody createMultipartRequestBody(OkPostRequest request, RequestCallBack callBack) {

        MultipartBody.Builder build;

        build = new MultipartBody.Builder();

        build.setType(MultipartBody.FORM);
        // Values may be File or String; any other type fails the String cast below.
        Map<String, Object> params = (Map<String, Object>) mBuilder.params;
        File file;
        RequestBody body;
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                Object object = params.get(key);
                if (object instanceof File) {
                    file = (File) params.get(key);
                    // Missing files are dropped, and existing ones are sent as
                    // application/octet-stream under their own file name.
                    if (file.exists()) {
                        body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                        build.addFormDataPart(key, file.getName(), body);
                    }
                } else {
                    // Plain String values become simple form fields without a file name.
                    build.addFormDataPart(key, (String) params.get(key));
                }
            }
            // The caller's map is emptied once every part has been added.
            params.clear();
        }
        return buildParts(build, request, callBack);
    }

    /**
     * OkHttp builds no multipart body without a part (no params, or only missing files). Then the
     * request ends here: the callback gets the error and null comes back.
     */
    private MultipartBody buildParts(MultipartBody.Builder build, OkPostRequest request, RequestCallBack callBack) {
        try {
            return build.build();
        } catch (IllegalStateException e) {
            // The error carries a null request and code -1; sendErrorMessage delivers it on the
            // main thread.
            request.sendErrorMessage(null, new HttpException(e.getMessage(), -1), callBack);
            // Ends this instance just as the success paths do, so a retry needs a new
            // OkHttpRequest.
            mBuilder = null;
            return null;
        }
    }

    /**
     * PUT 请求
     *
     * @param callBack 请求接口回传
     */
    public void put(final RequestCallBack callBack) {
        if (mBuilder != null) {

            // Uses the same JSON or form choice as post; without params no PUT body is set and the
            // request keeps the default GET method.
            RequestBody body = createRequestBody();
            Request.Builder builder = new Request.Builder();
            builder.url(mBuilder.url);
            if (body != null) {
                builder.put(body);
            }
            configHeaders(builder, mBuilder.url);

            Request request = builder.build();
            OkPutRequest mRequest = new OkPutRequest();
            mRequest.execute(callBack, request);
            mBuilder = null;

        }

    }

    /**
     * DELETE 请求
     *
     * @param callBack 请求接口回传
     */
    public void delete(final RequestCallBack callBack) {
        if (mBuilder != null) {

            RequestBody body = createRequestBody();
            Request.Builder builder = new Request.Builder();
            builder.url(mBuilder.url);
            configHeaders(builder, mBuilder.url);
            if (body != null) {
                builder.delete(body);
            } else {
                // In OkHttp, delete() without an argument sends an empty body.
                builder.delete();
            }

            Request request = builder.build();

            OkDeleteRequest mRequest = new OkDeleteRequest();
            mRequest.execute(callBack, request);

            mBuilder = null;

        }

    }

    /**
     * get请求方式，参数拼接到 url 上
     *
     * @param callBack 自定义好的请求回调
     */
    public void get(final RequestCallBack callBack) {

        if (mBuilder != null) {

            OkGetRequest request = new OkGetRequest();

            String url = mBuilder.url;
            if (mBuilder.params != null) {
                Map<String, String> params = (Map<String, String>) mBuilder.params;

                if (params != null && params.size() > 0) {
                    // HttpStrings.joinHttpUrl appends the map to the base URL; the map is then
                    // cleared, which also empties the caller's map.
                    url = HttpStrings.joinHttpUrl(params, url);
                    params.clear();
                }
            }

            Request.Builder builder = new Request.Builder();
            builder.url(url);
            configHeaders(builder, mBuilder.url);
            builder.get();
            request.execute(callBack, builder.build());
            mBuilder = null;
        }


    }

    /**
     * Fluent holder whose fields keep whatever was set, null included; the outer class reads them
     * directly.
     */
    public static final class Builder {

        private String url;
        private Object params;
        private HttpMediaType mHttpMediaType = null;

        public Builder setParams(Object mParams) {
            this.params = mParams;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setMediaType(HttpMediaType httpMediaType) {
            this.mHttpMediaType = httpMediaType;
            return this;
        }

        /**
         * The request keeps a reference to this builder, so calling its setters afterwards changes
         * the pending request.
         */
        public OkHttpRequest build() {
            return new OkHttpRequest(Builder.this);
        }
    }

}
