/*
 * Shows one flat list that mixes section title rows and video rows, and picks each row's layout
 * from CourseVideoItem.isTitle. Title rows take the section name from courseVideoList. Data rows
 * take the name and length from videoItem. selectPosition marks one row, by its index in the flat
 * list, in the highlight colours.
 */
package com.braravel.wayk.adapters

import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.braravel.wayk.R
import com.braravel.wayk.databinding.CourseListDataItemBinding
import com.braravel.wayk.databinding.CourseListTitleItemBinding
import com.braravel.wayk.entity.CourseVideoItem
import com.cydadex.library.adapter.ListBaseAdapter
import com.cydadex.library.utils.StringUtils

class CourseListAdapter : ListBaseAdapter<CourseVideoItem>() {
    private var VIEW_TITLE_ITEM: Int = 0
    private val VIEW_DATA_ITEM: Int = 1
    /**
     * Index in the flat list, title rows included; e.g. for [title, video, video] the default 1
     * highlights the first video. After changing it, notify the adapter so rows redraw.
     */
    var selectPosition: Int = 1

    /**
     * Must match the two type values that getItemViewType returns, so a recycled view is reused
     * only for the same kind of row.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        val mCourseVideoItem = mListData.get(position)
        if (mCourseVideoItem.isTitle) {
            return VIEW_TITLE_ITEM
        } else {
            return VIEW_DATA_ITEM
        }
    }

    /**
     * Inflates a fresh layout for the row's type; the view passed in is not reused.
     */
    override fun newView(position: Int, view: View?, parent: ViewGroup?): View? {
        val itemViewType = getItemViewType(position)
        var cView: View? = view
        if (itemViewType == VIEW_TITLE_ITEM) {
            cView = LayoutInflater.from(parent!!.context).inflate(R.layout.course_list_title_item, null, false)

        } else if (itemViewType == VIEW_DATA_ITEM) {
            cView = LayoutInflater.from(parent!!.context).inflate(R.layout.course_list_data_item, null, false);

        }
        return cView

    }

    override fun bindView(view: View?, position: Int, entity: CourseVideoItem?) {

        val itemViewType = getItemViewType(position)

        if (itemViewType == VIEW_TITLE_ITEM) {
            val mCourseListTitleItemBinding = DataBindingUtil.bind<CourseListTitleItemBinding>(view!!)
            // Title rows read only courseVideoList; videoItem is not touched here.
            mCourseListTitleItemBinding!!.textTitle.text = entity!!.courseVideoList.courseName
            mCourseListTitleItemBinding.executePendingBindings()

        } else if (itemViewType == VIEW_DATA_ITEM) {
            var mCourseListDataItemBinding = DataBindingUtil.bind<CourseListDataItemBinding>(view!!)

            mCourseListDataItemBinding!!.textName.text = entity!!.videoItem.courseVideoName
            mCourseListDataItemBinding.textSize.text = StringUtils.getTime(entity.videoItem.courseVideoLength);
            // Both branches set the colour and the icon, so a recycled row never keeps the
            // highlight from its previous position.
            if (selectPosition == position) {
                mCourseListDataItemBinding.textName.setTextColor(StringUtils.getColorValue(R.color.text_EB4438))
                mCourseListDataItemBinding.textSize.setTextColor(StringUtils.getColorValue(R.color.text_EB4438))
                mCourseListDataItemBinding.textName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.video_list_select, 0, 0, 0);
            } else {
                mCourseListDataItemBinding.textName.setTextColor(StringUtils.getColorValue(R.color.text_3E3E3E))
                mCourseListDataItemBinding.textSize.setTextColor(StringUtils.getColorValue(R.color.text_3E3E3E))
                mCourseListDataItemBinding.textName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.video_list_no_selected, 0, 0, 0);
            }

            mCourseListDataItemBinding.executePendingBindings()
        }


    }


}
