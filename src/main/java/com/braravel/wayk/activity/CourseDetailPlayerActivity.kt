/*
 * Shows one course's detail screen, with a video player above a tabbed pager of video list, detail
 * and optional comments. initViews reads the extras written by start, builds the view model and
 * fragments, pauses the shared media player and wires up the SuperPlayerView. Playing a video is
 * split in two: play or onPlayerInfo asks the view model for a signed play token, and the observer
 * set in initPlayer then calls playVideo and restarts the 15-second record loop in RecordHandler.
 * Because of this, currentAppid and mVideoItem must be set before the request goes out. download
 * confirms with the user, then DownThread fetches an auth on a worker thread, writes the cache
 * rows and hands the download to the download manager.
 */
package com.braravel.wayk.activity

import android.app.Activity
import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayerview.widget.AliyunScreenMode
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.braravel.wayk.R
import com.braravel.wayk.activity.live.ext.getInt
import com.braravel.wayk.activity.live.ext.getNonNullString
import com.braravel.wayk.aliyun.QxuAliyunDownloadManage
import com.braravel.wayk.app.App
import com.braravel.wayk.databinding.ActivityCourseDetailPlayerBinding
import com.braravel.wayk.db.DBManage
import com.braravel.wayk.entity.CourseDetail
import com.braravel.wayk.entity.VideoItem
import com.braravel.wayk.fragments.CourseCommentListFragment
import com.braravel.wayk.fragments.CourseDetailFragment
import com.braravel.wayk.fragments.CourseVideoListFragment
import com.braravel.wayk.media.FileCache
import com.braravel.wayk.media.MediaCacheInfo
import com.braravel.wayk.media.QxyMusicService
import com.braravel.wayk.utils.FileUtils
import com.braravel.wayk.viewmodel.CourseDetailPlayerViewModel
import com.braravel.wayk.viewmodel.callbacks.CourseDetailPlayerViewModelCallBacks
import com.cydadex.library.adapter.TabPagerAdapter
import com.cydadex.library.base.MTitleBaseActivity
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.prefs.VideoPreferenceUtils
import com.cydadex.library.utils.DisplayUtil
import com.cydadex.library.utils.StringUtils
import com.cydadex.library.utils.ViewUtils
import com.cydadex.media.media.AliMediaManage
import com.cydadex.media.media.MediaHandler
import com.cydadex.media.media.MediaOperation
import com.cydadex.okhttp.http.HttpManage
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerVideoId
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.player.server.VideoDataMgr
import com.tencent.liteav.demo.player.superplayer.VideoModel
import com.tencent.rtmp.TXLiveBase

import java.util.ArrayList
import java.util.LinkedHashMap

import org.json.JSONObject

/**
 * Implements the SuperPlayerView callback so the player view can report close-button clicks,
 * float-window entry and full-screen changes to this screen; it registers itself in initPlayer.
 */
