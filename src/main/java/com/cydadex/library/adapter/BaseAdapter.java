/*
 * Generic RecyclerView adapter that keeps its items in the public list mData. Each mutator pairs
 * the list change with the matching RecyclerView notify call, so the change reaches the screen. It
 * shares image loading through ImageLoader and data-binding inflation with its subclasses. This
 * class creates and binds no views itself: onCreateViewHolder returns null and onBindViewHolder is
 * empty. The item count is always the current list size.
 */
package com.cydadex.library.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydadex.library.R;
import com.cydadex.library.image.ImageLoader;
import com.cydadex.library.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 根RecyclerView Adapter基类
 * 使用ImageLoader框架
 *
 */

public class BaseAdapter<M> extends RecyclerView.Adapter<ViewHolder> {
    // 数据源
    public List<M> mData = null;
    // 图片未加载时的默认图片
    private int imageLoadingDefRes = R.mipmap.ic_launcher;

    // item点击事件监听
    protected OnItemClickListener onItemClickListener = null;

    /**
     * 构造方法
     */
    public BaseAdapter() {
        // The list starts empty, so getItemCount and every mutator work before any setData call.
        mData = new ArrayList<M>();
    }

    /**
     * 构造方法 设置图片未加载时的默认图片
     *
     * @param imageLoadingDefRes
     */
    public BaseAdapter(int imageLoadingDefRes) {
        // Only a positive resource id replaces the default R.mipmap.ic_launcher; 0 or a negative
        // value keeps it.
        if (imageLoadingDefRes > 0) {
            this.imageLoadingDefRes = imageLoadingDefRes;
        }
        mData = new ArrayList<M>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }


    /**
     * 获取下标元素
     */
    public M getItem(int index) {
        return mData.get(index);
    }

    public void setMoreData(List<M> datas) {
        if (datas != null) {
            // The insert index is the current size, so the batch is appended; e.g. 5 existing
            // items and 3 new ones give notifyItemRangeInserted(5, 3).
            int i = mData.size();
            if (i <= -1) {
                i = 0;
            }
            mData.addAll(i, datas);
            notifyItemRangeInserted(i, datas.size());

        }
    }

    public void clear() {
        if (mData != null)
            mData.clear();
    }

    /**
     * 添加数据
     */
    public void addData(List<M> datas) {
        if (mData != null) {
            mData.addAll(datas);
            // The start is computed after addAll; e.g. the size is now 8 after adding 3, so the
            // range starts at 5.
            notifyItemRangeInserted(mData.size() - datas.size(), datas.size());

        }
    }

    public List<M> getListData() {
        return mData;
    }

    /**
     * 添加数据
     */
    public void addData(M data) {
        if (mData != null) {
            mData.add(data);
            // The new item was appended, so its position is the last index.
            notifyItemInserted(mData.size() - 1);

        }
    }

    /**
     * 在指定位置添加数据
     */
    public void addData(int position, M data) {
        if (mData != null) {
            mData.add(position, data);
            notifyItemInserted(position);
        }
    }

    /**
     * 在指定位置添加数据List
     */
    public void addData(int position, List<M> datas) {
        if (mData != null) {
            mData.addAll(position, datas);
            notifyItemRangeInserted(position, datas.size());

        }
    }


    /**
     * 根据下标删除数据
     */
    public void removeData(int index) {
        if (mData != null) {
            mData.remove(index); // 删除数据
            // A full refresh follows the removal, so every visible row rebinds rather than one row
            // animating out.
            notifyDataSetChanged();
        }
    }

    public void setData(List<M> datas) {
        if (datas != null) {
            // The caller's list object itself becomes the data source, with no copy; a null
            // argument empties the current list instead.
            mData = datas;
        } else {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 数据发生变化
     *
     * @param position
     */
    public void changeData(int position) {
        // Only notifies; the caller must already have changed the item at this position in mData.
        notifyItemChanged(position);
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     */
    public final void loadImage(ImageView imageView, String url) {
        ImageLoader.displayImage(imageView, url);

    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     * @param imageLoadingDefRes 图片为空时设置默认图
     */
    public final void loadImage(ImageView imageView, String url, int imageLoadingDefRes) {
        ImageLoader.displayImage(imageView, url, imageLoadingDefRes);
    }


    public final ViewDataBinding inflate(Context context, int layoutId) {
        // Inflates with no parent and attachToRoot false, so the returned binding's root is not
        // attached to any view group.
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 清空数据
     */
    public void onDestroy() {
        // Clears the list without notifying the RecyclerView.
        mData.clear();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
