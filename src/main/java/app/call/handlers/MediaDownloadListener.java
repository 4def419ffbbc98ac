/*
 * Handles the end of a media download started from GameView. On success it dismisses the loading
 * dialog and opens the call screen that matches the current type. On failure it shows a single
 * CheckConnectionDialog kept on the GameView as connectionDialog. AdController.fail() reuses the
 * same failure path with a null error.
 */
package app.call.handlers;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import app.dialog.CheckConnectionDialog;

import compan.video.chat.call.mr.funny.quinn.view.CallView;
import compan.video.chat.call.mr.funny.quinn.view.GameView;
import compan.video.chat.call.mr.funny.quinn.view.VideoView;

import downloader.OnDownloadListener;

import util.AppUtils;

/**
 * The menu's media download: when the file arrives its call opens; when it fails the
 * check-connection dialog (connectionDialog) offers to go back to the list.
 */
public final class MediaDownloadListener implements OnDownloadListener {
    public final GameView gameView;

    public MediaDownloadListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void onDownloadComplete() {
        // The loading dialog is dismissed before the next screen starts so it doesn't remain when
        // GameView comes back.
        gameView.loadingDialog.dismiss();
        // Only the exact type "video" opens VideoView; any other value, "audio" for example, opens
        // CallView.
        boolean video = AppUtils.getCurrentType(gameView).equals("video");
        gameView.startActivity(new Intent(gameView, video ? VideoView.class : CallView.class));
    }

    @Override
    public final void onError(Object error) {
        gameView.loadingDialog.dismiss();
        // The dialog is skipped for a finishing GameView, after the loading dialog has already
        // gone.
        if (gameView.isFinishing()) return;
        // Built once and reused, so repeated errors share one dialog and its two listeners.
        if (gameView.connectionDialog == null) {
            gameView.connectionDialog = new CheckConnectionDialog(gameView);
            gameView.connectionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            gameView.connectionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // GameButtonClickListener kinds 8 and 9 are its retry and close branches; the numbers
            // must match its switch.
            gameView.connectionDialog.retryButton.setOnClickListener(new GameButtonClickListener(gameView, 8));
            gameView.connectionDialog.closeButton.setOnClickListener(new GameButtonClickListener(gameView, 9));
        }
        // Skipped when the dialog is already up, so a second error doesn't call show() again.
        if (!gameView.connectionDialog.isShowing()) gameView.connectionDialog.show();
    }
}
