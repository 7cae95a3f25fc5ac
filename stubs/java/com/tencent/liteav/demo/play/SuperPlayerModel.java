// Stand-in for the LiteAV demo module's com.tencent.liteav.demo.play.SuperPlayerModel: what SuperPlayerView is
// asked to play (URL or file id, alternative URLs, start position in seconds), kept as given.
package com.tencent.liteav.demo.play;

import java.util.ArrayList;

public class SuperPlayerModel {
    public int appId;
    public String title;
    public String url;
    public ArrayList<SuperPlayerURL> multiURLs = new ArrayList<>();
    public SuperPlayerVideoId videoId;
    public int progressTime;
    public int seekValue;

    public static class SuperPlayerURL {
        public String url;
        public String qualityName;

        public SuperPlayerURL(String url, String qualityName) {
            this.url = url;
            this.qualityName = qualityName;
        }
    }
}
