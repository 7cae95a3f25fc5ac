// Stand-in for the LiteAV demo module's com.tencent.liteav.demo.play.SuperPlayerVideoId: a VOD file id and its
// signature, kept as given.
package com.tencent.liteav.demo.play;

public class SuperPlayerVideoId {
    public String fileId;
    public String pSign;
}
