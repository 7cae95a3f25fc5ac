/*
 * Plays a class's course videos inside ClassDetailActivity and keeps its playlist, preview hint
 * and two player views in step with that activity. Opening the fragment fills the playlist through
 * the view model, then either shows a preview-only hint or schedules a delayed selection through
 * the handler. When onVideoItemSelect runs it stores mVideoItem and asks the view model for a play
 * signature. When playJwtUrl emits, the observer in initPlayer builds a VideoModel from
 * playerSetting and mVideoItem and passes it through playVideo to SuperPlayerView. Aliyun view
 * events and lifecycle callbacks are forwarded to the activity or the players.
 */
package com.braravel.wayk.fragments

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.aliyun.vodplayerview.widget.AliyunScreenMode
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.braravel.wayk.R
import com.braravel.wayk.activity.ClassDetailActivity
import com.braravel.wayk.activity.live.ext.getInt
import com.braravel.wayk.activity.live.ext.getNonNullString
import com.braravel.wayk.adapters.CourseListAdapter
import com.braravel.wayk.databinding.FragmentVideoPlayBinding
import com.braravel.wayk.entity.CourseVideoList
import com.braravel.wayk.entity.PlayerSettingEntity
import com.braravel.wayk.entity.VideoItem
import com.braravel.wayk.viewmodel.VideoPlayViewModel
import com.cydadex.library.base.BaseFragment
import com.cydadex.library.utils.ToastUtils
import com.tencent.bugly.Bugly
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerVideoId
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.player.server.VideoDataMgr
import com.tencent.liteav.demo.player.superplayer.VideoModel
import com.tencent.rtmp.TXLiveBase
import kotlinx.android.synthetic.main.fragment_video_play.*

class VideoPlayFragment : BaseFragment<VideoPlayViewModel?, FragmentVideoPlayBinding?>(), SuperPlayerView.OnSuperPlayerViewCallback {

    // Message `what` code for a delayed selection; MyHandler acts only on messages carrying this
    // value and ignores any other.
    private var VIDEO_ITEM_CLICK: Int = 0


    // Handler() binds to the Looper of the thread that constructs the fragment, so delayed
    // selections run there; onDestroyView clears its queue.
    private val handler = MyHandler()

    // Set by the cast in initViews and mostly dereferenced with !!, so the fragment works only
    // while hosted by ClassDetailActivity.
    private var mClassDetailActivity: ClassDetailActivity? = null

    // Starting list index, read from the "key1" argument that getNewFragment writes.
    private var playPosition: Int = 0


    override fun getLayoutId(): Int {
        return R.layout.fragment_video_play
    }

    override fun onInit() {
        // Relies on initViews having already set mClassDetailActivity and playPosition.
        setPlayList(mClassDetailActivity!!.videoPlayList, playPosition)
    }

    override fun initViews() {
        // A host of any other type makes this cast throw ClassCastException.
        mClassDetailActivity = activity as ClassDetailActivity
        // Fails on a fragment built without an arguments bundle; a bundle lacking the key yields
        // 0, the Bundle.getInt default.
        playPosition = arguments!!.getInt("key1")
        viewModel = VideoPlayViewModel()
        val adapter = CourseListAdapter()
        binding!!.mPlayListView.adapter = adapter
        // One adapter is shared by the list view and the view model, so the view model's
        // setPlayList and select calls change what the list shows.
        viewModel!!.adapter = adapter
        initAliyunMediaPlayer()
        initPlayer()
    }

    override fun setListener() {
        binding!!.mPlayListView.onItemClickListener = OnPlayItemClickListener()
        binding!!.textDownload.setOnClickListener(OnBtnClickListener())
        binding!!.imageBack.setOnClickListener(OnBtnClickListener())
        binding!!.textPreview.setOnClickListener(OnBtnClickListener())
    }


