/*
 * Drives a paged comment list for one course and lets the user join the course and post a comment.
 * getListData pages through reviews of condition.type 2 for mCourseDetail, fills the adapter and
 * reports when a refresh or load-more completes. comment posts a review and then reloads page 1.
 * joinCourse registers the user, sends the H5WebActivity.UPDATE_RELOAD_WEB broadcast and then
 * calls comment with the same text. mCourseDetail and adapter must be set first. getListData
 * simply returns without a detail, but the other paths dereference both with !!.
 */
package com.braravel.wayk.viewmodel

import android.content.Intent

import com.braravel.wayk.activity.H5WebActivity
import com.braravel.wayk.adapters.ClassCommentListAdapter
import com.braravel.wayk.app.App
import com.braravel.wayk.entity.ClassComment
import com.braravel.wayk.entity.CourseDetail
import com.braravel.wayk.viewmodel.callbacks.CourseCommentListViewModelCallBacks
import com.cydadex.library.application.AppManager
import com.cydadex.library.dialogs.AppProgressDialog
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.utils.ToastUtils
import com.cydadex.library.viewmodel.ViewModel
import com.cydadex.okhttp.exceptions.HttpException
import com.cydadex.okhttp.http.HttpRequest
import com.cydadex.okhttp.http.RequestCallBack

import okhttp3.Request

class CourseCommentListViewModel: ViewModel<CourseCommentListViewModelCallBacks>() {
    /**
     * Null until the screen assigns it.
     */
    var mCourseDetail:CourseDetail? = null
    var adapter:ClassCommentListAdapter? = null

    /**
     * It does nothing until mCourseDetail is set. page moves before the request is sent. For
     * example, after a refresh (page 1), two load-mores request pages 2 and 3. A failed load-more
     * steps page back, so the next load-more asks for that page again.
     */
    override fun getListData(more: Boolean) {
        if(mCourseDetail ==null){
            return
        }
        if(more){
            page ++
        }else{
            page = 1
        }
        // page and MAX_RESULT_COUNT are converted to strings because the request parameters hold
        // text.
        sParams.put("pageIndex","" + page)
        sParams.put("pageSize",""+ MAX_RESULT_COUNT)
        sParams.put("condition.classId",mCourseDetail!!.id)
        sParams.put("condition.type","2")
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.USER_CLASS_REVIEW,sParams,object : RequestCallBack<List<ClassComment>>(){
            override fun onResponse(response: List<ClassComment>?) {
                if(onViewModelCallback != null){
                    // A load-more appends to the current rows, while a refresh replaces them.
                    if(more){
                        adapter!!.addData(response)
                    }else{
                        adapter!!.setData(response)
                    }
                    adapter!!.notifyDataSetChanged()
                }
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                if(more) page--
            }

            override fun onComplete() {
                super.onComplete()
                // Both outcomes report completion once the request finishes. onLoadMoreComplete is
                // passed true regardless of how many rows came back.
                if(onViewModelCallback != null){
                    if(more) {
                        onViewModelCallback.onLoadMoreComplete(true)
                    }else{
                        onViewModelCallback.onRefreshComplete()
                    }
                }
            }

        })
    }

    /**
     * 添加评论
     */
    fun comment(text: String) {
        // params is not cleared here. When comment is called from joinCourse, the map still holds
        // the CourseId set there.
        params.put("Type", "2")
        params.put("ReviewType", "2")
        params.put("RelationId", mCourseDetail!!.id)
        params.put("ReviewContent", text)
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.ADD_COMMENT, params, object : RequestCallBack<String>() {
            // On success, the list is reloaded from page 1 and a toast says the comment is under
            // review.
            override fun onResponse(response: String?) {
                getListData(false)
                ToastUtils.showToast("评论成功，正在审核中")
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                // Shows the exception's message to the user.
                ToastUtils.showToast(e!!.message)
            }

            override fun onComplete() {
                super.onComplete()
            }
        })

    }

    /**
     * 加入该课程
     */
    fun joinCourse(text: String) {
        AppProgressDialog.showDialog(AppManager.getInstance().topActivity,"提交中...")
        // Clears params so only CourseId is sent with the join request.
        params.clear()
        params.put("CourseId", mCourseDetail!!.id)
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.ADD_COURSE_USER_MAP, params, object : RequestCallBack<String>() {
            override fun onResponse(response: String?) {
                // The follow-up steps run only while a callback is attached, in this order: notify
                // the screen, send the reload broadcast, then post the text as a comment.
                if(onViewModelCallback != null){
                    onViewModelCallback.joinCourseSuccess()
                    App.getApp().sendBroadcast(Intent(H5WebActivity.UPDATE_RELOAD_WEB))
                    comment(text)
                }
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                ToastUtils.showToast(e!!.message)
            }

            override fun onComplete() {
                super.onComplete()
                // The dialog shown at the start of joinCourse is closed here.
                AppProgressDialog.onDismiss()
            }
        })

    }
}
