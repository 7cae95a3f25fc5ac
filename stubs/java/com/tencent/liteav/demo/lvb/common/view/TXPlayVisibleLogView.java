// Stand-in for the LiteAV demo module's com.tencent.liteav.demo.lvb.common.view.TXPlayVisibleLogView: the live
// player screen's on-screen log. A plain FrameLayout the layout can inflate and the screen can show or hide.
package com.tencent.liteav.demo.lvb.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXPlayVisibleLogView extends FrameLayout {
    public TXPlayVisibleLogView(Context context) { super(context); }

    public TXPlayVisibleLogView(Context context, AttributeSet attrs) { super(context, attrs); }
}