    /**
     * 设置播放列表
     *
     * @param childPosition 当前播放的位置
     */
    fun setPlayList(mCourseVideoList: CourseVideoList, childPosition: Int) {
        binding!!.textCourseName.text = mCourseVideoList.courseName
        //已加入班级但未开课，仅可预览第一节
        if (mClassDetailActivity!!.isJoinClass && !mClassDetailActivity!!.isOpenClass) {
            // The requested childPosition is ignored here: item 0 goes straight to the activity
            // with false and no handler delay, and the early return means no selection is
            // scheduled.
            viewModel!!.setPlayList(mCourseVideoList, 0)
            val item = viewModel!!.adapter!!.getItem(0)
            mClassDetailActivity!!.switching(0, item!!.videoItem, false)
            showHavenotView()
            return
        }
        // Normal path, where the chosen item is selected 100 ms later through the handler; the !!
        // fails if the adapter returns null for that index.
        viewModel!!.setPlayList(mCourseVideoList, childPosition)
        val item = viewModel!!.adapter!!.getItem(childPosition)
        selectVideo(childPosition, item!!.videoItem, 100)
    }


    // Filled in asynchronously by the observer in initPlayer; until then the signature observer
    // computes appId from a null value.
    var playerSetting: PlayerSettingEntity? = null

    private fun initPlayer() {
        //回调  请自行进行处理
        superPlayerView.setPlayerViewCallback(this)
        // Each emitted signature is paired with whatever mVideoItem holds at that moment, so
        // onVideoItemSelect must store the item before it requests the signature.
        viewModel!!.playJwtUrl.observe(this, Observer {
            playVideo(
                    appId = playerSetting?.appId.getNonNullString().getInt(),
                    fileId = mVideoItem?.courseVideoUrl.getNonNullString(),
                    pSign = it.getNonNullString(),
                    title = mVideoItem?.courseVideoName.getNonNullString(),
                    imgUrl = mVideoItem?.imgUrl.getNonNullString()
            )
        })
        viewModel!!.finishBlock.observe(this, Observer { })
        viewModel!!.getVideoPlayerSetting()
        viewModel!!.playerSetting.observe(this, Observer {
            playerSetting = it
        })
    }

    // The default values apply only to omitted arguments; the call in initPlayer passes all five.
    private fun playVideo(appId: Int = 1252463788,
                          fileId: String = "4564972819219071679",
                          pSign: String = "",
                          title: String = "",
                          imgUrl: String = "http://1252463788.vod2.myqcloud.com/e12fcc4dvodgzp1252463788/287432564564972819219071679/4564972819211741129.jpeg") {
        // videoURL is never set here, so unless VideoModel presets it, playVideoModel takes the
        // fileid branch and plays by file id plus signature.
        val videoModel = VideoModel()
        videoModel.appid = appId
        videoModel.fileid = fileId
        videoModel.sign = pSign
        videoModel.title = title
        videoModel.duration = 30
        videoModel.placeholderImage = imgUrl
        playVideo(videoModel)
    }


    /**
     * 设置下载按钮隐藏
     *
     * @param visibility 控件显示状态
     */
    fun setDownloadVisibility(visibility: Int) {
        binding!!.textDownload.visibility = View.GONE
    }

    /**
     * 显示试看界面
     */
    fun showHavenotView() {
        // The hint text depends only on isOverClass; both variants say that only the first lesson
        // can be previewed.
        if (mClassDetailActivity!!.isOverClass()) {
            binding!!.textClassHint.text = "本班级已结业，仅可预览第一节内容"
        } else {
            binding!!.textClassHint.text = "本班级尚未开课，仅可预览第一节内容"
        }
        // Hides both players behind the hint layout; the textPreview button reverses these three
        // visibility changes.
        binding!!.mVideoView.visibility = View.GONE
        binding!!.mSuperPlayerView.visibility = View.GONE
        binding!!.layoutPlayHint.visibility = View.VISIBLE
    }


