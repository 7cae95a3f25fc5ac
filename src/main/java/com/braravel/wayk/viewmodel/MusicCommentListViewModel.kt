/*
 * Loads pages of music comments for the id given at construction into an adapter, and sends a
 * rating or a text comment for that id. getListData first resets or advances the page. It then
 * queries the server and either reports an empty state or fills the adapter. Its completion
 * handler then ends the matching refresh or load-more indicator. The adapter must be assigned
 * before any list response arrives, because the handlers dereference it with !!. A successful
 * comment reloads the first page and broadcasts a list-update intent.
 */
package com.braravel.wayk.viewmodel

import android.content.Intent
import com.braravel.wayk.R
import com.braravel.wayk.adapters.music.MusicCommentAdapter
import com.braravel.wayk.entity.ClassComment
import com.cydadex.library.configs.EmptyConfig
import com.cydadex.library.dialogs.AppProgressDialog
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.utils.ToastUtils
import com.cydadex.library.viewmodel.OnViewModelCallback
import com.cydadex.library.viewmodel.ViewModel
import com.cydadex.okhttp.exceptions.HttpException
import com.cydadex.okhttp.http.HttpRequest
import com.cydadex.okhttp.http.RequestCallBack
import okhttp3.Request

/**
 * Music评论列表model
 */

class MusicCommentListViewModel(val id: String) : ViewModel<OnViewModelCallback>() {
    /**
     * The list response handler dereferences this with !!, so it must be set by then.
     */
    var mMusicCommentAdapter: MusicCommentAdapter? = null

    override fun init() {
        // The first load is a refresh, so page starts at 1 and the adapter's data is replaced.
        getListData(false)
    }

    /**
     * 获取评论列表
     */
    override fun getListData(more: Boolean) {

        // A load-more advances from the current page (for example 2 becomes 3), while a refresh
        // always restarts at 1.
        if (more) {
            page += 1
        } else {
            page = 1
        }

        // sParams is not cleared, so these four keys are overwritten on each call and any other
        // entries stay.
        sParams.put("pageIndex", page.toString())
        sParams.put("pageSize", MAX_RESULT_COUNT.toString())
        sParams.put("condition.classId", id)
        sParams.put("condition.type", "2")


        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.USER_CLASS_REVIEW, sParams, object : RequestCallBack<List<ClassComment>>() {
            override fun onResponse(response: List<ClassComment>?) {

                if (onViewModelCallback == null) return

                // The empty reminder appears only for the first page, so an empty later page falls
                // through to addData.
                if (page == 1 && (response == null || response.size <= 0)) {
                    onViewModelCallback!!.onReminder(EmptyConfig
                            .createNewInstance("", R.mipmap.data_empty))
                    return
                }

                // A load-more appends to the existing rows, while a refresh replaces them.
                if (more) {
                    mMusicCommentAdapter!!.addData(response)
                } else {
                    mMusicCommentAdapter!!.setData(response)
                }
                mMusicCommentAdapter!!.notifyDataSetChanged()
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
            }

            override fun onComplete() {
                super.onComplete()
                if (onViewModelCallback == null) return
                // This uses the same more flag as the request, so the callback ends the indicator
                // that started the load.
                if (more) {
                    onViewModelCallback!!.onLoadMoreComplete(true)
                } else {
                    onViewModelCallback!!.onRefreshComplete()
                }
            }
        })
    }

    /**
     * 设置等级
     */
    fun settingGrade(mRatingNum: Float) {

        // The map is cleared so a comment's ReviewContent is not sent along, and these values go
        // as numbers.
        params.clear()
        params.put("Type", 1)
        params.put("ReviewType", 2)
        params.put("RelationId", id)
        params.put("ReviewRate", mRatingNum)

        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.COURSE_REVIEW_ADD, params, object : RequestCallBack<String>() {
            override fun onResponse(response: String?) {
                if (onViewModelCallback == null) return

                // The rating broadcast is sent only while a callback is still attached.
                application.sendBroadcast(Intent("action.update.grade.info"))
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)
            }

            override fun onComplete() {
                super.onComplete()
                // The progress dialog is dismissed here, when the request finishes.
                AppProgressDialog.onDismiss()
            }
        })
    }

    /**
     * 评论
     */
    fun comment(text: String) {

        // Type is 2 here and 1 for a rating; these values go as strings, the rating ones as
        // numbers. Cleared so a rating's ReviewRate is not sent along.
        params.clear()
        params.put("Type", "2")
        params.put("ReviewType", "2")
        params.put("RelationId", id)
        params.put("ReviewContent", text)

        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.ADD_COMMENT, params, object : RequestCallBack<String>() {
            override fun onResponse(response: String?) {
                // Reloading page 1 replaces the adapter's rows. The toast then says the comment
                // was posted and is under review.
                getListData(false)
                ToastUtils.showToast("评论成功，正在审核中")

                // This broadcasts to other receivers that the comment list changed.
                application.sendBroadcast(Intent("action.update.comment.list"))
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

}
