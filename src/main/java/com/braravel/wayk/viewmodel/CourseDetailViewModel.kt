/*
 * Runs the actions of a course detail page that are not tied to video playback: loading
 * recommended courses into a list adapter, toggling the course's favorite state, posting a star
 * rating and adding the course to the cart. Every action reads mCourseDetail with !!, so the
 * screen has to set it first, and getRecommendCourse also needs the adapter to be set. The submit
 * actions show a progress dialog and close it in onComplete. Results go back through
 * onViewModelCallback, toasts and, for the cart, a caller-supplied callback.
 */
package com.braravel.wayk.viewmodel

import android.content.Intent
import android.text.TextUtils

import com.braravel.wayk.activity.H5WebActivity
import com.braravel.wayk.adapters.CourseDetailAdapter
import com.braravel.wayk.app.App
import com.braravel.wayk.entity.CourseDetail
import com.braravel.wayk.viewmodel.callbacks.CourseDetailViewModelCallBacks
import com.cydadex.library.application.AppManager
import com.cydadex.library.dialogs.AppProgressDialog
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.interfaces.AppResultCallback
import com.cydadex.library.utils.ToastUtils
import com.cydadex.library.viewmodel.ViewModel
import com.cydadex.okhttp.exceptions.HttpException
import com.cydadex.okhttp.http.HttpRequest
import com.cydadex.okhttp.http.RequestCallBack

import okhttp3.Request

/**
 * 描述:详情页面ViewModel
 */
class CourseDetailViewModel : ViewModel<CourseDetailViewModelCallBacks>() {

    @JvmField var mCourseDetail: CourseDetail? = null

    /**
     * getRecommendCourse fills this adapter with !!, so it has to be set beforehand.
     */
    @JvmField var adapter: CourseDetailAdapter? = null

    /**
     * Holds the current favorite state; collect reads it to pick the request type and flips it
     * after a successful response.
     */
    @JvmField var isCollection = false
    // The fragments call these members in their getter/setter form.
    fun getMCourseDetail() = mCourseDetail
    fun setMCourseDetail(mCourseDetail: CourseDetail?) { this.mCourseDetail = mCourseDetail }
    fun getAdapter() = adapter
    fun setAdapter(adapter: CourseDetailAdapter?) { this.adapter = adapter }
    fun isCollection() = isCollection
    fun setCollection(isCollection: Boolean) { this.isCollection = isCollection }

    /**
     * 获取课程推荐
     */
    fun getRecommendCourse() {
        // Asks for the first page of six courses of resource type 0 that share this course's
        // courseTypeId; sParams is added to without clearing.
        sParams.put("condition.courseResourceType", "0")
        sParams.put("condition.courseTypeId", mCourseDetail!!.courseTypeId)
        sParams.put("pageSize", "6")
        sParams.put("pageIndex", "1")
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.ALL_PAGE_LIST, sParams, object : RequestCallBack<List<CourseDetail>>() {
            override fun onResponse(response: List<CourseDetail>?) {
                if (response != null) {
                    adapter!!.setData(response)
                    adapter!!.notifyDataSetChanged()
                    if (onViewModelCallback != null) {
                        // An empty list still replaces the adapter's data and then hides the
                        // section; a null response leaves the adapter unchanged.
                        if (response.isNotEmpty()) {
                            onViewModelCallback.showRecommendCourse(true)
                        } else {
                            onViewModelCallback.showRecommendCourse(false)
                        }
                    }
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

    fun collect() {
        AppProgressDialog.showDialog(AppManager.getInstance().topActivity, "提交中...")
        params.clear()
        params["CourseId"] = mCourseDetail!!.id
        // A course already marked as a favorite sends type 2, and otherwise sends type 1; for
        // example, if isCollection is false, type 1 is sent and the flag becomes true on success.
        if (isCollection) {
            params["CollectionType"] = 2
        } else {
            params["CollectionType"] = 1
        }
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.ADD_APP_COURSE_COLLECTION, params, object : RequestCallBack<String>() {
            override fun onResponse(response: String?) {
                if (!TextUtils.isEmpty(response)) {
                    // The state flips only on a non-empty response, so an empty body leaves the
                    // flag and the view as they were.
                    isCollection = !isCollection
                    if (onViewModelCallback != null) {
                        onViewModelCallback.updateCollectView()
                        App.getApp().sendBroadcast(Intent(H5WebActivity.UPDATE_RELOAD_WEB))
                    }
                }
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)
            }

            override fun onComplete() {
                super.onComplete()
                AppProgressDialog.onDismiss()
            }
        })
    }

    fun settingGrade(mRatingNum: Float) {
        AppProgressDialog.showDialog(AppManager.getInstance().topActivity, "提交中...")
        params.clear()
        params["Type"] = 1
        params["ReviewType"] = 2
        params["RelationId"] = mCourseDetail!!.id
        // Scales the star count by 20, so 4.5 stars are sent as 90.0 and 3 stars as 60.0.
        params["ReviewRate"] = mRatingNum * 20
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.COURSE_REVIEW_ADD, params, object : RequestCallBack<String>() {
            override fun onResponse(response: String?) {
                if (onViewModelCallback != null) {
                    onViewModelCallback.onGradeSuccess()
                    ToastUtils.showToast("评分成功!")
                }
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)

            }

            override fun onComplete() {
                super.onComplete()
                AppProgressDialog.onDismiss()
            }
        })
    }

    /**
     * The callback may be null; when present, it receives the raw response after the success
     * toast.
     */
    fun addShoping(mAppResultCallback: AppResultCallback<String>?) {
        AppProgressDialog.showDialog(AppManager.getInstance().topActivity, "提交中...")
        params.clear()
        params["CourseId"] = mCourseDetail!!.id
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.ADD_CART, params, object : RequestCallBack<String>() {
            override fun onResponse(response: String?) {
                print("")
                ToastUtils.showToast("加入购物车成功!")
                mAppResultCallback?.onSuccess(response)
            }

            override fun onComplete() {
                super.onComplete()
                AppProgressDialog.onDismiss()
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast("" + e!!.message)
            }
        })
    }
}
