/*
 * Holds the system Vibrator taken from an activity and vibrates it for a given number of
 * milliseconds.
 */
package com.melvotia.hcsj.util;

import android.app.Activity;
import android.os.Vibrator;

public class VibratorUtils {
    /**
     * 震动工具
     */
    private Vibrator vibrator = null;

    public VibratorUtils(Activity activity){
        if (vibrator == null){
            vibrator = (Vibrator)activity.getSystemService(Activity.VIBRATOR_SERVICE);
        }
    }

    public void vibrate(long milliseconds){
        // Vibrating needs the VIBRATE permission in the manifest; this call runs one vibration of
        // the given length.
        vibrator.vibrate(milliseconds);
    }

}
