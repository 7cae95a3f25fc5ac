// Stand-in for the Tiny image compressor (com.zxy.tiny), which no registry here serves.
// Only the file compression H5WebActivity calls: source(path).asFile().withOptions(o).compress(cb)
// decodes the image scaled down to at most FileCompressOptions.maxSide pixels, writes it as a JPEG at
// the given quality (into outfile, or a new file in java.io.tmpdir, which is the app's cache folder on
// Android) on a worker thread, and calls back on the main thread with its path.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public static class FileCompressOptions {
        public int quality = 76;
        public int maxSide = 1280;
        public String outfile;
    }

    public FileCompressor source(String path) {
        return new FileCompressor(path);
    }

    public static class FileCompressor {
        private final String mSource;
        private FileCompressOptions mOptions = new FileCompressOptions();

        FileCompressor(String source) {
            mSource = source;
        }

        public FileCompressor asFile() {
            return this;
        }

        public FileCompressor withOptions(FileCompressOptions options) {
            if (options != null) mOptions = options;
            return this;
        }

        public void compress(final FileCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String out = compressNow();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.callback(out != null, out);
                        }
                    });
                }
            }, "tiny-compress").start();
        }

        private String compressNow() {
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mSource, bounds);
                if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
                int sample = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= mOptions.maxSide) sample *= 2;
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = sample;
                Bitmap bitmap = BitmapFactory.decodeFile(mSource, opts);
                if (bitmap == null) return null;
                int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
                if (side > mOptions.maxSide) {
                    float s = mOptions.maxSide / (float) side;
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * s),
                            Math.round(bitmap.getHeight() * s), true);
                    if (scaled != bitmap) bitmap.recycle();
                    bitmap = scaled;
                }
                File out = mOptions.outfile != null ? new File(mOptions.outfile)
                        : File.createTempFile("tiny-", ".jpg", new File(System.getProperty("java.io.tmpdir")));
                OutputStream os = new FileOutputStream(out);
                try {
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, mOptions.quality, os)) return null;
                } finally {
                    os.close();
                    bitmap.recycle();
                }
                return out.getPath();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
