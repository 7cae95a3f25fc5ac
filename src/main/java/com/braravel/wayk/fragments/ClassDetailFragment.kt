/*
 * Builds the class page from two sources: the ClassDetail the ClassDetailActivity host pushes in,
 * and the view model's answers for the exam, study hours and appointment code, which arrive
 * through the inner callback class. Clicks either call back into the host (join, comments, lesson
 * selection) or open H5 pages. The view model holds the list adapters and the latest detail. A
 * detail that arrives before the view exists is therefore kept and drawn later in onInit.
 */
package com.braravel.wayk.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.braravel.wayk.R
import com.braravel.wayk.activity.ClassDetailActivity
import com.braravel.wayk.activity.H5WebActivity
import com.braravel.wayk.adapters.ClassCommentListAdapter
import com.braravel.wayk.adapters.ClassVideoListAdapter
import com.braravel.wayk.databinding.FragmentClassDetailBinding
import com.braravel.wayk.dialogs.ShareDialog
import com.braravel.wayk.entity.ClassCodeTime
import com.braravel.wayk.entity.ClassCourseTime
import com.braravel.wayk.entity.ClassDetail
import com.braravel.wayk.entity.ClassUserExam
import com.braravel.wayk.entity.CourseVideoList
import com.braravel.wayk.viewmodel.ClassDetailViewModel
import com.braravel.wayk.viewmodel.callbacks.ClassDetailViewModelCallBacks
import com.cydadex.library.base.BaseFragment
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.image.ImageLoader
import com.cydadex.library.utils.StringUtils
import com.cydadex.library.utils.ToastUtils

/**
 * 班级详情: class info, study statistics, exams and tests, the lessons of the class and its first comment.
 * The class detail itself is loaded by the host activity and handed in through onClassDetail.
 */
class ClassDetailFragment : BaseFragment<ClassDetailViewModel, FragmentClassDetailBinding>() {

    /**
     * Null when the host is any other activity. Every use goes through ?. so that host-dependent
     * clicks then do nothing.
     */
    private var mClassDetailActivity: ClassDetailActivity? = null

    override fun getLayoutId(): Int = R.layout.fragment_class_detail

    override fun initViews() {
        mClassDetailActivity = activity as? ClassDetailActivity
        // "key1" is only set by getNewFragment. A fragment built any other way has no arguments,
        // and the !! throws here.
        viewModel = ClassDetailViewModel(arguments!!.getString("key1")!!)
        // The adapters are set before init, whose responses fill them.
        val videoListAdapter = ClassVideoListAdapter()
        // The course list is expandable: groups are CourseVideoList entries and children are their
        // videos, as the child-click handler below reads them.
        binding.mCourseListView.setAdapter(videoListAdapter)
        viewModel.mClassVideoListAdapter = videoListAdapter
        val commentListAdapter = ClassCommentListAdapter()
        binding.mCourseCommentList.adapter = commentListAdapter
        viewModel.mClassCommentListAdapter = commentListAdapter
        // Starts hidden. updateExamInfo decides later, once the detail or the exam answer is in.
        binding.linearExamInfo.visibility = View.GONE
    }

