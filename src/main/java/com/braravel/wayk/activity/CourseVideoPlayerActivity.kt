/*
 * Plays a course's videos in an Aliyun VOD player view above a two-tab pager holding a video list
 * fragment and an introduction fragment. The view model fetches the course, then checks play
 * permission for the chapter. Its callbacks either hand the course detail to both fragments or
 * show a blocking dialog that finishes the activity. Picking a video requests a play auth, and
 * onPlayerInfo passes it to the player, which plays automatically. Resume positions are kept per
 * video id in preferences, but only past 3000 ms. While the player reports Started, a handler adds
 * a viewing record every 30 seconds.
 */
package com.braravel.wayk.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.aliyun.vodplayerview.widget.AliyunScreenMode
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.braravel.wayk.R
import com.braravel.wayk.aliyun.QxuAliyunDownloadManage
import com.braravel.wayk.databinding.ActivityCourseDetailPlayerBinding
import com.braravel.wayk.db.DBManage
import com.braravel.wayk.entity.CourseDetail
import com.braravel.wayk.entity.VideoItem
import com.braravel.wayk.fragments.CourseVideoIntruductionFragment
import com.braravel.wayk.fragments.CourseVideoListFragment
import com.braravel.wayk.media.QxyMusicService
import com.braravel.wayk.viewmodel.CourseDetailPlayerViewModel
import com.braravel.wayk.viewmodel.callbacks.CourseDetailPlayerViewModelCallBacks
import com.cydadex.library.adapter.TabPagerAdapter
import com.cydadex.library.base.MTitleBaseActivity
import com.cydadex.library.prefs.VideoPreferenceUtils
import com.cydadex.library.utils.DisplayUtil
import com.cydadex.library.utils.ViewUtils
import com.cydadex.media.media.AliMediaManage
import com.cydadex.media.media.MediaHandler
import com.cydadex.media.media.MediaOperation

/**
 * 课程介绍播放
 */
class CourseVideoPlayerActivity : MTitleBaseActivity<CourseDetailPlayerViewModel, ActivityCourseDetailPlayerBinding>() {

    /**
     * Read from the "key2" extra, and used with !! once the course detail arrives, so launching
     * without it throws at that point.
     */
    private var chapterId: String? = null
    private var dbManage: DBManage? = null
    private var dialog: AlertDialog? = null

    var mCourseVideoListFragment: CourseVideoListFragment? = null
    var mCourseVideoIntruductionFragment: CourseVideoIntruductionFragment? = null
    private var mMediaHandler: MediaHandler? = null
    private var mMediaOperation: MediaOperation? = null
    private var mQxuAliyunDownloadManage: QxuAliyunDownloadManage? = null

    override fun onInit(intent: Intent?) {
        viewModel.init()
    }


    private fun initDownload() {
        mQxuAliyunDownloadManage = QxuAliyunDownloadManage.getInstance(application)
    }

    override fun isCreateTitle(): Boolean = false

    override fun initViews() {
        dbManage = DBManage.getInstance(application)
        initDownload()
        // Replaces the view model with a new instance before the course id from the "key1" extra
        // is set on it.
        viewModel = CourseDetailPlayerViewModel(-1)
        viewModel.setId(intent.getStringExtra("key1"))
        chapterId = intent.getStringExtra("key2")
        // Hides the music service window while video plays; onDestroy calls reloadWindow to
        // restore it.
        QxyMusicService.getInstance()!!.hideWindow()
        initFragments()
        initMedia()
    }

    override fun setListener() {
        viewModel.setOnViewModelCallback(OnCourseDetailPlayerViewModelCallBacks())
        binding.mVideoView.setOrientationChangeListener(MyOrientationChangeListener())
        binding.mVideoView.setOnPreparedListener(MyOnPreparedListener())
        binding.mVideoView.setOnCompletionListener(MyOnCompletionListener())
        binding.mVideoView.setOnPlayerProgressListener(MyOnPlayerProgressListener())
    }

    /**
     * mAliMediaManage comes from a property initializer, which runs during construction, so it is
     * set before this is called. Any audio already playing through the shared media manager is
     * paused so it does not overlap the video.
     */
    private fun initMedia() {

        binding.mVideoView.setAutoPlay(true)
        binding.mVideoView.setDownloadControl(false)

        mMediaHandler = mAliMediaManage!!.mediaHandler
        mMediaOperation = mAliMediaManage!!.mediaOperation

        if (mMediaHandler!!.isPlaying) {
            mMediaOperation!!.pause()
        }
    }

