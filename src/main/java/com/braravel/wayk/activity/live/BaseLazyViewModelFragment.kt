/*
 * Gives lazy fragments a view model tied to the view's lifetime: initViewModel creates it in
 * onViewCreated, and onDestroyView destroys it and nulls it, so viewModel is null outside that
 * span.
 */
package com.braravel.wayk.activity.live

import android.os.Bundle
import android.view.View

import com.cydadex.library.viewmodel.ViewModel

abstract class BaseLazyViewModelFragment<VM : ViewModel<*>> : BaseLazyFragment() {


    var viewModel: VM? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = initViewModel()
    }

    abstract fun initViewModel(): VM

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel?.onDestroy()
        viewModel = null
    }
}