class CourseDetailPlayerActivity :
    MTitleBaseActivity<CourseDetailPlayerViewModel, ActivityCourseDetailPlayerBinding>(),
    SuperPlayerView.OnSuperPlayerViewCallback {

    /**
     * Starts the view model's load; its results come back through
     * OnCourseDetailPlayerViewModelCallBacks, which setListener registers.
     */
    override fun onInit(intent: Intent) {
        getViewModel().init()
    }

    fun addShoping() {

    }

    private var dbManage: DBManage? = null

    /**
     * Runs on the UI thread and returns early with a toast in two cases: external storage is
     * missing, or the current video is already cached under this course id and item id. Otherwise
     * it shows a confirmation dialog, and only the positive button starts a download.
     */
    fun download() {

        if (!FileUtils.isExternalExist()) {
            Toast.makeText(App.getApp(), "请插入外置SD卡!", Toast.LENGTH_LONG).show()
            return
        }
        // A current video item is required here; the not-null assertion throws if the view model
        // has none yet.
        val item = getViewModel().getMVideoCurrentItem()!!;
        if (dbManage!!.isExistCache(getViewModel().getMCourseDetail()!!.id, item.id)) {
            Toast.makeText(App.getApp(), "该视频已缓存", Toast.LENGTH_LONG).show()
            return;
        }

        var dialog = AlertDialog.Builder(getActivity()).create();
        dialog.setMessage("是否确认离线缓存当前视频?");
        dialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            "下载",
            object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, which: Int) {
                    di.cancel();
                    // DownThread makes a blocking HTTP call, so it gets its own thread rather than
                    // running in this click handler.
                    Thread(DownThread(item)).start();
                    Toast.makeText(
                        App.getApp(),
                        "下载中,请在我的《离线缓存》中查看进度!",
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
        dialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            "取消",
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.cancel();
                }
            })
        dialog.show();
    }

    fun getCourseType(): Int {
        return getViewModel().getMCourseType()
    }

    /**
     * Like AddedCourseEnable and isAlreadyAddedCourseEnable, this reads the loaded course detail,
     * so it must be called only after the view model has delivered one. Before that, the assertion
     * throws.
     */
    fun isPlayAll(): Boolean {
        return getViewModel().getMCourseDetail()!!.isPlayAll
    }

    fun AddedCourseEnable(): Boolean {
        return getViewModel().getMCourseDetail()!!.addedEnable
    }

    /**
     * Payment is handled by the detail fragment; this only forwards the call, so the fragment must
     * already exist, which initFragments ensures.
     */
    fun nowPay() {
        mCourseDetailFragment!!.nowPay()
    }

    fun joinCourse() {
        getViewModel().joinCourse()
    }

    private var mCourseVideoListFragment: CourseVideoListFragment? = null
    private var mCourseDetailFragment: CourseDetailFragment? = null
    private var mCourseCommentListFragment: CourseCommentListFragment? = null
    private var isCountDownTimer = false
    private var againPlayerPosition = 0

    override fun isCreateTitle(): Boolean {
        return false;
    }

    /**
     * Read from the COMMENT extra, with true as the default. It decides whether the comment tab is
     * added and whether the comment fragment is fed course data.
     */
    var comment = true
    /**
     * Order matters here. dbManage and the download manager are created first, the view model must
     * be set before setId, and fragments exist before the player observers can deliver data to
     * them.
     */
    override fun initViews() {

        comment = intent.getBooleanExtra("COMMENT", true)

        // Keeps the screen on for as long as this window is shown, so long videos are not
        // interrupted by the display timeout.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        dbManage = DBManage.getInstance(getApplication())

        initDownload()

        // key2 selects the course type and defaults to MY_COURSE_DETAIL, which is 1. key1 is the
        // course id; both extras are written by start.
        setViewModel(CourseDetailPlayerViewModel(intent.getIntExtra("key2", MY_COURSE_DETAIL)))
        getViewModel().setId(intent.getStringExtra("key1"))
        // The music service's floating window is hidden while this screen is open; onDestroy calls
        // reloadWindow to bring it back.
        QxyMusicService.getInstance()!!.hideWindow()
        initFragments()
        initMedia()

        initPlayer()

    }


    private var mFragments: MutableList<Fragment> = ArrayList()
    /**
     * Tab titles and fragments are matched by position: video list, then detail, then comments.
     * The title array is chosen by comment so its length fits the number of fragments added.
     */
    private fun initFragments() {
        val mTitles = resources.getStringArray(
            if (comment)
                R.array.course_tab_item
            else R.array.course_tab2_item
        ).toMutableList()
        // selectPosition comes from start and defaults to 0; it is handed to the video list
        // fragment.
        mCourseVideoListFragment = CourseVideoListFragment.getNewFragment(
            intent.getIntExtra(
                "selectPosition",
                0
            )
        )
        mCourseDetailFragment = CourseDetailFragment.getNewFragment()
        mCourseCommentListFragment = CourseCommentListFragment.newFragment
        mCourseVideoListFragment?.let { mFragments.add(it) } ?: return
        mCourseDetailFragment?.let { mFragments.add(it) } ?: return
        // The comment fragment is always created, but it joins the pager only when comment is
        // true.
        if (comment) mCourseCommentListFragment?.let { mFragments.add(it) } ?: return
        val adapter =
            TabPagerAdapter(supportFragmentManager, mFragments, mTitles)
        getBinding().vpGold.adapter = adapter
        getBinding().mTabLayout.setupWithViewPager(getBinding().vpGold)
        // A limit of 3 covers every tab, so no tab fragment is destroyed while swiping. This keeps
        // them available when onCourseDetail pushes data to all of them.
        getBinding().vpGold.offscreenPageLimit = 3
        // The screen opens on index 1, which is the course detail tab.
        getBinding().vpGold.currentItem = 1;
    }

    override fun setListener() {
        getViewModel().setOnViewModelCallback(OnCourseDetailPlayerViewModelCallBacks())
    }

    private fun initDownload() {
        mQxuAliyunDownloadManage =
            QxuAliyunDownloadManage.getInstance(application)
    }

    /**
     * Takes the shared handler and operation objects from the AliMediaManage singleton. It pauses
     * any media already playing so it does not overlap with this screen's video.
     */
    private fun initMedia() {

        mMediaHandler = mAliMediaManage!!.mediaHandler
        mMediaOperation = mAliMediaManage!!.mediaOperation
        if (mMediaHandler!!.isPlaying) {
            mMediaOperation!!.pause()
        }
    }

    fun onJoinCourseSuccess(updatePlayerMedia: Boolean) {
        updateCourseDetailOrMedia(updatePlayerMedia)
    }

    /**
     * The flag is stored before init so that the reloaded course's onCourseDetail can pass it to
     * the video list fragment. For example, onCourseJoinSuccess passes false.
     */
    fun updateCourseDetailOrMedia(updatePlayerMedia: Boolean) {
        getViewModel().setUpdatePlayerMedia(updatePlayerMedia)
        getViewModel().init()
        startPlayer()
    }

    private fun startPlayer() {
    }

    /**
     * Switches to another course id and reloads; the flag travels the same way as in
     * updateCourseDetailOrMedia.
     */
    fun onCourseItemSelect(id: String, updatePlayerMedia: Boolean) {
        getViewModel().setUpdatePlayerMedia(updatePlayerMedia)
        getViewModel().setId(id)
        getViewModel().init()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_course_detail_player
    }

    fun onVideoItemSelect(mVideoItem: VideoItem) {
        getViewModel().getVideoPlayerInfo(mVideoItem);
        // mVideoItem must be assigned before play, because the JWT observer reads its url,
        // progress, name and image.
        this.mVideoItem = mVideoItem
        play(mVideoItem)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        resume()
    }

    /**
     * Saves the playback position per video id, then tears down. The music window is restored and
     * both handlers are emptied so no delayed message runs on a destroyed screen. Finally the
     * fragment list is cleared and the player is released.
     */
    override fun onDestroy() {

        if (getViewModel().getMVideoCurrentItem() != null) {
            getBinding().mVideoView.let {
                val currentPosition = it.getCurrentPosition();
                // Only positions above 3000 ms are written. For example, leaving at 2500 ms keeps
                // whatever value was stored before, while leaving at 45000 ms stores 45000.
                if (currentPosition > 3000) {
                    VideoPreferenceUtils.setPrefInt(
                        application,
                        getViewModel().getMVideoCurrentItem()!!.id,
                        currentPosition
                    )
                }
            }
        }

        QxyMusicService.getInstance()!!.reloadWindow()
        handler.removeMessages(COUNT_DOWN_TIMER)
        // Passing null drops every pending message and callback on this handler, including any not
        // removed by the line above.
        handler.removeCallbacksAndMessages(null);
        handler2.removeMessages(COUNT_DOWN_TIMER2)
        handler2.removeCallbacksAndMessages(null);
        mFragments.clear()
        destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        pause()
    }

    /**
     * A process-wide singleton shared with other screens; initMedia reads its handler and
     * operation objects.
     */
    private var mAliMediaManage: AliMediaManage? = AliMediaManage.getInstance()

    /**
     * 媒体操作类
     */
    private var mMediaOperation: MediaOperation? = null

    private var mMediaHandler: MediaHandler? = null

    private var mQxuAliyunDownloadManage: QxuAliyunDownloadManage? = null
    private var handler = MyHandler()
    private var handler2 = RecordHandler()
    /**
     * Message codes for MyHandler; COUNT_DOWN_TIMER2 below belongs to RecordHandler.
     */
    private val VIDEO_PAUSE = 1
    private val CLOSE_CONTROL = 2
    private val PLAYER_POSITION = 3
    private val COUNT_DOWN_TIMER = 4
    /**
     * Preview limit in milliseconds. MyHandler compares it with the video view's current position.
     */
    private val WATCHING_TIME = 30000
    /**
     * Interval between view records in MyHandler; RecordHandler uses the 15-second interval below.
     */
    private val COUNT_DOWN_TIMER_UPDATE_COUNR = 30000L //计数器更新频率

    private val COUNT_DOWN_TIMER2 = 5
    private val COUNT_DOWN_TIMER_UPDATE_COUNR2 = 15000L

    /**
     * Starts as watching. Only in this state does the CLOSE_CONTROL dialog get its message and
     * join buttons.
     */
    private var mLookOnState = LookOnState.watching

    /**
     * Registers this activity as player callback, then installs both LiveData observers tied to
     * this lifecycle. It also leaves the player paused until a video is chosen, and wires the
     * replay button and the play-finished listener.
     */
    private fun initPlayer() {

        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).setPlayerViewCallback(this)
        // Second half of the play → getVideoSafePlayJwt flow. When the signed token arrives,
        // playback uses currentAppid and mVideoItem, so both must be set before the request goes
        // out.
        getViewModel().getPlayJwtUrl().observe(this, Observer<String> {
            showContentLayout()
            // Each JWT result restarts the 15 s record loop in RecordHandler; the queued record of
            // the earlier loop is dropped first, so only one loop runs.
            handler2.removeMessages(COUNT_DOWN_TIMER2)
            handler2.sendEmptyMessage(COUNT_DOWN_TIMER2)
            playVideo(
                currentAppid.getNonNullString().getInt(),
                mVideoItem?.courseVideoUrl.getNonNullString(),
                mVideoItem?.progressTime.getNonNullString().getInt(),
                it.getNonNullString(),
                mVideoItem?.courseVideoName.getNonNullString(),
                mVideoItem?.imgUrl.getNonNullString()
            )
        })
        // Shows the content layout again when the view model signals finishBlock, undoing the
        // hideContentLayout done before a token request.
        getViewModel().finishBlock.observe(this, Observer<Boolean> {
            showContentLayout()
        })
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).onPause()

        // The replay button restarts the token flow for the last chosen item; it does nothing if
        // no item has been chosen yet.
        findViewById<ImageView>(R.id.ivLivePlay).setOnClickListener {
            mVideoItem?.let { item -> play(item) }
        }
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).setPlayFinishListener(object :
            SuperPlayerView.OnVideoPlayFinishListener {
            override fun onFinished() {
                // A finished video is recorded once, on top of the periodic records sent by
                // RecordHandler.
                getViewModel().addCourseVideoRecord()
            }
        })
    }


    /**
     * Copies the play values into a VideoModel. The course video URL goes in as fileid and the
     * signed token as sign. Only the fields below are set, so while videoURL stays empty
     * playVideoModel plays by file id with the token as pSign.
     */
    private fun playVideo(
        appid: Int = 1252463788,
        fileid: String = "4564972819219071679",
        progressTime: Int = 0,
        sign: String = "",
        title: String = "",
        placeholderImage: String = "http://1252463788.vod2.myqcloud.com/e12fcc4dvodgzp1252463788/287432564564972819219071679/4564972819211741129.jpeg"
    ) {

        val videoModel = VideoModel()
        videoModel.appid = appid
        videoModel.fileid = fileid
        videoModel.sign = sign
        videoModel.title = title
        videoModel.progressTime = progressTime
        videoModel.duration = 30
        videoModel.placeholderImage = placeholderImage
        playVideo(videoModel)
    }

    /**
     * Acts only when the player reports play state 1: it resumes the player and switches mode 3 to
     * mode 1. The system-bar handling below runs whatever the state.
     */
    fun resume() {
        if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).getPlayState() == 1) {
            Log.i(
                "PLAY",
                "onResume state :" + findViewById<SuperPlayerView>(R.id.mSuperPlayerView).getPlayState()
            )
            findViewById<SuperPlayerView>(R.id.mSuperPlayerView).onResume()

            if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).getPlayMode()
                == 3
            ) {
                findViewById<SuperPlayerView>(R.id.mSuperPlayerView).requestPlayMode(1)
            }
        }
        // In play mode 2, the system bars are hidden again after returning. API 12–18 sets
        // fullscreen and hidden navigation; API 19+ uses sticky immersive mode.
        if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).getPlayMode()
            == 2
        ) {
            val decorView = window.decorView
            if (decorView != null) {
                // SDK 12 to 18 gets fullscreen with hidden navigation, and SDK 19 and later adds
                // sticky immersive. SDK 11 and lower is left unchanged.
                if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                } else if (Build.VERSION.SDK_INT >= 19) {
                    //for new api versions.
                    val uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    decorView.systemUiVisibility = uiOptions
                }
            }
        }
    }

    /**
     * Pauses the player on activity pause unless it is in mode 3, in which case playback
     * continues.
     */
    fun pause() {
        Log.i(
            "player",
            "onPause state :" + findViewById<SuperPlayerView>(R.id.mSuperPlayerView).getPlayState()
        )
        if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).getPlayMode() != 3) {
            findViewById<SuperPlayerView>(R.id.mSuperPlayerView).onPause()
        }
    }

    /**
     * Releases the player, and resets it unless it is in mode 3. It also clears the listener on
     * the VideoDataMgr singleton so that it no longer points into this screen.
     */
    override fun destroy() {
        //释放短视频相关资源
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).release()
        if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).getPlayMode()
            != 3
        ) {
            findViewById<SuperPlayerView>(R.id.mSuperPlayerView).resetPlayer()
        }
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null)
    }


    /**
     * 播放视频
     *
     *
     * @param videoModel 播放视频的model，model中包含视频的参数
     */
    private fun playVideo(videoModel: VideoModel) {
        // The global app id changes only for a positive appid. Otherwise the value last set in
        // play stays in effect.
        if (videoModel.appid > 0) {
            //设置使用哪一个applicationid
            TXLiveBase.setAppID(videoModel.appid.getNonNullString())
        }

        //开始播放这个视频
        playVideoModel(videoModel)
    }

    /**
     * Builds a SuperPlayerModel that starts at seek 0 and carries the saved progress and app id. A
     * non-empty videoURL wins: the txsuperplayer scheme is handed to playSuperPlayerVideo, which
     * returns early, and any other URL plays directly with its multi-bitrate list. Otherwise a
     * non-empty fileid plays by file id and pSign. If both are empty, playWithModel receives a
     * model with neither a URL nor a video id.
     */
    private fun playVideoModel(videoModel: VideoModel) {
        val model = SuperPlayerModel()
        model.seekValue = 0
        model.progressTime = videoModel.progressTime
        model.appId = videoModel.appid
        if (!TextUtils.isEmpty(videoModel.videoURL)) {
            //如果URL中包含了FileId代表是腾讯云后台的视频，否则是其他视频
            if (isSuperPlayerVideo(videoModel)) {
                playSuperPlayerVideo(videoModel)
                return
            }
            model.title = videoModel.title
            //设置主播放地址(播放单一码率的URL)
            model.url = videoModel.videoURL
            //设置多码流地址，如果不是多码流或腾讯云视频，这里传null即可
            model.multiURLs = ArrayList<SuperPlayerModel.SuperPlayerURL>()

            // When multiVideoURLs is null, the list is left empty rather than null.
            if (videoModel.multiVideoURLs != null)
                for (tmpVideo in videoModel.multiVideoURLs) {
                    model.multiURLs.add(
                        SuperPlayerModel.SuperPlayerURL(
                            tmpVideo.url,
                            tmpVideo.title
                        )
                    )
                }
        } else if (!TextUtils.isEmpty(videoModel.fileid)) {
            model.title = videoModel.title
            model.videoId = SuperPlayerVideoId()
            model.videoId.fileId = videoModel.fileid
            model.videoId.pSign = videoModel.sign
        }
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playWithModel(model)
    }

    /**
     * 判断url是否是腾讯云视频
     *
     *
     * txsuperplayer://play_vod?appId=12345&fileId=123456&psign=456
     */
    private fun isSuperPlayerVideo(videoModel: VideoModel): Boolean {
        val url = videoModel.videoURL
        if (url.startsWith("txsuperplayer://play_vod")) {
            return true
        }
        return false
    }

    /**
     * Reads appId, fileId and psign from the URL's query. A missing appId becomes 0. A non-numeric
     * one such as "appId=abc" makes toInt throw, which shows a toast and returns false without
     * playing. For example, "appId=12345" gives app id 12345.
     */
    private fun playSuperPlayerVideo(videoModel: VideoModel): Boolean {
        val model = SuperPlayerModel()
        val url = videoModel.videoURL
        val param = getValueByName(url, "appId")
        var isSupVideo = true
        try {
            model.appId = if (param == "") 0 else param.toInt()
            val videoId = SuperPlayerVideoId()
            videoId.fileId = getValueByName(url, "fileId")
            videoId.pSign = getValueByName(url, "psign")
            model.videoId = videoId

            findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playWithModel(model)
        } catch (e: Exception) {
            Toast.makeText(applicationContext, R.string.scancode_tip, Toast.LENGTH_SHORT).show()
            isSupVideo = false
        }

        return isSupVideo
    }

    // 从url的查询参数中取出name对应的值，没有则返回空串
    private fun getValueByName(url: String, name: String): String {
        var result = ""
        // With no '?', indexOf returns -1, so substring(0) scans the whole URL. Pieces are split
        // on '&' and the first one starting with "name=" wins. For example, "x?fileId=9&psign=ab"
        // with fileId gives "9". replace removes every "name=" in that piece, not just the prefix.
        val index = url.indexOf("?")
        val temp = url.substring(index + 1)
        val array = temp.split("&")
        for (s in array) {
            if (s.startsWith("$name=")) {
                result = s.replace("$name=", "")
                return result
            }
        }
        return result
    }

    /**
     * 播放器视图的回调
     *
     *
     * 在您点击小窗口模式中的关闭按钮时，会收到此回调
     */
    override fun onClickSmallReturnBtn() {
        //关闭小窗时，直接reset播放器即可，如需要旋转屏幕请自行监听手机方向
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).resetPlayer()
        // finish then leads to onDestroy, which saves the position and releases the player.
        finish()
    }

    /**
     * 播放器视图的回调
     *
     *
     * 在您点击浮窗模式中的关闭按钮时，会收到此回调
     */
    override fun onClickFloatCloseBtn() {
        //关闭浮窗时，直接reset播放器即可，如需要旋转屏幕请自行监听手机方向
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).resetPlayer()
        finish()
    }

    override fun onStartFullScreenPlay() {
    }

    override fun onStopFullScreenPlay() {
    }

