package compan.video.chat.call.mr.funny.quinn.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Toast;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import com.google.android.gms.internal.ads.ug1;

import compan.video.chat.call.mr.funny.quinn.androidanimations.Techniques;
import compan.video.chat.call.mr.funny.quinn.androidanimations.YoYo;

import app.call.handlers.SplashConsentCallbacks;
import app.call.handlers.SplashDialogClickListener;

import app.dialog.CheckConnectionDialog;
import app.dialog.PrivacyDialog;

import e.n_2;

import h1.b1_2;

import settings.MusicSettings;

import j4.j_2;

import k6.b_2;

import o4.c_2;
import o4.q0_2;

import q6.f_2;

import u5.d_2;

import utils.AppUtils;

public class SplashView extends n_2 {
    public static final int DEFAULT_STATE = 0;
    public PrivacyDialog privacyDialog;
    public CheckConnectionDialog exitDialog;
    
    public q0_2 consentInfo;

    public f_2 downloadDialog;

    public final void startDownload() {
        if (this.downloadDialog == null) {
            (this.downloadDialog = new f_2(this)).f();
            this.downloadDialog.e(this.getString(R.string.please_wait));
            this.downloadDialog.d(this.getString(R.string.download_data));
            this.downloadDialog.c();
            this.downloadDialog.f = 2;
            this.downloadDialog.b = 0.5f;
            if (this.downloadDialog.a.x != null) {
                YoYo.with(Techniques.RubberBand).duration(1000).delay(100).playOn(this.downloadDialog.a.x);
            }
        }
        // Configure the downloader: timeouts, user agent, http client and database helper
        final j6.a_2 httpClient = new j6.a_2();
        final k6.a_2 config = k6.a_2.f;
        config.a = 15000;
        config.b = 15000;
        config.c = "PRDownloader";
        config.d = httpClient;
        config.e = new j_2(13);
        b_2.a();

        try {
            this.dismissLoading();
        }
        catch (Exception ex2) {
            Toast.makeText(this, this.getString(R.string.error_to_load), 1).show();
        }
        new l6.b_2(
                new b1_2("http://203.0.113.10/api/API_KEY_PLACEHOLDER/app/51", this.getCacheDir().getPath(), "data.json"))
                .d(new ug1(this));
    }

    public final void dismissLoading() {
        if (this.downloadDialog != null && this.downloadDialog.b()) {
            this.downloadDialog.a();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
        this.setContentView(R.layout.splash_layout);
        this.getSharedPreferences("PREF_APP", 0).edit().remove("FILE_WATCH_AD").apply();
        AppUtils.setCounter(this, 0);
        final d_2 requestBuilder = new d_2();
        requestBuilder.a = false;
        this.consentInfo = (q0_2) c_2.a(this).h.b();
        this.consentInfo.b(this, new d_2(requestBuilder), new SplashConsentCallbacks(this), new SplashConsentCallbacks(this));
    }

    @Override
    public final void onDestroy() {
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
        MusicSettings.isMusicOn = this.getSharedPreferences("PREF_APP", 0).getBoolean("isMusicOn", true);
        final SharedPreferences sharedPreferences = this.getSharedPreferences("RATE_DIALOG_VALUE", 0);
        if (sharedPreferences.getInt("RATE_DIALOG_VALUE", 0) < 4) {
            final SharedPreferences.Editor edit = this.getSharedPreferences("RATE_DIALOG_IS_SHOWING", 0).edit();
            edit.putBoolean("RATE_DIALOG_IS_SHOWING", false);
            edit.apply();
        }
        final Intent intent = new Intent(this, GameView.class);
        intent.addFlags(32768);
        this.startActivity(intent);
        this.finish();
    }

    public final void showPrivacy() {
        if (!this.getSharedPreferences("PREF_APP", 0).getBoolean("SHOW_PRIVACY_PREF", false)) {
            (this.privacyDialog = new PrivacyDialog(this)).getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.privacyDialog.getWindow().setLayout(-1, -1);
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
