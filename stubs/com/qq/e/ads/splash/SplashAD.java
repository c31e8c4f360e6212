// Stand-in for the ad service's splash ad: the service itself is not served here.
// Once made it plays a short countdown on the main looper, or reports no ad for an empty position id.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    private static final long DURATION_MS = 3000;
    private static final long TICK_MS = 1000;

    /**
     * Nothing is drawn into the container in this stub; the real SDK shows the ad there.
     */
    public SplashAD(Activity activity, ViewGroup container, String appId, String posId, SplashADListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(posId)) {
            handler.post(() -> listener.onNoAD(new AdError(4001, "empty splash position id")));
            return;
        }
        handler.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        for (long left = DURATION_MS; left > 0; left -= TICK_MS) {
            long remaining = left;
            handler.postDelayed(() -> listener.onADTick(remaining), DURATION_MS - left);
        }
        handler.postDelayed(listener::onADDismissed, DURATION_MS);
    }
}