fun settingVideoControl() {
}

/**
 * The video last chosen through onVideoItemSelect or onPlayerInfo. The token observer, the replay
 * button and playVideo's arguments all read it.
 */
var mVideoItem: VideoItem? = null


/**
 * Receives the view model's results and hands them to the fragments or to the token flow.
 */
inner class OnCourseDetailPlayerViewModelCallBacks : CourseDetailPlayerViewModelCallBacks() {
    override fun onCourseDetail(mCourseDetail: CourseDetail) {
        // Posting to the pager's queue runs the fragment updates after the current UI work, once
        // initFragments has attached the tabs.
        getBinding().vpGold.post {
            mCourseDetailFragment!!.onCourseDetail(mCourseDetail)
            if (comment)
                // When comment is false, the comment fragment exists but is outside the pager, so
                // it is not fed.
                mCourseCommentListFragment!!.onCourseDetail(mCourseDetail)
            mCourseVideoListFragment!!.onCourseDetail(
                mCourseDetail,
                getViewModel().getUpdatePlayerMedia()
            )
            settingVideoControl()
        }
    }

    override fun addShopingSuccess() {

    }

    /**
     * A successful join reloads the course detail but keeps the current player media (false).
     */
    override fun onCourseJoinSuccess() {
        onJoinCourseSuccess(false)
    }

    /**
     * Takes the current item from the view model and hides the content while the token is
     * requested. The token arrives at the getPlayJwtUrl observer, which plays mVideoItem.
     */
    override fun onPlayerInfo(playauth: String) {
        // currentAppid is not updated here; playback uses the value from the last play call.
        mVideoItem = getViewModel().getMVideoCurrentItem();
        hideContentLayout()
        getViewModel().getVideoSafePlayJwt(
            mVideoItem?.courseVideoUrl.getNonNullString(),
            mVideoItem?.appId.getNonNullString(),
            0
        )

    }
}

