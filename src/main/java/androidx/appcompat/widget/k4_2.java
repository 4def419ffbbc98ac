package androidx.appcompat.widget;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.ContentAdapter;

import base.BaseContext;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.zp;

import java.util.List;

import loader.AdLoader;
import model.AppInfo;

/**
 * A screen's ad holder: the interstitial of unit q when one has loaded, else the promoted apps r.
 * a() loads; b() shows after the HUD has said so for a second, c() shows at once.
 */
public final class k4_2 implements zp.Callback {
    public final BaseContext activity;
    public final AdLoader loader;
    public String q;
    public List<AppInfo> r;
    public zp ad;

    public k4_2(BaseContext activity, AdLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public final void a() {
        if (q != null && !q.isEmpty()) zp.a(activity, q, new AdRequest(), this);
    }

    public final void b() {
        if (loader == null || loader.isShowing()) {
            c();
            return;
        }
        loader.setMessage("Loading Ad");
        loader.show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loader.dismiss();
            c();
        }, 1000L);
    }

    public final void c() {
        if (activity.isFinishing()) return;
        if (ad != null) {
            ad.show(activity, null);
            ad = null;
            a();
        } else if (r != null && !r.isEmpty()) {
            RecyclerView apps = new RecyclerView(activity);
            apps.setLayoutManager(new LinearLayoutManager(activity));
            apps.setAdapter(new ContentAdapter(activity, r));
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(apps);
            dialog.show();
        }
    }

    @Override
    public final void onAdLoaded(zp ad) {
        this.ad = ad;
    }

    @Override
    public final void onAdFailedToLoad(String error) {
        ad = null;
    }
}
