/*
 * Controls the status bar. setTransparentStatusBar lets the activity draw under a transparent or
 * translucent bar, while setStatusBarDarkMode and resetStatusBarMode switch the bar icons between
 * dark and light. The icon switch first tries MIUI and then Meizu window flags reached by
 * reflection, then from Android 6.0 the standard system UI flags. It returns a code telling which
 * of these took effect. Each vendor helper catches any reflection failure and returns false, which
 * moves the chain on to the next option.
 */
package com.melvotia.hcsj.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {


    /**
     * 设置Activity状态栏的模式
     * 深色模式，浅色模式
     * @return 1 MIUI，2 Meizu，3 Android6.0及以上，0 未设置
     */
    public static int setStatusBarDarkMode(Activity activity, boolean darkMode) {
        // These flags are set before any version or vendor check, so they apply even when the
        // method returns 0; dark mode swaps LAYOUT_STABLE for LIGHT_STATUS_BAR, which asks for
        // dark icons.
        if (darkMode) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Returns 1 for MIUI, 2 for Meizu, 3 for the standard flags; a device where both
            // reflection calls fail gets 3 on API 23 or above and 0 below it.
            if (setMiuiDarkMode(activity.getWindow(), darkMode)) {
                return 1;
            } else if (setMeizuDarkMode(activity.getWindow(), darkMode)) {
                return 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 设置深色
                if (darkMode) {
                    // Sets the same flags as the top of the method once more.
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                return 3;
            }
        }
        return 0;
    }


    /**
     * 状态栏透明全屏
     * 沉浸式状态栏
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTransparentStatusBar(Activity activity) {
        //系统版本
        int version = Build.VERSION.SDK_INT;

        //Android5.0以上和4.4以上
        if (version >= Build.VERSION_CODES.LOLLIPOP) {

            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect, and
            // the translucent flag is cleared so the transparent color is used instead; on API 19
            // and 20 only the translucent flag is set.
            Window window = activity.getWindow();
            //清理 透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置活动窗口全屏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //设置 绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏的颜色
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (version >= 19) {
            //只支持4.4以上的
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * 重置状态栏颜色模式
     */
    public static int resetStatusBarMode(Activity activity) {
        // Same chain as setStatusBarDarkMode with darkMode false, but it sets system UI flags only
        // in the API 23 branch and returns the same codes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (setMiuiDarkMode(activity.getWindow(), false)) {
                return 1;
            } else if (setMeizuDarkMode(activity.getWindow(), false)) {
                return 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                return 3;
            }
        }

        return 0;
    }


    /**
     * 设置MIUI对深色的支持
     *
     * @param window 活动的Window
     * @param darkMode 是否为深色模式
     * @return 是否设置成功
     */
    public static boolean setMiuiDarkMode(Window window, boolean darkMode) {
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // If this class cannot be loaded, or any later reflection step fails, the empty
                // catch below makes the method return false.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);

                if (darkMode) {
                    // The second argument is the same flag in both calls; the first is the flag to
                    // turn dark icons on and 0 to turn them off.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                return true;
            } catch (Exception e) {

            }
        }
        return false;
    }


    /**
     * 设置Meizu对深色的支持
     *
     * @param window 活动的Window
     * @param darkMode 是否为深色模式
     * @return 是否设置成功
     */
    public static boolean setMeizuDarkMode(Window window, boolean darkMode) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The dark bit is a static field, read with null; meizuFlags is an instance field
                // of this window's LayoutParams.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkMode) {
                    // OR sets only this bit and AND with its complement clears only it, so other
                    // bits in meizuFlags keep their values.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The edited params take effect only once they are passed back through
                // setAttributes.
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {

            }

        }
        return false;
    }


}