fun isAlreadyAddedCourseEnable(): Boolean {
    return getViewModel().getMCourseDetail()!!.added
}

/**
 * Set only in play and read by the token observer, which converts it to an Int for playVideo.
 */
var currentAppid: String? = null

/**
 * Hides the replay button and sets the global player app id. It then records currentAppid before
 * the token request, so the observer has it when the token arrives.
 */
private fun play(mVideoItem: VideoItem) {
    findViewById<ImageView>(R.id.ivLivePlay).visibility = View.GONE;
    TXLiveBase.setAppID(mVideoItem.appId.getNonNullString())
    hideContentLayout()
    currentAppid = mVideoItem.appId.getNonNullString()
    getViewModel().getVideoSafePlayJwt(
        mVideoItem.courseVideoUrl.getNonNullString(),
        mVideoItem.appId.getNonNullString(),
        0
    )

}

/**
 * 播放器视图的回调
 *
 *
 * 进入浮窗播放时，会收到此回调，将app退回至桌面
 */
override fun onStartFloatWindowPlay() {
    // Sending a HOME intent moves the app to the background while the player keeps running in its
    // floating window.
    val intent = Intent(Intent.ACTION_MAIN)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent.addCategory(Intent.CATEGORY_HOME)
    startActivity(intent)
}

