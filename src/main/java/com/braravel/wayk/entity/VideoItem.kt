/*
 * Describes one course video or resource as Gson reads it from JSON; only appId may be null, and
 * courseId is the only field that can be reassigned.
 */
package com.braravel.wayk.entity

import com.google.gson.annotations.SerializedName

/**
 * Field order sets the generated componentN and copy functions, not the Gson mapping.
 */
data class VideoItem(
    @SerializedName("Id") val id: String,
    @SerializedName("CourseVideoName") val courseVideoName: String,
    @SerializedName("CourseId") var courseId: String,
    @SerializedName("CourseVideoLength") val courseVideoLength: Int,
    @SerializedName("CourseVideoUrl") val courseVideoUrl: String,
    @SerializedName("AppId") val appId: String?,
    @SerializedName("ImgUrl") val imgUrl: String,
    @SerializedName("CourseResourceType") val courseResourceType: Int,
    @SerializedName("CourseVideoOrder") val courseVideoOrder: Int,
    @SerializedName("PlayTime") val playTime: Int,
    @SerializedName("ProgressTime") val progressTime: Int
)
