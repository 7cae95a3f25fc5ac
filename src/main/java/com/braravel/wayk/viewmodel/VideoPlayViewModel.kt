/*
 * Holds state for a course video player screen. It turns a course's video list into rows for a
 * CourseListAdapter, tracks which row is highlighted, and fetches a play credential and player
 * settings over HTTP. Request results reach the screen through LiveData fields posted from the
 * request callbacks. The adapter field must be assigned before setPlayList or select is called,
 * because both dereference it with !!.
 */
package com.braravel.wayk.viewmodel

import android.arch.lifecycle.MutableLiveData

import com.braravel.wayk.adapters.CourseListAdapter
import com.braravel.wayk.entity.CourseVideoItem
import com.braravel.wayk.entity.CourseVideoList
import com.braravel.wayk.entity.PlayerSettingEntity
import com.braravel.wayk.entity.VideoItem
import com.braravel.wayk.viewmodel.callbacks.CourseListViewModelCallBacks
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.utils.ToastUtils
import com.cydadex.library.viewmodel.ViewModel
import com.cydadex.okhttp.exceptions.HttpException
import com.cydadex.okhttp.http.HttpRequest
import com.cydadex.okhttp.http.RequestCallBack

import okhttp3.Request

class VideoPlayViewModel : ViewModel<CourseListViewModelCallBacks>() {
    var adapter: CourseListAdapter? = null
    /**
     * Posted true when either request fails or completes, so the screen can react to a request
     * ending.
     */
    val finishBlock = MutableLiveData<Boolean>()
    val playJwtUrl: MutableLiveData<String> = MutableLiveData()
    val playerSetting: MutableLiveData<PlayerSettingEntity> = MutableLiveData()
    /**
     * Rows handed to the adapter; setPlayList clears and refills this same list.
     */
    private var mCourseVideoItems: MutableList<CourseVideoItem> = ArrayList()
    override fun init() {

    }
    /**
     * Wraps each video as a non-title row and copies the list's courseId onto every VideoItem,
     * which changes the caller's objects. Null or empty videos leave zero rows, but the adapter is
     * still updated and refreshed.
     */
    fun setPlayList(mCourseVideoList: CourseVideoList, playPosition: Int) {
        val courseId = mCourseVideoList.courseId
        var videos:MutableList<VideoItem>? = mCourseVideoList.videos
        mCourseVideoItems.clear()
        if(videos != null && videos.size>0) {
            for(i in 0 until videos.size){
                var item = CourseVideoItem()
                var videoItem = videos.get(i)
                videoItem.courseId = courseId
                item.isTitle = false
                item.videoItem = videoItem
                mCourseVideoItems.add(item)
            }
        }

        // The selection is set before setData and the refresh so the redraw highlights
        // playPosition.
        adapter!!.selectPosition = playPosition
        adapter!!.setData(mCourseVideoItems)
        adapter!!.notifyDataSetChanged()
    }
    fun select(position:Int) {
        adapter!!.selectPosition = position
        adapter!!.notifyDataSetChanged()
    }

    /**
     * 获取视频播放凭证
     */
    fun getVideoSafePlayJwt(courseVideoUrl:String, appId:String, courseVideoLength: Int = 0){
        // Each call overwrites these three keys in the shared sParams. The default length of 0 is
        // sent as the string "0".
        sParams.put("CourseVideoUrl", courseVideoUrl)
        sParams.put("CourseVideoLength", courseVideoLength.toString())
        sParams.put("AppId", appId)
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.GET_VIDEO_SAFE_PLAY_JWT,
                sParams, object : RequestCallBack<String>() {
            override fun onResponse(response: String?) {
                // postValue lets the callback thread hand the raw response string to observers.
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
     * 获取播放器配置
     */
    fun getVideoPlayerSetting(){
        // Sends the shared sParams as a GET request. The parsed PlayerSettingEntity goes to
        // playerSetting and may be null.
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.GET_VIDEO_PLAYER_SETTING,
                sParams, object : RequestCallBack<PlayerSettingEntity>() {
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
