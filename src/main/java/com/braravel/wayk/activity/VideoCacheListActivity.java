/*
 * Lists the cached media of one course, merging two sources: unfinished downloads tracked by the
 * Aliyun download manager, and finished files recorded in the local database. The user can play,
 * start or stop, and delete entries. getAllVideos rebuilds mCompleteVideos, the same list object
 * the adapter was built with, so clearing and refilling it and then notifying the adapter
 * refreshes the view. Download callbacks redraw rows, and a completed download triggers a delayed
 * full rebuild. The download listener added in setListener is removed again in onDestroy.
 */
package com.braravel.wayk.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.braravel.wayk.R;
import com.braravel.wayk.activity.music.MusicPlayActivity;
import com.braravel.wayk.adapters.VideoCacheListAdapter;
import com.braravel.wayk.databinding.ActivityVideoCacheListBinding;
import com.braravel.wayk.db.DBManage;
import com.braravel.wayk.media.FileCache;
import com.braravel.wayk.media.MediaCacheInfo;
import com.cydadex.library.base.BaseActivity;
import com.cydadex.media.entity.MediaAdditionInfo;
import com.cydadex.media.media.AliMediaManage;
import com.cydadex.media.media.MediaList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoCacheListActivity extends BaseActivity<ActivityVideoCacheListBinding> {

    public static void start(Activity activity, MediaCacheInfo mediaCacheInfo) {
        Intent intent = new Intent();
        intent.setClass(activity, VideoCacheListActivity.class);
        // The course is passed as a Parcelable under "key1" and read back in initViews. Every
        // later database lookup uses its course id, so it must be present.
        intent.putExtra("key1", mediaCacheInfo);
        activity.startActivity(intent);
    }

    private DBManage dbManage = null;
    private MediaCacheInfo mMediaCacheInfo;
    private AliyunDownloadManager downloadManager = null;
    private VideoCacheListAdapter adapter = null;
    /**
     * This list is shared by reference with the adapter. It is only cleared and refilled, never
     * reassigned, so the adapter keeps showing its current contents.
     */
    private List<AliyunDownloadMediaInfo> mCompleteVideos = new ArrayList<>();
    /**
     * Holds the vids that the database lists as still downloading for this course. It is used to
     * filter the manager's entries and to skip duplicate database records.
     */
    private List<String> mCacheVideoVids = new ArrayList<>();

    /**
     * onProgress and onCompletion post their adapter work through this handler.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_cache_list;
    }

    @Override
    protected void initViews() {
        dbManage = DBManage.getInstance(getApplication());
        mMediaCacheInfo = getIntent().getParcelableExtra("key1");
        downloadManager = AliyunDownloadManager.getInstance(getApplication());
        adapter = new VideoCacheListAdapter(mCompleteVideos);
        getBinding().mListView.setAdapter(adapter);
        // getAllVideos needs the database, the course, the download manager and the adapter, so it
        // runs only after all four are set above.
        getAllVideos();
    }

    private View.OnClickListener mBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void setListener() {
        getBinding().textBack.setOnClickListener(mBackClickListener);
        getBinding().mListView.setOnItemClickListener(onItemClickListener);
        getBinding().mListView.setOnItemLongClickListener(onLongClickListener);
        adapter.setOnStateProgressListner(mOnStateProgressListner);
        // The download manager is obtained with getInstance, so this listener stays registered
        // until onDestroy removes it.
        downloadManager.addDownloadInfoListener(mAliyunDownloadInfoListener);
    }

    AliyunDownloadInfoListener mAliyunDownloadInfoListener = new AliyunDownloadInfoListener() {

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> list) {
            System.out.print("");
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            System.out.print("");
            Log.i("download", "onStart" + aliyunDownloadMediaInfo.getTitle() + ">>");
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int percent) {
            Log.i("download", "onProgress" + aliyunDownloadMediaInfo.getTitle() + ">>" + percent);
            // Each progress callback posts a redraw of all visible rows, so progress shown in the
            // list follows the download.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            System.out.print("");
            Log.i("download", "onStop" + aliyunDownloadMediaInfo.getTitle());
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            Log.i("download", "onCompletion" + aliyunDownloadMediaInfo.getTitle());
            // Instead of patching the finished row, the whole list is rebuilt from the manager and
            // the database 800 ms later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getAllVideos();
                }
            }, 800);
        }

        @Override
        public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int code, String msg, String requestId) {
            System.out.print("");
            adapter.notifyDataSetChanged();
        }


        @Override
        public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            System.out.print("");
            Log.i("download", "onWait" + aliyunDownloadMediaInfo.getTitle());
        }

        @Override
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int index) {
            System.out.print("");
            Log.i("download", "onM3u8IndexUpdate" + aliyunDownloadMediaInfo.getTitle());
        }
    };

    //获取全部的缓存视频
    private void getAllVideos() {
        // Both lists are emptied first, so repeated rebuilds do not duplicate rows. The vids must
        // be collected before getAliyunDownloadMediaInfo, which filters by them.
        mCacheVideoVids.clear();
        mCompleteVideos.clear();
        getDownloadingCacheMediaList();
        getAliyunDownloadMediaInfo();
        adapter.notifyDataSetChanged();
    }

    //获取正在下载的缓存视频
    private void getDownloadingCacheMediaList() {
        List<FileCache> allDownloadingFileCache = dbManage.getAllDownloadingFileCache(mMediaCacheInfo.getCourseId());
        if (allDownloadingFileCache != null) {
            for (FileCache fileCache : allDownloadingFileCache) {
                mCacheVideoVids.add(fileCache.getVid());
            }
        }
    }

    //获取aliyunKit管理的视频缓存信息
    private void getAliyunDownloadMediaInfo() {
        // A manager entry is kept only if it is not complete and its vid is in this course's
        // downloading list. Example: manager entries A (Complete), B (in progress, vid listed) and
        // C (in progress, vid not listed) give only B.
        List<AliyunDownloadMediaInfo> downloadingMedias = downloadManager.getDownloadingMedias();
        if (downloadingMedias != null) {
            for (AliyunDownloadMediaInfo mediaInfo : downloadingMedias) {
                if (mediaInfo.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                    //下载已完成
                    continue;
                }
                if (mCacheVideoVids.contains(mediaInfo.getVid())) {
                    mCompleteVideos.add(mediaInfo);
                }
            }
        }
        // Every database record of the course is marked Complete, then added unless its vid is
        // still downloading. Example: downloading vids {v1} and records v1, v2 add only v2, so
        // each vid appears once.
        List<FileCache> fileCache = dbManage.getFileCache(mMediaCacheInfo.getCourseId());
        if (fileCache != null) {
            for (FileCache cache : fileCache) {
                // Complete status is what lets the item click play the record as a local file and
                // the delete action remove its file directly.
                cache.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                if (mCacheVideoVids.contains(cache.getVid())) {
                    continue;
                }
                mCompleteVideos.add(cache);
            }
        }
    }

    private AdapterView.OnItemLongClickListener onLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            final AliyunDownloadMediaInfo mAliyunDownloadMediaInfo = (AliyunDownloadMediaInfo) adapter.getItem(position);
            final AlertDialog dialog = new AlertDialog.Builder(VideoCacheListActivity.this).create();
            dialog.setMessage("是否删除《" + mAliyunDownloadMediaInfo.getTitle() + "》");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Unfinished entries are removed through the download manager. Finished ones
                    // are deleted as files at their save path. In both cases the row is then
                    // dropped from the adapter, and the database entry for this course and vid is
                    // removed.
                    if (mAliyunDownloadMediaInfo.getStatus() != AliyunDownloadMediaInfo.Status.Complete) {
                        downloadManager.removeDownloadMedia(mAliyunDownloadMediaInfo);
                    } else {
                        File file = new File(mAliyunDownloadMediaInfo.getSavePath());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    adapter.remove(mAliyunDownloadMediaInfo);
                    adapter.notifyDataSetChanged();
                    dbManage.removeVideoCache(mMediaCacheInfo.getCourseId(), mAliyunDownloadMediaInfo.getVid());
                }
            });
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialog.cancel();
                }
            });
            dialog.show();
            // Returning true consumes the long press, so the regular item click does not fire as
            // well.
            return true;
        }
    };


    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AliyunDownloadMediaInfo item = (AliyunDownloadMediaInfo) adapter.getItem(position);
            if (item != null) {
                // Only completed entries react to a tap. An entry still downloading, or one with
                // an empty save path, does nothing.
                if (item.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
                    String savePath = item.getSavePath();
                    if (!TextUtils.isEmpty(savePath)) {
                        // For an mp3 path, the shared play list is rebuilt from every FileCache
                        // entry in mCompleteVideos, and the tapped entry's position is taken as
                        // the list size just after it is added. Example: rows [FileCache a,
                        // download b, FileCache c] with c tapped give the play list a, c and index
                        // 1. If the tapped item is not a FileCache, index stays 0.
                        if (savePath.endsWith("mp3")) {
                            AliMediaManage.Companion.getInstance().clearPlayList();
                            int index = 0;
                            for (int i = 0; i < mCompleteVideos.size(); i++) {
                                AliyunDownloadMediaInfo temp = mCompleteVideos.get(i);
                                if (temp instanceof FileCache) {
                                    FileCache cache = (FileCache) temp;
                                    MediaList mediaList = new MediaList();
                                    mediaList.setLocalSourse(true);
                                    mediaList.setId(cache.getMediaId());
                                    mediaList.setCourseId(cache.getCourseId());
                                    mediaList.setCourseName(cache.getMediaName());
                                    mediaList.setImgUrl(cache.getCoverImage());
                                    mediaList.setCourseVideoLength((int) cache.getDuration());
                                    mediaList.setCourseVideoUrl(cache.getVid());
                                    mediaList.setSavePath(cache.getSavePath());
                                    AliMediaManage.Companion.getInstance().addMediaPlayMedia(mediaList);
                                    if (temp == item) {
                                        index = AliMediaManage.Companion.getInstance().getPlayList().size() - 1;
                                    }
                                }
                            }
                            // Course-level details for the player come from the course passed in
                            // the intent, flagged as a local course.
                            MediaAdditionInfo mMediaAdditionInfo = new MediaAdditionInfo();
                            mMediaAdditionInfo.setImageUrl(mMediaCacheInfo.getCoverImage());
                            mMediaAdditionInfo.setCourseName(mMediaCacheInfo.getCourseName());
                            mMediaAdditionInfo.setCourseIntroduction(mMediaCacheInfo.getIntroduction());
                            mMediaAdditionInfo.setId(mMediaCacheInfo.getCourseId());
                            mMediaAdditionInfo.setLocalCourse(true);
                            AliMediaManage.Companion.getInstance().setMMediaAdditionInfo(mMediaAdditionInfo);
                            // The position is selected before MusicPlayActivity opens, so playback
                            // starts at the tapped track.
                            AliMediaManage.Companion.getInstance().getMediaOperation().selectPosition(index);
                            MusicPlayActivity.Companion.start(getActivity());
                        } else {
                            // Any other extension plays in the video player, using the local path
                            // and the title.
                            VideoPlayerActivity.start(VideoCacheListActivity.this, item.getSavePath(), item.getTitle());
                        }
                    }
                }
            }
        }
    };

    private VideoCacheListAdapter.OnStateProgressListner mOnStateProgressListner = new VideoCacheListAdapter.OnStateProgressListner() {
        @Override
        public void onstart(int position) {
            AliyunDownloadMediaInfo item = (AliyunDownloadMediaInfo) adapter.getItem(position);
            // Row buttons report only a position. The resulting state changes come back through
            // the download listener callbacks, which redraw the list.
            downloadManager.startDownloadMedia(item);
        }

        @Override
        public void onstop(int position) {
            AliyunDownloadMediaInfo item = (AliyunDownloadMediaInfo) adapter.getItem(position);
            downloadManager.stopDownloadMedia(item);
        }

        @Override
        public void onfinish(int position) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the download manager from calling into this activity after it is
        // destroyed.
        downloadManager.removeDownloadInfoListener(mAliyunDownloadInfoListener);
    }
}
