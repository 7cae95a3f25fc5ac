/*
 * Fetches the introduction text for the constructor's id as soon as init runs, and hands the text
 * to the registered callbacks.
 */
package com.braravel.wayk.viewmodel

import android.text.TextUtils

import com.braravel.wayk.viewmodel.callbacks.ManuscriptDetailViewModelCallBacks
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.viewmodel.ViewModel
import com.cydadex.okhttp.exceptions.HttpException
import com.cydadex.okhttp.http.HttpRequest
import com.cydadex.okhttp.http.RequestCallBack

import okhttp3.Request

class ManuscriptDetailViewModel(val id: String) : ViewModel<ManuscriptDetailViewModelCallBacks>() {
    override fun init() {
        getManuscriptContent()
    }

    /**
     * Passes null instead of parameters, so only the id in the formatted URL identifies the item.
     * Errors go to the base callback and never reach onContent.
     */
    private fun getManuscriptContent() {
        HttpRequest.getInstance().getRequest(
            String.format(HttpUtils.AddressUrl.GET_VIDEO_INTRODUCE, id),
            null,
            object : RequestCallBack<String>() {
                override fun onResponse(response: String?) {
                    System.out.print("")
                    // Nothing is delivered when no callback is registered or the response is null
                    // or empty.
                    if (onViewModelCallback != null && !TextUtils.isEmpty(response)) {
                        onViewModelCallback.onContent(response!!)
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
