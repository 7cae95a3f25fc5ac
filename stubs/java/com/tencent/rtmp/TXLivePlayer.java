// Stand-in for Tencent LiteAV's com.tencent.rtmp.TXLivePlayer (the player of MyLivePlayerActivity). A renderer,
// so no decoding: it keeps the view, the URL, its state and listener, and reports play begin (or a disconnect
// for an empty URL) on the main Looper; a live stream has no end of its own.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0, PLAY_TYPE_LIVE_FLV = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private String url;
    private boolean playing;

    public TXLivePlayer(Context context) { }

    public void setPlayerView(TXCloudVideoView view) { this.view = view; }

    public void setPlayListener(ITXLivePlayListener listener) { this.listener = listener; }

    public int startPlay(String url, int type) {
        if (TextUtils.isEmpty(url)) { event(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "empty play url"); return -1; }
        this.url = url;
        playing = true;
        event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begin");
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        url = null;
        return 0;
    }

    public void pause() { playing = false; }

    public void resume() { playing = url != null; }

    public boolean isPlaying() { return playing; }

    private void event(int id, String msg) {
        Bundle b = new Bundle();
        b.putString(TXLiveConstants.EVT_DESCRIPTION, msg);
        handler.post(() -> { if (listener != null) listener.onPlayEvent(id, b); });
    }
}
