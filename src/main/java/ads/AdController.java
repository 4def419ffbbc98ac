/*
 * Shows a rewarded ad that AdCallback delivers, or falls back to the media download's error dialog
 * when loading fails. Both paths first cancel the GameView's timer and loading dialog. The reward
 * callback records the current file number and type through AppUtils, then asks the GameView to
 * redraw its list. AdCallback sets rewardedAd before show() runs, and show() clears it as soon as
 * it takes the ad.
 */
package ads;

import app.call.handlers.MediaDownloadListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

import compan.video.chat.call.mr.funny.quinn.view.GameView;

import util.AppUtils;

/** The media list's rewarded ad: a watched ad unlocks the tapped item. */
public final class AdController {
    /** Whether the ads SDK has been set up in this process. */
    public static boolean loaded;
    public final GameView activity;
    public final String adUnitId;
    public final AdRequest request = new AdRequest();
    public FullScreenAd rewardedAd;

    public AdController(GameView activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /** Shows the loaded ad; its reward unlocks the tapped item, and the list shows it again. */
    public final void show() {
        // Stopping first keeps the pending timer from firing after the ad is already up, and
        // removes the loading dialog that would otherwise sit over the ad.
        stop();
        FullScreenAd ad = rewardedAd;
        // Cleared before showing so the same ad object is never shown twice.
        rewardedAd = null;
        ad.show(activity, () -> {
            // Saves the file number as the unlocked index and the current type as the last type,
            // so the redrawn list shows the item unlocked.
            AppUtils.saveIndex(activity, AppUtils.getFileNumber(activity));
            AppUtils.setLastType(activity, AppUtils.getCurrentType(activity));
            activity.showMediaList();
        });
    }

    /** No ad: the check-connection dialog offers to go back to the list. */
    public final void fail() {
        stop();
        // A null error is passed on; MediaDownloadListener.onError only dismisses the loading
        // dialog and shows the check-connection dialog.
        new MediaDownloadListener(activity).onError(null);
    }

    private void stop() {
        if (activity.rateTimer != null) activity.rateTimer.cancel();
        if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
    }
}
