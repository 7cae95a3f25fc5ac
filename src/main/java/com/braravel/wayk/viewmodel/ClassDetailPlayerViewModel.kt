/*
 * Drives a class detail and video player screen for the class id: it fetches the class detail,
 * joins the class, records viewing and requests playback data. Results go out two ways. The class
 * detail and join success go through the typed callback, while the play JWT, player setting and a
 * finish signal go through LiveData. getVideoPlayerInfo and mCurrentVideoPlayCourse must both be
 * set before addClassVideoRecord, which reads them with !!. joinClass and addClassVideoRecord
 * clear and refill the shared params map, while the JWT and setting requests use the inherited
 * sParams map.
 */
package com.braravel.wayk.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.content.Intent

import com.braravel.wayk.activity.H5WebActivity
import com.braravel.wayk.app.App
import com.braravel.wayk.entity.ClassDetail
import com.braravel.wayk.entity.CourseVideoList
import com.braravel.wayk.entity.PlayerSettingEntity
import com.braravel.wayk.entity.VideoItem
import com.braravel.wayk.viewmodel.callbacks.ClassDetailPlayerViewModelCallBacks
import com.cydadex.library.application.AppManager
import com.cydadex.library.dialogs.AppProgressDialog
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.utils.ToastUtils
import com.cydadex.okhttp.exceptions.HttpException
import com.cydadex.okhttp.http.HttpRequest
import com.cydadex.okhttp.http.RequestCallBack

import okhttp3.Request

class ClassDetailPlayerViewModel(var id: String) : PlayerViewModel<ClassDetailPlayerViewModelCallBacks>() {


    /**
     * Holds the last detail received by getCourseDetail; it stays null until a non-null response
     * arrives while a callback is set.
     */
    var mClassVideoDetail: ClassDetail? = null

    /**
     * Not assigned in this class; it must be set from outside before addClassVideoRecord runs.
     */
    var mCurrentVideoPlayCourse: CourseVideoList? = null
    var mVideoCurrentItem: VideoItem? = null

    /**
     * Receives true when a JWT or player-setting request ends, from both the error and completion
     * handlers.
     */
    val finishBlock = MutableLiveData<Boolean>();
    /**
     * Carries the raw response string of the safe-play JWT request.
     */
    val playJwtUrl = MutableLiveData<String>()
    val playerSetting = MutableLiveData<PlayerSettingEntity>()


    override fun init() {
        getCourseDetail()
    }

    fun getCourseDetail() {
        // The detail URL is a format template with the id substituted into it.
        val url = String.format(HttpUtils.AddressUrl.USER_CLASS_DETAIL, id)
        HttpRequest.getInstance().getRequest(url, null, object : RequestCallBack<ClassDetail>() {
            override fun onResponse(mClassDetail: ClassDetail?) {
                // A null body or a missing callback leaves mClassVideoDetail unchanged.
                if (mClassDetail != null) {
                    if (onViewModelCallback != null) {
                        mClassVideoDetail = mClassDetail
                        onViewModelCallback.onClassDetail(mClassDetail)
                    }
                }
            }

            override fun onError(request: Request?, e: HttpException) {
                super.onError(request, e)

            }

            override fun onComplete() {
                super.onComplete()

            }

        })

    }


    /**
     * Only stores the item for a later addClassVideoRecord; no request is made here.
     */
    fun getVideoPlayerInfo(mVideoItem: VideoItem) {
        mVideoCurrentItem = mVideoItem
    }


    fun joinClass() {

        AppProgressDialog.showDialog(AppManager.getInstance().topActivity, "提交中...")
        params.clear()
        params.put("ClassId", id)
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.APP_CREATE_CLASS_USER, params, object : RequestCallBack<String>() {
            override fun onResponse(response: String) {
                // After joining, the detail is fetched again so the screen gets the updated
                // detail; then the join is reported and web pages are told to reload.
                if (onViewModelCallback != null) {
                    getCourseDetail()
                    onViewModelCallback.onJoinClassSuccess()
                    App.getApp().sendBroadcast(Intent(H5WebActivity.UPDATE_RELOAD_WEB))
                }
            }

            override fun onError(request: Request?, e: HttpException) {
                super.onError(request, e)
                ToastUtils.showToast(e.message)
            }

            override fun onComplete() {
                super.onComplete()
                AppProgressDialog.onDismiss()
            }


        })
    }


    /**
     * Posts a viewing record for the current course and video with a fixed ShowTime of 15, then
     * broadcasts the web reload action on success.
     */
    fun addClassVideoRecord() {
        params.clear()
        params.put("ClassId", id)
        params.put("CourseId", mCurrentVideoPlayCourse!!.courseId)
        params.put("CourseVideoId", mVideoCurrentItem!!.id)
        params.put("ShowTime", 15)
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.ADD_VIDEO_USER_RECORD, params, object : RequestCallBack<String>() {
            override fun onResponse(response: String) {
                print("")
                App.getApp().sendBroadcast(Intent(H5WebActivity.UPDATE_RELOAD_WEB))
            }

            override fun onError(request: Request?, e: HttpException) {
                super.onError(request, e)
            }
        })
    }

    /**
     * Adds the video URL, the length as text and the app id to sParams; without a given length it
     * sends 0.
     */
    fun getVideoSafePlayJwt(courseVideoUrl: String, appId: String, courseVideoLength: Int = 0) {
        sParams.put("CourseVideoUrl", courseVideoUrl)
        sParams.put("CourseVideoLength", courseVideoLength.toString())
        sParams.put("AppId", appId)
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.GET_VIDEO_SAFE_PLAY_JWT, sParams, object : RequestCallBack<String>() {
            override fun onResponse(response: String) {
                // postValue delivers the value to observers on the main thread.
                playJwtUrl.postValue(response)
            }

            override fun onError(request: Request?, e: HttpException) {
                super.onError(request, e)
                // Errors show a toast and post the finish signal.
                ToastUtils.showToast(e.message)
                finishBlock.postValue(true)
            }

            override fun onComplete() {
                super.onComplete()
                finishBlock.postValue(true)
            }
        })
    }

    fun getVideoPlayerSetting() {
        // Sends whatever sParams currently holds, including entries left there by an earlier
        // getVideoSafePlayJwt call.
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.GET_VIDEO_PLAYER_SETTING, sParams, object : RequestCallBack<PlayerSettingEntity>() {
            override fun onResponse(response: PlayerSettingEntity) {
                // Observers of playerSetting receive the parsed setting.
                playerSetting.postValue(response)
            }

            override fun onError(request: Request?, e: HttpException) {
                super.onError(request, e)
                ToastUtils.showToast(e.message)
                finishBlock.postValue(true)
            }

            override fun onComplete() {
                super.onComplete()
                finishBlock.postValue(true)
            }
        })
    }
}
