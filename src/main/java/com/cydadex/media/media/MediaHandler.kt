/*
 * Keeps lists of listeners for progress, completion, error, prepared, play-state and play-position
 * events, and reads the current playback state from static fields of MusicPlayService. Add and
 * remove go straight to these public lists, which other code can iterate to dispatch events.
 * Nothing checks for duplicates: adding one listener twice stores it twice.
 */
package com.cydadex.media.media

import com.cydadex.media.media.interfaces.OnCompleteListener
import com.cydadex.media.media.interfaces.OnErrorListener
import com.cydadex.media.media.interfaces.OnPlayChangeListener
import com.cydadex.media.media.interfaces.OnPlayPositionChangeListener
import com.cydadex.media.media.interfaces.OnPreparedListener
import com.cydadex.media.media.interfaces.OnProgressChangeListener
import com.cydadex.media.service.MusicPlayService

class MediaHandler {

    /**
     * Plain ArrayLists without locking; changing one while it is being iterated throws
     * ConcurrentModificationException.
     */
    val mProgressChangeListenerList: MutableList<OnProgressChangeListener> = arrayListOf()

    val mCompleteListenerList: MutableList<OnCompleteListener> = arrayListOf()

    val mErrorListenerList: MutableList<OnErrorListener> = arrayListOf()

    val mPreparedListenerList: MutableList<OnPreparedListener> = arrayListOf()

    val mPlayChangeListener: MutableList<OnPlayChangeListener> = arrayListOf()

    val mPlayPositionChangeListener: MutableList<OnPlayPositionChangeListener> = arrayListOf()


    fun addProgressChangeListener(mOnProgressChangeListener: OnProgressChangeListener) {
        mProgressChangeListenerList.add(mOnProgressChangeListener)
    }


    fun addCompleteListener(mOnCompleteListener: OnCompleteListener) {
        mCompleteListenerList.add(mOnCompleteListener)
    }


    fun addErrorListener(mOnErrorListener: OnErrorListener) {
        mErrorListenerList.add(mOnErrorListener)
    }


    fun addPreparedListener(mOnPreparedListener: OnPreparedListener) {
        mPreparedListenerList.add(mOnPreparedListener)
    }


    fun addPlayChangeListener(mOnPlayChangeListener: OnPlayChangeListener) {
        mPlayChangeListener.add(mOnPlayChangeListener)
    }


    fun addPlayPositionChangeListener(mOnPlayPositionChangeListener: OnPlayPositionChangeListener) {
        mPlayPositionChangeListener.add(mOnPlayPositionChangeListener)
    }


    /**
     * Each remove uses equals and drops only the first match; a listener that was never added is
     * ignored.
     */
    fun removeProgressChangeListener(mOnProgressChangeListener: OnProgressChangeListener) {
        mProgressChangeListenerList.remove(mOnProgressChangeListener)
    }


    fun removeCompleteListener(mOnCompleteListener: OnCompleteListener) {
        mCompleteListenerList.remove(mOnCompleteListener)
    }


    fun removeErrorListener(mOnErrorListener: OnErrorListener) {
        mErrorListenerList.remove(mOnErrorListener)
    }


    fun removePreparedListener(mOnPreparedListener: OnPreparedListener) {
        mPreparedListenerList.remove(mOnPreparedListener)
    }


    fun removePlayChangeListener(mOnPlayChangeListener: OnPlayChangeListener) {
        mPlayChangeListener.remove(mOnPlayChangeListener)
    }


    fun removePlayPositionChangeListener(mOnPlayPositionChangeListener: OnPlayPositionChangeListener) {
        mPlayPositionChangeListener.remove(mOnPlayPositionChangeListener)
    }


    /**
     * These getters hold no state of their own; each reads the service's static field at call
     * time, so it returns whatever the service last stored.
     */
    val playPosition: Int get() {
        return MusicPlayService.mPlayPosition
    }


    val isPlaying: Boolean get() {
        return MusicPlayService.isPlaying
    }


    val media: MediaList? get() {
        return MusicPlayService.mCurrentPlayMedia
    }


    val totalDuration: Int get() {
        return MusicPlayService.mTotalDuration
    }


}
