/*
 * Robolectric tests of the menu's media list. Each test starts a ContentServer on a free port,
 * publishes its address in the content.server system property, and writes a config into the app
 * cache. It then opens the menu, taps the audio button and drives rows of the list dialog.
 * Downloads and menu setup finish asynchronously, so await idles the main looper in 20 ms steps
 * until a condition holds. unlock writes AppUtils state that the menu reads, so it has to run
 * before audioList builds the activity.
 */
package compan.video.chat.call.mr.funny.quinn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.content.FileHolder;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import com.google.android.gms.ads.FullScreenAd;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MediaListTest {
    /**
     * The cache dir of this application is the one the activities read data.json and downloaded
     * items from.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ContentServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server pick a free port, which port() then reports for the property
        // below.
        server = new ContentServer(0);
        server.start();
        System.setProperty("content.server", "http://127.0.0.1:" + server.port());
        // Rows 1..4; the server has items 1..3 of each type.
        String config = "{\"audio_count\": 5, \"video_count\": 5, \"rewarded_id\": \"rewarded-test-id\", \"wallpapers\": true}";
        // Written before any activity is built, so the menu takes its row counts and rewarded id
        // from this file.
        Files.write(new File(app.getCacheDir(), "data.json").toPath(), config.getBytes());
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("content.server");
        // fill and lastShown are static fields, so without this reset an ad set up by one test
        // would carry into the next.
        FullScreenAd.fill = false;
        FullScreenAd.lastShown = null;
    }

    /** Runs the main looper until done holds, for at most 10 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Returns as soon as done holds; after 10 s it returns without failing, so the assertion
        // that follows reports the timeout.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
    }

    /** The menu with the audio list open. */
    private static GameView audioList() throws Exception {
        GameView menu = Robolectric.buildActivity(GameView.class).setup().get();
        // The audio button is clicked only once musicButton is set, after the menu's asynchronous
        // setup.
        await(() -> menu.musicButton != null);
        menu.findViewById(R.id.audio_btn).performClick();
        return menu;
    }

    private static FileHolder row(GameView menu, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // looper is idled first to run any pending layout.
        return (FileHolder) menu.mediaListDialog.list.findViewHolderForAdapterPosition(position);
    }

    private static String started(GameView menu) throws Exception {
        await(() -> shadowOf(menu).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // once.
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    private void unlock(int index) {
        // The stored index marks which row is unlocked, and the last type "audio" ties that unlock
        // to the audio list only.
        AppUtils.saveIndex(app, index);
        AppUtils.setLastType(app, "audio");
    }

    @Test
    public void unlockedItemDownloadsFromTheServerAndOpensItsCall() throws Exception {
        unlock(2);
        GameView menu = audioList();
        assertTrue(menu.mediaListDialog.isShowing());
        // Five rows: row 0 is the "AUDIO" header and rows 1..4 are items. A locked row shows the
        // ad icon and the unlocked row 2 shows the download icon.
        assertEquals(5, menu.mediaListDialog.list.getAdapter().getItemCount());
        assertEquals("AUDIO", row(menu, 0).textView.getText().toString());
        assertEquals(View.VISIBLE, row(menu, 1).adsIcon.getVisibility());
        FileHolder unlocked = row(menu, 2);
        assertEquals(View.VISIBLE, unlocked.downloadIcon.getVisibility());

        unlocked.fileLayout.performClick();
        assertTrue(menu.loadingDialog.isShowing());
        // Child 2 of the loading dialog's view is the status text, which shows download_audio
        // while the file is fetched.
        TextView hud = (TextView) ((ViewGroup) menu.loadingDialog.view).getChildAt(2);
        assertEquals(menu.getString(R.string.download_audio), hud.getText().toString());
        assertEquals(CallView.class.getName(), started(menu));
        // CallView starts only after the item is saved as harleyQuinn/audio/2 in the cache, and
        // the loading dialog is then dismissed.
        assertTrue(new File(menu.getCacheDir(), "harleyQuinn/audio/2").isFile());
        assertFalse(menu.loadingDialog.isShowing());
    }

    @Test
    public void cachedItemOpensItsCall() throws Exception {
        // A file already in the cache makes row 3 count as available with nothing unlocked, so
        // both icons are hidden and a tap opens the call without a download.
        File cached = new File(app.getCacheDir(), "harleyQuinn/audio/3");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[] {1});
        GameView menu = audioList();
        FileHolder row = row(menu, 3);
        assertEquals(View.GONE, row.adsIcon.getVisibility());
        assertEquals(View.GONE, row.downloadIcon.getVisibility());
        row.fileLayout.performClick();
        assertEquals(CallView.class.getName(), started(menu));
    }

    @Test
    public void failedDownloadShowsCheckConnectionWhoseRetryBringsTheListBack() throws Exception {
        // Item 4 is unlocked, but the server only has items 1..3, so its download fails.
        unlock(4);
        GameView menu = audioList();
        row(menu, 4).downloadIcon.performClick();
        // connectionDialog is created only when first needed, so the test waits for it to exist
        // before checking it.
        await(() -> menu.connectionDialog != null);
        assertTrue(menu.connectionDialog.isShowing());
        assertFalse(menu.loadingDialog.isShowing());

        menu.connectionDialog.retryButton.performClick();
        assertFalse(menu.connectionDialog.isShowing());
        assertTrue(menu.mediaListDialog.isShowing());
    }

    @Test
    public void lockedItemWithNoAdEndsInCheckConnection() throws Exception {
        // Nothing is unlocked and FullScreenAd.fill is false, so no ad loads. One idle replaces
        // the loading dialog with the connection dialog, and the stored index stays -1.
        GameView menu = audioList();
        row(menu, 1).fileLayout.performClick();
        assertTrue(menu.loadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.loadingDialog.isShowing());
        assertTrue(menu.connectionDialog.isShowing());
        assertEquals(-1, AppUtils.getStoredIndex(menu));
    }

    @Test
    public void rewardUnlocksTheTappedItemWhichStaysWithItsType() throws Exception {
        // With fill on, tapping locked row 3 shows the rewarded ad using the id from the config,
        // and the reward stores 3 as the unlocked index.
        FullScreenAd.fill = true;
        GameView menu = audioList();
        row(menu, 3).fileLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("rewarded-test-id", FullScreenAd.lastShown.adUnitId);
        assertTrue(menu.mediaListDialog.isShowing());
        assertEquals(View.VISIBLE, row(menu, 3).downloadIcon.getVisibility());

        menu.mediaListDialog.cancel();
        // With CAMERA granted, video_btn opens the list directly instead of asking for the
        // permission.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        menu.findViewById(R.id.video_btn).performClick();
        FileHolder video = row(menu, 3);
        // Position 3 of the video list stays locked, because the unlock is stored with type
        // "audio".
        assertEquals("VIDEO3", video.textView.getText().toString());
        assertEquals(View.VISIBLE, video.adsIcon.getVisibility());
        assertEquals(3, AppUtils.getStoredIndex(menu));
        assertEquals("audio", AppUtils.getLastType(menu));
    }
}
