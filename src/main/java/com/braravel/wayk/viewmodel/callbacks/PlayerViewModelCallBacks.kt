/*
 * Base player callback with one no-op hook that receives a playauth string.
 */
package com.braravel.wayk.viewmodel.callbacks

import com.cydadex.library.viewmodel.OnViewModelCallback

open class PlayerViewModelCallBacks : OnViewModelCallback() {
    open fun onPlayerInfo(playauth: String) {

    }

}
