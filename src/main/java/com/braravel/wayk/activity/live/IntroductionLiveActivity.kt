/*
 * Shows a live course's detail screen: it requests the course by the ID extra and, when liveDetail
 * emits, fills in the cover, title, teacher, time range, HTML description and teacher list, with
 * play controls shown according to pushStatus. Tapping the cover requests liveDetailPlay. A
 * pushStatus of 1 opens MyLivePlayerActivity; otherwise, enabled playback with videos stores the
 * first video in video and requests a play token. When that token arrives on playJwtUrl, playVideo
 * starts MyPlayerActivity. mLiveEntity and video are the state shared between these observers, so
 * the token observer relies on video having been set first; the embedded SuperPlayerView is driven
 * by the lifecycle methods only once isInitPlayer is true.
 */
package com.braravel.wayk.activity.live

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.chad.library.adapter.base.BaseViewHolder
import com.braravel.wayk.R
import com.braravel.wayk.activity.live.adapter.CommonAdapter
import com.braravel.wayk.activity.live.ext.getInt
import com.braravel.wayk.activity.live.ext.getNonBoolean
import com.braravel.wayk.activity.live.ext.getNonNullString
import com.braravel.wayk.databinding.ActivityIntroductionLiveBinding
import com.braravel.wayk.dialogs.ShareDialog
import com.braravel.wayk.entity.CourseLiveEntity
import com.braravel.wayk.entity.TeachEntity
import com.braravel.wayk.entity.VideoEntity
import com.braravel.wayk.utils.WebViewUtil
import com.braravel.wayk.viewmodel.LiveViewModel
import com.jaeger.library.StatusBarUtil
import com.cydadex.library.image.ImageLoader
import com.cydadex.library.utils.StringUtils
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerVideoId
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.player.server.VideoDataMgr
import com.tencent.liteav.demo.player.superplayer.VideoModel

/**
 * 直播详情
 */
class IntroductionLiveActivity : MTitleBaseViewModelActivity<LiveViewModel, ActivityIntroductionLiveBinding>() ,SuperPlayerView.OnSuperPlayerViewCallback {

    /**
     * Row adapter for the teachers: each TeachEntity fills tvAuthorIntro with its description and
     * tvName with teacherUserName; rows are replaced through setNewData when the detail arrives.
     */
    var adapter:CommonAdapter<TeachEntity>?=null

