/*
 * Shows only a course's name and introduction. onCourseDetail stores the given CourseDetail in
 * this fragment's own view model, created in initViews, and copies both fields into the layout.
 */
package com.braravel.wayk.fragments

import com.braravel.wayk.R
import com.braravel.wayk.databinding.FragmentCourseVideoIntruductionBinding
import com.braravel.wayk.entity.CourseDetail
import com.braravel.wayk.viewmodel.CourseDetailViewModel
import com.cydadex.library.base.BaseFragment

class CourseVideoIntruductionFragment : BaseFragment<CourseDetailViewModel, FragmentCourseVideoIntruductionBinding>() {


    override fun initViews() {
        viewModel = CourseDetailViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_video_intruduction
    }

    override fun setListener() {

    }

    /**
     * Needs initViews to have run first, since the view model is created there; the text is read
     * back from what was just stored.
     */
    fun onCourseDetail(mCourseDetail: CourseDetail) {
        viewModel.setMCourseDetail(mCourseDetail)
        binding.textCourseName.text = viewModel.getMCourseDetail()!!.courseName
        binding.textCourseIntroducation.text = viewModel.getMCourseDetail()!!.courseIntroduce
    }

    /**
     * 提供获取当前类对象的方法
     */
    companion object {
        /**
         * Plain constructor, so course data arrives only through onCourseDetail.
         */
        fun getNewFragment(): CourseVideoIntruductionFragment {
            return CourseVideoIntruductionFragment()
        }
    }
}