    private fun initFragments() {
        val titles = resources.getStringArray(R.array.course_tab_item).toMutableList()
        // Drops the third tab title, leaving two titles for the two fragments added below.
        titles.removeAt(2)
        mCourseVideoListFragment = CourseVideoListFragment.getNewFragment()
        mCourseVideoIntruductionFragment = CourseVideoIntruductionFragment.getNewFragment()
        // If either factory returns null, setup stops early and the pager gets no adapter.
        if (mCourseVideoListFragment == null)
            return
        mFragments.add(mCourseVideoListFragment!!)


        if (mCourseVideoIntruductionFragment == null)
            return
        mFragments.add(mCourseVideoIntruductionFragment!!)

        val mTabAdapter = TabPagerAdapter(supportFragmentManager, mFragments, titles)
        binding.vpGold.adapter = mTabAdapter
        binding.mTabLayout.setupWithViewPager(binding.vpGold)
        // A limit of 3 is above the page count, so neither fragment is destroyed when the user
        // switches tabs.
        binding.vpGold.offscreenPageLimit = 3

        // Opens on the second tab, the introduction.
        binding.vpGold.currentItem = 1

    }

    override fun onDestroy() {
        // Only positions past 3000 ms are stored, matching the resume threshold in onPrepared. A
        // finished video keeps the 0 its completion wrote.
        if (viewModel.mVideoCurrentItem != null && mPlayerState != IAliyunVodPlayer.PlayerState.Completed) {
            val currentPosition = binding.mVideoView.currentPosition
            if (currentPosition > 3000) {
                VideoPreferenceUtils.setPrefInt(application, viewModel.mVideoCurrentItem!!.id, currentPosition)
            }
        }
        QxyMusicService.getInstance()!!.reloadWindow()
        binding.mVideoView.onDestroy()
        // removeCallbacksAndMessages(null) also clears the timer message, so no viewing record is
        // posted after the player is destroyed.
        handler.removeMessages(COUNT_DOWN_TIMER)
        handler.removeCallbacksAndMessages(null)
        mFragments.clear()
        super.onDestroy()
    }

    /**
     * Stores the flag for the later onPlayPermission callback, which forwards it to the list
     * fragment. It then reloads the course under the new id, which runs the detail and permission
     * callbacks again.
     */
    fun onCourseItemSelect(id: String, updatePlayerMedia: Boolean) {
        viewModel.setUpdatePlayerMedia(updatePlayerMedia)
        viewModel.setId(id)
        viewModel.init()
    }

    fun onVideoItemSelect(mVideoItem: VideoItem) {

        // Saves the outgoing video's position with the same rules as onDestroy. For example, at
        // 2500 ms nothing is written, so any earlier saved position for that video stays.
        if (viewModel.mVideoCurrentItem != null && mPlayerState != IAliyunVodPlayer.PlayerState.Completed) {
            val currentPosition = binding.mVideoView.currentPosition
            if (currentPosition > 3000) {
                VideoPreferenceUtils.setPrefInt(application, viewModel.mVideoCurrentItem!!.id, currentPosition)
            }
        }

        viewModel.getVideoPlayerInfo(mVideoItem)
        viewModel.getVideoPlayAuth(mVideoItem.courseVideoUrl)
    }

    override fun onStop() {
        super.onStop()
        binding.mVideoView.onStop()
    }

    override fun onResume() {
        super.onResume()
        binding.mVideoView.onResume()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_course_detail_player
    }


    inner class OnCourseDetailPlayerViewModelCallBacks : CourseDetailPlayerViewModelCallBacks() {

        override fun onCourseDetail(mCourseDetail: CourseDetail) {
            // Permission is checked only after the course detail has loaded, using the chapter
            // from the launch intent.
            viewModel.getPlayPermission(chapterId!!)
        }

        override fun onPlayerInfo(playauth: String) {
            // Relies on mVideoCurrentItem already being set. Its courseVideoUrl is used as the
            // vid, and quality is fixed at "LD".
            val item = viewModel.mVideoCurrentItem
            val mInfoBuilder = AliyunPlayAuth.AliyunPlayAuthBuilder()
            mInfoBuilder.setVid(item!!.courseVideoUrl)
            mInfoBuilder.setQuality("LD")
            mInfoBuilder.setPlayAuth(playauth)
            val mPlayInfo = mInfoBuilder.build()
            binding.mVideoView.setAuthInfo(mPlayInfo)
        }


        override fun onPlayPermission(isPlay: Boolean) {
            if (isPlay) {
                // Posted to the pager, so both fragments are updated on a later pass of the main
                // thread instead of inside this callback.
                binding.vpGold.post {
                    mCourseVideoIntruductionFragment!!.onCourseDetail(viewModel.mCourseDetail!!)
                    mCourseVideoListFragment!!.onCourseDetail(viewModel.mCourseDetail!!, viewModel.updatePlayerMedia)
                }
            } else {
                // Not cancelable, so only the button closes it, and pressing it also finishes the
                // activity.
                dialog = AlertDialog.Builder(activity).create()
                dialog!!.setCancelable(false)
                dialog!!.setMessage("无权限播放!")
                dialog!!.setButton(DialogInterface.BUTTON_POSITIVE, "确定") { dialog1, _ ->
                    dialog1.dismiss()
                    finish()
                }
                dialog!!.show()
            }
        }

        override fun addShopingSuccess() {

        }

        override fun onCourseJoinSuccess() {

        }


    }


