/*
 * Loads cached video folders from the local database into an adapter the caller supplies. On the
 * first init of an instance, it also re-queues downloads recorded in an error state through the
 * Aliyun download manager. init runs getCacheFolder before the retry step because getCacheFolder
 * assigns dbManage, which the retry reads. An empty database clears the list and asks the
 * callback, if one is set, to show an empty-state reminder.
 */
package com.braravel.wayk.viewmodel;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.braravel.wayk.R;
import com.braravel.wayk.adapters.VideoCacheFolderAdapter;
import com.braravel.wayk.aliyun.QxuAliyunDownloadManage;
import com.braravel.wayk.db.DBManage;
import com.braravel.wayk.media.FileCache;
import com.braravel.wayk.media.MediaCacheInfo;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.viewmodel.ViewModel;

import java.util.List;

public class VideoCacheFolderListViewModel extends ViewModel {

    //缓存目录视频列表数据适配器
    private VideoCacheFolderAdapter mVideoCacheFolderAdapter = null;

    /**
     * Must be called before init, since getCacheFolder uses the adapter without a null check.
     */
    public void setVideoCacheFolderAdapter(VideoCacheFolderAdapter adapter) {
        mVideoCacheFolderAdapter = adapter;
    }

    public VideoCacheFolderAdapter getVideoCacheFolderAdapter() {
        return mVideoCacheFolderAdapter;
    }

    //数据库管理类
    private DBManage dbManage = null;

    @Override
    public void init() {
        getCacheFolder();
        // 失败的下载只在打开页面时重新下载一次，不在每次 onResume 时重复排队
        if (!mErrorFilesReloaded) {
            mErrorFilesReloaded = true;
            getDownloadErrorFiles();
        }
    }

    /**
     * Per-instance flag, so a newly created view model retries failed downloads again.
     */
    private boolean mErrorFilesReloaded = false;


    /**
     * 获取缓存目录
     */
    public void getCacheFolder() {

        dbManage = DBManage.getInstance(application);

        List<MediaCacheInfo> list = dbManage.getAllMediaCacheInfo();
        // A null list and an empty list both take the empty branch.
        if ((list != null) && (list.size() > 0)) {
            mVideoCacheFolderAdapter.setData(list);
            mVideoCacheFolderAdapter.notifyDataSetChanged();
        } else {
            // 没有缓存时清掉列表里之前的目录
            mVideoCacheFolderAdapter.setData(null);
            mVideoCacheFolderAdapter.notifyDataSetChanged();
            if (getOnViewModelCallback() != null) {
                getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("暂无缓存", R.mipmap.data_empty));
            }
        }
    }


    //重新下载失败的下载文件
    private void getDownloadErrorFiles() {
        List<FileCache> list = dbManage.getAllDownloadErrorFiles();
        if (list != null) {
            for (FileCache item : list) {
                // Only entries whose stored state equals the Error status name are reloaded;
                // entries in any other state are skipped.
                if (item.getDownloadState().equals(AliyunDownloadMediaInfo.Status.Error.name())){
                    QxuAliyunDownloadManage.Companion.getInstance(application).reloadDownload(item.getVid(), item.getMediaType());
                }
            }
        }
    }



}
