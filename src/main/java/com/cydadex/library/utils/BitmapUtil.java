package com.cydadex.library.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BitmapUtil {

    private static final int NAME_BITMAP_SIZE = 200;

    /**
     * Round avatar: the first character of name in textColor on a bgColor circle. Null for an
     * empty name.
     */
    public static Bitmap createNameBitmap(String name, int textColor, int bgColor) {
        if (name == null || name.trim().isEmpty()) return null;
        String text = name.trim().substring(0, name.trim().offsetByCodePoints(0, 1));
        Bitmap bitmap = Bitmap.createBitmap(NAME_BITMAP_SIZE, NAME_BITMAP_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(bgColor);
        float half = NAME_BITMAP_SIZE / 2f;
        canvas.drawCircle(half, half, half, paint);
        paint.setColor(textColor);
        paint.setTextSize(NAME_BITMAP_SIZE * 0.45f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, half, half - (fm.ascent + fm.descent) / 2, paint);
        return bitmap;
    }

    /**
     * Blurred copy of source: three box-blur passes of the given radius in each direction
     * (close to a Gaussian blur). A radius below 1 gives an unblurred copy.
     */
    public static Bitmap fastblur(Bitmap source, int radius) {
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) return bitmap;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h], temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            blurRowsTransposed(pixels, temp, w, h, radius);
            blurRowsTransposed(temp, pixels, h, w, radius);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Box-blurs each row of src (w x h) and writes the result transposed into dst (h x w).
     */
    private static void blurRowsTransposed(int[] src, int[] dst, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w, sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[row + Math.min(Math.max(i, 0), w - 1)];
                sa += p >>> 24; sr += (p >> 16) & 0xff; sg += (p >> 8) & 0xff; sb += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                dst[x * h + y] = (sa / div) << 24 | (sr / div) << 16 | (sg / div) << 8 | (sb / div);
                int in = src[row + Math.min(x + r + 1, w - 1)], out = src[row + Math.max(x - r, 0)];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                sb += (in & 0xff) - (out & 0xff);
            }
        }
    }
}
