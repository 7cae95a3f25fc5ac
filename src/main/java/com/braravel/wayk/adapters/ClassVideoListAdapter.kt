/*
 * Feeds an expandable list of course sections, each with its own videos. Sections and their video
 * lists sit in two parallel lists filled by addGroup and addChild, so index i in one belongs to
 * index i in the other. Group rows show the section name, an audio or video icon and an open or
 * closed arrow. Child rows show a name and a length, and are highlighted when their URL equals
 * mPlayVideoVid.
 */
package com.braravel.wayk.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.braravel.wayk.R
import com.braravel.wayk.entity.CourseVideoList
import com.braravel.wayk.entity.VideoItem
import com.cydadex.library.utils.StringUtils

class ClassVideoListAdapter : BaseExpandableListAdapter() {
    val mGroupList: MutableList<CourseVideoList> = mutableListOf()
    /**
     * Must be filled in the same order and count as mGroupList; a group with no matching entry
     * makes getChildrenCount throw IndexOutOfBoundsException.
     */
    val mChildList: MutableList<List<VideoItem>> = mutableListOf()
    /**
     * URL of the video to highlight, and the empty default highlights nothing; setting it does not
     * redraw rows, so notifyDataSetChanged is needed afterwards.
     */
    var mPlayVideoVid: String = ""



    /**
     * Call addChild right after each addGroup so the two lists stay aligned.
     */
    public fun addGroup(mCourseVideoList: CourseVideoList) {
        mGroupList.add(mCourseVideoList)
    }

    public fun addChild(childs: List<VideoItem>) {
        mChildList.add(childs)
    }

    override fun getGroup(groupPosition: Int): Any {
        return mGroupList.get(groupPosition)
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, contentView: View?, parent: ViewGroup?): View {
        var contentView: View? = contentView

        if (contentView == null) {
            // A recycled contentView is reused; a new view is inflated only when none is given,
            // and it is not attached to parent.
            contentView = LayoutInflater.from(parent!!.getContext()).inflate(R.layout.course_item_group, null, false);
        }

        val mTextCourseName = contentView!!.findViewById(R.id.textCourseName) as TextView


        val mImageExpandedState = contentView.findViewById(R.id.imageExpandedState) as ImageView
        if (isExpanded) {
            mImageExpandedState.setImageResource(R.mipmap.icon_class_course_expansion)
        } else {
            mImageExpandedState.setImageResource(R.mipmap.icon_class_course_close)

        }

        val mCourseVideoList: CourseVideoList = mGroupList.get(groupPosition)

        mTextCourseName.setText(mCourseVideoList.courseName);
        // Type 1 gets the audio icon; every other value, 0 included, gets the video icon.
        if (mCourseVideoList.courseResourceType == 1) {
            mTextCourseName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_class_course_item_audio, 0, 0, 0)
        } else {
            mTextCourseName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_video_course, 0, 0, 0)
        }
        return contentView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return mChildList.get(groupPosition).size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return mChildList.get(groupPosition).get(childPosition)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        var convertView: View? = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(parent!!.getContext()).inflate(R.layout.course_list_data_item, null, false);

        }

        val mLinearItem = convertView!!.findViewById(R.id.linearItem) as LinearLayout
        val mtextName = convertView.findViewById(R.id.textName) as TextView
        val mtextSize = convertView.findViewById(R.id.textSize) as TextView
        val mVideoItem = mChildList.get(groupPosition).get(childPosition)
        mtextName.setText(mVideoItem.courseVideoName)
        mtextSize.setText(StringUtils.getTime(mVideoItem.courseVideoLength));

        // Padding is cleared on every bind, whether the view is new or recycled.
        mLinearItem.setPadding(0, 0, 0, 0);

        // Compares URLs rather than positions, so the highlight follows the video wherever its row
        // sits; an empty mPlayVideoVid skips the check.
        if (!TextUtils.isEmpty(this.mPlayVideoVid) && mPlayVideoVid.equals(mVideoItem.courseVideoUrl)) {
            mtextName.setTextColor(StringUtils.getColorValue(R.color.text_EB4438))
            mtextSize.setTextColor(StringUtils.getColorValue(R.color.text_EB4438))
            mtextName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.video_list_select, 0, 0, 0)
        } else {
            mtextName.setTextColor(StringUtils.getColorValue(R.color.text_3E3E3E))
            mtextSize.setTextColor(StringUtils.getColorValue(R.color.text_3E3E3E))
            mtextName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.video_list_no_selected, 0, 0, 0)
        }
        return convertView
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getGroupCount(): Int {
        return mGroupList.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }


}
