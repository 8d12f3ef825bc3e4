/*
 * Stand-in for the Facebook Audience Network ad service, which cannot be had here. Only the
 * members that this app calls or implements. Every load answers "no fill".
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner that never fills: it takes no room on the screen. */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setVisibility(GONE);
    }

    /**
     * Requests nothing and calls no listener, where the real view fetches a banner.
     */
    public void loadAd() {
    }

    @Override
    public void destroy() {
    }
}
