/*
 * Plain mutable record for one media item: its course, ids, image, video URL and length, local
 * save path and local flag.
 */
package com.cydadex.media.media

class MediaList {
    var imgUrl:String? = null
    var courseName:String? = null
    var id:String? = null
    var courseId:String? = null
    var localSourse=false
    var courseVideoLength:Int? = null
    var savePath:String? = null
    var courseVideoUrl:String? = null
}
