/*
 * Lists one course's downloads, one row per AliyunDownloadMediaInfo in the list given to the
 * constructor. remove() edits that same list and does not refresh the view. getView reads each
 * row's status to choose the state text and the action label, and to decide whether the progress
 * bar and action appear. A tap on the action is forwarded by position to the registered
 * OnStateProgressListner, which does the actual starting or pausing.
 */
package com.braravel.wayk.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.braravel.wayk.R;
import com.cydadex.library.utils.StringUtils;

import java.util.List;

/**
 * 一门课程的缓存列表：未完成的下载（进度、开始/暂停）和已完成的资源
 */
public class VideoCacheListAdapter extends BaseAdapter {

    /**
     * Row-action callbacks keyed by list position. getView calls onstart or onstop depending on
     * whether the row was running.
     */
    public interface OnStateProgressListner {
        void onstart(int position);

        void onstop(int position);

        void onfinish(int position);
    }

    private final List<AliyunDownloadMediaInfo> mList;
    private OnStateProgressListner mOnStateProgressListner;

    public VideoCacheListAdapter(List<AliyunDownloadMediaInfo> list) {
        mList = list;
    }

    public void setOnStateProgressListner(OnStateProgressListner listner) {
        mOnStateProgressListner = listner;
    }

    public void remove(AliyunDownloadMediaInfo item) {
        mList.remove(item);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so every item after a removed one gets a new id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView is inflated fresh. A recycled one is reused as is, which works
        // because every view below is set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_cache_list_item, parent, false);
        }
        AliyunDownloadMediaInfo info = mList.get(position);
        final AliyunDownloadMediaInfo.Status status = info.getStatus();
        ((TextView) convertView.findViewById(R.id.textTitle)).setText(info.getTitle());
        ProgressBar progressBar = convertView.findViewById(R.id.progressBar);
        progressBar.setProgress(info.getProgress());
        TextView textState = convertView.findViewById(R.id.textState);
        TextView textAction = convertView.findViewById(R.id.textAction);
        boolean complete = status == AliyunDownloadMediaInfo.Status.Complete;
        progressBar.setVisibility(complete ? View.GONE : View.VISIBLE);
        textAction.setVisibility(complete ? View.GONE : View.VISIBLE);
        // Start and Wait both count as running, so their action reads 暂停. Stop, Error and any
        // other incomplete status offer 开始. Complete hides the action altogether.
        final boolean running = status == AliyunDownloadMediaInfo.Status.Start || status == AliyunDownloadMediaInfo.Status.Wait;
        textAction.setText(running ? "暂停" : "开始");
        switch (status) {
            case Complete:
                textState.setText("已完成  " + StringUtils.getTime(info.getDuration()));
                break;
            case Start:
                // Example: a Start item at progress 45 shows "下载中 45%".
                textState.setText("下载中 " + info.getProgress() + "%");
                break;
            case Wait:
                textState.setText("等待中");
                break;
            case Stop:
                textState.setText("已暂停 " + info.getProgress() + "%");
                break;
            case Error:
                textState.setText("下载失败");
                break;
            // Any status not handled above reads 准备中.
            default:
                textState.setText("准备中");
        }
        // running is captured when the row is bound. A tap acts on that state even if the download
        // changed before the list was redrawn.
        textAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps do nothing.
                if (mOnStateProgressListner == null) {
                    return;
                }
                if (running) {
                    mOnStateProgressListner.onstop(position);
                } else {
                    mOnStateProgressListner.onstart(position);
                }
            }
        });
        return convertView;
    }
}
