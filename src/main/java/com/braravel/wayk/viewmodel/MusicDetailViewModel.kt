/*
 * Loads one course's detail over HTTP when init runs, and on that first load only follows up with
 * its audio list and comment list, since both need the loaded detail's id. Results reach the
 * screen two ways: through onViewModelCallback methods and adapters the view assigns, and through
 * LiveData fields posted from network callbacks. Collecting, rating, commenting, joining,
 * permission checks and study records all read mCourseDetail's id, so they must run after the
 * detail has arrived. Each request clears the shared params or sParams map and then refills it.
 * Several handlers ignore a response when onViewModelCallback is null.
 */
package com.braravel.wayk.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.content.Intent
import android.text.TextUtils

import com.braravel.wayk.activity.H5WebActivity
import com.braravel.wayk.adapters.music.MusicCommentAdapter
import com.braravel.wayk.adapters.music.MusicCourseAdapter
import com.braravel.wayk.app.App
import com.braravel.wayk.entity.ClassComment
import com.braravel.wayk.entity.CourseDetail
import com.braravel.wayk.entity.PlayerSettingEntity
import com.braravel.wayk.entity.VideoItem
import com.braravel.wayk.viewmodel.callbacks.MusicDetailViewModelCallBacks
import com.cydadex.library.account.UserManage
import com.cydadex.library.application.AppManager
import com.cydadex.library.dialogs.AppProgressDialog
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.utils.ToastUtils
import com.cydadex.library.viewmodel.ViewModel
import com.cydadex.okhttp.exceptions.HttpException
import com.cydadex.okhttp.http.HttpRequest
import com.cydadex.okhttp.http.RequestCallBack

import okhttp3.Request

/**
 * The constructor id is the course id put into the detail URL; since it is a val, one instance
 * serves one course.
 */
class MusicDetailViewModel(val id: String) : ViewModel<MusicDetailViewModelCallBacks>() {

    /**
     * Drives collect(): it sends CollectionType 2 when this is true and 1 when false, and flips it
     * only after a non-empty response.
     */
    var isCollection: Boolean = false

    /**
     * Set by getCourseDetail's response; every later request that reads its id needs it to be
     * non-null by then.
     */
    var mCourseDetail: CourseDetail? = null
    /**
     * Assigned from outside; getMusicCourseList reads selectPosition from this adapter before
     * giving it data, so it must be set before that response arrives.
     */
    var mMusicCourseAdapter: MusicCourseAdapter? = null
    var mMusicCommentAdapter: MusicCommentAdapter? = null

    /**
     * These fields are filled with postValue, which lets the network callbacks post from any
     * thread and delivers the value to observers on the main thread.
     */
    val mVideoItem = MutableLiveData<VideoItem>()
    /**
     * Becomes true once the play JWT or player-setting request finishes, whether it succeeded or
     * failed.
     */
    val finishBlock = MutableLiveData<Boolean>()
    val playJwtUrl = MutableLiveData<String>()
    val playerSetting = MutableLiveData<PlayerSettingEntity>()

    override fun init() {
        // Passing true makes the detail response also load the audio list and the comments.
        getCourseDetail(true)
    }


