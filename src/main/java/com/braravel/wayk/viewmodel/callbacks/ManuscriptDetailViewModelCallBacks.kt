/*
 * One overridable no-op hook that delivers a content string.
 */
package com.braravel.wayk.viewmodel.callbacks

import com.cydadex.library.viewmodel.OnViewModelCallback

open class ManuscriptDetailViewModelCallBacks : OnViewModelCallback() {
    open fun onContent(content: String) {

    }

}
