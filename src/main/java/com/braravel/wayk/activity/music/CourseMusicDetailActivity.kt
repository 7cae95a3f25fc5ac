/*
 * Shows a music course's cover, name, introduction and track list, and starts playback when a
 * track is tapped. The activity reads the course id and chapter id from its launch intent, builds
 * the list adapter and hands it to the view model, and the view model reports results back through
 * the inner callback class. Course details trigger a play-permission check for the chapter, and
 * two broadcasts refresh the comments or the course detail. A track tap either reuses the player's
 * current list, when it already belongs to this course, or rebuilds it from the adapter's data,
 * then opens the player screen.
 */
package com.braravel.wayk.activity.music

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.braravel.wayk.R
import com.braravel.wayk.activity.ManuscriptDetailActivity
import com.braravel.wayk.adapters.music.MusicCourseAdapter
import com.braravel.wayk.databinding.ActivityCourseMusicDetailBinding
import com.braravel.wayk.db.DBManage
import com.braravel.wayk.entity.CourseDetail
import com.braravel.wayk.entity.VideoItem
import com.braravel.wayk.viewmodel.MusicDetailViewModel
import com.braravel.wayk.viewmodel.callbacks.MusicDetailViewModelCallBacks
import com.cydadex.library.base.MTitleBaseActivity
import com.cydadex.library.image.ImageLoader
import com.cydadex.library.interfaces.OnItemClickListener
import com.cydadex.media.entity.MediaAdditionInfo
import com.cydadex.media.media.AliMediaManage
import com.cydadex.media.media.MediaHandler
import com.cydadex.media.media.MediaList

class CourseMusicDetailActivity : MTitleBaseActivity<MusicDetailViewModel, ActivityCourseMusicDetailBinding>() {
    /**
     * Player singleton whose play list and extra info are shared with the player screen, so this
     * screen's changes are what the player sees.
     */
    private var mAliMediaManage = AliMediaManage.getInstance()
    private var mMediaHandler: MediaHandler? = null
    /**
     * Starts false, so the first tap on the footer takes the expand branch.
     */
    private var isExpandCourseList = false
    private var chapterId: String? = null
    private var dbManage: DBManage? = null
    private var mCourseListFooterView: View? = null
    private var dialog: AlertDialog? = null

