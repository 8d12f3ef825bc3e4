package unnamed;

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

    public final ShareActivity activity;

    public ShareAdListener(final ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        ShareActivity.dismissLoadingFor(activity);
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
        ShareActivity.dismissLoadingFor(activity);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
