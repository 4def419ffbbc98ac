/*
 * Robolectric tests of GameView, the menu that reads data.json from the cache directory, plays
 * background music and opens the other screens. open() writes a config with item counts, a
 * rewarded id and a wallpapers flag, then polls for up to 5 s until musicButton is set. Tests
 * follow the buttons, the music toggle, the share and like intents, the media type bookkeeping and
 * the once-only rating dialog.
 */
package compan.video.chat.call.mr.funny.quinn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import settings.MusicSettings;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<GameView> open(boolean wallpapers) throws Exception {
        String config = "{\"audio_count\": 3, \"video_count\": 2, \"rewarded_id\": \"r\", \"wallpapers\": " + wallpapers + "}";
        Files.write(new File(app.getCacheDir(), "data.json").toPath(), config.getBytes());
        // A 60 s media length keeps the background music playing through each test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<GameView> controller = Robolectric.buildActivity(GameView.class).setup();
        for (long end = System.currentTimeMillis() + 5000; controller.get().musicButton == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    private String clickAndGetStarted(GameView menu, int id) {
        menu.findViewById(id).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        // Explicit intents give their target class; implicit ones give their action.
        return started.getComponent() != null ? started.getComponent().getClassName() : started.getAction();
    }

    @Test
    public void menuLoadsConfigOpensScreensAndKeepsTheMusicFlag() throws Exception {
        GameView menu = open(true).get();
        assertFalse(menu.loadingDialog.isShowing());
        // audioCount comes from the config's audio_count.
        assertEquals(3, menu.audioCount);
        assertEquals(SettingView.class.getName(), clickAndGetStarted(menu, R.id.setting_btn));
        assertEquals(ChatView.class.getName(), clickAndGetStarted(menu, R.id.chat_btn));
        View wallpapers = menu.findViewById(R.id.wallpaper_btn);
        ((View) wallpapers.getParent().getParent()).scrollTo(0, wallpapers.getBottom());
        Rect shown = new Rect();
        assertTrue(wallpapers.getGlobalVisibleRect(shown) && shown.height() == wallpapers.getHeight());
        assertEquals(HomeActivity.class.getName(), clickAndGetStarted(menu, R.id.wallpaper_btn));

        assertTrue(MusicSettings.musicOn && menu.backgroundMusic.isPlaying());
        menu.playMusic();
        // Calling playMusic again while the music plays leaves it playing.
        assertTrue(menu.backgroundMusic.isPlaying());
        // The music button turns music off in three places: the isMusicOn preference, the static
        // flag and the player, which is dropped.
        menu.musicButton.performClick();
        assertFalse(app.getSharedPreferences("PREF_APP", 0).getBoolean("isMusicOn", true));
        assertFalse(MusicSettings.musicOn);
        assertNull(menu.backgroundMusic);

        menu.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        // Share starts a chooser wrapping an ACTION_SEND whose text contains the app's package
        // name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(menu.getPackageName()));
    }

    @Test
    public void wallpapersButtonHiddenWhenTheConfigOffersNone() throws Exception {
        GameView menu = open(false).get();
        // With wallpapers false, the wallpaper button is not shown.
        assertFalse(menu.findViewById(R.id.wallpaper_btn).isShown());
    }

    @Test
    public void audioAndVideoRecordTheTypeAndKeepTheUnlockedItemWithItsType() throws Exception {
        GameView menu = open(true).get();
        menu.findViewById(R.id.audio_btn).performClick();
        // Audio opens the media list and records audio as the last type.
        assertTrue(menu.mediaListDialog.isShowing());
        assertEquals("audio", AppUtils.getLastType(menu));

        AppUtils.saveIndex(menu, 2);
        // With the unlocked item at 2 and camera access granted, video changes only the current
        // type; the last type and the unlocked item stay.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        menu.findViewById(R.id.video_btn).performClick();
        assertEquals("video", AppUtils.getCurrentType(menu));
        assertEquals("audio", AppUtils.getLastType(menu));
        assertEquals(2, AppUtils.getStoredIndex(menu));
    }

    @Test
    public void likeFallsBackToTheWebPageWithoutAStoreApp() throws Exception {
        GameView menu = open(true).get();
        // With checkActivities on, only the browser resolves the web URL, so like must fall back
        // to opening the page.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + menu.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        menu.findViewById(R.id.btn_like).performClick();
        assertEquals(web.getData(), shadowOf(menu).getNextStartedActivity().getData());
    }

    @Test
    public void rateDialogShowsOnceAfterAnotherScreenAndStoresTheRating() throws Exception {
        ActivityController<GameView> controller = open(true);
        // Setting currentActivity to another screen before the menu comes back is what lets the
        // rating dialog show.
        GameView.currentActivity = Robolectric.buildActivity(SettingView.class).setup().get();
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Tapping the fourth star stores 4 and closes the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.star4).performClick();
        assertEquals(4, app.getSharedPreferences("RATE_DIALOG_VALUE", 0).getInt("RATE_DIALOG_VALUE", 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Resetting the stored rating to 0 and clearing the dialog record does not bring the
        // dialog back, so its once-only rule does not rest on that value.
        app.getSharedPreferences("RATE_DIALOG_VALUE", 0).edit().putInt("RATE_DIALOG_VALUE", 0).commit();
        ShadowDialog.reset();
        GameView.currentActivity = Robolectric.buildActivity(SettingView.class).setup().get();
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
