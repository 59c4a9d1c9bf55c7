/*
 * Keeps two process-wide statics: the activity that is currently attached and the interstitial
 * that is ready to show, which loaders set and Start reads.
 */
package util;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Holds the attached activity and the loaded interstitial that the screens share.
 */
public class ActivityHelper {
    public static Activity attached;
    public static InterstitialAd interstitialAd;

    public static void attach(Activity activity) {
        attached = activity;
    }

    public static void detach(Activity activity) {
        // Only the same instance clears it, so a late detach from an older screen leaves a newer
        // attachment in place.
        if (attached == activity) {
            attached = null;
        }
    }

    public static void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }
}
