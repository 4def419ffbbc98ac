/*
 * Robolectric tests of the wallpaper grid and viewer. WallpaperShadow replaces WallpaperManager
 * and keeps the bitmap passed to setBitmap in a static field. Before each test a ContentServer
 * starts and a config file from the stubs directory is copied into the cache as data.json.
 * openWallpaper builds WallActivity with an image_key extra and waits until its loading dialog is
 * dismissed, which happens on success and on failure alike. The tests cover the grid tap, setting
 * the wallpaper, sharing with and without storage permission, and failed downloads.
 */
package compan.video.chat.call.mr.funny.quinn.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.WallpaperShadow.class)
public class WallpaperTest {
    /** Robolectric 4.18.1's ShadowWallpaperManager needs an SDK 36 class; this one keeps the image set. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static, so a test can read the bitmap after the activity has set it; only one test sets
         * it.
         */
        static Bitmap wallpaper;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean backup, int which) {
            wallpaper = bitmap;
            // Returns a nonzero id, which the platform method gives on success.
            return 1;
        }
    }

    private ContentServer server;

    @Before
    public void start() throws Exception {
        server = new ContentServer(0);
        server.start();
        System.setProperty("content.server", "http://127.0.0.1:" + server.port());
        // The path is relative to the working directory, so the tests must run from the project
        // root.
        Files.copy(Paths.get("stubs/server/files/api/API_KEY_PLACEHOLDER/app/51"),
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "data.json").toPath());
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("content.server");
    }

    /** Idles the main looper until done holds, for at most 10 s (loads run on their own thread). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
    }

    private static WallActivity openWallpaper(String key) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallActivity.class).putExtra("image_key", key);
        WallActivity wall = Robolectric.buildActivity(WallActivity.class, intent).setup().get();
        await(() -> !wall.loadingDialog.isShowing());
        return wall;
    }

    @Test
    public void gridTapShowsTheImageAndSetsTheWallpaper() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.wallpaper_grid);
        // Grid children exist only after the adapter is set and layout has run, so both are
        // awaited.
        await(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.getChildAt(1).performClick();
        Intent tapped = shadowOf(home).getNextStartedActivity();
        // The child at position 1 opens the image keyed "1.jpg".
        assertEquals("1.jpg", tapped.getStringExtra("image_key"));

        WallActivity wall = Robolectric.buildActivity(WallActivity.class, tapped).setup().get();
        await(() -> !wall.loadingDialog.isShowing());
        assertNotNull(wall.imageView.getDrawable());
        assertEquals(View.VISIBLE, wall.setWallpaperButton.getVisibility());
        assertEquals(View.VISIBLE, wall.shareButton.getVisibility());
        assertEquals(2, wall.adHolder.promotedApps.size());

        wall.setWallpaperButton.performClick();
        // The bitmap recorded by the shadow is the decoded image, 64 px wide.
        assertEquals(64, WallpaperShadow.wallpaper.getWidth());
        assertEquals(wall.getString(R.string.enjoy), ShadowToast.getTextOfLatestToast());

        wall.findViewById(R.id.btn_call_chat).performClick();
        assertEquals(ChatView.class.getName(), shadowOf(wall).getNextStartedActivity().getComponent().getClassName());
        wall.findViewById(R.id.back_home).performClick();
        assertTrue(wall.isFinishing());
    }

    @Test
    public void shareGrantedStartsTheSendChooser() throws Exception {
        // With the permission already granted, share goes straight to the chooser with no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WallActivity wall = openWallpaper("2.jpg");
        wall.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(wall).getNextStartedActivity();
        // The chooser wraps the ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        try (InputStream in = wall.getContentResolver().openInputStream(stream)) {
            // Reading the content URI through the resolver returns exactly the bytes of imageFile.
            assertArrayEquals(Files.readAllBytes(wall.imageFile.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void shareDeniedTellsTheUser() throws Exception {
        WallActivity wall = openWallpaper("2.jpg");
        wall.shareButton.performClick();
        // Without the grant, share requests WRITE_EXTERNAL_STORAGE; the test answers with the
        // request code that was returned.
        PermissionsRequest asked = shadowOf(wall).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        wall.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(wall.getString(R.string.storage_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadSaysSoAndKeepsTheButtonsHidden() throws Exception {
        // "9.jpg" is requested while the server runs but has no such file, and "0.jpg" is
        // requested after the server stops.
        WallActivity missing = openWallpaper("9.jpg");
        server.stop();
        WallActivity offline = openWallpaper("0.jpg");
        // Each failure shows one error_to_load toast, giving a count of 2.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(missing.getString(R.string.error_to_load), ShadowToast.getTextOfLatestToast());
        for (WallActivity wall : new WallActivity[] {missing, offline}) {
            assertEquals(View.GONE, wall.setWallpaperButton.getVisibility());
            assertEquals(View.GONE, wall.shareButton.getVisibility());
            // imageFile stays null when no image was saved.
            assertNull(wall.imageFile);
        }
    }
}
