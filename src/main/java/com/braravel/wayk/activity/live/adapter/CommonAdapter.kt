package com.braravel.wayk.activity.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * One-layout list adapter whose rows are filled by the given OnItemConvertable.
 */
class CommonAdapter<T>(layoutId: Int, private val convertable: OnItemConvertable<T>) :
        BaseQuickAdapter<T, BaseViewHolder>(layoutId) {

    interface OnItemConvertable<T> {
        fun convert(helper: BaseViewHolder?, item: T?)
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        convertable.convert(helper, item)
    }
}
