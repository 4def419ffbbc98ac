/*
 * Stand-in for the mobile ads SDK's full-screen ad (rewarded and interstitial; not served by a
 * registry). There is no ad network here: a load never fills, unless a test sets fill itself.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class FullScreenAd {
    /** Set only by a test's own call: loads then fill. */
    public static boolean fill;
    /** The ad last shown, for a test to see. */
    public static FullScreenAd lastShown;
    public final String adUnitId;

    private FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** How a load ended, told on the main thread. */
    public interface Callback {
        void onAdLoaded(FullScreenAd ad);

        void onAdFailedToLoad(String error);
    }

    /** Loads an ad for the unit. */
    public static void load(Context context, String adUnitId, AdRequest request, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) callback.onAdLoaded(new FullScreenAd(adUnitId));
            else callback.onAdFailedToLoad("No fill");
        });
    }

    /** Shows the ad; a rewarded ad's onReward runs when it has been watched. */
    public void show(Activity activity, Runnable onReward) {
        lastShown = this;
        // Nothing is displayed and the reward runs at once, unlike the SDK's RewardedAd, whose
        // reward listener runs only after the user earns it.
        if (onReward != null) onReward.run();
    }
}
