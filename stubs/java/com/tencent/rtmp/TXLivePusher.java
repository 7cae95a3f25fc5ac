// Stand-in for Tencent LiteAV's com.tencent.rtmp.TXLivePusher (the pusher of MyCameraPusherActivity). Camera
// and encoder are device parts, so no capture or stream: it keeps the preview view, the push URL, the camera
// side and its state, and reports push begin (or a disconnect for a URL that is not rtmp://) on the main Looper.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    private TXCloudVideoView preview;
    private String url;
    private boolean pushing, paused, frontCamera = true;

    public TXLivePusher(Context context) { }

    public void setPushListener(ITXLivePushListener listener) { this.listener = listener; }

    public void startCameraPreview(TXCloudVideoView view) { preview = view; }

    public void stopCameraPreview(boolean clearLastFrame) { preview = null; }

    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) { event(TXLiveConstants.PUSH_ERR_NET_DISCONNECT, "invalid push url"); return -1; }
        this.url = url;
        pushing = true;
        paused = false;
        event(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "push begin");
        return 0;
    }

    public void stopPusher() { pushing = false; paused = false; url = null; handler.removeCallbacksAndMessages(null); }

    public void pausePusher() { paused = pushing; }

    public void resumePusher() { paused = false; }

    public boolean isPushing() { return pushing && !paused; }

    public void switchCamera() { frontCamera = !frontCamera; }

    private void event(int id, String msg) {
        Bundle b = new Bundle();
        b.putString(TXLiveConstants.EVT_DESCRIPTION, msg);
        handler.post(() -> { if (listener != null) listener.onPushEvent(id, b); });
    }
}
