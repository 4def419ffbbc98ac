/*
 * Handles the result of the splash screen's config download. Success calls SplashView.openMain().
 * Failure dismisses the splash loading HUD and shows one shared CheckConnectionDialog, stored on
 * the SplashView as exitDialog. Repeated errors reuse that dialog and never stack copies of it.
 */
package app.call.handlers;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import app.dialog.ActionClickListener;
import app.dialog.CheckConnectionDialog;

import compan.video.chat.call.mr.funny.quinn.view.SplashView;

import downloader.OnDownloadListener;

/**
 * The splash screen's config download: when it arrives the menu opens; when it fails the
 * check-connection dialog offers a retry (SplashDialogClickListener 1) or closes the app.
 */
public final class ConfigDownloadListener implements OnDownloadListener {
    public final SplashView splashView;

    public ConfigDownloadListener(SplashView splashView) {
        this.splashView = splashView;
    }

    @Override
    public final void onDownloadComplete() {
        this.splashView.openMain();
    }

    @Override
    public final void onError(Object error) {
        SplashView splashView = this.splashView;
        // Dismissed before the finishing check so the HUD goes away even when the screen is
        // closing.
        splashView.dismissLoading();
        if (splashView.isFinishing()) {
            return;
        }
        // The dialog is built and wired only once per SplashView; later errors find exitDialog set
        // and only show it.
        if (splashView.exitDialog == null) {
            splashView.exitDialog = new CheckConnectionDialog(splashView);
            // A transparent background with MATCH_PARENT both ways lets the dialog's own layout
            // fill the screen.
            splashView.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            splashView.exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The numbers 1 and 0 pick the branches of those listeners, so they must match the
            // cases there.
            splashView.exitDialog.retryButton.setOnClickListener(new SplashDialogClickListener(splashView, 1));
            splashView.exitDialog.closeButton.setOnClickListener(new ActionClickListener(splashView, 0));
        }
        // The showing check keeps a second error from calling show() on a dialog already on
        // screen.
        if (!splashView.exitDialog.isShowing()) {
            splashView.exitDialog.show();
        }
    }
}
