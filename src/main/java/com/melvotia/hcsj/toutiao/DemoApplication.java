package com.melvotia.hcsj.toutiao;

import android.app.Application;
import android.content.Context;

import b.g.a.a_2;
import b.g.a.b_2;

import com.melvotia.hcsj.toutiao.ads.AdSdkManager;

public class DemoApplication extends Application {
	public static String PROCESS_NAME_XXXX = "process_name_xxxx";
	public static b_2 sRefWatcher;

	@Override
	public void onCreate() {
		super.onCreate();
		if (!a_2.a((Context) this)) {
			sRefWatcher = a_2.a(this);
		}
		//初始化AdSdkManager
		AdSdkManager.init(this);
	}
}