/**
 * Carries one video item onto a worker thread. run first fetches a play auth with a blocking POST
 * and builds an Aliyun play auth at LD quality. It then inserts the course row and a media-cache
 * row in the Prepare state, and finally queues the download. The rows are written before
 * prepareDownloadMedia, so the cache entry exists when the download starts.
 */
inner class DownThread : Runnable {
    private var mVideoCurrentItem: VideoItem
    fun getMVideoCurrentItem(): VideoItem {
        return mVideoCurrentItem;
    }

    fun setMVideoCurrentItem(videoItem: VideoItem) {
        mVideoCurrentItem = videoItem
    }

    constructor(videoItem: VideoItem) : super() {
        mVideoCurrentItem = videoItem;
    }

    override fun run() {
        var result = "";
        var map: MutableMap<String, Any> = LinkedHashMap<String, Any>();
        map["CourseVideoUrl"] = mVideoCurrentItem.courseVideoUrl
        // syncPost blocks until the server answers, which is why this runs on its own thread.
        val data = HttpManage.get().syncPost(HttpUtils.AddressUrl.GET_VIDEO_AUTH, map)

        // An empty response or a failed JSON read leaves result as the empty string, and that
        // value is passed to setPlayAuth as it is.
        if (!TextUtils.isEmpty(data)) {
            try {
                result = JSONObject(data).getString("Data")
            } catch (e: Exception) {
                print("")
            }
        }

        FileUtils.getFilesDir("VideoCache")
        var vidAuth =
            AliyunPlayAuth.AliyunPlayAuthBuilder().apply {
                setVid(mVideoCurrentItem.courseVideoUrl)
                setQuality("LD")
                setPlayAuth(result)
            }
        val playAuth = vidAuth.build()
        dbManage!!.insertCourseInfo(
            MediaCacheInfo.getMediaCacheInfo(
                getViewModel().getMCourseDetail()!!.id,
                getViewModel().getMCourseDetail()!!.courseName,
                getViewModel().getMCourseDetail()!!.imageUrl,
                getViewModel().getMCourseDetail()!!.courseResourceType,
                getViewModel().getMCourseDetail()!!.courseIntroduce
            )
        )
        val cache = FileCache()
        cache.courseId = getViewModel().getMCourseDetail()!!.id
        cache.coverImage = mVideoCurrentItem.imgUrl
        // The state is stored as the enum's name string, Prepare, in the cache row.
        cache.downloadState = AliyunDownloadMediaInfo.Status.Prepare.name
        cache.duration = mVideoCurrentItem.courseVideoLength
        cache.mediaId = mVideoCurrentItem.id
        cache.mediaName = mVideoCurrentItem.courseVideoName
        cache.mediaType = getViewModel().getMCourseDetail()!!.courseResourceType
        cache.vid = mVideoCurrentItem.courseVideoUrl
        dbManage!!.insertMediaCache(cache);
        mQxuAliyunDownloadManage!!.prepareDownloadMedia(playAuth)
    }
}

