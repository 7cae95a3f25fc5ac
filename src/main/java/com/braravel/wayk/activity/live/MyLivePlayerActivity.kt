/*
 * Two LiveData chains drive playback. getLiveStatus fills pushStatus, and its observer either
 * requests the play URL or hides the loading image and shows the status text. getPlayUrl fills
 * playUrl, and its observer starts the TXLivePlayer, which initViews binds to the video view and
 * listens to. onPlayEvent hides the loading image on any player event. onDestroy stops playback
 * before the base class tears down.
 */
package com.braravel.wayk.activity.live

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.braravel.wayk.R
import com.braravel.wayk.viewmodel.LiveViewModel
import com.cydadex.library.utils.ToastUtils
import com.tencent.liteav.demo.lvb.databinding.ActivityMyPlayBinding
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayer

/**
 * 观看直播: asks the server for the live's status; while it is on (PushStatus "1") fetches the play URL
 * and plays it, otherwise says why nothing plays.
 */
class MyLivePlayerActivity : MTitleBaseViewModelActivity<LiveViewModel, ActivityMyPlayBinding>(), ITXLivePlayListener {

    private var id: String? = null
    private lateinit var mLivePlayer: TXLivePlayer

    override fun initViewModel(): LiveViewModel = LiveViewModel()

    override fun getLayoutId(): Int = R.layout.activity_my_play

    override fun isCreateTitle(): Boolean = false

    override fun initViews() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        id = intent.getStringExtra(ID)
        mLivePlayer = TXLivePlayer(this)
        mLivePlayer.setPlayerView(binding.videoView)
        mLivePlayer.setPlayListener(this)
        viewModel.pushStatus.observe(this, Observer {
            binding.titleTv.text = statusText(it)
            if (it == "1") {
                // Kotlin's toString on a null id yields the text "null", so the request is always
                // sent with a string.
                viewModel.getPlayUrl(id.toString())
            } else {
                binding.loadingImageView.visibility = View.GONE
                ToastUtils.showToast(statusText(it))
            }
        })
        viewModel.playUrl.observe(this, Observer {
            val type = if (it?.startsWith("rtmp://") == true) TXLivePlayer.PLAY_TYPE_LIVE_RTMP else TXLivePlayer.PLAY_TYPE_LIVE_FLV
            mLivePlayer.startPlay(it, type)
        })
        // Starts the whole chain. Nothing plays until this status result comes back through
        // pushStatus.
        viewModel.getLiveStatus(id)
    }

    override fun setListener() {
        binding.backLl.setOnClickListener { finish() }
        binding.ivClose.setOnClickListener { finish() }
        binding.btnPlay.setOnClickListener {
            // One button toggles playback: it pauses while playing and otherwise resumes.
            if (mLivePlayer.isPlaying) mLivePlayer.pause() else mLivePlayer.resume()
        }
    }

    override fun onPlayEvent(event: Int, param: Bundle?) {
        binding.loadingImageView.visibility = View.GONE
        if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            ToastUtils.showToast(param?.getString(TXLiveConstants.EVT_DESCRIPTION))
        }
    }

    override fun onNetStatus(status: Bundle?) {
    }

    override fun onDestroy() {
        mLivePlayer.stopPlay(true)
        super.onDestroy()
    }

    companion object {
        private const val ID = "ID"

        /** "1" is on air; "0" not started; anything else over. */
        fun statusText(status: String?): String = when (status) {
            "1" -> "正在直播"
            "0" -> "直播未开始"
            else -> "直播已结束"
        }

        /**
         * A null activity starts nothing. The id becomes the extra that initViews reads.
         */
        fun start(activity: Activity?, id: String?) {
            activity?.apply {
                val intent = Intent()
                intent.putExtra(ID, id)
                intent.setClass(activity, MyLivePlayerActivity::class.java)
                startActivity(intent)
            }
        }
    }
}
