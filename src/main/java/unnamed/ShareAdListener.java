/*
 * Runs the route home after an interstitial: a runnable closes the loading dialog, a loaded ad is
 * shown, and the home screen opens when the ad is dismissed or fails to load. The runnable lets
 * subclasses close their own screen's dialog while sharing the rest of the flow.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import rennonor.loveanimator.activities.MainActivity;
import rennonor.loveanimator.activities.ShareActivity;

/**
 * The interstitial shown on the way back from the share screen. A loaded ad replaces the loading
 * dialog; once it is closed, or when none comes, the home screen opens.
 */
public class ShareAdListener implements InterstitialAdListener {

    public final Activity activity;
    private final Runnable dismissLoading;

    public ShareAdListener(final ShareActivity activity) {
        this(activity, () -> ShareActivity.dismissLoadingFor(activity));
    }

    /** For another screen that goes home the same way, closing its own loading dialog. */
    protected ShareAdListener(final Activity activity, final Runnable dismissLoading) {
        this.activity = activity;
        this.dismissLoading = dismissLoading;
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        // The dialog is closed first so it does not stay up while the ad shows.
        dismissLoading.run();
        ((InterstitialAd) ad).show();
    }

    @Override
    public void onInterstitialDismissed(final Ad ad) {
        goHome();
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
        goHome();
    }

    private void goHome() {
        // The dismiss runs again even after onAdLoaded ran it, so the runnable must cope with a
        // dialog that is already closed.
        dismissLoading.run();
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing this screen leaves home on top, so back from home does not return here.
        activity.finish();
    }
}
