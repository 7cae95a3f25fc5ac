/*
 * Holds one live course session read by Gson from the JSON keys in its SerializedName annotations,
 * and lets it travel between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order. Typed lists are rebuilt through their
 * element CREATORs, nullable numbers and flags go through writeValue/readValue, and non-null flags
 * go through plain ints. pushStatusString turns the status code into a display label.
 */
package com.braravel.wayk.entity

import android.os.Parcel
import android.os.Parcelable
import com.braravel.wayk.activity.live.ext.getNonBoolean
import com.google.gson.annotations.SerializedName

data class CourseLiveEntity(
     @SerializedName("CoverImage") val coverImage: String?,
     @SerializedName("ShareImage") val shareImage: String?,
     @SerializedName("Description") val description: String?,
     @SerializedName("Teachers") val teachers: List<TeachEntity>?,
     @SerializedName("Videos") val videos: List<VideoEntity>?,
     @SerializedName("DeviceType") val deviceType: Int?,
     @SerializedName("EnableChat") val enableChat: Boolean?,
     @SerializedName("EnablePlayback") val enablePlayback: Boolean?,
     @SerializedName("EndTime") val endTime: String?,
     @SerializedName("Id") val id: String?,
     @SerializedName("PushStatus") val pushStatus: Int?,
     @SerializedName("StartTime") val startTime: String?,
     @SerializedName("SubTitle") val subTitle: String?,
     @SerializedName("Tags") val tags: String?,
     @SerializedName("TeacherUserName") val teacherUserName: String?,
     @SerializedName("TeacherIsMe") val teacherIsMe: Boolean,
     @SerializedName("AppId") val appId: Boolean,
     @SerializedName("Title") val title: String?) : Parcelable {

    /**
     * Reads values in exactly the order writeToParcel wrote them, so reordering or adding a field
     * on only one side shifts every later read onto the wrong field.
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
            writeString(coverImage)
            writeString(shareImage)
            writeString(description)
            // Each list is paired with createTypedArrayList and the element's CREATOR in the
            // constructor, so the element type must match on both sides.
            writeTypedList(teachers)
            writeTypedList(videos)
            // writeValue stores a type tag before the value, so a null Int or Boolean comes back
            // as null through readValue.
            writeValue(deviceType)
            writeValue(enableChat)
            writeValue(enablePlayback)
            writeString(endTime)
            writeString(id)
            writeValue(pushStatus)
            writeString(startTime)
            writeString(subTitle)
            writeString(tags)
            writeString(teacherUserName)
            // The constructor tests 1 == readInt, so true is written as 1 and read back as true,
            // and 0 reads back as false.
            writeInt((if(teacherIsMe)1 else 0))
            writeInt((if(appId)1 else 0))
            writeString(title)}
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents()=0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseLiveEntity> = object : Parcelable.Creator<CourseLiveEntity> {
            override fun createFromParcel(source: Parcel): CourseLiveEntity = CourseLiveEntity(source)

            override fun newArray(size: Int): Array<CourseLiveEntity?> = arrayOfNulls(size)
        }
    }

    /**
     * Recomputed on each access from pushStatus, and not parceled. For example, a status of 0 or 1
     * gives a fixed label, while null or 3 gives an empty string.
     */
    val pushStatusString get() = when (pushStatus) {
        0 -> "未开始"
        1 -> "正在直播"
        // Status 2 picks the first label only when getNonBoolean on enablePlayback returns true,
        // and otherwise the second.
        2 -> if (enablePlayback.getNonBoolean()) "回看" else "已结束"
        else -> ""
    }
}
