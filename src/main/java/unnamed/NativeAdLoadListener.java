/*
 * Only logs how a native ad load ended, under the NativeAd tag; neither a loaded ad nor an error
 * changes the home screen.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import rennonor.loveanimator.activities.MainActivity;

/**
 * The home screen's native ad listener. Without an ad the home screen simply goes on.
 */
public class NativeAdLoadListener implements NativeAdListener {

    public final MainActivity activity;

    public NativeAdLoadListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
        // The error's message is logged and the load is not retried.
        Log.i("NativeAd", "no native ad: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        Log.i("NativeAd", "native ad loaded");
    }
}
