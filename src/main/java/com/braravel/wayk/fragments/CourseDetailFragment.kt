/*
 * Shows the selected course's details inside a CourseDetailPlayerActivity and handles the actions
 * in its bottom bar. onCourseDetail takes a CourseDetail and stores it in the view model. It then
 * requests related courses and fills in the name, author, learner count, ratings, collection
 * state, and which purchase, price, grade or join button appears. Taps either go to the view model
 * (cart, collect, grade) or back to the host activity (join, select a course), and the view
 * model's results return through OnCourseDetailViewModelCallBacks. initViews sets up the host
 * reference, view model and adapter, and must run before setListener and onCourseDetail, which
 * dereference them with !!.
 */
package com.braravel.wayk.fragments

import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.braravel.wayk.R
import com.braravel.wayk.activity.CourseDetailPlayerActivity
import com.braravel.wayk.activity.H5WebActivity
import com.braravel.wayk.adapters.CourseDetailAdapter
import com.braravel.wayk.databinding.FragmentCourseDetailBinding
import com.braravel.wayk.dialogs.OfflineTrainCommentDialog
import com.braravel.wayk.entity.CourseDetail
import com.braravel.wayk.entity.From
import com.braravel.wayk.viewmodel.CourseDetailViewModel
import com.braravel.wayk.viewmodel.callbacks.CourseDetailViewModelCallBacks
import com.cydadex.library.base.BaseFragment
import com.cydadex.library.exceptions.AppException
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.image.ImageLoader
import com.cydadex.library.interfaces.AppResultCallback
import com.cydadex.library.interfaces.OnItemClickListener
import com.cydadex.library.utils.StringUtils

class CourseDetailFragment : BaseFragment<CourseDetailViewModel, FragmentCourseDetailBinding>() {
    /**
     * Set in initViews by casting the host activity, so the fragment only works inside a
     * CourseDetailPlayerActivity; any other host makes that cast throw.
     */
    private var mCourseDetailPlayerActivity: CourseDetailPlayerActivity? = null
    override fun initViews() {
        mCourseDetailPlayerActivity = activity as CourseDetailPlayerActivity

        val linearLayoutManager = LinearLayoutManager(application)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.mHorizontalListView.layoutManager = linearLayoutManager

        // The view model is created here rather than supplied from outside, and the adapter is
        // handed to it so that setListener can fetch it back through getAdapter.
        viewModel = CourseDetailViewModel()
        val adapter = CourseDetailAdapter()
        binding.mHorizontalListView.adapter = adapter
        viewModel.setAdapter(adapter)
    }

    override fun setListener() {
        // All four buttons share one when on the view id. The btnPrice listener is replaced again
        // in onCourseDetail, depending on whether a price is shown.
        binding.btnAddShopping.setOnClickListener(OnBtnClickListener())
        binding.btnNowPay.setOnClickListener(OnBtnClickListener())
        binding.textCollect.setOnClickListener(OnBtnClickListener())
        binding.btnPrice.setOnClickListener(OnBtnClickListener())

        binding.ivKscp.setOnClickListener { H5WebActivity.start(activity, HttpUtils.H5Url.EVALUATION, false) }
        binding.ivTklx.setOnClickListener { H5WebActivity.start(activity, HttpUtils.H5Url.TIKULIST, false) }

        // Relies on initViews having already given the view model an adapter; the !! throws
        // otherwise.
        viewModel.getAdapter()!!.setOnItemClickListener(OnMyItemClickListener())
        viewModel.setOnViewModelCallback(OnCourseDetailViewModelCallBacks())
    }

    /**
     * Message code for the delayed related-course click, checked in MyHandler.
     */
    private var VIDEO_ITEM_CLICK = 0
    /**
     * Created with the fragment, so it handles messages on the looper of the thread that
     * constructed the fragment.
     */
    private var handler = MyHandler()

