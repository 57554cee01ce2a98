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

import com.bytedance.sdk.openadsdk.b0;
import com.bytedance.sdk.openadsdk.o;
import com.bytedance.sdk.openadsdk.q;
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
  public boolean mForceGoMain;
  private o splashAd;
  private FrameLayout splashContainer;
  private boolean adFinished;
  private final SafeHandler handler = new SafeHandler(this);
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2131492897);
    splashContainer = (FrameLayout) findViewById(2131362193);
    this.splashAd = AdSdkManager.getAdManager().a(this);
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
    if (!MainActivity.life) {
      jumpToNext();
    }
    splashContainer.removeAllViews();
    finish();
  }
  
  private void loadAd()
  {
    com.bytedance.sdk.openadsdk.a_2.b_2 slotBuilder = new com.bytedance.sdk.openadsdk.a_2.b_2();
    slotBuilder.a("YOUR_SPLASH_CODE_ID");
    slotBuilder.a(true);
    slotBuilder.a(1080, 1920);
    com.bytedance.sdk.openadsdk.a_2 adSlot = slotBuilder.a();
    this.splashAd.a(adSlot, new o.d_2()
    {
      @Override
      @MainThread
      public void a(int code, String message)
      {
        Log.d("SplashActivity", message);
        SplashActivity.this.adFinished = true;
        SplashActivity.this.showToast(message);
        SplashActivity.this.finishSplash();
      }
      
      @Override
      @MainThread
      public void b()
      {
        SplashActivity.this.adFinished = true;
        SplashActivity.this.showToast("开屏广告加载超时");
        SplashActivity.this.finishSplash();
      }
      
      @Override
      @MainThread
      public void a(b0 ad)
      {
        Log.d("SplashActivity", "开屏广告请求成功");
        SplashActivity.this.adFinished = true;
        SplashActivity.this.handler.removeCallbacksAndMessages(null);
        if (ad == null) {
          return;
        }
        View adView = ad.b();
        if (adView != null)
        {
          SplashActivity.this.splashContainer.removeAllViews();
          SplashActivity.this.splashContainer.addView(adView);
        }
        else
        {
          SplashActivity.this.finishSplash();
        }
        ad.a(new b0.a_2()
        {
          @Override
          public void a()
          {
            Log.d("SplashActivity", "onAdTimeOver");
            SplashActivity.this.showToast("开屏广告倒计时结束");
            SplashActivity.this.finishSplash();
          }
          
          @Override
          public void b()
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
        if (ad.a() == 4) {
          ad.a(new q()
          {
            boolean hasShowDownloadActive = false;
            
            @Override
            public void a(long totalBytes, long currentBytes, String fileName, String appName)
            {
              if (!this.hasShowDownloadActive)
              {
                SplashActivity.this.showToast("下载中...");
                this.hasShowDownloadActive = true;
              }
            }
            
            @Override
            public void l() {}
            
            @Override
            public void b(long totalBytes, long currentBytes, String fileName, String appName)
            {
              SplashActivity.this.showToast("下载失败...");
            }
            
            @Override
            public void c(long totalBytes, long currentBytes, String fileName, String appName)
            {
              SplashActivity.this.showToast("下载暂停...");
            }
            
            @Override
            public void a(long totalBytes, String fileName, String appName) {}
            
            @Override
            public void a(String fileName, String appName) {}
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
    if ((message.what == 1) && (!this.adFinished))
    {
      showToast("广告已超时，跳到主页面");
      finishSplash();
    }
  }
  
  void jumpToNext()
  {
    startActivity(new Intent(this, EmptyUtils.isEmpty2(Hawk.get("token")) ? LoginActivity.class : MainActivity.class).setFlags(268468224));
  }
  
  // Keys are swallowed while the splash screen is showing
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    return true;
  }
}
