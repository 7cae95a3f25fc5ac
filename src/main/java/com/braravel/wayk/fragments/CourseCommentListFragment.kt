/*
 * Shows a course's comment list with pull-to-refresh and load-more, plus a comment input box added
 * under the list. initViews must run before setListener, because it creates the view model, the
 * adapter and the input binding that setListener and the click handler use. Refresh and load-more
 * gestures call the view model's getListData, and the view model's callbacks stop the refresh
 * spinners. Sending a comment depends on the host activity's course state: an enrolled user posts
 * directly; otherwise a dialog offers to join or to buy the course first.
 */
package com.braravel.wayk.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.text.TextUtils
import android.view.View
import com.braravel.wayk.R
import com.braravel.wayk.activity.CourseDetailPlayerActivity
import com.braravel.wayk.adapters.ClassCommentListAdapter
import com.braravel.wayk.databinding.ClassCommentEditBinding
import com.braravel.wayk.entity.CourseDetail
import com.braravel.wayk.viewmodel.CourseCommentListViewModel
import com.braravel.wayk.viewmodel.callbacks.CourseCommentListViewModelCallBacks
import com.cydadex.library.base.BaseFragment
import com.cydadex.library.databinding.ActivityListBinding
import com.cydadex.library.utils.AndroidDevices
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class CourseCommentListFragment : BaseFragment<CourseCommentListViewModel, ActivityListBinding>() {

    /**
     * Set by addCommentInputView during initViews; the later `!!` uses fail if initViews has not
     * run.
     */
    private var commentDatabinding: ClassCommentEditBinding? = null
    private var mCourseDetailPlayerActivity: CourseDetailPlayerActivity? = null

    companion object {
        /**
         * The getter builds a new fragment on each access, so two reads give two instances.
         */
        val newFragment: CourseCommentListFragment
            get() = CourseCommentListFragment()
    }

    override fun getLayoutId(): Int = R.layout.activity_list

    override fun initViews() {
        // The cast throws if this fragment is hosted by any other activity.
        mCourseDetailPlayerActivity = activity as CourseDetailPlayerActivity
        viewModel = CourseCommentListViewModel()

        addCommentInputView()

        // The same adapter goes to the list view and the view model, so rows the view model
        // supplies appear in the list.
        var adapter = ClassCommentListAdapter()
        binding.mListView.adapter = adapter
        viewModel.adapter = adapter
    }

    override fun setListener() {
        binding.mRefreshLayout.setOnRefreshLoadmoreListener(OnListRefreshLoadmoreListener())
        viewModel.setOnViewModelCallback(OnListViewModelCallBack())
        commentDatabinding!!.btnSend.setOnClickListener(OnBtnClickListener())
    }

    //添加输入的框
    private fun addCommentInputView() {
        // Inflated with no parent and without attaching, then added by hand to the extra content
        // container below the list.
        commentDatabinding = DataBindingUtil.inflate<ClassCommentEditBinding>(activity!!.layoutInflater, R.layout.class_comment_edit, null, false)
        binding.linearContentMore2.addView(commentDatabinding!!.root)
    }

    /**
     * Needs initViews to have run, since the view model is created there; it stores the course and
     * reloads from the first page.
     */
    fun onCourseDetail(mCourseDetail: CourseDetail) {
        viewModel.mCourseDetail = mCourseDetail
        viewModel.getListData(false)
    }


    private inner class OnListViewModelCallBack : CourseCommentListViewModelCallBacks() {
        override fun joinCourseSuccess() {
            super.joinCourseSuccess()
            mCourseDetailPlayerActivity!!.onJoinCourseSuccess(false)
        }

        override fun onRefreshComplete() {
            binding.mRefreshLayout.finishRefresh()
        }

        /**
         * The success flag is ignored; the load-more indicator is closed either way.
         */
        override fun onLoadMoreComplete(success: Boolean) {
            binding.mRefreshLayout.finishLoadmore()
        }

    }

    private inner class OnListRefreshLoadmoreListener : OnRefreshLoadmoreListener {

        override fun onRefresh(refreshLayout: RefreshLayout?) {
            viewModel.getListData(false)
        }

        override fun onLoadmore(refreshLayout: RefreshLayout?) {
            // The flag is true for load-more and false for refresh or first load, as used in this
            // class.
            viewModel.getListData(true)
        }
    }

    inner class OnBtnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.btnSend -> {
                    // Text is trimmed, so input that is only whitespace is ignored.
                    val contentStr = commentDatabinding!!.editComment.text.toString().trim()
                    if (!TextUtils.isEmpty(contentStr)) {
                        if (mCourseDetailPlayerActivity!!.isAlreadyAddedCourseEnable()) {
                            viewModel.comment(contentStr)
                            // The field is cleared only when the comment is sent directly, not on
                            // the join or buy paths.
                            commentDatabinding!!.editComment.setText("")
                        } else {
                            val ad = AlertDialog.Builder(activity).create()
                            // The dialog's positive button depends on this check: joining passes
                            // the typed text to joinCourse, while buying starts payment and drops
                            // it.
                            if (mCourseDetailPlayerActivity!!.AddedCourseEnable()) {
                                ad.setMessage("加入课程才能评论,是否加入?")
                                ad.setButton(DialogInterface.BUTTON_POSITIVE, "加入", object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface?, which: Int) {
                                        dialog!!.cancel()
                                        viewModel.joinCourse(contentStr)
                                    }
                                })
                            } else {
                                ad.setMessage("购买课程才能评论，是否购买")
                                ad.setButton(DialogInterface.BUTTON_POSITIVE, "购买", object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface?, which: Int) {
                                        dialog!!.cancel()
                                        // The keyboard is hidden before payment starts.
                                        AndroidDevices.hideSoftInput(commentDatabinding!!.editComment, application)
                                        mCourseDetailPlayerActivity!!.nowPay()
                                    }
                                })
                            }
                            // Cancel only closes the dialog, and the typed text stays in the
                            // field.
                            ad.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    dialog!!.cancel()
                                }
                            })
                            ad.show()
                        }
                    }
                }
            }
        }
    }
}
