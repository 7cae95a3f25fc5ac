/*
 * Lists hot live courses in three tabs, each a HotLiveListFragment with its own status argument,
 * and lets a live teacher start a broadcast. On open, the LiveViewModel is asked whether the user
 * is a live teacher, and the right button is revealed only on a true answer. Tapping that button
 * requests a push URL and ID, and the pushUrlAndId observer opens AnchorPrepareActivity with them.
 * The content layout is hidden while each request runs and shown again when its LiveData emits.
 */
package com.braravel.wayk.activity.live

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View

import com.braravel.wayk.R
import com.braravel.wayk.activity.live.adapter.FragmentAdapter
import com.braravel.wayk.databinding.ActivityHotLiveLayoutBinding
import com.braravel.wayk.viewmodel.LiveViewModel
import com.jaeger.library.StatusBarUtil
import com.cydadex.library.base.MTitleBaseActivity
import kotlinx.android.synthetic.main.activity_hot_live_layout.*

import kotlin.Pair

class HotLiveActivity : MTitleBaseActivity<LiveViewModel, ActivityHotLiveLayoutBinding>() {


    protected var titles: MutableList<String> = ArrayList()
    protected var fragments: MutableList<Fragment> = ArrayList()

    override fun initViews() {
        StatusBarUtil.setLightMode(this)
        viewModel = LiveViewModel()
        showContentLayout()
        titles.clear()
        fragments.clear()
        titles.add("全部")
        titles.add("直播中")
        titles.add("待直播")
        // The arguments -1, 1 and 0 line up by position with the titles All, Live now and
        // Upcoming, so the two lists must stay in the same order.
        fragments.add(HotLiveListFragment.newInstance(-1))
        fragments.add(HotLiveListFragment.newInstance(1))
        fragments.add(HotLiveListFragment.newInstance(0))
        viewPager.adapter = FragmentAdapter(supportFragmentManager, fragments, titles)
        // Keeps every tab alive; the second assignment gives the same value because both lists
        // hold three items.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.offscreenPageLimit = titles.size
        viewPager.setAnimationCacheEnabled(false)
        mTabLayout.setupWithViewPager(viewPager)
        // Invisible by default, so only a confirmed live teacher sees the button.
        binding.rightBtn.visibility = View.INVISIBLE
        hideContentLayout()
        viewModel.requestIsLiveTeacher()
        viewModel.isLiveTeacher.observe(this@HotLiveActivity, android.arch.lifecycle.Observer {
            showContentLayout()
            // A null or false answer leaves the button invisible.
            if (it != null && it) {
                binding.rightBtn.visibility = View.VISIBLE
            }
        })
        viewModel.pushUrlAndId.observe(this@HotLiveActivity, android.arch.lifecycle.Observer<Pair<String?, String?>> {
            showContentLayout()
            // first is the push URL and second is the id, matching the url, id order of
            // AnchorPrepareActivity.start.
            AnchorPrepareActivity.start(this@HotLiveActivity, it?.first, it?.second)
        })
    }

    override fun setListener() {
        binding.apply {
            textBack.setOnClickListener { finish() }
            rightBtn.setOnClickListener {
                // Hidden until pushUrlAndId emits, which also shows the layout again before
                // navigating.
                hideContentLayout()
                viewModel.getPushLiveId()
            }
        }
    }

    private fun checkLogin() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hot_live_layout
    }

    override fun isCreateTitle(): Boolean {
        return false
    }

    companion object {
        fun start(activity: Activity) {
            val intent = Intent()
            intent.setClass(activity, HotLiveActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
