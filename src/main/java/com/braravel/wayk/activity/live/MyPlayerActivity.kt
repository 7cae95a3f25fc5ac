package com.braravel.wayk.activity.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.braravel.wayk.R
import com.braravel.wayk.activity.live.ext.getNonNullString
import com.braravel.wayk.databinding.ActivityMyVideoPlayerBinding
import com.braravel.wayk.viewmodel.LiveViewModel
import com.jaeger.library.StatusBarUtil
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerVideoId
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.player.server.VideoDataMgr
import com.tencent.liteav.demo.player.superplayer.VideoModel
import com.tencent.rtmp.TXLiveBase
import kotlinx.android.synthetic.main.activity_my_video_player.*
import java.lang.ref.WeakReference

class MyPlayerActivity : MTitleBaseViewModelActivity<LiveViewModel, ActivityMyVideoPlayerBinding>(), SuperPlayerView.OnSuperPlayerViewCallback {

    override fun initViewModel(): LiveViewModel = LiveViewModel()

    /**
     * One handler per activity drives the whole record cycle.
     */
    var mPeriodRecordHandler: PeriodRecordHandler = PeriodRecordHandler(this)
    /**
     * Key for the saved play position and the ID sent with each record.
     */
    var id = ""

    companion object {

        /**
         * Delay in milliseconds between record ticks, so 15000 gives one tick every 15 seconds.
         */
        var COUNT_DOWN_TIMER_UPDATE_COUNR: Long = 15000
        /**
         * Message code for a record tick. removeMessages uses it to cancel pending ticks.
         */
        var PERIOD_RECORD = 998


        /**
         * Holds the activity only through a weak reference. Once the activity is collected, a tick
         * does nothing and is not rescheduled, so the cycle ends.
         */
        class PeriodRecordHandler(mActivity: MyPlayerActivity) : Handler() {
            var viewWeakReference: WeakReference<MyPlayerActivity> = WeakReference<MyPlayerActivity>(mActivity)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == PERIOD_RECORD) {
                    viewWeakReference.get()?.let {
                        it.AddLiveUserRecord()
                        // Rescheduling from inside the tick makes one start produce a tick every
                        // interval until the message is removed.
                        sendEmptyMessageDelayed(PERIOD_RECORD, COUNT_DOWN_TIMER_UPDATE_COUNR)
                    }
                }

            }
        }

        /**
         * Does nothing when activity is null. The model travels as a Parcelable extra that
         * initViews reads back.
         */
        fun start(activity: Activity?, videoModel: VideoModel, id:String?) {
            activity?.run {
                var intent = Intent()
                intent.putExtra("videoModel", videoModel)
                intent.putExtra("ID", id)
                intent.setClass(activity, MyPlayerActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun startRecordPeriod() {
        // Removing first keeps at most one tick pending, so repeated starts restart the delay
        // rather than doubling the rate.
        mPeriodRecordHandler.removeMessages(PERIOD_RECORD)
        mPeriodRecordHandler.sendEmptyMessageDelayed(PERIOD_RECORD, COUNT_DOWN_TIMER_UPDATE_COUNR)
    }

    private fun stopRecordPeriod() {
        mPeriodRecordHandler.removeMessages(PERIOD_RECORD)
    }

    private fun AddLiveUserRecord() {
        // The position is saved before the record is sent.
        savePlayTime()
        viewModel!!.AddLiveUserRecord(id, "30", 2)
    }

    private fun savePlayTime() {
        val editor = getSharedPreferences("SHOW-TIME", Context.MODE_PRIVATE).edit()
        editor.putFloat(id, mSuperPlayerView.currentPlayTime.toFloat())
        // commit writes synchronously, so the position is stored before the record request is
        // made.
        editor.commit()
    }


    /**
     * Returns 0 when nothing is saved for this id, so a first play starts from the beginning.
     */
    private fun getTimeProgress(): Float {
        val sp = getSharedPreferences("SHOW-TIME", Context.MODE_PRIVATE)
        return sp.getFloat(id, 0f)
    }

    override fun initViews() {
        // Must run before playVideo, because getTimeProgress and each record read id.
        id = intent.getStringExtra("ID")
        // 防止播放不要应答锁屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 设置状态栏字体黑色
        StatusBarUtil.setLightMode(this)
        initPlayer()

        val videoModel = intent.getParcelableExtra<VideoModel>("videoModel")
        playVideo(videoModel)
    }

    override fun setListener() {
    }

    private fun initPlayer() {
        mSuperPlayerView.setPlayerViewCallback(this)
    }

    override fun onResume() {
        super.onResume()
        // Only for playState 1 is the player resumed and the timer restarted. playMode 3 is then
        // switched to 1.
        if (mSuperPlayerView.playState == 1) {
            Log.i("PLAY", "onResume state :" + mSuperPlayerView.playState)
            mSuperPlayerView.onResume()
            startRecordPeriod()
            if (mSuperPlayerView.playMode == 3) {
                mSuperPlayerView.requestPlayMode(1)
            }
        }

        // For playMode 2 the system bars are hidden again. API 19 and above also get immersive
        // sticky, and API 11 and below are left unchanged.
        if (mSuperPlayerView.playMode == 2) {
            val decorView = window.decorView
            if (decorView != null) {
                if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                } else if (Build.VERSION.SDK_INT >= 19) {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Log.i("player", "onPause state :" + mSuperPlayerView.playState)
        // With playMode 3, pausing leaves both the player and the record timer running.
        if (mSuperPlayerView.playMode != 3) {
            mSuperPlayerView.onPause()
            stopRecordPeriod()
        }
    }

    override fun onDestroy() {
        mSuperPlayerView.release()
        // As in onPause, playMode 3 skips the reset and the timer stop.
        if (mSuperPlayerView.playMode != 3) {
            mSuperPlayerView.resetPlayer()
            stopRecordPeriod()
        }
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null)
        super.onDestroy()
    }

    private fun playVideo(videoModel: VideoModel) {
        // The app id is applied only when it is positive.
        if (videoModel.appid > 0) {
            TXLiveBase.setAppID(getNonNullString(videoModel.appid))
        }
        // The timer starts before playback, so the first record comes one interval later.
        startRecordPeriod()
        playVideoModel(videoModel)
    }

    /**
     * A non-empty videoURL is either a player link or a direct URL with optional alternates.
     * Otherwise fileid is used. If both are empty, only appId and progressTime are set.
     */
    private fun playVideoModel(videoModel: VideoModel) {
        val playerModel = SuperPlayerModel()
        playerModel.appId = videoModel.appid
        playerModel.progressTime = getTimeProgress().toInt()
        if (!TextUtils.isEmpty(videoModel.videoURL)) {
            if (isSuperPlayerVideo(videoModel)) {
                playSuperPlayerVideo(videoModel)
                return
            }
            playerModel.title = videoModel.title
            playerModel.url = videoModel.videoURL
            // Always a list, even when there are no alternates.
            playerModel.multiURLs = ArrayList<SuperPlayerModel.SuperPlayerURL>()
            if (videoModel.multiVideoURLs != null) {
                for (superURL in videoModel.multiVideoURLs) {
                    playerModel.multiURLs.add(SuperPlayerModel.SuperPlayerURL(superURL.url, superURL.title))
                }
            }
        } else if (!TextUtils.isEmpty(videoModel.fileid)) {
            val videoIdUrl = SuperPlayerVideoId()
            videoIdUrl.fileId = videoModel.fileid
            videoIdUrl.pSign = videoModel.sign
            playerModel.videoId = videoIdUrl
            playerModel.title = videoModel.title
        }
        mSuperPlayerView.playWithModel(playerModel)
    }

    private fun isSuperPlayerVideo(videoModel: VideoModel): Boolean {
        val playurl = videoModel.videoURL
        return playurl.startsWith("txsuperplayer://play_vod")
    }

    /**
     * Example: an appId of "" becomes 0, while "abc" makes Integer.valueOf throw. The catch then
     * shows a toast and returns false without playing.
     */
    private fun playSuperPlayerVideo(videoModel: VideoModel): Boolean {
        val superPlayerModel = SuperPlayerModel()
        val playurl = videoModel.videoURL
        val strappId = getValueByName(playurl, "appId")
        try {
            val appId = if (strappId == "") 0 else Integer.valueOf(strappId)
            superPlayerModel.appId = appId
            superPlayerModel.progressTime = getTimeProgress().toInt()
            val superPlayerVideoId = SuperPlayerVideoId()
            superPlayerVideoId.fileId = getValueByName(playurl, "fileId")
            superPlayerVideoId.pSign = getValueByName(playurl, "psign")
            superPlayerModel.videoId = superPlayerVideoId
            mSuperPlayerView.playWithModel(superPlayerModel)
            return true
        } catch (e: Exception) {
            Toast.makeText(applicationContext, R.string.scancode_tip, Toast.LENGTH_SHORT).show()
        }

        return false
    }

    private fun getValueByName(url: String, name: String): String {
        val index = url.indexOf("?") + 1
        val param = url.substring(index)
        val params = param.split("&").toTypedArray()
        for (para in params) {
            if (para.startsWith("$name=")) {
                return para.replace("$name=", "")
            }
        }

        return ""
    }

    override fun onStartFullScreenPlay() {
    }

    override fun onStopFullScreenPlay() {
    }

    override fun onClickSmallReturnBtn() {
        // Stops playback and closes. The timer is left to onPause and onDestroy.
        mSuperPlayerView.resetPlayer()
        finish()
    }

    override fun onClickFloatCloseBtn() {
        mSuperPlayerView.resetPlayer()
        // Stops the timer explicitly, because onPause and onDestroy skip that when playMode is 3.
        stopRecordPeriod()
        finish()
    }

    override fun onStartFloatWindowPlay() {
        // Launching the home screen in a new task moves this app to the background.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    override fun getLayoutId(): Int = R.layout.activity_my_video_player

    /**
     * No title bar is created for this screen.
     */
    override fun isCreateTitle(): Boolean = false

}