    /**
     * 选择播放视频
     *
     * @param position   播放位置
     * @param mVideoItem 视频资源
     */
    private fun selectVideo(position: Int, mVideoItem: VideoItem, delayMillis: Long) {
        // Dropping any pending selection debounces taps: tapping item 2 and then item 4 within
        // 1300 ms leaves only item 4 to be delivered.
        handler.removeMessages(VIDEO_ITEM_CLICK)
        val message = Message()
        message.what = VIDEO_ITEM_CLICK
        message.arg1 = position
        message.obj = mVideoItem
        handler.sendMessageDelayed(message, delayMillis)
    }

    /**
     * 选择当前播放的视频
     *
     * @param mVideoItem 视频资源
     */
    fun onVideoItemSelect(mVideoItem: VideoItem?) {
        // Must precede the signature request, because the playJwtUrl observer reads this field
        // when the result arrives.
        this.mVideoItem = mVideoItem
        viewModel!!.getVideoSafePlayJwt(mVideoItem?.courseVideoUrl.getNonNullString(),
                mVideoItem?.appId.getNonNullString(), 0)
    }

    var mVideoItem: VideoItem? = null

    /**
     * 获得当前播放器
     */
    val aliyunVodPlayerView: AliyunVodPlayerView
        get() = binding!!.mVideoView

    /**
     * 获得腾讯播放器
     */
    val superPlayerView: SuperPlayerView
        get() = binding!!.mSuperPlayerView

    /**
     * 设置点播播放认证参数
     *
     * @param mAliyunPlayAuth
     */
    fun setAliyunPlayAuth(mAliyunPlayAuth: AliyunPlayAuth) {
        binding!!.mVideoView.setAuthInfo(mAliyunPlayAuth)
    }

    /**
     * 停止播放
     */
    fun stop() {
        // Returns the Aliyun view to small-screen mode before stopping, so it does not stay full
        // screen once the fragment stops.
        binding!!.mVideoView.changeScreenMode(AliyunScreenMode.Small)
        binding!!.mVideoView.onStop()
    }

    /**
     * 释放
     */
    fun onRelease() {
        binding!!.mVideoView.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Only the Aliyun view is stopped here; SuperPlayerView is paused in onPause.
        stop()
    }

    override fun onResume() {
        super.onResume()
        // The Aliyun view resumes first, and then resume() restores SuperPlayerView and the
        // full-screen flags.
        binding!!.mVideoView.onResume()
        resume()
    }

    override fun onPause() {
        super.onPause()
        pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the Aliyun view, drops queued selections so none runs after the view is gone,
        // and then releases SuperPlayerView.
        onRelease()
        handler.removeCallbacksAndMessages(null)
        destroy()
    }

    /**
     * 返回按钮监听
     */
    private inner class OnBackClickListener : AliyunVodPlayerView.OnBackClickListener {
        override fun onClick() {
            mClassDetailActivity!!.openClassDetail()
        }
    }

    /**
     * 播放器点击监听
     */
    private inner class MyOnPlayerViewClickListener : AliyunVodPlayerView.OnPlayerViewClickListener {
        override fun onClick(screenMode: AliyunScreenMode?, viewType: AliyunVodPlayerView.PlayViewType?) {
            // Every click on the player view starts a download, whatever the screen mode or view
            // type.
            mClassDetailActivity!!.download()
        }
    }

    /**
     * 准备完成监听
     */
    private inner class MyOnPreparedListener : IAliyunVodPlayer.OnPreparedListener {
        override fun onPrepared() {
            // Starts playback only while the activity reports the play fragment as open; otherwise
            // the video stays prepared but does not play.
            if (mClassDetailActivity!!.isOpenPlayFragment) {
                binding!!.mVideoView.start()
                mClassDetailActivity!!.onPrepared()
            }
        }
    }

    /**
     * 播放完成监听
     */
    private inner class MyOnCompletionListener : IAliyunVodPlayer.OnCompletionListener {
        override fun onCompletion() {
            mClassDetailActivity!!.onCompletion()
        }
    }

