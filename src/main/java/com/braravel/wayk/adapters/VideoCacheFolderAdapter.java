/*
 * Fills each row of the offline-cache folder list from a MediaCacheInfo. newView inflates the row
 * layout and bindView binds it through data binding, then sets the course name, the cached count,
 * the type icon and the cover.
 */
package com.braravel.wayk.adapters;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.braravel.wayk.R;
import com.braravel.wayk.databinding.VideoCacheFolderItemBinding;
import com.braravel.wayk.media.MediaCacheInfo;
import com.cydadex.library.adapter.ListBaseAdapter;

/**
 * 离线缓存目录：每门课程一行（封面、类型、课程名、已缓存数量）
 */
public class VideoCacheFolderAdapter extends ListBaseAdapter<MediaCacheInfo> {

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        return inflate(parent.getContext(), R.layout.video_cache_folder_item).getRoot();
    }

    @Override
    protected void bindView(View view, int position, MediaCacheInfo entity) {
        VideoCacheFolderItemBinding binding = DataBindingUtil.bind(view);
        binding.textFolderName.setText(entity.getCourseName());
        // Media type 1 reads as audio and any other value as video. For example, 3 cached items of
        // type 1 show "已缓存3个音频".
        binding.textChildFileSize.setText("已缓存" + entity.getCacheSize() + "个" + (entity.getMediaType() == 1 ? "音频" : "视频"));
        binding.imageMediaType.setImageResource(entity.getMediaType() == 1 ? R.mipmap.icon_music_item_play : R.mipmap.icon_play);
        imageLoad(binding.imagePic, entity.getCoverImage());
    }
}
