/*
 * Runs the two splash dialog buttons by the int passed at construction. Value 0 dismisses the
 * privacy dialog if it is showing, stores SHOW_PRIVACY_PREF as true and starts the download. Any
 * other value dismisses the exit dialog if it is showing and starts the download without writing
 * the preference.
 */
package app.call.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import compan.video.chat.call.mr.funny.quinn.view.SplashView;

public final class SplashDialogClickListener implements View.OnClickListener {
    public final SplashView splashView;
    public final int value;

    public SplashDialogClickListener(SplashView splashView, int value) {
        this.value = value;
        this.splashView = splashView;
    }

    @Override
    public final void onClick(View view) {
        int step = this.value;
        SplashView splashView = this.splashView;
        switch (step) {
            case 0:
                // Either dialog may be null or already hidden, so it is dismissed only when it is
                // present and showing.
                if (splashView.privacyDialog != null && splashView.privacyDialog.isShowing()) {
                    splashView.privacyDialog.dismiss();
                }
                SharedPreferences.Editor edit = splashView.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE).edit();
                edit.putBoolean("SHOW_PRIVACY_PREF", true);
                edit.apply();
                splashView.startDownload();
                break;
            default:
                if (splashView.exitDialog != null && splashView.exitDialog.isShowing()) {
                    splashView.exitDialog.dismiss();
                }
                splashView.startDownload();
        }
    }
}
