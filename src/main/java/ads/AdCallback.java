/*
 * Receives the outcome of a rewarded ad load and passes it to its AdController: a loaded ad is
 * stored on the controller and shown at once, and a failed load goes to the controller's failure
 * path.
 */
package ads;

import com.google.android.gms.ads.FullScreenAd;

/** Hears the rewarded ad's load: a loaded ad is shown, a failed load ends the flow. */
public final class AdCallback implements FullScreenAd.Callback {
    public final AdController controller;

    public AdCallback(AdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAdLoaded(FullScreenAd ad) {
        // Stored before show() because show() takes the ad from rewardedAd and clears that field.
        controller.rewardedAd = ad;
        controller.show();
    }

    @Override
    public final void onAdFailedToLoad(String error) {
        controller.fail();
    }
}
