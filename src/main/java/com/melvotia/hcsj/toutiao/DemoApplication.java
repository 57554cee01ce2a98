/*
 * Sets up leak watching and the ad SDK when the application process starts.
 */
package com.melvotia.hcsj.toutiao;

import android.app.Application;

import com.melvotia.hcsj.toutiao.ads.AdSdkManager;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class DemoApplication extends Application {
	public static String PROCESS_NAME_XXXX = "process_name_xxxx";
	public static RefWatcher sRefWatcher;

	@Override
	public void onCreate() {
		super.onCreate();
		// LeakCanary's analysis runs in its own process; skipping the install there leaves
		// sRefWatcher null in that process.
		if (!LeakCanary.isInAnalyzerProcess(this)) {
			sRefWatcher = LeakCanary.install(this);
		}
		//初始化AdSdkManager
		AdSdkManager.init(this);
	}
}
