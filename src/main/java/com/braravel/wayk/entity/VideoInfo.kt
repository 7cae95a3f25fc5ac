package com.braravel.wayk.entity

/** The video the H5 page asks to cache (js.videoCache), parsed by fastjson, which matches keys case-insensitively. */
class VideoInfo {
    var id: String? = null
    var courseId: String? = null
    var courseVideoName: String? = null
    var courseVideoUrl: String? = null
    var imgUrl: String? = null
    var courseVideoLength: Int = 0
}
