/*
 * A Robolectric shadow that makes RxJava 1's PlatformDependent return Build.VERSION.SDK_INT of the
 * running Robolectric SDK from resolveAndroidApiVersion.
 */
package com.melvotia.hcsj;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** RxJava 1 probes Build.VERSION through the system class loader, where it can't initialise under Robolectric. */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class PlatformDependentShadow {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
