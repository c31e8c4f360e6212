/*
 * Game screen that sets up the banner and interstitial ads on AdManager's shared instance when
 * created and releases them when destroyed.
 */
package com.jalnedex;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance().initBannerAndInterstitial(this);
    }

    @Override
    protected void onDestroy() {
        AdManager.getInstance().onDestroy();
        super.onDestroy();
    }
}
