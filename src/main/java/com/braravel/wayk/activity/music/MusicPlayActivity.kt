/*
 * Shows a full-screen music player that mirrors playback state held by the AliMediaManage instance
 * and sends user actions back to it. initMedia takes the MediaHandler (state and listener
 * registration) and the MediaOperation (commands) from the manager. setListener and superPlayInfo
 * dereference both with !!, so initMedia has to run first. superPlayInfo hides the floating player
 * and fills the cover, the course texts and the list selection. Handler listeners then push
 * duration, progress, play state and track changes into the views. In onDestroy the floating
 * window is shown again unless the user closed music, and every registered listener is removed.
 */
package com.braravel.wayk.activity.music

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import android.widget.SeekBar

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.braravel.wayk.R
import com.braravel.wayk.activity.ManuscriptDetailActivity
import com.braravel.wayk.adapters.music.MusicPlayListAdapter
import com.braravel.wayk.databinding.ActivityMusicPlayBinding
import com.braravel.wayk.media.QxyMusicService
import com.braravel.wayk.viewmodel.MusicPlayViewModel
import com.cydadex.library.base.MTitleBaseActivity
import com.cydadex.library.image.ImageLoader
import com.cydadex.library.utils.AndroidDevices
import com.cydadex.library.utils.BitmapUtil
import com.cydadex.library.utils.StringUtils
import com.cydadex.media.entity.MediaAdditionInfo
import com.cydadex.media.media.AliMediaManage
import com.cydadex.media.media.AliMediaPlayer
import com.cydadex.media.media.MediaHandler
import com.cydadex.media.media.MediaList
import com.cydadex.media.media.MediaOperation
import com.cydadex.media.media.interfaces.OnCompleteListener
import com.cydadex.media.media.interfaces.OnErrorListener
import com.cydadex.media.media.interfaces.OnPlayChangeListener
import com.cydadex.media.media.interfaces.OnPlayPositionChangeListener
import com.cydadex.media.media.interfaces.OnPreparedListener
import com.cydadex.media.media.interfaces.OnProgressChangeListener
import com.cydadex.media.notice.MediaNoticeManage
import com.xuexiang.xfloatview.permission.FloatWindowPermission

