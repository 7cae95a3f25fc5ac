/*
 * Grid adapter for picking images. Image entries sit in the inherited list, and parallel lists
 * hold a name and a user id for each image. An "add" tile, marked by the sentinel string "icon",
 * can follow the images. addUrl pushes a new image to the front of all three lists, then adds or
 * drops the tile against the maximum count. The delete button removes the same index from all
 * three lists and restores the tile. bindView draws either the tile or an image with its name, and
 * routes clicks to the add-image or item-click listener.
 */
package com.cydadex.library.adapter;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.cydadex.library.R;
import com.cydadex.library.databinding.ImageSelectGridItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理选择图片专用类
 */
public class ImageSelectGridAdapter extends ListBaseAdapter<String> {
    /**
     * Maximum number of images, compared in addUrl against the size of the name list, not the
     * image list, since the image list also holds the tile.
     */
    private int mMaxNum = 911;
    private boolean mShowText = true;
    /**
     * Controls whether image cells show their delete button.
     */
    private boolean isDel = true;
    /**
     * 0 means the tile uses R.drawable.library_image_add.
     */
    private int addIconRes = 0;

    public void setDel(boolean del) {
        isDel = del;
    }

    public void setShowText(boolean showText) {
        mShowText = showText;
    }

    /**
     * isHead true puts the add tile into the list at construction, before any images.
     */
    public ImageSelectGridAdapter(boolean isHead) {
        if (isHead) {
            addIcon();
        }
    }

    public void setAddIconRes(int addIconRes) {
        this.addIconRes = addIconRes;
    }

    public ImageSelectGridAdapter(boolean isHead, int addIconRes) {
        if (isHead) {
            addIcon();
        }
        this.addIconRes = addIconRes;
    }

    /**
     * Any entry equal to this string is drawn and handled as the add tile.
     */
    private final String ADD_ICON_STRING = "icon";

    // * 移除图片
    private void removeImage(int position) {
        mListData.remove(position);
    }

    // * 移除添加图标
    private void removeAddIcon() {
        // Removes the first entry equal to the sentinel; does nothing if the tile is absent.
        mListData.remove(ADD_ICON_STRING);
    }

    // * 添加图片
    public void addUrl(String entity, String name, String userId) {
        // A null entry becomes an empty string, so the equals calls in bindView have a non-null
        // receiver.
        if (entity == null) {
            entity = "";
        }
        // Inserting at index 0 in all three lists keeps them aligned, since images always occupy
        // the front of mListData; e.g. with a maximum of 3, the third image makes the name list
        // size 3 and the tile is removed.
        mListData.add(0, entity);
        mNameList.add(0, name);
        mUserIdList.add(0, userId);
        // The tile is appended when missing, so it ends up after all images, and goes once the
        // maximum is reached.
        if (mNameList.size() >= mMaxNum) {
            removeAddIcon();
        } else if (!mListData.contains(ADD_ICON_STRING)) {
            addIcon();
        }
        notifyDataSetChanged();
    }

    // * 增加加号添加图标
    private void addIcon() {
        mListData.add(ADD_ICON_STRING);
    }

    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        // Only the root view is returned; bindView re-obtains the binding from that view with
        // DataBindingUtil.bind.
        ImageSelectGridItemBinding gridItemBinding = (ImageSelectGridItemBinding) inflate(parent.getContext(),
                R.layout.image_select_grid_item);
        return gridItemBinding.getRoot();
    }

    /**
     * Index i here matches image index i in mListData; the tile has no entry in these lists.
     */
    private List<String> mNameList = new ArrayList<>();
    private List<String> mUserIdList = new ArrayList<>();

    @Override
    protected void bindView(View view, final int position, final String entity) {
        final ImageSelectGridItemBinding gridItemBinding = DataBindingUtil.bind(view);

        boolean isAddIcon = entity.equals(ADD_ICON_STRING);

        if (isAddIcon) {
            if (mShowText) {
                gridItemBinding.textHint.setText("添加");
                gridItemBinding.textHint.setVisibility(View.VISIBLE);
            }
            // A non-zero custom icon overrides the library drawable.
            gridItemBinding.imagePic.setImageResource(addIconRes != 0 ? addIconRes : R.drawable.library_image_add);
            gridItemBinding.imageDel.setVisibility(View.GONE);
        } else {
            // This is safe only for image cells, because the tile is the one entry past the end of
            // mNameList.
            gridItemBinding.textHint.setText(mNameList.get(position));
            imageLoad(gridItemBinding.imagePic, entity);
            gridItemBinding.imageDel.setVisibility(isDel ? View.VISIBLE : View.GONE);
        }
        // Listeners are set again on every bind and capture this call's position and entity, so
        // recycled views act on their current item.
        gridItemBinding.imagePic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (entity.equals(ADD_ICON_STRING)) {
                    // 添加
                    if (mOnImageChangeListener != null) {
                        mOnImageChangeListener.addImage();
                    }
                } else {
                    if (mOnItemClickImageListener != null) {
                        mOnItemClickImageListener.onItemClick(v, position);
                    }
                }
            }
        });
        gridItemBinding.imageDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 删除
                removeImage(position);
                // The same index is removed from all three lists, and the removed user id is
                // passed to the listener with the position it had.
                mNameList.remove(position);
                String userId = mUserIdList.remove(position);
                if (mOnImageChangeListener != null) {
                    mOnImageChangeListener.removeImage(userId, position);
                }
                // The tile is put back if it had been removed when the maximum was reached.
                if (!mListData.contains(ADD_ICON_STRING)) {
                    addIcon();
                }
                notifyDataSetChanged();
            }
        });
        // Applies pending binding changes now instead of on the next frame.
        gridItemBinding.executePendingBindings();
    }

    private OnImageChangeListener mOnImageChangeListener = null;
    private OnItemClickImageListener mOnItemClickImageListener = null;

    public void setOnImageChangeListener(OnImageChangeListener listener) {
        this.mOnImageChangeListener = listener;
    }

    public void setOnItemClickImageListener(OnItemClickImageListener listener) {
        this.mOnItemClickImageListener = listener;
    }

    /**
     * 添加移除图片的接口
     */
    public interface OnImageChangeListener {
        /**
         * Called when the add tile is clicked; the adapter itself adds nothing.
         */
        void addImage();

        /**
         * Called after the image at this position has already been removed from the adapter's
         * lists.
         */
        void removeImage(String id, int position);
    }

    public interface OnItemClickImageListener {
        void onItemClick(View view, int position);
    }

}
