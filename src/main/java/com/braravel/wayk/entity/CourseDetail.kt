package com.braravel.wayk.entity

/**
 * All properties are non-null, so every value must be supplied when the object is built. Added,
 * AddedEnable, IsPlayAll and ReviewRate are var, and as constructor properties of a data class
 * they take part in equals and hashCode. Changing one after the object is used as a key in a
 * hash-based map or set leaves it unfindable there. copy() is shallow and shares the same From
 * instance.
 */
data class CourseDetail(
    /*课程ID*/
    val Id: String,
    /*课程名称*/
    val CourseName: String,
    /*课程类别ID*/
    val CourseTypeId: String,
    /*课程类别名字*/
    val CourseTypeName: String,
    /*课程介绍*/
    val CourseIntroduce: String,

    /*学习周期*/
    val CoursePeriod: String,
    /*课程是否可编辑(0可编辑，-1不可编辑)*/
    val CourseEnable: Int,
    /*是否上架*/
    val IsUpLoadToMall: Boolean,
    /*是否已经加入我的课程*/
    var Added: Boolean,
    /*是否能加入我的课程*/
    var AddedEnable: Boolean,
    var IsPlayAll: Boolean,
    val CourseUserMapMsg: String,
    /*标准价格*/
    val CoursePriceOfStudent: Double,
    /*原价*/
    val CoursePrice: Double,
    val CourseSource: String,
    val CourseAuditState: Int,

    val ImageUrl: String,
    /*app端图标*/
    val AppImgUrl: String,

    /*上传时间*/
    val CreateTime: String,
    /*创建人*/
    val CreateUserId: String,
    /*创建人姓名*/
    val CreateUserName: String,
    /*是否删除*/
    val DeleteMark: String,
    val CourseResourceType: Int,
    val DeleteUserId: String,
    val DeleteTime: String,

    /*已被收藏的个数*/
    val CourseCollection: Int,

    /*学习人数*/
    val LearnNumber: Int,
    /*课程平均分*/
    val CourseGrade: Double,
    /*评论总数*/
    val CourseGradeCount: Float,

    /*课程班级关联id*/
    val ClassCourseMapId: String,

    val ForbidenReason: String,
    val ForbidenTime: String,

    /*老师姓名*/
    val AccountName: String,
    /*课程创建用户姓名*/
    val UserAccountName: String,
    /*课程创建用户头像*/
    val HeadImage: String,

    /*课程好评*/
    val GoodCourseGrade: Float,
    /*课程中评*/
    val MiddleCourseGrade: Float,
    /*课程差评*/
    val BadCourseGrade: Float,

    //是否已经收藏,id不为空的时候已经收藏
    val CourseCollectionId: String,
    val CourseUserMapId: String,

    /*老师的好评率3/4*100%*/
    var ReviewRate: Double,

    val VideoCount: Int,

    val From: From,

    /*商城课程id、班级课程关联id等*/
    val SalerCustomerId: String,
    /* 学习查询返回*/
    /*购课的客户ID*/
    val BuyerCustomerId: String,
    /*购课用户类型*/
    val BuyerUserType: String,
    val CoursePuchaseDate: String,
    /*课程到期时间*/
    val ExpiredTime: String,
    /*首次支付时间*/
    val FirstPayTime: String,
    val LastPayTime: String,
    val CoursePuchaseDate1: String,
    val ExpiredTime1: String,
    val FirstPayTime1: String,
    val LastPayTime1: String,

    /*当前时间*/
    val ServiceNowTime: String,
    /*当前时间*/
    val ServiceUtcTime: String
)
