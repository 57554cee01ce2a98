/*
 * Shows a title bar and a WebView that loads either a URL or inline HTML passed in through
 * fragment arguments. newInstance stores the title and URL under the same keys WebActivity uses,
 * and initBundle reads them back. initView then sets up the header, configures the WebView and
 * starts loading. The WebViewClient and WebChromeClient callbacks show and hide the progress bar
 * and replace the header title with each page's title.
 */
package com.melvotia.hcsj.module.web;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.util.EmptyUtils;

public class WebFragment extends BaseTitleFragment {
	@Bind(R.id.webView)
	WebView mWebView;
	@Bind(R.id.progressBar)
	ProgressBar mProgressBar;
	private String title;
	private String url;

	public static WebFragment newInstance(String title, String url){
		WebFragment fragment = new WebFragment();
		Bundle bundle = new Bundle();
		bundle.putString("extra_title", title);
		bundle.putString("extra_web_url", url);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getTopBarLayoutId() {
		return R.layout.fragment_web;
	}

	@Override
	protected void initBundle(Bundle bundle) {
		super.initBundle(bundle);
		// Without arguments, title and url keep whatever values they already hold.
		if (getArguments() != null) {
			title = getArguments().getString("extra_title");
			url = getArguments().getString("extra_web_url");
		}
	}

	@Override
	protected void initView(View v) {
		super.initView(v);
		// Header colour and back handling are only applied when a non-empty title was passed.
		if (!EmptyUtils.isEmpty(title)) {
			changeTitle(title).setHeaderColor(R.color.web_title_bg)
				.setBackListener(new View.OnClickListener(){
					@Override
					public void onClick(View view){
						// Back steps through the WebView history first and removes the fragment
						// only when there is no page to go back to.
						WebView web = mWebView;
						if (web != null && web.canGoBack()) {
							mWebView.goBack();
						} else {
							removeFragment();
						}
					}
				});
		}
		// Settings and clients are installed before loading, so the first page already gets the
		// changed user agent and the progress callbacks.
		setupWebView();
		// Content containing '<' is treated as inline HTML rather than a URL
		if (url.contains("<")) {
			mWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
			return;
		}
		mWebView.loadUrl(url.startsWith("http") ? url : "http://" + url);
	}

	private void setupWebView(){
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDomStorageEnabled(true);
		// The marker is appended directly to the default user agent, with no separating space.
		String ua = webSettings.getUserAgentString();
		webSettings.setUserAgentString(ua + "(MDAPP)");
		// Image loading is chosen by API level here; the page-finished callback switches it on for
		// every version.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			mWebView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			mWebView.getSettings().setLoadsImagesAutomatically(false);
		}

		mWebView.setWebViewClient(new WebViewClient(){
			public void onPageFinished(WebView view, String url){
				super.onPageFinished(view, url);
				view.getSettings().setLoadsImagesAutomatically(true); // below API 19 images wait until the page is done
				// The progress bar field is null after unbind, so failures here are caught and
				// only logged.
				try {
					mProgressBar.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon){
				super.onPageStarted(view, url, favicon);
				try {
					mProgressBar.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Every navigation, including link clicks, is loaded in this same WebView; returning
			// true tells the WebView the call handled it.
			public boolean shouldOverrideUrlLoading(WebView view, String url){
				view.loadUrl(url);
				return true;
			}
		});

		mWebView.setWebChromeClient(new WebChromeClient(){
			public void onProgressChanged(WebView view, int newProgress){
				super.onProgressChanged(view, newProgress);
				// Hides the bar once progress passes 90 of 100, before onPageFinished runs; at
				// exactly 90 it stays visible.
				if (newProgress > 90) {
					try {
						mProgressBar.setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			public void onReceivedTitle(WebView view, String title){
				super.onReceivedTitle(view, title);
				// Each received page title overwrites the header text, including a title that was
				// passed in.
				if (title != null) {
					try {
						changeTitle(title);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

}
