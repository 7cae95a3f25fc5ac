/*
 * Binds course comments into list rows: newView inflates the row layout through data binding, and
 * bindView fills the name, text, time and avatar from one ClassComment.
 */
package com.braravel.wayk.adapters

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.View
import android.view.ViewGroup
import com.braravel.wayk.R
import com.braravel.wayk.databinding.ClassCommentListItemBinding
import com.braravel.wayk.entity.ClassComment
import com.cydadex.library.adapter.ListBaseAdapter
import com.cydadex.library.image.ImageLoader
import com.cydadex.library.utils.DateUtils
import com.cydadex.library.utils.StringUtils

class ClassCommentListAdapter : ListBaseAdapter<ClassComment>() {
    override fun newView(position: Int, view: View?, parent: ViewGroup?): View {
        val binding: ViewDataBinding = inflate(parent!!.context, R.layout.class_comment_list_item)
        return binding.root
    }

    override fun bindView(view: View?, position: Int, mClassComment: ClassComment?) {
        // Rebinds the view that newView produced; the forced unwraps assume the base adapter
        // always passes both a view and an item.
        val mClassCommentListItemBinding: ClassCommentListItemBinding? = DataBindingUtil.bind<ClassCommentListItemBinding>(view!!)
        mClassCommentListItemBinding!!.textName.text = mClassComment!!.userAccountName
        mClassCommentListItemBinding.textContent.text = mClassComment.reviewContent
        // The source and target patterns are the same, yyyy-MM-dd HH:mm:ss.
        mClassCommentListItemBinding.textTime.text = DateUtils.fromDate(mClassComment.createTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
        ImageLoader.displayQxuImage(mClassCommentListItemBinding.imageAvatar,mClassComment.headImage,mClassComment.userAccountName, StringUtils.getColorValue(R.color.white),StringUtils.getColorValue(R.color.bg_66c6ea))
        // Applies the bound values at once, so a reused row does not show the previous comment for
        // a frame.
        mClassCommentListItemBinding.executePendingBindings()

    }
}