/**
 * 计数器处理
 */
inner class MyHandler : Handler() {

    /**
     * Overriding dispatchMessage handles each message directly by its what code. PLAYER_POSITION
     * polls every second until the video view reaches WATCHING_TIME: 29000 ms polls again, while
     * 30000 ms queues a pause and CLOSE_CONTROL. COUNT_DOWN_TIMER records a view and reschedules
     * itself every 30 seconds.
     */
    override fun dispatchMessage(msg: Message) {
        if (msg.what == PLAYER_POSITION) {
            if (getBinding().mVideoView.getCurrentPosition() >= WATCHING_TIME) {
                this.sendEmptyMessage(VIDEO_PAUSE)
                this.sendEmptyMessage(CLOSE_CONTROL)
            } else {
                this.sendEmptyMessageDelayed(PLAYER_POSITION, 1000)
            }

        } else if (msg.what == VIDEO_PAUSE) {
            getBinding().mVideoView.pause()
        } else if (msg.what == CLOSE_CONTROL) {
            // Disables the player controls, then shows at most one non-cancelable dialog at a
            // time. The join button appears only when addedEnable is true and is checked again on
            // click.
            getBinding().mVideoView.setControlBarCanShow(false)
            getBinding().mVideoView.setEnabledPlayerControl(false)
            if (dialog != null && dialog!!.isShowing)
                return
            dialog = AlertDialog.Builder(getActivity()).create()
            dialog!!.setCancelable(false)
            when (mLookOnState) {
                CourseDetailPlayerActivity.LookOnState.watching -> {
                    dialog!!.setMessage(
                        StringUtils.formatString(
                            getViewModel().getMCourseDetail()!!.courseUserMapMsg
                        )
                    )
                    if (getViewModel().getMCourseDetail()!!.addedEnable)
                        dialog!!.setButton(
                            AlertDialog.BUTTON_POSITIVE,
                            "加入",
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface, which: Int) {
                                    dialog.dismiss()
                                    if (getViewModel().getMCourseDetail()!!.addedEnable)
                                        getViewModel().joinCourse();
                                }
                            })

                    dialog!!.setButton(
                        AlertDialog.BUTTON_NEGATIVE,
                        "取消",
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                dialog.dismiss()
                            }
                        })
                }
                else -> {
                }
            }
            dialog!!.show()
        } else if (msg.what == COUNT_DOWN_TIMER) {
            getViewModel().addCourseVideoRecord();
            this.sendEmptyMessageDelayed(COUNT_DOWN_TIMER, COUNT_DOWN_TIMER_UPDATE_COUNR);
        }
    }
}