    private inner class MyOrientationChangeListener : AliyunVodPlayerView.OnOrientationChangeListener {

        override fun orientationChange(
            from: Boolean,
            currentMode: AliyunScreenMode?
        ) {
            // Full mode hides the info area and lets the player container fill the parent. Small
            // mode shows the info area again and sets the container to 200 dp, which is 400 px at
            // density 2.
            when (currentMode) {
                AliyunScreenMode.Full -> {
                    binding.linearVideoInfo.visibility = View.GONE
                    val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                    binding.linearPlayerMediaer.layoutParams = params
                }
                AliyunScreenMode.Small -> {
                    binding.linearVideoInfo.visibility = View.VISIBLE
                    ViewUtils.setHeight(binding.linearPlayerMediaer, DisplayUtil.dip2px(application, 200f))
                }
                else -> {
                }
            }
        }
    }

    private inner class MyOnPreparedListener : IAliyunVodPlayer.OnPreparedListener {

        override fun onPrepared() {

            // Seeks only when the saved position is 3000 ms or more. For example, 45000 resumes at
            // 45 s, while the 0 written on completion starts from the beginning.
            val pref = VideoPreferenceUtils.getPrefInt(application, viewModel.mVideoCurrentItem!!.id, 0)
            if (pref >= 3000) {
                binding.mVideoView.seekTo(pref)
            }
        }
    }

    private inner class MyOnCompletionListener : IAliyunVodPlayer.OnCompletionListener {
        override fun onCompletion() {
            if (viewModel.mVideoCurrentItem != null) {
                // Resets the saved position so the next open starts at the beginning, then records
                // the finished view.
                VideoPreferenceUtils.setPrefInt(application, viewModel.mVideoCurrentItem!!.id, 0)
            }
            viewModel.addCourseVideoRecord()
        }

    }

    /**
     * Each COUNT_DOWN_TIMER message adds a record and schedules the next one 30 s later. The chain
     * repeats until the message is removed. Because dispatchMessage is overridden, handleMessage
     * is never reached, and a null message throws.
     */
    private inner class MyHandler : Handler() {

        override fun dispatchMessage(msg: Message?) {
            if (msg!!.what == COUNT_DOWN_TIMER) {
                viewModel.addCourseVideoRecord()
                sendEmptyMessageDelayed(COUNT_DOWN_TIMER, COUNT_DOWN_TIMER_UPDATE_COUNR)
            }
        }
    }

    /**
     * Keeps repeated Started reports from starting more than one timer chain.
     */
    private var isCountDownTimer: Boolean = false

    /** The player state last reported to the progress listener. */
    private var mPlayerState: IAliyunVodPlayer.PlayerState? = null

    private var handler = MyHandler()

    private inner class MyOnPlayerProgressListener : AliyunVodPlayerView.OnPlayerProgressListener {

        override fun progress(progress: Int, mPlayerState: IAliyunVodPlayer.PlayerState?) {
            // Stored for onDestroy and onVideoItemSelect, which skip saving a position once
            // playback has Completed.
            this@CourseVideoPlayerActivity.mPlayerState = mPlayerState
            mPlayerState?.let {
                when (mPlayerState) {
                    // On the first Started report, the first record is posted 30 s later. Later
                    // Started reports return early without touching the timer.
                    IAliyunVodPlayer.PlayerState.Started -> {
                        if (!isCountDownTimer) {
                            isCountDownTimer = true
                            handler.sendEmptyMessageDelayed(COUNT_DOWN_TIMER, COUNT_DOWN_TIMER_UPDATE_COUNR)
                        }
                        return
                    }
                    else -> {}
                }
            }

            // Any state other than Started, including null, stops the timer and clears the flag so
            // a later Started restarts it.
            if (isCountDownTimer) {
                isCountDownTimer = false
                handler.removeMessages(COUNT_DOWN_TIMER)
            }
        }


    }

    private val mFragments = mutableListOf<Fragment>()

    private val COUNT_DOWN_TIMER = 4

    /**
     * 30000 ms between viewing records.
     */
    private val COUNT_DOWN_TIMER_UPDATE_COUNR = (1000 * 30).toLong()

    companion object {

        var MY_COURSE_DETAIL = 0x01
            private set

        // Puts the course id under "key1" and the chapter id under "key2", which initViews reads
        // back. FLAG_ACTIVITY_NEW_TASK lets the launch happen outside an existing task.
        fun start(activity: Activity, courseId: String, chapterId: String) {
            val intent = Intent()
            intent.setClass(activity, CourseVideoPlayerActivity::class.java)
            intent.putExtra("key1", courseId)
            intent.putExtra("key2", chapterId)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(intent)
        }
    }

    /**
     * Initialized when the activity is constructed, so it is ready when initMedia reads its
     * handler and operation.
     */
    private var mAliMediaManage: AliMediaManage? = AliMediaManage.getInstance()
}
