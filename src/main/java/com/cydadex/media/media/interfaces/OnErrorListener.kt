/*
 * Callback with no arguments for reporting an error; it carries no error details.
 */
package com.cydadex.media.media.interfaces

interface OnErrorListener {

    fun onError()

}