    override fun initViews() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        StatusBarUtil.setLightMode(this)
        // Content stays hidden until a response comes back; every observer below calls
        // showContentLayout, so any result, including finishBlock, ends the hidden state.
        hideContentLayout()
        adapter = CommonAdapter(R.layout.item_teacher_introduce_layout, object : CommonAdapter.OnItemConvertable<TeachEntity> {
            override fun convert(helper: BaseViewHolder?, item: TeachEntity?) {
                helper?.setText(R.id.tvAuthorIntro,getNonNullString(item?.description))
                helper?.setText(R.id.tvName,getNonNullString(item?.teacherUserName))
                val ivAvatar = helper?.getView<ImageView>(R.id.ivAvatar)
            }
        })
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Turning off nested scrolling lets the list move with the enclosing page instead of
        // scrolling on its own.
        findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled=false
        // The ID extra is put there by start(); if it is missing, null is passed on to
        // getCourseDetail.
        viewModel.getCourseDetail(intent.getStringExtra("ID"))
        viewModel.liveDetail.observe(this, Observer {
            showContentLayout()
             it?.let {
                 mLiveEntity=it
                 ImageLoader.displayQxuImage(findViewById<ImageView>(R.id.ivIcon), it.coverImage
                     ,"",StringUtils.getColorValue(R.color.white),StringUtils.getColorValue(R.color.bg_66c6ea))
                 findViewById<TextView>(R.id.tvDesc).text=it.title
                 findViewById<TextView>(R.id.tvAuthor).text=it.teacherUserName
                 // Each time is split on T into a date part and a time part. If both dates match,
                 // the date is shown once followed by start and end times; otherwise each end gets
                 // its own date and time. If either value is null or does not split into exactly
                 // two parts, tvDate keeps its previous text.
                 var startTime = it.startTime?.split("T")
                 var endTime = it.endTime?.split("T")
                 if (startTime != null && endTime != null) {
                     if (startTime.size==2&& endTime.size==2){
                         if (TextUtils.equals(startTime[0],endTime[0])) {
                             findViewById<TextView>(R.id.tvDate).text =
                                 startTime[0].replace("2020-","").replace("2021-","")+ " " + startTime[1] + " - " + endTime[1]
                         }else{
                             findViewById<TextView>(R.id.tvDate).text =
                                 startTime[0].replace("2020-","").replace("2021-","")+ " " + startTime[1] + " - " + endTime[0].replace("2020-","").replace("2021-","")+ " " + endTime[1]
                         }
                     }
                 }
                 findViewById<TextView>(R.id.tvAuthor).text=it.teacherUserName
                 // Setting a WebViewClient makes page navigation stay inside this WebView instead
                 // of being handed to another app.
                 findViewById<WebView>(R.id.webView).setWebViewClient(WebViewClient())
                 findViewById<WebView>(R.id.webView).settings.defaultTextEncodingName = "utf-8"
                 // TEXT_AUTOSIZING only exists from API 19, so older devices fall back to NORMAL.
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                     findViewById<WebView>(R.id.webView).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                 } else {
                     findViewById<WebView>(R.id.webView).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                 }
                 findViewById<WebView>(R.id.webView).loadData(WebViewUtil.getHtmlData(it.description),"text/html; charset=utf-8","utf-8")
                 findViewById<TextView>(R.id.tvNotStart).visibility=if (it.pushStatus==0)View.VISIBLE else View.GONE
                 // && binds tighter than ||, so the play icon shows for pushStatus 1, or for
                 // pushStatus 2 only when enablePlayback is true; for example, status 2 with
                 // playback disabled hides it.
                 findViewById<ImageView>(R.id.ivLivePlay).visibility=
                     if (it.pushStatus==1||it.pushStatus==2&&getNonBoolean(it.enablePlayback)) View.VISIBLE else View.GONE
                 // A null teacher list leaves whatever rows the adapter already holds.
                 var lists = it.teachers
                 lists?.let {
                     adapter?.setNewData(it)
                 }
             }
            showContentLayout()
        })
        viewModel.finishBlock.observe(this, Observer {
            showContentLayout()
        })
        // Fires with the play token requested from the liveDetailPlay observer; the AppId and
        // CourseVideoUrl come from video, which that observer set just before the request.
        viewModel.playJwtUrl.observe(this, Observer {
            showContentLayout()
            playVideo(getInt(getNonNullString(video?.AppId)),getNonNullString(video?.CourseVideoUrl),
                getNonNullString(it),getNonNullString(mLiveEntity?.title), getNonNullString(mLiveEntity?.coverImage))
        })
        // Result of tapping the cover: a pushStatus of 1 goes to the live player, otherwise
        // playback needs enablePlayback and at least one video, and only the first video is used.
        viewModel.liveDetailPlay.observe(this, Observer {
            showContentLayout()
            mLiveEntity=it
            if (null != mLiveEntity && 1 == mLiveEntity?.pushStatus) {
                MyLivePlayerActivity.start(activity,mLiveEntity?.id)
            } else if (getNonBoolean(mLiveEntity?.enablePlayback) && mLiveEntity != null) {
                //回放
                if(mLiveEntity?.videos?.isNotEmpty() == true) {
                    // Content is hidden again while the token request is in flight, and the
                    // playJwtUrl observer shows it once the token arrives.
                    hideContentLayout()
                    video=mLiveEntity?.videos?.get(0)
                    viewModel.getVideoSafePlayJwt(getNonNullString(mLiveEntity?.videos?.get(0)?.CourseVideoUrl),getNonNullString(mLiveEntity?.videos?.get(0)?.AppId))
                }
            }
        })
    }

    /**
     * Latest course detail, replaced by both liveDetail and liveDetailPlay; the click and share
     * handlers read it.
     */
    var mLiveEntity:CourseLiveEntity?=null
    /**
     * First video of the course, stored so the token observer can pair the token with its AppId
     * and URL.
     */
    var video:VideoEntity?=null
    override fun setListener() {
        // Does nothing until a detail has arrived; after that it hides the content and asks for
        // the play data handled by the liveDetailPlay observer.
        findViewById<ImageView>(R.id.ivIcon).setOnClickListener {
            if(mLiveEntity!=null) {
                hideContentLayout()
                viewModel.getCourseDetailPlay(mLiveEntity!!.id)
            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivShare.setOnClickListener {
            // Prefers shareImage and falls back to coverImage when shareImage comes back empty
            // from getNonNullString.
            var imgUrl= if(TextUtils.isEmpty(getNonNullString(mLiveEntity?.shareImage))) getNonNullString(mLiveEntity?.coverImage) else getNonNullString(mLiveEntity?.shareImage)
            ShareDialog.getDialog(this).showDialog(1,1,"","",imgUrl,"")
        }
    }

    override fun getLayoutId(): Int =R.layout.activity_introduction_live

    override fun isCreateTitle(): Boolean =false

    override fun initViewModel(): LiveViewModel =LiveViewModel()

    private var isInitPlayer=false
    /**
     * Swaps the introduction views for the SuperPlayerView and registers this activity for the
     * player callbacks; isInitPlayer then lets onResume, onPause and onDestroy work with the
     * player.
     */
    private fun initPlayer(){
        findViewById<ImageView>(R.id.ivLivePlay).visibility = View.GONE
        findViewById<TextView>(R.id.tvNotStart).visibility = View.GONE
        findViewById<ImageView>(R.id.ivIcon).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.ivBack).visibility = View.GONE
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llIntroduce).visibility=View.GONE
        isInitPlayer=true
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).setPlayerViewCallback(this)
    }

    /**
     * onResume / onPause 处理播放器生命周期
     */
    override fun onResume() {
        super.onResume()
        if(isInitPlayer) {
            // The player is resumed only when playState equals 1, and a playMode of 3 is then
            // switched to 1 through requestPlayMode.
            if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playState == 1) {
                Log.i("PLAY", "onResume state :${findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playState}")
                findViewById<SuperPlayerView>(R.id.mSuperPlayerView).onResume()
                if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playMode == 3) {
                    findViewById<SuperPlayerView>(R.id.mSuperPlayerView).requestPlayMode(1)
                }
            }
            // While playMode is 2, the navigation and status bars are hidden again on each resume;
            // API 19 and later also add IMMERSIVE_STICKY, which is not available before that
            // level.
            if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playMode == 2) {
                val decorView = window.decorView
                if (decorView != null) {
                    if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                    } else if (Build.VERSION.SDK_INT >= 19) {
                        // for new api versions.
                        decorView.systemUiVisibility =
                            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if(isInitPlayer) {
            Log.i("player", "onPause state :${findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playState}")
            // In playMode 3 the player is left running while the activity is paused.
            if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playMode != 3) {
                findViewById<SuperPlayerView>(R.id.mSuperPlayerView).onPause()
            }
        }
    }

    override fun onDestroy() {
        if(isInitPlayer) {
            // The player is released first; resetPlayer is skipped in playMode 3, and the
            // VideoDataMgr singleton's listener is cleared so it no longer calls into this
            // activity.
            findViewById<SuperPlayerView>(R.id.mSuperPlayerView).release()
            if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playMode != 3) {
                findViewById<SuperPlayerView>(R.id.mSuperPlayerView).resetPlayer()
            }
            VideoDataMgr.getInstance().setGetVideoInfoListListener(null)
        }
        super.onDestroy()
    }



    /**
     * 播放腾讯云媒资平台的视频
     */
    private fun playVideo(appid:Int=1252463788,fileid:String="4564972819219071679",
                          sign:String="",title:String="",placeholderImage:String="http://1252463788.vod2.myqcloud.com/e12fcc4dvodgzp1252463788/287432564564972819219071679/4564972819211741129.jpeg") {
        // Packs the identifiers into a VideoModel with a fixed duration of 30 and hands it,
        // together with the course ID extra, to MyPlayerActivity; the token observer passes all
        // five arguments, so the defaults are not used there.
        val videoModel = VideoModel()
        videoModel.appid = appid
        videoModel.fileid = fileid
        videoModel.sign = sign
        videoModel.title = title
        videoModel.duration = 30
        videoModel.placeholderImage = placeholderImage
        MyPlayerActivity.start(this,videoModel,intent.getStringExtra("ID"))
    }

    /**
     * 播放视频
     */
    private fun playVideoModel(videoModel: VideoModel) {
        // A non-empty videoURL takes priority: a txsuperplayer link goes to playSuperPlayerVideo,
        // otherwise the URL and any multiVideoURLs become the model's URLs. Without a URL, fileid
        // and sign form a SuperPlayerVideoId, and with neither, the model carries only appId.
        val model = SuperPlayerModel()
        model.appId = videoModel.appid
        if(!TextUtils.isEmpty(videoModel.videoURL)) {
            if (isSuperPlayerVideo(videoModel)) {
                playSuperPlayerVideo(videoModel)
                return
            }
            model.title = videoModel.title
            model.url = videoModel.videoURL
            model.multiURLs = ArrayList()
            if (videoModel.multiVideoURLs != null) {
                for (videoURL in videoModel.multiVideoURLs) {
                    model.multiURLs.add(SuperPlayerModel.SuperPlayerURL(videoURL.url, videoURL.title))
                }
            }
        } else if(!TextUtils.isEmpty(videoModel.fileid)) {
            model.videoId = SuperPlayerVideoId()
            model.videoId.fileId = videoModel.fileid
            model.videoId.pSign = videoModel.sign
        }
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playWithModel(model)
    }

    private fun isSuperPlayerVideo(videoModel: VideoModel): Boolean {
        val videoURL = videoModel.videoURL
        return videoURL.startsWith("txsuperplayer://play_vod")
    }

    private fun playSuperPlayerVideo(videoModel:VideoModel): Boolean {
        val model = SuperPlayerModel()
        val videoURL = videoModel.videoURL
        val appId = getValueByName(videoURL, "appId")
        try {
            // An absent appId becomes 0, while a non-numeric one makes parseInt throw, which shows
            // the scancode_tip toast and returns false.
            model.appId = if (appId == "") 0 else Integer.parseInt(appId)
            val videoId = SuperPlayerVideoId()
            videoId.fileId = getValueByName(videoURL, "fileId")
            videoId.pSign = getValueByName(videoURL, "psign")
            model.videoId = videoId
            findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playWithModel(model)
            return true
        } catch (e:Exception) {
            Toast.makeText(applicationContext, R.string.scancode_tip, Toast.LENGTH_SHORT).show()
            return false
        }
    }

    private fun getValueByName(url:String, name:String):String {
        // With no question mark, indexOf gives -1, so the whole string is scanned; for example,
        // "x?appId=5&fileId=ab" with name "fileId" checks "appId=5" and then "fileId=ab",
        // returning "ab", and a missing name returns an empty string.
        val str = url.substring(url.indexOf("?") + 1)
        for (s in str.split("&")) {
            if (s.startsWith(name + "=")) {
                return s.replace(name + "=", "")
            }
        }
        return ""
    }

    /**
    * 点击非窗口模式返回按钮
    */
    override fun onClickSmallReturnBtn() {
        // Resets the player before finishing so playback stops along with the screen.
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).resetPlayer()
        finish()
    }

    /**
     * 点击悬浮窗模式关闭按钮
     */
    override fun onClickFloatCloseBtn() {
        // Same teardown as the small-window return button, triggered from the floating window's
        // close button.
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).resetPlayer()
        finish()
    }

    /**
    * 点击悬浮窗模式后回到桌面
    */
    override fun onStartFloatWindowPlay() {
        // Brings the home launcher to the front, leaving this activity in the background while the
        // floating window plays.
        val home = Intent(Intent.ACTION_MAIN)
        home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        home.addCategory(Intent.CATEGORY_HOME)
        startActivity(home)
    }

    /**
    * 全屏播放
    */
    override fun onStartFullScreenPlay() {
    }

    override fun onStopFullScreenPlay() {
    }

    companion object{
        /**
         * A null activity starts nothing; the id is stored as the ID extra that initViews and
         * playVideo read back.
         */
        fun start(mContext:Activity?,id:String?){
            if (mContext != null) {
                var intent=Intent()
                intent.putExtra("ID",id)
                intent.setClass(mContext,IntroductionLiveActivity::class.java)
                mContext.startActivity(intent)
            }
        }
    }
}
