/*
 * Binds WebFragment's web view and progress bar fields to required views found in the given source
 * by resource id, casting each to its field type, and clears both fields on unbind.
 */
package com.melvotia.hcsj.module.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class WebFragment$$ViewBinder<T extends WebFragment> implements ButterKnife.ViewBinder<T>{
    public void bind(ButterKnife.Finder finder, T target, Object source){
        target.mWebView = ((WebView)finder.castView((View)finder.findRequiredView(source, 2131362436, "field 'mWebView'"), 2131362436, "field 'mWebView'"));
        target.mProgressBar = ((ProgressBar)finder.castView((View)finder.findRequiredView(source, 2131362123, "field 'mProgressBar'"), 2131362123, "field 'mProgressBar'"));
    }

    /**
     * After this, both fields read null, which the fragment's callbacks guard against with
     * try/catch.
     */
    public void unbind(T target){
        target.mWebView = null;
        target.mProgressBar = null;
    }
}