/**
 * Every 15 seconds, it records the current play time when the player reports state 1. It always
 * reschedules, so the loop runs until the token observer or onDestroy removes its message.
 */
private inner class RecordHandler : Handler() {

    override fun dispatchMessage(msg: Message) {
        if (msg.what == COUNT_DOWN_TIMER2) {
            if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).getPlayState() == 1) {
                Log.i("dev", "dev currentPlayTime :" + findViewById<SuperPlayerView>(R.id.mSuperPlayerView).getCurrentPlayTime())
                getViewModel().addCourseVideoRecordByTime(findViewById<SuperPlayerView>(R.id.mSuperPlayerView).getCurrentPlayTime())
            }
            this.sendEmptyMessageDelayed(COUNT_DOWN_TIMER2, COUNT_DOWN_TIMER_UPDATE_COUNR2)
        }
    }


}
/**
 * Shared by MyHandler's CLOSE_CONTROL branch. It stays null until the first dialog is built and is
 * reused to skip a second dialog while one is showing.
 */
private var dialog: AlertDialog? = null

/**
 * Each state pairs a numeric type (0 or 2) with a display label; MyHandler branches only on
 * watching.
 */
enum class LookOnState(var type: Int, var value: String) {
    watching(0, "试看"),
    player(2, "观看");


}

