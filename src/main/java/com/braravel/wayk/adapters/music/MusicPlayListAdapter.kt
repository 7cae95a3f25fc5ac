/*
 * Shows MediaList entries as a play list. The row at selectPosition is drawn red with a play icon,
 * and every other row is drawn white with its one-based number. newView inflates the row layout
 * with no parent; bindView attaches a data binding and fills in the name and duration.
 */
package com.braravel.wayk.adapters.music

import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.braravel.wayk.R
import com.braravel.wayk.databinding.MusicPlayListItemBinding
import com.cydadex.library.adapter.ListBaseAdapter
import com.cydadex.library.utils.StringUtils
import com.cydadex.media.media.MediaList

class MusicPlayListAdapter : ListBaseAdapter<MediaList>() {
    /**
     * Starts at 1, so the second row is highlighted until the caller sets another value.
     */
    var selectPosition: Int = 1
    override fun newView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return LayoutInflater.from(parent!!.context).inflate(R.layout.music_play_list_item, null, false).rootView
    }

    override fun bindView(view: View?, position: Int, entity: MediaList?) {
        val binding = DataBindingUtil.bind<MusicPlayListItemBinding>(view!!)
        binding!!.textName.text = entity!!.courseName
        val courseVideoLength = entity.courseVideoLength
        // When courseVideoLength is null, nothing after the name is set, so the row keeps the
        // colours, number and duration it last showed.
        if (courseVideoLength != null) {
            binding.textSize.text = StringUtils.getTime(courseVideoLength)

            if (selectPosition==position){
                binding.textName.setTextColor(StringUtils.getColorValue(R.color.text_EB4438))
                binding.textSize.setTextColor(StringUtils.getColorValue(R.color.text_EB4438))
                // The number text is cleared and the play icon is drawn at the left in its place.
                binding.textPosition.text=""
                binding.textPosition.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_music_item_play,0,0,0);
            }else{
                binding.textName.setTextColor(StringUtils.getColorValue(R.color.white))
                binding.textSize.setTextColor(StringUtils.getColorValue(R.color.white))
                binding.textPosition.setTextColor(StringUtils.getColorValue(R.color.white))
                binding.textPosition.text=""+(position+1)
                binding.textPosition.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }

            binding.executePendingBindings()
        }
    }
}
