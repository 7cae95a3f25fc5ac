/*
 * Links a floating circular music window to the shared media player. It registers listeners on the
 * player's handler, shows playback progress and cover art in the window's progress bar, and spins
 * the bar while audio plays. It also posts a listening record to the server every 30 seconds while
 * playback runs. A single instance is created lazily, and its constructor reads the context stored
 * by init, so init is expected to run before the first getInstance. show, remove, hideWindow and
 * reloadWindow manage whether the window is visible, and hideWindow remembers the state so
 * reloadWindow can restore it.
 */
package com.braravel.wayk.media

import android.app.Application
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.braravel.wayk.activity.music.MusicPlayActivity
import com.braravel.wayk.views.WindowFloatingMusicMenu
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.view.CircularMusicProgressBar
import com.cydadex.media.media.AliMediaManage
import com.cydadex.media.media.AliMediaPlayer
import com.cydadex.media.media.MediaHandler
import com.cydadex.media.media.MediaList
import com.cydadex.media.media.MediaOperation
import com.cydadex.media.media.interfaces.OnCompleteListener
import com.cydadex.media.media.interfaces.OnErrorListener
import com.cydadex.media.media.interfaces.OnPlayChangeListener
import com.cydadex.media.media.interfaces.OnPreparedListener
import com.cydadex.media.media.interfaces.OnProgressChangeListener
import com.cydadex.media.notice.MediaNoticeManage
import com.cydadex.okhttp.exceptions.HttpException
import com.cydadex.okhttp.http.HttpRequest
import com.cydadex.okhttp.http.RequestCallBack
import com.xuexiang.xfloatview.permission.FloatWindowPermission
import okhttp3.Request
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

class QxyMusicService private constructor() {

    /**
     * Progress bar inside the floating window; it receives the percent progress, the cover bitmap
     * and the rotation state.
     */
    private var mFloatingMusicMenu: CircularMusicProgressBar? = null

    private var mWindowFloatingMusicMenu: WindowFloatingMusicMenu? = null

    private var mMediaHandler: MediaHandler? = null
    private var mMediaOperation: MediaOperation? = null
    private val mOnMediaCompleteListener = OnMediaCompleteListener()
    private val mOnMediaProgressChangeListener = OnMediaProgressChangeListener()
    private val mOnMediaErrorListener = OnMediaErrorListener()
    private val mOnMediaPreparedListener = OnMediaPreparedListener()
    private val mOnMediaPlayChangeListener = OnMediaPlayChangeListener()
    /**
     * Set by the last onPrepared and used as the divisor for the percent; it stays 0 until a media
     * item has been prepared.
     */
    private var mTotalDuration = 0
    private val mPeriodRecordHandler = PeriodRecordHandler(this)

    /**
     * Set by show and cleared by remove, and only when the overlay permission check passes.
     */
    var isShowWindow: Boolean = false
    /**
     * Holds the visibility captured by the last hideWindow, so that reloadWindow shows the window
     * again only if it was visible then.
     */
    var isAgainShowWindow: Boolean = false

    private var mAliMediaManage: AliMediaManage? = AliMediaManage.getInstance()

    companion object {

        // Application context from init; used to build the window, check the permission, load
        // images with Glide and start the activity.
        private var context: Context? = null

        private var mMediaSuspensionWindow: QxyMusicService? = null
        val PERIOD_RECORD: Int = 0
        // 30 * 1000 = 30000 ms between listening reports; only the companion can change it.
        var COUNT_DOWN_TIMER_UPDATE_COUNR: Long = 30 * 1000
            private set

        fun init(application: Application) {
            context = application
        }

        // Synchronized so that concurrent first calls create only one instance; later calls return
        // the stored one.
        @Synchronized
        fun getInstance(): QxyMusicService? {
            if (mMediaSuspensionWindow == null) {
                mMediaSuspensionWindow = QxyMusicService()
            }
            return mMediaSuspensionWindow
        }

        /**
         * Reports the listening record repeatedly while the message keeps being rescheduled.
         */
        class PeriodRecordHandler(val mMediaSuspensionWindow: QxyMusicService) : Handler() {
            /**
             * handleMessage reads the service through this reference and stops rescheduling when
             * it yields null.
             */
            var viewWeakReference: WeakReference<QxyMusicService>? = WeakReference(mMediaSuspensionWindow)

            override fun handleMessage(msg: Message?) {
                // Each PERIOD_RECORD message posts a record and schedules the next one, so the
                // loop repeats every 30 s until removeMessages cancels it.
                if (msg!!.what == PERIOD_RECORD) {
                    viewWeakReference!!.get()?.let {
                        it.addPeriod()
                        sendEmptyMessageDelayed(PERIOD_RECORD, COUNT_DOWN_TIMER_UPDATE_COUNR)
                    }
                }
            }
        }
    }

