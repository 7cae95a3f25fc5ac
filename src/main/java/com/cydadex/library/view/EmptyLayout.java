/*
 * Builds a vertical, centred pair of an ImageView and a grey 14 sp TextView in code, with no
 * layout file. showHint fills both from an EmptyConfig. The image shows only when the config's
 * drawable id is non-zero, the text is always set, and the layout is made visible.
 */
package com.cydadex.library.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydadex.library.configs.EmptyConfig;

/**
 * Empty-state view of the list layouts: showHint shows the config's picture and text; a null config
 * hides it.
 */
public class EmptyLayout extends LinearLayout {
    private final ImageView mImageHint;
    private final TextView mTextHint;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        // All setup happens here; the one-argument constructor passes null attributes to this one.
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImageHint = new ImageView(context);
        addView(mImageHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTextHint = new TextView(context);
        mTextHint.setTextColor(Color.parseColor("#999999"));
        mTextHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextHint.setGravity(Gravity.CENTER);
        addView(mTextHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void showHint(EmptyConfig config) {
        if (config == null) {
            setVisibility(GONE);
            return;
        }
        // 0 means no drawable resource, so the image view is set to GONE and takes no space
        // instead of leaving an empty gap.
        if (config.getDrawable() != 0) {
            mImageHint.setImageResource(config.getDrawable());
            mImageHint.setVisibility(VISIBLE);
        } else {
            mImageHint.setVisibility(GONE);
        }
        mTextHint.setText(config.getHint());
        // Made visible last, which undoes an earlier hide from a null config.
        setVisibility(VISIBLE);
    }
}
