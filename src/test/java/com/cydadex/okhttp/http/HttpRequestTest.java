package com.cydadex.okhttp.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cydadex.okhttp.exceptions.HttpException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/** The HTTP layer as the view models use it: HttpRequest against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    /**
     * Public field named like the JSON key "Name", so the parsed Data fills it.
     */
    public static class Item {
        public String Name;
    }

    private HttpServer server;
    private String base;

    /** What a callback received: the value, the total and the error. */
    static class Result<T> {
        T value;
        /**
         * Starts at -1 so that a total that never arrived differs from a real 0.
         */
        int total = -1;
        HttpException error;
        boolean complete;
    }

    @Before
    public void startServer() throws Exception {
        // HttpLib must be set up with the application and a cache path before HttpRequest is used.
        HttpLib.init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getCacheDir().getPath());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A paged answer: Data holds the rows and a total of 7, more than the two rows sent, so
        // the test can tell the total from the row count.
        answer("/page", "{\"Flag\":1,\"Msg\":\"\",\"Data\":{\"rows\":[{\"Name\":\"a\"},{\"Name\":\"b\"}],\"total\":7}}");
        answer("/one", "{\"Flag\":1,\"Msg\":\"\",\"Data\":{\"Name\":\"only\"}}");
        // Flag 0 with a message and null Data is the failure envelope.
        answer("/fail", "{\"Flag\":0,\"Msg\":\"课程不存在\",\"Data\":null}");
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void answer(String path, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The exact body length is declared, so the client reads a fixed-length response.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Waits at most 500 × 10 ms = 5 s, idling the main looper each round so that callbacks posted
     * there are delivered; it asserts that onComplete was reached.
     */
    private <T> Result<T> await(Result<T> result) throws InterruptedException {
        for (int i = 0; i < 500 && !result.complete; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("callback completed", true, result.complete);
        return result;
    }

    @Test
    public void pagedRowsArriveWithTheirTotal() throws Exception {
        final Result<List<Item>> result = new Result<>();
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "1");
        HttpRequest.getInstance().postRequest(base + "/page", params, new RequestCallBack<List<Item>>() {
            @Override public void onResponse(List<Item> response) { result.value = response; }
            @Override public void onTotalCount(int totalCount) { result.total = totalCount; }
            @Override public void onError(Request request, HttpException e) { result.error = e; }
            @Override public void onComplete() { result.complete = true; }
        });
        await(result);
        assertNull(result.error);
        assertEquals(2, result.value.size());
        assertEquals("b", result.value.get(1).Name);
        // The total comes from the envelope's "total", not from the number of rows.
        assertEquals(7, result.total);
    }

    @Test
    public void envelopeDataIsParsedIntoTheType() throws Exception {
        final Result<Item> result = new Result<>();
        // Null params are accepted for a get.
        HttpRequest.getInstance().getRequest(base + "/one", null, new RequestCallBack<Item>() {
            @Override public void onResponse(Item response) { result.value = response; }
            @Override public void onComplete() { result.complete = true; }
        });
        assertEquals("only", await(result).value.Name);
    }

    @Test
    public void flagZeroAndNetworkFailureReachOnError() throws Exception {
        final Result<Item> failed = new Result<>();
        HttpRequest.getInstance().postRequest(base + "/fail", null, new RequestCallBack<Item>() {
            @Override public void onResponse(Item response) { failed.value = response; }
            @Override public void onError(Request request, HttpException e) { failed.error = e; }
            @Override public void onComplete() { failed.complete = true; }
        });
        // With Flag 0 the envelope's Msg becomes the error message and onResponse is not called.
        assertEquals("课程不存在", await(failed).error.getMessage());
        assertNull(failed.value);

        // Stopping the server makes the next request fail to connect, so no envelope comes back at
        // all.
        server.stop(0);
        final Result<Item> offline = new Result<>();
        HttpRequest.getInstance().postRequest(base + "/one", null, new RequestCallBack<Item>() {
            @Override public void onResponse(Item response) { offline.value = response; }
            @Override public void onError(Request request, HttpException e) { offline.error = e; }
            @Override public void onComplete() { offline.complete = true; }
        });
        await(offline);
        assertNull(offline.value);
        // A connection failure also reaches onError, and await has already shown that onComplete
        // still ran.
        assertEquals(true, offline.error != null);
    }
}
