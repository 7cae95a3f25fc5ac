/*
 * Shows a paged list of comments for one course and lets the user post a text comment, plus a star
 * grade when the stored rate is zero. initViews reads the extras that start writes, builds the
 * view model and gives it the list adapter. setListener then wires the toolbar action, the view
 * model callbacks and pull-to-refresh, and onInit starts the first load. ReviewRate is shared by
 * the write action and the comment listener, and the listener overwrites it after a grade is sent.
 */
package com.braravel.wayk.activity.music

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.braravel.wayk.R
import com.braravel.wayk.adapters.music.MusicCommentAdapter
import com.braravel.wayk.dialogs.MusicCourseCommentDialog
import com.braravel.wayk.dialogs.MusicCourseGradeDialog
import com.braravel.wayk.viewmodel.MusicCommentListViewModel
import com.cydadex.library.base.MTitleBaseActivity
import com.cydadex.library.configs.EmptyConfig
import com.cydadex.library.databinding.ActivityListBinding
import com.cydadex.library.utils.ToastUtils
import com.cydadex.library.viewmodel.OnViewModelCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class MusicCommentListActivity : MTitleBaseActivity<MusicCommentListViewModel, ActivityListBinding>() {
    private var isAddedCourseEnable: Boolean  = false//课程是否已添加
    /**
     * Defaults to true, so the write action appears unless the caller passes false for key2.
     */
    private var isAlreadyAddedCourseEnable: Boolean = true //是否已评价课程
    private var mCourseName: String? = null //课程名称
    /**
     * Holds the rate on a scale of 20 times the star count used by the dialogs, e.g. 80 means 4
     * stars; it is non-null once initViews has run.
     */
    private var ReviewRate: Float? = null //课程评分
    override fun initViews() {
        // May be null if key1 was not supplied; it goes to the view model unchanged.
        var mCourseId = intent.getStringExtra("key1");
        isAlreadyAddedCourseEnable = intent.getBooleanExtra("key2", true)
        isAddedCourseEnable = intent.getBooleanExtra("key3", false)
        mCourseName = intent.getStringExtra("key5")
        // A missing key4 reads as 0.0, which later sends the write action down the grading path.
        ReviewRate = (intent.getDoubleExtra("key4", 0.0)).toFloat()

        setToolBarTitle("评价列表")
        // setListener looks up the right view under the same flag, so both checks must stay in
        // step.
        if(isAlreadyAddedCourseEnable){
            addRigthText("写评价")
        }
        // Replaces the view model with one bound to this course id; setListener and onInit use
        // this instance, so they rely on initViews having run first.
        viewModel = MusicCommentListViewModel(mCourseId)
        val mMusicCommentAdapter = MusicCommentAdapter()
        binding.mListView.setAdapter(mMusicCommentAdapter)
        // The view model keeps a reference to the adapter; the activity never fills the adapter
        // itself.
        viewModel.mMusicCommentAdapter = mMusicCommentAdapter

    }

    override fun setListener() {
        if(isAlreadyAddedCourseEnable){
            getRightView(0).setOnClickListener(OnWriteCommentListener())
        }
        viewModel.setOnViewModelCallback(OnCommentViewModelCallBacks())
        binding.mRefreshLayout.setOnRefreshLoadmoreListener(OnListRefreshLoadmoreListener());
    }

    override fun onInit(intent: Intent?) {
        // Starts the first data load; the refresh listener handles later reloads and pages.
        viewModel.init()
    }


    override fun getLayoutId(): Int = R.layout.activity_list


    /**
     * 写评价
     */
    private inner class OnWriteCommentListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Converts the stored rate to stars, e.g. 80 / 20 = 4; a positive result opens a
            // text-only dialog, while zero makes the user pick a grade as well.
            val mRatingNum = ReviewRate!! / 20
            if (mRatingNum > 0) {
                showTextCommentDialog(mRatingNum, false)
            } else {
                showTextCommentDialog(mRatingNum, true)
            }
        }
    }

    /**
     * 刷新加载更多监听
     */
    private inner class OnListRefreshLoadmoreListener : OnRefreshLoadmoreListener {
        override fun onRefresh(refreshlayout: RefreshLayout) {
            // Pull-to-refresh passes false and load-more passes true; the view model decides what
            // each flag means.
            viewModel.getListData(false)
        }

        override fun onLoadmore(refreshlayout: RefreshLayout) {
            viewModel.getListData(true)
        }
    }

    /**
     * 课程评分控制
     */
    private inner class OnMusicCourseGradeListener : MusicCourseGradeDialog.OnCommentCompleteListener {
        override fun onComment(mRatingNum: Float) {
            showTextCommentDialog(mRatingNum, true)
        }
    }


    private var mMusicCourseGradeDialog: MusicCourseGradeDialog? = null;

    /**
     * ratingComment true means a grade must be chosen and sent; the dialog gets the inverse as its
     * third argument, so a text-only dialog receives true, and the course name becomes its title.
     */
    private fun showTextCommentDialog(mRatingNum: Float, ratingComment: Boolean) {
        val mMusicCourseCommentDialog = MusicCourseCommentDialog(activity, mRatingNum, !ratingComment)
        mMusicCourseCommentDialog.setTitle(mCourseName)
        mMusicCourseCommentDialog.setOnCommentCompleteListener(OnMusicCourseCommentListener(ratingComment))
        mMusicCourseCommentDialog.show()
    }

    /**
     * dialog
     * 评论完成监听
     */
    private inner class OnMusicCourseCommentListener(val ratingComment: Boolean) : MusicCourseCommentDialog.OnCommentCompleteListener {
        override fun onComment(mRatingNum: Float, text: String?) {
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast("评论内容不能为空")
                return
            }
            // Only the grading path needs at least one star, so 0.5 is rejected there, while a
            // text-only comment passes with any rating.
            if (ratingComment && mRatingNum < 1) {
                ToastUtils.showToast("请选择一星及以上评论!")
                return
            }
            // The comment is sent before the grade, and the grade is stored back as stars times
            // 20, e.g. 3 stars becomes 60, so a later tap on the write action takes the text-only
            // path.
            if (text != null) {
                viewModel.comment(text)
                if (ratingComment) {
                    this@MusicCommentListActivity.ReviewRate = mRatingNum * 20
                    viewModel.settingGrade(ReviewRate!!)
                }
            }
        }

    }


    /**
     * viewModel callback
     */
    private inner class OnCommentViewModelCallBacks : OnViewModelCallback() {

        override fun onReminder(mEmptyConfig: EmptyConfig?) {
            binding.linearEmptyList.showHint(mEmptyConfig)
        }

        override fun onLoadMoreComplete(success: Boolean) {
            // The success flag is ignored; the load-more footer is finished either way.
            binding.mRefreshLayout.finishLoadmore()
        }

        override fun onRefreshComplete() {
            binding.mRefreshLayout.finishRefresh()
        }

    }


    companion object {
        /**
         * Puts every value under the key that initViews reads; reviewRate goes in as a Double to
         * match getDoubleExtra, because a value of another type would read back as the 0.0
         * default.
         */
        fun start(activity: Activity, id: String, isAlreadyAddedCourseEnable: Boolean, isAddedCourseEnable: Boolean, reviewRate: Double, courseName: String) {
            val intent = Intent()
            intent.putExtra("key1", id)//课程ID
            intent.putExtra("key2", isAlreadyAddedCourseEnable)//是否已评价课程
            intent.putExtra("key3", isAddedCourseEnable)//课程是否已添加
            intent.putExtra("key4", reviewRate)//课程评分
            intent.putExtra("key5", courseName)//课程名称
            intent.setClass(activity, MusicCommentListActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
