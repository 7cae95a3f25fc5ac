// Stand-in for the Aliyun VOD player SDK 3.x (com.aliyun.vodplayer.media.AliyunPlayAuth and its builder):
// a vid source with its PlayAuth string, quality, format, title and encryption flag, kept as given.
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {
    private String vid, playAuth, quality, format, title;
    private int isEncripted;

    private AliyunPlayAuth() { }

    public String getVid() { return vid; }
    public String getPlayAuth() { return playAuth; }
    public String getQuality() { return quality; }
    public String getFormat() { return format; }
    public String getTitle() { return title; }
    public int getIsEncripted() { return isEncripted; }

    public static class AliyunPlayAuthBuilder {
        private final AliyunPlayAuth auth = new AliyunPlayAuth();

        public void setVid(String vid) { auth.vid = vid; }
        public void setPlayAuth(String playAuth) { auth.playAuth = playAuth; }
        public void setQuality(String quality) { auth.quality = quality; }
        public void setFormat(String format) { auth.format = format; }
        public void setTitle(String title) { auth.title = title; }
        public void setIsEncripted(int isEncripted) { auth.isEncripted = isEncripted; }

        public AliyunPlayAuth build() {
            AliyunPlayAuth copy = new AliyunPlayAuth();
            copy.vid = auth.vid; copy.playAuth = auth.playAuth; copy.quality = auth.quality;
            copy.format = auth.format; copy.title = auth.title; copy.isEncripted = auth.isEncripted;
            return copy;
        }
    }
}
