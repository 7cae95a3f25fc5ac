/*
 * Shows course entries as RecyclerView-style rows with a name and a rounded image, and passes row
 * taps to the base adapter's onItemClickListener.
 */
package com.braravel.wayk.adapters

import android.databinding.ViewDataBinding
import android.view.View
import android.view.ViewGroup
import com.braravel.wayk.R
import com.braravel.wayk.databinding.CourseDetailListItemBinding
import com.braravel.wayk.entity.CourseDetail
import com.cydadex.library.adapter.BaseAdapter
import com.cydadex.library.adapter.ViewHolder
import com.cydadex.library.image.ImageLoader

class CourseDetailAdapter : BaseAdapter<CourseDetail>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ViewDataBinding = inflate(parent.getContext(), R.layout.course_detail_list_item)
        val holder = ViewHolder(binding.getRoot())
        // The binding is stored on the holder, so onBindViewHolder can reach it without inflating
        // again.
        holder.binding = binding
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding as CourseDetailListItemBinding
        val entity = mData.get(position)
        binding.textName.text = entity.courseName

        ImageLoader.displayRoundImage(binding.imagePic,entity.imageUrl)

        // Each bind sets a new listener that captures this bind's position and entity; a tap does
        // nothing when no onItemClickListener is set.
        binding.linearItem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick1(position, entity)
                }
            }
        })

        binding.executePendingBindings()
    }

}