    /**立即购买或者续费*/
    fun nowPay() {
        // The add-to-cart button passes null, but this call passes a callback. A non-empty result
        // string opens the shopping-cart web page, and errors are dropped without any feedback.
        viewModel.addShoping(object : AppResultCallback<String> {
            override fun onSuccess(value: String) {
                if (!TextUtils.isEmpty(value)) {
                    H5WebActivity.start(activity, HttpUtils.H5Url.MY_SHOPING_CART)
                }
            }

            override fun onError(ae: AppException) {

            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_detail
    }

    /**
     * @param grade 评分
     * @param isIndicator 是否只读
     */
    private fun showGradeDialog(isIndicator: Boolean, grade: Double) {
        // Read-only mode only displays the given rating. Editable mode attaches the listener that
        // submits a new grade, so only editable dialogs produce a grade.
        val dialog = OfflineTrainCommentDialog(activity)
        dialog.setIsIndicator(isIndicator)
        if (isIndicator) {
            dialog.setRating(grade.toFloat())
        } else {
            dialog.setOnCommentCompleteListener(MyOnCommentCompleteListener())
        }
        dialog.show()
    }

    /**按钮点击事件*/
    private inner class OnBtnClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v!!.id) {
                /**加入购物车*/
                R.id.btnAddShopping -> {
                    viewModel.addShoping(null)
                    return
                }
                /**立即购买或者续费*/
                R.id.btnNowPay -> {
                    nowPay()
                    return
                }
                /**已评分时查看评分,否则评分*/
                R.id.btnPrice -> {
                    // Shown as 加入课程 to a user who may join and has not: the tap joins.
                    if (mCourseDetailPlayerActivity!!.AddedCourseEnable() && !mCourseDetailPlayerActivity!!.isAlreadyAddedCourseEnable()) {
                        mCourseDetailPlayerActivity!!.joinCourse()
                        return
                    }
                    // The !! throws if the button is tapped before onCourseDetail has stored a
                    // detail. A reviewRate of 20 or more counts as already graded and opens
                    // read-only, divided by 20 into stars: for example, 80 shows 4.0. Anything
                    // lower opens an empty editable dialog.
                    val mCourseDetail = viewModel.getMCourseDetail()!!
                    if (mCourseDetail.reviewRate >= 20) {
                        showGradeDialog(true, mCourseDetail.reviewRate / 20.0)
                    } else {
                        showGradeDialog(false, 0.0)
                    }
                    return
                }
                /**课程收藏*/
                R.id.textCollect -> {
                    viewModel.collect()
                    return
                }
            }
        }
    }

    /**
     * 评分完成后提交评分*/
    private inner class MyOnCommentCompleteListener : OfflineTrainCommentDialog.OnCommentCompleteListener {
        override fun onComment(mRatingNum: Float) {
            viewModel.settingGrade(mRatingNum)
        }
    }

    /**
     * 课程 详情
     */
    fun onCourseDetail(mCourseDetail: CourseDetail) {
        // Stored first because every later getMCourseDetail()!! reads this value back, and the
        // related-course request works from it.
        viewModel.setMCourseDetail(mCourseDetail)
        /** 获取[CourseDetail] 相关课程 */
        viewModel.getRecommendCourse()

        binding.textCourseName.text = viewModel.getMCourseDetail()!!.courseName
        binding.textCourseIntroducation.text=viewModel.getMCourseDetail()!!.courseIntroduce
        binding.textName.text = viewModel.getMCourseDetail()!!.userAccountName
        binding.textStudentNum.text = "" + viewModel.getMCourseDetail()!!.learnNumber

        ImageLoader.displayQxuImage(binding.imageAvatar, mCourseDetail.headImage, mCourseDetail.userAccountName, StringUtils.getColorValue(R.color.white), StringUtils.getColorValue(R.color.bg_66c6ea))
        // Guarded by a positive grade count so the ratio never divides by zero. The result is
        // shown as a percentage with one decimal.
        if (mCourseDetail.courseGradeCount > 0) {
            binding.textGoodReputation.text = StringUtils.doubleToString((mCourseDetail.goodCourseGrade / mCourseDetail.courseGradeCount * 100).toFloat(), "0.0") + "%"
        } else {
            binding.textGoodReputation.text = "0%"
        }


        // courseGrade is divided by 10 for the score text, and by 20 and rounded up for the bar.
        // For example, 85 shows "8.5" and ceil(4.25) gives 5 stars.
        binding.textScore.text = StringUtils.doubleToString((mCourseDetail.courseGrade / 10.0).toFloat(), "0.0")
        binding.mCommentRatingBar.rating = Math.ceil(mCourseDetail.courseGrade / 20.0).toFloat()

        val courseCollectionId = mCourseDetail.courseCollectionId
        // Only an id longer than 10 characters counts as collected. An empty or shorter id clears
        // the flag, and the view is then redrawn from that flag.
        if (!TextUtils.isEmpty(courseCollectionId) && courseCollectionId.length > 10) {
            viewModel.setCollection(true)
        } else {
            viewModel.setCollection(false)
        }
        updateCollectionView()

        val from: From = mCourseDetail.from
        /**是否显示加入购物车*/
        binding.btnAddShopping.visibility = if (from.showAddCart) View.VISIBLE else View.GONE
        /**续费或立即购买*/
        binding.btnNowPay.text = if (from.showReNewOrder) "续费" else "立即购买"

        /**是否显示 立即购买或续费*/
        if (from.showNewOrder || from.showReNewOrder) {
            binding.btnNowPay.visibility = View.VISIBLE
        } else {
            binding.btnNowPay.visibility = View.GONE

        }

        /**购物车或(立即购买or续费)可见时显示底部栏*/
        if (binding.btnAddShopping.visibility == View.VISIBLE || binding.btnNowPay.visibility == View.VISIBLE) {
            binding.linearTest.visibility = View.VISIBLE
        } else {
            binding.linearTest.visibility = View.GONE
        }

        // When a price shows, the button is only a label. Otherwise the listener is attached
        // again, because an earlier call may have cleared it.
        if (from.showPrice) {
            /**显示课程价格*/
            binding.btnPrice.text = "¥ ${StringUtils.doubleToString(mCourseDetail.coursePriceOfStudent.toFloat(), "0.00")}/月"
            /**显示价格时不可点击*/
            binding.btnPrice.setOnClickListener(null)
        } else {
            binding.btnPrice.setOnClickListener(OnBtnClickListener())
            /**
             * 不显示价格时 根据是否加入课程显示评分或加入课程
             */
            if (mCourseDetailPlayerActivity!!.AddedCourseEnable()) {
                if (mCourseDetailPlayerActivity!!.isAlreadyAddedCourseEnable()) {
                    /**
                     * 已经加入课程
                     * 已评分-----显示我的评分
                     * 未评分-----显示评分
                     */
                    if (mCourseDetail.reviewRate >= 20) {
                        binding.btnPrice.text = "我的评分"
                    } else {
                        binding.btnPrice.text = "评分"
                    }
                } else {
                    /**显示未加入课程的处理事件*/
                    binding.btnPrice.text = "加入课程"
                }
            }
        }
    }


