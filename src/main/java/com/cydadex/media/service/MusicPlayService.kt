/*
 * Plays a MediaList queue held by AliMediaManage in the background. Commands arrive as
 * MediaControl objects through the Observable mediaOperation, and as intents from notification
 * buttons. Each command moves the static mPlayPosition and calls play(). play() either plays a
 * saved file directly or, after a 1.2 s debounce on the Handler, posts for STS credentials over
 * HTTP and plays by vid. Player callbacks update the notification through MediaNoticeManage and
 * fan out to the listener lists of the shared MediaHandler, and completion advances to the next
 * item. Audio-focus and call-state listeners pause playback and record in isAgainPlay whether to
 * resume it later.
 */
package com.cydadex.media.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.support.v4.util.ArrayMap
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.aliyun.vodplayer.media.AliyunLocalSource
import com.aliyun.vodplayer.media.AliyunVidSts
import com.cydadex.library.aliyun.AliyunStsAuth
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.utils.AndroidUtil
import com.cydadex.media.R
import com.cydadex.media.media.AliMediaManage
import com.cydadex.media.media.AliMediaPlayer
import com.cydadex.media.media.MediaControl
import com.cydadex.media.media.MediaHandler
import com.cydadex.media.media.MediaList
import com.cydadex.media.media.interfaces.OnCompleteListener
import com.cydadex.media.media.interfaces.OnErrorListener
import com.cydadex.media.media.interfaces.OnPlayChangeListener
import com.cydadex.media.media.interfaces.OnPreparedListener
import com.cydadex.media.media.interfaces.OnProgressChangeListener
import com.cydadex.media.notice.MediaNoticeManage
import com.cydadex.okhttp.exceptions.HttpException
import com.cydadex.okhttp.http.HttpRequest
import com.cydadex.okhttp.http.RequestCallBack

import java.lang.ref.WeakReference
import java.util.Observable
import java.util.Observer

import okhttp3.Request

class MusicPlayService : Service(), Observer {
    private var mAliMediaPlayer: AliMediaPlayer? = null
    private var mAliMediaManage: AliMediaManage? = null
    private val CHANNEL_ID_STRING = "nyd001"
    private var mMyAudioFocusChangeListener: MyAudioFocusChangeListener? = null
    private var mMyPhoneStateListener: MyPhoneStateListener? = null
    /**
     * Set only when focus loss or a ringing call paused a player that was playing. The matching
     * focus gain or idle call state restarts playback only while this is true. Pause, stop, error
     * and completion all clear it, so a later interruption never resumes playback the user had
     * stopped.
     */
    private var isAgainPlay = false
    private var mMediaHandler: MediaHandler? = null
    private var mAudioManager: AudioManager? = null
    /**
     * Handler() with no Looper binds to the thread that creates the service, which is the main
     * thread, so the delayed credential fetch runs there.
     */
    @SuppressLint("HandlerLeak")
    private val mVideoPlayAuthHandler = VideoPlayAuthHandler(this)

