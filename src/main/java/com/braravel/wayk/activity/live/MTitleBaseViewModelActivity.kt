package com.braravel.wayk.activity.live

import android.databinding.ViewDataBinding
import com.cydadex.library.base.MTitleBaseActivity
import com.cydadex.library.viewmodel.ViewModel

/**
 * MTitleBaseActivity whose view model comes from initViewModel(), set before initViews runs.
 */
abstract class MTitleBaseViewModelActivity<VM : ViewModel<*>?, B : ViewDataBinding?> : MTitleBaseActivity<VM, B>() {

    abstract fun initViewModel(): VM

    override fun onCreate() {
        super.onCreate()
        viewModel = initViewModel()
    }
}
