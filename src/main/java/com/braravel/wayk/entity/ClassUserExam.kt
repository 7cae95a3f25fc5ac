package com.braravel.wayk.entity

/**
 * All times, including both server clock values, are kept as unparsed Strings. Score and
 * TotalScore are Doubles.
 */
data class ClassUserExam (
        val Id: String,
        val ExamBeginTime: String,
        val ExamEndTime: String,
        val ExamDuration: Int,
        val ReExamTimes: Int,
        val ExamPaperId: String,
        val TotalScore: Double,
        val ExamState: Int,
        val ExamSequence: Int,
        val Score: Double,
        val IsPassed: Boolean,
        val ServiceNowTime: String,
        val ServiceUtcTime: String
)
