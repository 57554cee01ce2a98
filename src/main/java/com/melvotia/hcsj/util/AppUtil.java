/*
 * Reads this app's own version name and version code from the package manager. Both public methods
 * share one lookup, which turns the checked not-found exception into an unchecked one.
 */
package com.melvotia.hcsj.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtil {

    /**
     * 版本名，如 1.0
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 版本号，如 1
     */
    public static String getAppVersionCode(Context context) {
        return String.valueOf(getPackageInfo(context).versionCode);
    }

    /**
     * Looks up the app's own package with no extra flags. A NameNotFoundException is rethrown as a
     * RuntimeException, so callers never handle a checked exception.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
