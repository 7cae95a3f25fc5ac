/*
 * Callback with no arguments, invoked to signal that something has completed.
 */
package com.cydadex.media.media.interfaces

interface OnCompleteListener {

    fun onComplete()

}
