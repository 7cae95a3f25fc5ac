/*
 * Central table of server and H5 page addresses: two overridable bases read from system
 * properties, two fixed agreement pages, and nested classes that build each endpoint by appending
 * a path to a base. Entries containing %s are templates for String.format, filled in argument
 * order. The nested constants are computed when their class is first initialized, so the bases
 * must be changed before H5Url or AddressUrl is first touched.
 */
package com.cydadex.library.http;

/**
 * Description:存储正式环境地址
 */
public class HttpUtils {
    /**
     * Read once from the app.host system property when HttpUtils initializes, with a built-in
     * fallback; it is not final, but reassigning it after AddressUrl has initialized leaves those
     * URLs on the old value.
     */
    public static String HOST = System.getProperty("app.host", "https://www.learning-platform.example/");
   /**
    * Same pattern as HOST, using the app.h5host property; every H5Url entry is built from it
    * through getH5Url.
    */
   public static String H5_HOST = System.getProperty("app.h5host", "https://www.learning-platform.example/android/#/");
    /**
     * These two are compile-time constants, so neither agreement page follows the app.host or
     * app.h5host overrides.
     */
    public static final String SERVICE_ARGEEMENT = "https://www.learning-platform.example/android/#/serviceAgreement?native=true";
    public static final String PRIVACY_ARGEEMENT = "https://www.learning-platform.example/android/#/secretAgreement?native=true";



    /**
     * Returns the current H5_HOST, but H5Url reads it only once, during its own class
     * initialization.
     */
    public static String getH5Url() {
        return H5_HOST;
    }

    public static class H5Url {

        /**
         * Ends at Id= with no %s, so String.format would add nothing and the id has to be
         * concatenated.
         */
        public static final String CLASS_DETAIL = getH5Url() + "onlineClass/classDtl?Id=";//班级详情
        /**
         * For example, String.format(FOLLOW_UP_TEXT, "42") yields H5_HOST followed by
         * followUpTest?id=42&native=1.
         */
        public static final String FOLLOW_UP_TEXT = getH5Url() + "followUpTest?id=%s&native=1";//后续测试
        public static final String WRITE_REPORT = getH5Url() + "writeReport?id=%s&native=1";//申请报告
        public static final String REPORT_INFO = getH5Url() + "reportInfo?id=%s&native=1";//申请报告状态。
        /**
         * Two placeholders filled in order: the exam base info id first, then the exam paper id.
         */
        public static final String BEGIN_TESTING = getH5Url() + "testPaper?examBaseInfoId=%s&examPaperId=%s&native=1";//开始测评
        /**
         * Three placeholders in the order id, money, theCourseInfo; values are inserted as given,
         * with no URL encoding here.
         */
        public static final String NOW_BUY = getH5Url() + "mybuycourse?id=%s&money=%s&theCourseInfo=%s";//立即下单
        public static final String MY_SHOPING_CART = getH5Url() + "myCart?native=1";//我的购物车
        public static final String TIKULIST = getH5Url() + "tikuList?native=1";//我的题库列表
        public static final String EVALUATION = getH5Url() + "evaluation?native=1";//评估首页
    }

