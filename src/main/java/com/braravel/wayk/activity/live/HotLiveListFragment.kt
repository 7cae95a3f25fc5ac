/*
 * Shows a paged, pull-to-refresh list of live courses filtered by the "type" argument.
 * Pull-to-refresh and lazy loading both reset the page to 1, and load-more increments it. Each
 * then calls request, which passes page and type to the view model. The liveList observer replaces
 * the list and toggles the empty tip on page 1, and appends on later pages. Other observers end
 * the refresh animations and open the camera pusher with a pushed URL.
 */
package com.braravel.wayk.activity.live

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.braravel.wayk.R
import com.braravel.wayk.activity.live.adapter.HotLiveAdapter
import com.braravel.wayk.entity.CourseLiveEntity
import com.braravel.wayk.viewmodel.LiveViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.lang.ref.SoftReference

class HotLiveListFragment : BaseLazyViewModelFragment<LiveViewModel>() {

    /**
     * Page sent with the next request, starting at 1. The liveList observer reads it to choose
     * between replacing and appending, so it must be set before request runs.
     */
    var page = 1
    var mAdapter: HotLiveAdapter? = null

    override fun initViewModel(): LiveViewModel = LiveViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_refresh_listview_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resetting to page 1 makes the observer treat the result as a fresh list.
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            page =1
            request()
        }
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadmoreListener {
            // Incremented before the request, so its result is appended to the list.
            page++
            request()
        }
        // The adapter holds the activity through a soft reference, and activity!! throws if the
        // fragment is not attached.
        mAdapter = HotLiveAdapter(SoftReference(activity!!))
        view.findViewById<ListView>(R.id.mListView).adapter = mAdapter
        mAdapter?.setItemClickListener{
            IntroductionLiveActivity.start(activity,it?.id)
        }
        //回放
        mAdapter?.setViewClickListener{
            MyLivePlayerActivity.start(activity,it?.id)
        }

        viewModel?.liveList?.observe(viewLifecycleOwner, Observer {
            view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore()
            view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()

            // On page 1 the list is replaced and tvTip is shown when the result is null or empty.
            if (page == 1) {
                mAdapter!!.setData(emptyList<CourseLiveEntity>())
                mAdapter!!.setData(it)
                mAdapter!!.notifyDataSetChanged()
                view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)

                if (it.isNullOrEmpty()) {
                    view.findViewById<TextView>(R.id.tvTip).visibility = View.VISIBLE
                } else {
                    view.findViewById<TextView>(R.id.tvTip).visibility = View.GONE
                }
            } else {
                // Later pages are appended, and the empty tip keeps whatever state page 1 left.
                mAdapter!!.addData(it)
            }
        })

        // Both indicators are ended with zero delay whenever finishBlock emits.
        viewModel?.finishBlock?.observe(viewLifecycleOwner, Observer {
            view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore(0)
            view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(0)
        })
        viewModel?.pushUrl?.observe(viewLifecycleOwner, Observer {
            startPublish(it)
        })
        // Triggers the refresh listener, so page 1 is requested as soon as the view exists.
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }


    private fun request() {
        // Falls back to 1 only when arguments is null. A bundle without "type" gives 0 from
        // getInt.
        var type = arguments?.getInt("type") ?: 1
        viewModel?.getListData(page,type)
    }
    /**
     * Behaves like pull-to-refresh: back to page 1, then request.
     */
    override fun lazyLoad() {
        page = 1
        request()
    }

    companion object {
        /**
         * Stores type in the arguments bundle, where request reads it back.
         */
        fun newInstance(type: Int): HotLiveListFragment {
            var bundle = Bundle()
            var fragment = HotLiveListFragment()
            bundle.putInt("type",type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Called from the pushUrl observer, passing an empty string and the pushed URL.
     */
    fun startPublish(url:String?){
        MyCameraPusherActivity.start(activity ,"",url)
    }
}
