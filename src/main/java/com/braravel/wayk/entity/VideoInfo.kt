package com.braravel.wayk.entity

/** The video the H5 page asks to cache (js.videoCache), parsed by fastjson, which matches keys case-insensitively. */
class VideoInfo {
    var courseVideoName: String? = null
}
