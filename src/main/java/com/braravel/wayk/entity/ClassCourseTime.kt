/*
 * Carries course-time figures from a JSON response, bound by Gson through the SerializedName keys.
 */
package com.braravel.wayk.entity

import com.google.gson.annotations.SerializedName

/**
 * Only classUserCount is an integer; the other four values, lessThanUserCount among them, are
 * Floats.
 */
data class ClassCourseTime (
        @SerializedName("CourseTime") val courseTime: Float,
        @SerializedName("UserCourseTime") val userCourseTime: Float,
        @SerializedName("ClassUserCourseTime") val classUserCourseTime: Float,
        @SerializedName("ClassUserCount") val classUserCount: Int,
        @SerializedName("LessThanUserCount") val lessThanUserCount: Float
)
