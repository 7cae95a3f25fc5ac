/*
 * Builds signed URLs for cloud search, detail search and reverse geocoding, sends each with an
 * asynchronous HTTP GET, and hands the parsed result to one registered CloudListener. Each public
 * entry point first records the request type in b and the token choice in d. Then e builds the URL
 * and d(String) sends it. Replies come back through f with a parsed result, or through a(int) with
 * an empty result and an error code. Both pick the result class from b as it stands at that
 * moment. The lock a is held around listener registration and around every callback.
 */
package com.baidu.platform.comjni.map.cloud;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.http.AsyncHttpClient;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.platform.comjni.util.AppMD5;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class a implements ICloudCenter {
    String h;
    /**
     * Held while c is assigned and while any listener callback runs.
     */
    protected final Lock a;
    private CloudListener c;
    /**
     * Request type set by the latest a(String), b or c call; a(int) and f read it later to choose
     * which result class and callback to use.
     */
    private int b;
    /**
     * When true, e appends the auth token; each public entry point sets it before building the
     * URL.
     */
    private boolean d;
    /**
     * When true, e appends a sign parameter; the constructor sets it to true and no shown code
     * changes it.
     */
    private boolean e;
    private AsyncHttpClient f;
    Handler g;

    public a() {
        this.a = new ReentrantLock();
        this.d = true;
        this.e = true;
        this.f = new AsyncHttpClient();
        this.g = new Handler(Looper.getMainLooper());
    }

    // 10001: cloud search, 10002: detail search, 10003: cloud reverse geocoding
    private void a(int statusCode) {
        // Delivers an empty result of the type chosen by b along with statusCode, for example -4
        // from e when no auth token exists, under the lock.
        switch (this.b) {
            case 10001:
                CloudSearchResult result = new CloudSearchResult();
                this.a.lock();
                try {
                    this.c.onGetSearchResult(result, statusCode);
                } finally {
                    this.a.unlock();
                }

                return;
            case 10002:
                DetailSearchResult detailSearchResult = new DetailSearchResult();
                this.a.lock();
                try {
                    this.c.onGetDetailSearchResult(detailSearchResult, statusCode);
                } finally {
                    this.a.unlock();
                }

                return;
            case 10003:
                CloudRgcResult cloudRgcResult = new CloudRgcResult();
                this.a.lock();
                try {
                    this.c.onGetCloudRgcResult(cloudRgcResult, statusCode);
                } finally {
                    this.a.unlock();
                }
            // An unknown b ends here with no callback; 10003 also falls through to this point
            // after its callback.
            default:
                return;
        }

    }

    /**
     * True only when the calling thread's looper is the main looper.
     */
    final boolean a() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private boolean d(String url) {
        // A null URL means e rejected the path or found no token, so no request is made and the
        // caller gets false.
        if(url == null) {
            return false;
        } else {
            // Returns as soon as the GET is queued; the reply arrives later through the callback
            // object built with this instance.
            this.f.get(url, new b(this));
            return true;
        }
    }


    private String e(String Path) {
        // A null or empty path yields null with no callback, while a missing token also reports -4
        // through a(int) before returning null.
        if(Path != null && !Path.equals("")) {
            String authToken = HttpClient.getAuthToken();
            if(authToken == null) {
                this.a(-4);
                return null;
            } else {
                if(this.d) {
                    Path = Path + "&token=" + AppMD5.encodeUrlParamsValue(authToken);
                }

                // Phone info is appended on every request and before signing, so it falls inside
                // the signed query.
                Path = Path + HttpClient.getPhoneInfo();
                if(this.e) {
                    // The sign covers the encoded query of the URL built so far, including the
                    // token and phone info; anything appended after this line would be outside it.
                    String uri = Uri.parse(Path).buildUpon().build().getEncodedQuery();
                    Path = Path + "&sign=" + AppMD5.getSignMD5String(uri);
                }

                return Path;
            }
        } else {
            return null;
        }
    }

    final void f(String str) {
        // Malformed JSON is printed and dropped with no callback, so the listener hears nothing
        // for that request.
        JSONObject json = null;

        try {
            json = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        switch (this.b) {
            case 10001:
                CloudSearchResult result = new CloudSearchResult();

                // A parse error here is only printed; the partly filled result is still delivered
                // with whatever status it holds.
                try {
                    result.parseFromJSON(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                this.a.lock();

                try {
                    this.c.onGetSearchResult(result, result.status);
                } finally {
                    this.a.unlock();
                }

                return;
            case 10002:
                DetailSearchResult detailSearchResult = new DetailSearchResult();

                try {
                    detailSearchResult.parseFromJSON(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                this.a.lock();

                try {
                    this.c.onGetDetailSearchResult(detailSearchResult, detailSearchResult.status);
                } finally {
                    this.a.unlock();
                }

                return;
            case 10003:
                CloudRgcResult cloudRgcResult = new CloudRgcResult();

                try {
                    cloudRgcResult.parseFromJSON(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                this.a.lock();

                try {
                    this.c.onGetCloudRgcResult(cloudRgcResult, cloudRgcResult.status);
                } finally {
                    this.a.unlock();
                }
            default:
        }
    }

    @Override
    public void a(CloudListener cloudListener) {
        this.a.lock();
        this.c = cloudListener;
        this.a.unlock();
    }

    @Override
    public boolean a(String str) {
        // Cloud search is sent signed but without the auth token; returns false when no request
        // was made.
        this.b = 10001;
        this.d = false;
        return this.d(this.e(str));
    }

    @Override
    public boolean b(String str) {
        this.b = 10002;
        this.d = false;
        return this.d(this.e(str));
    }

    @Override
    public boolean c(String str) {
        this.b = 10003;
        // Of the three request types, only reverse geocoding carries the auth token.
        this.d = true;
        return this.d(this.e(str));
    }
}
