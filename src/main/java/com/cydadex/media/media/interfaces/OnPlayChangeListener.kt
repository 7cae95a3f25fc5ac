/*
 * Callback that receives the AliMediaPlayer.PlayState it is told about.
 */
package com.cydadex.media.media.interfaces

import com.cydadex.media.media.AliMediaPlayer

interface OnPlayChangeListener {

    fun onChange(mPlayState: AliMediaPlayer.PlayState)
}
