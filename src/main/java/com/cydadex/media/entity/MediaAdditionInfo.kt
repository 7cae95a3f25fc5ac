/*
 * Mutable holder for course details attached to media. Its text fields and its rating start null,
 * and its four flags start false. Nothing here validates the values.
 */
package com.cydadex.media.entity

class MediaAdditionInfo {
    /**
     * 课程id
     */
    var id:String? = null
    /**
     * 课程名
     */
    var courseName:String? = null
    /**
     * 课程图片
     */
    var imageUrl:String? = null
    /**
     * 课程评分
     */
    var reviewRate:Double? = null
    /**
     * 课程简介
     */
    var courseIntroduction:String? = null
    /**
     * 是否已添加到空中课堂
     */
    var isAlreadyAddedCourseEnable:Boolean = false
    /**
     * 是否课堂
     */
    var isClass:Boolean = false
    /**
     * 是否添加到空中课堂
     */
    var isAddedCourseEnable:Boolean = false
    /**
     * 是否是本地课程
     */
    var localCourse:Boolean = false
}
