/*
 * A Runnable that loads a screen off the main thread; its three Object fields are cast according
 * to kind. Kind 1 builds the static chat bot from the assets, sets up the ChatView's AdHolder from
 * the downloaded config, and signals the ScreenHandler. Every other kind reads the wallpaper count
 * and posts the grid setup to the main thread through the Handler passed as source. Work that
 * touches views always runs on the main thread, and only the config reading and bot loading happen
 * here.
 */
package base;

import android.content.res.AssetManager;
import android.os.Handler;
import ads.AdHolder;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.call.handlers.HomeButtonClickListener;
import app.chat.ChatConfig;
import app.content.WallpaperAdapter;
import ayk.scary.chat.call.video.game.grps.harley.qunn.R;
import compan.video.chat.call.mr.funny.quinn.view.ChatView;
import compan.video.chat.call.mr.funny.quinn.view.HomeActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import loader.AdLoader;
import model.AppInfo;
import org.json.JSONObject;

/**
 * Background load of a screen, chosen by kind: 1 loads the chat bot for ChatView, 2 loads the
 * wallpaper grid for HomeActivity.
 */
public final class ScreenLoader implements Runnable {
    /**
     * Kind 1 expects context ChatView, source AssetManager and target ScreenHandler; kind 2
     * expects HomeActivity, Handler and AdLoader.
     */
    public final Object context;
    public final Object source;
    public final Object target;
    public final int kind;

    public ScreenLoader(Object context, Object source, Object target, int kind) {
        this.context = context;
        this.source = source;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 1 loads wallpapers, so the casts there fail for an unexpected kind.
        switch (kind) {
            case 1:
                loadBot();
                break;
            default:
                loadWallpapers();
        }
    }

    /** Kind 1: the bot from the AIML assets, the chat's ad holder, then the handler drops the HUD. */
    private void loadBot() {
        ChatView chatView = (ChatView) context;
        // chatBot is static, so every ChatView shares the bot built last.
        ChatView.chatBot = new ChatConfig((AssetManager) source);
        // The ChatView's loading dialog serves as the holder's AdLoader, so the ad notice reuses
        // the same HUD.
        chatView.adHolder = new AdHolder(chatView, chatView.loadingDialog);
        parseAds(chatView.adHolder, UiTask.readConfig(chatView));
        // The config must be parsed before load() because load() needs adUnitId. Loading runs
        // asynchronously, so the HUD is dropped right after, without waiting for the ad.
        chatView.adHolder.load();
        ((ScreenHandler) target).sendEmptyMessage(0);
    }

    /** The holder's interstitial unit and promoted apps, read from the config as the call screens read theirs. */
    private static void parseAds(AdHolder holder, JSONObject config) {
        // The entries are compared exactly as split: "admob,apps" enables both sources, while
        // "admob" alone skips the promoted apps.
        List<String> networks = Arrays.asList(config.optString("network").split(","));
        // A missing key gives null, so load() starts nothing.
        if (networks.contains("admob")) holder.adUnitId = config.optString("admob_intersial", null);
        // Promoted apps need both the "apps" entry and the key; otherwise promotedApps stays null
        // and show() skips them.
        if (!networks.contains("apps") || !config.has("json_apps_ads")) return;
        holder.promotedApps = new ArrayList<>();
        try {
            // Apps are separated by ",,". For "a, b,,c,d" the pieces are "a, b" and "c,d", giving
            // AppInfo("b", "a") and AppInfo("d", "c") once whitespace is removed.
            for (String app : config.getString("json_apps_ads").split(",,")) {
                // Empty pieces, such as one from a leading ",,", are skipped.
                if (app.isEmpty()) continue;
                // Only the first two fields are used; anything after a second comma is ignored.
                String[] fields = app.split(",");
                holder.promotedApps.add(new AppInfo(fields[1].replaceAll("\\s+", ""), fields[0].replaceAll("\\s+", "")));
            }
        } catch (Exception e) {
            // An app without a comma ends the list, keeping those already added.
        }
    }

    private void loadWallpapers() {
        HomeActivity home = (HomeActivity) context;
        // A missing count reads as 0 and gives an empty grid; the config is read here, and the
        // views are built on the main thread through source.
        int count = UiTask.readConfig(home).optInt("wallpaper_count");
        ((Handler) source).post(() -> showWallpapers(home, count));
    }

    /** Kind 2 on the main thread: the grid of count wallpapers, the home buttons, and no more HUD. */
    private void showWallpapers(HomeActivity home, int count) {
        ((AdLoader) target).dismiss();
        // The HUD is dismissed before this check, so it goes away even if HomeActivity was
        // destroyed; a destroyed screen then gets no view setup.
        if (home.isDestroyed()) return;
        RecyclerView grid = home.findViewById(R.id.wallpaper_grid);
        // Two columns.
        grid.setLayoutManager(new GridLayoutManager(home, 2));
        grid.setAdapter(new WallpaperAdapter(home, count));
        // The numbers 0 to 3 select HomeButtonClickListener's branches and must match its switch.
        home.findViewById(R.id.home_back).setOnClickListener(new HomeButtonClickListener(home, 0));
        home.findViewById(R.id.home_video).setOnClickListener(new HomeButtonClickListener(home, 1));
        home.findViewById(R.id.home_audio).setOnClickListener(new HomeButtonClickListener(home, 2));
        home.findViewById(R.id.home_chat).setOnClickListener(new HomeButtonClickListener(home, 3));
    }
}
