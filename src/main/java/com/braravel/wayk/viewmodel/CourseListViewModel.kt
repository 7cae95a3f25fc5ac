/*
 * Loads one course's videos and shows them through a list adapter. getVideoList dereferences
 * adapter and mCourseDetail with !!, so both must be set before calling it. It marks the selected
 * position, then requests the list by course id. Each non-null item becomes a non-title
 * CourseVideoItem, the item at the selected index goes to the callback, and the adapter gets the
 * new list.
 */
package com.braravel.wayk.viewmodel

import com.braravel.wayk.adapters.CourseListAdapter
import com.braravel.wayk.entity.CourseDetail
import com.braravel.wayk.entity.CourseVideoItem
import com.braravel.wayk.entity.VideoItem
import com.braravel.wayk.viewmodel.callbacks.CourseListViewModelCallBacks
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.viewmodel.ViewModel
import com.cydadex.okhttp.exceptions.HttpException
import com.cydadex.okhttp.http.HttpRequest
import com.cydadex.okhttp.http.RequestCallBack
import okhttp3.Request

class CourseListViewModel : ViewModel<CourseListViewModelCallBacks>() {
    var adapter: CourseListAdapter? = null
    var mCourseDetail: CourseDetail? = null
    private var mCourseVideoItems = mutableListOf<CourseVideoItem>()
    var updatePlayerMedia = true
    fun getVideoList(selectPosition: Int = 0) {
        adapter!!.selectPosition = selectPosition
        sParams.put("courseId", mCourseDetail!!.id)
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.GET_APP_VIDEO_LIST, sParams, object : RequestCallBack<List<VideoItem?>>() {
            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
            }

            override fun onComplete() {
                super.onComplete()
            }

            override fun onResponse(list: List<VideoItem?>?) {
                // Emptied when a response arrives, so the list holds only that response's items
                // and the adapter showing it is notified below.
                mCourseVideoItems.clear()
                if (adapter != null && list != null) {
                    for (i in 0 until list.size) {
                        val item = list[i]
                        if (item != null) {
                            val courseVideoItem = CourseVideoItem()
                            courseVideoItem.isTitle = false
                            courseVideoItem.videoItem = item
                            mCourseVideoItems.add(courseVideoItem)
                            // i counts positions in the raw response, nulls included, so with
                            // selectPosition 2 and [a, null, c], c is reported although it sits at
                            // index 1 of mCourseVideoItems.
                            if (i == selectPosition) {
                                if (onViewModelCallback != null) {
                                    onViewModelCallback!!.onVideoItem(item)
                                }
                            }
                        }

                    }
                }
                // Runs even when list is null, leaving the adapter with an empty list.
                adapter!!.setData(mCourseVideoItems)
                adapter!!.notifyDataSetChanged()
            }

        })
    }

    /**
     * Moves only the highlight and redraws, with no request and no callback.
     */
    fun select(position: Int) {
        adapter!!.selectPosition = position
        adapter!!.notifyDataSetChanged()
    }
}
