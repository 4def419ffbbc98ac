package app.call.handlers;

import android.graphics.drawable.ColorDrawable;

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
        splashView.dismissLoading();
        if (splashView.isFinishing()) {
            return;
        }
        if (splashView.exitDialog == null) {
            splashView.exitDialog = new CheckConnectionDialog(splashView);
            splashView.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            splashView.exitDialog.getWindow().setLayout(-1, -1);
            splashView.exitDialog.retryButton.setOnClickListener(new SplashDialogClickListener(splashView, 1));
            splashView.exitDialog.closeButton.setOnClickListener(new ActionClickListener(splashView, 0));
        }
        if (!splashView.exitDialog.isShowing()) {
            splashView.exitDialog.show();
        }
    }
}
