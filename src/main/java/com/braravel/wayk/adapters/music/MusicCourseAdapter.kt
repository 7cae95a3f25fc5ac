/*
 * Lists a course's video items in two modes switched by isDownload. In play mode a row tap stores
 * that row in selectPosition, redraws the list so the row turns red, and reports the item through
 * onItemClick1, while the more area reports through OnManuscriptClickListener. In download mode
 * rows show a checkbox whose ticked state lives in selectMap, keyed by row position. Rows that
 * DBManage already holds in its cache show a downloaded label instead. setTotalCount can cap how
 * many rows are shown.
 */
package com.braravel.wayk.adapters.music

import android.databinding.DataBindingUtil
import android.view.View
import android.view.ViewGroup
import com.braravel.wayk.R
import com.braravel.wayk.databinding.MusicCourseItemBinding
import com.braravel.wayk.db.DBManage
import com.braravel.wayk.entity.VideoItem
import com.cydadex.library.adapter.ListBaseAdapter
import com.cydadex.library.interfaces.OnItemClickListener
import com.cydadex.library.utils.StringUtils

class MusicCourseAdapter(var selectPosition: Int = 0, val dbManager: DBManage) : ListBaseAdapter<VideoItem>() {
    /**
     * Read on each bind and inside the click handlers, so rows change their look only once they
     * are rebound.
     */
    var isDownload = false
    private var mOnManuscriptClickListener: OnManuscriptClickListener? = null
    private var onItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(l: OnItemClickListener) { onItemClickListener = l }
    private var totalCount: Int = 0
    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    /**
     * Tick state per row position, filled with false the first time a row is bound in download
     * mode.
     */
    val selectMap: MutableMap<Int, Boolean> = LinkedHashMap()
    /**
     * A positive totalCount caps the row count. With totalCount 3 and ten items, three rows show;
     * with 0, or a list no longer than the cap, the base count is used.
     */
    override fun getCount(): Int {
        if (totalCount > 0 && mListData.size > totalCount) {
            return totalCount
        } else {
            return super.getCount()
        }
    }

    override fun newView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = inflate(parent!!.context, R.layout.music_course_item)
        return binding.root
    }

    override fun bindView(view: View?, position: Int, entity: VideoItem?) {
        val binding = DataBindingUtil.bind<MusicCourseItemBinding>(view!!)
        binding!!.textName.text = entity!!.courseVideoName
        // One-based number, so position 0 shows as 1.
        binding.textPosition.text = "" + (position + 1)
        binding.textDuration.text = StringUtils.getTime(entity.courseVideoLength)

        if (this.selectPosition == position) {
            binding.textName.setTextColor(StringUtils.getColorValue(R.color.text_EB4438))
            binding.textPosition.setTextColor(StringUtils.getColorValue(R.color.text_EB4438))
            binding.textDuration.setTextColor(StringUtils.getColorValue(R.color.text_EB4438))
        } else {
            binding.textPosition.setTextColor(StringUtils.getColorValue(R.color.text_B1B1B1))
            binding.textName.setTextColor(StringUtils.getColorValue(R.color.text_0A1228))
            binding.textDuration.setTextColor(StringUtils.getColorValue(R.color.text_B1B1B1))
        }

        var isChecked = false
        if (isDownload) {
            binding.textFileType.visibility = View.GONE
            binding.checkDownloadSelect.visibility = View.VISIBLE

            // A missing entry is seeded with false, so every row bound in this mode gets a key in
            // selectMap.
            isChecked = if (selectMap.containsKey(position)) {
                selectMap[position]!!
            } else {
                selectMap[position] = false
                false
            }
            // A row already in the cache swaps its checkbox for the downloaded label, though its
            // selectMap entry stays.
            if (dbManager.isExistCache(entity.courseId, entity.id)) {
                binding.checkDownloadSelect.visibility = View.GONE
                binding.textFileDownload.visibility = View.VISIBLE
            } else {
                binding.textFileDownload.visibility = View.GONE
            }
            binding.checkDownloadSelect.isChecked = isChecked

        } else {
            binding.textFileDownload.visibility = View.GONE
            // Resource type 0 hides the file type tag; any other value shows it.
            binding.textFileType.visibility = if (entity.courseResourceType == 0) View.GONE else View.VISIBLE
            binding.checkDownloadSelect.visibility = View.GONE
            binding.layoutMore.setOnClickListener {
                if (!isDownload) {
                    if (mOnManuscriptClickListener != null) {
                        mOnManuscriptClickListener!!.onClick(entity)
                    }
                }
            }
        }

        binding.layoutItem.setOnClickListener {
            // In download mode a tap ticks or unticks the row for download instead of playing it.
            if (isDownload) {
                // Flips the stored tick and redraws so the checkbox reflects it.
                selectMap[position] = !(selectMap[position] ?: false)
                notifyDataSetChanged()
            } else if (onItemClickListener != null) {
                // selectPosition is updated before the redraw so the tapped row is painted red;
                // then the listener is told.
                this.selectPosition = position
                notifyDataSetChanged()
                onItemClickListener!!.onItemClick1(position, entity)
            }
        }

        binding.executePendingBindings()
    }

    interface OnManuscriptClickListener {
        /**
         * The empty default body lets implementers skip onClick.
         */
        fun onClick(mVideoItem: VideoItem) {
        }
    }

    fun setOnManuscriptClickListener(mOnManuscriptClickListener: OnManuscriptClickListener) {
        this.mOnManuscriptClickListener = mOnManuscriptClickListener
    }
}
