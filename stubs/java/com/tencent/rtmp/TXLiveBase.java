// Stand-in for Tencent LiteAV's com.tencent.rtmp.TXLiveBase (not served by any registry): keeps the VOD app id
// the app sets before playing.
package com.tencent.rtmp;

public class TXLiveBase {
    private static volatile String appId;

    public static void setAppID(String id) { appId = id; }
}
