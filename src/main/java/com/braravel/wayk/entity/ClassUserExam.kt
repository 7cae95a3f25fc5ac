/*
 * Binds one exam record from JSON through Gson, combining the exam's timing, score and state
 * fields.
 */
package com.braravel.wayk.entity

import com.google.gson.annotations.SerializedName

/**
 * Every timestamp, including the server's current and UTC times, stays an unparsed string, so
 * comparing begin, end and now means parsing them first; examState and examSequence are raw
 * integers.
 */
data class ClassUserExam (
        @SerializedName("Id") val id: String,
        @SerializedName("ExamBeginTime") val examBeginTime: String,
        @SerializedName("ExamEndTime") val examEndTime: String,
        @SerializedName("ExamDuration") val examDuration: Int,
        @SerializedName("ReExamTimes") val reExamTimes: Int,
        @SerializedName("ExamPaperId") val examPaperId: String,
        @SerializedName("TotalScore") val totalScore: Double,
        @SerializedName("ExamState") val examState: Int,
        @SerializedName("ExamSequence") val examSequence: Int,
        @SerializedName("Score") val score: Double,
        @SerializedName("IsPassed") val isPassed: Boolean,
        @SerializedName("ServiceNowTime") val serviceNowTime: String,
        @SerializedName("ServiceUtcTime") val serviceUtcTime: String
)
