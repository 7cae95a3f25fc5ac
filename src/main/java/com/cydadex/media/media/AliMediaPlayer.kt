/*
 * Wraps an AliyunVodPlayer: callers hand it a VidSts or local source, and playback starts by
 * itself once the player reports it is prepared. The player's callbacks go through three inner
 * listener classes, which update the playing flag and forward to the single optional listeners the
 * caller sets. After prepare, a Handler re-posts a message every second that reports the current
 * position to the progress listener. Completion, error or release ends that loop.
 * ProgressUpdateTimer holds the player only weakly, so pending messages do not keep it reachable.
 */
package com.cydadex.media.media

import android.content.Context
import android.os.Handler
import android.os.Message

import com.aliyun.vodplayer.media.AliyunLocalSource
import com.aliyun.vodplayer.media.AliyunVidSts
import com.aliyun.vodplayer.media.AliyunVodPlayer
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.cydadex.media.media.interfaces.OnCompleteListener
import com.cydadex.media.media.interfaces.OnErrorListener
import com.cydadex.media.media.interfaces.OnPlayChangeListener
import com.cydadex.media.media.interfaces.OnPreparedListener
import com.cydadex.media.media.interfaces.OnProgressChangeListener

import java.lang.ref.WeakReference

class AliMediaPlayer(context: Context) {

    enum class PlayState(value: Int, name: String) {
        PLAY(0, "播放"), PAUSE(1, "暂停"), STOP(2, "停止"), COMPLETE(3, "完成"), PREPARED(4, "准备")
    }


    val context: Context

    private val mAliyunVodPlayer: AliyunVodPlayer

    /**
     * Message code for the progress tick; every send is preceded by a remove of this code, so at
     * most one tick is pending.
     */
    private var PROGRESS_UPDATE = 0

    private var playing = false

    var mOnProgressChangeListener: OnProgressChangeListener? = null

    var mOnCompleteListener: OnCompleteListener? = null

    var mOnErrorListener: OnErrorListener? = null

    var mOnPreparedListener: OnPreparedListener? = null

    var mOnPlayChangeListener: OnPlayChangeListener? = null

    init {

        this.context = context

        // Listeners are attached here, before any play call, so the first prepare already reaches
        // OnMediaPreparedListener.
        mAliyunVodPlayer = AliyunVodPlayer(context)

        setListener()

    }


    private fun setListener() {

        mAliyunVodPlayer.setOnCompletionListener(OnMediaCompleteListener())

        mAliyunVodPlayer.setOnErrorListener(OnMediaErrorListener())

        mAliyunVodPlayer.setOnPreparedListener(OnMediaPreparedListener())

    }


    /**
     * Only prepares the source asynchronously; playback begins when onPrepared calls start().
     */
    fun play(aliyunVidSts: AliyunVidSts) {

        mAliyunVodPlayer.prepareAsync(aliyunVidSts)

    }


    fun play(mAliyunLocalSource: AliyunLocalSource) {

        mAliyunVodPlayer.prepareAsync(mAliyunLocalSource)

    }


    fun pause() {

        // Pause and stop leave the progress tick running, so the listener keeps getting the
        // unchanged position each second.
        mAliyunVodPlayer.pause()

        playing = false

        mOnPlayChangeListener?.onChange(PlayState.PAUSE)

    }


    fun start() {

        mAliyunVodPlayer.start()

        playing = true

        mOnPlayChangeListener?.onChange(PlayState.PLAY)

    }


    fun stop() {

        mAliyunVodPlayer.stop()

        playing = false

        mOnPlayChangeListener?.onChange(PlayState.STOP)

    }


    /**
     * Stops the progress ticks and frees the player; the instance is not used after this.
     */
    fun release() {

        stopProgressUpdateTimer()

        mAliyunVodPlayer.release()

    }


    fun seekTo(duration: Int) {

        mAliyunVodPlayer.seekTo(duration)

    }


    val isPlaying: Boolean get() {
        return mAliyunVodPlayer.isPlaying
    }


    fun getDuration(): Int {
        // Reports 0 whenever the player is not playing, e.g. while paused on a known track;
        // onPrepared passes the player duration without this check.
        return if (mAliyunVodPlayer.isPlaying) mAliyunVodPlayer.duration.toInt() else 0
    }


    fun getCurrentPosition(): Int {
        // A paused track keeps reporting where it stopped.
        return mAliyunVodPlayer.currentPosition.toInt()
    }


    private val mProgressUpdateTimer = ProgressUpdateTimer(this)


    private fun startProgressUpdateTimer() {

        mProgressUpdateTimer.removeMessages(PROGRESS_UPDATE)

        // Queues the next tick 1000 ms out; handleProgressUpdateMessage calls back here, so ticks
        // repeat every second until removed.
        mProgressUpdateTimer.sendEmptyMessageDelayed(PROGRESS_UPDATE, 1000)

    }


    private fun handleProgressUpdateMessage(msg: Message) {

        mOnProgressChangeListener?.progressChange(getCurrentPosition())

        startProgressUpdateTimer()

    }


    private fun stopProgressUpdateTimer() {

        mProgressUpdateTimer.removeMessages(PROGRESS_UPDATE)

    }


    companion object {

        private class ProgressUpdateTimer(mAliMediaPlayer: AliMediaPlayer) : Handler() {

            var viewWeakReference: WeakReference<AliMediaPlayer>? = WeakReference(mAliMediaPlayer)

            override fun handleMessage(msg: Message) {

                // If the player has been collected, nothing re-posts the message and the tick loop
                // ends.
                val player: AliMediaPlayer? = viewWeakReference!!.get()

                if (player != null) {

                    if (msg == null) {
                        return
                    }

                    player.handleProgressUpdateMessage(msg)
                }

                super.handleMessage(msg)

            }


        }

    }


    private inner class OnMediaCompleteListener : IAliyunVodPlayer.OnCompletionListener {

        override fun onCompletion() {

            playing = false

            mOnPlayChangeListener?.onChange(PlayState.COMPLETE)

            mOnCompleteListener?.onComplete()

            // Stopped after the listeners are told, so no position report follows the COMPLETE
            // event.
            stopProgressUpdateTimer()

        }

    }


    private inner class OnMediaErrorListener : IAliyunVodPlayer.OnErrorListener {

        /**
         * The error code, extra and message are not forwarded; listeners learn only that an error
         * happened, then see a STOP state change.
         */
        override fun onError(errorCode: Int, errorExtra: Int, errorMsg: String?) {

            playing = false

            mOnErrorListener?.onError()

            mOnPlayChangeListener?.onChange(PlayState.STOP)

            stopProgressUpdateTimer()

        }

    }


    private inner class OnMediaPreparedListener : IAliyunVodPlayer.OnPreparedListener {

        override fun onPrepared() {

            // Order matters: start() sends PLAY to the play-change listener before PREPARED, and
            // the first tick arrives one second after prepare.
            start()

            mOnPreparedListener?.onPrepared(mAliyunVodPlayer.duration.toInt())

            mOnPlayChangeListener?.onChange(PlayState.PREPARED)

            startProgressUpdateTimer()

        }

    }


}
