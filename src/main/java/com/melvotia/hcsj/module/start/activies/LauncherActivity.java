/*
 * Shows the first launcher page by adding LauncherFragment1 to fl_content in the activity_launcher
 * layout, which getLayoutId supplies. When the launch only reopened an existing task, the activity
 * ends at once.
 */
package com.melvotia.hcsj.module.start.activies;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.BaseAppActivity;
import com.melvotia.hcsj.module.start.fragments.LauncherFragment1;

public class LauncherActivity
  extends BaseAppActivity
{
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Task was only brought to the front: close this extra launcher instance
    if ((Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT & getIntent().getFlags()) != 0)
    {
      finish();
      // The return skips the fragment step, so an instance that is finishing never commits a
      // transaction.
      return;
    }
    // A recreated launcher gets its page back from the saved state
    if (savedInstanceState == null)
    {
      getSupportFragmentManager().beginTransaction().add(R.id.fl_content, LauncherFragment1.newInstance()).commitAllowingStateLoss();
    }
  }
  
  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    // The window background is set to launcher_bg on every focus change, whether focus was gained
    // or lost.
    getWindow().setBackgroundDrawable(getResources().getDrawable(R.mipmap.launcher_bg));
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_launcher;
  }
}
