/*
 * Hosts a class screen whose one container swaps among a detail fragment, a comment list and a
 * video player, each transaction hiding all three and then showing or adding one. The view model
 * loads the class and reports back through an inner callback class. The server's current time
 * against the class begin and end times decides whether the class is open, and a returned member
 * id decides membership. Together these pick a LookOnState that gates playback: non-members get a
 * timed trial polled through a Handler, while members of an open class get full control, resume
 * positions and periodic study records. Showing video pauses music playback, and offline downloads
 * are queued on a worker thread.
 */
package com.braravel.wayk.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.braravel.wayk.R
import com.braravel.wayk.activity.music.MusicDetailActivity
import com.braravel.wayk.aliyun.QxuAliyunDownloadManage
import com.braravel.wayk.app.App
import com.braravel.wayk.databinding.ActivityClassDetailBinding
import com.braravel.wayk.db.DBManage
import com.braravel.wayk.entity.ClassDetail
import com.braravel.wayk.entity.CourseVideoList
import com.braravel.wayk.entity.VideoItem
import com.braravel.wayk.fragments.ClassCommentListFragment
import com.braravel.wayk.fragments.ClassDetailFragment
import com.braravel.wayk.fragments.VideoPlayFragment
import com.braravel.wayk.media.FileCache
import com.braravel.wayk.media.MediaCacheInfo
import com.braravel.wayk.media.QxyMusicService
import com.braravel.wayk.utils.FileUtils
import com.braravel.wayk.viewmodel.ClassDetailPlayerViewModel
import com.braravel.wayk.viewmodel.callbacks.ClassDetailPlayerViewModelCallBacks
import com.cydadex.library.base.MTitleBaseActivity
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.prefs.VideoPreferenceUtils
import com.cydadex.library.utils.AndroidUtil
import com.cydadex.library.utils.DateUtils
import com.cydadex.media.media.AliMediaManage
import com.cydadex.media.media.MediaHandler
import com.cydadex.media.media.MediaOperation
import com.cydadex.okhttp.http.HttpManage

import java.util.LinkedHashMap

import org.json.JSONObject

