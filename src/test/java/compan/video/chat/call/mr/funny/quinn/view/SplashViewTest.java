/*
 * Robolectric tests of the launcher splash. On first start it shows a privacy dialog; agreeing
 * stores SHOW_PRIVACY_PREF, shows downloadDialog while data.json is fetched from the
 * ContentServer, then starts GameView and finishes. When the flag is already stored, no privacy
 * dialog is created. If the fetch fails, exitDialog appears, and its retry starts the fetch again.
 * Every test gets a fresh server, and @After stops it and clears content.server.
 */
package compan.video.chat.call.mr.funny.quinn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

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

@RunWith(RobolectricTestRunner.class)
public class SplashViewTest {
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        // Started for every test, including the one that stops it before opening the splash.
        server = startedServer();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("content.server");
    }

    /**
     * Kept separate so a test can restart the server midway; the new port is written to
     * content.server each time.
     */
    private static ContentServer startedServer() throws Exception {
        ContentServer started = new ContentServer(0);
        started.start();
        System.setProperty("content.server", "http://127.0.0.1:" + started.port());
        return started;
    }

    /** Runs the main looper until done holds, for at most 10 s (downloads run on their own thread). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
    }

    private static SplashView open() {
        SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
        // Idling runs the work posted during creation, so the privacy dialog is showing or the
        // fetch has begun when this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static SplashView openAgreed() {
        // commit rather than apply, so the flag is on disk before the splash reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF_APP", 0).edit().putBoolean("SHOW_PRIVACY_PREF", true).commit();
        return open();
    }

    private static void assertMenuOpened(SplashView splash) throws InterruptedException {
        // The splash finishes only after starting the menu, so once isFinishing holds the GameView
        // intent is already queued.
        await(splash::isFinishing);
        Intent menu = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameView.class.getName(), menu.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyDialogShowsItsButtonsAndOpensThePolicyPage() {
        SplashView splash = open();
        assertTrue(splash.privacyDialog.isShowing());
        // isShown holds only when the view and all its ancestors are visible inside the dialog.
        assertTrue(splash.privacyDialog.findViewById(R.id.term_and_condition).isShown());
        assertTrue(splash.privacyDialog.findViewById(R.id.close_privacy).isShown());
        splash.privacyDialog.findViewById(R.id.privacy_policy).performClick();
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://policy.example/privacy", page.getDataString());
    }

    @Test
    public void firstStartAgreeDownloadsConfigAndOpensMenu() throws Exception {
        SplashView splash = open();
        splash.privacyDialog.agreeButton.performClick();
        assertFalse(splash.privacyDialog.isShowing());
        assertTrue(splash.getSharedPreferences("PREF_APP", 0).getBoolean("SHOW_PRIVACY_PREF", false));
        assertTrue(splash.downloadDialog.isShowing());
        assertMenuOpened(splash);
        String config = new String(Files.readAllBytes(new File(splash.getCacheDir(), "data.json").toPath()));
        // data.json holds the config that was served, checked here by its network field.
        assertTrue(config.contains("\"network\": \"admob,apps\""));
    }

    @Test
    public void laterStartSkipsTheDialog() throws Exception {
        SplashView splash = openAgreed();
        // With the flag stored, privacyDialog is never created, so it stays null.
        assertNull(splash.privacyDialog);
        assertMenuOpened(splash);
    }

    @Test
    public void serverDownShowsCheckConnectionAndRetryReachesMenu() throws Exception {
        // Stopping the server before the splash opens makes the config fetch fail.
        server.stop();
        SplashView splash = openAgreed();
        await(() -> splash.exitDialog != null);
        assertTrue(splash.exitDialog.isShowing());
        assertFalse(splash.downloadDialog.isShowing());
        // A failed fetch leaves no data.json behind.
        assertFalse(new File(splash.getCacheDir(), "data.json").exists());

        // The restarted server may get a different port; startedServer points content.server at it
        // before the retry.
        server = startedServer();
        splash.exitDialog.retryButton.performClick();
        assertFalse(splash.exitDialog.isShowing());
        assertMenuOpened(splash);
    }
}
