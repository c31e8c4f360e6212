/*
 * Launch screen: onCreate shows a splash ad in the layout's container and starts the platform
 * login on a background thread. The ad SDK's callbacks to this listener then drive navigation:
 * when the ad is dismissed or fails to load, AppActivity starts and this screen finishes. The
 * instance is also kept in a static field so other code can close it through finishActivity. Back
 * and Home key presses are consumed while this screen is in front.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends Activity implements SplashADListener {

    /**
     * Assigned at the end of onCreate and cleared by finishActivity, so it is null before the
     * screen is created or after it has been closed.
     */
    private static Activity login = null;
    private static String TAG = "LoginActivity";
    // maybe have memory leak
    public static void finishActivity()
    {
        // The null check and reset make repeated finishActivity calls do nothing after the first.
        if (login != null) {
            login.finish();
            login = null;
        }
    }

    private ImageView splashHolder;
    private ViewGroup container;
    private TextView text;
    private SplashAD splashAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        container = this.findViewById(R.id.splash_container);
        splashHolder = this.findViewById(R.id.splashBg);
        text = this.findViewById(R.id.text_desc);
        text.setText(Common.SPLASH_AD_DESC);
        // The SplashAD constructor receives this as its listener, and only those callbacks move
        // the app on to AppActivity.
        fetchSplashAD(this, container, Common.PLATFORM_AD_ID, Common.SPLASH_ID, this);

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Runs apart from the main thread so onCreate returns without waiting; any exception is
        // logged and dropped, so a failed login never stops the splash flow.
        new Thread(){
            @Override
            public void run() {
                try {
                    PlatformLoginUtil.getInstance().login();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        }.start();
        login = this;
    }

    private void fetchSplashAD(Activity activity, ViewGroup adContainer,
                               String appId, String posId, SplashADListener adListener) {
        splashAD = new SplashAD(activity, adContainer, appId, posId, adListener);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the user cannot back out of the splash screen; all
        // other keys get the default handling.
        return (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
                ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    public void onADDismissed() {
        Log.i(TAG,"SplashADDismissed");
        // Dismissal is the normal way forward after the ad has been shown.
        next();
    }

    private void next() {
        startActivity(new Intent(this, AppActivity.class));
        this.finish();
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(
                TAG,
                String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(),
                        adError.getErrorMsg()));
        // On a load failure the app goes straight to AppActivity, doing the same as next(), so a
        // missing ad never leaves the user stuck here.
        startActivity(new Intent(this, AppActivity.class));
        this.finish();
    }

    @Override
    public void onADPresent() {
        Log.i(TAG,"SplashADPresent");
        // The static background stays until the ad is actually on screen, which avoids a blank gap
        // while the ad loads.
        splashHolder.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onADClicked() {
        Log.i(TAG,"SplashADClicked");

    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i(TAG,"SplashADTick "+millisUntilFinished+"ms");
    }

    @Override
    public void onADExposure() {
        Log.i(TAG,"SplashADExposure");

    }
}
