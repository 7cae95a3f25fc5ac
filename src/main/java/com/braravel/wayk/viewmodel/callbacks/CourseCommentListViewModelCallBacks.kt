/*
 * One overridable no-op hook that signals that joining a course succeeded.
 */
package com.braravel.wayk.viewmodel.callbacks

import com.cydadex.library.viewmodel.OnViewModelCallback

open class CourseCommentListViewModelCallBacks : OnViewModelCallback() {
    open fun joinCourseSuccess() {

    }
}
