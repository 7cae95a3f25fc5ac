package com.cydadex.okhttp.http.cache;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

/**
 * Small file cache of response bodies, one file per url + params (named by their MD5) in the
 * directory given to init. Before init, get returns null and put does nothing.
 */
public class CacheManage {

    private static final CacheManage mCacheManage = new CacheManage();

    private File mCacheDir;

    public static CacheManage getCacheManage() {
        return mCacheManage;
    }

    public void init(String dir) {
        if (dir == null) return;
        mCacheDir = new File(dir);
        mCacheDir.mkdirs();
    }

    public String get(String url, String params) {
        File file = getFile(url, params);
        if (file == null || !file.isFile()) return null;
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readUtf8();
        } catch (IOException e) {
            return null;
        }
    }

    public void put(String url, String params, String json) {
        File file = getFile(url, params);
        if (file == null || json == null) return;
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeUtf8(json);
        } catch (IOException e) {
            file.delete();
        }
    }

    private File getFile(String url, String params) {
        if (mCacheDir == null) return null;
        String key = url + "\n" + (params == null ? "" : params);
        return new File(mCacheDir, ByteString.encodeUtf8(key).md5().hex());
    }
}
