/*
 * Keeps at most one loaded interstitial per screen and receives its own load results as the
 * FullScreenAd callback. onAdLoaded stores the ad and a failed load clears it. show() then uses
 * the stored ad once and starts the next load at once, or falls back to a dialog listing
 * promotedApps when no ad is ready. When there is neither an ad nor any promoted app, show() does
 * nothing.
 */
package ads;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.ContentAdapter;

import base.BaseContext;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

import java.util.List;

import loader.AdLoader;

import model.AppInfo;

/**
 * A screen's ad holder: the interstitial of adUnitId when one has loaded, else the promoted apps.
 * load() loads; showAfterNotice() shows after the HUD has said so for a second, show() at once.
 */
public final class AdHolder implements FullScreenAd.Callback {
    public final BaseContext activity;
    public final AdLoader loader;
    public String adUnitId;
    public List<AppInfo> promotedApps;
    public FullScreenAd ad;

    public AdHolder(BaseContext activity, AdLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public final void load() {
        // A null or empty unit id starts no load, so ad stays null and show() can only fall back
        // to the promoted apps.
        if (adUnitId != null && !adUnitId.isEmpty()) FullScreenAd.load(activity, adUnitId, new AdRequest(), this);
    }

    public final void showAfterNotice() {
        // With no HUD, or one already on screen, the notice is skipped so a second message does
        // not stack over the first.
        if (loader == null || loader.isShowing()) {
            show();
            return;
        }
        loader.setMessage("Loading Ad");
        loader.show();
        // Posted on the main looper because show() touches views; the HUD is dismissed after 1000
        // ms and just before show() runs.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loader.dismiss();
            show();
        }, 1000L);
    }

    public final void show() {
        // A finishing activity gets neither the ad nor the dialog.
        if (activity.isFinishing()) return;
        if (ad != null) {
            ad.show(activity, null);
            // The field is cleared before load() so the next onAdLoaded fills it with a fresh ad
            // rather than the used one.
            ad = null;
            load();
        } else if (promotedApps != null && !promotedApps.isEmpty()) {
            // Each promoted app becomes a row of a ContentAdapter in a vertical list, shown in a
            // plain Dialog built each time.
            RecyclerView apps = new RecyclerView(activity);
            apps.setLayoutManager(new LinearLayoutManager(activity));
            apps.setAdapter(new ContentAdapter(activity, promotedApps));
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(apps);
            dialog.show();
        }
    }

    @Override
    public final void onAdLoaded(FullScreenAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onAdFailedToLoad(String error) {
        // Clearing here makes a later show() take the promoted-apps path instead.
        ad = null;
    }
}
