// Stand-in for the Aliyun VOD player SDK 3.x downloader (com.aliyun.vodplayer.downloader
// .AliyunDownloadMediaInfo): one downloadable media with its status. Open, with a public no-arg constructor:
// the app's FileCache extends it. duration has an int getter (Kotlin callers assign Int) and a long setter
// overload (the cache database reads a long).
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadMediaInfo {

    public enum Status { Idle, Prepare, Wait, Start, Stop, Complete, Error }

    private String vid, title, savePath, format, quality;
    private int duration, progress;
    private long size;
    private volatile Status status = Status.Idle;
    // Set by AliyunDownloadManager: where the file is fetched from, the credential it was prepared with, and
    // the stop / remove requests of a running download.
    String url;
    Object source;
    volatile boolean stopRequested, removed;

    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSavePath() { return savePath; }
    public void setSavePath(String savePath) { this.savePath = savePath; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public String getQuality() { return quality; }
    public void setQuality(String quality) { this.quality = quality; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public void setDuration(long duration) { this.duration = (int) duration; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }
}
