/*
 * Builds the launch Intent for a web screen and, once the base activity has checked its extras,
 * hands the stored title and URL to a WebFragment that becomes the first fragment.
 */
package com.melvotia.hcsj.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melvotia.hcsj.base.BaseCommonActivity;
import com.melvotia.hcsj.base.BaseFragment;

public class WebActivity extends BaseCommonActivity {
	String title;
	String url;

	public static Intent newIntent(Context context, String title, String url) {
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra("extra_title", title);
		intent.putExtra("extra_web_url", url);
		return intent;
	}

	/**
	 * Always accepts the extras, and null values are stored as they are; getFirstFragment reads
	 * the fields set here.
	 */
	@Override
	protected boolean isArgumentsValid(Bundle extras) {
		this.title = extras.getString("extra_title");
		this.url = extras.getString("extra_web_url");
		return true;
	}

	@Override
	protected BaseFragment getFirstFragment() {
		return WebFragment.newInstance(title, url);
	}
}
