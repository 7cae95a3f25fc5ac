package com.cydadex.library.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities in start order; the last one added is the top activity.
 */
public class AppManager {

    private static final AppManager mAppManager = new AppManager();

    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getInstance() {
        return mAppManager;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void remove(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Null when no activity is open.
     */
    public Activity getTopActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public void killAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        mActivities.clear();
    }
}
