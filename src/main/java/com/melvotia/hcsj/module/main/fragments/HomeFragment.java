/*
 * Hosts a local HTML page in an SDK WebView and bridges that page to native ads, fragment
 * navigation and signed network calls. initView fills the static activity, contentLayout and
 * webView fields, creates the ad loader and loads the page. After each page load a window.app
 * object is injected whose functions forward to the JsInterface registered as jsi. The static ad
 * helpers report back to the page by loading javascript: URLs on the shared webView, and they
 * place banners at the bottom of contentLayout. Every static helper reads these shared fields, so
 * initView must run before any ad or bridge call.
 */
package com.melvotia.hcsj.module.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.melvotia.hcsj.App;
import com.melvotia.hcsj.MyApp;
import com.melvotia.hcsj.R;
import com.melvotia.hcsj.api.network.ApiManager;
import com.melvotia.hcsj.api.network.RxTransformers;
import com.melvotia.hcsj.api.network.subscriber.ErrorToastSubscriber;
import com.melvotia.hcsj.api.service.ApiService;
import com.melvotia.hcsj.base.BaseTitleFragment;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.model.entity.InfoS;
import com.melvotia.hcsj.model.entity.Update;
import com.melvotia.hcsj.module.home.fragments.InvFriendFragment;
import com.melvotia.hcsj.module.home.fragments.NoticeFragment;
import com.melvotia.hcsj.module.home.fragments.PlatformProfitFragment;
import com.melvotia.hcsj.module.home.fragments.WfglFragment;
import com.melvotia.hcsj.module.main.MainActivity;
import com.melvotia.hcsj.module.start.activies.LauncherActivity;
import com.melvotia.hcsj.toutiao.ads.AdSdkManager;
import com.melvotia.hcsj.toutiao.dislike.DislikeDialog;
import com.melvotia.hcsj.toutiao.messages.ToastUtil;
import com.melvotia.hcsj.util.AppUtil;
import com.melvotia.hcsj.util.DensityUtil;
import com.melvotia.hcsj.util.EmptyUtils;
import com.melvotia.hcsj.util.LogUtils;
import com.melvotia.hcsj.util.StatusBarUtils;
import com.melvotia.hcsj.util.network.NetworkUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Most state is static so that the static ad helpers and SDK callbacks, which hold no fragment
 * reference, can reach the activity, layout and web view. Each initView overwrites these fields,
 * so only the latest initialised instance is reachable.
 */
public class HomeFragment extends BaseTitleFragment {

    /**
     * The SDK WebView that initView publishes as the static webView; every javascript: call in
     * this class goes through that field.
     */
    @Bind(R.id.wv_x5)
    WebView wv_x5;
    @Bind(R.id.wv)
    android.webkit.WebView wv;
    @Bind(R.id.top_top_bg)
    View top_top_bg;
    @Bind(R.id.frame_layout)
    RelativeLayout frameLayout;
    /**
     * The banner currently attached to contentLayout, or null before the first render; each
     * successful banner render replaces it.
     */
    static View bannerView;

    @Bind(R.id.test1)
    TextView test1;
    @Bind(R.id.test2)
    TextView test2;
    public static Activity activity;
    public static RelativeLayout contentLayout;
    public static WebView webView;
    /**
     * onResume checks this flag, clears it and calls the page's shareSucc once for each time it is
     * found true.
     */
    public static boolean shareSucceeded;
    /**
     * Entry page bundled in the app's assets, loaded once at the end of initView.
     */
    String homeUrl = "file:///android_asset/web-mobile/index.html";
    /**
     * Created in initView from the application context; the banner, interstitial and reward paths
     * all use it, so none of them may run before initView.
     */
    private static TTAdNative adNative;
    /**
     * Holds the reward ad between the load callback and the cached callback. It is cleared once
     * the ad is shown, so each loaded ad is shown at most once.
     */
    private static TTRewardVideoAd rewardVideoAd;
    /**
     * Shared by every download listener, so the "downloading" toast appears only on the first
     * active callback until an onIdle resets the flag.
     */
    private static boolean isDownloading;
    /**
     * 穿山甲sdk 中拉取到的模板广告数据
     */
    private static TTNativeExpressAd expressAd;
    /**
     * 请求广告后，渲染成功回调 与渲染失败回调 返回view的时间跨度
     */
    private static long renderStartTime;
    /**
     * Pixel width divided by density: for example, 1080 px at density 3.0 gives 360 dp.
     * loadBannerAd uses it as the express view width.
     */
    static float screenWidthDp;
    /**
     * Mirrors onHiddenChanged. While it is true, the show* entry points return without requesting
     * an ad; initView resets it to false.
     */
    static boolean hidden = false;