class MusicPlayActivity :
    MTitleBaseActivity<MusicPlayViewModel, ActivityMusicPlayBinding>() {


    companion object {
        fun start(context: Context) {
            // Also reached from the floating window with the application context, so it opens in a task.
            context.startActivity(Intent(context, MusicPlayActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Set only by the close-music button, so that onDestroy skips showing the floating window
     * again.
     */
    private var isCloseMusicWindows = false

    private var movieMovieResourceId = 0

    /**
     * Snapshot of the manager's addition info, taken in superPlayInfo; it supplies the cover URL,
     * course name and introduction.
     */
    private var mMediaAdditionInfo: MediaAdditionInfo? = null

    /**
     * Source of the handler and operation fields, and of the playlist that updatePlayInfo indexes
     * by play position.
     */
    private var mAliMediaManage: AliMediaManage? = AliMediaManage.getInstance()

    /**
     * Command side of playback: play, pause, seekTo, next, back and selectPosition.
     */
    private var mMediaOperation: MediaOperation? = null

    /**
     * Read side of playback: isPlaying, playPosition, media, totalDuration, plus add and remove
     * methods for listeners.
     */
    private var mMediaHandler: MediaHandler? = null

    /**
     * Floating player: removed while this screen is open and shown again in onDestroy unless
     * isCloseMusicWindows is set.
     */
    private val mMediaSuspensionWindow: QxyMusicService? =
        QxyMusicService.getInstance()

    /**
     * Each listener is a single field instance so that onDestroy can hand the same object to the
     * matching remove call.
     */
    private val mOnMediaPlayChangeListener = OnMediaPlayChangeListener()

    private val mOnMediaCompleteListener = OnMediaCompleteListener()

    private val mOnMediaProgressChangeListener = OnMediaProgressChangeListener()

    private val mOnMediaErrorListener = OnMediaErrorListener()

    private val mOnMediaPreparedListener = OnMediaPreparedListener()

    private val mOnMediaPlayPositionChangeListener = OnMediaPlayPositionChangeListener()

    /**
     * superPlayInfo reads viewModel.mMusicPlayListAdapter, so it relies on initViews having stored
     * the adapter first.
     */
    override fun onInit(intent: Intent?) {
        viewModel.init()
        superPlayInfo()
    }

    override fun isCreateTitle(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_music_play
    }

    /**
     * A new intent is ignored; the screen keeps whatever state it already shows.
     */
    override fun onNewIntent(intent: Intent?) {}
    override fun initViews() {
        // The view model is replaced before the adapter is stored on it, so the adapter lives on
        // this new instance.
        setViewModel(MusicPlayViewModel())
        //给listview设置适配器
        val adapter = MusicPlayListAdapter()
        binding.mCourseListView.adapter = adapter
        viewModel.mMusicPlayListAdapter = adapter
        //设置listview的高度
        val layoutParams = binding.layoutCourseList.layoutParams
        // The list container is given the full screen height.
        layoutParams.height = AndroidDevices.getScreenHeight(application)
        binding.layoutCourseList.layoutParams = layoutParams
        initMedia()
    }

    override fun setListener() {
        //手稿
        binding.layoutManuscript.setOnClickListener(OnBtnClickListener())
        //进度条点击
        binding.mAudioSeekBar.setOnSeekBarChangeListener(OnMusicSeekBarChangeListener())
        //暂停播放
        binding.imagePlay.setOnClickListener(OnBtnClickListener())
        //上一集
        binding.imagePlayBack.setOnClickListener(OnBtnClickListener())
        //下一集
        binding.imagePlayNext.setOnClickListener(OnBtnClickListener())
        //关闭
        binding.imageBack.setOnClickListener(OnBtnClickListener())
        //关闭
        binding.textCloseMusicWindows.setOnClickListener(OnBtnClickListener())
        //列表点击
        binding.mCourseListView.onItemClickListener = OnMediaPlayItemClickListener()
        //监听播放完成
        mMediaHandler!!.addCompleteListener(mOnMediaCompleteListener)
        //监听播放时候的错误
        mMediaHandler!!.addErrorListener(mOnMediaErrorListener)
        //监听准备播放
        mMediaHandler!!.addPreparedListener(mOnMediaPreparedListener)
        //播放进度监听
        mMediaHandler!!.addProgressChangeListener(mOnMediaProgressChangeListener)
        //播放状态监听
        mMediaHandler!!.addPlayChangeListener(mOnMediaPlayChangeListener)
        //播放位置监听
        mMediaHandler!!.addPlayPositionChangeListener(mOnMediaPlayPositionChangeListener)

    }

    /**
     * Must run before setListener and superPlayInfo, both of which use these fields with !!.
     */
    private fun initMedia() {
        mMediaHandler = mAliMediaManage!!.mediaHandler
        mMediaOperation = mAliMediaManage!!.mediaOperation
    }

    private fun superPlayInfo() {
        //判断是否有权限
        if (!FloatWindowPermission.getInstance().checkPermission(this)) {
            FloatWindowPermission.getInstance().applyPermission(this)
        }
        // The floating player is hidden while this full-screen player is visible.
        mMediaSuspensionWindow!!.remove()
        mMediaAdditionInfo = mAliMediaManage!!.mMediaAdditionInfo
        ImageLoader.displayRoundImage(binding.imageCourseCover, mMediaAdditionInfo!!.imageUrl)
        //更新选中位置
        viewModel.mMusicPlayListAdapter!!.selectPosition = mMediaHandler!!.playPosition
        //设置数据
        binding.textCourseName.text = mMediaAdditionInfo!!.courseName
        binding.textCourseIntroducation.text = mMediaAdditionInfo!!.courseIntroduction
        // With no media loaded, only the cover and texts are filled; the icon, background and seek
        // bar keep their layout defaults until onPrepared or onPosition fires.
        if (mMediaHandler!!.media != null) {
            updatePlayInfo(mMediaHandler!!.playPosition)
            binding.mAudioSeekBar.max = mMediaHandler!!.totalDuration
            binding.textAudioTotalProgress.text =
                StringUtils.formatDuration(mMediaHandler!!.totalDuration)
        }
    }

    /**
     * 更新播放状态、选中位置和背景
     *
     * @param playPosition 当前播放的位置
     */
    private fun updatePlayInfo(playPosition: Int) {
        // Across this class, icon_play is shown while audio is playing and icon_pause while it is
        // not, so the icon reflects the current state.
        if (mMediaHandler!!.isPlaying) {
            binding.imagePlay.setImageResource(R.mipmap.icon_play)
        } else {
            binding.imagePlay.setImageResource(R.mipmap.icon_pause)
        }
        viewModel.mMusicPlayListAdapter!!.selectPosition = playPosition
        viewModel.mMusicPlayListAdapter!!.notifyDataSetChanged()
        // playPosition must be a valid playlist index; a null entry throws at mediaList!!.
        val mediaList: MediaList? = mAliMediaManage!!.playList[playPosition]
        // The loaded image is blurred with radius 70 and shown at 20% opacity as the background; a
        // Drawable that is not a BitmapDrawable leaves the background unchanged.
        Glide
            .with(application)
            .load(mediaList!!.imgUrl)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable?,
                    transition: Transition<in Drawable>?
                ) {
                    if (resource != null && resource is BitmapDrawable) {
                        val bitmap: Bitmap? = resource.bitmap
                        if (bitmap != null) {
                            binding.imageMusicBackground.alpha = 0.2f
                            binding.imageMusicBackground.setImageBitmap(
                                BitmapUtil.fastblur(
                                    bitmap,
                                    70
                                )
                            )
                        }
                    }
                }
            })
    }

    /**
     * The dialog cannot be cancelled; its only button dismisses it and finishes the activity, and
     * onDestroy then shows the floating window unless music was closed.
     */
    inner class OnMediaErrorListener : OnErrorListener {
        override fun onError() {
            val dialog =
                AlertDialog.Builder(activity).create()
            dialog.setMessage("播放出错")
            dialog.setCancelable(false)
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定") {
                    dialog, which ->
                dialog!!.dismiss()
                finish()
            }
            dialog.show()
        }
    }

    private inner class OnMediaPreparedListener : OnPreparedListener {
        /**
         * Only the three-argument callback updates the UI; this overload does nothing.
         */
        override fun onPrepared(totalDuration: Int) {}
        /**
         * A newly prepared track counts as playing. Setting max to totalDuration lets seek bar
         * progress use the same units as progressChange and seekTo.
         */
        override fun onPrepared(totalDuration: Int, playPosition: Int, mediaList: MediaList) {
            binding.imagePlay.setImageResource(R.mipmap.icon_play)
            //设置全部时长
            binding.mAudioSeekBar.max = totalDuration
            binding.textAudioTotalProgress.text = StringUtils.formatDuration(totalDuration)
        }

    }

    private inner class OnMediaProgressChangeListener : OnProgressChangeListener {
        /**
         * Setting progress here calls onProgressChanged with fromUser false, which is empty, so
         * playback updates never trigger a seek.
         */
        override fun progressChange(currentDuration: Int) {
            print("")
            binding.mAudioSeekBar.progress = currentDuration
            binding.textAudioProgress.text = StringUtils.formatDuration(currentDuration)
        }

    }

    private inner class OnMediaCompleteListener : OnCompleteListener {
        /**
         * After the track ends, the icon returns to the not-playing state.
         */
        override fun onComplete() {
            print("")
            binding.imagePlay.setImageResource(R.mipmap.icon_pause)
        }

    }

    /**
     * 更改状态
     */
    private inner class OnMediaPlayChangeListener : OnPlayChangeListener {
        override fun onChange(mPlayState: AliMediaPlayer.PlayState) {
            // Any state other than PLAY, PAUSE and STOP leaves the icon as it is.
            when (mPlayState) {
                AliMediaPlayer.PlayState.PLAY -> {
                    binding.imagePlay.setImageResource(R.mipmap.icon_play)
                }
                AliMediaPlayer.PlayState.PAUSE, AliMediaPlayer.PlayState.STOP -> binding.imagePlay.setImageResource(
                    R.mipmap.icon_pause
                )
                else -> {
                }
            }
        }

    }

    /**
     * 当前播放的位置
     */
    private inner class OnMediaPlayPositionChangeListener :
        OnPlayPositionChangeListener {
        /**
         * A track change reruns updatePlayInfo, which refreshes the icon, the list highlight and
         * the blurred background for the new index.
         */
        override fun onPosition(position: Int, mMediaList: MediaList) {
            updatePlayInfo(position)
        }

    }

    /**
     * 进度条改变
     */
    private inner class OnMusicSeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        /**
         * The seek happens only when the drag ends, using the bar's progress, which is in the same
         * units as totalDuration.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            //更改进度
            mMediaOperation!!.seekTo(seekBar!!.progress)
        }
    }

    /**
     * 集合item点击事件
     */
    private inner class OnMediaPlayItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The tapped row index is passed on as the playlist index; the resulting track change
            // arrives through onPosition.
            mMediaOperation!!.selectPosition(position)
        }
    }

    /**
     * 布局点击事件
     */
    private inner class OnBtnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.imageBack -> finish()
                // The icon is switched right away, before the handler reports the new state
                // through OnMediaPlayChangeListener.
                R.id.imagePlay -> if (mMediaHandler!!.isPlaying) {
                    mMediaOperation!!.pause()
                    binding.imagePlay.setImageResource(R.mipmap.icon_pause)
                } else {
                    binding.imagePlay.setImageResource(R.mipmap.icon_play)
                    mMediaOperation!!.play()
                }
                R.id.imagePlayBack -> mMediaOperation!!.back()
                R.id.imagePlayNext -> mMediaOperation!!.next()
                R.id.layoutManuscript -> {
                    // Leaves without navigating when the current media has no id or course name;
                    // media!! throws if nothing is loaded.
                    val id = mMediaHandler!!.media!!.id ?: return
                    val courseName = mMediaHandler!!.media!!.courseName ?: return
                    ManuscriptDetailActivity.start(id, courseName, activity)
                }
                // Closing music pauses playback, hides the floating window, cancels the media
                // notification and finishes, while the flag stops onDestroy from showing the
                // window again.
                R.id.textCloseMusicWindows -> {
                    isCloseMusicWindows = true
                    mMediaOperation!!.pause()
                    mMediaSuspensionWindow!!.remove()
                    MediaNoticeManage.get().cancel()
                    finish()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Unless music was closed, the floating window comes back so playback stays under control
     * after this screen closes. Each listener added in setListener is then removed with the same
     * instance, so the handler no longer calls into this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isCloseMusicWindows) {
            mMediaSuspensionWindow!!.show()
        }
        mMediaHandler!!.removeCompleteListener(mOnMediaCompleteListener)
        mMediaHandler!!.removeErrorListener(mOnMediaErrorListener)
        mMediaHandler!!.removePreparedListener(mOnMediaPreparedListener)
        mMediaHandler!!.removeProgressChangeListener(mOnMediaProgressChangeListener)
        mMediaHandler!!.removePlayChangeListener(mOnMediaPlayChangeListener)
        mMediaHandler!!.removePlayPositionChangeListener(mOnMediaPlayPositionChangeListener)
    }
}