    /**
     * 更新收藏
     */
    private fun updateCollectionView() {
        // Reads the collected flag set in onCourseDetail, and runs again whenever the view model
        // calls updateCollectView.
        if (viewModel.isCollection()) {
            binding.textCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.details_collect_pre, 0, 0, 0)
            binding.textCollect.text = "已收藏"
        } else {
            binding.textCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.details_collect, 0, 0, 0)
            binding.textCollect.text = "收藏"
        }
    }

    private inner class OnMyItemClickListener : OnItemClickListener {
        override fun onItemClick1(position: Int, entity: Any?) {
            // Works as a debounce: dropping any pending message means a burst of taps less than a
            // second apart opens only the last item, one second after that tap.
            handler.removeMessages(VIDEO_ITEM_CLICK)
            val msg = Message()
            msg.what = VIDEO_ITEM_CLICK
            msg.obj = entity
            handler.sendMessageDelayed(msg, 1000)
        }
    }

    private inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message?) {
            if (msg!!.what == VIDEO_ITEM_CLICK) {
                // The adapter's entity must be a CourseDetail, otherwise this cast throws.
                val courseDetail = msg.obj as CourseDetail
                // Passes true, whereas the grading and joining callbacks pass false for the
                // current course's id.
                mCourseDetailPlayerActivity!!.onCourseItemSelect(courseDetail.id, true)
            }
        }
    }

    private inner class OnCourseDetailViewModelCallBacks : CourseDetailViewModelCallBacks() {

        override fun updateCollectView() {
            updateCollectionView()
        }

        /**获取[CourseDetail] 相关课程后,是否显示相关课程布局*/
        override fun showRecommendCourse(showRecommendCourse: Boolean) {
            // Shows the related-course section only when the view model reports there are courses
            // to show.
            binding.linearTestInfo.visibility = if (showRecommendCourse) View.VISIBLE else View.GONE
        }

        /**提交评分成功*/
        override fun onGradeSuccess() {
            // Re-selects the currently shown course in the host activity, in the same way as
            // joinCourseSuccess.
            mCourseDetailPlayerActivity!!.onCourseItemSelect(viewModel.getMCourseDetail()!!.id, false)
        }

        override fun joinCourseSuccess() {
            mCourseDetailPlayerActivity!!.onCourseItemSelect(viewModel.getMCourseDetail()!!.id, false)

        }
    }


    /**
     * 提供获取当前类对象的方法
     */
    companion object {
        /**
         * Plain constructor with no arguments bundled, so the fragment receives its data only
         * through onCourseDetail.
         */
        fun getNewFragment(): CourseDetailFragment {
            return CourseDetailFragment()
        }
    }
}
