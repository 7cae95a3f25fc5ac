package com.braravel.wayk.entity

/** A row of the course list: a title row (isTitle, courseVideoList) or a video row (videoItem). */
class CourseVideoItem {
    var isTitle = false
    lateinit var videoItem: VideoItem
    lateinit var courseVideoList: CourseVideoList
}
