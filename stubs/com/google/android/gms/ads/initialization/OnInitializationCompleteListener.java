package com.google.android.gms.ads.initialization;

/** Stand-in for Google Mobile Ads (no ad service here): see README. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
