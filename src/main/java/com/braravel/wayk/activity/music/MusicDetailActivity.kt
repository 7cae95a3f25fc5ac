/*
 * Shows one course's details, its lesson list and its comments, and plays the selected lesson in a
 * SuperPlayerView. Course data reaches the screen through the view model's callbacks and LiveData:
 * onCourseDetail fills the header, the ratings and the join/collect buttons. Tapping a lesson, or
 * the play icon, asks the view model for a play signature. The playJwtUrl observer then builds a
 * VideoModel, starts playback and starts a repeating Handler message that sends watch records to
 * the view model. One click listener serves every button, and the lesson adapter's isDownload flag
 * switches the join button into a download-selected action. onResume, onPause and onDestroy keep
 * the player and the record loop in step with the activity lifecycle.
 */
package com.braravel.wayk.activity.music

import android.app.Activity
import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.braravel.wayk.R
import com.braravel.wayk.activity.ManuscriptDetailActivity
import com.braravel.wayk.activity.live.ext.getInt
import com.braravel.wayk.activity.live.ext.getNonNullString
import com.braravel.wayk.adapters.music.MusicCommentAdapter
import com.braravel.wayk.adapters.music.MusicCourseAdapter
import com.braravel.wayk.aliyun.QxuAliyunDownloadManage
import com.braravel.wayk.databinding.ActivityMusicDetailBinding
import com.braravel.wayk.db.DBManage
import com.braravel.wayk.dialogs.MusicCourseCommentDialog
import com.braravel.wayk.dialogs.MusicCourseGradeDialog
import com.braravel.wayk.entity.CourseDetail
import com.braravel.wayk.entity.VideoItem
import com.braravel.wayk.media.MediaCacheInfo
import com.braravel.wayk.viewmodel.MusicDetailViewModel
import com.braravel.wayk.viewmodel.callbacks.MusicDetailViewModelCallBacks
import com.cydadex.library.base.MTitleBaseActivity
import com.cydadex.library.image.ImageLoader
import com.cydadex.library.interfaces.OnItemClickListener
import com.cydadex.library.utils.ToastUtils
import com.cydadex.media.media.AliMediaManage
import com.cydadex.media.media.MediaHandler
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerVideoId
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.player.server.VideoDataMgr
import com.tencent.liteav.demo.player.superplayer.VideoModel
import com.tencent.rtmp.TXLiveBase
import kotlin.math.ceil

