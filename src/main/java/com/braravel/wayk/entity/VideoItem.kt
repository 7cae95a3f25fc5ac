package com.braravel.wayk.entity

/**
 * CourseId is the only mutable field, and AppId alone may be null.
 */
data class VideoItem(
    val Id: String,
    val CourseVideoName: String,
    var CourseId: String,
    val CourseVideoLength: Int,
    val CourseVideoUrl: String,
    val AppId: String?,
    val ImgUrl: String,
    val CourseResourceType: Int,
    val CourseVideoOrder: Int,
    val PlayTime: Int,
    val ProgressTime: Int
)