class ClassDetailActivity : MTitleBaseActivity<ClassDetailPlayerViewModel, ActivityClassDetailBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_class_detail

    override fun isCreateTitle(): Boolean = false
    private var mClassDetailFragment: ClassDetailFragment? = null
    private var mClassCommentListFragment: ClassCommentListFragment? = null
    private var mVideoPlayFragment: VideoPlayFragment? = null
    private var mFragmentManager: FragmentManager? = null
    /**
     * True while the comment list or the player is shown instead of the detail; the back key reads
     * it to return to the detail rather than finish.
     */
    private var isOpenFragment = false
    /**
     * True only while the player fragment is the visible one; startPlayer does nothing when it is
     * false.
     */
    var isOpenPlayFragment = false
    var mVideoItem: VideoItem? = null

    var classId: String? = null

    private var dbManage: DBManage? = null

    /**
     * Shared download manager obtained once in initDownload; DownThread hands it the play auth of
     * each video to cache.
     */
    private var mQxuAliyunDownloadManage: QxuAliyunDownloadManage? = null //下载

    private var mMediaHandler: MediaHandler? = null
    private var mMediaOperation: MediaOperation? = null


    override fun onInit(intent: Intent) {
        viewModel.init()
    }


    private fun initDownload() {
        mQxuAliyunDownloadManage = QxuAliyunDownloadManage.getInstance(application)
    }

    override fun initViews() {
        // Registering this action is what routes comment-list broadcasts into onReceiveBroadcast
        // below.
        registerBroadcastAddAction("action.update.comment.list")
        dbManage = DBManage.getInstance(application)
        initDownload()
        // The class id arrives under the extra "key1" written by start in the companion object,
        // and it feeds the detail and comment fragments.
        viewModel = ClassDetailPlayerViewModel(intent.getStringExtra("key1"))
        initFragments()
        initMedia()
    }

    override fun setListener() {
        viewModel.setOnViewModelCallback(OnClassDetailViewModelCallBacks())
    }

    // A comment posted in the comment list also renews the first comment on the detail.
    override fun onReceiveBroadcast(action: String?, intent: Intent?, context: Context?) {
        mClassDetailFragment?.viewModel?.getCourseCommentList()
    }

    private inner class OnClassDetailViewModelCallBacks : ClassDetailPlayerViewModelCallBacks() {

        override fun onClassDetail(mClassDetail: ClassDetail) {
            classId = mClassDetail.id
            // The detail fragment is added in initFragments, so it is expected to exist before the
            // view model reports the class.
            mClassDetailFragment!!.onClassDetail(mClassDetail)
            if (mVideoPlayFragment != null) {
                // A reload of the detail can change membership or the open window, so the player's
                // control state is applied again.
                settingVideoControl()
            }
        }

        /**
         * Pending pause and lock messages and the trial poll that queues them are dropped so the
         * trial cutoff cannot interrupt a member who has just joined an open class.
         */
        override fun onJoinClassSuccess() {
            if (mVideoPlayFragment != null && isOpenClass) {
                handler.removeMessages(PLAYER_POSITION)
                handler.removeMessages(VIDEO_PAUSE)
                handler.removeMessages(CLOSE_CONTROL)
                startPlayer()
            }
        }

        override fun onPlayerInfo(playauth: String) {
            // The view model has already set its current item; it is handed on to the player
            // fragment so that fragment plays it.
            mVideoItem = viewModel.mVideoCurrentItem
            mVideoPlayFragment?.onVideoItemSelect(mVideoItem)
        }

    }

    /**
     * Unlocks the controls and download button and starts playback, moving to full viewing; called
     * after joining and after a detail refresh.
     */
    private fun startPlayer() {
        if (isOpenPlayFragment) {
            this.videoView!!.isControlBarCanShow = true
            this.videoView!!.setEnabledPlayerControl(true)
            this.videoView!!.setDownloadControl(true)
            mLookOnState = LookOnState.player
            this.videoView!!.start()
        }
    }

    private fun initMedia() {
        // Reads both objects from mAliMediaManage, which is filled by its own property
        // initializer; openPlayFragment uses them to pause music.
        mMediaHandler = mAliMediaManage!!.mediaHandler
        mMediaOperation = mAliMediaManage!!.mediaOperation
    }


    /**
     * True when the server's current time lies inside the class window as judged by
     * DateUtils.isEffectiveDate. Each of the three strings is first run through fromDate with the
     * same pattern in and out, then parsed to a Date. It requires the class detail to be loaded,
     * since every read uses !!.
     */
    val isOpenClass: Boolean
        get() {
            var nowTime = DateUtils.fromDate(viewModel.mClassVideoDetail!!.serviceNowTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
            var beginTime = DateUtils.fromDate(viewModel.mClassVideoDetail!!.classBeginTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
            var endTime = DateUtils.fromDate(viewModel.mClassVideoDetail!!.classEndTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
            if (DateUtils.isEffectiveDate(
                            DateUtils.stringToDate(nowTime, "yyyy-MM-dd HH:mm:ss")
                            , DateUtils.stringToDate(beginTime, "yyyy-MM-dd HH:mm:ss")
                            , DateUtils.stringToDate(endTime, "yyyy-MM-dd HH:mm:ss"))) {
                return true
            } else {
                return false
            }
        }


    fun isOverClass(): Boolean {
        return if (!TextUtils.isEmpty(viewModel.mClassVideoDetail!!.process)) {
            // A class counts as over only when its process text equals this fixed label; an empty
            // or null process gives false.
            viewModel.mClassVideoDetail!!.process == "结业"
        } else false
    }


    /**
     * Checks run in order: external storage must exist, then the current video must not already be
     * cached for this class id and video id, and only then is the user asked to confirm.
     */
    fun download() {

        if (!FileUtils.isExternalExist()) {
            Toast.makeText(App.getApp(), "请插入外置SD卡!", Toast.LENGTH_LONG).show()
            return
        }
        val mVideoItem = viewModel.mVideoCurrentItem
        if (dbManage!!.isExistCache(viewModel.mClassVideoDetail!!.id, mVideoItem!!.id)) {
            Toast.makeText(App.getApp(), "该视频已缓存", Toast.LENGTH_LONG).show()
            return
        }
        val dialog = AlertDialog.Builder(activity).create()
        dialog.setMessage("是否确认离线缓存当前视频?")
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "下载") { di, _ ->
            di.cancel()
            // The auth request in DownThread is a blocking call, so it runs on its own thread
            // instead of the UI thread.
            Thread(DownThread(mVideoItem)).start()
            Toast.makeText(App.getApp(), "下载中,请在我的《离线缓存》中查看进度!", Toast.LENGTH_LONG).show()

        }
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消") { dialog, _ -> dialog.cancel() }
        dialog.show()
    }

    fun getClassDetail(): ClassDetail? {
        return viewModel.mClassVideoDetail
    }


    /**
     * Fetches a play auth for one video, records the course and the video in the local database,
     * then asks the download manager to prepare the download.
     */
    inner class DownThread(var mVideoCurrentItem: VideoItem) : Runnable {
        override fun run() {
            val map = LinkedHashMap<String, Any?>()
            map["CourseVideoUrl"] = mVideoCurrentItem.courseVideoUrl
            // The request body holds only the video's vid; the auth string is read from the "Data"
            // field of the JSON reply.
            val result = HttpManage.get().syncPost(HttpUtils.AddressUrl.GET_VIDEO_AUTH, map)
            var authValue = ""
            try {
                val jsonObject = JSONObject(result)
                authValue = jsonObject.getString("Data")
            } catch (ex: Exception) {
                print("")
            }

            FileUtils.getFilesDir("VideoCache")
            val builder = AliyunPlayAuth.AliyunPlayAuthBuilder()
            // The course video URL is used as the player vid, and downloads are requested at the
            // "LD" quality.
            builder.setVid(mVideoCurrentItem.courseVideoUrl)
            builder.setQuality("LD")
            builder.setPlayAuth(authValue)
            val playAuth = builder.build()

            // The course row and a media row in the Prepare state are written before the download
            // is prepared, so the offline cache list has an entry for it.
            dbManage!!.insertCourseInfo(MediaCacheInfo.getMediaCacheInfo(viewModel.mClassVideoDetail!!.id, viewModel.mClassVideoDetail!!.className, viewModel.mClassVideoDetail!!.appImgUrl, 0, viewModel.mClassVideoDetail!!.classIntroduce))
            val mFileCache = FileCache()
            mFileCache.courseId = viewModel.mClassVideoDetail!!.id
            mFileCache.coverImage = mVideoCurrentItem.imgUrl
            mFileCache.downloadState = AliyunDownloadMediaInfo.Status.Prepare.name
            mFileCache.duration = mVideoCurrentItem.courseVideoLength
            mFileCache.mediaId = mVideoCurrentItem.id
            mFileCache.mediaName = mVideoCurrentItem.courseVideoName
            // mediaType 0 marks a video entry, matching the 0 passed for the course info above.
            mFileCache.mediaType = 0
            mFileCache.vid = mVideoCurrentItem.courseVideoUrl
            dbManage!!.insertMediaCache(mFileCache)
            mQxuAliyunDownloadManage!!.prepareDownloadMedia(playAuth)
        }
    }

    fun joinClass() {
        viewModel.joinClass()
    }


    val isJoinClass: Boolean
        get() {
            val classUserMapId = viewModel.mClassVideoDetail!!.classUserMapId
            // Membership holds only for an id longer than 10 characters: an 11-character id gives
            // true, while null, empty or a 10-character value gives false.
            return !TextUtils.isEmpty(classUserMapId) && classUserMapId!!.length > 10//判断是否返回id,
        }

    val videoView: AliyunVodPlayerView?
        get() = mVideoPlayFragment!!.aliyunVodPlayerView

    fun onCompletion() {
        if (viewModel.mVideoCurrentItem != null) {
            // Resetting the saved position to 0 makes the next play of this video start from the
            // beginning instead of seeking.
            VideoPreferenceUtils.setPrefInt(application, viewModel.mVideoCurrentItem!!.id, 0)
        }

        if (isJoinClass) {
            if (isOpenClass) {
                // A member who finishes a video in an open class gets a study record; a member
                // outside the window is shown the fragment's not-open view.
                viewModel.addClassVideoRecord()
            } else {
                mVideoPlayFragment!!.showHavenotView()
            }
        }


    }


    fun playCurrentVideo(){
        val mCurrentVideoItem = viewModel.mVideoCurrentItem
        if (mCurrentVideoItem != null){
            // Requests player info for the current item; onPlayerInfo later selects the item again
            // when the view model answers.
            viewModel.getVideoPlayerInfo(mCurrentVideoItem)
            if (mVideoPlayFragment != null){
                val mVideoCurrentItem = viewModel.mVideoCurrentItem
                if (mVideoCurrentItem != null){
                    mVideoPlayFragment?.onVideoItemSelect(mVideoCurrentItem)
                }
            }
        }
    }



    /**
     * Guards against queuing a second COUNT_DOWN_TIMER message while one is already pending.
     */
    private var isCountDownTimer = false
    /**
     * Only for members in an open class: entering Started begins a 30000 ms study-record cycle,
     * and any other state cancels it. Repeated Started reports during playback queue nothing new.
     */
    fun progress(progress: Int, mPlayerState: IAliyunVodPlayer.PlayerState) {
        if (isJoinClass && isOpenClass) {
            when (mPlayerState) {
                IAliyunVodPlayer.PlayerState.Started -> if (!isCountDownTimer) {
                    isCountDownTimer = true
                    handler.sendEmptyMessageDelayed(COUNT_DOWN_TIMER, COUNT_DOWN_TIMER_UPDATE_COUNR)
                }
                else ->
                    if (isCountDownTimer) {
                        isCountDownTimer = false
                        handler.removeMessages(COUNT_DOWN_TIMER)
                    }
            }
        }
    }

    /**
     * Non-members get a trial: PLAYER_POSITION polls every second until WATCHING_TIME is reached.
     * The poll of an earlier video is dropped first, so only one runs.
     */
    fun onPrepared() {
        handler.removeMessages(PLAYER_POSITION)
        if (isJoinClass) {
            if (!isOpenClass) {
                handler.sendEmptyMessageDelayed(PLAYER_POSITION, 1000)
                mLookOnState = LookOnState.havenotStarted
                videoView!!.setDownloadControl(false)
                mVideoPlayFragment!!.setDownloadVisibility(View.GONE)
            } else {
                mVideoPlayFragment!!.setDownloadVisibility(View.VISIBLE)
                videoView!!.isControlBarCanShow = true
                videoView!!.setEnabledPlayerControl(true)
                // Members in an open class resume where they left off, but only from 3000 ms on; a
                // saved 2500 plays from the start.
                val position = VideoPreferenceUtils.getPrefInt(application, viewModel.mVideoCurrentItem!!.id, 0)
                if (position >= 3000) {
                    videoView!!.seekTo(position)
                }

            }
        } else {
            // Non-members are in the trial: download is hidden, and the poll pauses them once
            // currentPosition reaches WATCHING_TIME.
            mLookOnState = LookOnState.watching
            handler.sendEmptyMessageDelayed(PLAYER_POSITION, 1000)
            videoView!!.setDownloadControl(false)
            mVideoPlayFragment!!.setDownloadVisibility(View.GONE)
        }

    }

    /**
     * Applies the control state for the current membership and window without touching playback;
     * only the open-member branch cancels a pending pause or lock.
     */
    fun settingVideoControl() {
        if (isJoinClass) {
            if (isOpenClass) {
                handler.removeMessages(VIDEO_PAUSE)
                handler.removeMessages(CLOSE_CONTROL)
                this.videoView!!.isControlBarCanShow = true
                this.videoView!!.setEnabledPlayerControl(true)
                mLookOnState = LookOnState.player
            } else {
                mLookOnState = LookOnState.havenotStarted
            }
        } else {
            mLookOnState = LookOnState.watching
        }
    }

    private fun initFragments() {
        mFragmentManager = supportFragmentManager
        val transaction = mFragmentManager!!.beginTransaction()
        mClassDetailFragment = ClassDetailFragment.getNewFragment(viewModel.id)
        if (mClassDetailFragment != null) {
            transaction.add(R.id.linearClassConent, mClassDetailFragment)
            // Only the detail fragment is added up front; the comment list and the player are
            // added the first time they are opened.
            transaction.commit() //首次打开默认加载
        }
    }

    /**
     * 隐藏所有fragment
     *
     * @param fragmentTransaction
     */
    private fun hideAllFragment(fragmentTransaction: FragmentTransaction) {
        if (mClassDetailFragment != null)
            fragmentTransaction.hide(mClassDetailFragment)
        if (mClassCommentListFragment != null)
            fragmentTransaction.hide(mClassCommentListFragment)
        if (mVideoPlayFragment != null)
            fragmentTransaction.hide(mVideoPlayFragment)
    }

    /**
     * Selects which dialog the CLOSE_CONTROL message shows: watching shows the join dialog,
     * havenotStarted the class-window dialog, and player none.
     */
    enum class LookOnState(var type: Int, var value: String) {
        watching(0, "试看"), havenotStarted(1, "未开始和已结束"), player(2, "观看"),

    }

    private var mLookOnState = LookOnState.watching //默认


    override fun onDestroy() {
        // Dropping every pending poll, pause, lock and record message keeps the handler from
        // reaching the player or view model after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private var isResumeUPdateClassDetail = false

    /**
     * One-shot flag read by onResume; it is cleared after a single detail refresh.
     */
    fun setResumeUPdateClassDetail(isResumeUPdateClassDetail: Boolean) {
        this.isResumeUPdateClassDetail = isResumeUPdateClassDetail
    }

    fun updateClassDetail() {
        viewModel.init()
        // startPlayer acts only while the player is visible, so a refresh from the detail screen
        // just reloads data.
        startPlayer()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isOpenFragment) {
                // With another fragment open the back key returns to the detail; the key is
                // consumed in both cases.
                openClassDetail()
            } else finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun openClassDetail() {

        if (AndroidUtil.isLolliPopOrLater()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (AndroidUtil.isMarshMallowOrLater()) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }

        }


        // Brings back the music window hidden by openPlayFragment, and the player is stopped
        // before the detail is shown.
        QxyMusicService.getInstance()!!.reloadWindow()
        mVideoPlayFragment?.stop()
        isOpenPlayFragment = false

        val transaction = mFragmentManager!!.beginTransaction()
        hideAllFragment(transaction)
        transaction.show(mClassDetailFragment)
        transaction.commit()

        // isOpenFragment stays true for 1000 ms after the detail is shown, so a second back press
        // in that time calls openClassDetail again rather than finishing.
        binding.linearClassConent.postDelayed({
            if (mVideoPlayFragment != null) {
                videoView!!.stopWatchScreen()
            }
            isOpenFragment = false
        }, 1000)

    }

    fun openCommentFragment() {

        if (AndroidUtil.isLolliPopOrLater()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (AndroidUtil.isMarshMallowOrLater()) {
                // The comment screen uses a white status bar with dark icons; the light icon flag
                // is set only from Marshmallow on.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.statusBarColor = Color.WHITE
        }
        if (mVideoPlayFragment != null) {
            videoView!!.stopWatchScreen()
        }

        isOpenPlayFragment = false
        val transaction = mFragmentManager!!.beginTransaction()
        hideAllFragment(transaction)
        if (mClassCommentListFragment == null) {
            // Created once with the class id and then reused: later visits only show it.
            mClassCommentListFragment = ClassCommentListFragment.getNewFragment(viewModel.id)
            transaction.add(R.id.linearClassConent, mClassCommentListFragment)
        } else {
            transaction.show(mClassCommentListFragment)
        }

        transaction.commit()
        isOpenFragment = true

    }

    fun openPlayFragment(playPosition: Int) {


        if (AndroidUtil.isLolliPopOrLater()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.BLACK
        }

        // Music playing through the shared media manager is paused so it does not play over the
        // video.
        if (mMediaHandler!!.isPlaying) {//当打开视频app时，停止音乐app
            mMediaOperation!!.pause()
        }

        QxyMusicService.getInstance()!!.hideWindow()


        isOpenPlayFragment = true
        val transaction = mFragmentManager!!.beginTransaction()
        hideAllFragment(transaction)

        if (mVideoPlayFragment == null) {
            // The first open builds the player with the chosen position; later opens reuse it,
            // reset its play list and restart screen watching on its existing player view.
            mVideoPlayFragment = VideoPlayFragment.getNewFragment(playPosition)
            transaction.add(R.id.linearClassConent, mVideoPlayFragment)
        } else {
            transaction.show(mVideoPlayFragment)
            mVideoPlayFragment!!.setPlayList(videoPlayList, playPosition)
            videoView!!.startWatchScreen()
        }
        transaction.commit()
        isOpenFragment = true

    }

    val videoPlayList: CourseVideoList
        get() = viewModel.mCurrentVideoPlayCourse!!


    fun switching(playPosition: Int, mVideoItem: VideoItem, isPlay: Boolean) {
        if (viewModel.mVideoCurrentItem != null) {
            val position = videoView!!.currentPosition
            // Only positions above 3000 ms are saved for the video being left, so exactly 3000 ms
            // is not saved; onPrepared seeks back to it later.
            if (position > 3000) {//大于3000毫秒时，记录播放位置
                VideoPreferenceUtils.setPrefInt(application, viewModel.mVideoCurrentItem!!.id, position)
            }
        }


        // The new item becomes current whether or not it plays now; with isPlay false it waits for
        // a later playCurrentVideo.
        viewModel.mVideoCurrentItem = mVideoItem
        if (isPlay) {
            playCurrentVideo()
        }

    }

    fun onVideoItemSelect(mCourseVideoList: CourseVideoList, childPosition: Int) {
        viewModel.mCurrentVideoPlayCourse = mCourseVideoList//全局视频集合
        // childPosition must be a valid index into videos, because the current item is taken from
        // it before any check.
        viewModel.mVideoCurrentItem = mCourseVideoList.videos!![childPosition]

        if (isJoinClass) {
            if (isOpenClass) {
                if (mCourseVideoList.videos != null) {
                    val courseId = mCourseVideoList.courseId
                    if (courseId != null) {
                        // Members of an open class play the chosen video in MusicDetailActivity;
                        // members outside the window get no action here, and non-members get the
                        // join dialog.
                        MusicDetailActivity.start(this, classId, childPosition, courseId, true, false)


                    }
                } else {
                    havenotStartedDialog()
                }
            }
        } else {
            joinClassDialog(false)
        }
    }


    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()

        // Lets another screen ask for a fresh class detail on the next return to this one.
        if (isResumeUPdateClassDetail) {
            viewModel.getCourseDetail()
            isResumeUPdateClassDetail = false
        }
    }

    private val VIDEO_PAUSE = 1
    private val CLOSE_CONTROL = 2
    private val PLAYER_POSITION = 3
    private val COUNT_DOWN_TIMER = 4
    /**
     * Trial length in milliseconds; with the one-second poll the pause fires on the first poll at
     * or past 30000 ms, so up to about a second later.
     */
    private val WATCHING_TIME = 30000//试看30秒
    private val COUNT_DOWN_TIMER_UPDATE_COUNR: Long = 30000//更新学习记录
    private var handler = MyHandler()

    /**
     * Handles four messages: PLAYER_POSITION polls the trial time, VIDEO_PAUSE pauses,
     * CLOSE_CONTROL locks the player and shows the LookOnState dialog, and COUNT_DOWN_TIMER posts
     * a study record and queues itself again.
     */
    private inner class MyHandler : Handler() {


        override fun dispatchMessage(msg: Message) {
            if (msg.what == PLAYER_POSITION) {
                if (videoView!!.currentPosition >= WATCHING_TIME) {
                    // Pause and lock are queued together, so the player stops and loses its
                    // controls in the same pass; the poll is not queued again after this.
                    handler.sendEmptyMessage(VIDEO_PAUSE)
                    handler.sendEmptyMessage(CLOSE_CONTROL)
                } else {
                    this.sendEmptyMessageDelayed(PLAYER_POSITION, 1000)
                }
            } else if (msg.what == VIDEO_PAUSE) {
                videoView!!.pause()
            } else if (msg.what == CLOSE_CONTROL) {
                videoView!!.isControlBarCanShow = false
                videoView!!.setEnabledPlayerControl(false)

                val dialog = AlertDialog.Builder(activity).create()
                dialog.setCancelable(false)
                when (mLookOnState) {
                    ClassDetailActivity.LookOnState.watching -> joinClassDialog(true)
                    ClassDetailActivity.LookOnState.havenotStarted -> havenotStartedDialog()
                    else -> {
                    }
                }
            } else if (msg.what == COUNT_DOWN_TIMER) {

                viewModel.addClassVideoRecord()
                // Re-queuing here keeps records every 30000 ms until progress or onDestroy removes
                // the message.
                handler.sendEmptyMessageDelayed(COUNT_DOWN_TIMER, COUNT_DOWN_TIMER_UPDATE_COUNR)
            }
        }
    }

    fun joinClassDialog(isVideo: Boolean) {
        val dialog = AlertDialog.Builder(activity).create()
        dialog.setCancelable(false)
        dialog.setMessage("必须加入了班级之后才能观看所有内容")
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "加入") { di, _ ->
            di.dismiss()
            joinClass()
            // isVideo is true when the dialog comes from the trial cutoff; if the class is not
            // open, the state switches so CLOSE_CONTROL 1000 ms later shows the class-window
            // dialog instead.
            if (isVideo && !isOpenClass) {
                mLookOnState = LookOnState.havenotStarted
                handler.sendEmptyMessageDelayed(CLOSE_CONTROL, 1000)
            }
        }
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消") { dialog, _ -> dialog.dismiss() }
        dialog.show()
    }


    private fun havenotStartedDialog() {
        val dialog = AlertDialog.Builder(activity).create()
        val nowTime = DateUtils.fromDate(viewModel.mClassVideoDetail!!.serviceNowTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
        val beginTime = DateUtils.fromDate(viewModel.mClassVideoDetail!!.classBeginTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
        val endTime = DateUtils.fromDate(viewModel.mClassVideoDetail!!.classEndTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
        if (DateUtils.dataBefore("yyyy-MM-dd HH:mm:ss", nowTime, beginTime)) {
            dialog.setMessage("请在开班后观看,开班时间: " + DateUtils.fromDate(viewModel.mClassVideoDetail!!.classBeginTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"))
        }
        // When the current time is not before the end time, this message replaces the begin-time
        // one set just above.
        if (!DateUtils.dataBefore("yyyy-MM-dd HH:mm:ss", nowTime, endTime)) {
            dialog.setMessage("班级已结束")
        }
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "确定") { dialog, _ ->
            dialog.dismiss()
        }
        dialog.show()
    }


    private var mAliMediaManage: AliMediaManage? = AliMediaManage.getInstance()

    companion object {

        fun start(activity: Activity, id: String) {
            val intent = Intent()
            intent.setClass(activity, ClassDetailActivity::class.java)
            intent.putExtra("key1", id)
            // CLEAR_TOP reuses an instance already in the task and clears the screens above it,
            // and NEW_TASK is added to the flags as well.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(intent)
        }
    }

}
