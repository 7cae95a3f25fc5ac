/*
 * Sets a view's height in its layout params.
 */
package com.cydadex.library.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view with no params yet gets plain ViewGroup params that fill the parent's width.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        // Setting the params back triggers a new layout, which is what makes the new height take
        // effect.
        view.setLayoutParams(params);
    }
}
