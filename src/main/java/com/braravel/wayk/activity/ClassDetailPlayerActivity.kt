/*
 * Hosts a class video player alongside three tab pages: a video list, the class detail and a
 * comment list. Playback access comes from two checks, isJoinClass and isOpenClass, which together
 * set mLookOnState. Listeners on the player view and the view model callbacks feed MyHandler,
 * which uses delayed messages for three jobs: a one-second trial poll that cuts playback at 30
 * seconds, a 30-second watch-record timer, and the dialog that closes the controls. The resume
 * position of each video is kept in VideoPreferenceUtils, keyed by the video item id. Offline
 * caching fetches a play auth on a worker thread and writes database rows before it hands the auth
 * to the download manager.
 */
package com.braravel.wayk.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.aliyun.vodplayerview.widget.AliyunScreenMode
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.braravel.wayk.R
import com.braravel.wayk.aliyun.QxuAliyunDownloadManage
import com.braravel.wayk.app.App
import com.braravel.wayk.databinding.ActivityCourseDetailPlayerBinding
import com.braravel.wayk.db.DBManage
import com.braravel.wayk.entity.ClassDetail
import com.braravel.wayk.entity.VideoItem
import com.braravel.wayk.fragments.ClassCommentListFragment
import com.braravel.wayk.fragments.ClassDetailFragment
import com.braravel.wayk.fragments.VideoPlayFragment
import com.braravel.wayk.media.FileCache
import com.braravel.wayk.media.MediaCacheInfo
import com.braravel.wayk.utils.FileUtils
import com.braravel.wayk.viewmodel.ClassDetailPlayerViewModel
import com.braravel.wayk.viewmodel.callbacks.ClassDetailPlayerViewModelCallBacks
import com.cydadex.library.adapter.TabPagerAdapter
import com.cydadex.library.base.MTitleBaseActivity
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.prefs.VideoPreferenceUtils
import com.cydadex.library.utils.DateUtils
import com.cydadex.library.utils.DisplayUtil
import com.cydadex.library.utils.ViewUtils
import com.cydadex.media.media.AliMediaManage
import com.cydadex.media.media.MediaHandler
import com.cydadex.media.media.MediaOperation
import com.cydadex.okhttp.http.HttpManage
import org.json.JSONObject

