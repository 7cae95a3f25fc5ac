package com.braravel.wayk.entity

import android.os.Parcel
import android.os.Parcelable
import com.braravel.wayk.activity.live.ext.getNonBoolean

data class CourseLiveEntity(
     val CoverImage: String?,
     val ShareImage: String?,
     val Description: String?,
     val Teachers: List<TeachEntity>?,
     val Videos: List<VideoEntity>?,
     val DeviceType: Int?,
     val EnableChat: Boolean?,
     val EnablePlayback: Boolean?,
     val EndTime: String?,
     val Id: String?,
     val PushStatus: Int?,
     val StartTime: String?,
     val SubTitle: String?,
     val Tags: String?,
     val TeacherUserName: String?,
     val TeacherIsMe: Boolean,
     val AppId: Boolean,
     val Title: String?) : Parcelable {

    /**
     * Reads must match writeToParcel field for field, in the same order. Reordering or adding a
     * field on one side shifts every later value.
     */
    constructor(source: Parcel) : this(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.createTypedArrayList(TeachEntity.CREATOR),
                    source.createTypedArrayList(VideoEntity.CREATOR),
                    source.readValue(Int::class.java.classLoader)as Int?,
                    source.readValue(Boolean::class.java.classLoader) as Boolean?,
                    source.readValue(Boolean::class.java.classLoader) as Boolean?,
                    source.readString(),
                    source.readString(),
                    source.readValue(Int::class.java.classLoader) as Int?,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    1 == source.readInt(),
                    1 == source.readInt(),
                    source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(CoverImage)
            writeString(ShareImage)
            writeString(Description)
            writeTypedList(Teachers)
            writeTypedList(Videos)
            writeValue(DeviceType)
            writeValue(EnableChat)
            writeValue(EnablePlayback)
            writeString(EndTime)
            writeString(Id)
            writeValue(PushStatus)
            writeString(StartTime)
            writeString(SubTitle)
            writeString(Tags)
            writeString(TeacherUserName)
            writeInt((if(TeacherIsMe)1 else 0))
            writeInt((if(AppId)1 else 0))
            writeString(Title)}
    }

    override fun describeContents()=0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseLiveEntity> = object : Parcelable.Creator<CourseLiveEntity> {
            override fun createFromParcel(source: Parcel): CourseLiveEntity = CourseLiveEntity(source)

            override fun newArray(size: Int): Array<CourseLiveEntity?> = arrayOfNulls(size)
        }
    }

    /**
     * For status 2 the label depends on EnablePlayback. A null or unknown status gives an empty
     * string.
     */
    fun getPushStatusString() = when (PushStatus) {
        0 -> "未开始"
        1 -> "正在直播"
        2 -> if (EnablePlayback.getNonBoolean()) "回看" else "已结束"
        else -> ""
    }
}
