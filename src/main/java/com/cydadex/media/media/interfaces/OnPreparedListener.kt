/*
 * Two prepared callbacks: one takes the total duration alone, the other adds a play position and a
 * MediaList item.
 */
package com.cydadex.media.media.interfaces

import com.cydadex.media.media.MediaList

interface OnPreparedListener {

    fun onPrepared(totalDuration: Int)
    fun onPrepared(totalDuration: Int,playPosition:Int,mediaList : MediaList)
}
