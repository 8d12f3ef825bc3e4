/*
 * Stand-in for the Facebook Audience Network ad service, which cannot be had here. Only the
 * members that this app calls or implements. Every load answers "no fill".
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    /**
     * The context and placement id are ignored here.
     */
    public NativeAd(Context context, String placementId) {
    }

    public LoadAdConfig.Builder<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        config.answerNoFill(this);
    }

    @Override
    public void destroy() {
    }
}
