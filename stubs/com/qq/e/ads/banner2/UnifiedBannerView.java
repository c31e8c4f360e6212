// Stand-in for the ad service's banner view: the service itself is not served here.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

    private final String posId;
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Nothing is fetched here; both callbacks fire before returning, unlike the real asynchronous
     * load.
     */
    public void loadAD() {
        if (listener == null)
            return;
        if (TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "empty banner position id"));
            return;
        }
        listener.onADReceive();
        listener.onADExposure();
    }

    public void destroy() {
        listener = null;
    }
}