    /**
     * With isInit true the detail response chains into getMusicCourseList and
     * getCourseCommentList; with false, as after a rating, only the detail is fetched again and
     * passed to onCourseDetail. The URL template is formatted with the course id and "2" as its
     * two arguments.
     */
    fun getCourseDetail(isInit: Boolean) {
        val requestUrl = String.format(HttpUtils.AddressUrl.COURSE_INFO_DETAIL, id, "2")
        HttpRequest.getInstance().getRequest(requestUrl, null, object : RequestCallBack<CourseDetail>() {
            override fun onResponse(courseDetail: CourseDetail?) {
                if (courseDetail != null) {
                    if (onViewModelCallback != null) {
                        // Stored before the callback and before the follow-up calls, because both
                        // list requests read mCourseDetail's id.
                        mCourseDetail = courseDetail
                        onViewModelCallback?.onCourseDetail(mCourseDetail!!)
                        if (isInit) {
                            getMusicCourseList()
                            getCourseCommentList()
                        }
                    }
                }
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)

            }
        })
    }


    /**
     * 获取当前话题下的音频列表
     */
    private fun getMusicCourseList() {
        // sParams is shared by every GET here, so it is cleared first so keys from an earlier
        // request are not sent again.
        sParams.clear()
        sParams.put("courseId", mCourseDetail!!.id)
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.GET_APP_VIDEO_LIST, sParams, object : RequestCallBack<List<VideoItem>>() {
            override fun onResponse(videoList: List<VideoItem>?) {

                // A null or empty list leaves the adapter and mVideoItem untouched. Otherwise the
                // highlighted item becomes the current video.
                if (onViewModelCallback != null && videoList != null && videoList.size > 0) {

                    // The current video is chosen from the new list at the adapter's existing
                    // selectPosition, for example position 0 of a 4-item list gives the first
                    // item. That position must be below the list size.
                    mVideoItem.postValue(videoList[mMusicCourseAdapter!!.selectPosition])
                    mMusicCourseAdapter!!.setData(videoList)
                    // The adapter's total is set to 3 whatever the list length, while the full
                    // size, say 7, still reaches onMusicCourseTotalCount.
                    mMusicCourseAdapter!!.setTotalCount(3)
                    mMusicCourseAdapter!!.notifyDataSetChanged()
                    onViewModelCallback?.onMusicCourseTotalCount(videoList.size)
                }
            }

            override fun onTotalCount(totalCount: Int) {
                super.onTotalCount(totalCount)

            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)

            }
        })
    }

    /**
     * 获取评论列表
     * [page]
     * [MAX_RESULT_COUNT]
     */
    fun getCourseCommentList() {
        // The comment query sends the page and page size as strings, together with the loaded
        // course id and condition.type "2".
        sParams.clear()
        sParams["pageIndex"] = "" + page
        sParams["pageSize"] = "" + MAX_RESULT_COUNT
        sParams["condition.classId"] = mCourseDetail!!.id
        sParams["condition.type"] = "2"
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.USER_CLASS_REVIEW, sParams, object : RequestCallBack<List<ClassComment>>() {
            override fun onResponse(classCommentList: List<ClassComment>?) {
                if (onViewModelCallback != null) {
                    if (mMusicCommentAdapter != null) {
                        // The list is handed over as received, so a null list reaches setData too;
                        // nothing happens when the adapter has not been assigned.
                        mMusicCommentAdapter!!.setData(classCommentList)
                        mMusicCommentAdapter!!.notifyDataSetChanged()
                    }
                }
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
            }

            // The comment count comes from this separate total-count hook, not from the size of
            // the returned page.
            override fun onTotalCount(totalCount: Int) {
                if (onViewModelCallback != null) {
                    onViewModelCallback!!.onCommentTotalCount(totalCount)
                }
            }
        })
    }

    /**
     * 课程收藏
     */
    fun collect() {
        // The progress dialog opens before the request and is closed in onComplete, so it closes
        // after success and after failure alike.
        AppProgressDialog.showDialog(AppManager.getInstance().topActivity, "提交中...")
        params.clear()
        params["CourseId"] = mCourseDetail!!.id
        if (isCollection) {
            params["CollectionType"] = 2
        } else {
            params["CollectionType"] = 1
        }
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.ADD_APP_COURSE_COLLECTION, params, object : RequestCallBack<String>() {
            override fun onResponse(result: String?) {
                // A null or empty result leaves the collected state unchanged. A non-empty one
                // flips it even when no callback is attached, and the view is only told when one
                // is.
                if (!TextUtils.isEmpty(result)) {
                    isCollection = !isCollection
                    if (onViewModelCallback != null) {
                        onViewModelCallback?.updateCollectView()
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

    /**
     * 提交评分
     */
    fun settingGrade(rating: Float) {
        params.clear()
        params["Type"] = 1
        params["ReviewType"] = 2
        params["RelationId"] = mCourseDetail!!.id
        // The rating is multiplied by 20 before sending, for example 4.5 becomes 90.0.
        params["ReviewRate"] = rating * 20
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.COURSE_REVIEW_ADD, params, object : RequestCallBack<String>() {
            override fun onResponse(result: String?) {
                if (onViewModelCallback != null) {
                    // The detail is fetched again with isInit false so the updated detail reaches
                    // onCourseDetail without reloading the lists.
                    getCourseDetail(false)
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
     * 提交评论
     */
    fun comment(content: String) {
        params.clear()
        // Unlike settingGrade, Type and ReviewType are sent here as strings.
        params["Type"] = "2"
        params["ReviewType"] = "2"
        params["RelationId"] = mCourseDetail!!.id
        params["ReviewContent"] = content
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.ADD_COMMENT, params, object : RequestCallBack<String>() {
            override fun onResponse(result: String?) {
                // The comment list is reloaded for the current page after any successful post,
                // whether or not a callback is attached.
                getCourseCommentList()
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)

            }

            override fun onComplete() {
                super.onComplete()
            }
        })
    }

    /**
     * 参加课程
     */
    fun joinCourse() {
        AppProgressDialog.showDialog(AppManager.getInstance().topActivity, "提交中...")
        params.clear()
        params["CourseId"] = mCourseDetail!!.id
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.ADD_COURSE_USER_MAP, params, object : RequestCallBack<String>() {
            override fun onResponse(result: String?) {
                if (onViewModelCallback != null) {
                    onViewModelCallback?.onCourseJoinSuccess()
                    // Broadcasting UPDATE_RELOAD_WEB tells any receiver registered for that action
                    // to reload.
                    application.sendBroadcast(Intent(H5WebActivity.UPDATE_RELOAD_WEB))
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
     * Holds the last permission result, and is only updated when a callback is attached at
     * response time.
     */
    var isPlayPermission = false

    /**
     * 获取播放权限
     */
    fun getPlayPermission(chapterId: String) {
        sParams.clear()
        sParams["command.courseId"] = mCourseDetail!!.id
        sParams["command.chapterId"] = chapterId
        // The user id comes from the account held by UserManage, so a user must be signed in
        // before this runs.
        sParams["command.userId"] = UserManage.getInstance().userInfo.userId
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.CHECK_MY_STUDY_WAY_HAS_COURSE, sParams, object : RequestCallBack<Boolean>() {
            override fun onResponse(result: Boolean?) {
                System.out.println("")
                if (onViewModelCallback != null) {
                    isPlayPermission = result!!
                    onViewModelCallback?.onPlayPermission(result)
                }
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
            }

        })
    }


    /**
     * 视频学习记录
     */
    fun addCourseVideoRecord(classID: String?, courseVideoID: String?) {
        params.clear()
        // ClassId and CourseVideoId may be null, because the caller's arguments are nullable;
        // ShowTime is always sent as 15.
        params["ClassId"] = classID
        params["CourseId"] = mCourseDetail!!.id
        params["CourseVideoId"] = courseVideoID
        params["ShowTime"] = 15

        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.ADD_VIDEO_USER_RECORD, params, object : RequestCallBack<String>() {
            override fun onResponse(result: String?) {
                System.out.print("")

                //                开启章节刷新页面
                App.getApp().sendBroadcast(Intent(H5WebActivity.UPDATE_RELOAD_WEB))
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
            }

        })
    }

    /**
     * 在线教室视频播放
     */
    fun getVideoSafePlayJwt(courseVideoUrl: String, appId: String, videoLength: Int = 0) {
        // videoLength defaults to 0, which is sent as the string "0".
        sParams.clear()
        sParams["CourseVideoUrl"] = courseVideoUrl
        sParams["CourseVideoLength"] = videoLength.toString()
        sParams["AppId"] = appId
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.GET_VIDEO_SAFE_PLAY_JWT, sParams, object : RequestCallBack<String>() {
            override fun onResponse(result: String?) {
                // The response is posted as received, so observers may get null.
                playJwtUrl.postValue(result)
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)
                // finishBlock is set from both onError and onComplete, so observers see true
                // whatever the outcome.
                finishBlock.postValue(true)
            }

            override fun onComplete() {
                super.onComplete()
                finishBlock.postValue(true)
            }
        })
    }

    /**
     * Sends no parameters; the settings go to playerSetting, and finishBlock is set the same way
     * as in getVideoSafePlayJwt.
     */
    fun getVideoPlayerSetting() {
        sParams.clear()
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.GET_VIDEO_PLAYER_SETTING, sParams, object : RequestCallBack<PlayerSettingEntity>() {
            override fun onResponse(result: PlayerSettingEntity?) {
                playerSetting.postValue(result)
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
