/*
 * Turns playback commands into Observable notifications. Each of the seven methods builds a fresh
 * MediaControl and sets its command type, plus a position for seek and select. It then marks the
 * object changed and notifies every registered observer with that control. Observers register
 * through the inherited addObserver and must act on the command themselves.
 */
package com.cydadex.media.media

import java.util.Observable

class MediaOperation : Observable() {

    fun pause() {
        val mediaControl = mediaControl
        mediaControl.mMediaControlType = MediaControl.MediaControlType.pause
        // setChanged must come before notifyObservers, or java.util.Observable delivers nothing.
        setChanged()
        notifyObservers(mediaControl)
    }

    fun play() {
        val mediaControl = mediaControl
        mediaControl.mMediaControlType = MediaControl.MediaControlType.play
        setChanged()
        notifyObservers(mediaControl)
    }

    fun stop() {
        val mediaControl = mediaControl
        mediaControl.mMediaControlType = MediaControl.MediaControlType.stop
        setChanged()
        notifyObservers(mediaControl)
    }

    fun seekTo(position: Int) {
        val mediaControl = mediaControl
        mediaControl.mMediaControlType = MediaControl.MediaControlType.seek
        mediaControl.mSeekToPosition = position
        setChanged()
        notifyObservers(mediaControl)
    }

    fun selectPosition(position: Int) {
        val mediaControl = mediaControl
        mediaControl.mMediaControlType = MediaControl.MediaControlType.select
        mediaControl.mSelectPosition = position
        setChanged()
        notifyObservers(mediaControl)
    }

    fun back() {
        val mediaControl = mediaControl
        mediaControl.mMediaControlType = MediaControl.MediaControlType.back
        setChanged()
        notifyObservers(mediaControl)

    }

    fun next() {
        val mediaControl = mediaControl
        mediaControl.mMediaControlType = MediaControl.MediaControlType.next
        setChanged()
        notifyObservers(mediaControl)
    }

    /**
     * Gives a new MediaControl on each access, so a control already handed to observers is never
     * changed by a later call.
     */
    private val mediaControl: MediaControl
        get() {
            return MediaControl()
        }
}
