/*
 * Loads AdMob ads for activities: a banner taken from the activity layout, one cached
 * medium-rectangle view, and an interstitial that is shown at most once. All state lives in static
 * fields, so every activity shares the cached rectangle view, the current interstitial and the
 * shown flag while the process lives. displayInterstitial only shows something after
 * loadAdmobInterstitialAd has created an interstitial and that ad has finished loading.
 */
package com.rallevio.earthvr.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.rallevio.earthvr.R;

import java.util.ArrayList;
import java.util.List;

public class ADHelper {

    public static final int NUMBER_OF_ADS = 5;

    public static List<NativeAd> nativeAds = new ArrayList<NativeAd>();
    private static InterstitialAd interstitial;
    /**
     * Set only after an interstitial is actually shown; once true, both load and display return
     * immediately.
     */
    private static boolean showedInterstitialAd = false;

    /**
     * Created on the first getRectangleAd call and returned to every later caller.
     */
    private static AdView adRectangleView = null;


    public static void settingAdmob(Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The layout must contain adview_admob, otherwise findViewById yields null and the next
        // line throws.
        AdView adView = activity.findViewById(R.id.adview_admob);
        adView.setVisibility(View.VISIBLE);
        adView.loadAd(adRequest);
    }

    /**
     * Creates the rectangle view early so its request can finish before a later getRectangleAd
     * call.
     */
    public static void initRectangleAd(Activity activity) {
        getRectangleAd(activity);
    }

    public static AdView getRectangleAd(Activity activity) {
        if (adRectangleView != null) {
            // An Android view can have only one parent, so detaching it first lets the caller add
            // it to a new container.
            if (adRectangleView.getParent() != null)
                ((ViewGroup)adRectangleView.getParent()) .removeView(adRectangleView);

            return adRectangleView;
        }

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The view's context is the activity of the first caller and stays so for all reuse.
        adRectangleView = new AdView(activity);
        adRectangleView.setAdUnitId("YOUR_RECTANGLE_AD_UNIT_ID");
        adRectangleView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adRectangleView.loadAd(adRequest);

        return adRectangleView;
    }

    // Admob Interstitial ad 설정
    public static void loadAdmobInterstitialAd(Activity activity) {
        // 한번 보여줬으면 다시 보여주지 않음.
        if (showedInterstitialAd)
            return;

        // Each call replaces any earlier interstitial and starts a new load.
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // Begin loading your interstitial.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adRequest);
    }

    public static void displayInterstitial() {
        // 한번 보여줬으면 다시 보여주지 않음.
        if (showedInterstitialAd)
            return;

        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            showedInterstitialAd = true;
        }
    }
}
