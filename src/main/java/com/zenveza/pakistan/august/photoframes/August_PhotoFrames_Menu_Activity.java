/*
 * Starts loading an interstitial as soon as the menu is created, and Start either shows that ad or
 * goes straight on to the picker. The loaded ad is kept in the static
 * ActivityHelper.interstitialAd, shared with other screens; MenuAdDelegate sets it on success and
 * clears it on failure. openNextScreen is the one way from Start to the picker, whether it is
 * called directly or after the ad.
 */
package com.zenveza.pakistan.august.photoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import util.ActivityHelper;

/**
 * Start moves on to the photo picker, through the interstitial when one is loaded; Gallery opens
 * the saved images.
 */
public class August_PhotoFrames_Menu_Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.august_photo_frames_menu);
        // A Start tap before loading finishes finds no ad and opens the picker at once.
        loadInterstitialAd();
    }

    public void onStartClick(View view) {
        // With an interstitial shown, MenuAdCallback opens the next screen once it is dismissed.
        if (ActivityHelper.interstitialAd != null) {
            ActivityHelper.showInterstitial(this);
        } else {
            openNextScreen();
        }
    }

    public void onGalleryClick(View view) {
        startActivity(new Intent(this, August_PhotoFrames_Gallery_Activity.class));
    }

    public void loadInterstitialAd() {
        // Each call makes a new delegate holding this activity; the result only lands in the
        // shared static field.
        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id),
                new AdRequest.Builder().build(), new MenuAdDelegate(this));
    }

    public void openNextScreen() {
        startActivity(new Intent(this, August_PhotoFrames_Take_image.class));
    }

    public static class MenuAdDelegate extends InterstitialAdLoadCallback {
        public final August_PhotoFrames_Menu_Activity activity;

        public MenuAdDelegate(August_PhotoFrames_Menu_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            // Stored statically, so whichever screen reads ActivityHelper next can show it.
            ActivityHelper.interstitialAd = interstitialAd;
            // MenuAdCallback gets this delegate, and through its activity field it can reach the
            // menu.
            interstitialAd.setFullScreenContentCallback(new MenuAdCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // With the field cleared, Start falls through to openNextScreen instead of waiting on
            // an ad.
            ActivityHelper.interstitialAd = null;
        }
    }
}
