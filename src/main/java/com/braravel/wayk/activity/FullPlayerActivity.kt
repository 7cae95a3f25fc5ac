package com.braravel.wayk.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import com.braravel.wayk.R
import com.braravel.wayk.activity.live.MTitleBaseViewModelActivity
import com.braravel.wayk.activity.live.ext.nonNullString
import com.braravel.wayk.databinding.ActivityFullPlayerBinding
import com.braravel.wayk.viewmodel.LiveViewModel
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerVideoId
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.player.server.VideoDataMgr
import com.tencent.liteav.demo.player.superplayer.VideoModel
import com.tencent.rtmp.TXLiveBase

/**
 * Implements the player view's callback so that close, return and float-window events come back
 * here, while initViewModel() leaves the view model slot null.
 */
class FullPlayerActivity : MTitleBaseViewModelActivity<LiveViewModel?, ActivityFullPlayerBinding?>(), SuperPlayerView.OnSuperPlayerViewCallback {
    override fun setListener() {}
    override fun initViews() {
        initPlayer()
        // initPlayer() runs first so the callback is registered before playback starts, and the
        // extra is read under the same "videoModel" key that start() writes.
        playVideo(intent.getParcelableExtra("videoModel"))
    }

    private fun initPlayer() {
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView)
                .setPlayerViewCallback(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_full_player
    }

    override fun initViewModel(): LiveViewModel? {
        return null
    }

    override fun isCreateTitle(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playState == 1) {
            // activity 切到前台后，继续播放
            Log.i("PLAY", "onResume state :" + findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playState)
            findViewById<SuperPlayerView>(R.id.mSuperPlayerView).onResume()
            // A player found in mode 3 on resume is asked to switch to mode 1.
            if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playMode == 3) {
                findViewById<SuperPlayerView>(R.id.mSuperPlayerView).requestPlayMode(1)
            }
        }
        // Mode 2 hides the system bars again on every resume: API 12–18 get fullscreen and hidden navigation,
        // API 19+ get immersive sticky fullscreen, and below 12 nothing is set.
        if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playMode == 2) {
            val decorView = window.decorView
            if (decorView != null) {
                if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                } else if (Build.VERSION.SDK_INT >= 19) {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Log.i("player", "onPause state :" + findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playState)
        // In mode 3, onPause() is not forwarded to the player.
        if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playMode != 3) {
            findViewById<SuperPlayerView>(R.id.mSuperPlayerView).onPause()
        }
    }

    override fun onDestroy() {
        // The player is released first and resetPlayer() follows only outside mode 3; the
        // VideoDataMgr singleton's listener is then cleared so it holds no reference to this
        // screen.
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).release()
        if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playMode != 3) {
            findViewById<SuperPlayerView>(R.id.mSuperPlayerView).resetPlayer()
        }
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null)
        super.onDestroy()
    }

    private fun playVideo(videoModel: VideoModel?) {
        // The intent must carry a VideoModel, and the global app id is set only for a positive
        // appid, so zero or negative values leave it as it was.
        if (videoModel!!.appid > 0) {
            TXLiveBase.setAppID(videoModel.appid.nonNullString)
        }
        playVideoModel(videoModel)
    }


    private fun playVideoModel(videoModel: VideoModel?) {
        val model = SuperPlayerModel()
        model.appId = videoModel!!.appid // 设置 appId
        // A non-empty videoURL wins over fileid; if both are empty, the model is played with only
        // appId set.
        if (!TextUtils.isEmpty(videoModel.videoURL)) {
            if (isSuperPlayerVideo(videoModel)) {
                playSuperPlayerVideo(videoModel)
                return
            }
            model.title = videoModel.title
            model.url = videoModel.videoURL
            // A fresh list is set here and stays empty when multiVideoURLs is null.
            model.multiURLs = ArrayList()
            if (videoModel.multiVideoURLs != null) {
                for (multiVideoURL in videoModel.multiVideoURLs!!) {
                    model.multiURLs.add(SuperPlayerModel.SuperPlayerURL(multiVideoURL.url, multiVideoURL.title))
                }
            }
        } else if (!TextUtils.isEmpty(videoModel.fileid)) {
            model.videoId = SuperPlayerVideoId()
            model.videoId.fileId = videoModel.fileid
            // On the file id route, sign is passed as pSign and title and url stay unset.
            model.videoId.pSign = videoModel.sign
        }
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playWithModel(model)
    }

    private fun isSuperPlayerVideo(videoModel: VideoModel?): Boolean {
        val url = videoModel!!.videoURL
        // This is only a prefix check; the query parameters after it are read by
        // playSuperPlayerVideo().
        return url.startsWith("txsuperplayer://play_vod")
    }

    private fun playSuperPlayerVideo(videoModel: VideoModel?): Boolean {
        val model = SuperPlayerModel()
        val url = videoModel!!.videoURL
        val appIdStr = getValueByName(url, "appId")
        try {
            var appId = 0
            // When getValueByName finds no appId, appId stays 0; a non-numeric value makes toInt()
            // throw NumberFormatException, which the catch turns into the scancode_tip toast and a
            // false result.
            if (appIdStr != "") {
                appId = appIdStr.toInt()
            }
            model.appId = appId
            val videoId = SuperPlayerVideoId()
            videoId.fileId = getValueByName(url, "fileId")
            videoId.pSign = getValueByName(url, "psign")
            model.videoId = videoId
            findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playWithModel(model)
            return true
        } catch (e: Exception) {
            Toast.makeText(applicationContext, R.string.scancode_tip, Toast.LENGTH_SHORT).show()
            return false
        }
    }

    private fun getValueByName(str: String, name: String): String {
        var str = str
        val index = str.indexOf("?") + 1
        str = str.substring(index)
        val strs = str.split("&".toRegex()).toTypedArray()
        for (s in strs) {
            if (s.startsWith("$name=")) {
                return s.replace("$name=", "")
            }
        }
        return ""
    }

    override fun onStartFullScreenPlay() {}
    override fun onStopFullScreenPlay() {}
    /**
     * Both close paths reset the player before finishing the activity.
     */
    override fun onClickFloatCloseBtn() {
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).resetPlayer()
        finish()
    }

    override fun onClickSmallReturnBtn() {
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).resetPlayer()
        finish()
    }

    override fun onStartFloatWindowPlay() {
        // Opening the home launcher moves the app to the background when floating-window play
        // starts, and NEW_TASK lets the launcher start in its own task.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    companion object {
        /** Plays the given video full screen. */
        fun start(activity: Activity, videoModel: VideoModel) {
            val intent = Intent(activity, FullPlayerActivity::class.java)
            intent.putExtra("videoModel", videoModel)
            activity.startActivity(intent)
        }
    }
}
