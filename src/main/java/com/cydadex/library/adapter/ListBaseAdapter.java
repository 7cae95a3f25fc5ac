/*
 * Abstract ListView adapter that keeps items in a protected list and serves count, item, id and
 * views from it. getView calls the subclass's newView only when no recycled view is given. It then
 * always calls bindView with the item at that position. No mutator here calls
 * notifyDataSetChanged, so callers must notify after changing the data.
 */
package com.cydadex.library.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydadex.library.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 根ListView Adapter基类
 * 使用ImageLoader框架
 *
 */

public abstract class ListBaseAdapter<M> extends android.widget.BaseAdapter {
    // 数据源
    protected List<M> mListData = new ArrayList<>();

    /**
     * 在列表中查找满足某个条件的数据，如果找到有相同数据的话，就返回当前列表页位置，没找到就返回-1
     *
     * @param item
     * @return
     */
    public int findPosition(M item) {
        // Scans from the last index down, so the highest matching position is returned; item must
        // not be null, because equals is called on it.
        for (int i = getCount() - 1; i >= 0; i--) {
            if (item.equals(getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    public List<M> getListData() {
        return mListData;
    }

    /**
     * 新增数据
     *
     * @param entity
     */
    public void add(M entity) {
        mListData.add(entity);
    }

    public void addData(List<M> entityList) {
        mListData.addAll(entityList);
    }

    public void addData(int i, List<M> entityList) {
        mListData.addAll(i, entityList);
    }

    public void set(int i, M entity) {
        mListData.set(i, entity);
    }

    /**
     * 设置数据
     */
    public void setData(List<M> datas) {
        if (datas != null) {
            // Keeps the caller's list object as the data source, with no copy; a null argument
            // empties the current list instead.
            mListData = datas;
        } else {
            mListData.clear();
        }
    }


    /**
     * 在指定位置增加数据
     */
    public void add(int location, M entity) {
        mListData.add(location, entity);
    }

    /**
     * 删除指定位置的数据
     */
    public void remove(int location) {
        mListData.remove(location);
    }

    /**
     * 清空所有数据
     */
    public void removeAll() {
        mListData.clear();
    }

    /**
     * 清空数据
     */
    public void clear() {
        mListData.clear();
    }

    /**
     * 获取列表Item数量
     */
    public int getCount() {
        return mListData.size();
    }

    /**
     * 获取下标元素
     */
    public M getItem(int index) {
        return mListData.get(index);
    }

    /**
     * 获取Item ID
     */
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items are inserted or removed
        // before it.
        return position;
    }

    /**
     * 获取Item元素
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is created only when nothing was recycled; newView always receives a null
            // convertView here.
            convertView = newView(position, convertView, parent);
        }
        // bindView runs for new and recycled views alike, so it must set every piece of view state
        // it uses.
        bindView(convertView, position, mListData.get(position));
        return convertView;
    }

    /**
     * 产生新的View
     *
     * @param position    当前下标
     * @param convertView 利用的旧View
     * @param parent      父控件
     */
    protected abstract View newView(int position, View convertView, ViewGroup parent);

    /**
     * 绑定View数据
     *
     * @param view     需要绑定数据的View
     * @param position 当前下标
     * @param entity   数据对象
     */
    protected abstract void bindView(View view, int position, M entity);

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     */
    public final void imageLoad(ImageView imageView, String url) {
        ImageLoader.displayImage(imageView, url);

    }

    /**
     * 清空数据
     */
    public void onDestroy() {
        // Same effect as clear; no notify is sent.
        mListData.clear();
    }

    public final ViewDataBinding inflate(Context context, int layoutId) {
        // Inflates with no parent and attachToRoot false, so the root is not attached to any view
        // group.
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
    }

}
