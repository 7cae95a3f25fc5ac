/*
 * Callback that receives a position and the MediaList item tied to it.
 */
package com.cydadex.media.media.interfaces

import com.cydadex.media.media.MediaList

interface OnPlayPositionChangeListener {

    fun onPosition(position: Int,mMediaList: MediaList)

}
