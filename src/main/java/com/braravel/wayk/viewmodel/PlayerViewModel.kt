/*
 * Base view model for players, open and generic over its callback type so that subclasses with
 * richer callback interfaces can reuse it. It posts a video URL as CourseVideoUrl to the auth
 * endpoint and hands a non-empty result to onPlayerInfo. Failures go only to the base onError, and
 * nothing is reported to the callback for them.
 */
package com.braravel.wayk.viewmodel

import android.text.TextUtils

import com.braravel.wayk.viewmodel.callbacks.PlayerViewModelCallBacks
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.viewmodel.ViewModel
import com.cydadex.okhttp.exceptions.HttpException
import com.cydadex.okhttp.http.HttpRequest
import com.cydadex.okhttp.http.RequestCallBack

import okhttp3.Request

open class PlayerViewModel<VC : PlayerViewModelCallBacks> : ViewModel<VC>() {

    /**
     * 获取视频播放Auth
     */
    fun getVideoPlayAuth(id: String) {
        // params is shared, so it is cleared first so keys from an earlier request are not sent
        // with this one.
        params.clear()
        params["CourseVideoUrl"] = id
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.GET_VIDEO_AUTH, params, object : RequestCallBack<String>() {
            override fun onResponse(result: String?) {
                // The response is dropped when no callback is attached or the result is null or
                // empty, so onPlayerInfo only ever gets a non-empty string.
                if (onViewModelCallback != null && !TextUtils.isEmpty(result)) {
                    onViewModelCallback?.onPlayerInfo(result!!)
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

}
