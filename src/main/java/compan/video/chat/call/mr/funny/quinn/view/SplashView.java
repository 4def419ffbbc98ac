/*
 * Runs the launch screen. onCreate clears a saved preference, resets a counter and requests a
 * consent information update whose outcome goes to SplashConsentCallbacks. showPrivacy then either
 * shows the privacy dialog, whose agree button is wired to SplashDialogClickListener, or goes
 * straight to startDownload once SHOW_PRIVACY_PREF is true. startDownload shows a wait dialog and
 * fetches data.json into the cache directory for ConfigDownloadListener, while openMain applies
 * stored settings and replaces this screen with GameView.
 */
package compan.video.chat.call.mr.funny.quinn.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import app.call.handlers.ConfigDownloadListener;

import compan.video.chat.call.mr.funny.quinn.androidanimations.Techniques;
import compan.video.chat.call.mr.funny.quinn.androidanimations.YoYo;

import app.call.handlers.SplashConsentCallbacks;
import app.call.handlers.SplashDialogClickListener;

import app.dialog.CheckConnectionDialog;
import app.dialog.PrivacyDialog;

import base.BaseContext;

import downloader.DownloadDatabase;
import downloader.DownloadQueue;
import downloader.DownloadRequest;
import downloader.DownloadTarget;
import downloader.DownloaderSettings;
import downloader.HttpClient;

import settings.MusicSettings;

import consent.ConsentComponentHolder;
import consent.ConsentHelper;

import loader.AdLoader;

import consent.ConsentRequestParameters;

import util.AppUtils;

public class SplashView extends BaseContext {
    public PrivacyDialog privacyDialog;
    public CheckConnectionDialog exitDialog;
    
    public ConsentHelper consentInfo;

    public AdLoader downloadDialog;

    /**
     * The wait dialog is built only on the first call and reused afterwards, but every call
     * reconfigures the shared downloader settings and issues a new request.
     */
    public final void startDownload() {
        if (this.downloadDialog == null) {
            (this.downloadDialog = new AdLoader(this)).setup();
            this.downloadDialog.setTitle(this.getString(R.string.please_wait));
            this.downloadDialog.setMessage(this.getString(R.string.download_data));
            this.downloadDialog.build();
            this.downloadDialog.style = 2;
            this.downloadDialog.dimAmount = 0.5f;
            if (this.downloadDialog.view != null) {
                YoYo.with(Techniques.RubberBand).duration(1000).delay(100).playOn(this.downloadDialog.view);
            }
        }
        // Configure the downloader: timeouts, user agent, http client and database helper
        final HttpClient httpClient = new HttpClient();
        // DownloaderSettings.instance is a shared static object, so assigning its fields here
        // changes them for all code that reads it.
        final DownloaderSettings config = DownloaderSettings.instance;
        config.readTimeout = 15000;
        config.connectTimeout = 15000;
        config.userAgent = "PRDownloader";
        config.httpClient = httpClient;
        config.database = new DownloadDatabase(13);
        DownloadQueue.start();

        // If showing the dialog throws, the user gets a toast instead, and the download below
        // still starts.
        try {
            this.downloadDialog.show();
        }
        catch (Exception ex2) {
            Toast.makeText(this, this.getString(R.string.error_to_load), Toast.LENGTH_LONG).show();
        }
        // The response is saved as data.json under the app's cache directory, and
        // ConfigDownloadListener receives the outcome.
        new DownloadRequest(
                new DownloadTarget(AppUtils.server() + "/api/API_KEY_PLACEHOLDER/app/51", this.getCacheDir().getPath(), "data.json"))
                .start(new ConfigDownloadListener(this));
    }

    public final void dismissLoading() {
        if (this.downloadDialog != null && this.downloadDialog.isShowing()) {
            this.downloadDialog.dismiss();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.splash_layout);
        // Each launch drops FILE_WATCH_AD and sets the counter back to 0, so neither value carries
        // over from an earlier run.
        this.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE).edit().remove("FILE_WATCH_AD").apply();
        AppUtils.setCounter(this, 0);
        final ConsentRequestParameters requestBuilder = new ConsentRequestParameters();
        // The builder's under-age flag is set to false, and the builder is then passed into a new
        // ConsentRequestParameters.
        requestBuilder.tagForUnderAgeOfConsent = false;
        this.consentInfo = ConsentComponentHolder.get(this).helperProvider.get();
        // One SplashConsentCallbacks type serves as both the update listener and the failure
        // listener, as two separate instances bound to this activity.
        this.consentInfo.requestConsentInfoUpdate(this, new ConsentRequestParameters(requestBuilder), new SplashConsentCallbacks(this), new SplashConsentCallbacks(this));
    }

    @Override
    public final void onDestroy() {
        // All three dialogs are closed before the activity goes away, so none of them stays
        // attached to a destroyed window.
        this.dismissLoading();
        if (this.privacyDialog != null && this.privacyDialog.isShowing()) {
            this.privacyDialog.dismiss();
        }
        if (this.exitDialog != null && this.exitDialog.isShowing()) {
            this.exitDialog.dismiss();
        }
        super.onDestroy();
    }

    public final void openMain() {
        // Music defaults to on when isMusicOn was never stored.
        MusicSettings.musicOn = this.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE).getBoolean("isMusicOn", true);
        final SharedPreferences sharedPreferences = this.getSharedPreferences("RATE_DIALOG_VALUE", Context.MODE_PRIVATE);
        // While RATE_DIALOG_VALUE is below 4 (for example 0 when it was never written), the
        // showing flag in its own preferences file is reset to false; at 4 or more it is left as
        // it is.
        if (sharedPreferences.getInt("RATE_DIALOG_VALUE", 0) < 4) {
            final SharedPreferences.Editor edit = this.getSharedPreferences("RATE_DIALOG_IS_SHOWING", Context.MODE_PRIVATE).edit();
            edit.putBoolean("RATE_DIALOG_IS_SHOWING", false);
            edit.apply();
        }
        final Intent intent = new Intent(this, GameView.class);
        // GameView is started with FLAG_ACTIVITY_CLEAR_TASK and this splash is finished, so it is
        // not kept behind the new screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(intent);
        this.finish();
    }

    public final void showPrivacy() {
        // SHOW_PRIVACY_PREF defaults to false, so the dialog keeps appearing until that preference
        // has been stored as true.
        if (!this.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE).getBoolean("SHOW_PRIVACY_PREF", false)) {
            (this.privacyDialog = new PrivacyDialog(this)).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.privacyDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.privacyDialog.agreeButton.setOnClickListener(new SplashDialogClickListener(this, 0));
            this.privacyDialog.show();
        }
        else {
            this.startDownload();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
