/*
 * Shows a class's comments in a list with pull-to-refresh and load-more, and adds a back header
 * and a comment input bar into the shared list layout. The class id comes from the arguments
 * bundle built by getNewFragment and goes to a ClassCommentListViewModel, which gets the list
 * adapter and reports back through OnListViewModelCallBack. Sending reads the host
 * ClassDetailActivity's current class detail. If the user has joined, the comment is posted
 * directly; otherwise the user is first asked to join the class. The callbacks stop the refresh or
 * load-more spinners and, on success, ask the activity to update its class detail.
 */
package com.braravel.wayk.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.braravel.wayk.R
import com.braravel.wayk.activity.ClassDetailActivity
import com.braravel.wayk.adapters.ClassCommentListAdapter
import com.braravel.wayk.databinding.ClassCommentEditBinding
import com.braravel.wayk.entity.ClassDetail
import com.braravel.wayk.viewmodel.ClassCommentListViewModel
import com.cydadex.library.base.BaseFragment
import com.cydadex.library.databinding.ActivityListBinding
import com.cydadex.library.utils.DateUtils
import com.cydadex.library.utils.ToastUtils
import com.cydadex.library.viewmodel.OnViewModelCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class ClassCommentListFragment : BaseFragment<ClassCommentListViewModel, ActivityListBinding>() {

    /**
     * Binding for the input bar; it is null until addCommentInputView runs, and setListener and
     * the click handler dereference it with !!.
     */
    var commentDatabinding: ClassCommentEditBinding? = null
    private var mClassDetailActivity: ClassDetailActivity? = null
    private var mClassDetail: ClassDetail? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_list
    }

    override fun onInit() {
        viewModel.init()
    }

    override fun initViews() {
        // The cast is unconditional, so only a ClassDetailActivity can host this fragment; any
        // other host throws ClassCastException.
        mClassDetailActivity = activity as ClassDetailActivity
        // Reads the key written by getNewFragment; creating the fragment without that bundle makes
        // the !! throw.
        val classId = arguments!!.getString("key1")
        // The adapter below is attached to this new view model instance, so the two steps must
        // stay in this order.
        viewModel = ClassCommentListViewModel(classId)
        addCommentInputView()
        addBackHeadView()

        val adapter = ClassCommentListAdapter()
        binding.mListView.adapter = adapter
        viewModel.adapter = adapter

    }

    override fun setListener() {
        binding.mRefreshLayout.setOnRefreshLoadmoreListener(OnListRefreshLoadmoreListener())
        viewModel.setOnViewModelCallback(OnListViewModelCallBack())

        // Relies on initViews having already created the input binding, otherwise the !! throws.
        commentDatabinding!!.btnSend.setOnClickListener(OnBtnClickListener())
    }

    private fun addBackHeadView() {
        val view = layoutInflater.inflate(R.layout.red_title_layout, null, false)
        val textBack = view.findViewById<TextView>(R.id.textBack)
        textBack.setOnClickListener(OnBtnClickListener())
        binding.linearContentMore1.addView(view)
    }

    private fun addCommentInputView() {
        this.commentDatabinding = DataBindingUtil.inflate(activity!!.layoutInflater, R.layout.class_comment_edit, null, false)
        binding.linearContentMore2.addView(commentDatabinding!!.root)
    }

    private inner class OnListRefreshLoadmoreListener : OnRefreshLoadmoreListener {

        override fun onRefresh(refreshLayout: RefreshLayout) {
            // The flag tells the view model which gesture started the request: false here for
            // refresh, true below for load-more.
            viewModel.getListData(false)
        }

        override fun onLoadmore(refreshLayout: RefreshLayout) {
            viewModel.getListData(true)
        }
    }

    inner class OnBtnClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            when (view.id) {
                R.id.btnSend -> {
                    // The detail is read again on each click so the checks use the activity's
                    // latest copy; it must be loaded by now or the !! below throws.
                    mClassDetail = mClassDetailActivity!!.getClassDetail()
                    // Trimmed, so input made only of whitespace counts as empty and the click does
                    // nothing.
                    val comment = commentDatabinding!!.editComment.text.toString().trim()
                    if (!TextUtils.isEmpty(comment)) {
                        // Both times are parsed with the same pattern and then compared; isBefore
                        // decides whether a joined user may comment and is passed on when joining.
                        val nowDateTime = DateUtils.fromDate(mClassDetail!!.serviceNowTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
                        val beginDateTime = DateUtils.fromDate(mClassDetail!!.classBeginTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
                        val isBefore = DateUtils.dataBefore("yyyy-MM-dd HH:mm:ss", beginDateTime, nowDateTime)
                        if (mClassDetailActivity!!.isJoinClass) {
                            //评论
                            if (isBefore) {
                                viewModel.comment(comment)
                                commentDatabinding!!.editComment.setText("")
                            } else {
                                ToastUtils.showToast("当前未开班")
                            }
                        } else {
                            //弹框询问是否加入班级
                            val alertDialog = AlertDialog.Builder(activity).create()
                            alertDialog.setMessage("未加入当前班级，是否加入?")
                            // The comment text goes along with the join request, and the input is
                            // cleared only after the user accepts.
                            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "加入", DialogInterface.OnClickListener { dialog, which ->
                                dialog.cancel()
                                viewModel.joinClass(comment, isBefore)
                                commentDatabinding!!.editComment.setText("")
                            })
                            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", DialogInterface.OnClickListener { dialog, which -> dialog.cancel() })
                            alertDialog.show()
                        }
                    }
                }
                // The back link in the header hands control back to the host activity's
                // openClassDetail.
                R.id.textBack -> mClassDetailActivity!!.openClassDetail()
            }
        }
    }

    private inner class OnListViewModelCallBack : OnViewModelCallback() {
        override fun onSuccess() {
            super.onSuccess()
            // After a successful view-model action, the host activity is asked to update its class
            // detail.
            mClassDetailActivity!!.updateClassDetail()
        }

        override fun onRefreshComplete() {
            binding.mRefreshLayout.finishRefresh()
        }

        override fun onLoadMoreComplete(hasNext: Boolean) {
            binding.mRefreshLayout.finishLoadmore()
        }
    }

    fun onClassDetail(mClassDetail: ClassDetail) {

    }


    companion object {

        /**
         * Stores the class id under key1, the same key that initViews reads back.
         */
        fun getNewFragment(id: String): ClassCommentListFragment {
            val newFragment = ClassCommentListFragment()
            val bundle = Bundle()
            bundle.putString("key1", id)
            newFragment.arguments = bundle
            return newFragment
        }
    }
}