    override fun isCreateTitle(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_course_music_detail

    override fun onInit(intent: Intent?) {
        viewModel.init()
    }

    override fun initViews() {
        registerBroadcastAddAction("action.update.comment.list"
                , "action.update.grade.info")
        dbManage = DBManage.getInstance(application)
        // The extra keys must match those written by start(); a missing "key2" leaves chapterId
        // null, and onCourseDetail would then throw.
        val id = intent.getStringExtra("key1")
        chapterId = intent.getStringExtra("key2")
        viewModel = MusicDetailViewModel(id)
        // The adapter, the footer and the media handler are only created when a DBManage instance
        // is returned; setListener dereferences the adapter with !!.
        if (dbManage != null) {
            val mMusicCourseAdapter = MusicCourseAdapter(0, dbManage!!)
            //加载列表footView
            addCourseListFooterView()
            binding.mCourseListView.adapter = mMusicCourseAdapter
            viewModel.mMusicCourseAdapter = mMusicCourseAdapter
            initMedia()
        }
    }

    override fun setListener() {
        viewModel.setOnViewModelCallback(OnMusicDetailViewCallBacks())
        // Relies on initViews having already stored the adapter in the view model.
        viewModel.mMusicCourseAdapter!!.setOnManuscriptClickListener(OnCourseManuscriptClickListener())
        binding.imageBack.setOnClickListener(OnBtnClickListener())
        viewModel.mMusicCourseAdapter!!.setOnItemClickListener(OnCourseItemClickListener())
    }

    //预先给课程列表添加一个footerView
    private fun addCourseListFooterView() {
        mCourseListFooterView = layoutInflater.inflate(R.layout.music_course_list_footer, null, false)
        binding.mCourseListView.addFooterView(mCourseListFooterView)
        // Expanding and collapsing are wired to the footer's text view, not to the whole footer.
        val textExpandCollapse = mCourseListFooterView!!.findViewById(R.id.textListExpandCollapse) as TextView
        textExpandCollapse.setOnClickListener(OnBtnClickListener())
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initMedia() {
        mMediaHandler = mAliMediaManage!!.mediaHandler
    }

    override fun onReceiveBroadcast(action: String?, intent: Intent?, context: Context?) {
        // The comment-list action reloads only the comments, while the grade action reloads the
        // whole course detail with false.
        if (action.equals("action.update.comment.list")) {
            viewModel.getCourseCommentList()
        } else if (action.equals("action.update.grade.info")) {
            viewModel.getCourseDetail(false)
        }
    }

    private inner class OnMusicDetailViewCallBacks : MusicDetailViewModelCallBacks() {
        override fun onPlayPermission(isPlay: Boolean) {

        }

        override fun onCourseDetail(mCourseDetail: CourseDetail) {
            ImageLoader.displayImage(binding.imageCover, mCourseDetail.appImgUrl)
            binding.textCourseName.text = mCourseDetail.courseName
            binding.textFlexible.text = mCourseDetail.courseIntroduce
            // The permission check runs only after details arrive, and its result is read later
            // from viewModel.isPlayPermission when a track is tapped.
            viewModel.getPlayPermission(chapterId!!)
        }

        override fun onCommentTotalCount(total: Int) {

        }

        override fun onMusicCourseTotalCount(total: Int) {
            // With three tracks or fewer there is nothing to expand, so the toggle footer is
            // dropped; for example, a total of 3 removes it, while 5 keeps it.
            if (total <= 3) {
                binding.mCourseListView.removeFooterView(mCourseListFooterView)
            }
        }

        override fun onCourseJoinSuccess() {
            // After joining, the detail is reloaded the same way the grade broadcast reloads it.
            viewModel.getCourseDetail(false)
        }

        override fun updateCollectView() {

        }
    }

    private inner class OnCourseManuscriptClickListener : MusicCourseAdapter.OnManuscriptClickListener {
        override fun onClick(mVideoItem: VideoItem) {
            // Requires the course detail to be loaded, since its name is read with !!.
            ManuscriptDetailActivity.start(mVideoItem.id, viewModel.mCourseDetail!!.courseName, activity)
        }
    }

    private inner class OnBtnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.imageBack -> finish()
                R.id.textListExpandCollapse -> {
                    val textView = v as TextView
                    if (isExpandCourseList) {
                        isExpandCourseList = false
                        // Collapsing passes 3, matching the threshold in onMusicCourseTotalCount,
                        // and the redraw makes the adapter apply the new count.
                        viewModel.mMusicCourseAdapter!!.setTotalCount(3)
                        viewModel.mMusicCourseAdapter!!.notifyDataSetChanged()
                        textView.text = "展开全部"
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_text_expand, 0)
                    } else {
                        // Expanding passes 0 instead, and the label and icon switch to the
                        // collapse form.
                        viewModel.mMusicCourseAdapter!!.setTotalCount(0)
                        viewModel.mMusicCourseAdapter!!.notifyDataSetChanged()
                        isExpandCourseList = true
                        textView.text = "收起全部"
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_text_pack, 0)
                    }
                }
            }
        }
    }

    inner class OnCourseItemClickListener : OnItemClickListener {
        override fun onItemClick1(position: Int, entity: Any?) {
            if(viewModel.isPlayPermission){
                val vitem = entity as VideoItem
                if (vitem != null) {

                    //如果播放列表的内容相同，不继续添加
                    val mediaAdditionInfo = AliMediaManage.getInstance()!!.mMediaAdditionInfo
                    // The stored extra info carries the id of the course that filled the play
                    // list, so the same course is only re-pointed to the tapped track and the list
                    // is not rebuilt.
                    if (mediaAdditionInfo != null && mediaAdditionInfo.id == viewModel.mCourseDetail!!.id) {
                        AliMediaManage.getInstance()!!.mediaOperation!!.selectPosition(position)
                        MusicPlayActivity.start(activity)
                        return
                    }
                    //清空之前播放列表清空
                    AliMediaManage.getInstance()!!.clearPlayList()
                    val wmAdapter = viewModel.mMusicCourseAdapter
                    val wList = wmAdapter!!.listData

                    // Every adapter item is added in order, so a list position equals a play-list
                    // index; for example, tapping position 2 in a five-track course builds five
                    // entries and selects the third.
                    for (i in 0..wList.size - 1) {
                        val wVideoItem = wList[i]
                        val wMediaList = MediaList()
                        wMediaList.id = wVideoItem.id
                        wMediaList.courseId = wVideoItem.courseId
                        wMediaList.courseName = wVideoItem.courseVideoName
                        wMediaList.courseVideoUrl = wVideoItem.courseVideoUrl
                        wMediaList.courseVideoLength = wVideoItem.courseVideoLength
                        wMediaList.imgUrl = wVideoItem.imgUrl
                        //加入播放列表
                        AliMediaManage.getInstance()!!.addMediaPlayMedia(wMediaList)
                    }
                    //赋值媒体额外信息
                    val newMediaAdditionInfo = MediaAdditionInfo()
                    newMediaAdditionInfo.imageUrl = viewModel.mCourseDetail!!.appImgUrl
                    newMediaAdditionInfo.reviewRate = viewModel.mCourseDetail!!.reviewRate
                    newMediaAdditionInfo.courseName = viewModel.mCourseDetail!!.courseName
                    newMediaAdditionInfo.courseIntroduction = viewModel.mCourseDetail!!.courseIntroduce
                    // This id is what the check at the top of the method compares on the next tap.
                    newMediaAdditionInfo.id = viewModel.mCourseDetail!!.id
                    newMediaAdditionInfo.isAddedCourseEnable = true
                    newMediaAdditionInfo.isAlreadyAddedCourseEnable = true
                    AliMediaManage.getInstance()!!.mMediaAdditionInfo = newMediaAdditionInfo

                    // The track is selected before the player screen opens.
                    AliMediaManage.getInstance()!!.mediaOperation!!.selectPosition(position)
                    MusicPlayActivity.start(activity)
                }
            }else{
                // Without permission, a dialog that cannot be cancelled is shown, and its single
                // button only dismisses it.
                dialog = AlertDialog.Builder(activity).create()
                dialog!!.setCancelable(false)
                dialog!!.setMessage("无权限播放!")
                dialog!!.setButton(AlertDialog.BUTTON_POSITIVE,"确定", { dialog, which ->
                    dialog!!.dismiss()
                })
                dialog!!.show()
            }

        }
    }

    companion object {

        /**
         * Writes the course id under "key1" and the chapter id under "key2", the keys initViews
         * reads back.
         */
        fun start(activity: Activity, courseId: String, chapterId: String) {
            val intent = Intent()
            intent.setClass(activity, CourseMusicDetailActivity::class.java)
            intent.putExtra("key1", courseId)
            intent.putExtra("key2", chapterId)
            activity.startActivity(intent)
        }
    }

}
