/*
 * Stand-in for the mobile ads SDK's banner view (not served by a registry): it stays hidden, since no
 * ad fills here, unless a test sets FullScreenAd.fill itself.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public String adUnitId;

    public AdView(Context context) {
        super(context);
        // Starts hidden and shows itself on fill, while the SDK's AdView leaves its visibility to
        // the app.
        setVisibility(View.GONE);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        FullScreenAd.load(getContext(), adUnitId, request, new FullScreenAd.Callback() {
            @Override
            public void onAdLoaded(FullScreenAd ad) {
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(String error) {
                setVisibility(View.GONE);
            }
        });
    }
}
