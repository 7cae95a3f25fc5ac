package com.braravel.wayk.entity

/**
 * Unlike CourseLiveEntity this is not Parcelable, and every field is non-null.
 */
data class CourseVideoList(
    val CourseId: String,

    val CourseName: String,

    val CoursePeriod: String,

    val AppImgUrl: String,
    val ImageUrl: String,
    val CourseIntroduce: String,

    val CourseEnable: Int,
    val IsUpLoadToMall: Boolean,
    val CourseAuditState: Int,
    val CourseResourceType: Int,

    val Videos: List<VideoItem>
)
