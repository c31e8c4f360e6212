/*
 * Keeps one shared pair of ad views, a banner and an interstitial, and lets any code show or hide
 * them through static calls. Each static call posts a message code to a shared Handler, and
 * AdHandler runs the matching instance method on the thread that called initBannerAndInterstitial.
 * That init method must run first, with an Activity as context, because it builds both ad objects
 * and creates the handler the static calls rely on. Loading an interstitial shows it as soon as it
 * arrives, and onDestroy releases both ad objects.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class AdManager {

    public static final String TAG = "ADManager";
    private Context ctx = null;

    private UnifiedInterstitialAD interstitial;
    private FrameLayout bannerContainer;
    private UnifiedBannerView banner;

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static AdManager adsManager = null;
    public static AdManager getInstance() {
        if (adsManager == null)
            adsManager = new AdManager();
        return adsManager;
    }

    /**
     * Static so the static show and close methods can reach it; it stays null until
     * initBannerAndInterstitial assigns it.
     */
    private static Handler handler = null;

    // constants
    private static final int SHOW_BANNER = 1009;
    private static final int SHOW_INTERSTITIAL = 1010;
    private static final int CLOSE_BANNER = 1011;
    private static final int SHOW_NATIVEAD = 1013;
    private static final int SHOW_NATIVEAD_HALL = 1014;
    private static final int SHOW_VIDEOAD = 1015;

    public static void showBannerStatic()
    {
        // With AD_FLAG unset, getAdFlag returns DEFAULT_AD_FLAG, which is 1, so the banner is
        // requested; an AD_FLAG of 2 makes this call do nothing.
        if (Common.getAdFlag() == 1)
        {
            Message msg = new Message();
            msg.what = SHOW_BANNER;
            handler.sendMessage(msg);
        }
    }

    public static void showInsertStatic()
    {
        if (Common.getAdFlag() == 1) {
            Message msg = new Message();
            msg.what = SHOW_INTERSTITIAL;
            handler.sendMessage(msg);
        }
    }

    /**
     * Unlike the banner and interstitial calls, this one and the next two skip the ad flag check.
     */
    public static void showNativeStatic()
    {
        Message msg = new Message();
        msg.what = SHOW_NATIVEAD;
        handler.sendMessage(msg);
    }

    public static void showNativeStaticHall()
    {
        Message msg = new Message();
        msg.what = SHOW_NATIVEAD_HALL;
        handler.sendMessage(msg);
    }

    public static void showVideoStatic()
    {
        Message msg = new Message();
        msg.what = SHOW_VIDEOAD;
        handler.sendMessage(msg);
    }

    public static void closeBannerStatic()
    {
        if (Common.getAdFlag() == 1)
        {
            Message msg = new Message();
            msg.what = CLOSE_BANNER;
            handler.sendMessage(msg);
        }
    }

    /**
     * Non-static inner class so handleMessage can use ctx and the ad fields of this instance; the
     * no-argument Handler constructor binds it to the Looper of the thread that creates it.
     */
    private class AdHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case SHOW_BANNER:
                    showBannar(ctx);
                    break;
                case SHOW_INTERSTITIAL:
                    showInsert(ctx);
                    break;
                case CLOSE_BANNER:
                    closeBanner();
                    break;
                // Both native codes load the interstitial, as SHOW_VIDEOAD does through showVideo.
                case SHOW_NATIVEAD:
                    showInsert(ctx);
                    break;
                case SHOW_NATIVEAD_HALL:
                    showInsert(ctx);
                    break;
                case SHOW_VIDEOAD:
                    showVideo();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The handler is created last, so no posted message can run before both ad objects exist.
     */
    public void initBannerAndInterstitial(Context context)
    {
        ctx = context;
        initBannar(context);
        initInsert(context);
        handler = new AdHandler();
    }

    /**
     * Anchors an empty container at the bottom centre of the screen and puts the banner view
     * inside it; no ad is fetched until showBannar calls loadAD.
     */
    public void initBannar(Context context)
    {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bannerContainer = new FrameLayout(context);
        ((Activity)context).addContentView(bannerContainer, params);
        this.banner = new UnifiedBannerView((Activity)context, Common.PLATFORM_AD_ID, Common.BANNER_ID, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.i(TAG, "BannerNoADCode=" + error.getErrorCode());
            }

            @Override
            public void onADReceive() {
                Log.i(TAG, "BannerAD onADReceive");
            }

            @Override
            public void onADExposure() {
                Log.i(TAG, "BannerAD onADExposure");
            }

            @Override
            public void onADClosed() {
                Log.i(TAG, "BannerAD onADClosed");
            }

            @Override
            public void onADClicked() {
                Log.i(TAG, "BannerAD onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                Log.i(TAG, "BannerAD onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                Log.i(TAG, "BannerAD onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Log.i(TAG, "BannerAD onADCloseOverlay");
            }
        });
        bannerContainer.addView(banner);
    }

    public void initInsert(Context context)
    {
        // The listener reads the interstitial field, which is assigned by the time any callback
        // fires.
        interstitial = new UnifiedInterstitialAD((Activity)context, Common.PLATFORM_AD_ID, Common.INTERSTITIAL_ID, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Showing on receipt is what makes showInsert display anything, because loadAD on
                // its own only fetches the ad.
                interstitial.show();
                Log.i(TAG, "InsertAd onADReceive");
            }

            @Override
            public void onNoAD(AdError error) {
                // A failed load is only logged, so a showInsert call with no ad available leaves
                // the screen unchanged.
                Log.i(TAG, "InsertNoADCode=" + error.getErrorCode());
            }


            @Override
            public void onADOpened() {
                Log.i(TAG, "InsertAd onADOpened");
            }

            @Override
            public void onADExposure() {
                Log.i(TAG, "InsertAd onADExposure");
            }

            @Override
            public void onADClicked() {
                Log.i(TAG, "InsertAd onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                Log.i(TAG, "InsertAd onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                Log.i(TAG, "InsertAd onADClosed");
            }
        });
    }

    /**
     * INVISIBLE keeps the container's layout space and the banner view alive, so a later
     * showBannar can reveal it again.
     */
    public void closeBanner()
    {
        Log.d(TAG, "on close banner");
        if (this.bannerContainer != null)
            this.bannerContainer.setVisibility(View.INVISIBLE);
    }

    public void showBannar(Context context)
    {
        Log.d(TAG, "on show banner");
        if (this.bannerContainer == null)
        {
            Log.d(TAG, "on show banner bannerContainer is null");
            return;
        }
        // The container is made visible before loadAD, so a banner hidden by closeBanner
        // reappears; each call requests a fresh ad.
        this.bannerContainer.setVisibility(View.VISIBLE);
        this.banner.loadAD();
        Log.d(TAG, "on show banner end");
    }

    public void showInsert(Context context)
    {
        Log.d(TAG, "on show insert");
        // The ad appears later, in the listener's onADReceive, not when this method returns.
        this.interstitial.loadAD();
    }

    public void showVideo()
    {
        // Video requests reuse the interstitial path with the context stored at init.
        this.showInsert(ctx);
    }

    /**
     * Each object is null-checked, so this call also works when init never ran.
     */
    public void onDestroy()
    {
        if (this.banner != null)
            this.banner.destroy();
        if (this.interstitial != null) {
            this.interstitial.destroy();
        }
    }
}
