package com.braravel.wayk.entity

/**
 * Time values are Float while ClassUserCount is Int. Equality compares all five.
 */
data class ClassCourseTime (
        val CourseTime: Float,
        val UserCourseTime: Float,
        val ClassUserCourseTime: Float,
        val ClassUserCount: Int,
        val LessThanUserCount: Float
)
