/*
 * Extends the player SDK's download info with the course, cover, cache time, state and media
 * fields of a saved offline item. One object can then serve both as the stored row and as a
 * download entry. All added fields are plain get/set pairs with no checks.
 */
package com.braravel.wayk.media;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

/**
 * 离线缓存的单个资源（media_cache_list 的一行），可直接作为下载列表的一项
 */
public class FileCache extends AliyunDownloadMediaInfo {
    private String courseId;//课程Id
    private String coverImage;//封面图
    private String createTime;//缓存时间
    /**
     * Kept as text rather than as the status itself, so turning it back into a status means
     * matching this name.
     */
    private String downloadState;//下载状态（Status.name()）
    private String mediaId;//资源Id
    private String mediaName;//资源名
    /**
     * Defaults to 0 when never set, which differs from the audio value.
     */
    private int mediaType;//资源类型 1 音频

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(String downloadState) {
        this.downloadState = downloadState;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
