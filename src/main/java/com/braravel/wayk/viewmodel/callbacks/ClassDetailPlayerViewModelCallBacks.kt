/*
 * Player callbacks extended with no-op hooks for loaded class details and a successful class join.
 */
package com.braravel.wayk.viewmodel.callbacks

import com.braravel.wayk.entity.ClassDetail

open class ClassDetailPlayerViewModelCallBacks : PlayerViewModelCallBacks() {
    open fun onClassDetail(mClassDetail: ClassDetail) {

    }

    open fun onJoinClassSuccess() {

    }
}
