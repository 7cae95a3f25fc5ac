// Stand-in for Tencent LiteAV's com.tencent.rtmp.ui.TXCloudVideoView: the surface the pusher's camera preview
// and the live player render into. A renderer part, so a plain black FrameLayout that layouts can inflate.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) { this(context, null); }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }
}
