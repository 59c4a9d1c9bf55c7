package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (no ad service here): see README. */
public class AdError {
}
