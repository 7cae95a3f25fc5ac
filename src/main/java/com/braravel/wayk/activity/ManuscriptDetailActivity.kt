/*
 * Shows a manuscript's text. start() puts an id under "key1" and a media name under "key2";
 * initViews() builds a ManuscriptDetailViewModel from the id and shows the name. The view model's
 * onContent callback then loads the returned HTML into the WebView.
 */
package com.braravel.wayk.activity

import android.app.Activity
import android.content.Intent
import com.braravel.wayk.R
import com.braravel.wayk.databinding.ActivityManuscriptDetailBinding
import com.braravel.wayk.viewmodel.ManuscriptDetailViewModel
import com.braravel.wayk.viewmodel.callbacks.ManuscriptDetailViewModelCallBacks
import com.cydadex.library.base.MTitleBaseActivity

class ManuscriptDetailActivity : MTitleBaseActivity<ManuscriptDetailViewModel, ActivityManuscriptDetailBinding>() {
    override fun onInit(intent: Intent) {
        viewModel.init()
    }

    override fun initViews() {
        setToolbarBackgroundColor(R.color.white)
        setBackIcon(R.mipmap.arrows_left_icon)
        addLeftText("文稿内容", R.color.text_26313E, 14)
        // key1 holds the id passed to the view model's constructor, and key2 holds the name shown
        // in textCourseName.
        val id: String = intent.getStringExtra("key1")

        setViewModel(ManuscriptDetailViewModel(id))
        val mediaName = intent.getStringExtra("key2")
        binding.textCourseName.text = mediaName
    }

    override fun setListener() {
        viewModel.setOnViewModelCallback(OnManuscriptDetailViewModelCallBack())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_manuscript_detail
    }

    private inner class OnManuscriptDetailViewModelCallBack : ManuscriptDetailViewModelCallBacks() {
        override fun onContent(content: String) {
            // content is rendered as an HTML string in UTF-8 with no base URL.
            binding.mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
        }

    }

    companion object {
        /**
         * These extra keys must match the ones read in initViews().
         */
        fun start(id: String, mediaName: String, activity: Activity) {
            val intent = Intent()
            intent.putExtra("key1", id)
            intent.putExtra("key2", mediaName)
            intent.setClass(activity, ManuscriptDetailActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
