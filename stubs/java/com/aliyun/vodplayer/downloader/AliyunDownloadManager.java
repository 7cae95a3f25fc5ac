// Stand-in for the Aliyun VOD player SDK 3.x downloader (com.aliyun.vodplayer.downloader.AliyunDownloadManager).
// It does the work over HTTP with OkHttp. The media of a vid is fetched from the PlayURL its credential names
// (the server's PlayAuth / STS token: Base64 of {"PlayURL","Title",...}), else from the vid itself when it is an
// http(s) URL, else from the server the app uses: HttpUtils.HOST + "vod/" + vid. Preparing needs the vid and
// its credential (PlayAuth or STS token), reads the answer's headers (file name, type, length) and reports one
// media info: the caller's quality (or "LD"), the format from the file name or content type, the title given
// with the PlayAuth, else the credential's Title, else the file name. Downloads run one at a time (the others
// wait) into the save path, resume a partial file with a Range request, and report start, progress (percent), stop, completion and
// errors to the listeners on the main Looper. Remove stops a download and deletes its unfinished file.
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.cydadex.library.http.HttpUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AliyunDownloadManager {
    private static AliyunDownloadManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AliyunDownloadInfoListener> listeners = new CopyOnWriteArrayList<>();
    private final List<AliyunDownloadMediaInfo> medias = new CopyOnWriteArrayList<>();
    private final Map<AliyunDownloadMediaInfo, Call> calls = new ConcurrentHashMap<>();
    private final ExecutorService prepares = Executors.newCachedThreadPool();
    private final ExecutorService downloads = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private AliyunRefreshPlayAuthCallback refreshCallback;

    private AliyunDownloadManager(Context context) { this.context = context.getApplicationContext(); }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) instance = new AliyunDownloadManager(context);
        return instance;
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener l) { if (l != null && !listeners.contains(l)) listeners.add(l); }
    public void removeDownloadInfoListener(AliyunDownloadInfoListener l) { listeners.remove(l); }
    public void clearDownloadInfoListener() { listeners.clear(); }

    /** Kept for a server that expires PlayAuths; the stand-in server's files need none, so it is not asked. */
    public void setRefreshAuthCallBack(AliyunRefreshPlayAuthCallback callback) { refreshCallback = callback; }

    public List<AliyunDownloadMediaInfo> getDownloadingMedias() { return new ArrayList<>(medias); }

    public void prepareDownloadMedia(AliyunPlayAuth auth) {
        prepare(auth, auth.getVid(), auth.getPlayAuth(), auth.getQuality(), auth.getFormat(), auth.getTitle());
    }

    public void prepareDownloadMedia(AliyunVidSts sts) {
        prepare(sts, sts.getVid(), sts.getSecurityToken(), null, null, null);
    }

    private void prepare(Object source, String vid, String credential, String quality, String format, String title) {
        prepares.execute(() -> {
            AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
            info.source = source;
            info.setVid(vid);
            info.setTitle(title);
            info.setQuality(TextUtils.isEmpty(quality) ? "LD" : quality);
            if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(credential)) { fail(info, 403, "vid or credential missing"); return; }
            try {
                JSONObject media = mediaOf(credential);
                info.url = media != null && media.optString("PlayURL").startsWith("http") ? media.optString("PlayURL") : urlOf(vid);
                if (TextUtils.isEmpty(info.getTitle()) && media != null) info.setTitle(media.optString("Title", null));
                try (Response r = client.newCall(new Request.Builder().url(info.url).build()).execute()) {
                    if (!r.isSuccessful()) { fail(info, r.code(), r.message()); return; }
                    String name = fileName(r);
                    if (TextUtils.isEmpty(info.getTitle())) info.setTitle(name);
                    info.setFormat(formatOf(name, r.body().contentType(), format));
                    info.setSize(Math.max(0, r.body().contentLength()));
                }
            } catch (IOException | IllegalArgumentException e) {
                fail(info, -1, String.valueOf(e.getMessage()));
                return;
            }
            info.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
            List<AliyunDownloadMediaInfo> list = new ArrayList<>();
            list.add(info);
            post(l -> l.onPrepared(list));
        });
    }

    /** The server's PlayAuth / STS token is Base64 of the media it stands for ({"PlayURL","Title",...}); else null. */
    private static JSONObject mediaOf(String credential) {
        try {
            return new JSONObject(new String(java.util.Base64.getDecoder().decode(credential), "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    private static String urlOf(String vid) {
        if (vid.startsWith("http://") || vid.startsWith("https://")) return vid;
        return HttpUrl.get(HttpUtils.HOST).newBuilder().addPathSegment("vod").addPathSegment(vid).build().toString();
    }

    private static String fileName(Response r) {
        String cd = r.header("Content-Disposition");
        int i = cd == null ? -1 : cd.indexOf("filename=");
        if (i >= 0) {
            String n = cd.substring(i + 9).split(";")[0].trim().replace("\"", "");
            if (!n.isEmpty()) return n;
        }
        List<String> segments = r.request().url().pathSegments();
        return segments.get(segments.size() - 1);
    }

    private static String formatOf(String name, MediaType type, String asked) {
        int dot = name.lastIndexOf('.');
        if (dot > 0 && name.length() - dot <= 5) return name.substring(dot + 1).toLowerCase();
        if (type != null && !"octet-stream".equals(type.subtype())) return "mpeg".equals(type.subtype()) ? "mp3" : type.subtype();
        return TextUtils.isEmpty(asked) ? "mp4" : asked;
    }

    public void addDownloadMedia(AliyunDownloadMediaInfo info) {
        if (info == null || medias.contains(info)) return;
        for (AliyunDownloadMediaInfo m : medias) {
            if (TextUtils.equals(m.getVid(), info.getVid()) && TextUtils.equals(m.getQuality(), info.getQuality())
                    && TextUtils.equals(m.getFormat(), info.getFormat())) {
                halt(m);
                medias.remove(m);
            }
        }
        medias.add(info);
    }

    public void startDownloadMedia(AliyunDownloadMediaInfo info) {
        AliyunDownloadMediaInfo m = find(info);
        if (m == null) {
            if (info == null) return;
            addDownloadMedia(info);
            m = info;
        }
        if (m.getStatus() == AliyunDownloadMediaInfo.Status.Start || m.getStatus() == AliyunDownloadMediaInfo.Status.Wait) return;
        final AliyunDownloadMediaInfo media = m;
        media.stopRequested = false;
        media.setStatus(AliyunDownloadMediaInfo.Status.Wait);
        post(l -> l.onWait(media));
        downloads.execute(() -> download(media));
    }

    public void stopDownloadMedia(AliyunDownloadMediaInfo info) {
        AliyunDownloadMediaInfo m = find(info);
        if (m == null) return;
        if (m.getStatus() == AliyunDownloadMediaInfo.Status.Wait) {
            m.stopRequested = true;
            m.setStatus(AliyunDownloadMediaInfo.Status.Stop);
            post(l -> l.onStop(m));
        } else if (m.getStatus() == AliyunDownloadMediaInfo.Status.Start) {
            halt(m);
        }
    }

    public void removeDownloadMedia(AliyunDownloadMediaInfo info) {
        AliyunDownloadMediaInfo m = find(info);
        if (m == null) return;
        m.removed = true;
        halt(m);
        medias.remove(m);
        if (m.getStatus() != AliyunDownloadMediaInfo.Status.Start) deleteUnfinished(m);
    }

    private AliyunDownloadMediaInfo find(AliyunDownloadMediaInfo info) {
        if (info == null) return null;
        if (medias.contains(info)) return info;
        for (AliyunDownloadMediaInfo m : medias) if (info.getVid() != null && info.getVid().equals(m.getVid())) return m;
        return null;
    }

    private void halt(AliyunDownloadMediaInfo m) {
        m.stopRequested = true;
        Call call = calls.get(m);
        if (call != null) call.cancel();
    }

    private static void deleteUnfinished(AliyunDownloadMediaInfo m) {
        if (m.getStatus() != AliyunDownloadMediaInfo.Status.Complete && !TextUtils.isEmpty(m.getSavePath())) {
            new File(m.getSavePath()).delete();
        }
    }

    private void download(AliyunDownloadMediaInfo m) {
        if (m.getStatus() != AliyunDownloadMediaInfo.Status.Wait || m.stopRequested || !medias.contains(m)) return;
        m.setStatus(AliyunDownloadMediaInfo.Status.Start);
        post(l -> l.onStart(m));
        try {
            if (m.url == null) m.url = urlOf(m.getVid());
            if (TextUtils.isEmpty(m.getSavePath())) {
                File dir = context.getExternalFilesDir(null);
                m.setSavePath(new File(dir != null ? dir : context.getFilesDir(),
                        m.getVid().replaceAll("[^A-Za-z0-9._-]", "_") + "." + (m.getFormat() == null ? "mp4" : m.getFormat())).getPath());
            }
            File file = new File(m.getSavePath());
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            long have = file.isFile() ? file.length() : 0;
            Request.Builder rb = new Request.Builder().url(m.url);
            if (have > 0) rb.header("Range", "bytes=" + have + "-");
            Call call = client.newCall(rb.build());
            calls.put(m, call);
            if (m.stopRequested) call.cancel();
            try (Response r = call.execute()) {
                if (r.code() != 416 || have == 0) {
                    if (!r.isSuccessful()) { fail(m, r.code(), r.message()); return; }
                    boolean append = r.code() == 206;
                    long length = r.body().contentLength();
                    long total = length < 0 ? 0 : append ? have + length : length;
                    long done = append ? have : 0;
                    if (total > 0) m.setSize(total);
                    int last = -1;
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                        byte[] buf = new byte[16384];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            if (m.stopRequested) throw new IOException("stopped");
                            out.write(buf, 0, n);
                            done += n;
                            int p = total > 0 ? (int) Math.min(100, done * 100 / total) : -1;
                            if (p >= 0 && p != last) {
                                last = p;
                                m.setProgress(p);
                                final int percent = p;
                                post(l -> l.onProgress(m, percent));
                            }
                        }
                    }
                }
            }
            m.setProgress(100);
            m.setStatus(AliyunDownloadMediaInfo.Status.Complete);
            post(l -> l.onCompletion(m));
        } catch (IOException | RuntimeException e) {
            if (!m.stopRequested) { fail(m, -1, String.valueOf(e.getMessage())); return; }
            m.setStatus(AliyunDownloadMediaInfo.Status.Stop);
            if (m.removed) deleteUnfinished(m);
            else post(l -> l.onStop(m));
        } finally {
            calls.remove(m);
        }
    }

    private void fail(AliyunDownloadMediaInfo m, int code, String msg) {
        m.setStatus(AliyunDownloadMediaInfo.Status.Error);
        post(l -> l.onError(m, code, msg, null));
    }

    private void post(Consumer<AliyunDownloadInfoListener> event) {
        main.post(() -> { for (AliyunDownloadInfoListener l : listeners) event.accept(l); });
    }
}
