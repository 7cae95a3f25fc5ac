/*
 * Shows one ClassComment per list row: author name, review text, creation time, avatar and star
 * rating. newView inflates the row layout; bindView binds that view and copies the entity's fields
 * into it.
 */
package com.braravel.wayk.adapters.music

import android.databinding.DataBindingUtil
import android.view.View
import android.view.ViewGroup
import com.braravel.wayk.R
import com.braravel.wayk.databinding.MusicCommentItemBinding
import com.braravel.wayk.entity.ClassComment
import com.cydadex.library.adapter.ListBaseAdapter
import com.cydadex.library.image.ImageLoader
import com.cydadex.library.utils.DateUtils
import com.cydadex.library.utils.StringUtils

class MusicCommentAdapter : ListBaseAdapter<ClassComment>() {
    override fun newView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = inflate(parent!!.context, R.layout.music_comment_item)
        return binding.root
    }

    override fun bindView(view: View?, position: Int, entity: ClassComment?) {
        // The view and entity are force-unwrapped, so a null argument throws.
        val binding = DataBindingUtil.bind<MusicCommentItemBinding>(view!!)
        binding!!.textName.text = entity!!.userAccountName
        binding.textContent.text = entity.reviewContent
        binding.textTime.text = DateUtils.fromDate(entity.createTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
        ImageLoader.displayQxuImage(binding.imageAvatar, entity.headImage, entity.userAccountName, StringUtils.getColorValue(R.color.white), StringUtils.getColorValue(R.color.bg_66c6ea))
        // reviewRate is divided by 20, so a rate of 80 becomes 4.0 stars and 100 becomes 5.0.
        binding.mRatingBar.rating = (entity.reviewRate / 20.0).toFloat()
        binding.executePendingBindings()

    }
}
