// Stand-in for the Baidu map SDK's request callback b (com.baidu.platform.comjni.map.cloud), which no
// registry here serves: hands a's request answer to a.f on the main thread; a failure is handed on as
// an answer carrying only its status (-1 network error, -2 server error).
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

class b extends HttpClient.ProtoResultCallback {
    private final a center;

    b(a center) {
        this.center = center;
    }

    @Override
    public void onSuccess(String result) {
        hand(result);
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {
        hand("{\"status\":" + (error == HttpClient.HttpStateError.NETWORK_ERROR ? -1 : -2) + "}");
    }

    private void hand(final String result) {
        if (center.a()) {
            center.f(result);
        } else {
            center.g.post(new Runnable() {
                @Override
                public void run() {
                    center.f(result);
                }
            });
        }
    }
}