/**
 * A null mode is ignored. Full hides the info area and makes the player fill its parent; Small
 * shows the info area again and sets the player to 200 dp, converted to pixels.
 */
private inner class MyOrientationChangeListener : AliyunVodPlayerView.OnOrientationChangeListener {
    override fun orientationChange(
        from: Boolean,
        currentMode: com.aliyun.vodplayerview.widget.AliyunScreenMode?
    ) {
        if (currentMode != null) {
            when (currentMode) {
                AliyunScreenMode.Full -> {
                    getBinding().linearVideoInfo.visibility = View.GONE
                    getBinding().linearPlayerMediaer.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                }
                AliyunScreenMode.Small -> {
                    getBinding().linearVideoInfo.visibility = View.VISIBLE
                    ViewUtils.setHeight(
                        getBinding().linearPlayerMediaer,
                        DisplayUtil.dip2px(getApplication(), 200f)
                    )
                }
            }
        }
    }
}

/**
 * Course type codes 1, 2 and 3 are exposed through getters; initViews uses MY_COURSE_DETAIL when
 * no type extra is given. Every start overload ends in the five-argument one, and comments default
 * to true.
 */
companion object {

    private var MY_COURSE_DETAIL = 1
    public fun getMY_COURSE_DETAIL(): Int {
        return MY_COURSE_DETAIL
    }


    private var COMPANY_COURSE_DETAIL = 2
    public fun getCOMPANY_COURSE_DETAIL(): Int {
        return COMPANY_COURSE_DETAIL
    }

    private var SHOPING_COURSE_DETAIL = 3
    public fun getSHOPING_COURSE_DETAIL(): Int {
        return SHOPING_COURSE_DETAIL
    }

    public fun start(activity: Activity, id: String, type: Int) {
        start(activity, 0, id, type, true);
    }

    public fun start(activity: Activity, selectPosition: Int = 0, id: String, type: Int) {
        start(activity, selectPosition, id, type, true);
    }

    public fun start(
        activity: Activity, selectPosition: Int = 0, id: String, type: Int, comment: Boolean
    ) {
        // The extra keys must match the ones initViews reads. NEW_TASK allows any Activity to
        // launch this screen, and CLEAR_TOP closes activities stacked above an existing instance
        // of it.
        val intent = Intent()
        intent.setClass(activity, CourseDetailPlayerActivity::class.java)
        intent.putExtra("key1", id)
        intent.putExtra("key2", type)
        intent.putExtra("COMMENT", comment)
        intent.putExtra("selectPosition", selectPosition)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP;
        activity.startActivity(intent)
    }
}
}