    override fun setListener() {
        // Routes the view model's exam, study-hour and appointment-code answers to the inner
        // callback class below.
        viewModel.setOnViewModelCallback(OnClassDetailViewModelCallBacks())
        binding.imageBack.setOnClickListener { activity?.finish() }
        binding.btnJoinClass.setOnClickListener { mClassDetailActivity?.joinClass() }
        binding.textCommentMore.setOnClickListener { mClassDetailActivity?.openCommentFragment() }
        // The code comes back asynchronously through onCode, which does the copying.
        binding.ivCopy.setOnClickListener { viewModel.classAppointmentCode() }
        binding.ivShare.setOnClickListener {
            // Sharing does nothing until a detail has been loaded. The shared link is CLASS_DETAIL
            // followed by the class id.
            val mClassDetail = viewModel.mClassDetail ?: return@setOnClickListener
            ShareDialog.getDialog(activity).showDialog(ShareDialog.SHARE_URL, ShareDialog.SHARE_S_3, mClassDetail.className,
                    mClassDetail.classIntroduce, mClassDetail.appImgUrl, HttpUtils.H5Url.CLASS_DETAIL + mClassDetail.id)
        }
        binding.textStartTest.setOnClickListener {
            val mClassUserExam = viewModel.mClassUserExam ?: return@setOnClickListener
            // Needs a loaded exam. BEGIN_TESTING is filled with the exam record id first and the
            // paper id second.
            openH5(String.format(HttpUtils.H5Url.BEGIN_TESTING, mClassUserExam.id, mClassUserExam.examPaperId))
        }
        // viewModel.id is the class id from "key1", so the random test needs no loaded detail.
        binding.btnRandomTest.setOnClickListener { openH5(String.format(HttpUtils.H5Url.FOLLOW_UP_TEXT, viewModel.id)) }
        binding.btnSummary.setOnClickListener {
            val mClassDetail = viewModel.mClassDetail ?: return@setOnClickListener
            // A summary already handed in shows its state; otherwise one is written.
            if (TextUtils.isEmpty(mClassDetail.theSumId)) {
                openH5(String.format(HttpUtils.H5Url.WRITE_REPORT, mClassDetail.id))
            } else {
                openH5(String.format(HttpUtils.H5Url.REPORT_INFO, mClassDetail.theSumId))
            }
        }
        // Always returns true, so the list never runs its own child-click handling, even when
        // nothing else happens.
        binding.mCourseListView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val host = mClassDetailActivity
            // Ignores taps until the host exists and has its class detail.
            if (host?.getClassDetail() != null) {
                // The group is cast to CourseVideoList, and the child position is passed as the
                // video index within that group.
                host.onVideoItemSelect(viewModel.mClassVideoListAdapter!!.getGroup(groupPosition) as CourseVideoList, childPosition)
                // A member of a class that has not started or has ended may only preview, in the player.
                if (host.isJoinClass && !host.isOpenClass) {
                    host.openPlayFragment(childPosition)
                }
            }
            true
        }
    }

    override fun onInit() {
        // If onClassDetail arrived while binding was still null, the detail sits in the view model
        // and is drawn here.
        viewModel.init()
        viewModel.mClassDetail?.let { showClassDetail(it) }
    }

    /** The H5 pages may change the class (tests, summaries), so the detail is loaded again on return. */
    private fun openH5(url: String) {
        mClassDetailActivity?.setResumeUPdateClassDetail(true)
        H5WebActivity.start(activity, url)
    }

    fun onClassDetail(mClassDetail: ClassDetail) {
        viewModel.onClassDetail(mClassDetail)
        // Before the view exists, the detail is only stored. onInit shows it later.
        if (binding != null) {
            showClassDetail(mClassDetail)
        }
    }

    private fun showClassDetail(mClassDetail: ClassDetail) {
        binding.textClassName.text = mClassDetail.className
        // With courseNum 3 this reads "3门课程  <begin> 至 <end>". It gains "  已结业" only when the host
        // reports the class over; with no host, the suffix is left out.
        binding.textCount.text = "${mClassDetail.courseNum}门课程  ${mClassDetail.classBeginTime} 至 ${mClassDetail.classEndTime}" +
                if (mClassDetailActivity?.isOverClass() == true) "  已结业" else ""
        binding.textClassAdminName.text = mClassDetail.classAdminName
        binding.textClassPersonNum.text = "${mClassDetail.userCount}人"
        binding.textClassIntroduce.text = mClassDetail.classIntroduce
        ImageLoader.displayImage(binding.imageCover, mClassDetail.appImgUrl)
        ImageLoader.displayQxuImage(binding.imageAvatar, mClassDetail.classAdminImage, mClassDetail.classAdminName, StringUtils.getColorValue(R.color.white), StringUtils.getColorValue(R.color.bg_66c6ea))
        binding.btnRandomTest.visibility = if (mClassDetail.isTest) View.VISIBLE else View.GONE
        binding.btnSummary.visibility = if (mClassDetail.isSummary) View.VISIBLE else View.GONE
        // The test row appears if either the random test or the summary is enabled.
        binding.linearTest.visibility = if (mClassDetail.isTest || mClassDetail.isSummary) View.VISIBLE else View.GONE
        // Must run after linearTest's visibility is set, because updateExamInfo reads it.
        updateExamInfo()
        // Only a visitor who has not joined is offered to join.
        binding.btnJoinClass.visibility = if (mClassDetailActivity?.isJoinClass == false) View.VISIBLE else View.GONE
    }

    /**
     * Called from both showClassDetail and onClassUserExam, so whichever arrives last sets the
     * block. For example, isTest and isSummary both false with no exam hides the whole block.
     */
    private fun updateExamInfo() {
        val visible = binding.linearTest.visibility == View.VISIBLE || viewModel.mClassUserExam != null
        binding.linearExamInfo.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private inner class OnClassDetailViewModelCallBacks : ClassDetailViewModelCallBacks() {

        override fun onClassUserExam(mClassUserExam: ClassUserExam?) {
            // A null answer means there is no class exam, and only its row is hidden.
            if (mClassUserExam == null) {
                binding.linearTestInfo.visibility = View.GONE
            } else {
                binding.linearTestInfo.visibility = View.VISIBLE
                // Passed shows the score over the total, e.g. "80/100分". Otherwise only the total
                // is shown.
                binding.textTestState.text = if (mClassUserExam.isPassed) "考试已通过  ${mClassUserExam.score}/${mClassUserExam.totalScore}分"
                else "班级考试  总分${mClassUserExam.totalScore}分"
                binding.textTestTime.text = "考试时间: ${mClassUserExam.examBeginTime} 至 ${mClassUserExam.examEndTime}"
                binding.textTimeLimit.text = "考试时长: ${mClassUserExam.examDuration}分钟"
            }
            updateExamInfo()
        }

        override fun onClassCourseTime(mClassCourseTime: ClassCourseTime) {
            // The "\n" puts the label and the figure on separate lines. Mine reads as
            // earned/required hours.
            binding.textMyStudyNum.text = "我的学时\n${mClassCourseTime.userCourseTime}/${mClassCourseTime.courseTime}"
            binding.textAgerageStudyNum.text = "班级平均学时\n${mClassCourseTime.classUserCourseTime}"
        }

        /** 预约码: copied for the user to hand on. */
        override fun onCode(code: ClassCodeTime) {
            // An empty or null code leaves the clipboard untouched and only shows a toast.
            if (TextUtils.isEmpty(code.code)) {
                ToastUtils.showToast("暂无预约码")
                return
            }
            val clipboard = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip is labelled "code". The toast repeats the copied value.
            clipboard.setPrimaryClip(ClipData.newPlainText("code", code.code))
            ToastUtils.showToast("预约码已复制: " + code.code)
        }
    }

    companion object {
        /**
         * Stores the class id under "key1", which initViews requires.
         */
        fun getNewFragment(id: String): ClassDetailFragment {
            val fragment = ClassDetailFragment()
            val bundle = Bundle()
            bundle.putString("key1", id)
            fragment.arguments = bundle
            return fragment
        }
    }
}
