/*
 * Robolectric tests of the video call screen. setUp registers a front camera and gives
 * ShadowMediaPlayer media info. It writes a minimal config and a one-byte file for video item 2;
 * item 0 has no file. open records the chosen item, sets stream 3 to volume 4, builds the activity
 * and polls until callState leaves 0 or a dialog appears. The tests check ringing (callState 1),
 * the accepted call, the ended call (callState 3), pause and resume, and that the volume saved at
 * start is restored on destroy.
 */
package compan.video.chat.call.mr.funny.quinn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Looper;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import app.dialog.ReloadDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Stream 3 is STREAM_MUSIC. The screen raises it to its maximum while active, and tests check
     * that volume 4 comes back after destroy.
     */
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    private ActivityController<VideoView> controller;
    private VideoView view;

    @Before
    public void setUp() throws Exception {
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Camera "1" is registered as front-facing, so the preview has a front camera to open.
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", front);
        // RingtoneManager builds no ringtone without media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        Files.write(new File(app.getCacheDir(), "data.json").toPath(), "{\"network\":\"admob,apps\",\"crypto_key\":\"k\"}".getBytes());
        // The one-byte file at harleyQuinn/video/2 makes item 2 available; a missing file leads to
        // the reload dialog.
        Files.write(Files.createDirectories(new File(app.getCacheDir(), "harleyQuinn/video").toPath()).resolve("2"), new byte[] {0});
    }

    /** Opens the video call on item n and waits for the setup posted by UiTask kind 8. */
    private void open(int n) throws InterruptedException {
        // trackClick stores n as the item the call screen loads.
        AppUtils.trackClick(app, n);
        audio.setStreamVolume(3, 4, 0);
        controller = Robolectric.buildActivity(VideoView.class).setup();
        view = controller.get();
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            // A callState other than 0 means the setup has run; any dialog covers the reload path.
            // The wait gives up silently after 5 s.
            if (view.callState != 0 || ShadowDialog.getLatestDialog() != null) return;
        }
    }

    private boolean vibrating() {
        return shadowOf(view.vibrator).isVibrating();
    }

    private Object parent() {
        // The preview's TextureView is moved between previewView (ringing or ended) and
        // interstitialContainer (in call), and it has no parent while paused mid-call.
        return view.cameraPreview.textureView.getParent();
    }

    @Test
    public void ringAcceptPlaysTheVideoAndEndOffersRingAgainOrClose() throws Exception {
        open(2);
        assertEquals(view.getString(R.string.incoming_call), view.statusText.getText().toString());
        assertTrue(view.cameraPreview.cameraDevice != null && parent() == view.previewView && vibrating());

        // Accepting plays the item's file, stops the vibration, shows the end and flip buttons and
        // moves the preview into interstitialContainer.
        view.videoButton.performClick();
        ShadowVideoView video = shadowOf(view.videoPlayer);
        assertEquals(new File(view.getCacheDir(), "harleyQuinn/video/2").getPath(), video.getVideoPath());
        assertTrue(view.videoPlayer.isPlaying() && !vibrating() && view.endCallButton.isShown() && view.flipButton.isShown() && parent() == view.interstitialContainer);

        // Calling the completion listener stands for the video ending: status text changes, the
        // player hides, leave shows, the preview returns and callState becomes 3.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(view.getString(R.string.restart_call_on_messenger), view.statusText.getText().toString());
        assertTrue(!view.videoPlayer.isShown() && view.leaveButton.isShown() && parent() == view.previewView && view.callState == 3);
        // In the ended state the same button rings again: callState returns to 1 and vibration
        // restarts.
        view.videoButton.performClick();
        assertTrue(view.callState == 1 && vibrating());

        view.leaveButton.performClick();
        assertTrue(view.isFinishing());
        // While the finishing activity still exists the volume stays at its maximum; only destroy
        // puts back the 4 saved in open.
        assertEquals(audio.getStreamMaxVolume(3), audio.getStreamVolume(3));
        controller.pause().stop().destroy();
        assertEquals(4, audio.getStreamVolume(3));
    }

    @Test
    public void answeringBetweenRingsEndsTheRingLoop() throws Exception {
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        open(2);
        // The 1.5 s ringtone has ended; the loop would play it again within 1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        view.videoButton.performClick();
        // A 1.2 s wall-clock sleep outlasts that 1 s gap, so a replay would be playing by now if
        // answering had not ended the loop.
        Thread.sleep(1200);
        assertFalse(view.ringtone.isPlaying());
    }

    @Test
    public void absentFileShowsTheReloadDialog() throws Exception {
        // Item 0 has no file, so ReloadDialog shows and no camera preview is made; an extra
        // pause/resume cycle before destroy still ends with the volume restored.
        open(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReloadDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(view.cameraPreview);
        controller.pause().resume().pause().stop().destroy();
        assertEquals(4, audio.getStreamVolume(3));
    }

    @Test
    public void leavingBeforeTheCallLoadsRestoresTheVolume() throws Exception {
        // The config is a pipe, so the load waits until the screen has gone and the pipe opens.
        File config = new File(app.getCacheDir(), "data.json");
        config.delete();
        // Reading a FIFO blocks until a writer opens it, so the config load stays pending while
        // the activity is created and destroyed. This needs the mkfifo command on the host.
        new ProcessBuilder("mkfifo", config.getPath()).start().waitFor();
        audio.setStreamVolume(3, 4, 0);
        Robolectric.buildActivity(VideoView.class).setup().pause().stop().destroy();
        assertEquals(4, audio.getStreamVolume(3));
        // Opening the pipe for writing and closing it releases the blocked reader after the volume
        // check.
        new FileOutputStream(config).close();
    }

    @Test
    public void pauseAndResumeInEachCallKind() throws Exception {
        open(2);
        controller.pause();
        assertTrue(view.cameraPreview.cameraDevice == null && !vibrating());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.cameraPreview.cameraDevice != null && vibrating());

        view.videoButton.performClick();
        // Seeking to 1500 ms lets the resume be checked to continue from the same position.
        view.videoPlayer.seekTo(1500);
        controller.pause();
        // Pausing mid-call pauses the player, closes the camera and detaches the TextureView.
        assertEquals(ShadowVideoView.PAUSE, shadowOf(view.videoPlayer).getCurrentVideoState());
        assertTrue(view.cameraPreview.cameraDevice == null && parent() == null);
        controller.resume();
        assertTrue(view.videoPlayer.isPlaying() && parent() == view.interstitialContainer);
        assertEquals(1500, view.videoPlayer.getCurrentPosition());
        // The re-attached view's new surface reopens the camera (Robolectric draws none itself).
        view.cameraPreview.surfaceListener.onSurfaceTextureAvailable(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.cameraPreview.cameraDevice != null);

        view.endCallButton.performClick();
        // After the call ends, a pause/resume cycle reopens the camera without restarting the
        // vibration, and callState stays 3.
        controller.pause().resume();
        assertTrue(view.callState == 3 && view.cameraPreview.cameraDevice != null && !vibrating());
    }

    @Test
    public void menuCameraPermissionDeniedToastsAndGrantedOpensTheList() {
        GameView game = Robolectric.buildActivity(GameView.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String[] camera = {Manifest.permission.CAMERA};
        shadowOf(game.getApplication()).denyPermissions(camera);
        game.findViewById(R.id.video_btn).performClick();
        // The menu asks for CAMERA with request code 100; the result values -1 and 0 below are
        // PERMISSION_DENIED and PERMISSION_GRANTED.
        assertEquals(100, shadowOf(game).getLastRequestedPermission().requestCode);
        game.onRequestPermissionsResult(100, camera, new int[] {-1});
        assertEquals(game.getString(R.string.camera_permission), ShadowToast.getTextOfLatestToast());

        shadowOf(game.getApplication()).grantPermissions(camera);
        game.onRequestPermissionsResult(100, camera, new int[] {0});
        // Once granted, the same result callback opens the list instead of showing the toast.
        assertTrue(game.mediaListDialog.isShowing());
    }
}
