/*
 * Loads one course's details for the player screen and runs the screen's server calls: joining the
 * course, logging video progress, checking play rights, and fetching a play JWT URL and player
 * settings. init starts the detail request, and the result goes to the callback interface;
 * joinCourse and getPlayPermission read mCourseDetail with !!, so they must run only after that
 * detail has arrived. The screen reports the video being played through getVideoPlayerInfo, and
 * both record calls read that item. Detail, join and permission results go through
 * onViewModelCallback, while the JWT URL, the player setting and the end of those two requests are
 * posted to LiveData.
 */
package com.braravel.wayk.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.content.Intent

import com.braravel.wayk.activity.H5WebActivity
import com.braravel.wayk.app.App
import com.braravel.wayk.entity.CourseDetail
import com.braravel.wayk.entity.PlayerSettingEntity
import com.braravel.wayk.entity.VideoItem
import com.braravel.wayk.viewmodel.callbacks.CourseDetailPlayerViewModelCallBacks
import com.cydadex.library.account.UserManage
import com.cydadex.library.application.AppManager
import com.cydadex.library.dialogs.AppProgressDialog
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.utils.ToastUtils
import com.cydadex.okhttp.exceptions.HttpException
import com.cydadex.okhttp.http.HttpRequest
import com.cydadex.okhttp.http.RequestCallBack

import okhttp3.Request

/**
 * 描述:视频详情视频界面ViewModel
 */
class CourseDetailPlayerViewModel(@JvmField var mCourseType: Int) : PlayerViewModel<CourseDetailPlayerViewModelCallBacks>() {

    /**
     * Formatted into the detail URL, so it has to be set through setId before init runs.
     */
    @JvmField var id: String? = null
    @JvmField var mCourseDetail: CourseDetail? = null

    /**
     * Set only by getVideoPlayerInfo; its id goes into both video record requests, and is sent as
     * null if no item has been reported yet.
     */
    @JvmField var mVideoCurrentItem: VideoItem? =null


    @JvmField var updatePlayerMedia=true


    /**
     * Posted true from onError and onComplete of the JWT and player-setting requests, so observers
     * learn that those requests have ended.
     */
    val finishBlock=MutableLiveData<Boolean>()
    /**
     * Receives the raw response string of getVideoSafePlayJwt through postValue, so it can be set
     * from a callback thread.
     */
    @JvmField val playJwtUrl=MutableLiveData<String>()
    // The screens call these members in their getter/setter form.
    fun getMCourseType() = mCourseType
    fun getMCourseDetail() = mCourseDetail
    fun getMVideoCurrentItem() = mVideoCurrentItem
    fun setId(id: String?) { this.id = id }
    fun getUpdatePlayerMedia() = updatePlayerMedia
    fun setUpdatePlayerMedia(updatePlayerMedia: Boolean) { this.updatePlayerMedia = updatePlayerMedia }
    fun getPlayJwtUrl() = playJwtUrl
    /**
     * Receives the PlayerSettingEntity from getVideoPlayerSetting as posted, null included.
     */
    val playerSetting=MutableLiveData<PlayerSettingEntity>()
    override fun init() {
        getCourseDetail()
    }

