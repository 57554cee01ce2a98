/*
 * Application subclass that publishes itself through a static instance and sets up Hawk storage at
 * startup. It counts started activities to detect foreground and background changes, which it
 * reports on EventBus.
 */
package com.melvotia.hcsj;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.melvotia.hcsj.toutiao.DemoApplication;
import com.melvotia.hcsj.wrapper.BooleanHolder;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class MyApp extends DemoApplication {
    private static MyApp instance;
    /**
     * 已启动（可见）的Activity数量，为0时应用在后台
     */
    private int startedCount;

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * 渠道号，取自清单的meta-data CHANNEL_ID
     */
    public static String getChannelId() {
        try {
            // Needs instance, so call it only after onCreate. A manifest with no meta-data leaves
            // metaData null, and a missing CHANNEL_ID key yields the string "null".
            ApplicationInfo info = instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            return String.valueOf(info.metaData.get("CHANNEL_ID"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate so that getInstance already works in anything the superclass
        // runs.
        instance = this;
        super.onCreate();
        Hawk.init(this).build();
        // 回到前台时发出 BooleanHolder(false)，进入后台时发出 BooleanHolder(true)
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Tests the old value, so only the start from 0 posts; with A visible, starting B
                // (1 to 2) posts nothing.
                if (startedCount++ == 0) {
                    EventBus.getDefault().post(new BooleanHolder(false));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Tests the new value: if A and B are started, stopping A leaves 1 and posts
                // nothing, and stopping B reaches 0 and posts.
                if (--startedCount == 0) {
                    EventBus.getDefault().post(new BooleanHolder(true));
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
