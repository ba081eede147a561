package com.google.android.gms.ads.formats;

/**
 * Stand-in for AdMob's native ad type (no ad service here): nothing creates one.
 */
public abstract class NativeAd {
}
