/*
 * No-op hooks for loaded course details, a collect-view refresh, play permission and course-join
 * success. Two more hooks deliver integer totals, one for music courses and one for comments.
 * Subclasses override only the hooks they use.
 */
package com.braravel.wayk.viewmodel.callbacks

import com.braravel.wayk.entity.CourseDetail
import com.cydadex.library.viewmodel.OnViewModelCallback

open class MusicDetailViewModelCallBacks : OnViewModelCallback() {
    open fun onCourseDetail(mCourseDetail: CourseDetail) {

    }

    open fun updateCollectView() {

    }


    open fun onPlayPermission(isPlay: Boolean) {

    }

    open fun onCourseJoinSuccess() {

    }

    open fun onMusicCourseTotalCount(total: Int) {

    }

    open fun onCommentTotalCount(total: Int) {

    }
}