class MusicDetailActivity : MTitleBaseActivity<MusicDetailViewModel, ActivityMusicDetailBinding>(),
    SuperPlayerView.OnSuperPlayerViewCallback {

    private var mMusicCourseGradeDialog: MusicCourseGradeDialog? = null
    /**
     * Tracks whether the lesson list footer is in its expanded state, so the footer label knows
     * which way the next tap toggles.
     */
    private var isExpandCourseList = false
    /**
     * Footer view added to the lesson list; it is removed again when the course has three lessons
     * or fewer.
     */
    private var mCourseListFooterView: View? = null
    /**
     * Read from the "COMMENT" extra; when false, the comment list, the statistics block and the
     * join area stay hidden.
     */
    var comment: Boolean = true
    /**
     * When true, the write-comment button opens the dialog even if the user has not joined the
     * course.
     */
    var isFromClass = false

    /**
     * Lesson currently selected for playback; its id, app id, file id, name and image feed the
     * signature request, playVideo and the watch records.
     */
    var mVideoItem: VideoItem? = null

    /**
     * Class id passed with every watch record; it is null when the launching intent carries no
     * "classId" extra.
     */
    var classId: String? = ""
    /**
     * Initial selected row handed to MusicCourseAdapter, taken from the "childPosition" extra.
     */
    var selectPosition: Int = 0

    private var dbManage: DBManage? = null

    /**
     * Calls init() on whatever view model the base class holds at this point; initViews later
     * swaps in a new instance.
     */
    override fun onInit(intent: Intent?) {
        viewModel.init()
    }

    /**
     * Reads the launch extras, replaces the view model with one built for the course id, and wires
     * the adapters into it before setListener runs.
     */
    override fun initViews() {
        isFromClass = intent.getBooleanExtra("isFromClass", false)
        comment = intent.getBooleanExtra("COMMENT", true)
        selectPosition = intent.getIntExtra("childPosition", 0)
        classId = intent.getStringExtra("classId")

        // With comments off, these three sections are hidden once and never shown again by this
        // class.
        if (!comment) {
            binding.mCommentListView.visibility = View.GONE
            binding.linearStatistics.visibility = View.GONE
            binding.llJoin.visibility = View.GONE
        }

        // Both actions are handled in onReceiveBroadcast, which reloads the comment list or the
        // course detail.
        registerBroadcastAddAction(
            "action.update.comment.list",
            "action.update.grade.info"
        )

        dbManage = DBManage.getInstance(application)
        // The "key1" extra is required; the !! throws if the activity was started without it.
        val courseId = intent.getStringExtra("key1")!!
        viewModel = MusicDetailViewModel(courseId)

        // If dbManage is null the method returns here, and the adapters, player and observers
        // below are never set up.
        val courseAdapter = MusicCourseAdapter(selectPosition, dbManage ?: return)
        addCourseListFooterView()
        binding.mCourseListView.adapter = courseAdapter
        viewModel.mMusicCourseAdapter = courseAdapter

        val commentAdapter = MusicCommentAdapter()
        binding.mCommentListView.adapter = commentAdapter
        viewModel.mMusicCommentAdapter = commentAdapter

        initMedia()

        initPlayer()
        // Keeps mVideoItem in step with the lesson the view model selects, so a later signature
        // plays that lesson.
        viewModel.mVideoItem.observe(this, object : Observer<VideoItem> {
            override fun onChanged(t: VideoItem?) {
                mVideoItem = t
            }

        })
    }

    /**
     * Relies on initViews having stored the lesson adapter on the view model, since both adapter
     * calls use !!.
     */
    override fun setListener() {
        viewModel.setOnViewModelCallback(OnMusicDetailViewCallBacks())
        viewModel.mMusicCourseAdapter!!.setOnManuscriptClickListener(OnCourseManuscriptClickListener())
        binding.layoutJoinCourse.setOnClickListener(OnBtnClickListener())
        binding.textCollect.setOnClickListener(OnBtnClickListener())
        binding.textDownloadCourse.setOnClickListener(OnBtnClickListener())
        binding.layoutWriteComment.setOnClickListener(OnBtnClickListener())
        binding.textGoCommentList.setOnClickListener(OnBtnClickListener())
        binding.imageBack.setOnClickListener(OnBtnClickListener())

        viewModel.mMusicCourseAdapter!!.setOnItemClickListener(OnCourseItemClickListener())
    }

    /**
     * Drives the watch-record loop; every posted COUNT_DOWN_TIMER2 message reposts itself, so at
     * most one should be queued at a time.
     */
    private inner class RecordHandler : Handler() {
        override fun dispatchMessage(msg: Message?) {
            // This message reposts itself every COUNT_DOWN_TIMER_UPDATE_COUNR2 ms until pause() or
            // onDestroy removes it. A record is sent only on ticks where playState is 1.
            if (msg!!.what == COUNT_DOWN_TIMER2) {

                if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playState == 1) {
                    viewModel.addCourseVideoRecord(classId, mVideoItem?.id)
                }
                sendEmptyMessageDelayed(COUNT_DOWN_TIMER2, COUNT_DOWN_TIMER_UPDATE_COUNR2)
            }
        }

    }

    /**
     * Receives the view model's results and turns them into header, rating, collection and
     * lesson-list updates.
     */
    private inner class OnMusicDetailViewCallBacks : MusicDetailViewModelCallBacks() {

        /**
         * Runs each time the course detail loads, including reloads after joining, grading or a
         * grade broadcast.
         */
        override fun onCourseDetail(mCourseDetail: CourseDetail) {
            if (mCourseDetail.courseResourceType == 0) {
                findViewById<SuperPlayerView>(R.id.mSuperPlayerView).showFullScreenButton()

            } else {
                findViewById<SuperPlayerView>(R.id.mSuperPlayerView).hiddenFullScreenButton()
            }
            ImageLoader.displayImage(binding.imageCover, mCourseDetail.appImgUrl)
            binding.textCourseName.text = mCourseDetail.courseName
            binding.textFlexible.text = mCourseDetail.courseIntroduce
            // courseGrade is divided by 20 and rounded up for the star bar; a grade of 90 gives
            // 4.5, shown as 5 stars.
            var courseGrade = mCourseDetail.courseGrade
            var starScale = 20.0
            val stars: Double =
                courseGrade / starScale
            binding.mRatingBar.rating = ceil(stars).toFloat()

            // The same grade divided by 10 gives the score text; 90 becomes "9.0".
            var grade = mCourseDetail.courseGrade
            var scoreScale = 10.0
            val score: Double =
                grade / scoreScale
            binding.textScore.text = "" +
                com.cydadex.library.utils.StringUtils.doubleToString(score.toFloat(), "0.0")

            // A collection id longer than 10 characters counts as collected; a null, empty or
            // shorter id counts as not collected.
            val courseCollectionId = mCourseDetail.courseCollectionId
            if (!TextUtils.isEmpty(courseCollectionId) && courseCollectionId!!.length > 10) {
                viewModel.isCollection = true
            } else {
                viewModel.isCollection = false
            }
            updateCollectionView()

            // Each share is the count over the sum of all three; with 6 good, 3 middle and 1 bad,
            // the bars and labels show 60%, 30% and 10%.
            val total: Float =
                (mCourseDetail.goodCourseGrade + mCourseDetail.middleCourseGrade + mCourseDetail.badCourseGrade).toFloat()
            val goodRatio: Float = mCourseDetail.goodCourseGrade / total
            val middleRatio: Float = (mCourseDetail.middleCourseGrade / total) * 100
            val badRatio: Float = (mCourseDetail.badCourseGrade / total) * 100

            binding.progressGoodReputation.progress = (goodRatio * 100).toInt()
            binding.progressMediumReview.progress = middleRatio.toInt()
            binding.progressNegativeComment.progress = badRatio.toInt()

            binding.textGoodReputation.text = (goodRatio * 100).toInt().toString() + "%"
            binding.textMediumReview.text = middleRatio.toInt().toString() + "%"
            binding.textNegativeComment.text = badRatio.toInt().toString() + "%"

            // Only switches the button to the joined text; the not-joined label is set elsewhere,
            // in the download toggle.
            if (isAlreadyAddedCourseEnable()) {
                binding.textBtn.text = "已加入"
                binding.textBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            val course = viewModel.mCourseDetail!!
            val reviewRate = course.reviewRate

            // A reviewRate below 20 leaves the comment rating bar unchanged; 60 sets it to 3
            // stars.
            if (reviewRate >= 20) {
                var rate = reviewRate
                var rateScale = 20.0
                var star: Double =
                    rate / rateScale
                binding.mCommentRatingBar.rating = (star).toFloat()
            }
        }

        /**
         * Three lessons or fewer fit in the collapsed list, so the expand/collapse footer is
         * dropped.
         */
        override fun onMusicCourseTotalCount(totalCount: Int) {
            if (totalCount <= 3) {
                binding.mCourseListView.removeFooterView(mCourseListFooterView)
            }
        }

        override fun onCommentTotalCount(totalCount: Int) {
            binding.textCommentNum.text = totalCount.toString() + "条评论"
        }

        override fun updateCollectView() {
            updateCollectionView()
        }

        /**
         * Reloading the detail makes onCourseDetail update the join button to its joined state.
         */
        override fun onCourseJoinSuccess() {
            viewModel.getCourseDetail(false)
        }
    }

    private inner class OnCourseItemClickListener : OnItemClickListener {
        /**
         * Stops and resets the player, shows the play icon and hides the content while a signature
         * is fetched for the tapped lesson.
         */
        override fun onItemClick1(position: Int, mParams: Any?) {
            findViewById<ImageView>(R.id.ivLivePlay).visibility = View.VISIBLE
            findViewById<SuperPlayerView>(R.id.mSuperPlayerView).onPause()
            findViewById<SuperPlayerView>(R.id.mSuperPlayerView).resetPlayer()
            // The adapter passes the VideoItem as mParams; the cast throws if it passes anything
            // else.
            mVideoItem = mParams as VideoItem
            hideContentLayout()
            // The playJwtUrl observer in initPlayer receives the result and starts playback.
            viewModel.getVideoSafePlayJwt(mVideoItem?.courseVideoUrl.getNonNullString(), mVideoItem?.appId.getNonNullString(), 0)
        }
    }

    private inner class OnCourseManuscriptClickListener :
        MusicCourseAdapter.OnManuscriptClickListener {
        /**
         * Opens the lesson's manuscript page, titled with the course name; the course detail must
         * already be loaded.
         */
        override fun onClick(mVideoItem: VideoItem) {
            ManuscriptDetailActivity.start(
                mVideoItem.id,
                viewModel.mCourseDetail!!.courseName,
                activity
            )
        }
    }

    /**
     * One listener class routes clicks by view id; a fresh instance is created per button, with no
     * state kept between them.
     */
    inner class OnBtnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.imageBack -> {
                    finish()
                }
                R.id.layoutJoinCourse -> {
                    // Ignored until the course detail has loaded.
                    if (viewModel.mCourseDetail == null) return
                    val mMusicCourseAdapter = viewModel.mMusicCourseAdapter
                    // In download mode this button downloads the checked lessons instead of
                    // joining the course.
                    if (mMusicCourseAdapter!!.isDownload) {
                        val videoItemList: ArrayList<VideoItem> = ArrayList()
                        val selectMap = mMusicCourseAdapter.selectMap
                        // selectMap holds positions mapped to checked flags; only entries set to
                        // true are collected.
                        for (position in selectMap.keys) {
                            if (selectMap[position]!!) {
                                videoItemList.add(mMusicCourseAdapter.getItem(position))
                            }
                        }
                        if (videoItemList.size > 0) {
                            val mCourseDetail = viewModel.mCourseDetail!!
                            // Stores the course's cache info before the lessons are queued for
                            // download with the course's resource type.
                            dbManage!!.insertCourseInfo(
                                MediaCacheInfo.getMediaCacheInfo(
                                    mCourseDetail.id,
                                    mCourseDetail.courseName,
                                    mCourseDetail.appImgUrl,
                                    mCourseDetail.courseResourceType,
                                    mCourseDetail.courseIntroduce
                                )
                            )
                            QxuAliyunDownloadManage.getInstance(application)
                                .download(videoItemList, mCourseDetail.courseResourceType)
                            // Clicking the download toggle leaves download mode and restores the
                            // join and collect buttons.
                            binding.textDownloadCourse.performClick()
                        }
                        // Returns even when nothing was checked, so download mode never falls
                        // through to joining.
                        return
                    }
                    // Joins only when the course allows joining and the user has not joined yet;
                    // otherwise a notice dialog with a cancel button appears.
                    if (isAddedCourseEnable()) {
                        if (!isAlreadyAddedCourseEnable()) {
                            viewModel.joinCourse()
                        }
                    } else {
                        courseDialog("暂不能加入课程!",
                            "加入",
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    dialog!!.dismiss()
                                }

                            })
                    }
                }

                // Opens the full comment list with the join state, review rate and course name;
                // does nothing before the detail loads.
                R.id.textGoCommentList -> if (viewModel.mCourseDetail != null) MusicCommentListActivity.start(
                    activity,
                    viewModel.mCourseDetail!!.id,
                    isAlreadyAddedCourseEnable(),
                    isAddedCourseEnable(),
                    viewModel.mCourseDetail!!.reviewRate,
                    viewModel.mCourseDetail!!.courseName
                )
                R.id.textCollect -> {
                    viewModel.collect()
                }

                R.id.layoutWriteComment -> {
                    // A user who has not joined, and did not come from a class, is sent through
                    // the join button instead of the comment dialog.
                    if (!isAlreadyAddedCourseEnable() && !isFromClass) {
                        binding.layoutJoinCourse.performClick()
                        return
                    }
                    val course = viewModel.mCourseDetail!!
                    // A reviewRate of 20 or more means a grade already exists: the dialog shows
                    // rate/20 stars and asks for text only.
                    if (course.reviewRate >= 20) {
                        var rate = course.reviewRate
                        var rateScale = 20.0
                        var star: Double =
                            rate / rateScale
                        showTextCommentDialog((star).toFloat(), false)
                    } else {
                        // Without an earlier grade, the dialog starts at zero stars and requires a
                        // rating.
                        showTextCommentDialog(0f, true)
                    }
                }
                // Expanded and collapsed states pass 0 and 3 to the adapter's setTotalCount, and
                // the label and arrow icon swap with them.
                R.id.textListExpandCollapse -> {
                    val textView = v as TextView
                    if (isExpandCourseList) {
                        isExpandCourseList = false
                        val mAdapter = viewModel.mMusicCourseAdapter
                        mAdapter!!.setTotalCount(3)
                        mAdapter.notifyDataSetChanged()

                        textView.text = "展开全部"
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0,
                            R.mipmap.icon_text_expand, 0
                        )
                    } else {
                        val mAdapter = viewModel.mMusicCourseAdapter
                        mAdapter!!.setTotalCount(0)
                        mAdapter.notifyDataSetChanged()

                        isExpandCourseList = true
                        textView.text = "收起全部"
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_text_pack, 0)
                    }
                }
                R.id.textDownloadCourse -> {
                    val adapter = viewModel.mMusicCourseAdapter!!
                    // Flips the adapter's checkbox mode; the buttons below are then set to match
                    // the new value.
                    adapter.isDownload = !adapter.isDownload
                    if (adapter.isDownload) {
                        binding.textDownloadCourse.text = "完成"
                        binding.textDownloadCourse.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0,
                            0, 0
                        )
                        binding.textBtn.setCompoundDrawablesWithIntrinsicBounds(
                            R.mipmap.icon_text_download, 0,
                            0, 0
                        )
                        binding.textBtn.text = "下载"
                        binding.textCollect.visibility = View.GONE
                    } else {
                        binding.textDownloadCourse.text = "下载课程"
                        binding.textDownloadCourse.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_glay_doenload,
                                0,
                                    0, 0)
                        // Leaving download mode restores the join button to its joined or
                        // not-joined look from the current detail.
                        if (isAlreadyAddedCourseEnable()) {
                            binding.textBtn.text = "已加入"
                            binding.textBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        } else {
                            binding.textBtn.text = "立即加入"
                            binding.textBtn.setCompoundDrawablesWithIntrinsicBounds(
                                R.mipmap.icon_join_music_course, 0,
                                0, 0
                            )
                        }
                        binding.textCollect.visibility = View.VISIBLE
                    }
                    // Redraws the rows so checkboxes appear or disappear with isDownload.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Shows the filled or empty collect icon and label according to viewModel.isCollection.
     */
    private fun updateCollectionView() {
        if (viewModel.isCollection) {
            binding.textCollect.setCompoundDrawablesWithIntrinsicBounds(
                0, R.mipmap.icon_music_comment_select,
                0, 0
            )
            binding.textCollect.text = "已收藏"
        } else {
            binding.textCollect.setCompoundDrawablesWithIntrinsicBounds(
                0, R.mipmap.icon_music_comment_unselect,
                0, 0
            )
            binding.textCollect.text = "收藏"
        }
    }

    /**
     * The footer's expand/collapse text uses the shared click listener, so its clicks reach the
     * textListExpandCollapse branch.
     */
    private fun addCourseListFooterView() {
        mCourseListFooterView =
            layoutInflater.inflate(R.layout.music_course_list_footer, null, false)
        binding.mCourseListView.addFooterView(mCourseListFooterView)

        val textListExpandCollapse =
            mCourseListFooterView!!.findViewById<TextView>(R.id.textListExpandCollapse)
        textListExpandCollapse.setOnClickListener(OnBtnClickListener())
    }

    /**
     * Whether the course can be joined; false while the detail is still null.
     */
    fun isAddedCourseEnable(): Boolean {
        return viewModel.mCourseDetail?.addedEnable ?: false
    }

    /**
     * Whether the user has already joined; false while the detail is still null.
     */
    fun isAlreadyAddedCourseEnable(): Boolean {
        return viewModel.mCourseDetail?.added ?: false
    }

    //默认加入
    fun courseDialog(
        text: String,
        button1: String = "加入",
        mOnClickListener: DialogInterface.OnClickListener
    ) {
        // Builds a non-cancelable dialog whose positive button runs the given listener and whose
        // negative button only dismisses it.
        val dialog = AlertDialog.Builder(activity).create()
        dialog.setCancelable(false)
        dialog.setMessage(text)
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, button1, mOnClickListener)
        dialog.setButton(
            DialogInterface.BUTTON_NEGATIVE, "取消",
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    dialog!!.dismiss()
                }

            })
        dialog.show()
    }


    /**
     * The dialog's third argument is the inverse of ratingComment, so a dialog that needs a rating
     * gets false.
     */
    private fun showTextCommentDialog(mRatingNum: Float, ratingComment: Boolean) {
        var dialog =
            MusicCourseCommentDialog(activity, mRatingNum, !ratingComment)
        dialog.setTitle(viewModel.mCourseDetail!!.courseName)
        dialog.setOnCommentCompleteListener(OnMusicCourseCommentListener(ratingComment))
        dialog.show()
    }

    /**
     * ratingComment says whether this comment must also carry a grade.
     */
    private inner class OnMusicCourseCommentListener(val ratingComment: Boolean) :
        MusicCourseCommentDialog.OnCommentCompleteListener {
        override fun onComment(mRatingNum: Float, mComment: String?) {
            // Empty or null text is rejected with a toast before anything is sent.
            if (TextUtils.isEmpty(mComment)) {
                ToastUtils.showToast("评论内容不能为空")
                return
            }
            // When a grade is required, anything below one star is rejected.
            if (ratingComment && mRatingNum < 1) {
                ToastUtils.showToast("请选择一星及以上评论!")
                return
            }
            // Sends the comment, sends the grade only when required, and shows the chosen stars on
            // the comment rating bar at once.
            viewModel.comment(mComment!!)
            if (ratingComment) viewModel.settingGrade(mRatingNum)
            binding.mCommentRatingBar.rating = mRatingNum
        }
    }

    /**
     * Passes a rating from the grade dialog straight into the comment dialog as a required grade.
     */
    private inner class OnMusicCourseGradeListener :
        MusicCourseGradeDialog.OnCommentCompleteListener {
        override fun onComment(mRatingNum: Float) {
            showTextCommentDialog(mRatingNum, true)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_music_detail
    override fun isCreateTitle(): Boolean = false

    /**************************************直播播放******************************************************/
    //刷新课程时长记录
    private val COUNT_DOWN_TIMER2 = 5
    //每15秒提交一次播放记录
    private val COUNT_DOWN_TIMER_UPDATE_COUNR2 = (60 * 1000 / 4).toLong()
    /**
     * Single handler for the record loop; every start and stop removes COUNT_DOWN_TIMER2 messages
     * from it.
     */
    private var handler2 = RecordHandler()
    /**
     * Sets up the player view and the observers that connect the view model's play signature and
     * finish events to playback.
     */
    private fun initPlayer() {
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).setPlayerViewCallback(this)
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).hiddenFullScreenButton()
        /**获取到播放签名后开始播放**/
        viewModel.playJwtUrl.observe(this, object : Observer<String> {
            override fun onChanged(t: String?) {
                showContentLayout()
                findViewById<ImageView>(R.id.ivLivePlay).visibility = View.GONE
                // Removing before sending keeps one record loop running; this first message fires
                // at once, so a record is checked straight away.
                handler2.removeMessages(COUNT_DOWN_TIMER2)
                handler2.sendEmptyMessage(COUNT_DOWN_TIMER2)
                // appId is turned from a string into an int for the model; the other fields come
                // from the current lesson, with null values replaced by getNonNullString.
                playVideo(
                    appid = getInt(mVideoItem?.appId.getNonNullString()),
                    fileid = mVideoItem?.courseVideoUrl.getNonNullString(),
                    sign = t.getNonNullString(),
                    title = mVideoItem?.courseVideoName.getNonNullString(),
                    placeholderImage = mVideoItem?.imgUrl.getNonNullString()
                )
            }

        })

        // Restores the content layout whenever the view model reports it has finished, so a failed
        // signature request does not leave it hidden.
        viewModel.finishBlock.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                showContentLayout()
            }

        })
        // The play icon requests a signature for the current lesson, the same way a lesson tap
        // does.
        findViewById<ImageView>(R.id.ivLivePlay).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                hideContentLayout()
                viewModel.getVideoSafePlayJwt(
                    mVideoItem?.courseVideoUrl.getNonNullString(),
                    mVideoItem?.appId.getNonNullString(), 0
                )
            }

        })
        // At the end of a lesson one more watch record is sent and the overlay text is hidden.
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).setPlayFinishListener(object :
            SuperPlayerView.OnVideoPlayFinishListener {
            override fun onFinished() {
                viewModel.addCourseVideoRecord(classId, mVideoItem?.id)
                findViewById<TextView>(R.id.textView1).visibility = View.GONE
            }
        })
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).setVideoPlayBeginListener(object :
            SuperPlayerView.OnVideoPlayBeginListener {
            override fun onBegin() {
                findViewById<ImageView>(R.id.imageCover).visibility = View.GONE
                // textView1 appears only for courses whose resource type is not 0, the same split
                // that hides the full-screen button in onCourseDetail.
                if (viewModel.mCourseDetail!!.courseResourceType != 0) {
                    findViewById<TextView>(R.id.textView1).visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onStartFullScreenPlay() {

    }

    override fun onStopFullScreenPlay() {

    }

    /**
     * Both close buttons reset the player before finishing, so playback stops with the page.
     */
    override fun onClickSmallReturnBtn() {
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).resetPlayer()
        finish()
    }

    override fun onClickFloatCloseBtn() {
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).resetPlayer()
        finish()
    }

    /**
     * Starts the home screen in a new task, moving this activity to the background while playback
     * continues in the floating window.
     */
    override fun onStartFloatWindowPlay() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }


    companion object {

        /**
         * Short form: comments on, no class id, position 0, not from a class.
         */
        fun start(activity: Activity, id: String) {
            start(activity, id, true)
        }

        /**
         * Fills in an empty class id and position 0.
         */
        fun start(activity: Activity, id: String, comment: Boolean) {
            start(activity, "", 0, id, comment)
        }

        /**
         * Marks the launch as not coming from a class.
         */
        fun start(
            activity: Activity,
            classId: String?,
            childPosition: Int,
            id: String,
            comment: Boolean
        ) {
            start(activity, classId, childPosition, id, false, comment)
        }

        /**
         * Full form that every overload ends in; the extra keys here must match the ones read in
         * initViews.
         */
        fun start(
            activity: Activity,
            classId: String?,
            childPosition: Int,
            id: String,
            isFromClass: Boolean,
            comment: Boolean
        ) {
            val intent = Intent()
            intent.setClass(activity, MusicDetailActivity::class.java)
            intent.putExtra("key1", id)
            intent.putExtra("classId", classId)
            intent.putExtra("isFromClass", isFromClass)
            intent.putExtra("COMMENT", comment)
            intent.putExtra("childPosition", childPosition)
            activity.startActivity(intent)
        }
    }

    /**
     * Refreshes only the part named by the action: the comment list or the course detail.
     */
    override fun onReceiveBroadcast(action: String?, intent: Intent?, context: Context?) {
        if (action.equals("action.update.comment.list")) {
            viewModel.getCourseCommentList()
        } else if (action.equals("action.update.grade.info")) {
            viewModel.getCourseDetail(false)
        }
    }

    private var mMediaHandler: MediaHandler? = null
    /**
     * Stored media manager; initMedia copies its media handler into mMediaHandler.
     */
    private var mAliMediaManage: AliMediaManage? = AliMediaManage.getInstance()

    private fun initMedia() {
        mMediaHandler = mAliMediaManage!!.mediaHandler
    }


    override fun onResume() {
        super.onResume()
        resume()
    }


    /**
     * Besides the player, also puts the window back into full screen when playMode is 2.
     */
    fun resume() {
        // The player and its record loop are resumed only when playState is 1, and playMode 3 is
        // switched to 1 at that point.
        if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playState == 1) {
            Log.i(
                "PLAY",
                "onResume state :" + findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playState
            )
            findViewById<SuperPlayerView>(R.id.mSuperPlayerView).onResume()
            handler2.removeMessages(COUNT_DOWN_TIMER2)
            handler2.sendEmptyMessageDelayed(COUNT_DOWN_TIMER2, COUNT_DOWN_TIMER_UPDATE_COUNR2)

            if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playMode == 3) {
                findViewById<SuperPlayerView>(R.id.mSuperPlayerView).requestPlayMode(1)
            }
        }
        // Hides the navigation and status bars; on API 19 and later the immersive sticky flag is
        // added.
        if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playMode == 2) {
            val decorView = window.decorView
            if (decorView != null) {
                if (Build.VERSION.SDK_INT in 12..18) {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                } else if (Build.VERSION.SDK_INT >= 19) {
                    val uiOptions = (View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                    decorView.systemUiVisibility = uiOptions
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        pause()
    }

    /**
     * When playMode is 3 the player and the record loop keep running through pause.
     */
    fun pause() {

        Log.i("player", "onPause state :" + findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playState)
        if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playMode != 3) {
            findViewById<SuperPlayerView>(R.id.mSuperPlayerView).onPause()
            handler2.removeMessages(COUNT_DOWN_TIMER2)
        }
    }

    /**
     * Runs the player cleanup before super.onDestroy, then drops every message so the handler
     * cannot touch the destroyed view.
     */
    override fun onDestroy() {
        destroy()
        handler2.removeMessages(COUNT_DOWN_TIMER2)
        handler2.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * 页面销毁逻辑
     */
    override fun destroy() {
        // release() always runs; the reset is skipped when playMode is 3.
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).release()
        if (findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playMode != 3) {
            findViewById<SuperPlayerView>(R.id.mSuperPlayerView).resetPlayer()
        }
        // Clears the listener on the VideoDataMgr singleton so it does not keep a reference to
        // this activity.
        VideoDataMgr.getInstance().setGetVideoInfoListListener(null)
    }

    /**
     * Copies the five arguments into a VideoModel with a fixed duration of 30; the observer in
     * initPlayer supplies all five.
     */
    private fun playVideo(
        appid: Int = 1252463788,
        fileid: String = "4564972819219071679",
        sign: String = "",
        title: String = "",
        placeholderImage: String = "http://1252463788.vod2.myqcloud.com/e12fcc4dvodgzp1252463788/287432564564972819219071679/4564972819211741129.jpeg"
    ) {
        val videoModel = VideoModel()
        videoModel.appid = appid
        videoModel.fileid = fileid
        videoModel.sign = sign
        videoModel.title = title
        videoModel.duration = 30
        videoModel.placeholderImage = placeholderImage
        playVideo(videoModel)
    }

    private fun playVideo(videoModel: VideoModel) {
        // The app id is set globally only when it is above 0; otherwise the earlier setting stays.
        if (videoModel.appid > 0) {
            TXLiveBase.setAppID(videoModel.appid.getNonNullString())
        }

        playVideoModel(videoModel)
    }

    /**
     * Chooses the URL source when videoURL is set, the file-id source when only fileid is set, and
     * plays a model holding just the app id when both are empty.
     */
    private fun playVideoModel(videoModel: VideoModel) {
        val playerModel = SuperPlayerModel()
        playerModel.appId = videoModel.appid
        if (!TextUtils.isEmpty(videoModel.videoURL)) {
            // 点播URL
            // superplayer自定义视频
            if (isSuperPlayerVideo(videoModel)) {
                // The custom-scheme URL is played by playSuperPlayerVideo, so the plain URL setup
                // below is skipped.
                playSuperPlayerVideo(videoModel)
                return
            }
            playerModel.title = videoModel.title
            playerModel.url = videoModel.videoURL
            playerModel.multiURLs = ArrayList()
            // Every alternate URL is copied with its title as a selectable stream.
            if (videoModel.multiVideoURLs != null) {
                for (item in videoModel.multiVideoURLs) {
                    playerModel.multiURLs.add(
                        SuperPlayerModel.SuperPlayerURL(
                            item.url,
                            item.title
                        )
                    )
                }
            }
        } else if (!TextUtils.isEmpty(videoModel.fileid)) {
            //Vod模式
            playerModel.videoId = SuperPlayerVideoId()
            playerModel.videoId.fileId = videoModel.fileid
            playerModel.videoId.pSign = videoModel.sign
            playerModel.title = videoModel.title
        }
        // Starts playback; VideoModel.duration is not copied into the player model.
        findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playWithModel(playerModel)
    }

    /**
     * 判断是否是superplayer自定义视频
     */
    private fun isSuperPlayerVideo(videoModel: VideoModel): Boolean {
        val videoURL = videoModel.videoURL
        // Matches by prefix, so any query string may follow the scheme.
        return videoURL.startsWith("txsuperplayer://play_vod")
    }

    /**
     * Reads appId, fileId and psign from the URL's query and plays by file id; a missing appId
     * becomes 0.
     */
    private fun playSuperPlayerVideo(videoModel: VideoModel): Boolean {
        val playerModel = SuperPlayerModel()
        val videoURL = videoModel.videoURL
        var success = true
        try {
            val strAppId = getValueByName(videoURL, "appId")
            // A non-numeric appId makes Integer.valueOf throw; the catch below shows a toast and
            // returns false.
            playerModel.appId = if (strAppId == "") 0 else Integer.valueOf(strAppId)
            val videoId = SuperPlayerVideoId()
            videoId.fileId = getValueByName(videoURL, "fileId")
            videoId.pSign = getValueByName(videoURL, "psign")
            playerModel.videoId = videoId
            findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playWithModel(playerModel)
        } catch (e: Exception) {
            success = false
            Toast.makeText(
                this.applicationContext,
                R.string.scancode_tip,
                Toast.LENGTH_SHORT
            ).show()
        }
        return success
    }

    /**
     * Returns the value of a query parameter, or "" when none starts with "name=".
     */
    private fun getValueByName(url: String, name: String): String {
        val searchWord = "$name="
        // Without a "?", indexOf gives -1, so firstIndex is 0 and the whole URL is split as
        // parameters.
        val firstIndex = url.indexOf("?") + 1
        val parameters = url.substring(firstIndex)
        val parametersArray = parameters.split("&").toTypedArray()
        for (parameterItem in parametersArray) {
            if (parameterItem.startsWith(searchWord)) {
                return parameterItem.replace(searchWord, "")
            }
        }
        return ""
    }

}