    /**
     * The window is built first because the progress and prepared listeners added in initMedia
     * write to mFloatingMusicMenu.
     */
    init {
        initWindowView()
        initMedia()
    }

    /**
     * Removing the pending message first keeps at most one in the queue, so each PLAY or PREPARED
     * event restarts the 30 s wait instead of adding another loop; PREPARED followed by PLAY gives
     * one report 30 s after PLAY.
     */
    private fun startRecordPeriod() {
        mPeriodRecordHandler.removeMessages(PERIOD_RECORD)
        mPeriodRecordHandler.sendEmptyMessageDelayed(PERIOD_RECORD, COUNT_DOWN_TIMER_UPDATE_COUNR)
    }

    private fun stopRecordPeriod() {
        mPeriodRecordHandler.removeMessages(PERIOD_RECORD)
    }

    /**
     * isClass chooses the class-keyed body (ClassId, CourseId, CourseVideoId) or the course-keyed
     * one (CourseId, CourseVideoId), both with ShowTime 15; each !! throws if the addition info,
     * the current media or its ids are missing.
     */
    private fun addPeriod() {
        val param = LinkedHashMap<String, Any?>()

        val mediaAdditionInfo = mAliMediaManage!!.mMediaAdditionInfo!!
        if (mediaAdditionInfo.isClass) {
            param["ClassId"] = mediaAdditionInfo.id!!
            param["CourseId"] = mMediaHandler!!.media!!.courseId!!
            param["CourseVideoId"] = mMediaHandler!!.media!!.id!!
            param["ShowTime"] = 15
        } else {
            param["CourseId"] = mediaAdditionInfo.id!!
            param["CourseVideoId"] = mMediaHandler!!.media!!.id!!
            param["ShowTime"] = 15
        }

        // The response is ignored, and onError only defers to the base callback, so a failed
        // report is not retried.
        HttpRequest
                .getInstance()
                .postRequest(HttpUtils.AddressUrl.ADD_VIDEO_USER_RECORD, param, object : RequestCallBack<String>() {
                    override fun onError(request: Request?, e: HttpException?) {
                        super.onError(request, e)
                    }

                    override fun onResponse(response: String?) {

                    }
                })
    }

    /**
     * Without overlay permission nothing happens and isShowWindow keeps its old value.
     */
    fun show() {
        if (FloatWindowPermission.getInstance().checkPermission(context)) {
            mWindowFloatingMusicMenu!!.show()
            isShowWindow = true
        }
    }

    fun remove() {
        if (FloatWindowPermission.getInstance().checkPermission(context)) {
            mWindowFloatingMusicMenu!!.dismiss()
            isShowWindow = false
        }
    }

    /**
     * JvmOverloads gives Java callers a no-argument form that pauses playback.
     */
    @JvmOverloads
    fun hideWindow(isPauseMusic: Boolean = true) {
        // A second call while the window is hidden sets this to false, so the sequence show,
        // hideWindow, hideWindow ends with reloadWindow not showing the window.
        isAgainShowWindow = isShowWindow
        if (isAgainShowWindow) {
            remove()
        }

        if (isPauseMusic && mMediaHandler!!.isPlaying) {
            mMediaOperation!!.pause()
        }
    }

    fun reloadWindow() {
        if (isAgainShowWindow) {
            show()
        }
    }

    private fun initWindowView() {
        mWindowFloatingMusicMenu = WindowFloatingMusicMenu(context)
        mFloatingMusicMenu = mWindowFloatingMusicMenu!!.circularMusicProgressBar
        mWindowFloatingMusicMenu!!.setOnFloatViewClickListener(OnBtnClickListener())
    }

