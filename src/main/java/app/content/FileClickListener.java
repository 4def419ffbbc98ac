/*
 * Handles taps on FileAdapter rows by action code: 0 for the title row, 1 for a cached file,
 * anything else for a locked row. The first two track the click, close the media list dialog, and
 * open VideoView for the video folder or CallView otherwise. The locked path tracks the click,
 * closes the dialog if it is showing, and starts a full-screen ad load with a loading dialog and a
 * countdown timer. All state lives on the GameView reached through the adapter.
 */
package app.content;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.FullScreenAd;

import compan.video.chat.call.mr.funny.quinn.view.CallView;
import compan.video.chat.call.mr.funny.quinn.view.GameView;
import compan.video.chat.call.mr.funny.quinn.view.VideoView;

import ads.AdCallback;
import ads.AdController;
import ads.CountDownAd;

import util.AppUtils;

public final class FileClickListener implements View.OnClickListener {

    public final int position;
    public final FileAdapter adapter;
    public final int action;

    public FileClickListener(FileAdapter adapter, int pos, int action) {
        this.action = action;
        this.adapter = adapter;
        position = pos;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                GameView gameView = adapter.activity;
                // Every action records the tapped position through trackClick before anything
                // else.
                AppUtils.trackClick(gameView, position);

                // Actions 0 and 1 call dismiss without a null check, so mediaListDialog must exist;
                // only the ad branch checks it.
                gameView.mediaListDialog.dismiss();

                Intent nextIntent;
                // Any folder other than "video", including "audio", opens CallView.
                if (adapter.folder.equals("video")) nextIntent = new Intent(gameView, VideoView.class);
                else  nextIntent = new Intent(gameView, CallView.class);

                gameView.startActivity(nextIntent);
                return;
            // Action 1 does the same work as action 0; only the row it came from differs.
            case 1:
                gameView = adapter.activity;
                AppUtils.trackClick(gameView, position);

                gameView.mediaListDialog.dismiss();

                Intent audioIntent;
                if (adapter.folder.equals("video")) audioIntent = new Intent(gameView, VideoView.class);
                else  audioIntent = new Intent(gameView, CallView.class);

                gameView.startActivity(audioIntent);
                return;
            default:
                gameView = adapter.activity;
                AppUtils.trackClick(gameView, position);

                // The AdController is made once and kept in adController so later taps reuse it;
                // without a rewardedAdId the tap only records the click.
                if (gameView.adController == null && gameView.rewardedAdId != null) {
                    gameView.adController = new AdController(gameView, gameView.rewardedAdId);
                }
                if (gameView.adController != null) {
                    AdController adController = gameView.adController;
                    // From here on, the GameView is taken from the controller, not from the
                    // adapter.
                    GameView activity = adController.activity;

                    if (activity.mediaListDialog != null && activity.mediaListDialog.isShowing()) {
                        activity.mediaListDialog.dismiss();
                    }
                    // A load starts only when loadingDialog exists and is not showing.
                    if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
                        // The loading dialog stays visible while the ad loads, and AdCallback is
                        // handed to the load for this controller.
                        activity.loadingDialog.setMessage("DOWNLOADING AD");
                        activity.loadingDialog.show();

                        AdCallback adListener = new AdCallback(adController);
                        // The ad unit id and request come from the controller, so every load from
                        // this screen reuses them.
                        FullScreenAd.load(activity, adController.adUnitId, adController.request, adListener);

                        if (activity.rateTimer != null) activity.rateTimer.cancel();
                        // The timer runs 10000 ms in 300 ms steps and replaces any earlier timer, which
                        // is cancelled.
                        activity.rateTimer = new CountDownAd(adController, 10000L, 300L, 0);

                        activity.rateTimer.start();
                    }
                }
        }
    }
}
