/*
 * Shows a course's video list inside one of two player activities, with a download header row
 * above the list, and passes the chosen video to the host activity. initViews checks the host once
 * and sets just one of the two activity fields; the rest of the code branches on which field is
 * non-null. The list loads only after onCourseDetail supplies the course. Row taps go through a
 * handler message: each new tap cancels the pending one, and 1300 ms later the view model marks
 * the row and the host receives the VideoItem.
 */
package com.braravel.wayk.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.braravel.wayk.R
import com.braravel.wayk.activity.CourseDetailPlayerActivity
import com.braravel.wayk.activity.CourseVideoPlayerActivity
import com.braravel.wayk.activity.live.ext.getNonNullInt
import com.braravel.wayk.adapters.CourseListAdapter
import com.braravel.wayk.entity.CourseDetail
import com.braravel.wayk.entity.VideoItem
import com.braravel.wayk.viewmodel.CourseListViewModel
import com.braravel.wayk.viewmodel.callbacks.CourseListViewModelCallBacks
import com.cydadex.library.base.BaseFragment
import com.cydadex.library.databinding.ActivityListBinding
import com.cydadex.library.interfaces.NoDoubleClickListener
import com.cydadex.library.utils.ToastUtils

class CourseVideoListFragment : BaseFragment<CourseListViewModel, ActivityListBinding>() {


    companion object {

        /**
         * @param selectPosition 当前播放视频
         */
        fun getNewFragment(selectPosition: Int = 0): CourseVideoListFragment {
            val fragment = CourseVideoListFragment()
            val bundle = Bundle()
            // onCourseDetail reads this same key back and loads the video list starting from that
            // position.
            bundle.putInt("selectPosition", selectPosition)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getLayoutId() = R.layout.activity_list

    /**
     * Used as Message.what when posting the delayed selection, when cancelling it in selectVideo
     * and when matching it in handleMessage.
     */
    private var VIDEO_ITEM_CLICK = 0

    private var mCourseVideoPlayerActivity: CourseVideoPlayerActivity? = null
    private var mCourseDetailPlayerActivity: CourseDetailPlayerActivity? = null

    private var textDownload: TextView? = null


    override fun initViews() {
        // Any host that is not CourseDetailPlayerActivity is cast to CourseVideoPlayerActivity, so
        // any other host type throws ClassCastException here.
        if (activity is CourseDetailPlayerActivity)
            mCourseDetailPlayerActivity = (activity as CourseDetailPlayerActivity)
        else
            mCourseVideoPlayerActivity = (activity as CourseVideoPlayerActivity)

        viewModel = CourseListViewModel()


        binding.mRefreshLayout.setEnableLoadmore(false)
        binding.mRefreshLayout.setEnableRefresh(false)

        val adapter = CourseListAdapter()
        // The header is added before the adapter is attached, and it sets textDownload, which
        // setListener dereferences with a non-null assertion.
        addListHeader()
        binding.mListView.adapter = adapter
        viewModel.adapter = adapter
    }

    override fun setListener() {


        textDownload!!.setOnClickListener(OnDownloadClickListener())

        binding.mListView.onItemClickListener = MyItemClickListener()


        viewModel.setOnViewModelCallback(OnCourseListViewModelCallBacks())

    }


    private fun addListHeader() {
        val layoutInflater = LayoutInflater.from(activity)
        val view =
            layoutInflater.inflate(R.layout.course_download_header, null, false)
        binding.mListView.addHeaderView(view)
        textDownload = view.findViewById(R.id.textDownload);
    }

    private fun selectVideo(pos: Int) {
        val adapter = viewModel.adapter!!
        // Tapping the row that is already selected does nothing. pos has already been shifted past
        // the header, so ListView position 3 arrives here as adapter item 2.
        if (pos != adapter.selectPosition) {
            val item = adapter.getItem(pos)


            // Rows flagged isTitle are never selected.
            if (!item.isTitle) {
                // Dropping the pending message means that when several taps come within 1300 ms,
                // only the last tapped row gets selected.
                handler.removeMessages(VIDEO_ITEM_CLICK)
                val msg = Message()
                msg.what = VIDEO_ITEM_CLICK
                msg.arg1 = pos
                msg.obj = item.videoItem
                handler.sendMessageDelayed(msg, 1300)
            }
        }

    }

    private var handler = MyHandler()

    fun onCourseDetail(mCourseDetail: CourseDetail, updatePlayerMedia: Boolean) {
        viewModel.updatePlayerMedia = updatePlayerMedia
        viewModel.mCourseDetail = mCourseDetail

        if (updatePlayerMedia) {
            // The list is reloaded only when updatePlayerMedia is true; otherwise the course is
            // stored without a new video request.
            val selectPosition = arguments?.getInt("selectPosition").getNonNullInt()
            viewModel.getVideoList(selectPosition)
        }

        // The download header is hidden under CourseVideoPlayerActivity. Under the detail
        // activity, isPlayAll is called but its result is not used here.
        if (mCourseVideoPlayerActivity != null) {
            textDownload!!.visibility = View.GONE
        } else {
            if (mCourseDetailPlayerActivity!!.AddedCourseEnable()) {
                mCourseDetailPlayerActivity!!.isPlayAll()
            }
        }

    }

    private inner class OnCourseListViewModelCallBacks : CourseListViewModelCallBacks() {

        /**
         * A video reported by the view model goes straight to the host, without the 1300 ms delay
         * or the select call.
         */
        override fun onVideoItem(mVideoItem: VideoItem) {
            if (mCourseVideoPlayerActivity != null) {
                mCourseVideoPlayerActivity!!.onVideoItemSelect(mVideoItem)
            } else
                mCourseDetailPlayerActivity!!.onVideoItemSelect(mVideoItem)
        }
    }


    private inner class OnDownloadClickListener : NoDoubleClickListener() {

        override fun onNoDoubleClick(view: View) {
            // The header is hidden under CourseVideoPlayerActivity, so this click is reached
            // through the detail activity.
            mCourseDetailPlayerActivity!!.download();
        }
    }


    private inner class MyItemClickListener : AdapterView.OnItemClickListener {


        override fun onItemClick(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
            var position = pos

            // skip the download header row
            if (position > 0) {
                position--
            } else return
            if (mCourseVideoPlayerActivity != null) {
                selectVideo(position)
            } else {

                // AddedCourseEnable and isPlayAll must both return true for the row to be
                // selected; in every other case the toast says there is no viewing permission.
                if (mCourseDetailPlayerActivity!!.AddedCourseEnable()) {
                    if (mCourseDetailPlayerActivity!!.isPlayAll()) {
                        selectVideo(position)
                        return
                    }
                }
                ToastUtils.showToast("暂无查看权限!")

            }

        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * fragment.
     */
    private inner class MyHandler : Handler() {


        override fun handleMessage(msg: Message) {
            if (msg.what == VIDEO_ITEM_CLICK) {
                val position = msg.arg1
                val item = msg.obj as VideoItem

                // The row is marked in the view model by its adapter position before the host is
                // told about the new video.
                viewModel.select(position)
                if (mCourseVideoPlayerActivity != null) {
                    mCourseVideoPlayerActivity!!.onVideoItemSelect(item)
                } else
                    mCourseDetailPlayerActivity!!.onVideoItemSelect(item)
            }
        }
    }
}
