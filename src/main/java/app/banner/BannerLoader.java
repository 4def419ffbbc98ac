/*
 * A PendingTask whose load() puts a fresh banner AdView in the given container and starts its
 * request. The unit id comes from the adUnitId that PendingTask holds, so it must be set before
 * load() runs.
 */
package app.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import tasks.PendingTask;

/** The call screen's banner: an ad view for the unit id, placed in the container. */
public final class BannerLoader extends PendingTask {
    public final Activity activity;
    public final FrameLayout container;

    public BannerLoader(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void load() {
        AdView banner = new AdView(activity);
        banner.setAdUnitId(adUnitId);
        // Emptying the container first means a repeated load() leaves a single banner, not a stack
        // of them.
        container.removeAllViews();
        container.addView(banner);
        banner.loadAd(new AdRequest());
    }
}
