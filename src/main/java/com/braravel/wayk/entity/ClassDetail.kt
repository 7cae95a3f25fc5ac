package com.braravel.wayk.entity

/**
 * Every property takes part in the generated equals, hashCode and copy, including the five
 * declared var (ClassBeginTime, ClassEndTime, IsTest, IsSummary, ClassUserMapId). Changing one
 * after the object is put in a HashSet or used as a HashMap key leaves it filed under a stale
 * hash. Times, coordinates and ServiceNowTime are plain strings, so no format or range is checked
 * here.
 */
data class ClassDetail(val Id: String,	//班级ID
                        val ClassLogo: String,	//班级Logo
                        val AppImgUrl: String, //班级图片地址
                        val ClassName: String,	//班级名称
                        val ClassAdminId: String,
                        val ClassAdminName: String,//班级创建者姓名
                        val ClassIntroduce: String,	//班级介绍
                        var ClassBeginTime: String,	//班级开始时间
                        var ClassEndTime: String,	//班级结束时间
                        val ExamBeginTime: String,	//考试开始时间
                        val ExamEndTime: String,	//考试结束时间
                        val UserCount: Int,	//学员人数
                        val CourseNum: Int,	//课程数量
                        val CourseTime: Int,		//课程时长
                        val ClassType: Int,	//班级类型
                        val ClassState: String,	//班级状态
                        val ClassTag: String,
                        val CourseCatagory: String,
                        val StudentNumber: Int,
                        val ClassTagIds: String,
                        val ConclusionTitle: String,
                        val ConclusionContent: String,
                        val ConclusionSubmitMark: Boolean,	//结课办法，是否需要老师评论
                        val IsRecommend: Boolean,
                        var IsTest: Boolean,
                        var IsSummary: Boolean,
                        val IsSignIn: Boolean,    //是否开启了签到
                        val IsSignEveryday: Boolean,    //是否每天都签到
                        val ClassAddress: String,
                        val PeriodTimes: String,   //签到时间段
                        val SignTime: String,  //签到时间
                        val SignArea: String,  //班级所属签到区域
                        val Latitude: String,  //签到纬度
                        val Longitude: String, //签到经度
                        val TheSumId: String,
                        val TheSumAuditState: Int,              //审核状态
                        var ClassUserMapId: String,
                        val IsLoginOut: Boolean,       //是否强制退出
                        val ServiceNowTime:String,
                        val ClassAdminImage:String,
                        val Process:String)
