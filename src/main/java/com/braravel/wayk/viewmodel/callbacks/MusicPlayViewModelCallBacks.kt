/*
 * Empty callback type that adds no hooks to OnViewModelCallback.
 */
package com.braravel.wayk.viewmodel.callbacks

import com.cydadex.library.viewmodel.OnViewModelCallback

open class MusicPlayViewModelCallBacks : OnViewModelCallback() {
}
