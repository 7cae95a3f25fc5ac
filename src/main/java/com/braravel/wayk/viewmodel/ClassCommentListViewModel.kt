/*
 * Loads a paged list of class comments for the class id into an adapter, and posts new comments
 * and class joins to the server. getListData puts page index, page size, class id and a type of 1
 * into the inherited sParams map. It then fills or extends the adapter and reports refresh or
 * load-more completion through the callback. comment posts a review through the shared params map
 * and, on success, reloads the first page and broadcasts a list-update intent. joinClass posts a
 * membership request behind a progress dialog and can chain into comment.
 */
package com.braravel.wayk.viewmodel

import android.content.Intent

import com.braravel.wayk.activity.H5WebActivity
import com.braravel.wayk.adapters.ClassCommentListAdapter
import com.braravel.wayk.app.App
import com.braravel.wayk.entity.ClassComment
import com.cydadex.library.application.AppManager
import com.cydadex.library.dialogs.AppProgressDialog
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.utils.ToastUtils
import com.cydadex.library.viewmodel.OnViewModelCallback
import com.cydadex.library.viewmodel.ViewModel
import com.cydadex.okhttp.exceptions.HttpException
import com.cydadex.okhttp.http.HttpRequest
import com.cydadex.okhttp.http.RequestCallBack

import okhttp3.Request

class ClassCommentListViewModel(var id:String) : ViewModel<OnViewModelCallback>() {


    /**
     * Must be assigned before any list response arrives, because the response handler dereferences
     * it with !!.
     */
    var adapter :ClassCommentListAdapter? = null

    /**
     * Starts with a fresh first page rather than an append.
     */
    override fun init() {
        getListData(false)
    }

    override fun getListData(more: Boolean) {

        // The page counter is inherited; a load-more advances it, e.g. from 2 to 3, while a
        // refresh resets it to 1.
        if (more) {
            page++;
        } else {
            page = 1;
        }

        sParams.put("pageIndex", "${page}");
        sParams.put("pageSize", "${MAX_RESULT_COUNT}");
        sParams.put("condition.classId",id);
        sParams.put("condition.type","1")

        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.USER_CLASS_REVIEW, sParams, object : RequestCallBack<List<ClassComment>>() {
            override fun onResponse(response: List<ClassComment>) {
                // Results are applied only while a callback is set; otherwise the response is
                // dropped.
                if (null != onViewModelCallback) {
                    // A load-more appends to the adapter's rows; a refresh replaces them.
                    if (more) {
                        adapter!!.addData(response)
                    } else {
                        adapter!!.setData(response)
                    }
                    adapter!!.notifyDataSetChanged()
                }
            }

            override fun onError(request: Request?, e: HttpException) {
                super.onError(request, e)
                // Rolls back the page advance so the next load-more asks for the same page again
                // instead of skipping it.
                if (more) page--
            }

            override fun onComplete() {
                super.onComplete()
                // Completion is reported from here, keyed on the same more flag, separately from
                // onResponse.
                if (null != onViewModelCallback) {
                    if (more) {
                        onViewModelCallback.onLoadMoreComplete(true)
                    } else {
                        onViewModelCallback.onRefreshComplete()
                    }
                }
            }
        })
    }

    /**
     * Posts a review tied to this id with Type 2 and ReviewType 1.
     */
    fun comment(text:String){
        params.put("Type", "2")
        params.put("ReviewType","1")
        params.put("RelationId",id)
        params.put("ReviewContent",text)

        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.ADD_COMMENT, params, object : RequestCallBack<String>() {
            override fun onResponse(response: String) {
                // On success the first page is reloaded, and receivers of the update-comment
                // action are notified.
                getListData(false)
                ToastUtils.showToast("评论成功，正在审核中")
                application.sendBroadcast(Intent("action.update.comment.list"))
            }

            override fun onError(request: Request?, e: HttpException) {
                super.onError(request, e)
                ToastUtils.showToast(e.message)
            }

            override fun onComplete() {
                super.onComplete()
            }
        })
    }

    /**
     * Joins the class for this id; when openClass is true, the given text is then posted through
     * comment once the join succeeds.
     */
    fun joinClass(textComment: String, openClass: Boolean) {

        AppProgressDialog.showDialog(AppManager.getInstance().topActivity, "提交中...")
        // Clears the shared params so that only ClassId is sent for the join.
        params.clear()
        params.put("ClassId", id)
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.APP_CREATE_CLASS_USER, params, object : RequestCallBack<String>() {
            override fun onResponse(response: String) {
                // Follow-up steps run only when a callback is set, so no comment is posted without
                // one.
                if (onViewModelCallback != null) {
                    onViewModelCallback.onSuccess()
                    App.getApp().sendBroadcast(Intent(H5WebActivity.UPDATE_RELOAD_WEB))
                    if(openClass){
                        comment(textComment)
                    }
                }
            }

            override fun onError(request: Request?, e: HttpException) {
                super.onError(request, e)
                ToastUtils.showToast(e.message)
            }

            override fun onComplete() {
                super.onComplete()
                // Dismisses the progress dialog opened at the start of the join.
                AppProgressDialog.onDismiss()
            }
        })
    }


}
