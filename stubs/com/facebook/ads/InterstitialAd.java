/*
 * Stand-in for the Facebook Audience Network ad service, which cannot be had here. Only the
 * members that this app calls or implements. Every load answers "no fill".
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig.Builder<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        config.answerNoFill(this);
    }

    /** Nothing is ever loaded, so nothing is shown. */
    public boolean show() {
        return false;
    }

    /**
     * Empty here; the real destroy releases the ad.
     */
    @Override
    public void destroy() {
    }
}
