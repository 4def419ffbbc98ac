/*
 * Robolectric tests of AdHolder, which, when shown, displays either a filled full-screen ad or a
 * dialog listing promoted apps as cards. Tests drive it either through WallActivity, with a config
 * and a local ContentServer, or through holder(), which wires an AdLoader HUD to a SettingView
 * directly. FullScreenAd's static fill and lastShown flags steer and record the ad.
 */
package compan.video.chat.call.mr.funny.quinn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import ads.AdHolder;
import androidx.recyclerview.widget.RecyclerView;

import app.content.AppCardHolder;

import com.google.android.gms.ads.FullScreenAd;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import loader.AdLoader;
import model.AppInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class AdHolderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ContentServer server;

    @After
    public void reset() {
        // Statics and system properties outlive a test, so leaving any set would steer the next
        // test's ads or server address.
        if (server != null) server.stop();
        System.clearProperty("content.server");
        FullScreenAd.fill = false;
        FullScreenAd.lastShown = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The promoted apps' list in the dialog shown last. */
    private static RecyclerView cards() {
        // Idling first lets posted work build the dialog and lay out its list before the child is
        // read.
        idle();
        return (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    private static AdHolder holder(List<AppInfo> apps) {
        SettingView screen = Robolectric.buildActivity(SettingView.class).setup().get();
        // The HUD must be set up and built before AdHolder takes it; load() then runs with the
        // unit id and app list set by hand, and idling lets it finish.
        AdLoader hud = new AdLoader(screen);
        hud.setup();
        hud.build();
        AdHolder holder = new AdHolder(screen, hud);
        holder.adUnitId = "interstitial-test-id";
        holder.promotedApps = apps;
        holder.load();
        idle();
        return holder;
    }

    @Test
    public void configWithTwoAppsShowsTwoCardsAndInstallOpensTheStorePage() throws Exception {
        // Port 0 lets the system pick a free port, which the property then points
        // AppUtils.server() at.
        server = new ContentServer(0);
        server.start();
        System.setProperty("content.server", "http://127.0.0.1:" + server.port());
        String config = "{\"network\": \"admob,apps\", \"admob_intersial\": \"interstitial-test-id\","
                + " \"json_apps_ads\": \"Joke Caller,com.example.jokecaller,,Fun Sounds,com.example.funsounds\"}";
        // The config turns on two networks and lists two promoted apps; WallActivity reads it from
        // the cache directory.
        Files.write(new File(app.getCacheDir(), "data.json").toPath(), config.getBytes());
        Intent open = new Intent(app, WallActivity.class).putExtra("image_key", "1.jpg");
        WallActivity wall = Robolectric.buildActivity(WallActivity.class, open).setup().get();
        // The holder is created asynchronously, so this polls for up to 10 s, idling the main
        // looper every 20 ms.
        for (long end = System.currentTimeMillis() + 10000; wall.adHolder == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
        }

        // As the set-wallpaper button does (WallpaperManager itself needs a shadow here).
        wall.adHolder.show();
        RecyclerView cards = cards();
        assertEquals(2, cards.getChildCount());
        AppCardHolder card = (AppCardHolder) cards.findViewHolderForAdapterPosition(1);
        // A non-null drawable shows the second card's icon was loaded.
        assertNotNull(card.icon.getDrawable());
        card.installButton.performClick();
        Intent store = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Install opens the store URI for the card's own package, here the second app's.
        assertEquals("market://details?id=" + wall.adHolder.promotedApps.get(1).packageName, store.getDataString());
        assertTrue(store.getDataString().startsWith("market://details?id=com.example."));
    }

    @Test
    public void withNoAppsAndNoAdShowingDoesNothing() {
        // A null list and an empty one must behave alike.
        for (List<AppInfo> apps : Arrays.asList(null, new ArrayList<AppInfo>())) {
            AdHolder holder = holder(apps);
            holder.showAfterNotice();
            // showAfterNotice shows the loader's HUD first; one second of looper time later it is
            // gone.
            assertTrue(holder.loader.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(holder.loader.isShowing());
            // The latest dialog still being the HUD's, with no ad recorded, shows nothing else
            // appeared.
            assertSame(holder.loader.dialog, ShadowDialog.getLatestDialog());
            assertNull(FullScreenAd.lastShown);
        }
    }

    @Test
    public void aFilledAdIsShownInsteadOfTheApps() {
        // With fill set, the ad loads and is shown with the holder's unit id instead of any app
        // dialog.
        FullScreenAd.fill = true;
        AdHolder holder = holder(new ArrayList<>(Arrays.asList(new AppInfo("com.example.jokecaller", "JokeCaller"))));
        holder.show();
        assertEquals("interstitial-test-id", FullScreenAd.lastShown.adUnitId);
        assertNull(ShadowDialog.getLatestDialog());
        idle();
        assertNotNull(holder.ad);
    }

    @Test
    public void withoutAStoreAppTheIconOpensTheWebPage() {
        AdHolder holder = holder(new ArrayList<>(Arrays.asList(new AppInfo("com.example.jokecaller", "JokeCaller"))));
        // With checkActivities on, startActivity fails for intents nothing resolves; only the
        // browser answers the web URL, so the icon's click must fall back to the page.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.jokecaller"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        holder.show();
        ((AppCardHolder) cards().findViewHolderForAdapterPosition(0)).icon.performClick();
        assertEquals(web.getData(), shadowOf(holder.activity).getNextStartedActivity().getData());
    }
}
