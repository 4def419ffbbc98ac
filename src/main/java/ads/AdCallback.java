package ads;

import com.google.android.gms.internal.ads.zp;

/** Hears the rewarded ad's load: a loaded ad is shown, a failed load ends the flow. */
public final class AdCallback implements zp.Callback {
    public final AdController controller;

    public AdCallback(AdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAdLoaded(zp ad) {
        controller.rewardedAd = ad;
        controller.show();
    }

    @Override
    public final void onAdFailedToLoad(String error) {
        controller.fail();
    }
}
