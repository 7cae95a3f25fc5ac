/*
 * Holds one course's detail record as Gson reads it from JSON, and has no logic of its own. Each
 * @SerializedName pins a property to its PascalCase JSON key, so Kotlin properties can be renamed
 * freely while the key strings must stay exactly as written. Times and dates stay as raw strings,
 * and prices, grades and counts use Double, Float or Int as declared. The nested From object is
 * filled by the same Gson pass. Only added, addedEnable, isPlayAll and reviewRate are var, so
 * those are the only values callers can update in place after parsing.
 */
package com.braravel.wayk.entity

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, every constructor property takes part in the generated equals, hashCode,
 * toString and copy, so a new property added here joins them too. Because the four var properties
 * feed hashCode, changing one on an instance already stored in a HashSet or used as a HashMap key
 * changes its hash, and that instance may then not be found in the collection. Using copy with the
 * changed values gives a new instance instead. Callers that read courseCollectionId as the
 * collected flag rely on the existing note that a non-empty id means the course is collected,
 * since no Boolean property here carries that state.
 */
data class CourseDetail(
    /*课程ID*/
    @SerializedName("Id") val id: String,
    /*课程名称*/
    @SerializedName("CourseName") val courseName: String,
    /*课程类别ID*/
    @SerializedName("CourseTypeId") val courseTypeId: String,
    /*课程类别名字*/
    @SerializedName("CourseTypeName") val courseTypeName: String,
    /*课程介绍*/
    @SerializedName("CourseIntroduce") val courseIntroduce: String,

    /*学习周期*/
    @SerializedName("CoursePeriod") val coursePeriod: String,
    /*课程是否可编辑(0可编辑，-1不可编辑)*/
    @SerializedName("CourseEnable") val courseEnable: Int,
    /*是否上架*/
    @SerializedName("IsUpLoadToMall") val isUpLoadToMall: Boolean,
    /*是否已经加入我的课程*/
    @SerializedName("Added") var added: Boolean,
    /*是否能加入我的课程*/
    @SerializedName("AddedEnable") var addedEnable: Boolean,
    @SerializedName("IsPlayAll") var isPlayAll: Boolean,
    @SerializedName("CourseUserMapMsg") val courseUserMapMsg: String,
    /*标准价格*/
    @SerializedName("CoursePriceOfStudent") val coursePriceOfStudent: Double,
    /*原价*/
    @SerializedName("CoursePrice") val coursePrice: Double,
    @SerializedName("CourseSource") val courseSource: String,
    @SerializedName("CourseAuditState") val courseAuditState: Int,

    @SerializedName("ImageUrl") val imageUrl: String,
    /*app端图标*/
    @SerializedName("AppImgUrl") val appImgUrl: String,

    /*上传时间*/
    @SerializedName("CreateTime") val createTime: String,
    /*创建人*/
    @SerializedName("CreateUserId") val createUserId: String,
    /*创建人姓名*/
    @SerializedName("CreateUserName") val createUserName: String,
    /*是否删除*/
    @SerializedName("DeleteMark") val deleteMark: String,
    @SerializedName("CourseResourceType") val courseResourceType: Int,
    @SerializedName("DeleteUserId") val deleteUserId: String,
    @SerializedName("DeleteTime") val deleteTime: String,

    /*已被收藏的个数*/
    @SerializedName("CourseCollection") val courseCollection: Int,

    /*学习人数*/
    @SerializedName("LearnNumber") val learnNumber: Int,
    /*课程平均分*/
    @SerializedName("CourseGrade") val courseGrade: Double,
    /*评论总数*/
    @SerializedName("CourseGradeCount") val courseGradeCount: Float,

    /*课程班级关联id*/
    @SerializedName("ClassCourseMapId") val classCourseMapId: String,

    @SerializedName("ForbidenReason") val forbidenReason: String,
    @SerializedName("ForbidenTime") val forbidenTime: String,

    /*老师姓名*/
    @SerializedName("AccountName") val accountName: String,
    /*课程创建用户姓名*/
    @SerializedName("UserAccountName") val userAccountName: String,
    /*课程创建用户头像*/
    @SerializedName("HeadImage") val headImage: String,

    /*课程好评*/
    @SerializedName("GoodCourseGrade") val goodCourseGrade: Float,
    /*课程中评*/
    @SerializedName("MiddleCourseGrade") val middleCourseGrade: Float,
    /*课程差评*/
    @SerializedName("BadCourseGrade") val badCourseGrade: Float,

    //是否已经收藏,id不为空的时候已经收藏
    @SerializedName("CourseCollectionId") val courseCollectionId: String,
    @SerializedName("CourseUserMapId") val courseUserMapId: String,

    /*老师的好评率3/4*100%*/
    @SerializedName("ReviewRate") var reviewRate: Double,

    @SerializedName("VideoCount") val videoCount: Int,

    @SerializedName("From") val from: From,

    /*商城课程id、班级课程关联id等*/
    @SerializedName("SalerCustomerId") val salerCustomerId: String,
    /* 学习查询返回*/
    /*购课的客户ID*/
    @SerializedName("BuyerCustomerId") val buyerCustomerId: String,
    /*购课用户类型*/
    @SerializedName("BuyerUserType") val buyerUserType: String,
    @SerializedName("CoursePuchaseDate") val coursePuchaseDate: String,
    /*课程到期时间*/
    @SerializedName("ExpiredTime") val expiredTime: String,
    /*首次支付时间*/
    @SerializedName("FirstPayTime") val firstPayTime: String,
    @SerializedName("LastPayTime") val lastPayTime: String,
    @SerializedName("CoursePuchaseDate1") val coursePuchaseDate1: String,
    @SerializedName("ExpiredTime1") val expiredTime1: String,
    @SerializedName("FirstPayTime1") val firstPayTime1: String,
    @SerializedName("LastPayTime1") val lastPayTime1: String,

    /*当前时间*/
    @SerializedName("ServiceNowTime") val serviceNowTime: String,
    /*当前时间*/
    @SerializedName("ServiceUtcTime") val serviceUtcTime: String
)