class ClassDetailPlayerActivity : MTitleBaseActivity<ClassDetailPlayerViewModel, ActivityCourseDetailPlayerBinding>() {
    companion object {
        /**
         * Launches this screen for one class id, which travels as the "key1" extra and is read
         * back in initViews to build the view model.
         */
        fun start(activity: Activity, id: String) {
            val intent = Intent()
            intent.setClass(activity, ClassDetailPlayerActivity::class.java)
            intent.putExtra("key1", id)
            // With CLEAR_TOP, an instance of this activity already in the task has the activities
            // above it closed rather than gaining a second copy on top.
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }

    private var dbManage: DBManage? = null
    private var isCountDownTimer = false
    private var isResumeUPdateClassDetail = false
    internal var mClassCommentListFragment: ClassCommentListFragment? = null
    internal var mClassDetailFragment: ClassDetailFragment? = null
    private var mClassListFragment: VideoPlayFragment? = null
    private var mMediaHandler: MediaHandler? = null
    private var mMediaOperation: MediaOperation? = null
    private var mQxuAliyunDownloadManage: QxuAliyunDownloadManage? = null
    /**
     * Created when the activity is constructed, so it is bound to the main looper and can touch
     * binding.mVideoView directly.
     */
    internal var handler = MyHandler()
    private val VIDEO_PAUSE = 1
    internal val CLOSE_CONTROL = 2
    private val PLAYER_POSITION = 3
    /**
     * Evaluates to 4, so it cannot collide with the message codes 1, 2 and 3 that MyHandler also
     * dispatches on.
     */
    private val COUNT_DOWN_TIMER = 0x08 xor 0x0c
    /**
     * Trial limit in player milliseconds: 30000 ms, or 30 seconds. It is compared against
     * currentPosition in the PLAYER_POSITION poll.
     */
    private val WATCHING_TIME = 3000 * 10
    /**
     * Period of the watch-record timer: addClassVideoRecord runs once per 30000 ms of
     * uninterrupted Started state.
     */
    private val COUNT_DOWN_TIMER_UPDATE_COUNR = (3000 * 10).toLong()
    /**
     * Picks which dialog CLOSE_CONTROL shows. It starts as the trial state until the join and time
     * checks run in onPrepared or settingVideoControl.
     */
    internal var mLookOnState = LookOnState.watching
    private var mFragments: MutableList<Fragment> = ArrayList()
    /**
     * Singleton shared with other players in the app. initMedia uses it to silence playback that
     * began elsewhere.
     */
    private var mAliMediaManage: AliMediaManage? = AliMediaManage.getInstance()

    override fun onInit(intent: Intent) {
        viewModel.init()
    }

    private fun initDownload() {
        mQxuAliyunDownloadManage = QxuAliyunDownloadManage.getInstance(application)
    }

    override fun initViews() {
        dbManage = DBManage.getInstance(application)
        initDownload()
        binding.mVideoView.setAutoPlay(true)
        // The view model has to exist before initFragments, because two of the fragments are
        // created with viewModel.id.
        viewModel = ClassDetailPlayerViewModel(intent.getStringExtra("key1"))
        initFragments()
        initMedia()
    }

    override fun setListener() {
        viewModel.setOnViewModelCallback(OnClassDetailViewModelCallBacks())
        binding.mVideoView.setOrientationChangeListener(MyOrientationChangeListener())
        binding.mVideoView.setOnPreparedListener(MyOnPreparedListener())
        binding.mVideoView.setmOnPlayerViewClickListener(MyOnPlayerViewClickListener())
        binding.mVideoView.setOnCompletionListener(MyOnCompletionListener())
        binding.mVideoView.setOnPlayerProgressListener(MyOnPlayerProgressListener())
    }

    private fun initMedia() {
        mMediaHandler = mAliMediaManage!!.mediaHandler
        mMediaOperation = mAliMediaManage!!.mediaOperation
        // When this screen opens, it pauses anything the shared media manager is still playing, so
        // two sources never play at once.
        if (mMediaHandler!!.isPlaying) {
            mMediaOperation!!.pause()
        }
    }

    /**
     * Moves to the full-access state with every control enabled, including download, then starts
     * playback. It is used after a successful join and by updateClassDetail.
     */
    private fun startPlayer() {
        binding.mVideoView.setControlBarCanShow(true)
        binding.mVideoView.setEnabledPlayerControl(true)
        binding.mVideoView.setDownloadControl(true)
        mLookOnState = LookOnState.player
        binding.mVideoView.start()
    }

    /**
     * The current time comes from the class detail's serviceNowTime, not from the device clock.
     * Each of the three strings is normalised through fromDate, parsed, and passed to
     * DateUtils.isEffectiveDate against the class begin and end times.
     */
    fun isOpenClass(): Boolean {
        val nowTime = DateUtils.fromDate(viewModel.mClassVideoDetail!!.serviceNowTime,
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss")
        val beginTime = DateUtils.fromDate(viewModel.mClassVideoDetail!!.classBeginTime,
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss")
        val endTime = DateUtils.fromDate(viewModel.mClassVideoDetail!!.classEndTime,
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss")
        if (DateUtils.isEffectiveDate(DateUtils.stringToDate(nowTime, "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.stringToDate(beginTime, "yyyy-MM-dd HH:mm:ss"),
                        DateUtils.stringToDate(endTime, "yyyy-MM-dd HH:mm:ss"))) {
            return true
        }
        return false
    }

    /**
     * Arms a one-shot refresh: the next onResume reloads the course detail and then clears the
     * flag.
     */
    fun setResumeUPdateClassDetail(isResumeUPdateClassDetail: Boolean) {
        this.isResumeUPdateClassDetail = isResumeUPdateClassDetail
    }

    /**
     * Checks run in order: external storage is present, the current video is not already cached
     * for this class, and the user confirms in a dialog. A failed check shows a toast and stops.
     */
    fun download() {
        if (!FileUtils.isExternalExist()) {
            Toast.makeText(App.getApp(), "请插入外置SD卡!", Toast.LENGTH_LONG).show()
            return
        }
        // The item is captured now, so the dialog downloads the video that was current when it
        // opened, even if another video is selected before the user confirms.
        val mVideoCurrentItem = viewModel.mVideoCurrentItem
        if (dbManage!!.isExistCache(viewModel.mClassVideoDetail!!.id, mVideoCurrentItem!!.id)) {
            Toast.makeText(App.getApp(), "该视频已缓存", Toast.LENGTH_LONG).show()
            return
        }

        val dialog = AlertDialog.Builder(activity).create()
        dialog.setMessage("是否确认离线缓存当前视频?")
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "下载") { di, which ->
            di.cancel()
            // DownThread makes a synchronous HTTP call, and Android forbids network I/O on the
            // main thread, so it runs on its own thread.
            Thread(DownThread(mVideoCurrentItem)).start()
            Toast.makeText(App.getApp(), "下载中,请在我的《离线缓存》中查看进度!", Toast.LENGTH_LONG).show()
        }
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消") { dialog, which -> dialog.cancel() }
        dialog.show()
    }

    fun joinClass() {
        viewModel.joinClass()
    }

    fun isJoinClass(): Boolean {
        val classUserMapId = viewModel.mClassVideoDetail!!.classUserMapId
        // Membership means a map id longer than 10 characters. Null or empty returns false, and so
        // does a short id such as "12345", whose length is 5.
        return !TextUtils.isEmpty(classUserMapId) && classUserMapId!!.length > 10
    }

    /**
     * Re-derives the access state after the class detail loads. A joined user in an open class
     * loses any pending trial pause or control-close and gets controls back. A joined user outside
     * the window gets havenotStarted, and everyone else gets the trial state.
     */
    fun settingVideoControl() {
        if (isJoinClass()) {
            if (isOpenClass()) {
                handler.removeMessages(VIDEO_PAUSE)
                handler.removeMessages(CLOSE_CONTROL)
                binding.mVideoView.setControlBarCanShow(true)
                binding.mVideoView.setEnabledPlayerControl(true)
                mLookOnState = LookOnState.player
            } else {
                mLookOnState = LookOnState.havenotStarted
            }
        } else {
            mLookOnState = LookOnState.watching
        }
    }

    private fun initFragments() {
        val list = resources.getStringArray(R.array.class_tab_item).toMutableList()

        mClassListFragment = VideoPlayFragment.getNewFragment(0)
        mClassDetailFragment = ClassDetailFragment.getNewFragment(viewModel.id)
        mClassCommentListFragment = ClassCommentListFragment.getNewFragment(viewModel.id)

        // The adapter is attached only when all three fragments were created. Fragment order must
        // match the tab titles in class_tab_item.
        if (null != mClassListFragment) {
            mFragments.add(mClassListFragment!!)
            if (null != mClassDetailFragment) {
                mFragments.add(mClassDetailFragment!!)
                if (null != mClassCommentListFragment) {
                    mFragments.add(mClassCommentListFragment!!)
                    val adapter = TabPagerAdapter(supportFragmentManager, mFragments, list)
                    binding.vpGold.adapter = adapter
                    binding.mTabLayout.setupWithViewPager(binding.vpGold)
                    // Keeps all three pages alive off screen, so the detail and comment fragments
                    // can still receive onClassDetail. The pager opens on index 1, the detail tab.
                    binding.vpGold.offscreenPageLimit = 3
                    binding.vpGold.currentItem = 1
                }
            }
        }
    }


    override fun onDestroy() {
        if (viewModel.mVideoCurrentItem != null) {
            val currentPosition = binding.mVideoView.currentPosition
            // The position is saved only past 3000 ms, matching the 3000 ms threshold onPrepared
            // uses to decide whether to seek back.
            if (currentPosition > 3000) {
                VideoPreferenceUtils.setPrefInt(application, viewModel.mVideoCurrentItem!!.id, currentPosition)
            }
        }
        binding.mVideoView.onDestroy()
        // Drops every queued poll, pause, dialog and record message, so none of them runs against
        // the destroyed player.
        handler.removeCallbacksAndMessages(null)
        mFragments.clear()
        super.onDestroy()
    }

    /**
     * Reloads the class data and forces the full-access player state without waiting for the join
     * and time checks.
     */
    fun updateClassDetail() {
        viewModel.init()
        startPlayer()
    }

    /**
     * Saves the outgoing video's position before switching. The new item's play auth then arrives
     * in onPlayerInfo, which hands it to the player.
     */
    fun onVideoItemSelect(mVideoItem: VideoItem) {
        if (viewModel.mVideoCurrentItem != null) {
            val currentPosition = binding.mVideoView.currentPosition
            if (currentPosition > 3000) {
                VideoPreferenceUtils.setPrefInt(application, viewModel.mVideoCurrentItem!!.id, currentPosition)
            }
        }
        viewModel.getVideoPlayerInfo(mVideoItem)
    }

    override fun onStop() {
        super.onStop()
        binding.mVideoView.onStop()
    }

    override fun onResume() {
        super.onResume()
        binding.mVideoView.onResume()
        // Runs at most once per setResumeUPdateClassDetail(true) call, because the flag is reset
        // straight after the request.
        if (isResumeUPdateClassDetail) {
            viewModel.getCourseDetail()
            isResumeUPdateClassDetail = false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_course_detail_player
    }

    override fun isCreateTitle(): Boolean {
        return false
    }

    /**
     * Every click reported by the player view starts the download flow, whatever the screen mode
     * or view type.
     */
    private inner class MyOnPlayerViewClickListener : AliyunVodPlayerView.OnPlayerViewClickListener {
        override fun onClick(screenMode: AliyunScreenMode?, viewType: AliyunVodPlayerView.PlayViewType?) {
            download()
        }
    }


    /**
     * Full screen hides the info column and lets the player fill the parent. Small screen shows
     * the column again and pins the player at 200 dp.
     */
    private inner class MyOrientationChangeListener : AliyunVodPlayerView.OnOrientationChangeListener {
        override fun orientationChange(from: Boolean, currentMode: AliyunScreenMode?) {
            if (currentMode != null) {
                when (currentMode) {
                    AliyunScreenMode.Full -> {
                        binding.linearVideoInfo.visibility = View.GONE
                        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT)
                        binding.linearPlayerMediaer.layoutParams = params
                    }
                    AliyunScreenMode.Small -> {
                        binding.linearVideoInfo.visibility = View.VISIBLE
                        ViewUtils.setHeight(binding.linearPlayerMediaer,
                                DisplayUtil.dip2px(application, 200f))
                    }
                }
            }
        }
    }

    /**
     * Runs off the main thread. It posts the item's courseVideoUrl to get a play auth, records the
     * course and the video in the local database, then asks the download manager to prepare the
     * media.
     */
    inner class DownThread(var mVideoCurrentItem: VideoItem) : Runnable {
        override fun run() {
            val params = LinkedHashMap<String, Any?>()
            params["CourseVideoUrl"] = mVideoCurrentItem.courseVideoUrl
            val result = HttpManage.get().syncPost(HttpUtils.AddressUrl.GET_VIDEO_AUTH, params)
            var playAuth = ""
            // Takes the auth from the "Data" field. An empty response, or JSON that fails to
            // parse, leaves playAuth as an empty string, and the steps below still run with it.
            if (!TextUtils.isEmpty(result)) {
                try {
                    val json = JSONObject(result)
                    playAuth = json.getString("Data")
                } catch (e: Exception) {
                    System.out.print("")
                }
            }
            FileUtils.getFilesDir("VideoCache")
            val builder = AliyunPlayAuth.AliyunPlayAuthBuilder()
            builder.setVid(mVideoCurrentItem.courseVideoUrl)
            // Same low quality setting as onPlayerInfo, so the cached file matches what the screen
            // streams.
            builder.setQuality("LD")
            builder.setPlayAuth(playAuth)
            val auth = builder.build()

            val id = viewModel.mClassVideoDetail!!.id
            val className = viewModel.mClassVideoDetail!!.className
            val appImgUrl = viewModel.mClassVideoDetail!!.appImgUrl
            val classIntroduce = viewModel.mClassVideoDetail!!.classIntroduce
            //缓存课程
            dbManage!!.insertCourseInfo(MediaCacheInfo.getMediaCacheInfo(id, className, appImgUrl, 0, classIntroduce))

            val media = FileCache()
            media.setCourseId(viewModel.mClassVideoDetail!!.id)
            media.setCoverImage(mVideoCurrentItem.imgUrl)
            // The row starts in the download library's Prepare state, and it is written before
            // prepareDownloadMedia is called.
            media.setDownloadState(AliyunDownloadMediaInfo.Status.Prepare.name)
            media.setDuration(mVideoCurrentItem.courseVideoLength)
            media.setMediaId(mVideoCurrentItem.id)
            media.setMediaName(mVideoCurrentItem.courseVideoName)
            media.setMediaType(0)
            media.setVid(mVideoCurrentItem.courseVideoUrl)
            dbManage!!.insertMediaCache(media)
            mQxuAliyunDownloadManage!!.prepareDownloadMedia(auth)
        }
    }

    private inner class MyOnPreparedListener : IAliyunVodPlayer.OnPreparedListener {
        override fun onPrepared() {
            // A user who has not joined, or whose class is outside its time window, gets the
            // 30-second poll and no download control. A joined user in an open class gets full
            // controls and resumes. The poll of an earlier video is dropped first.
            handler.removeMessages(PLAYER_POSITION)
            if (isJoinClass()) {
                if (!isOpenClass()) {
                    handler.sendEmptyMessageDelayed(PLAYER_POSITION, 1000)
                    mLookOnState = LookOnState.havenotStarted
                    binding.mVideoView.setDownloadControl(false)
                } else {
                    binding.mVideoView.setControlBarCanShow(true)
                    binding.mVideoView.setEnabledPlayerControl(true)
                    // Resumes only from 3000 ms on. A saved 2500 starts from zero, while a saved
                    // 45000 seeks to 45 seconds.
                    val position = VideoPreferenceUtils.getPrefInt(application, viewModel.mVideoCurrentItem!!.id, 0)
                    if (position >= 3000) {
                        binding.mVideoView.seekTo(position)
                    }
                }
            } else {
                mLookOnState = LookOnState.watching
                handler.sendEmptyMessageDelayed(PLAYER_POSITION, 1000)
                binding.mVideoView.setDownloadControl(false)
            }
        }
    }

    /**
     * Only a joined user in an open class is timed. The isCountDownTimer flag keeps the many
     * progress ticks during Started from queueing more than one timer.
     */
    private inner class MyOnPlayerProgressListener : AliyunVodPlayerView.OnPlayerProgressListener {
        override fun progress(progress: Int, mPlayerState: IAliyunVodPlayer.PlayerState?) {
            if (isJoinClass() && isOpenClass()) {
                when (mPlayerState) {
                    IAliyunVodPlayer.PlayerState.Started -> if (!isCountDownTimer) {
                        isCountDownTimer = true
                        handler.sendEmptyMessageDelayed(COUNT_DOWN_TIMER, COUNT_DOWN_TIMER_UPDATE_COUNR)
                    }
                    else -> {
                        // Any non-Started state, such as a pause, stops the record timer. It
                        // restarts on the next Started tick.
                        if (isCountDownTimer) {
                            isCountDownTimer = false
                            handler.removeMessages(COUNT_DOWN_TIMER)
                        }
                    }
                }
            }
        }
    }

    private inner class MyOnCompletionListener : IAliyunVodPlayer.OnCompletionListener {
        override fun onCompletion() {
            if (viewModel.mVideoCurrentItem != null) {
                // A finished video has its saved position reset to 0, so reopening it starts from
                // the beginning.
                VideoPreferenceUtils.setPrefInt(application, viewModel.mVideoCurrentItem!!.id, 0)
            }
            if (isJoinClass() && isOpenClass()) {
                viewModel.addClassVideoRecord()
            }
        }
    }

    inner class MyHandler : Handler() {
        override fun dispatchMessage(msg: Message?) {
            val what = msg!!.what
            // The poll reposts itself every second until the limit is reached. At 29500 ms it
            // reposts; at 30200 ms it queues a pause and then the control-close dialog, in that
            // order.
            if (what == PLAYER_POSITION) {
                //如果当前已经播放的时间达到试看的30秒，就暂停
                if (binding.mVideoView.currentPosition >= WATCHING_TIME) {
                    this@MyHandler.sendEmptyMessage(VIDEO_PAUSE)
                    this@MyHandler.sendEmptyMessage(CLOSE_CONTROL)
                } else {
                    this@MyHandler.sendEmptyMessageDelayed(PLAYER_POSITION, 1000)
                }
            } else if (what == VIDEO_PAUSE) {
                binding.mVideoView.pause()
            } else if (what == CLOSE_CONTROL) {
                // Controls go off before the dialog appears. The dialog cannot be cancelled, so
                // one of its buttons must close it.
                binding.mVideoView.setControlBarCanShow(false)
                binding.mVideoView.setEnabledPlayerControl(false)
                val dialog = AlertDialog.Builder(activity).create()
                dialog.setCancelable(false)
                when (mLookOnState) {
                    ClassDetailPlayerActivity.LookOnState.watching -> {
                        dialog.setMessage("试看已结束，是否加入班级")
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "加入") { dialog, which ->
                            dialog.dismiss()
                            viewModel.joinClass()
                            // If the class is not yet open, the joined user moves to
                            // havenotStarted, and CLOSE_CONTROL is sent again one second later so
                            // the not-started dialog replaces this one.
                            if (!isOpenClass()) {
                                mLookOnState = LookOnState.havenotStarted
                                handler.sendEmptyMessageDelayed(CLOSE_CONTROL, 1000)
                            }
                        }
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消") { dialog, which -> dialog.dismiss() }
                    }
                    ClassDetailPlayerActivity.LookOnState.havenotStarted -> {
                        val nowTime = DateUtils.fromDate(viewModel.mClassVideoDetail!!.serviceNowTime,
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd HH:mm:ss")
                        val beginTime = DateUtils.fromDate(viewModel.mClassVideoDetail!!.classBeginTime,
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd HH:mm:ss")
                        val endTime = DateUtils.fromDate(viewModel.mClassVideoDetail!!.classEndTime,
                                "yyyy-MM-dd HH:mm:ss",
                                "yyyy-MM-dd HH:mm:ss")
                        // Before the begin time, the message shows the begin time to the minute.
                        // The end check comes second, so after the end its message overwrites the
                        // first.
                        if (DateUtils.dataBefore("yyyy-MM-dd HH:mm:ss", nowTime, beginTime)) {
                            dialog.setMessage("请在开班后观看完整视频,开班时间: "
                                    + DateUtils.fromDate(viewModel.mClassVideoDetail!!.classBeginTime,
                                    "yyyy-MM-dd HH:mm:ss",
                                    "yyyy-MM-dd HH:mm"))
                        }
                        if (!DateUtils.dataBefore("yyyy-MM-dd HH:mm:ss", nowTime, endTime)) {
                            dialog.setMessage("班级已结束")
                        }
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "确定") { dialog, which -> dialog.dismiss() }
                    }
                    else -> {}
                }
                dialog.show()
            } else if (what == COUNT_DOWN_TIMER) {
                // Records the watch and reschedules itself, forming a 30-second loop until the
                // progress listener or onDestroy removes the message.
                viewModel.addClassVideoRecord()
                this@MyHandler.sendEmptyMessageDelayed(COUNT_DOWN_TIMER, COUNT_DOWN_TIMER_UPDATE_COUNR)
            }
        }
    }


    inner class OnClassDetailViewModelCallBacks : ClassDetailPlayerViewModelCallBacks() {
        override fun onClassDetail(mClassDetail: ClassDetail) {
            // Posting through the view pager runs the fragment updates and settingVideoControl on
            // the main thread's queue.
            binding.vpGold.post(
                    Runnable {
                        mClassDetailFragment!!.onClassDetail(mClassDetail)
                        mClassCommentListFragment!!.onClassDetail(mClassDetail)
                        settingVideoControl()
                    }
            )
        }

        /**
         * Joining unlocks playback only while the class is open. Otherwise the current state and
         * any pending trial messages stay as they are.
         */
        override fun onJoinClassSuccess() {
            if (isOpenClass()) {
                // Cancels the trial poll and any queued trial cutoff so neither pauses playback
                // after joining.
                handler.removeMessages(PLAYER_POSITION)
                handler.removeMessages(VIDEO_PAUSE)
                handler.removeMessages(CLOSE_CONTROL)
                startPlayer()
            }
        }

        /**
         * Wraps the fetched auth for the current item in the same low quality setting and gives it
         * to the player view. Its prepare then triggers MyOnPreparedListener.
         */
        override fun onPlayerInfo(playauth: String) {
            val mVideoCurrentItem = viewModel.mVideoCurrentItem
            val builder = AliyunPlayAuth.AliyunPlayAuthBuilder()
            builder.setVid(mVideoCurrentItem!!.courseVideoUrl)
            builder.setQuality("LD")
            builder.setPlayAuth(playauth)
            val auth = builder.build()
            binding.mVideoView.setAuthInfo(auth)
        }
    }

    /**
     * Three access levels. type is a numeric code and value a display label; the logic in this
     * class switches on the constants themselves.
     */
    enum class LookOnState private constructor(var type: Int, var value: String) {
        watching(0, "试看"),
        havenotStarted(1, "未开始和已结束"),
        player(2, "观看");
    }
}