    /**
     * Each entry is HOST plus a fixed path, fixed when this class first initializes and used
     * exactly as concatenated.
     */
    public static class AddressUrl {
        public static final String APP_UPDATE = HOST + "api/App/GetAppVersion";
        public static final String DOMAIN_CHECK = HOST + "api/Customer/GetCustomerByDomain";
        public static final String GET_VIDEO_AUTH = HOST + "api/CourseInfo/GetVideoAuth";
        public static final String GET_MUSIC_AUTH = HOST + "api/CourseInfo/GetVideoAuthOfSts";
        public static final String CONFIG_PUSH_ALIAS = HOST + "api/Account/ConfigPushAlias";
        public static final String ADD_USE_LOG = HOST + "api/LoginStat/AddLog";
        public static final String USER_CLASS_REVIEW = HOST + "api/AppCourseReview/UserClassReview";
        /**
         * ADD_COMMENT and COURSE_REVIEW_ADD resolve to the same address.
         */
        public static final String ADD_COMMENT = HOST + "api/CourseReview/Add";
        public static final String USER_CLASS_DETAIL = HOST + "api/AppClassInfo/UserClassDetail/%s";//班级信息
        public static final String APP_CLASS_COURSE_TIME = HOST + "api/AppClassInfo/AppClassCourseTime";//根据班级id获取课程表日期时间
        public static final String APP_CLASS_APPOINTMENT_CODE = HOST + "/api/ClassInfo/GetClassAppointmentCode/%s";//生成预约班级二维码
        public static final String GET_APP_CLASS_APPOINTMENT_CODE = HOST + "/api/ClassAppointment/MyClassAppointmentCode";//获取预约码
        public static final String GET_CLASS_USER_EXAM = HOST + "api/ExamCenter/GetClassUserExam";//获取考试中心包含的考试
        public static final String CLASS_COURSE_AND_VIDEO_LIST = HOST + "api/ClassInfo/ClassCourseAndVideoList";//查询班级课程及课程视频列表
        public static final String APP_CREATE_CLASS_USER = HOST + "api/AppClassInfo/AppCreateClassUser";//根据 预约记录ID 关联班级生成课程预约学员记录
        public static final String GET_APP_VIDEO_LIST = HOST + "api/CourseInfo/GetAppVideoList";//根据课程ID获取视频列表
        /**
         * Two placeholders, the course id and then the from value, while COURSE_INFO_DETAIL_2
         * below takes only the id.
         */
        public static final String COURSE_INFO_DETAIL = HOST + "api/CourseInfo/AppDetail/?command.id=%s&command.from=%s";//点播app详情
        public static final String COURSE_INFO_DETAIL_2 = HOST + "api/CourseInfo/AppDetail/?command.id=%s";//直播app详情
        public static final String ALL_PAGE_LIST = HOST + "api/CourseInfo/AllPageList";//获取所有课程、直播和题库等
        public static final String ADD_APP_COURSE_COLLECTION = HOST + "api/CourseCollection/AddAppCourseCollection";//课程加入收藏
        public static final String ADD_COURSE_USER_MAP = HOST + "api/AppCourseInfo/AddCourseUserMap";//自助学习课程关联学员
        public static final String COURSE_REVIEW_ADD = HOST + "api/CourseReview/Add";//添加评论
        public static final String ADD_VIDEO_USER_RECORD = HOST + "api/AppCourseInfo/AddVideoUserRecord";//添加视频使用记录
        public static final String CHECK_MY_STUDY_WAY_HAS_COURSE = HOST + "api/MapChapter/CheckMyStudywayHasCourse";//判断我的自助学习里是否包含课程视频ID如果包含，点击视频播放视频，如果不包含提示添加到自助学习。
        public static final String ADD_CART = HOST + "api/Cart/Add";//加入购物车
        public static final String GET_VIDEO_INTRODUCE = HOST + "api/CourseInfo/GetVideoIntroduce?command.courseVideoId=%s";//获取视频课件简介
        public static final String GET_COURSE_LIVE_LIST = HOST + "/api/AppCourseLive/List";//直播列表
        public static final String GET_COURSE_LIVE_DETAIL = HOST + "/api/AppCourseLive/Detail/%s";//直播详情
        public static final String GET_PUSH_URL = HOST + "/api/AppCourseLive/GetPushUrl/%s";//获取推流地址
        public static final String GET_LIVE_STATUS = HOST + "/api/AppCourseLive/GetLiveStatus/%s";//直播的状态  //获取推流地址已启动推流如果关闭(IsActive=false)目前没有推流
        public static final String OPEN_LIVE_RECORD = HOST + "/api/AppCourseLive/OpenLiveRecord/%s";//开启直播流录制
        public static final String STOP_LIVE_RECORD = HOST + "/api/AppCourseLive/StopLivePush/%s";//暂停直播流录制
        public static final String RESUME_LIVE_RECORD = HOST + "/api/AppCourseLive/ResumeLivePush/%s";//恢复直播流录制
        public static final String IS_LIVE_TEACHER = HOST + "/api/AppCourseLive/IsLiveTeacher";//当前登录用户是否有主播权限
        public static final String JFUser_Toast = HOST + "api/JFUser/Toast";//用户是否已经登录过
        public static final String GET_JFUser_TOAST = HOST + "/api//JFUser/Toast";//用户是否已登录 api/JFUser/Toast？ accountId
        /**
         * Ends in a slash with no placeholder, unlike the other per-id live endpoints beside it.
         */
        public static final String GET_PLAY_URL = HOST + "/api/AppCourseLive/GetPlayUrl/";//获取直播播放地址
        public static final String GET_VIDEO_SAFE_PLAY_JWT = HOST + "/api/CourseInfo/GetVideoSafePlayJwt";//点播视频获取jwt
        public static final String GET_VIDEO_PLAYER_SETTING = HOST + "/api/CourseInfo/GetVideoPlayerSetting";//点播视频播放配置
        public static final String GET_PUSH_LIVE_ID = HOST + "/api/AppCourseLive/GetPushLiveId";//获取推流id
        public static final String ADD_LIVE_USER_RECORD = HOST + "/api/AppCourseLive/AddLiveUserRecord";//添加直播记录
    }

}
