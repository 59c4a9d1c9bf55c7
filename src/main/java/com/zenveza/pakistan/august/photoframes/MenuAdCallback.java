package com.zenveza.pakistan.august.photoframes;

import z2.j_2;

import util.ActivityHelper;

public class MenuAdCallback extends j_2 {

    public final August_PhotoFrames_Menu_Activity.MenuAdDelegate menuAdDelegate;

    public MenuAdCallback(August_PhotoFrames_Menu_Activity.MenuAdDelegate menuAdDelegate){
        super();
        this.menuAdDelegate = menuAdDelegate;
    }

    @Override
    public void a() {
        // Drops the shared interstitial reference so that ad is not shown again.
        ActivityHelper.interstitialAd = null;
    }

    @Override
    public void b(z2.a_2 adError) {
        ActivityHelper.interstitialAd = null;
    }

    @Override
    public void c() {
        // The next interstitial is requested before moving on to the next screen.
        menuAdDelegate.activity.loadInterstitialAd();
        menuAdDelegate.activity.openNextScreen();
    }
}
