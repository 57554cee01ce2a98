/*
 * Hosts the app's three bottom tabs. onCreate shows tab 0 and gives each tab-bar child a click
 * listener that recolours every tab's text and icon and then calls switchTab. switchTab hides
 * every tab fragment found by tag and either shows the existing one or adds a new one. A back
 * press first goes back in the home tab's web view history, and otherwise needs a second press
 * within two seconds to exit. Static fields expose lifecycle flags and views to other classes.
 */
package com.melvotia.hcsj.module.main;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.melvotia.hcsj.R;
import com.melvotia.hcsj.base.BaseActivity;
import com.melvotia.hcsj.base.BaseAppFragment;
import com.melvotia.hcsj.common.AppUtils;
import com.melvotia.hcsj.module.main.fragments.HomeFragment;
import com.melvotia.hcsj.module.main.fragments.MineFragment;
import com.melvotia.hcsj.module.main.fragments.ProfitFragment;

public class MainActivity extends BaseActivity {
    @Bind(R.id.frame_layout)
    RelativeLayout frameLayout;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    @Bind(R.id.ll_tab_bar)
    LinearLayout llTabBar;
    @Bind(R.id.activity_main)
    LinearLayout activityMain;

    /**
     * switchTab sets this to a fresh instance every time, even when an existing fragment is shown
     * instead of the new one.
     */
    BaseAppFragment currentFragment;
    /**
     * onKeyDown routes back presses to the home web view only while this is 0.
     */
    int currentTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * True from onStart until onDestroy.
     */
    public static boolean life;

    /**
     * mineTabView must already be set by onCreate, and the simulated click runs the tab's
     * listener, so tab 2 is recoloured and switched to.
     */
    public static void mineTab() {
        MineFragment.needScrollToJob = true;
        AppUtils.simulateClick(mineTabView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Static so that other classes can reach the root layout.
        mFrameLayout = frameLayout;
        switchTab(0);

        // The listeners cast every child to TextView. Index 0 gets the home icons, 1 the service
        // icons and any other index the mine icons; for example, tapping child 1 turns it #0072b7
        // with its hover icon and the others #3c3e48 with their normal icons.
        for (int i = 0; i < llTabBar.getChildCount(); i++) {
            final int tabIndex = i;
            llTabBar.getChildAt(i).setOnClickListener(v -> {
                for (int innerIndex = 0; innerIndex < llTabBar.getChildCount(); innerIndex++) {
                    TextView tabTv = (TextView) llTabBar.getChildAt(innerIndex);
                    tabTv.setTextColor(Color.parseColor(tabIndex == innerIndex ? "#0072b7" : "#3c3e48"));
                    //设置 tab 图标
                    tabTv.setCompoundDrawables(null,
                            loadTabDrawable(innerIndex == 0 ?
                                    (tabIndex == innerIndex ? R.drawable.bottom_tab_home_hover : R.drawable.bottom_tab_home_normal) :
                                    innerIndex == 1 ?
                                            (tabIndex == innerIndex ? R.drawable.bottom_tab_service_hover : R.drawable.bottom_tab_service_normal) :
                                            (tabIndex == innerIndex ? R.drawable.bottom_tab_mine_hover : R.drawable.bottom_tab_mine_normal)), null, null);
                }
                switchTab(tabIndex);
            });
        }

        // Taken after the listeners are attached, so a simulated click on it reaches the listener
        // above.
        mineTabView = llTabBar.getChildAt(2);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        life = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (currentTab == 0) {
            // The back key is consumed only when the web view can go back; otherwise it falls
            // through to the exit handling.
            if (HomeFragment.webView != null && keyCode == KeyEvent.KEYCODE_BACK) {
                if (HomeFragment.webView.canGoBack()) {
                    HomeFragment.webView.goBack();
                    return true;
                }
            }
        }
        return onKeyDown1(keyCode, event);
    }

    static View mineTabView;

    public static RelativeLayout mFrameLayout;

    /**
     * Because lastBackPressTime starts at 0, the first press always shows the toast and records
     * the time. A press 1500 ms later exits, while one 2500 ms later shows the toast again.
     */
    public boolean onKeyDown1(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                AppUtils.showCenterToast(getResources().getString(R.string.exit_app_text));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        // Other keys, and back events that are not ACTION_DOWN, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    //双击退出
    private long lastBackPressTime = 0;

    /**
     * True between onResume and onPause.
     */
    public static boolean mainActivityResume;

    @Override
    protected void onPause() {
        super.onPause();
        mainActivityResume = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mainActivityResume = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        life = true;
    }

    public void switchTab(int index) {
        currentTab = index;
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        currentFragment = null;

        switch (index) {
            case 0:
                currentFragment = HomeFragment.newInstance();
                break;
            case 1:
                currentFragment = ProfitFragment.newInstance();
                break;
            case 2:
                currentFragment = MineFragment.newInstance();
                break;
        }

        for (int i = 0; i < llTabBar.getChildCount(); i++) {
            // Tags are the index plus "homepage", for example "1homepage", and the loop checks one
            // tag per tab-bar child.
            Fragment f = fm.findFragmentByTag(i + "homepage");
            if (f != null) {
                ft.hide(f);
            }
        }

        String fragmentType = index + "homepage";
        // An existing tagged fragment is reused, so the new instance is added only the first time
        // a tab is shown.
        if (fm.findFragmentByTag(fragmentType) != null) {
            ft.show(fm.findFragmentByTag(fragmentType));
        } else {
            ft.add(R.id.fl_container, currentFragment, fragmentType);
        }
        // Allowing state loss lets the switch commit even after the activity state has been saved,
        // but the change may then be lost when that state is restored.
        ft.commitAllowingStateLoss();
    }

    private Drawable loadTabDrawable(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set here
        // from its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;

    }
}
