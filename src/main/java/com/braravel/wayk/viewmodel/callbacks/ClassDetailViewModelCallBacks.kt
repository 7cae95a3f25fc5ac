/*
 * No-op hooks that a class-detail view model can call with a user's exam result, which may be
 * null, a ClassCodeTime and a ClassCourseTime. Subclasses override only the hooks they need.
 */
package com.braravel.wayk.viewmodel.callbacks

import com.braravel.wayk.entity.ClassCodeTime
import com.braravel.wayk.entity.ClassCourseTime
import com.braravel.wayk.entity.ClassUserExam
import com.cydadex.library.viewmodel.OnViewModelCallback

open class ClassDetailViewModelCallBacks : OnViewModelCallback() {
    open fun onClassUserExam(mClassUserExam: ClassUserExam?) {

    }

    open fun onCode(code: ClassCodeTime) {

    }
    open fun onClassCourseTime(mClassCourseTime: ClassCourseTime) {

    }
}
