/*
 * Loads the data for one class screen, identified by id: course times, the user's exam record, the
 * grouped video list and a single comment. init sends four requests one after another, and each
 * handles only its own response. Results reach the screen in two ways: through
 * onViewModelCallback, or written straight into the two adapters. Those adapters must be assigned
 * before init runs, because the response handlers dereference them with !!. The appointment code
 * is fetched separately, on demand, and shows a progress dialog while it loads.
 */
package com.braravel.wayk.viewmodel

import com.braravel.wayk.adapters.ClassCommentListAdapter
import com.braravel.wayk.adapters.ClassVideoListAdapter
import com.braravel.wayk.entity.ClassCodeTime
import com.braravel.wayk.entity.ClassComment
import com.braravel.wayk.entity.ClassCourseTime
import com.braravel.wayk.entity.ClassDetail
import com.braravel.wayk.entity.ClassUserExam
import com.braravel.wayk.entity.CourseVideoList
import com.braravel.wayk.viewmodel.callbacks.ClassDetailViewModelCallBacks
import com.cydadex.library.application.AppManager
import com.cydadex.library.dialogs.AppProgressDialog
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.viewmodel.ViewModel
import com.cydadex.okhttp.exceptions.HttpException
import com.cydadex.okhttp.http.HttpRequest
import com.cydadex.okhttp.http.RequestCallBack

import okhttp3.Request

class ClassDetailViewModel(var id : String): ViewModel<ClassDetailViewModelCallBacks>() {
    /**
     * Assigned through onClassDetail by the screen.
     */
    var mClassDetail: ClassDetail? = null
    var mClassCommentListAdapter: ClassCommentListAdapter? = null
    var mClassVideoListAdapter: ClassVideoListAdapter? = null
    /**
     * Holds the last exam response, which may be null. It is stored only when a callback is
     * attached.
     */
    var mClassUserExam: ClassUserExam? = null

    /**
     * The four requests are sent in this order. None of them depends on another's result.
     */
    override fun init() {
        getClassCourseTime()
        getExamInfo()
        getCourseVideoList()
        getCourseCommentList()
    }

    /**
     * 获取班级的CourseTime
     */
    fun getClassCourseTime(){
        // This is a POST that uses the params map with the key ClassId. The GET requests below use
        // sParams with classId.
        params.put("ClassId",id)
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.APP_CLASS_COURSE_TIME,params,object :RequestCallBack<ClassCourseTime>(){
            override fun onResponse(response: ClassCourseTime?) {
                // A null body or a missing callback drops the result. Errors get only the base
                // class handling.
                if(response!= null&&onViewModelCallback != null){
                    onViewModelCallback.onClassCourseTime(response)
                }
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
            }

            override fun onComplete() {
                super.onComplete()
            }

        })
    }
    /**
     * 获取classAppointmentCode
     */
    fun classAppointmentCode(){
        // The dialog is dismissed in both onError and onComplete.
        AppProgressDialog.showDialog(AppManager.getInstance().topActivity,"请求中...")
        // Here the key is id, where the other class requests use classId or ClassId.
        sParams.put("id",id)
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.GET_APP_CLASS_APPOINTMENT_CODE,sParams,object : RequestCallBack<ClassCodeTime>(){
            override fun onResponse(response: ClassCodeTime?) {
                if(response != null && onViewModelCallback != null){
                    onViewModelCallback.onCode(response)
                }
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                AppProgressDialog.onDismiss()
            }

            override fun onComplete() {
                super.onComplete()
                AppProgressDialog.onDismiss()
            }

        })
    }

    /**
     * 获取考试信息
     */
    fun getExamInfo() {
        // Clears the shared map so keys left by an earlier request are not sent with this one.
        sParams.clear()
        sParams.put("classId", id)
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.GET_CLASS_USER_EXAM, sParams, object : RequestCallBack<ClassUserExam>() {
            override fun onResponse(response: ClassUserExam?) {
                // The response is passed on even when null, unlike the course-time and code
                // handlers, which filter null out.
                if (null != onViewModelCallback) {
                    mClassUserExam = response
                    onViewModelCallback!!.onClassUserExam(response)
                }
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
            }

            override fun onComplete() {
                super.onComplete()

            }
        })
    }

    fun onClassDetail(mClassDetail: ClassDetail) {
        // The parameter shadows the property, so this is needed to assign it.
        this.mClassDetail = mClassDetail
    }

    /**
     * 获取视频列表
     */
    private fun getCourseVideoList() {
        sParams.clear()
        sParams.put("classId",id)
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.CLASS_COURSE_AND_VIDEO_LIST,sParams,object :RequestCallBack<List<CourseVideoList>>(){
            override fun onResponse(response: List<CourseVideoList>?) {
                if(response != null){
                    // Each course adds one group and then its videos as one child entry. For
                    // example, two courses give addGroup, addChild, addGroup, addChild, followed
                    // by a single refresh.
                    for (i in 0.until(response.size)){
                        val mCourseVideoList = response[i]
                        mClassVideoListAdapter!!.addGroup(mCourseVideoList)
                        val videoItems = mCourseVideoList.videos
                        mClassVideoListAdapter!!.addChild(videoItems)
                    }
                    // The adapter is refreshed once, after all groups are added.
                    mClassVideoListAdapter!!.notifyDataSetChanged()
                }
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
            }

            override fun onComplete() {
                super.onComplete()
            }

        })
    }

    /**
     * 获取评论列表
     */
    fun getCourseCommentList() {
        sParams.clear()
        // Requests the first page with a page size of 1, so at most one comment is asked for.
        sParams.put("pageIndex", "1")
        sParams.put("pageSize", "1")
        sParams.put("condition.classId", id)
        sParams.put("condition.type", "1")
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.USER_CLASS_REVIEW, sParams, object : RequestCallBack<List<ClassComment>>() {
            override fun onResponse(response: List<ClassComment>?) {
                // A null response is handed to setData unchanged. The adapter is only touched
                // while a callback is attached.
                if (onViewModelCallback != null) {
                    mClassCommentListAdapter!!.setData(response)
                    mClassCommentListAdapter!!.notifyDataSetChanged()
                }
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
            }

        })
    }

}
