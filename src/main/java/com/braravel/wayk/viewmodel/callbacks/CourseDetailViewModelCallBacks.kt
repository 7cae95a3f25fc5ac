/*
 * No-op hooks for showing recommended courses, grade success, a collect-view refresh and
 * course-join success. Override only what is needed.
 */
package com.braravel.wayk.viewmodel.callbacks

import com.cydadex.library.viewmodel.OnViewModelCallback

open class CourseDetailViewModelCallBacks : OnViewModelCallback() {
    open fun showRecommendCourse(showRecommendCourse: Boolean) {

    }

    open fun onGradeSuccess() {

    }


    open fun updateCollectView() {

    }

    open fun joinCourseSuccess() {

    }
}
