// Stand-in for the Aliyun VOD player SDK 3.x downloader (com.aliyun.vodplayer.downloader
// .AliyunRefreshPlayAuthCallback): asked for a new PlayAuth when the server refuses the media (401 / 403).
package com.aliyun.vodplayer.downloader;

import com.aliyun.vodplayer.media.AliyunPlayAuth;

public interface AliyunRefreshPlayAuthCallback {
    AliyunPlayAuth refreshPlayAuth(String vid, String quality, String format, String title, boolean encript);
}
