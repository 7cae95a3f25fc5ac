package com.braravel.wayk.activity.live

import android.support.v4.app.Fragment

/**
 * Calls lazyLoad() once per view, the first time the fragment is both resumed and visible to the user
 * (a ViewPager page becomes visible through setUserVisibleHint).
 */
abstract class BaseLazyFragment : Fragment() {
    private var isLoaded = false

    abstract fun lazyLoad()

    override fun onResume() {
        super.onResume()
        tryLazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        tryLazyLoad()
    }

    private fun tryLazyLoad() {
        if (!isLoaded && isResumed && userVisibleHint) {
            isLoaded = true
            lazyLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }
}
