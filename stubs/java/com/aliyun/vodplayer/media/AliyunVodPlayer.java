// Stand-in for the Aliyun VOD player SDK 3.x (com.aliyun.vodplayer.media.AliyunVodPlayer). A renderer, so no
// decoding: it keeps its source, state, position and listeners, reports prepared / completion / error on the
// main Looper and runs a play clock. The duration is the local file's (read with MediaMetadataRetriever), a vid's
// from the server's STS token or PlayAuth, or 0 when unknown; with 0 the clock runs without completing.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private Object source;
    private PlayerState state = PlayerState.Idle;
    private long duration, position, startedAt;
    private boolean startWhenPrepared;

    /**
     * The context is ignored in this stub, unlike the SDK's player, which uses it to set up its
     * playback.
     */
    public AliyunVodPlayer(Context context) { }

    public void setOnPreparedListener(OnPreparedListener l) { onPrepared = l; }
    public void setOnCompletionListener(OnCompletionListener l) { onCompletion = l; }
    public void setOnErrorListener(OnErrorListener l) { onError = l; }

    public void prepareAsync(AliyunVidSts sts) {
        prepare(sts, sts == null || TextUtils.isEmpty(sts.getVid()) || TextUtils.isEmpty(sts.getSecurityToken())
                ? "vid or STS token missing" : null, sts == null ? 0 : tokenDuration(sts.getSecurityToken()));
    }

    /** The server's STS token and PlayAuth are Base64 of the media they stand for ({"Duration": seconds, ...}); else 0. */
    private static long tokenDuration(String token) {
        try {
            return new org.json.JSONObject(new String(java.util.Base64.getDecoder().decode(token), "UTF-8")).optLong("Duration") * 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    public void prepareAsync(AliyunPlayAuth auth) {
        prepare(auth, auth == null || TextUtils.isEmpty(auth.getVid()) || TextUtils.isEmpty(auth.getPlayAuth())
                ? "vid or PlayAuth missing" : null, auth == null ? 0 : tokenDuration(auth.getPlayAuth()));
    }

    public void prepareAsync(AliyunLocalSource local) {
        String path = local == null ? null : local.getSource();
        boolean remote = path != null && (path.startsWith("http://") || path.startsWith("https://"));
        prepare(local, path == null || (!remote && !new File(path).isFile()) ? "source not found: " + path : null,
                remote ? 0 : fileDuration(path));
    }

    private void prepare(final Object src, final String error, long sourceDuration) {
        handler.removeCallbacks(completion);
        source = src;
        startWhenPrepared = false;
        duration = sourceDuration;
        position = 0;
        state = PlayerState.Idle;
        handler.post(() -> {
            if (source != src) return;
            if (error != null) {
                state = PlayerState.Error;
                if (onError != null) onError.onError(-1, 0, error);
                return;
            }
            state = PlayerState.Prepared;
            if (onPrepared != null) onPrepared.onPrepared();
            if (startWhenPrepared && state == PlayerState.Prepared) start();
        });
    }

    private static long fileDuration(String path) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try { r.release(); } catch (Exception ignored) { }
        }
    }

    public void start() {
        if (state == PlayerState.Idle) { startWhenPrepared = source != null; return; }
        if (state == PlayerState.Error || state == PlayerState.Started) return;
        if (state == PlayerState.Completed || state == PlayerState.Stopped) position = 0;
        startWhenPrepared = false;
        state = PlayerState.Started;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    public void pause() {
        if (state != PlayerState.Started) { startWhenPrepared = false; return; }
        position = getCurrentPosition();
        state = PlayerState.Paused;
        handler.removeCallbacks(completion);
    }

    public void stop() {
        handler.removeCallbacks(completion);
        startWhenPrepared = false;
        position = 0;
        if (state != PlayerState.Idle && state != PlayerState.Error) state = PlayerState.Stopped;
    }

    public void release() {
        stop();
        source = null;
        state = PlayerState.Idle;
    }

    public void seekTo(int ms) {
        long p = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
        if (state == PlayerState.Started) startedAt = SystemClock.uptimeMillis();
        position = p;
        if (state == PlayerState.Started) scheduleCompletion();
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (duration > 0) handler.postDelayed(completion, Math.max(0, duration - position));
    }

    private void complete() {
        if (state != PlayerState.Started) return;
        position = duration;
        state = PlayerState.Completed;
        if (onCompletion != null) onCompletion.onCompletion();
    }

    public boolean isPlaying() { return state == PlayerState.Started; }

    public PlayerState getPlayerState() { return state; }

    public long getDuration() { return duration; }

    public long getCurrentPosition() {
        if (state != PlayerState.Started) return position;
        long p = position + SystemClock.uptimeMillis() - startedAt;
        return duration > 0 ? Math.min(p, duration) : p;
    }
}
