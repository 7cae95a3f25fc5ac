/*
 * A single shared instance builds a GET request for the url and enqueues it on HttpManage's OkHttp
 * client. The response body is streamed into dir/name on OkHttp's callback thread. Progress,
 * success and failure are all posted through one main-thread Handler. A bad url, a network error,
 * a non-2xx response, a null body or an IOException while writing each end in onDownloadFailed,
 * and the IOException case also deletes the file.
 */
package com.cydadex.library.download;

import android.os.Handler;
import android.os.Looper;

import com.cydadex.okhttp.http.HttpManage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file to dir/name over OkHttp. The listener is called on the main thread.
 */
public class DownloadManage {

    private static final DownloadManage mDownloadManage = new DownloadManage();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DownloadManage getInstance() {
        return mDownloadManage;
    }

    public void download(String url, String dir, String name, final OnDownloadListener listener) {
        final File file = new File(dir, name);
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a url it cannot parse; that
            // is turned into a failure callback instead of being thrown to the caller.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            failed(listener);
            return;
        }
        HttpManage.get().getOkhttp().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // Closed here because the body will not be read on this path.
                    response.close();
                    failed(listener);
                    return;
                }
                // Creates any missing directories. If that fails, opening the FileOutputStream
                // throws an IOException inside the try and the download is reported as failed.
                file.getParentFile().mkdirs();
                // contentLength is -1 when the length is unknown, and progress then stays 0
                // throughout.
                long total = body.contentLength();
                long done = 0;
                int lastProgress = -1;
                byte[] buf = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        done += len;
                        // With total 2,000,000, the first 8192 bytes give 819200 / 2000000 = 0; at
                        // 20,000 bytes the value becomes 1. Only changed values are posted, not
                        // one per 8 KB chunk.
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloading(progress);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    // Removes the partly written file so a broken download is not left at
                    // dir/name.
                    file.delete();
                    failed(listener);
                    return;
                }
                // Posted after the loop on the same Handler, so it reaches the listener after
                // every progress post already queued.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadSuccess(file.getPath());
                    }
                });
            }
        });
    }

    private void failed(final OnDownloadListener listener) {
        // Reached from the caller's thread on a bad url and from OkHttp's thread otherwise, so the
        // listener call is always posted to the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String savePath);

        /**
         * progress is a percent computed from the content length, or 0 when that length is
         * unknown.
         */
        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
