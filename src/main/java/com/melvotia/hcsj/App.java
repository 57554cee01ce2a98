/*
 * Keeps one ordered list of activities per process, with the newest registration last, so the last
 * entry is the current activity. finishAllActivity calls finish on each listed activity and then
 * empties the list.
 */
package com.melvotia.hcsj;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理已打开的Activity，最后登记的是当前Activity
 */
public class App {
    private static App instance;
    private final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    public void register(Activity activity) {
        // Removing first keeps each activity listed once and moves a re-registered one to the end.
        activities.remove(activity);
        activities.add(activity);
    }

    public void unregister(Activity activity) {
        removeActivity(activity);
    }

    /**
     * 只移出管理，不结束
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // Loops over a copy, so the list can change while finish runs without breaking the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Context getContext() {
        return MyApp.getInstance();
    }

    /**
     * 结束所有页面，由调用方重新打开启动页
     */
    public void restart() {
        finishAllActivity();
    }
}