    /**
     * 播放进度监听
     */
    private inner class MyOnPlayerProgressListener : AliyunVodPlayerView.OnPlayerProgressListener {

        override fun progress(progress: Int, mPlayerState: IAliyunVodPlayer.PlayerState?) {
            // A null player state drops the update instead of forwarding it.
            mClassDetailActivity!!.progress(progress, mPlayerState ?: return)
        }
    }


    /**
     * 选择播放视频监听
     */
    private inner class OnPlayItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Only a member of a class that has started may switch videos; both other cases show
            // the same no-permission toast.
            if (mClassDetailActivity!!.isJoinClass) {
                if (mClassDetailActivity!!.isOpenClass) {
                    //避免播放相同视频
                    if (position != viewModel!!.adapter!!.selectPosition) {
                        // The longer 1300 ms delay gives the debounce in selectVideo time to
                        // collapse rapid taps.
                        selectVideo(position, viewModel!!.adapter!!.getItem(position)!!.videoItem, 1300)
                    }
                } else {
                    ToastUtils.showToast("暂无查看权限!")
                }
            } else {
                ToastUtils.showToast("暂无查看权限!")
            }
        }
    }

    /**
     * 点击监听
     */
    private inner class OnBtnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.imageBack -> mClassDetailActivity!!.openClassDetail()

                R.id.textDownload -> mClassDetailActivity!!.download()

                // Leaves preview-hint mode by showing both players again and asking the activity
                // to play the current video.
                R.id.textPreview -> {
                    binding!!.mVideoView.visibility = View.VISIBLE
                    binding!!.mSuperPlayerView.visibility = View.VISIBLE
                    binding!!.layoutPlayHint.visibility = View.GONE
                    mClassDetailActivity!!.playCurrentVideo()
                }
            }
        }
    }

    /**
     * 启动播放器延迟
     */
    private inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                VIDEO_ITEM_CLICK -> {
                    val position = msg.arg1
                    // The adapter selection is updated first, then the activity switches to the
                    // item; the cast relies on selectVideo always storing a VideoItem in obj.
                    viewModel!!.select(position)
                    mClassDetailActivity!!.switching(position, msg.obj as VideoItem, true)
                }
            }
        }
    }


    private fun initAliyunMediaPlayer() {
        // Connects the Aliyun view's prepare, completion, progress and click events to the inner
        // listeners that forward them to the activity.
        binding!!.mVideoView.setOnPreparedListener(MyOnPreparedListener())
        binding!!.mVideoView.setOnCompletionListener(MyOnCompletionListener())
        binding!!.mVideoView.setOnPlayerProgressListener(MyOnPlayerProgressListener())
        binding!!.mVideoView.setmOnPlayerViewClickListener(MyOnPlayerViewClickListener())
    }


    override fun onStartFullScreenPlay() {

    }

    override fun onStopFullScreenPlay() {

    }

    override fun onClickFloatCloseBtn() {
        // Resets the player before finishing the host activity.
        superPlayerView.resetPlayer()
        activity?.finish()
    }

    override fun onClickSmallReturnBtn() {
        superPlayerView.resetPlayer()
        mClassDetailActivity?.openClassDetail()

    }

    override fun onStartFloatWindowPlay() {
        // Launches the home screen, sending the app to the background; FLAG_ACTIVITY_NEW_TASK is
        // set on the launcher intent.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    fun resume() {
        // The player is resumed only in play state 1, and play mode 3 is then switched to mode 1.
        if (mSuperPlayerView!!.playState == 1) {
            Log.i("PLAY", "onResume state :" + mSuperPlayerView!!.playState)
            mSuperPlayerView!!.onResume()
            if (mSuperPlayerView!!.playMode == 3) {
                mSuperPlayerView!!.requestPlayMode(1)
            }
        }
        if (mSuperPlayerView!!.playMode == 2) {
            val window = activity?.window
            // Stops early if the fragment is no longer attached to a window.
            window ?: return
            val decorView = window.decorView
            decorView ?: return
            // API 12 to 18 hide the navigation and status bars; from API 19 IMMERSIVE_STICKY is
            // added, so bars shown by a swipe hide again on their own.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }

    }


    fun pause() {
        Log.i("player", "onPause state :" + mSuperPlayerView!!.playState)
        // In play mode 3 the player is left running while the fragment pauses.
        if (mSuperPlayerView!!.playMode != 3) {
            mSuperPlayerView!!.onPause()
        }
    }

    fun destroy() {
        // Release always runs, but the reset is skipped in mode 3; the listener on the
        // VideoDataMgr singleton is cleared so it no longer holds a callback.
        mSuperPlayerView!!.release()
        if (mSuperPlayerView!!.playMode != 3) {
            mSuperPlayerView!!.resetPlayer()
        }
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null)
    }

    private fun playVideo(videoModel: VideoModel) {
        // The app id is registered globally only when positive; otherwise any id set earlier stays
        // in effect.
        if (videoModel.appid > 0) {
            TXLiveBase.setAppID(videoModel.appid.getNonNullString())
        }
        playVideoModel(videoModel)

    }

    // A non-empty videoURL is either parsed as a txsuperplayer link or played as a plain URL with
    // its alternate URLs copied; otherwise a non-empty fileid plays by id and signature, and if
    // both are empty the model carries only the app id.
    private fun playVideoModel(videoModel: VideoModel) {
        val playerModel = SuperPlayerModel()
        playerModel.appId = videoModel.appid
        if (!TextUtils.isEmpty(videoModel.videoURL)) {
            if (isSuperPlayerVideo(videoModel)) {
                playSuperPlayerVideo(videoModel)
                return
            } else {
                playerModel.title = videoModel.title
                playerModel.url = videoModel.videoURL
                playerModel.multiURLs = ArrayList()
                if (videoModel.multiVideoURLs != null) {
                    for (url in videoModel.multiVideoURLs) {
                        playerModel.multiURLs.add(SuperPlayerModel.SuperPlayerURL(url.url, url.title))
                    }
                }
            }
        } else if (!TextUtils.isEmpty(videoModel.fileid)) {
            playerModel.videoId = SuperPlayerVideoId()
            playerModel.videoId.fileId = videoModel.fileid
            playerModel.videoId.pSign = videoModel.sign
        }

        superPlayerView.playWithModel(playerModel)
    }

    private fun isSuperPlayerVideo(videoModel: VideoModel): Boolean {
        val videoURL = videoModel.videoURL
        return videoURL.startsWith("txsuperplayer://play_vod")
    }

    private fun playSuperPlayerVideo(videoModel: VideoModel): Boolean {

        val playerModel = SuperPlayerModel()
        val videoUrl = videoModel.videoURL
        val appIdStr = getValueByName(videoUrl, "appId")

        try {
            // An empty appId becomes 0; a non-numeric one throws NumberFormatException, which is
            // caught, shows a toast and returns false.
            playerModel.appId = if (appIdStr == "") 0 else Integer.valueOf(appIdStr)!!
            val videoId = SuperPlayerVideoId()
            videoId.fileId = getValueByName(videoUrl, "fileId")
            videoId.pSign = getValueByName(videoUrl, "psign")
            playerModel.videoId = videoId
            superPlayerView.playWithModel(playerModel)
        } catch (e: Exception) {
            Toast.makeText(Bugly.applicationContext, R.string.scancode_tip, Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }


    private fun getValueByName(url: String, name: String): String {
        val index = url.indexOf("?")
        val split = url.substring(index + 1).split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (ele in split) {
            if (ele.startsWith("$name=")) {
                return ele.replace(name + "=", "")
            }
        }
        return ""
    }

    companion object {
        /**
         * The only place that writes "key1", which initViews reads back as the starting list
         * position.
         */
        fun getNewFragment(position: Int): VideoPlayFragment {
            val fragment = VideoPlayFragment()
            val bundle = Bundle()
            bundle.putInt("key1", position)
            fragment.arguments = bundle
            return fragment
        }
    }

}
