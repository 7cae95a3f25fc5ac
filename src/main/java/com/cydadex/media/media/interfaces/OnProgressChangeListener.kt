/*
 * Callback that receives the current duration value as progress changes.
 */
package com.cydadex.media.media.interfaces

interface OnProgressChangeListener {

    fun progressChange(currentDuration: Int)

}
