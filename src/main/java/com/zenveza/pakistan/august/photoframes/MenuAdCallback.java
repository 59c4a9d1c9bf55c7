/*
 * Full-screen ad callback for the menu screen. Once the interstitial shows, the shared ad is
 * dropped; when it is dismissed or fails to show, a new ad is loaded and the menu moves on to its
 * next screen.
 */
package com.zenveza.pakistan.august.photoframes;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import util.ActivityHelper;

public class MenuAdCallback extends FullScreenContentCallback {

    public final August_PhotoFrames_Menu_Activity.MenuAdDelegate menuAdDelegate;

    public MenuAdCallback(August_PhotoFrames_Menu_Activity.MenuAdDelegate menuAdDelegate){
        super();
        this.menuAdDelegate = menuAdDelegate;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared as soon as the ad shows, so a later call does not reuse it.
        ActivityHelper.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        ActivityHelper.interstitialAd = null;
        // With no ad shown, the next screen opens at once.
        menuAdDelegate.activity.loadInterstitialAd();
        menuAdDelegate.activity.openNextScreen();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        menuAdDelegate.activity.loadInterstitialAd();
        menuAdDelegate.activity.openNextScreen();
    }
}
