/*
 * Hosts a class's course view, using the fragment_class_course layout and a newly created
 * ClassCourseViewModel, and registers no listeners.
 */
package com.braravel.wayk.fragments

import android.os.Bundle
import com.braravel.wayk.R
import com.braravel.wayk.viewmodel.ClassCourseViewModel
import com.cydadex.library.base.BaseFragment
import com.braravel.wayk.databinding.FragmentClassCourseBinding

class ClassCourseFragment : BaseFragment<ClassCourseViewModel, FragmentClassCourseBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_class_course
    }

    override fun initViews() {
        viewModel = ClassCourseViewModel()
    }

    override fun setListener() {
    }

    companion object {

        /**
         * Stores the id under key1 in the arguments, the same key ClassCommentListFragment uses.
         */
        fun getNewFragment(id: String): ClassCourseFragment {
            val newFragment = ClassCourseFragment()
            val bundle = Bundle()
            bundle.putString("key1", id)
            newFragment.arguments = bundle
            return newFragment
        }
    }
}
