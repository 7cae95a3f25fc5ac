/*
 * Holds one class's details as parsed from JSON by Gson, with each property bound to its
 * capitalized JSON key through @SerializedName. Because of that binding, a Kotlin property can be
 * renamed freely, but changing a key string stops that field from being filled. Times,
 * coordinates, tags, periods and ids stay as raw strings and are neither parsed nor validated
 * here. Five properties (class begin and end time, test and summary flags, class user map id) are
 * var, so callers can overwrite them after parsing.
 */
package com.braravel.wayk.entity

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property, including
 * the var ones, so changing one of those after putting an instance in a hash-based set or map
 * changes its hash. Gson fills fields by reflection and does not call this constructor, since the
 * class has no no-arg constructor. So a key missing from the JSON leaves a String property null,
 * and an Int or Boolean property 0 or false, even though the Kotlin types are non-null.
 */
data class ClassDetail(@SerializedName("Id") val id: String,	//班级ID
                        @SerializedName("ClassLogo") val classLogo: String,	//班级Logo
                        @SerializedName("AppImgUrl") val appImgUrl: String, //班级图片地址
                        @SerializedName("ClassName") val className: String,	//班级名称
                        @SerializedName("ClassAdminId") val classAdminId: String,
                        @SerializedName("ClassAdminName") val classAdminName: String,//班级创建者姓名
                        @SerializedName("ClassIntroduce") val classIntroduce: String,	//班级介绍
                        @SerializedName("ClassBeginTime") var classBeginTime: String,	//班级开始时间
                        @SerializedName("ClassEndTime") var classEndTime: String,	//班级结束时间
                        @SerializedName("ExamBeginTime") val examBeginTime: String,	//考试开始时间
                        @SerializedName("ExamEndTime") val examEndTime: String,	//考试结束时间
                        @SerializedName("UserCount") val userCount: Int,	//学员人数
                        @SerializedName("CourseNum") val courseNum: Int,	//课程数量
                        @SerializedName("CourseTime") val courseTime: Int,		//课程时长
                        @SerializedName("ClassType") val classType: Int,	//班级类型
                        @SerializedName("ClassState") val classState: String,	//班级状态
                        @SerializedName("ClassTag") val classTag: String,
                        @SerializedName("CourseCatagory") val courseCatagory: String,
                        @SerializedName("StudentNumber") val studentNumber: Int,
                        @SerializedName("ClassTagIds") val classTagIds: String,
                        @SerializedName("ConclusionTitle") val conclusionTitle: String,
                        @SerializedName("ConclusionContent") val conclusionContent: String,
                        @SerializedName("ConclusionSubmitMark") val conclusionSubmitMark: Boolean,	//结课办法，是否需要老师评论
                        @SerializedName("IsRecommend") val isRecommend: Boolean,
                        @SerializedName("IsTest") var isTest: Boolean,
                        @SerializedName("IsSummary") var isSummary: Boolean,
                        @SerializedName("IsSignIn") val isSignIn: Boolean,    //是否开启了签到
                        @SerializedName("IsSignEveryday") val isSignEveryday: Boolean,    //是否每天都签到
                        @SerializedName("ClassAddress") val classAddress: String,
                        @SerializedName("PeriodTimes") val periodTimes: String,   //签到时间段
                        @SerializedName("SignTime") val signTime: String,  //签到时间
                        @SerializedName("SignArea") val signArea: String,  //班级所属签到区域
                        @SerializedName("Latitude") val latitude: String,  //签到纬度
                        @SerializedName("Longitude") val longitude: String, //签到经度
                        @SerializedName("TheSumId") val theSumId: String,
                        @SerializedName("TheSumAuditState") val theSumAuditState: Int,              //审核状态
                        @SerializedName("ClassUserMapId") var classUserMapId: String,
                        @SerializedName("IsLoginOut") val isLoginOut: Boolean,       //是否强制退出
                        @SerializedName("ServiceNowTime") val serviceNowTime:String,
                        @SerializedName("ClassAdminImage") val classAdminImage:String,
                        @SerializedName("Process") val process:String)