    @Override
    protected int getTopBarLayoutId() {
        return R.layout.fragment_home;
    }


    /**
     * Configures the static webView rather than wv_x5 directly, so it must run after initView
     * assigns that field. It enables JS and DOM storage, tags the user agent, and installs the
     * page clients plus the jsi bridge.
     */
    private void configWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 设置JS可用
        settings.setAllowFileAccess(true);// 允许访问文件
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUserAgentString(settings.getUserAgentString() + "(MDAPP)");// 加入一个特殊标识
        settings.setAllowUniversalAccessFromFileURLs(false);

        // From KitKat on, images load immediately. Below it, they are held back and onPageFinished
        // turns loading on once the page is done.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bridge is re-injected after every finished load, so a reload or navigation
                // gets a fresh window.app. Each wrapper forwards its arguments to the matching jsi
                // method: for example, window.app.showBannerAdFor150(id, true) becomes
                // jsi.showBannerAdFor1501(id, true).
                view.getSettings().setLoadsImagesAutomatically(true); // below API 19 images wait until the page is done
                // 页面加载完后注入 window.app 桥接方法
                HomeFragment.webView.loadUrl("javascript:{" +
                        "window.app = {};" +
                        "window.app.ll_log = function (str) { console.log(str); };" +
                        "window.app.loadRewardVideoAd = function (str) { jsi.loadRewardVideoAd1(str); };" +
                        "window.app.showInterstitialAd = function (str) { jsi.showInterstitialAd1(str); };" +
                        "window.app.showBannerAdFor150 = function (str,style) { jsi.showBannerAdFor1501(str,style); };" +
                        "window.app.showBannerAdFor260 = function (str) { jsi.showBannerAdFor2601(str); };" +
                        "window.app.transponder = function (str1,str2,str3) { jsi.transponder(str1,str2,str3); };" +
                        "}");
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            // URLs starting with alipays or weixin are turned into intents and handed to other
            // apps. Returning true keeps the WebView from loading them even when parsing or
            // starting the activity fails; in that case only the stack trace is printed.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // alipays、weixin 开头的链接交给外部应用处理
                if (url.startsWith("alipays") || url.startsWith("weixin")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // The browsable category limits matching to activities that accept links
                        // opened from a browser.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component leaves the target to system resolution instead of
                        // any component named inside the URI.
                        intent.setComponent(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // All other URLs get the default client handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });

        // Registers the bridge under jsi, the name that the injected window.app wrappers call.
        webView.addJavascriptInterface(new JsInterface(), "jsi");
        webView.setLongClickable(true);
        // Returning true consumes every long click, which suppresses the WebView's default
        // long-press handling.
        webView.setOnLongClickListener(v -> {
            return true;
        });

    }


    @Override
    public void onHiddenChanged(boolean hidden_) {
        super.onHiddenChanged(hidden_);
        hidden = hidden_;
        if (!hidden) {
            checkUpdate();
        }
        StatusBarUtils.setStatusBarDarkMode(getActivity(), true);
    }


    @Override
    public void onResume() {
        super.onResume();
        checkUpdate();
        // 获取用户信息
        if (EmptyUtils.isEmpty(MineFragment.userInfo)) {
            ApiService api = ApiManager.getInstance().getApi();
            HashMap<String, Object> params = new HashMap<>();
            AppUtils.signParams(params);
            addSubscribe(api.getUserData(params).compose(RxTransformers.unwrapResponse()).subscribe(new ErrorToastSubscriber<InfoS>() {
                @Override
                protected void onSuccess(InfoS infoS) {
                    // Caching the result in MineFragment.userInfo stops later resumes from
                    // fetching again.
                    MineFragment.userInfo = infoS;
                }
            }));
        }

        // The flag is cleared before calling the page, so the page's shareSucc runs only once per
        // success.
        if (shareSucceeded) {
            shareSucceeded = false;
            webView.loadUrl("javascript:shareSucc(\"\")");
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        test1.setVisibility(View.GONE);
        test2.setVisibility(View.GONE);
        hideTopBar();
        // Keeps the screen on for as long as the host window shows this fragment.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity = getActivity();
        hidden = false;
        contentLayout = frameLayout;
        webView = wv_x5;


        WindowManager wm = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        float den = outMetrics.density;
        // Width in dp for banner sizing: for example, 720 px at density 2.0 gives 360 dp.
        screenWidthDp = outMetrics.widthPixels / den;
        TTAdManager adManager = AdSdkManager.getAdManager();
        // Posted on the layout, so the permission request runs on the UI thread two seconds after
        // setup.
        frameLayout.postDelayed(() -> AdSdkManager.getAdManager().requestPermissionIfNecessary(getContext()), 2000);
        adNative = adManager.createAdNative(getContext().getApplicationContext());
        configWebView();

        webView.loadUrl(homeUrl);
    }

    @OnClick({R.id.test1, R.id.test2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.test1:
                break;
            case R.id.test2:
                break;
        }
    }

    /**
     * 绑定插屏广告的事件监听
     *
     * @param ad 广告实体
     */
    private static void bindAdListener(TTNativeExpressAd ad) {
        // Listener for interstitials. A successful render shows the ad held in expressAd over
        // activity, and a render failure with code 20001 also calls the page's withoutAd(). Every
        // event shows a toast.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                ToastUtil.showToast(activity, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                ToastUtil.showToast(activity, "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (code == 20001) {
                    webView.loadUrl("javascript:withoutAd()");
                }
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - renderStartTime));
                ToastUtil.showToast(activity, msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - renderStartTime));
                ToastUtil.showToast(activity, "渲染成功");
                expressAd.showInteractionExpressAd(activity);
            }

            @Override
            public void onAdDismiss() {
                ToastUtil.showToast(activity, "广告关闭");
            }
        });


        // Download listeners are attached only when the interaction type is 4; all other ads stop
        // here.
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the first active callback of a download run shows a toast; onIdle re-arms
                // it.
                if (!isDownloading) {
                    isDownloading = true;
                    ToastUtil.showToast(activity, "下载中，点击暂停", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                ToastUtil.showToast(activity, "下载失败，点击重新下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                ToastUtil.showToast(activity, "下载暂停，点击继续", Toast.LENGTH_LONG);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                ToastUtil.showToast(activity, "安装完成，点击图片打开", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                ToastUtil.showToast(activity, "点击安装", Toast.LENGTH_LONG);
            }

            @Override
            public void onIdle() {
                isDownloading = false;
                ToastUtil.showToast(activity, "点击开始下载", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * 设置广告的交互监听
     *
     * @param ad
     * @param withPadding 是否和底部 有留空
     */
    private static void bindBannerAd(TTNativeExpressAd ad, boolean withPadding) {
        // Listener for banners. onAdShow tells the page through showBanerCallback, and a
        // successful render swaps the previous bannerView for the new view pinned to the bottom of
        // contentLayout.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                ToastUtil.showToast(activity, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                ToastUtil.showToast(activity, "广告展示");
                webView.loadUrl("javascript:showBanerCallback()");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - renderStartTime));
                ToastUtil.showToast(activity, msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - renderStartTime));
                ToastUtil.showToast(activity, "渲染成功");
                // Removing the old view first keeps at most one banner in the layout when renders
                // follow each other.
                contentLayout.removeView(bannerView);
                bannerView = view;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                // With padding, the banner sits 70 dp above the bottom edge on the banner_bg
                // background, with 8 dp of inner padding on every side. Without padding, it sits
                // flush at the bottom.
                if (withPadding) {
                    layoutParams.bottomMargin = DensityUtil.dp2px(activity, 70.0F);
                    bannerView.setBackground(activity.getResources().getDrawable(R.mipmap.banner_bg));
                    bannerView.setPadding(DensityUtil.dp2px(activity, 8.0F),DensityUtil.dp2px(activity, 8.0F),DensityUtil.dp2px(activity, 8.0F),DensityUtil.dp2px(activity, 8.0F));
                }
                contentLayout.addView(bannerView, layoutParams);
            }

        });
        // Banners from this method use the SDK's built-in dislike callback, and picking a reason
        // removes the current banner.
        bindDislike(ad, false);
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isDownloading) {
                    isDownloading = true;
                    ToastUtil.showToast(activity, "下载中，点击暂停", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                ToastUtil.showToast(activity, "下载失败，点击重新下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                ToastUtil.showToast(activity, "下载暂停，点击继续", Toast.LENGTH_LONG);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                ToastUtil.showToast(activity, "安装完成，点击图片打开", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                ToastUtil.showToast(activity, "点击安装", Toast.LENGTH_LONG);
            }

            @Override
            public void onIdle() {
                isDownloading = false;
                ToastUtil.showToast(activity, "点击开始下载", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * With customStyle, the app's DislikeDialog is built from the ad's filter words, and nothing
     * is set when the ad has none. Otherwise the SDK callback is registered. Either path removes
     * the current bannerView once a reason is chosen.
     */
    private static void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            List<FilterWord> reasons = ad.getFilterWords();
            if (reasons == null || reasons.isEmpty()) {
                return;
            }

            DislikeDialog dislikeDialog = new DislikeDialog(activity, reasons);
            dislikeDialog.setListener(new DislikeDialog.DislikeListener() {
                @Override
                public void onSelected(FilterWord option) {
                    ToastUtil.showToast(activity, "点击 " + option.getName());
                    contentLayout.removeView(bannerView);
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String reason) {
                    ToastUtil.showToast(activity, "点击 " + reason);
                    contentLayout.removeView(bannerView);
                }
            });
        }
    }

    /**
     * Builds the reward slot from the page's parameters and loads it. amount must be a decimal
     * integer string, or Integer.valueOf throws NumberFormatException before any request is made.
     */
    private static void loadRewardVideoAdById(String adId, String userId, String amount, String adParam, int orientation) {
        // 创建激励视频广告请求参数
        AdSlot.Builder builder = new AdSlot.Builder();
        builder.setCodeId(adId);
        builder.setSupportDeepLink(true);
        builder.setImageAcceptedSize(1080,1920);
        builder.setUserID(userId); // 用户id
        builder.setRewardAmount(Integer.valueOf(amount)); // 奖励数量
        builder.setRewardName(adParam); // 奖励信息
        builder.setMediaExtra("media_extra");
        builder.setOrientation(orientation);

        // 请求激励视频广告
        AdSlot build = builder.build();
        // onRewardVideoAdLoad stores the ad and attaches its listeners. onRewardVideoCached then
        // shows it on the UI thread; if caching is reported with no stored ad, it only shows a
        // toast.
        adNative.loadRewardVideoAd(build, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Code 20001 makes the page's withoutAd() run in addition to the toast.
                if (code == 20001) {
                    webView.loadUrl("javascript:withoutAd()");
                }
                LogUtils.logErrorWithTag("->", code + "," + message);
                ToastUtil.showToast(activity, message);
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.logError("onRewardVideoCached() called");
                ToastUtil.showToast(activity, "rewardVideoAd video cached");
                // 视频缓存完成后在主线程展示
                if (rewardVideoAd != null) {
                    HomeFragment.runOnUiThread(() -> {
                        rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                        // Cleared inside the UI-thread task right after showing, so a later cached
                        // callback cannot show the same ad again.
                        rewardVideoAd = null;
                    });
                } else {
                    ToastUtil.showToast(activity, "请先加载广告");
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ToastUtil.showToast(activity, "rewardVideoAd loaded");

                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onVideoComplete() {
                        webView.loadUrl("javascript:window.app.ll_log(\"onVideoComplete\")");
                        LogUtils.logError("onVideoComplete() called");
                        ToastUtil.showToast(activity, "rewardVideoAd complete");
                    }

                    /**
                     * @param rewardVerify 是否有效
                     * @param rewardAmount 奖励数量
                     * @param rewardName 奖励名
                     */
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        webView.loadUrl("javascript:window.app.ll_log(\"onRewardVerify\")");
                        ToastUtil.showToast(activity, "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        LogUtils.logError("onRewardVerify() called with: rewardVerify = [" + rewardVerify + "], rewardAmount = [" + rewardAmount
                                + "], rewardName = [" + rewardName + "]");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        webView.loadUrl("javascript:window.app.ll_log(\"onAdVideoBarClick\")");
                        LogUtils.logError("onAdVideoBarClick() called");
                        ToastUtil.showToast(activity, "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // The page learns the outcome through loadRewardVideoAd_cb: 1 when the ad
                        // closes, 2 when the video is skipped, 3 on a video error.
                        notifyRewardResult(1);
                        webView.loadUrl("javascript:window.app.ll_log(\"<-视频完毕回调cc\")");

                        webView.loadUrl("javascript:window.app.ll_log(\"onAdClose\")");

                        LogUtils.logError("onAdClose() called");
                        ToastUtil.showToast(activity, "rewardVideoAd close");
                    }

                    @Override
                    public void onAdShow() {
                        webView.loadUrl("javascript:window.app.ll_log(\"onAdShow\")");
                        LogUtils.logError("onAdShow() called");
                        ToastUtil.showToast(activity, "rewardVideoAd show");
                    }

                    @Override
                    public void onSkippedVideo() {
                        webView.loadUrl("javascript:window.app.ll_log(\"onSkippedVideo\")");

                        LogUtils.logError("onSkippedVideo() called");
                        ToastUtil.showToast(activity, "rewardVideoAd has onSkippedVideo");
                        notifyRewardResult(2);
                    }

                    @Override
                    public void onVideoError() {
                        webView.loadUrl("javascript:window.app.ll_log(\"onVideoError\")");
                        LogUtils.logError("onVideoError() called");
                        ToastUtil.showToast(activity, "rewardVideoAd error");
                        notifyRewardResult(3);

                    }

                    // The numeric result is passed as a quoted string: for example, result 2 runs
                    // loadRewardVideoAd_cb("2").
                    void notifyRewardResult(int result) {
                        webView.loadUrl("javascript:loadRewardVideoAd_cb(\"" + result + "\")");

                    }
                });

                // 设置下载状态变化监听
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    // Uses the same once-per-run toast gate as the banner listeners, but here
                    // onIdle only resets the flag and shows no toast.
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!isDownloading) {
                            isDownloading = true;
                            ToastUtil.showToast(activity, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        ToastUtil.showToast(activity, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        ToastUtil.showToast(activity, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        ToastUtil.showToast(activity, "安装完成，点击下载区域打开", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        ToastUtil.showToast(activity, "下载完成，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onIdle() {
                        isDownloading = false;
                    }
                });
            }
        });
    }

    /**
     * Page script reaches these methods through jsi. Calls that touch views are wrapped in
     * runOnUiThread because bridge calls do not arrive on the UI thread.
     */
    private class JsInterface {
        @JavascriptInterface
        public boolean networkIsAvailable() {
            return NetworkUtil.isNetworkConnected(activity);
        }

        @JavascriptInterface
        public String getToken() {
            // Hands the token stored in Hawk under "token" to page script.
            return Hawk.get("token");
        }

        @JavascriptInterface
        public void notice() {
            // Each navigation method opens a new fragment instance through addFragment; repeated
            // calls open repeated instances.
            addFragment(NoticeFragment.newInstance());
        }

        @JavascriptInterface
        public void invFriend() {
            addFragment(InvFriendFragment.newInstance());
        }

        @JavascriptInterface
        public void showWfgl() {
            addFragment(WfglFragment.newInstance());
        }

        @JavascriptInterface
        public void platformProfitDetail() {
            addFragment(PlatformProfitFragment.newInstance());
        }

        @JavascriptInterface
        public void share() {
            startActivity(new Intent(getContext(), QrCodeActivity.class));
        }

        @JavascriptInterface
        public void showInterstitialAd1(String adId) {
            LogUtils.logError("showInterstitialAd1:" + adId);
            showInterstitialAd(adId);
        }

        @JavascriptInterface
        public void showBannerAdFor2601(String adId) {
            LogUtils.logError("showBannerAdFor2601:" + adId);
            showBannerAd260(adId);
        }

        @JavascriptInterface
        public void showBannerAdFor1501(String adId, boolean withPadding) {
            LogUtils.logError("showBannerAdFor1501:" + adId + "," + withPadding);
            showBannerAd150(adId, withPadding);
        }

        /**
         * adParamStr needs at least three comma-separated parts. With fewer, loadRewardVideoAd
         * throws on the array index, and the log line below is never sent to the page.
         */
        @JavascriptInterface
        public void loadRewardVideoAd1(String adParamStr) {
            LogUtils.logError("loadRewardVideoAd1:" + adParamStr);
            loadRewardVideoAd(adParamStr);
            runOnUiThread(() -> webView.loadUrl("javascript:window.app.ll_log(\"->cc调用激励视频\")"));

        }

        @JavascriptInterface
        public void closeAd() {
            // Removing the banner is a view change, so it is posted to the UI thread.
            runOnUiThread(() -> {
                contentLayout.removeView(bannerView);
            });
        }

        @JavascriptInterface
        public void toMine() {
            // Switches the host activity to the mine tab through MainActivity's static method.
            MainActivity.mineTab();
        }



        @JavascriptInterface
        public void transponder(String url, String params0, String callback) {
            LogUtils.logError("transponder() called with: str1 = [" + url + "], str2 = [" + params0 + "], str3 = [" + callback + "]");
            ApiService api = ApiManager.getInstance().getApi();
            Map params = JSON.parseObject(params0, LinkedHashMap.class, Feature.OrderedField);
            AppUtils.signParams(params);
            addSubscribe(api.postUrl(url, params).compose(RxTransformers.ioToMainSingle()).subscribe(new ErrorToastSubscriber<String>() {
                @Override
                protected void onSuccess(String s) {
                    // 转义后作为 JS 字符串参数传给回调
                    String escaped = s.replace("\\", "\\\\").replace("\"", "\\\"")
                            .replace("\n", "\\n").replace("\r", "\\r");
                    // Backslashes are doubled first, so the escapes added afterwards are not
                    // doubled again. For example, a body of a"b followed by a newline ends up as
                    // callback("a\"b\n").
                    webView.loadUrl("javascript:" + callback + "(\"" + escaped + "\")");
                }
            }));
        }
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * 插入广告
     *
     * @param codeId
     */
    public static void showInterstitialAd(String codeId) {
        // Skipped while the fragment is hidden, and an empty id falls back to the built-in slot
        // id. Unlike the banner entry points, this one does not switch to the UI thread.
        if (hidden) return;
        loadInterstitialAd(TextUtils.isEmpty(codeId) ? "942651514" : codeId);
    }

    /**
     * 横幅广告
     *
     * @param codeId
     */
    public static void showBannerAd150(String codeId, boolean withPadding) {
        if (hidden) return;
        // The load runs on the UI thread because loadBannerAd starts by removing bannerView from
        // contentLayout.
        runOnUiThread(() -> loadBannerAd(TextUtils.isEmpty(codeId) ? "942651516" : codeId, 150, withPadding));
    }

    /**
     * 横幅广告（高 260）
     *
     * @param codeId
     */
    public static void showBannerAd260(String codeId) {
        if (hidden) return;
        // Same as the 150 banner but with a different default slot, image height 260 and no bottom
        // padding.
        runOnUiThread(() -> loadBannerAd(TextUtils.isEmpty(codeId) ? "940735098" : codeId, 260, false));
    }

    /**
     * 检查版本更新
     */
    void checkUpdate() {
        // Runs on every resume and every return to visibility. channelId is put into the map
        // before signing, so it is part of the signed parameters.
        ApiService api = ApiManager.getInstance().getApi();
        HashMap<String, Object> params = new HashMap<String, Object>() {{
            put("channelId", MyApp.getChannelId());
        }};
        AppUtils.signParams(params);
        addSubscribe(api.checkUpdate(params).compose(RxTransformers.unwrapResponse()).subscribe(new ErrorToastSubscriber<Update>() {
            @Override
            protected void onSuccess(Update update) {
                // A restart happens only when the server marks the update as type 1 and its
                // apkCode compares greater than the installed version code.
                if (update.updateType == 1 && AppUtils.compareVersion(update.apkCode, AppUtil.getAppVersionCode(getContext())) > 0) {
                    App.getInstance().restart();
                    // NEW_TASK together with CLEAR_TASK discards the current back stack and starts
                    // LauncherActivity as the root of a fresh task.
                    startActivity(new Intent(getContext(), LauncherActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }
        }));
    }

    /**
     * Depends on the static activity set in initView; calling it before then throws
     * NullPointerException.
     */
    public static void runOnUiThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    /**
     * @param codeId
     * @param bannerHeightDp
     * @param withPadding    是否和底部 有留空
     */
    private static void loadBannerAd(String codeId, int bannerHeightDp, boolean withPadding) {
        // The old banner is removed before the request is made, so if the request fails, no banner
        // is shown.
        contentLayout.removeView(bannerView);
        // 创建广告请求参数
        AdSlot.Builder builder = new AdSlot.Builder();
        builder.setCodeId(codeId);
        builder.setSupportDeepLink(true);
        builder.setAdCount(1);
        // The express width is the full screen width in dp from initView, with height passed as 0;
        // bannerHeightDp only feeds the image size.
        builder.setExpressViewAcceptedSize(screenWidthDp, 0);
        builder.setImageAcceptedSize(600, bannerHeightDp);
        AdSlot build = builder.build();
        // 请求广告
        adNative.loadBannerExpressAd(build, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Code 20001 makes the page's withoutAd() run; every load error also removes any
                // banner still shown.
                if (code == 20001) {
                    webView.loadUrl("javascript:withoutAd()");
                }
                LogUtils.logErrorWithTag("->", code + "," + message);
                ToastUtil.showToast(activity, "load error : " + code + ", " + message);
                contentLayout.removeView(bannerView);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result list is ignored without telling the page.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                expressAd = ads.get(0);
                bindBannerAd(expressAd, withPadding);

                // The clock starts right before render, so the logged span covers only rendering.
                renderStartTime = System.currentTimeMillis();
                expressAd.render();
            }
        });
    }

    /**
     * 激励视频加载成功后，展示广告
     *
     * @param adParam0 逗号分隔：用户id,奖励数量,奖励信息[,广告位id]
     */
    public static void loadRewardVideoAd(String adParam0) {
        // For example, "u1,10,gold" gives userId u1, amount 10, reward name gold and the default
        // slot id, while "u1,10,gold,123" uses slot 123. Fewer than three parts throws
        // ArrayIndexOutOfBoundsException, and the orientation is always 1.
        String[] adParamArr = adParam0.split(",");
        String adParam = adParamArr[2];
        String userId = adParamArr[0];
        String amount = adParamArr[1];
        String adId = (adParamArr.length >= 4 && adParamArr[3] != null) ? adParamArr[3] : "942651515";
        loadRewardVideoAdById(adId, userId, amount, adParam, 1);
    }


    /**
     * 加载插屏广告
     *
     * @param codeId
     */
    private static void loadInterstitialAd(String codeId) {
        // 创建广告请求参数
        AdSlot.Builder builder = new AdSlot.Builder();
        builder.setCodeId(codeId);
        builder.setSupportDeepLink(true);
        builder.setAdCount(1);
        // Requests a single interstitial sized 600 wide with height 0. Unlike the banner path, a
        // load error here only logs and shows a toast; the page's withoutAd() is not called.
        builder.setExpressViewAcceptedSize(600.0F, 0.0F);
        builder.setImageAcceptedSize(640,320);
        AdSlot build = builder.build();
        // 请求广告
        adNative.loadInteractionExpressAd(build, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.logErrorWithTag("->", code + "," + message);
                ToastUtil.showToast(activity, "load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The loaded ad replaces expressAd, which the interstitial render callback then
                // shows.
                expressAd = ads.get(0);
                bindAdListener(expressAd);
                renderStartTime = System.currentTimeMillis();
                expressAd.render();
            }
        });
    }
}