    companion object {
        // These companion fields are static. They are shared by every caller and survive the
        // service, apart from mCurrentPlayMedia and isPlaying, which onDestroy clears.
        var mTotalDuration: Int = 0
        // The what code for the one message the handler acts on; play() both cancels and schedules
        // it.
        val GET_PLAY_INFO = 0

        var mPlayPosition: Int = 0
        var mCurrentPlayMedia: MediaList? = null
        var isPlaying: Boolean = false

        // On GET_PLAY_INFO, fetches credentials for the current item's courseVideoUrl. If that url
        // is null, nothing is fetched and nothing plays.
        class VideoPlayAuthHandler(val mMusicPlayService: MusicPlayService) : Handler() {
            var viewWeakReference: WeakReference<MusicPlayService>? = WeakReference(mMusicPlayService)

            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    GET_PLAY_INFO -> {
                        if (viewWeakReference!!.get() != null) {
                            mCurrentPlayMedia!!.courseVideoUrl?.let { mMusicPlayService.getVideoPlayAuth(it) }

                        }
                    }
                }
            }
        }
    }

    /**
     * Returning null means the service can only be started, never bound. Commands reach it through
     * the mediaOperation observer or through onStartCommand intents.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    /**
     * Called on every notification from mediaOperation. A null arg is ignored, and any arg that is
     * not a MediaControl fails the cast below.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (arg == null) {
            return
        }
        val mediaControl = arg as MediaControl
        mediaControl.mMediaControlType?.let {
            when (it) {
                MediaControl.MediaControlType.play -> {
                    // The isPlaying guard makes a repeated play or pause command a no-op, so
                    // start() and pause() are not sent twice.
                    if (!isPlaying) {
                        mAliMediaPlayer!!.start()
                        isPlaying = true
                        MediaNoticeManage.get().setPlayIcon(R.mipmap.note_btn_play)
                    }
                }
                MediaControl.MediaControlType.pause -> {
                    if (isPlaying) {
                        mAliMediaPlayer!!.pause()
                        isPlaying = false
                        isAgainPlay = false
                        MediaNoticeManage.get().setPlayIcon(R.mipmap.note_btn_pause)
                    }
                }
                MediaControl.MediaControlType.stop -> {
                    // Resets the index to 0 but leaves mCurrentPlayMedia as is, so play() still
                    // treats that item as the current one.
                    mPlayPosition = 0
                    mAliMediaPlayer!!.stop()
                    isPlaying = false
                    isAgainPlay = false
                }

                MediaControl.MediaControlType.next -> {
                    next()
                }

                MediaControl.MediaControlType.back -> {
                    back()
                }

                MediaControl.MediaControlType.select -> {
                    // mSelectPosition is used unchecked as an index into playList. Selecting the
                    // item that is already current does nothing, because play() returns early.
                    mPlayPosition = mediaControl.mSelectPosition
                    play()
                }

                MediaControl.MediaControlType.seek -> {
                    // mSeekToPosition is passed straight to the player with no range check here.
                    mAliMediaPlayer!!.seekTo(mediaControl.mSeekToPosition)
                }

                else -> {

                }
            }
        }

    }

    private fun next() {
        isPlaying = false
        // Wraps forward. For example, with 3 items at index 2, the index becomes 3, and since 3 +
        // 1 > 3 it resets to 0.
        mPlayPosition++
        if (mPlayPosition + 1 > mAliMediaManage!!.playList.size) {
            mPlayPosition = 0
        }
        play()
    }

    private fun back() {
        isPlaying = false
        // Wraps backward. For example, with 3 items at index 0, the index becomes -1 and is set to
        // 3 - 1 = 2.
        mPlayPosition--
        if (mPlayPosition < 0) {
            mPlayPosition = mAliMediaManage!!.playList.size - 1
        }
        play()
    }

    private fun play() {
        // The caller has already moved mPlayPosition, so this reads the newly targeted item.
        val playMedia = mAliMediaManage!!.playList[mPlayPosition]

        //避免当前项重复播放
        if (mCurrentPlayMedia != null) {
            // If the target has the same non-empty id as the current item (compared
            // case-sensitively), the call returns. A current item with a null or empty id disables
            // this check, so such items always start again.
            if ((!TextUtils.isEmpty(mCurrentPlayMedia!!.id) && mCurrentPlayMedia!!.id.equals(playMedia.id, false))) {
                return
            }
        }
        isPlaying = false
        mCurrentPlayMedia = playMedia
        playPosition()
        if (!mCurrentPlayMedia!!.localSourse) {
            // Removing any pending message first makes rapid skipping fetch credentials only for
            // the last item chosen within 1200 ms.
            mVideoPlayAuthHandler.removeMessages(GET_PLAY_INFO)
            mVideoPlayAuthHandler.sendEmptyMessageDelayed(GET_PLAY_INFO, 1200)
        } else {
            // Local items skip the network and play savePath directly; savePath must be non-null
            // here.
            setLocalSourcePlay(mCurrentPlayMedia!!.savePath!!)
        }
    }

    override fun onCreate() {
        // MediaNoticeManage must be set up first because update(), playPosition() and the
        // listeners call MediaNoticeManage.get().
        MediaNoticeManage.init(this)
        mAliMediaPlayer = AliMediaPlayer(this)
        mAliMediaManage = AliMediaManage.getInstance()
        mAliMediaManage!!.mediaOperation.addObserver(this)
        mMediaHandler = mAliMediaManage!!.mediaHandler
        setListener()
        showAppNotification()
        initAudio()
        initPhone()
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY lets the system restart the service with a null intent, which is why the
        // intent is null-checked.
        if (intent != null) {
            val action = intent.action
            val buttonIndex = intent.getStringExtra(MediaNoticeManage.BUTTON_INDEX)
            if (TextUtils.equals(action, MediaNoticeManage.ACTION_NOTIFICATION)) {
                when {
                    // The play button goes through mediaOperation, so update() applies the
                    // isPlaying guard and the icon change. The prev and next buttons call back()
                    // and next() directly.
                    TextUtils.equals(buttonIndex, MediaNoticeManage.BUTTON_PLAY) -> {
                        if (isPlaying) {
                            mAliMediaManage!!.mediaOperation.pause()
                        } else {
                            mAliMediaManage!!.mediaOperation.play()
                        }
                    }

                    TextUtils.equals(buttonIndex, MediaNoticeManage.BUTTON_PREV) -> back()
                    TextUtils.equals(buttonIndex, MediaNoticeManage.BUTTON_NEXT) -> next()
                    TextUtils.equals(buttonIndex, MediaNoticeManage.BUTTON_CANCEL) -> MediaNoticeManage.get().cancel()
                }
            }
        }
        return Service.START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mAliMediaManage != null && mMyAudioFocusChangeListener != null) {
            mAudioManager!!.abandonAudioFocus(mMyAudioFocusChangeListener)
        }
        // Commands, a pending play-auth fetch, call states and the player itself end with the service.
        mAliMediaManage?.mediaOperation?.deleteObserver(this)
        mVideoPlayAuthHandler.removeMessages(GET_PLAY_INFO)
        (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).listen(mMyPhoneStateListener, PhoneStateListener.LISTEN_NONE)
        mAliMediaPlayer?.release()
        // These flags are static. Clearing them means a later service instance starts with no
        // current item, so play() does not skip that item as a duplicate.
        isPlaying = false
        mAliMediaManage = null
        mMyAudioFocusChangeListener = null
        mCurrentPlayMedia = null
        mAliMediaPlayer = null
    }

    private fun setListener() {
        mAliMediaPlayer!!.mOnCompleteListener = OnMediaCompleteListener()
        mAliMediaPlayer!!.mOnErrorListener = OnMediaErrorListener()
        mAliMediaPlayer!!.mOnPreparedListener = OnMediaPreparedListener()
        mAliMediaPlayer!!.mOnProgressChangeListener = OnMediaProgressChangeListener()
        mAliMediaPlayer!!.mOnPlayChangeListener = OnMediaPlayChangeListener()
    }

    private fun playPosition() {
        // Playback is not yet prepared at this point, so the icon is set to the paused state until
        // onPrepared switches it. courseName must be non-null.
        MediaNoticeManage.get().setPlayIcon(R.mipmap.note_btn_pause)
        MediaNoticeManage.get().setPlayInfo(mCurrentPlayMedia!!.courseName!!)
        val mPlayPositionChangeListener = mMediaHandler!!.mPlayPositionChangeListener
        if (mPlayPositionChangeListener != null) {
            // Each position listener gets the new index and item before loading starts, in list
            // order.
            for (i in mPlayPositionChangeListener.indices) {
                mPlayPositionChangeListener[i].onPosition(mPlayPosition,mCurrentPlayMedia!!)
            }
        }
    }

    private fun setLocalSourcePlay(savePath: String) {
        val localSourceBuilder = AliyunLocalSource.AliyunLocalSourceBuilder()
        localSourceBuilder.setSource(savePath)
        localSourceBuilder.setTitle("阿明")
        mAliMediaPlayer!!.play(localSourceBuilder.build())
    }

    private fun setPlayInfo(vid: String, aliyunStsAuth: AliyunStsAuth) {
        val vidSts = AliyunVidSts()
        vidSts.vid = vid
        vidSts.acId = aliyunStsAuth.accessKeyId
        vidSts.akSceret = aliyunStsAuth.accessKeySecret
        vidSts.securityToken = aliyunStsAuth.securityToken
        mAliMediaPlayer!!.play(vidSts)
    }

    /**
     * Sends id as the CourseVideoUrl parameter, and on success uses the same id as the vid. A null
     * response, or an error, only reaches the base callbacks, so nothing plays and isPlaying stays
     * false.
     */
    fun getVideoPlayAuth(id: String) {
        val params = ArrayMap<String, String>()
        params["CourseVideoUrl"] = id
        HttpRequest.getInstance().postRequest(HttpUtils.AddressUrl.GET_MUSIC_AUTH, params, object : RequestCallBack<AliyunStsAuth>() {
            override fun onResponse(mAliyunStsAuth: AliyunStsAuth?) {
                if (mAliyunStsAuth != null) {
                    setPlayInfo(id, mAliyunStsAuth)
                }
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
            }

            override fun onComplete() {
                super.onComplete()
            }

        })
    }

    private
    fun showAppNotification() { //构建notification
        // On API levels where AndroidUtil.IsO() holds, this creates the channel and promotes the
        // service to foreground with id 1 and an empty notification. Otherwise the service stays
        // in the background.
        if (AndroidUtil.IsO()) {
            val mNotificationManager = (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            //只在Android0及以上需要
            //添加 Channel
            val notificationChannel = NotificationChannel(CHANNEL_ID_STRING, "企学云", NotificationManager.IMPORTANCE_HIGH)
            mNotificationManager.createNotificationChannel(notificationChannel)
            val builder = Notification.Builder(this, CHANNEL_ID_STRING)
            val notification = builder.build()
            startForeground(1, notification)
        }
    }

    /**
     * 音视频同时播放进行音频管理申请
     */
    private fun initAudio() {
        // The listener is created before the request so the focus callbacks have it. Focus is
        // requested once, at creation, with AUDIOFOCUS_GAIN on STREAM_SYSTEM.
        mMyAudioFocusChangeListener = MyAudioFocusChangeListener()
        mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        when (mAudioManager!!.mode) {
            AudioManager.MODE_RINGTONE//铃声模式
            -> {
            }
            AudioManager.MODE_IN_COMMUNICATION//通话模式
            -> {
            }
        }

        // 申请音频焦点
        mAudioManager!!.requestAudioFocus(mMyAudioFocusChangeListener, AudioManager.STREAM_SYSTEM, AudioManager.AUDIOFOCUS_GAIN)
    }

    private fun initPhone() {
        //获取电话的服务
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        //调用监听
        mMyPhoneStateListener = MyPhoneStateListener()
        // The listener stays registered until onDestroy switches it to LISTEN_NONE.
        telephonyManager.listen(mMyPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    private inner class MyAudioFocusChangeListener : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                // Restarts playback only if the earlier focus loss paused a playing player. The
                // flag is cleared either way, so one gain resumes at most once.
                AudioManager.AUDIOFOCUS_GAIN -> {//已获得焦点
                    if (isAgainPlay) {
                        mAliMediaPlayer!!.start()
                        isPlaying = true
                        MediaNoticeManage.get().setPlayIcon(R.mipmap.note_btn_play)
                    }
                    isAgainPlay = false
                }
                else -> {//失去焦点
                    // Resume on regain only if the player was really playing and the service also
                    // thought so. The player is paused either way, so the icon shows pause and a
                    // play command starts it again.
                    isAgainPlay = mAliMediaPlayer!!.isPlaying
                    if (isAgainPlay) {
                        if (!isPlaying) {
                            isAgainPlay = false
                        }
                        mAliMediaPlayer!!.pause()
                        isPlaying = false
                        MediaNoticeManage.get().setPlayIcon(R.mipmap.note_btn_pause)
                    }
                }
            }
        }
    }

    /**
     *阿里云播放
     */
    private inner class OnMediaProgressChangeListener : OnProgressChangeListener {
        override fun progressChange(currentDuration: Int) {
            if(mMediaHandler!!.mProgressChangeListenerList != null){
                for(i in 0 until mMediaHandler!!.mProgressChangeListenerList.size){
                    val progressChangeListener = mMediaHandler!!.mProgressChangeListenerList[i]
                    progressChangeListener.progressChange(currentDuration)
                }
            }
        }

    }

    private inner class OnMediaErrorListener : OnErrorListener {

        override fun onError() {
            // Unlike completion, an error does not advance to the next item. It only resets state
            // and informs listeners.
            isPlaying = false
            isAgainPlay = false
            MediaNoticeManage.get().setPlayIcon(R.mipmap.note_btn_pause)
            if(mMediaHandler!!.mErrorListenerList != null){
                for(i in 0 until mMediaHandler!!.mErrorListenerList.size){
                    val errorListener = mMediaHandler!!.mErrorListenerList[i]
                    errorListener.onError()
                }
            }
        }
    }

    private inner class OnMediaPlayChangeListener : OnPlayChangeListener {
        override fun onChange(mPlayState: AliMediaPlayer.PlayState) {
            if(mMediaHandler!!.mPlayChangeListener != null){
                for(i in 0 until mMediaHandler!!.mPlayChangeListener.size){
                    val playChangeListener = mMediaHandler!!.mPlayChangeListener[i]
                    playChangeListener.onChange(mPlayState)
                }
            }
        }

    }

    private inner class OnMediaCompleteListener : OnCompleteListener {
        override fun onComplete() {
            // Flags are cleared before the listeners run, so they see a stopped state.
            isAgainPlay = false
            isPlaying = false
            MediaNoticeManage.get().setPlayIcon(R.mipmap.note_btn_pause)
            if (mMediaHandler!!.mCompleteListenerList != null) {
                for (i in 0 until mMediaHandler!!.mCompleteListenerList.size) {
                    val completeListener = mMediaHandler!!.mCompleteListenerList[i]
                    completeListener.onComplete()
                }
            }
            // Auto-advances with wrap-around. With a one-item list, the wrap lands on the same id,
            // so play() returns early and playback stays stopped.
            next()
        }

    }

    private inner class OnMediaPreparedListener : OnPreparedListener {

        override fun onPrepared(totalDuration: Int, playPosition: Int, mediaList: MediaList) {

        }

        override fun onPrepared(totalDuration: Int) {
            MediaNoticeManage.get().setPlayIcon(R.mipmap.note_btn_play)
            // Playback only counts as playing once the player reports it is prepared, not when
            // play() is called.
            isPlaying = true
            mTotalDuration = totalDuration
            val mPreparedListenerList = mMediaHandler!!.mPreparedListenerList
            if (mPreparedListenerList != null) {
                for (i in mPreparedListenerList.indices) {
                    // If there is no current item, the return exits onPrepared entirely, so no
                    // remaining listener is called.
                    mPreparedListenerList[i].onPrepared(totalDuration, mPlayPosition, mCurrentPlayMedia ?: return)
                }
            }
        }

    }

    private inner class MyPhoneStateListener : PhoneStateListener() {

        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            when (state) {
                TelephonyManager.CALL_STATE_RINGING -> {//响铃
                    // Records whether to resume, then pauses, using the same rule as focus loss.
                    // When the service already believed playback was paused, resuming is ruled
                    // out.
                    isAgainPlay = mAliMediaPlayer!!.isPlaying
                    //暂停播放
                    if (isAgainPlay) {
                        if (!isPlaying) {
                            isAgainPlay = false
                        }
                        mAliMediaPlayer!!.pause()
                        isPlaying = false
                        MediaNoticeManage.get().setPlayIcon(R.mipmap.note_btn_pause)
                    }
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> {//摘机，接通

                }
                TelephonyManager.CALL_STATE_IDLE -> {//空闲
                    // Resumes only if ringing paused active playback. The flag is then cleared, so
                    // the next idle state does nothing.
                    if (isAgainPlay) {
                        mAliMediaPlayer!!.start()
                        isPlaying = true
                    }
                    isAgainPlay = false
                }
            }
        }

    }
}
