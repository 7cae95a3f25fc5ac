/*
 * Models one course with its metadata, enable and audit codes, and its VideoItem list, filled by
 * Gson from the JSON keys named in each SerializedName annotation.
 */
package com.braravel.wayk.entity

import com.google.gson.annotations.SerializedName

/**
 * As a data class it gets equals, hashCode and copy over all eleven fields. Copies share the same
 * mutable videos list.
 */
data class CourseVideoList(
    @SerializedName("CourseId") val courseId: String,

    @SerializedName("CourseName") val courseName: String,

    @SerializedName("CoursePeriod") val coursePeriod: String,

    @SerializedName("AppImgUrl") val appImgUrl: String,
    @SerializedName("ImageUrl") val imageUrl: String,
    @SerializedName("CourseIntroduce") val courseIntroduce: String,

    @SerializedName("CourseEnable") val courseEnable: Int,
    @SerializedName("IsUpLoadToMall") val isUpLoadToMall: Boolean,
    @SerializedName("CourseAuditState") val courseAuditState: Int,
    @SerializedName("CourseResourceType") val courseResourceType: Int,

    @SerializedName("Videos") val videos: MutableList<VideoItem>
)
