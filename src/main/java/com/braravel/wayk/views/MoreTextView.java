/*
 * Text view that starts at three lines and switches between three and unlimited lines on each tap,
 * acting as its own click listener.
 */
package com.braravel.wayk.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可展开的文本：默认显示前几行，点击展开全部，再次点击收起。
 */
public class MoreTextView extends AppCompatTextView implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;
    private boolean expanded = false;

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        // Setting another click listener on this view replaces this one and stops the toggling.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
