// Stand-in for the LiteAV demo module's com.tencent.liteav.demo.beauty.BeautyPanel: the pusher screen's beauty
// settings panel. The camera is a device part, so this is a plain FrameLayout the layout can inflate and the
// screen can show or hide.
package com.tencent.liteav.demo.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BeautyPanel extends FrameLayout {
    public BeautyPanel(Context context) { super(context); }

    public BeautyPanel(Context context, AttributeSet attrs) { super(context, attrs); }
}
