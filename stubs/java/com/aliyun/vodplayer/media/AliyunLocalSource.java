// Stand-in for the Aliyun VOD player SDK 3.x (com.aliyun.vodplayer.media.AliyunLocalSource and its builder):
// a local file (or plain URL) source with a title, kept as given.
package com.aliyun.vodplayer.media;

public class AliyunLocalSource {
    private String source, title;

    private AliyunLocalSource() { }

    public String getSource() { return source; }
    public String getTitle() { return title; }

    public static class AliyunLocalSourceBuilder {
        private String source, title;

        public void setSource(String source) { this.source = source; }
        public void setTitle(String title) { this.title = title; }

        public AliyunLocalSource build() {
            AliyunLocalSource s = new AliyunLocalSource();
            s.source = source;
            s.title = title;
            return s;
        }
    }
}
