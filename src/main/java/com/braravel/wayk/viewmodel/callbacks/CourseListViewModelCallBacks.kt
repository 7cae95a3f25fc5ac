/*
 * Adds one overridable no-op hook that hands a VideoItem to the screen.
 */
package com.braravel.wayk.viewmodel.callbacks

import com.braravel.wayk.entity.VideoItem
import com.cydadex.library.viewmodel.OnViewModelCallback

open class CourseListViewModelCallBacks : OnViewModelCallback(){
    open fun onVideoItem(mVideoItem: VideoItem) {

    }

}