    /**
     * Registration runs only from init, so each listener is added once for the single instance.
     */
    private fun initMedia() {
        mMediaHandler = mAliMediaManage!!.mediaHandler
        mMediaOperation = mAliMediaManage!!.mediaOperation

        mMediaHandler!!.addCompleteListener(mOnMediaCompleteListener)
        mMediaHandler!!.addErrorListener(mOnMediaErrorListener)
        mMediaHandler!!.addPreparedListener(mOnMediaPreparedListener)
        mMediaHandler!!.addProgressChangeListener(mOnMediaProgressChangeListener)
        mMediaHandler!!.addPlayChangeListener(mOnMediaPlayChangeListener)

    }

    /**
     * Unlike hideWindow, this does not record visibility for reloadWindow, and it also cancels the
     * media notice.
     */
    fun removeWindowsOrPauseMediaPlay() {
        if (isShowWindow) {
            remove()
        }

        if (mMediaHandler!!.isPlaying) {
            mAliMediaManage!!.mediaOperation!!.pause()
        }
        MediaNoticeManage.get().cancel()
    }

    private inner class OnBtnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Nothing happens if init was never called.
            context?.let {
                MusicPlayActivity.start(it)
            }
        }
    }

    private inner class OnMediaProgressChangeListener : OnProgressChangeListener {

        override fun progressChange(currentDuration: Int) {
            // Integer percent, multiplied before dividing: 45000 of 180000 gives 4500000 / 180000
            // = 25; it relies on onPrepared having set a nonzero total.
            mFloatingMusicMenu!!.setValue(currentDuration * 100 / mTotalDuration)
        }
    }

    private inner class OnMediaCompleteListener : OnCompleteListener {
        override fun onComplete() {
        }
    }

    private inner class OnMediaErrorListener : OnErrorListener {
        override fun onError() {
            System.out.print("")
        }
    }

    private inner class OnMediaPreparedListener : OnPreparedListener {
        override fun onPrepared(totalDuration: Int, playPosition: Int, mediaList: MediaList) {
            mTotalDuration = totalDuration

            // The cover loads asynchronously; only a BitmapDrawable result replaces the bar's
            // image, and other drawable types are ignored.
            Glide.with(context).load(mediaList.imgUrl).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable?, transition: Transition<in Drawable>?) {
                    if (resource is BitmapDrawable) {
                        val bitmap = resource.bitmap
                        bitmap?.let { mFloatingMusicMenu!!.setImageBitmap(it) }
                    }
                }
            })
        }

        override fun onPrepared(totalDuration: Int) {
        }
    }

    private inner class OnMediaPlayChangeListener : OnPlayChangeListener {
        override fun onChange(mPlayState: AliMediaPlayer.PlayState) {
            // PLAY and PREPARED restart the reporting loop, while PAUSE, STOP and COMPLETE stop
            // it; the bar's rotation changes only when the overlay permission is granted.
            when (mPlayState) {
                AliMediaPlayer.PlayState.PLAY -> {
                    if (FloatWindowPermission.getInstance().checkPermission(context)) {
                        mWindowFloatingMusicMenu!!.circularMusicProgressBar.rotate(true)
                    }
                    startRecordPeriod()

                }
                AliMediaPlayer.PlayState.PREPARED -> {
                    startRecordPeriod()
                }
                AliMediaPlayer.PlayState.PAUSE -> {
                    if (FloatWindowPermission.getInstance().checkPermission(context)) {
                        mWindowFloatingMusicMenu!!.circularMusicProgressBar.rotate(false)
                    }
                    stopRecordPeriod()
                }
                AliMediaPlayer.PlayState.STOP -> {
                    if (FloatWindowPermission.getInstance().checkPermission(context)) {
                        mWindowFloatingMusicMenu!!.circularMusicProgressBar.rotate(false)
                    }
                    stopRecordPeriod()
                }
                AliMediaPlayer.PlayState.COMPLETE -> {
                    if (FloatWindowPermission.getInstance().checkPermission(context)) {
                        mWindowFloatingMusicMenu!!.circularMusicProgressBar.rotate(false)
                    }
                    // On completion one last record is sent right away before the pending periodic
                    // message is cancelled.
                    addPeriod()
                    stopRecordPeriod()
                }
                else -> {
                }
            }
        }
    }

}
