// Stand-in for the LiteAV demo module's com.tencent.liteav.demo.player.server.VideoDataMgr: the shared holder of
// the video-list listener (the app only clears it).
package com.tencent.liteav.demo.player.server;

import com.tencent.liteav.demo.player.superplayer.VideoModel;

import java.util.List;

public class VideoDataMgr {
    private static final VideoDataMgr instance = new VideoDataMgr();
    private GetVideoInfoListListener listener;

    public interface GetVideoInfoListListener { void onGetVideoInfoList(List<VideoModel> videoModels); }

    public static VideoDataMgr getInstance() { return instance; }

    public void setGetVideoInfoListListener(GetVideoInfoListListener listener) { this.listener = listener; }
}
