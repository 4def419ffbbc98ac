/*
 * Prints, rather than asserts, the state the app reaches. Both waits poll the main looper in 50 ms
 * steps with wall-clock limits. If no activity is started within 15 s, next stays null and the
 * splash itself is printed. Otherwise GameView is built from the started intent and idled for 2 s
 * before printing. print walks the decor view depth-first and lists only shown views.
 */
package compan.video.chat.call.mr.funny.quinn.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.ContentServer;

/**
 * The host's start (README): the content server stand-in, then the app in Robolectric from its
 * launcher activity, agreeing to the privacy dialog as a user would, up to the screen it reaches,
 * whose visible texts and buttons are printed. Run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ContentServer server = new ContentServer(0);
        server.start();
        System.setProperty("content.server", "http://127.0.0.1:" + server.port());
        // The host's media player plays any source, the menu's music among them, for a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
        idle();
        // privacyDialog is null when the privacy flag is already stored, so the click is guarded.
        if (splash.privacyDialog != null) splash.privacyDialog.agreeButton.performClick();
        Intent next = null;
        // The loop ends as soon as an activity start is queued, or after 15 s.
        for (long end = System.currentTimeMillis() + 15000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        Activity screen = splash;
        if (next != null) {
            // Building from the started intent passes its extras on to the menu.
            screen = Robolectric.buildActivity(GameView.class, next).setup().get();
            // A fixed 2 s of idling, with no end condition, gives the menu's asynchronous setup
            // time to finish.
            for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(50)) idle();
        }
        System.out.println("Resumed: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(View view) {
        // A hidden view and its whole subtree are skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView) System.out.println("  text: " + ((TextView) view).getText());
        else if (view.isClickable()) System.out.println("  button: " + view.getContentDescription());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