    /**
     * A type of 0 or more selects the first URL with both id and type filled in; for example, type
     * 1 formats id and "1". A negative type selects COURSE_INFO_DETAIL_2, which is formatted with
     * the id alone.
     */
    private fun getCourseDetail() {
        val url = if (mCourseType >= 0) {
            String.format(HttpUtils.AddressUrl.COURSE_INFO_DETAIL, id, "$mCourseType")
        } else {
            String.format(HttpUtils.AddressUrl.COURSE_INFO_DETAIL_2, id)
        }
        HttpRequest.getInstance().getRequest(url, null, object : RequestCallBack<CourseDetail>() {
            override fun onResponse(result: CourseDetail?) {
                // The detail is stored only when a result and a callback are both present; a null
                // result keeps whatever mCourseDetail held before.
                if (result != null && onViewModelCallback != null) {
                    mCourseDetail = result
                    onViewModelCallback.onCourseDetail(mCourseDetail!!)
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
     * 播放视频中值获取接口callback
     */
    fun getVideoPlayerInfo(mVideoItem: VideoItem) {
        // Only remembers the item; no request is sent here, and the record calls read it later.
        mVideoCurrentItem=mVideoItem
    }

    /**
     * 加入课程
     */
    fun joinCourse() {
        // The dialog opened here is closed in onComplete rather than onResponse.
        AppProgressDialog.showDialog(AppManager.getInstance().topActivity, "提交中...")
        // params is the shared map inherited from the base class, so it is cleared to drop keys
        // left by another request.
        params.clear()
        params["CourseId"] = mCourseDetail!!.id
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.ADD_COURSE_USER_MAP, params, object : RequestCallBack<String>() {
            override fun onResponse(response: String?) {
                if (onViewModelCallback != null) {
                    onViewModelCallback.onCourseJoinSuccess()
                    // The reload broadcast is sent app-wide, but only when a callback is attached.
                    App.getApp().sendBroadcast(Intent(H5WebActivity.UPDATE_RELOAD_WEB))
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
     * 增加视频播放记录
     */
    fun addCourseVideoRecord() {
        params.clear()
        params["CourseId"] = mCourseDetail?.id
        params["CourseVideoId"] = mVideoCurrentItem?.id
        // Each record request reports a fixed ShowTime of 15.
        params["ShowTime"] = 15
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.ADD_VIDEO_USER_RECORD, params, object : RequestCallBack<String>() {
            override fun onResponse(response: String?) {
                print("")
                App.getApp().sendBroadcast(Intent(H5WebActivity.UPDATE_RELOAD_WEB))
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
            }
        })
    }


    /**
     * Sends the same body as addCourseVideoRecord plus ProgressTime; toInt truncates, so 37.9
     * becomes 37.
     */
    fun addCourseVideoRecordByTime(time:Float) {
        params.clear()
        params["CourseId"] = mCourseDetail?.id
        params["CourseVideoId"] = mVideoCurrentItem?.id
        params["ShowTime"] = 15
        params["ProgressTime"] = time.toInt()
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.ADD_VIDEO_USER_RECORD, params, object : RequestCallBack<String>() {
            override fun onResponse(response: String?) {
                print("")
                App.getApp().sendBroadcast(Intent(H5WebActivity.UPDATE_RELOAD_WEB))
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
            }
        })
    }


    /**
     * 获取视频播放权限
     */
    fun getPlayPermission(chapterId: String) {
        // The query uses the dotted command keys, with the user id read from UserManage's current
        // userInfo.
        sParams.clear()
        sParams.put("command.courseId", mCourseDetail!!.id)
        sParams.put("command.chapterId", chapterId)
        sParams.put("command.userId", UserManage.getInstance().userInfo.userId)
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.CHECK_MY_STUDY_WAY_HAS_COURSE, sParams, object : RequestCallBack<Boolean>() {
            override fun onResponse(result: Boolean?) {
                println("")
                if (onViewModelCallback != null) {
                    // The server's Boolean is passed to the callback as it is.
                    onViewModelCallback.onPlayPermission(result!!)
                }
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * 获取经过处理的视频安全URL
     */
    fun getVideoSafePlayJwt(courseVideoUrl:String,appId:String,courseVideoLength: Int = 0) {
        // sParams is added to without being cleared, so any entries already in the shared map are
        // sent as well; the default length of 0 goes out as "0".
        sParams.put("CourseVideoUrl", courseVideoUrl)
        sParams.put("CourseVideoLength", courseVideoLength.toString())
        sParams.put("AppId", appId)
        HttpRequest.getInstance()
            .postRequest(HttpUtils.AddressUrl.GET_VIDEO_SAFE_PLAY_JWT, sParams, object : RequestCallBack<String>() {
                override fun onResponse(response: String?) {
                    playJwtUrl.postValue(response)
                }

                override fun onError(request: Request?, e: HttpException?) {
                    super.onError(request, e)
                    ToastUtils.showToast(e!!.message)
                    finishBlock.postValue(true)
                }

                override fun onComplete() {
                    super.onComplete()
                    finishBlock.postValue(true)
                }
            })
    }

    /**
     * 获取视频设置
     */
    fun getVideoPlayerSetting() {
        // Sends sParams as it stands, with whatever entries earlier calls left in it.
        HttpRequest.getInstance()
            .getRequest(HttpUtils.AddressUrl.GET_VIDEO_PLAYER_SETTING,sParams,object :RequestCallBack<PlayerSettingEntity>(){
                override fun onResponse(response: PlayerSettingEntity?) {
                    playerSetting.postValue(response)
                }

                override fun onError(request: Request?, e: HttpException?) {
                    super.onError(request, e)
                    ToastUtils.showToast(e!!.message)
                    finishBlock.postValue(true)
                }

                override fun onComplete() {
                    super.onComplete()
                    finishBlock.postValue(true)
                }
            })
    }

}
