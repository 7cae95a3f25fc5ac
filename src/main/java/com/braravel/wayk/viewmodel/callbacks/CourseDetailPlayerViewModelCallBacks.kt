/*
 * Player callbacks extended with no-op hooks for course details, whether playback is permitted, a
 * successful course join and addShopingSuccess.
 */
package com.braravel.wayk.viewmodel.callbacks

import com.braravel.wayk.entity.CourseDetail

open class CourseDetailPlayerViewModelCallBacks : PlayerViewModelCallBacks() {
    open fun onCourseDetail(mCourseDetail: CourseDetail) {

    }

    open fun onPlayPermission(isPlay: Boolean) {

    }

    open fun onCourseJoinSuccess() {

    }

    open fun addShopingSuccess() {

    }
}
