/*
 * Holds one cached course material entry (course name and id, material type, creation time, cover
 * image, cache size and introduction) and carries it between Android components as a Parcelable.
 * The static factory fills only the course fields, leaving createTime null and cacheSize 0 for the
 * setters to fill in later. writeToParcel and the Parcel constructor move the seven fields in one
 * fixed order and with matching types, and CREATOR is the hook Android uses to rebuild an entry
 * from a Parcel.
 */
package com.braravel.wayk.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 所有缓存报效的资料实体
 */

public class MediaCacheInfo implements Parcelable {
    private String courseName;//课程名
    private String courseId;//课程Id
    /**
     * Stored and parceled as a plain int; the meaning of each value is set by the callers.
     */
    private int mediaType;  //资料类型
    /**
     * Kept as the string given, with no parsing; the factory leaves it null.
     */
    private String createTime;//创建缓存报效的时间
    private String coverImage;//课程封面图
    /**
     * Stays 0 until setCacheSize is called, and is parceled with writeInt.
     */
    private int cacheSize;//在缓存中的大小
    private String Introduction;

    /**
     * The parameter order differs from the private constructor, with courseId first here and
     * courseName first there, so arguments swapped at a call site would store the id as the name.
     */
    public static MediaCacheInfo getMediaCacheInfo(String courseId, String courseName, String coverImage, int mediaType, String Introduction) {

        return new MediaCacheInfo(courseName, courseId, mediaType, coverImage, Introduction);
    }

    private MediaCacheInfo(String courseName, String courseId, int mediaType, String coverImage, String Introduction) {
        this.courseName = courseName;
        this.courseId = courseId;
        this.mediaType = mediaType;
        this.coverImage = coverImage;
        this.Introduction = Introduction;
    }

    /**
     * Leaves every String null and every int 0, for filling through the setters.
     */
    public MediaCacheInfo() {

    }

    public int getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the reads in the Parcel constructor exactly, so a new field
        // has to be added at the same position on both sides.
        parcel.writeString(this.courseName);
        parcel.writeString(this.courseId);
        parcel.writeInt(this.mediaType);
        parcel.writeString(this.createTime);
        parcel.writeString(this.coverImage);
        parcel.writeInt(this.cacheSize);
        parcel.writeString(this.Introduction);
    }

    /**
     * Reads each value back in the order it was written; any mismatch shifts every later field,
     * for example reading mediaType where a string was written.
     */
    protected MediaCacheInfo(Parcel parcel) {
        this.courseName = parcel.readString();
        this.courseId = parcel.readString();
        this.mediaType = parcel.readInt();
        this.createTime = parcel.readString();
        this.coverImage = parcel.readString();
        this.cacheSize = parcel.readInt();
        this.Introduction = parcel.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild entries from a Parcel.
     */
    public static final Creator<MediaCacheInfo> CREATOR = new Creator<MediaCacheInfo>() {
        @Override
        public MediaCacheInfo createFromParcel(Parcel parcel) {
            return new MediaCacheInfo(parcel);
        }

        @Override
        public MediaCacheInfo[] newArray(int size) {
            // Returns an array of nulls, which the framework fills in.
            return new MediaCacheInfo[size];
        }
    };
}
