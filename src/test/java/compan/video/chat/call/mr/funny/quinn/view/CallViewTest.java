/*
 * Robolectric tests of the CallView call screen. It rings with ringtone and vibration, plays the
 * tapped media item with a running timer once answered, and ends on decline, end-call or playback
 * end, offering recall or cancel. open() prepares the config, the item file and fake durations,
 * then waits out the loading dialog; the assert helpers check each screen state.
 */
package compan.video.chat.call.mr.funny.quinn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import ayk.scary.chat.call.video.game.grps.harley.qunn.R;
import app.dialog.ReloadDialog;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class CallViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    private ActivityController<CallView> controller;

    @After
    public void close() {
        // Tests that close the screen destroy it themselves, so a second destroy is skipped.
        if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    private static void idle(long ms) {
        // Advances the main looper's clock, running any timers due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Item 2's call, its 5 s file present or not; waits up to 10 s for the load. */
    private CallView open(boolean withFile) throws Exception {
        Files.write(new File(app.getCacheDir(), "data.json").toPath(),
                "{\"network\":\"admob\",\"admob_banner\":\"b\",\"admob_intersial\":\"i\"}".getBytes());
        // Marks item 2 as tapped, so the screen looks for its file under the default audio type's
        // folder below.
        AppUtils.trackClick(app, 2);
        File file = new File(app.getCacheDir(), "harleyQuinn/audio/2");
        file.getParentFile().mkdirs();
        // One byte is enough: the media info provider, not the content, decides the duration.
        if (withFile) Files.write(file.toPath(), new byte[]{1});
        DataSource call = DataSource.toDataSource(app, Uri.fromFile(file));
        // The ringtone plays 1.5 s.
        ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(s.equals(call) ? 5000 : 1500, 0));
        // Known starting volumes: music 3 is what closing must restore after the call raised it to
        // the maximum.
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        controller = Robolectric.buildActivity(CallView.class).setup();
        CallView view = controller.get();
        // Polls for at most 500 rounds of 20 ms, about 10 s, until the loading dialog hides.
        for (int i = 0; i < 500 && view.progressDialog.isShowing(); i++, Thread.sleep(20)) idle(0);
        return view;
    }

    private void assertRinging(CallView call, boolean ringing) {
        assertEquals(ringing, call.ringtone.isPlaying());
        // Ringing means sound and vibration together; when it stops, both must stop.
        assertEquals(ringing, shadowOf(call.vibrator).isVibrating());
        if (!ringing) return;
        assertEquals(app.getString(R.string.incoming_call), call.messageText.getText().toString());
        assertTrue(call.acceptButton.isShown() && call.declineButton.isShown() && !call.recallButton.isShown());
    }

    private void assertEnded(CallView call) {
        assertEquals(app.getString(R.string.restart_call_on_messenger), call.messageText.getText().toString());
        assertTrue(call.cancelButton.isShown() && call.recallButton.isShown());
    }

    private void assertClosesRestoringVolume(CallView call) {
        assertTrue(call.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void ringAcceptCountEndAndCancel() throws Exception {
        CallView call = open(true);
        // Opening the call raises music volume to its maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Nothing saved a caller name, so AppUtils' default appears.
        assertEquals("Harley", ((TextView) call.findViewById(R.id.name_incalling)).getText().toString());
        assertRinging(call, true);

        call.acceptButton.performClick();
        assertRinging(call, false);
        MediaPlayer player = call.mediaHolder.player;
        assertTrue(player.isPlaying());
        idle(2500);
        // After 2.5 s the timer shows whole seconds, so 00:02.
        assertEquals("00:02", call.messageText.getText().toString());
        call.onBackPressed();
        // Back is ignored during a call.
        assertFalse(call.isFinishing());

        call.endCallButton.performClick();
        // Ending releases the player at once; the ended screen appears after 2 s.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        idle(2000);
        assertEnded(call);
        call.cancelButton.performClick();
        assertClosesRestoringVolume(call);
    }

    @Test
    public void undecodableFileAnswersWithoutSound() throws Exception {
        CallView call = open(true);
        // A null media info makes the shadow player reject the file; the call still connects
        // without a player and the timer runs.
        ShadowMediaPlayer.setMediaInfoProvider(s -> null);
        call.acceptButton.performClick();
        assertNull(call.mediaHolder.player);
        idle(2500);
        assertEquals("00:02", call.messageText.getText().toString());
    }

    @Test
    public void absentFileShowsReloadDialogThatLeaves() throws Exception {
        // Without the file the reload dialog appears instead of ringing; its OK button dismisses
        // it and finishes the screen.
        CallView call = open(false);
        ReloadDialog dialog = (ReloadDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertClosesRestoringVolume(call);
    }

    @Test
    public void declineThenRecallRingsAgain() throws Exception {
        CallView call = open(true);
        call.declineButton.performClick();
        assertRinging(call, false);
        assertEnded(call);
        call.recallButton.performClick();
        assertRinging(call, true);
    }

    @Test
    public void endOfPlaybackEndsTheCall() throws Exception {
        CallView call = open(true);
        call.acceptButton.performClick();
        // 5.1 s passes the 5 s item, so completion clears the player and shows the ended screen.
        idle(5100);
        assertNull(call.mediaHolder.player);
        assertEnded(call);
    }

    @Test
    public void pauseStopsRingingAndResumeRestartsIt() throws Exception {
        CallView call = open(true);
        assertRinging(call, true);
        controller.pause();
        // Waits in real time, not looper time, before checking that ringing stopped.
        Thread.sleep(1200);
        assertRinging(call, false);
        controller.resume();
        assertRinging(call, true);
    }
}
