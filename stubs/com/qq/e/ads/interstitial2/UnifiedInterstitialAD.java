// Stand-in for the ad service's interstitial ad: the service itself is not served here.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

    private final String posId;
    private UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Nothing is fetched here; callbacks fire at once, unlike the real SDK's asynchronous load.
     */
    public void loadAD() {
        if (listener == null)
            return;
        if (TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "empty interstitial position id"));
            return;
        }
        listener.onADReceive();
    }

    public void show() {
        if (listener == null)
            return;
        listener.onADOpened();
        listener.onADExposure();
    }

    public void destroy() {
        listener = null;
    }
}
