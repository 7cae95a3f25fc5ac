/*
 * Describes one playable video, either by direct URL or by on-demand appid, fileid and sign, along
 * with resume progress, a seek target and alternate quality URLs. It can be passed between Android
 * components as a Parcelable. writeToParcel and the protected Parcel constructor mirror each other
 * field by field. CREATOR calls that constructor when the framework unpacks a parcel.
 */
package com.tencent.liteav.demo.player.superplayer;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoModel implements Parcelable {

    public String     title;                // 标题
    public String     videoURL;             // 视频URL
    public String     placeholderImage;     // 占位图

    public int        duration;             // 视频总时长
    public int        appid;                        // 点播appid
    public String     fileid;               // 点播fileid
    public String     sign;                 // 点播防盗链签名
    public String     Id;                   // SuperPlayer平台上标识播放视频的ID
    public int        progressTime;         // 上次播放的进度 单位:S
    public int        seekValue;            // 播放key frame跳转到指定时间
    /**
     * May be null on a model built with the no-arg constructor. After unparceling it is always a
     * fresh ArrayList.
     */
    public List<VideoPlayerURL> multiVideoURLs; // 多码率的视频列表


    /**
     * Write order must match the read order in VideoModel(Parcel): title, videoURL,
     * placeholderImage, duration, progressTime, seekValue, appid, fileid, sign, Id, then the list.
     * This differs from the field declaration order, so add or move a field in both places
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.videoURL);
        dest.writeString(this.placeholderImage);
        dest.writeInt(this.duration);
        dest.writeInt(this.progressTime);
        dest.writeInt(this.seekValue);
        dest.writeInt(this.appid);
        dest.writeString(this.fileid);
        dest.writeString(this.sign);
        dest.writeString(this.Id);
        dest.writeList(this.multiVideoURLs);
    }

    /**
     * Leaves strings null and ints 0; callers fill the public fields directly before use.
     */
    public VideoModel() {
    }

    @Override
    public String toString() {
        return "VideoModel{" +
                "title='" + title + '\'' +
                ", videoURL='" + videoURL + '\'' +
                ", placeholderImage='" + placeholderImage + '\'' +
                ", duration=" + duration +
                ", appid=" + appid +
                ", fileid='" + fileid + '\'' +
                ", sign='" + sign + '\'' +
                ", Id='" + Id + '\'' +
                ", progressTime=" + progressTime +
                ", seekValue=" + seekValue +
                ", multiVideoURLs=" + multiVideoURLs +
                '}';
    }

    protected VideoModel(Parcel in) {
        this.title = in.readString();
        this.videoURL = in.readString();
        this.placeholderImage = in.readString();
        this.duration = in.readInt();
        this.progressTime = in.readInt();
        this.seekValue = in.readInt();
        this.appid = in.readInt();
        this.fileid = in.readString();
        this.sign = in.readString();
        this.Id = in.readString();
        // The list is allocated first because readList fills a list supplied by the caller rather
        // than returning a new one.
        this.multiVideoURLs = new ArrayList<VideoPlayerURL>();
        // VideoPlayerURL's class loader is passed so that deserializing the list entries can
        // resolve this nested class.
        in.readList(this.multiVideoURLs, VideoPlayerURL.class.getClassLoader());
    }

    /**
     * Parcel locates this through the public static field named CREATOR; newArray lets the
     * framework build typed arrays of models.
     */
    public static final Creator<VideoModel> CREATOR = new Creator<VideoModel>() {
        @Override
        public VideoModel createFromParcel(Parcel source) {
            return new VideoModel(source);
        }

        @Override
        public VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    /**
     * Is Serializable rather than Parcelable, so writeList stores each entry with Java
     * serialization inside the parcel.
     */
    public static class VideoPlayerURL implements Serializable {
        public String title;            // 清晰度描述符，建议使用 标清/高清/超清/2K/4K
        public String url;              // 播放地址

        public VideoPlayerURL() {

        }

        public VideoPlayerURL(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public String toString() {
            return "SuperPlayerUrl{" +
                    "title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
