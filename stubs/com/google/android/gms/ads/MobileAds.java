/*
 * Stand-in for the mobile ads SDK's entry point (Google Mobile Ads, which no registry serves): there is
 * no ad network here, so initializing only reports completion to the caller's task.
 */
package com.google.android.gms.ads;

import android.content.Context;

import app.init.InitTask;

public final class MobileAds {
    private MobileAds() { }

    public static void initialize(Context context, InitTask task) {
        // Calls the task at once, whereas the SDK calls back when initialization completes.
        task.warmUp();
    }
}
