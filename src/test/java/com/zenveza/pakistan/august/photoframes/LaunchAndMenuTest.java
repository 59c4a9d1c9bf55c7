/*
 * Covers the launch path: the splash blinks its text and opens the menu after five seconds, back
 * leaves it, and the menu's Start and Gallery buttons reach the picker and the gallery, both with
 * and without a loaded interstitial. A hand-made InterstitialAd records its content callback and
 * the activity it is shown on, so the test can fire the ad's events itself.
 */
package com.zenveza.pakistan.august.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import util.ActivityHelper;

public class LaunchAndMenuTest extends AppTest {

    @Test
    public void splashBlinksThenOpensMenuAfterFiveSeconds() {
        August_PhotoFrames_Splash_Activity splash = open(August_PhotoFrames_Splash_Activity.class, null);
        // The blink animation must be running on the t2 view.
        assertEquals(splash.textAnimation, splash.findViewById(R.id.t2).getAnimation());

        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Running the looper for 4000 ms must start nothing; 1000 ms more reaches the 5-second
        // delay.
        looper.idleFor(Duration.ofMillis(4000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        looper.idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
        follow(splash, August_PhotoFrames_Menu_Activity.class);
    }

    @Test
    public void backLeavesSplash() {
        August_PhotoFrames_Splash_Activity splash = open(August_PhotoFrames_Splash_Activity.class, null);
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startOpensPickerWithoutAdAndGalleryOpensGallery() {
        August_PhotoFrames_Menu_Activity menu = open(August_PhotoFrames_Menu_Activity.class, null);

        menu.findViewById(R.id.start).performClick();
        // With no ad loaded, Start goes straight to the picker.
        follow(menu, August_PhotoFrames_Take_image.class);

        menu.findViewById(R.id.gallery).performClick();
        // Nothing saved yet: the folder is missing and the list is empty.
        assertEquals(0, follow(menu, August_PhotoFrames_Gallery_Activity.class).imagePaths.size());
    }

    @Test
    public void loadedInterstitialIsShownAndItsDismissalOpensPicker() {
        August_PhotoFrames_Menu_Activity menu = open(August_PhotoFrames_Menu_Activity.class, null);
        FullScreenContentCallback[] callback = new FullScreenContentCallback[1];
        Activity[] shownOn = new Activity[1];
        // Calling onAdLoaded directly puts this ad in ActivityHelper and hands it MenuAdCallback,
        // as a completed load would.
        new August_PhotoFrames_Menu_Activity.MenuAdDelegate(menu).onAdLoaded(new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback contentCallback) {
                callback[0] = contentCallback;
            }

            @Override
            public void show(Activity activity) {
                shownOn[0] = activity;
            }
        });

        menu.findViewById(R.id.start).performClick();
        // Start shows the ad on the menu and does not move on yet.
        assertEquals(menu, shownOn[0]);
        assertNull(shadowOf(menu).getNextStartedActivity());
        callback[0].onAdShowedFullScreenContent();
        // Showing the ad clears the shared field, so one loaded ad is shown at most once.
        assertNull(ActivityHelper.interstitialAd);
        callback[0].onAdDismissedFullScreenContent();
        // Only the dismissal opens the picker.
        follow(menu, August_PhotoFrames_Take_image.class);
    }
}
