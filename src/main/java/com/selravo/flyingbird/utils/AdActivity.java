/*
 * Base activity that keeps one interstitial ad in the static UtilAds.INTERSTITIAL_AD, shared
 * across activities, and decides when to show it. configureInterstitialAd must run first: it
 * creates the ad, stores it only if none exists and starts a load. manageInterstitialAd runs at
 * each display chance: it bumps UtilAds' counter and shows the ad when UtilAds allows it, the
 * caller's flag is true, the device is connected and a load has finished. Loading, configuring and
 * managing return early when getContext gives null.
 */
package com.selravo.flyingbird.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public abstract class AdActivity extends Activity {

    /**
     * Only the first ad is kept; later ones are dropped, so the unit id set first stays in use.
     */
    private void setInterstitialAd(InterstitialAd ad) {
        // init Interstitial ad when first creation
        if (UtilAds.INTERSTITIAL_AD == null) {
            UtilAds.INTERSTITIAL_AD = ad;
        }

        // load interstitial ad
        if (!UtilAds.INTERSTITIAL_AD.isLoaded()) {
            loadInterstitialAd();
        }
    }

    private InterstitialAd getInterstitialAd() {
        return UtilAds.INTERSTITIAL_AD;
    }

    /**
     * Precondition: configureInterstitialAd has stored an ad, since getInterstitialAd is
     * dereferenced directly.
     */
    protected void loadInterstitialAd() {
        // gets context
        Context context = getContext();
        if (context != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            getInterstitialAd().loadAd(adRequest);
        }
    }

    protected void configureInterstitialAd() {
        // gets context
        Context context = getContext();
        if (context != null) {
            UtilAds.init(getContext(), false);
            InterstitialAd hiddenAd = new InterstitialAd(context);
            hiddenAd.setAdUnitId("YOUR_AD_UNIT_ID");
            setInterstitialAd(hiddenAd);
        }
    }

    protected void resetAndLoadInterstitialAd() {
        resetInterstitialAd();
        loadInterstitialAd();
    }

    protected void resetInterstitialAd() {
        UtilAds.init(getContext(), true);
    }

    protected void manageInterstitialAd() {
        manageInterstitialAd(true);
    }

    protected void manageInterstitialAd(boolean randomValue) {
        // gets context
        Context context = getContext();
        if (context != null) {
            // increment counter
            UtilAds.incCounter(context);

            InterstitialAd hiddenAd = getInterstitialAd();
            // load and show ads
            if (UtilAds.mustBeDisplayed(context) && randomValue && UtilAds.isConnected(context) && hiddenAd != null) {
                // A shown interstitial has to be loaded again before it can show, so a fresh load
                // starts straight away.
                if (hiddenAd.isLoaded()) {
                    hiddenAd.show();
                    resetAndLoadInterstitialAd();
                } else {
                    loadInterstitialAd();
                }
            }

            // reload the interstitial ad if it is not loaded
            if (hiddenAd != null && !hiddenAd.isLoaded()) {
                loadInterstitialAd();
            }
        }
    }

    public abstract Context getContext();
}
