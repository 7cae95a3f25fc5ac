/*
 * Static helpers that load images into ImageView targets through Glide. Each one builds a
 * RequestOptions with a placeholder, sometimes adding no disk cache, rounded corners or no
 * animation, and then starts the load. Every request goes through one application-wide Context
 * captured when the class loads, so loads are not tied to any Activity's lifecycle. One variant
 * swaps a failed load for a generated name bitmap, and the last helper wipes Glide's disk cache.
 */
package com.cydadex.library.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.cydadex.library.R;
import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.utils.BitmapUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片工具类
 */
public class ImageLoader {
    /**
     * Captured once when the class is first initialized and never refreshed, so every helper
     * depends on BaseApplication.getApp() having a usable value at that moment.
     */
    private static Context mContext = BaseApplication.getApp();

    /**
     * 加载图片（网络图片，不使用磁盘缓存）
     *
     * @param mImageView
     * @param url
     */
    public static void displayImageNoCache(ImageView mImageView, String url) {
        // NONE skips the disk cache for reads and writes, but Glide's memory cache still applies,
        // so a repeat load in the same process can be served from memory.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.defultdang);
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(mImageView);
    }

    /**
     * 加载图片（资源图片）
     *
     * @param mImageView
     * @param url
     */
    public static void displayImage(ImageView mImageView, int url) {
        // Loads an int resource id rather than a network address.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.defultdang);
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(mImageView);
    }


    public static void displayQxuImage(ImageView mImageView, String url, final String bitmapName, int bitmapTextColor, int bitMapColor) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.defultdang);
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    // Returning true marks the failure as handled, so Glide skips the target's own
                    // failure handling and the placeholder stays unless setErrorEmptyImage
                    // replaces it.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        setErrorEmptyImage(bitmapName, bitmapTextColor, bitMapColor, mImageView);
                        return true;
                    }

                    // Returning false lets Glide hand the drawable to the ImageView as usual.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        System.out.print("");
                        return false;
                    }
                })
                .into(mImageView);
    }


    /**
     * The name and both colors are passed straight to BitmapUtil.createNameBitmap, and the view is
     * touched only when a bitmap comes back.
     */
    public static void setErrorEmptyImage(String bitmapName, int bitmapTextColor, int bitMapColor, ImageView view) {
        Bitmap qxuBitmap = BitmapUtil.createNameBitmap(bitmapName, bitmapTextColor, bitMapColor);
        // A null bitmap leaves the view unchanged, which after a failed load means the placeholder
        // remains.
        if (qxuBitmap != null) {
            view.setImageBitmap(qxuBitmap);
        }
    }

    /**
     * 加载图片（网络图片）
     *
     * @param mImageView
     * @param url
     */
    public static void displayImage(ImageView mImageView, String url) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.defultdang);
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(mImageView);
    }

    public static void displayRoundImage(ImageView mImageView, String url) {
        // Corner radius 10 with margin 0 on all four corners; bitmapTransform replaces any other
        // transformation in these options.
        RequestOptions options = new RequestOptions()
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                .placeholder(R.mipmap.defultdang);
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(mImageView);
    }

    /**
     * 加载图片（网络图片，指定占位图）
     *
     * @param mImageView
     * @param url
     * @param placeId
     */
    public static void displayImage(ImageView mImageView, String url, int placeId) {
        // The caller supplies the placeholder resource in place of the shared default.
        RequestOptions options = new RequestOptions()
                .placeholder(placeId);
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(mImageView);
    }

    /**
     * 加载图片（没有默认动画）
     *
     * @param mImageView
     * @param url
     */
    public static void displayImageNoAnim(ImageView mImageView, String url) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.defultdang)
                .dontAnimate();
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(mImageView);
    }

    /**
     * 加载图片（没有默认动画）
     *
     * @param mImageView
     * @param url
     * @param placeId
     */
    public static void displayImageNoAnim(ImageView mImageView, String url, int placeId) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeId)
                .dontAnimate();
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(mImageView);
    }

    /**
     * Glide requires clearDiskCache to run off the main thread, and this method returns true on
     * every path because no outcome is checked.
     */
    public static boolean clearDiskCache() {
        Glide.get(mContext).clearDiskCache();
        return true;
    }

}
