/*
 * Reuses ShareAdListener's route home unchanged and only swaps in MyCreationActivity's own way of
 * closing its loading dialog.
 */
package unnamed;

import rennonor.loveanimator.activities.MyCreationActivity;

/**
 * The interstitial shown on the way back from My Creations: as on the share screen, the home
 * screen opens once the ad is closed or when none comes.
 */
public class MyCreationAdListener extends ShareAdListener {

    public MyCreationAdListener(final MyCreationActivity activity) {
        super(activity, () -> MyCreationActivity.dismissLoadingFor(activity));
    }
}
