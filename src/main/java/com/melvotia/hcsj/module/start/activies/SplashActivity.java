/*
 * Shows a splash ad, then moves on to the login or main screen and finishes. Three paths can end
 * the splash: a 3-second handler message, the ad SDK's error, timeout and load callbacks, and the
 * shown ad's skip or countdown end. All of them call finishSplash, which lets only the first call
 * through. adFinished records that the SDK has answered, so the handler fallback is ignored.
 * mForceGoMain is set when the activity stops, and it makes the next resume end the splash at
 * once.
 */
package com.melvotia.hcsj.module.start.activies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.MainThread;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.orhanobut.hawk.Hawk;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.melvotia.hcsj.R;
import com.melvotia.hcsj.module.general.activities.LoginActivity;
import com.melvotia.hcsj.module.main.MainActivity;
import com.melvotia.hcsj.toutiao.ads.AdSdkManager;
import com.melvotia.hcsj.toutiao.messages.SafeHandler;
import com.melvotia.hcsj.toutiao.messages.ToastUtil;
import com.melvotia.hcsj.util.EmptyUtils;
import com.melvotia.hcsj.util.StatusBarUtils;

public class SplashActivity
  extends Activity
  implements SafeHandler.MessageListener
{
  /**
   * Set in onStop, so that coming back to this screen after leaving it ends the splash instead of
   * waiting for the ad.
   */
  public boolean mForceGoMain;
  private TTAdNative adNative;
  private FrameLayout splashContainer;
  /**
   * True once the SDK has reported an error, a timeout or a loaded ad; handleMsg then ignores the
   * fallback message.
   */
  private boolean adFinished;
  private final SafeHandler handler = new SafeHandler(this);
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    splashContainer = findViewById(R.id.splash_container);
    this.adNative = AdSdkManager.getAdManager().createAdNative(this);
    // Fallback message what=1: if the SDK has not answered within 3000 ms, handleMsg ends the
    // splash. The ad request below uses the same 3000 ms limit.
    this.handler.sendEmptyMessageDelayed(1, 3000L);
    loadAd();
    StatusBarUtils.setTransparentStatusBar(this);
    StatusBarUtils.setStatusBarDarkMode(this, false);
  }
  
  @Override
  protected void onResume()
  {
    if (this.mForceGoMain)
    {
      // Drops the pending fallback message so it cannot run finishSplash again after the jump.
      this.handler.removeCallbacksAndMessages(null);
      finishSplash();
    }
    super.onResume();
  }
  
  @Override
  protected void onStop()
  {
    super.onStop();
    this.mForceGoMain = true;
  }
  
  private void finishSplash()
  {
    // The timeout and the ad's own callbacks may each end the splash; only the first goes on
    if (isFinishing())
    {
      return;
    }
    // When MainActivity.life is true the splash only closes and starts no other screen.
    if (!MainActivity.life) {
      jumpToNext();
    }
    splashContainer.removeAllViews();
    finish();
  }
  
  private void loadAd()
  {
    AdSlot.Builder slotBuilder = new AdSlot.Builder();
    slotBuilder.setCodeId("YOUR_SPLASH_CODE_ID");
    slotBuilder.setSupportDeepLink(true);
    // Asks for creatives sized 1080 by 1920, a portrait full screen.
    slotBuilder.setImageAcceptedSize(1080, 1920);
    AdSlot adSlot = slotBuilder.build();
    this.adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener()
    {
      @Override
      @MainThread
      public void onError(int code, String message)
      {
        Log.d("SplashActivity", message);
        SplashActivity.this.adFinished = true;
        SplashActivity.this.showToast(message);
        SplashActivity.this.finishSplash();
      }
      
      @Override
      @MainThread
      public void onTimeout()
      {
        SplashActivity.this.adFinished = true;
        SplashActivity.this.showToast("开屏广告加载超时");
        SplashActivity.this.finishSplash();
      }
      
      @Override
      @MainThread
      public void onSplashAdLoad(TTSplashAd ad)
      {
        Log.d("SplashActivity", "开屏广告请求成功");
        SplashActivity.this.adFinished = true;
        // The ad has answered, so the fallback timeout is cancelled here.
        SplashActivity.this.handler.removeCallbacksAndMessages(null);
        if (ad == null) {
          return;
        }
        View adView = ad.getSplashView();
        if (adView != null)
        {
          SplashActivity.this.splashContainer.removeAllViews();
          SplashActivity.this.splashContainer.addView(adView);
        }
        else
        {
          // With no view to show, the splash ends immediately.
          SplashActivity.this.finishSplash();
        }
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener()
        {
          @Override
          public void onAdTimeOver()
          {
            Log.d("SplashActivity", "onAdTimeOver");
            SplashActivity.this.showToast("开屏广告倒计时结束");
            SplashActivity.this.finishSplash();
          }
          
          @Override
          public void onAdSkip()
          {
            Log.d("SplashActivity", "onAdSkip");
            SplashActivity.this.showToast("开屏广告跳过");
            SplashActivity.this.finishSplash();
          }
          
          @Override
          public void onAdClicked(View view, int type)
          {
            Log.d("SplashActivity", "onAdClicked");
            SplashActivity.this.showToast("开屏广告点击");
          }
          
          @Override
          public void onAdShow(View view, int type)
          {
            Log.d("SplashActivity", "onAdShow");
            SplashActivity.this.showToast("开屏广告展示");
          }
        });
        // Only ads whose interaction type is 4 get the download listener.
        if (ad.getInteractionType() == 4) {
          ad.setDownloadListener(new TTAppDownloadListener()
          {
            // Per-ad flag, so the downloading toast shows once even if onDownloadActive is called
            // many times.
            boolean hasShowDownloadActive = false;
            
            @Override
            public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName)
            {
              if (!this.hasShowDownloadActive)
              {
                SplashActivity.this.showToast("下载中...");
                this.hasShowDownloadActive = true;
              }
            }
            
            @Override
            public void onIdle() {}
            
            @Override
            public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName)
            {
              SplashActivity.this.showToast("下载失败...");
            }
            
            @Override
            public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName)
            {
              SplashActivity.this.showToast("下载暂停...");
            }
            
            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {}
            
            @Override
            public void onInstalled(String fileName, String appName) {}
          });
        }
      }
    }, 3000);
  }
  
  private void showToast(String message)
  {
    ToastUtil.showToast(this, message);
  }
  
  @Override
  public void handleMsg(Message message)
  {
    // Acts only on the fallback message, and only while the SDK has not reported. Otherwise the ad
    // callbacks decide when the splash ends.
    if ((message.what == 1) && (!this.adFinished))
    {
      showToast("广告已超时，跳到主页面");
      finishSplash();
    }
  }
  
  void jumpToNext()
  {
    // An empty stored token leads to LoginActivity, otherwise to MainActivity. NEW_TASK together
    // with CLEAR_TASK clears the old task, so Back cannot return to the splash.
    startActivity(new Intent(this, EmptyUtils.isEmpty(Hawk.get("token")) ? LoginActivity.class : MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
  }
  
  // Keys are swallowed while the splash screen is showing
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    return true;
  }
}
