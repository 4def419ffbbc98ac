/*
 * Shows one image, chosen by the image_key intent extra, in a TouchImageView. onCreate registers a
 * permission request launcher with WallResultCallback, wires four buttons to
 * WallButtonClickListener by codes 0 to 3, shows a loading dialog and starts a UiTask on a single
 * background thread with a main-looper Handler. parseAdsConfig fills the interstitial id, the
 * network list and the AppInfo list from a JSON object, and onDestroy closes the dialog if it is
 * still showing.
 */
package compan.video.chat.call.mr.funny.quinn.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import ads.AdHolder;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import androidx.activity.result.contract.ActivityResultContracts;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.MobileAds;

import compan.video.chat.call.mr.funny.quinn.widget.TouchImageView;

import app.call.handlers.ViewWarmup;
import handlers.WallButtonClickListener;
import handlers.WallResultCallback;

import model.AppInfo;

import base.BaseContext;
import base.UiTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import loader.AdLoader;

public class WallActivity extends BaseContext {
    public static final int DEFAULT_FLAG = 0;
    public AdLoader loadingDialog;
    public FloatingActionButton shareButton, setWallpaperButton;
    public TouchImageView imageView;
    public File imageFile;
    public AdHolder adHolder;
    public String admobInterstitialId;
    public ArrayList appAds, networkList;
    public String imageKey;
    public ActivityResultLauncher permissionLauncher;

    public final void dismissLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        // Register the result launcher under the next free request key
        this.permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new WallResultCallback(this));
        super.onCreate(bundle);
        this.setContentView(R.layout.walppapers_activity);
        MobileAds.initialize(this, new ViewWarmup(5));
        // The key is null when the extra is absent.
        this.imageKey = this.getIntent().getStringExtra("image_key");
        this.setWallpaperButton = this.findViewById(R.id.btn_set_wallpapers);
        this.shareButton = this.findViewById(R.id.btn_share_app);
        // Set-wallpaper and share start hidden, and nothing in onCreate makes them visible again.
        this.setWallpaperButton.setVisibility(View.GONE);
        this.shareButton.setVisibility(View.GONE);
        this.imageView = this.findViewById(R.id.image);
        if (this.loadingDialog == null) {
            (this.loadingDialog = new AdLoader(this)).setup();
            this.loadingDialog.setTitle(this.getString(R.string.please_wait));
            this.loadingDialog.setMessage("DOWNLOAD IMAGE");
            this.loadingDialog.build();
            this.loadingDialog.style = 2;
            this.loadingDialog.dimAmount = 0.5f;
        }
        this.setWallpaperButton.setOnClickListener(new WallButtonClickListener(this, 0));
        this.shareButton.setOnClickListener(new WallButtonClickListener(this, 1));
        this.findViewById(R.id.back_home).setOnClickListener(new WallButtonClickListener(this, 2));
        this.findViewById(R.id.btn_call_chat).setOnClickListener(new WallButtonClickListener(this, 3));
        if (this.loadingDialog != null) {
            this.loadingDialog.show();
        }
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        // The executor is shut down right after the one task is submitted, which lets that task
        // finish and then ends its thread.
        executor.execute(new UiTask(this, 9, new Handler(Looper.getMainLooper())));
        executor.shutdown();
    }

    @Override
    public final void onDestroy() {
        this.dismissLoading();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    public final void parseAdsConfig(final JSONObject jsonObject) {
        try {
            if (jsonObject.has("network")) {
                // The network list is kept in a field for later use. The value is split on commas
                // without trimming, so "admob, apps" gives " apps" and the apps branch is skipped.
                this.networkList = new ArrayList<>(Arrays.asList(jsonObject.getString("network").split(",")));
                if (this.networkList.contains("admob") && jsonObject.has("admob_intersial")) {
                    this.admobInterstitialId = jsonObject.getString("admob_intersial");
                }
                if (this.networkList.contains("apps") && jsonObject.has("json_apps_ads")) {
                    // "a b,x y,,c,d" yields AppInfo("xy","ab") and AppInfo("d","c"). An entry with
                    // no comma throws, and the catch below then ends parsing while keeping the
                    // entries already added.
                    final String[] split = jsonObject.getString("json_apps_ads").split(",,");
                    this.appAds = new ArrayList();
                    for (final String s : split) {
                        if (!s.isEmpty()) {
                            final String[] split2 = s.split(",");
                            this.appAds.add(new AppInfo(split2[1].replaceAll("\\s+", ""), split2[0].replaceAll("\\s+", "")));
                        }
                    }
                }
            }
        }
        catch (Exception ex) {}
    }
}
