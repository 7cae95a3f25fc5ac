package com.cydadex.media.media

/**
 * All fields start null except LocalSourse, which defaults to false.
 */
class MediaList {
    var ImgUrl:String? = null
    var CourseName:String? = null
    var Id:String? = null
    var CourseId:String? = null
    var LocalSourse=false
    var CourseVideoLength:Int? = null
    var SavePath:String? = null
    var CourseVideoUrl:String? = null
}
