/*
 * Drives a TXLivePusher from the three-value pushState and keeps the server's live record in step
 * through LiveViewModel. The record is opened when the SDK reports that the push began, stopped on
 * pause and on destroy, and resumed on continue. initViews reads the ID and URL extras written by
 * start(), starts the camera preview and registers this activity as the push listener. pushState
 * changes only in the start button's click handler and in onPushEvent. Both of them end by
 * relabelling the button through showPushState.
 */
package com.braravel.wayk.activity.live

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.braravel.wayk.R
import com.braravel.wayk.viewmodel.LiveViewModel
import com.cydadex.library.utils.ToastUtils
import com.tencent.liteav.demo.lvb.databinding.ActivityMyCameraPusherBinding
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePusher

/**
 * 主播推流: previews the camera and pushes it to the URL extra. The start button walks the push states
 * idle -> pushing (live record opened) -> paused (record stopped) -> pushing (record resumed) -> ...
 */
class MyCameraPusherActivity : MTitleBaseViewModelActivity<LiveViewModel, ActivityMyCameraPusherBinding>(), ITXLivePushListener {

    /**
     * One of STATE_IDLE, STATE_PUSHING or STATE_PAUSED. Other classes can read it but only this
     * class sets it.
     */
    var pushState = STATE_IDLE
        private set
    private var id: String? = null
    private var url: String? = null
    private lateinit var mLivePusher: TXLivePusher

    override fun initViewModel(): LiveViewModel = LiveViewModel()

    override fun getLayoutId(): Int = R.layout.activity_my_camera_pusher

    override fun isCreateTitle(): Boolean = false

    override fun initViews() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        id = intent.getStringExtra(ID)
        url = intent.getStringExtra(URL)
        binding.pusherEtRtmpUrl.setText(url)
        mLivePusher = TXLivePusher(this)
        mLivePusher.setPushListener(this)
        mLivePusher.startCameraPreview(binding.pusherTxCloudView)
        showPushState()
    }

    override fun setListener() {
        binding.pusherBtnStart.setOnClickListener {
            when (pushState) {
                // From idle, the press only requests the push and pushState stays idle. The switch
                // to pushing and the opening of the record wait for PUSH_EVT_PUSH_BEGIN in
                // onPushEvent.
                STATE_IDLE -> mLivePusher.startPusher(url)
                STATE_PUSHING -> {
                    mLivePusher.pausePusher()
                    viewModel.stopLiveRecord(id)
                    pushState = STATE_PAUSED
                }
                else -> {
                    mLivePusher.resumePusher()
                    viewModel.resumeLiveRecord(id)
                    pushState = STATE_PUSHING
                }
            }
            showPushState()
        }
        binding.pusherBtnSwitchCamera.setOnClickListener { mLivePusher.switchCamera() }
        binding.btnClose.setOnClickListener { finish() }
        binding.pusherLlReturn.setOnClickListener { finish() }
    }

    override fun onPushEvent(event: Int, param: Bundle?) {
        // The idle check means a begin event that arrives while pushing or paused does not open
        // the record a second time.
        if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN && pushState == STATE_IDLE) {
            pushState = STATE_PUSHING
            viewModel.openLiveRecord(id)
        } else if (event == TXLiveConstants.PUSH_ERR_NET_DISCONNECT) {
            mLivePusher.stopPusher()
            pushState = STATE_IDLE
            ToastUtils.showToast(param?.getString(TXLiveConstants.EVT_DESCRIPTION))
        }
        // Only the disconnect event shows the warning. Any other event, including begin, hides it
        // again.
        binding.pusherTvNetErrorWarning.visibility = if (event == TXLiveConstants.PUSH_ERR_NET_DISCONNECT) View.VISIBLE else View.GONE
        showPushState()
    }

    override fun onNetStatus(status: Bundle?) {
    }

    private fun showPushState() {
        binding.pusherBtnStart.text = when (pushState) {
            STATE_PUSHING -> "暂停直播"
            STATE_PAUSED -> "继续直播"
            else -> "开始直播"
        }
    }

    override fun onDestroy() {
        // The view model is released in super.onDestroy, so the record is stopped first.
        if (pushState == STATE_PUSHING) viewModel.stopLiveRecord(id)
        mLivePusher.stopPusher()
        mLivePusher.stopCameraPreview(true)
        super.onDestroy()
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_PUSHING = 1
        const val STATE_PAUSED = 2
        private const val ID = "ID"
        private const val URL = "URL"

        /**
         * A null activity starts nothing. id and url become the extras that initViews reads back.
         */
        fun start(activity: Activity?, id: String?, url: String?) {
            activity?.apply {
                val intent = Intent()
                intent.putExtra(ID, id)
                intent.putExtra(URL, url)
                intent.setClass(activity, MyCameraPusherActivity::class.java)
                startActivity(intent)
            }
        }
    }
}
