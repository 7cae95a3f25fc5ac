/*
 * Shows the list of offline-cache folders and opens the cache list for one course when an entry is
 * tapped. initViews creates the view model and the adapter and gives the adapter to the view
 * model. setListener then wires the view model callback, the back button and item clicks. onResume
 * calls init on the view model each time the screen comes back to the foreground, so the folders
 * are reloaded after returning from the course screen, where entries can be deleted. Empty-state
 * hints arrive through onReminder and are shown in the empty layout.
 */
package com.braravel.wayk.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braravel.wayk.R;
import com.braravel.wayk.adapters.VideoCacheFolderAdapter;
import com.braravel.wayk.databinding.ActivityVideoCacheListBinding;
import com.braravel.wayk.media.MediaCacheInfo;
import com.braravel.wayk.viewmodel.VideoCacheFolderListViewModel;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.viewmodel.OnViewModelCallback;

public class VideoCacheFolderListActivity extends MTitleBaseActivity<VideoCacheFolderListViewModel, ActivityVideoCacheListBinding> {

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, VideoCacheFolderListActivity.class);
        activity.startActivity(intent);
    }

    private View.OnClickListener mBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item is looked up by position in the adapter held by the view model. A null
            // result means no course screen is opened.
            MediaCacheInfo item = getViewModel().getVideoCacheFolderAdapter().getItem(position);
            if (item != null) {
                VideoCacheListActivity.start(getActivity(), item);
            }
        }
    };

    @Override
    public boolean isCreateTitle() {
        return false;
    }

    @Override
    protected void initViews() {
        getBinding().textBack.setText("离线缓存");
        // The view model must exist before the adapter is handed to it below, and before
        // setListener and onResume call getViewModel().
        setViewModel(new VideoCacheFolderListViewModel());
        VideoCacheFolderAdapter adapter = new VideoCacheFolderAdapter();
        getBinding().mListView.setAdapter(adapter);
        getViewModel().setVideoCacheFolderAdapter(adapter);
    }

    @Override
    protected void setListener() {
        getViewModel().setOnViewModelCallback(onViewModelCallback);
        getBinding().textBack.setOnClickListener(mBackClickListener);
        getBinding().mListView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the list reflects any cache changes made
        // while another screen was in front.
        getViewModel().init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_cache_list;
    }

    @Override
    public void onInit(Intent intent) {
    }

    OnViewModelCallback onViewModelCallback = new OnViewModelCallback() {
        @Override
        public void onReminder(EmptyConfig emptyConfig) {
            super.onReminder(emptyConfig);
            // The empty config supplied by the view model is passed straight to the empty layout,
            // which renders the hint.
            getBinding().mEmptyLayout.showHint(emptyConfig);
        }
    };
}
