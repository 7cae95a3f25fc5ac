package com.braravel.wayk.entity

import android.os.Parcel
import android.os.Parcelable

/** A replay video of a live (CourseLiveEntity.videos); the names are the server's JSON names, as its callers read them. */
data class VideoEntity(val AppId: String?, val CourseVideoUrl: String?) : Parcelable {
    constructor(source: Parcel) : this(source.readString(), source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(AppId)
        dest.writeString(CourseVideoUrl)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoEntity> = object : Parcelable.Creator<VideoEntity> {
            override fun createFromParcel(source: Parcel) = VideoEntity(source)
            override fun newArray(size: Int): Array<VideoEntity?> = arrayOfNulls(size)
        }
    }
}
