// Stands in for the ad SDK's ad loader: every load answers at once with a placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class o {
    /** Splash ad: error, timeout, loaded. */
    public interface d_2 {
        void a(int code, String message);

        void b();

        void a(b0 ad);
    }

    /** Reward video: error, loaded, video cached. */
    public interface c_2 {
        void a(int code, String message);

        void a(z ad);

        void a();
    }

    /** Express ads: error, loaded. */
    public interface b_2 {
        void a(int code, String message);

        void a(List<y> ads);
    }

    private final Context context;

    o(Context context) {
        this.context = context;
    }

    /** Splash ad; it is there before any timeout. */
    public void a(a_2 slot, d_2 listener, int timeout) {
        answer(() -> listener.a(new b0(context, slot)));
    }

    /** Reward video: loaded and cached at once. */
    public void a(a_2 slot, c_2 listener) {
        answer(() -> {
            listener.a(new z(slot));
            listener.a();
        });
    }

    /** Banner express ads. */
    public void a(a_2 slot, b_2 listener) {
        answer(() -> listener.a(expressAds(slot)));
    }

    /** Interstitial express ads. */
    public void b(a_2 slot, b_2 listener) {
        answer(() -> listener.a(expressAds(slot)));
    }

    private List<y> expressAds(a_2 slot) {
        List<y> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new y(context, slot));
        }
        return ads;
    }

    /** Answers on the main thread: at once when called there, else posted to it. */
    private static void answer(Runnable answer) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            answer.run();
        } else {
            new Handler(Looper.getMainLooper()).post(answer);
        }
    }
}
