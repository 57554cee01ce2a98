/*
 * Launcher page with a clickable image that the generated binder wires to onViewClicked. Each
 * click releases the previous SoundPool and builds a new one for music-stream playback. next
 * starts SplashActivity as the only activity in a new task.
 */
package com.melvotia.hcsj.module.start.fragments;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.BaseAppFragment;
import com.melvotia.hcsj.module.start.activies.SplashActivity;
import com.melvotia.hcsj.util.StatusBarUtils;

import java.io.Serializable;

public class LauncherFragment
  extends BaseAppFragment
  implements Serializable
{
  @Bind({R.id.iv})
  ImageView iv;
  /**
   * Kept so the next click can release it before replacing it; it stays null until the first
   * click.
   */
  SoundPool soundPool;
  
  public static LauncherFragment newInstance()
  {
    return new LauncherFragment();
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.fragment_launcher;
  }
  
  @Override
  protected void initView(View view)
  {
    super.initView(view);
    view.findViewById(R.id.start_layout).postDelayed(new Runnable()
    {
      @Override
      public void run() {}
    }, 2000L);
    StatusBarUtils.setStatusBarDarkMode(getActivity(), false);
  }
  
  void next()
  {
    // CLEAR_TASK with NEW_TASK leaves SplashActivity alone in the task, so Back cannot return to
    // the launcher.
    startActivity(new Intent(getContext(), SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
  }
  
  @OnClick({R.id.iv})
  public void onViewClicked(View view)
  {
    // Only the iv view goes on; any other view the listener is attached to is ignored.
    if (view.getId() != R.id.iv) {
      return;
    }
    if (this.soundPool != null) {
      this.soundPool.release();
    }
    // SoundPool.Builder exists from API 21. Older devices use the constructor, with the same 10
    // streams on the music stream.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      this.soundPool = new SoundPool.Builder().setMaxStreams(10).setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build()).build();
    } else {
      this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    }
  }
}
