package unnamed;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import rennonor.loveanimator.activities.MainActivity;
import rennonor.loveanimator.activities.MyCreationActivity;

/**
 * The interstitial shown on the way back from My Creations. A loaded ad replaces the loading
 * dialog; once it is closed, or when none comes, the home screen opens.
 */
public class MyCreationAdListener implements InterstitialAdListener {

    public final MyCreationActivity activity;

    public MyCreationAdListener(final MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        MyCreationActivity.dismissLoadingFor(activity);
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
        MyCreationActivity.dismissLoadingFor(activity);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
