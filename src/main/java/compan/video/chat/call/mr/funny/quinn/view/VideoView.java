/*
 * Drives a simulated incoming video call screen. onCreate saves the music stream volume and raises
 * it to the maximum, builds a loading dialog and hands further setup to a UiTask run on a
 * background thread with a main-looper Handler; onDestroy puts the saved volume back.
 * parseAdsConfig and prepareVideoFile copy values from a JSON object into fields, startRinging and
 * stopRinging control vibration, ringtone and a repeating SoundLoopTask, and resetCall restores
 * the pre-call layout. onPause and onResume share callState, cryptoFile and playbackPosition to
 * release and restore camera, video and ringing across a pause.
 */
package compan.video.chat.call.mr.funny.quinn.view;

import android.media.AudioManager;
import android.media.Ringtone;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.AdHolder;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import com.google.android.gms.ads.MobileAds;

import compan.video.chat.call.mr.funny.quinn.widget.CircleButton;
import compan.video.chat.call.mr.funny.quinn.widget.CircleImageView;
import compan.video.chat.call.mr.funny.quinn.widget.VideoViewCustom;

import app.call.handlers.SoundLoopTask;
import app.call.handlers.ViewWarmup;

import model.AppInfo;

import base.BaseContext;
import base.UiTask;

import camera.CameraPreview;

import state.CallStates;

import settings.MusicSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.AppUtils;

import org.json.JSONObject;

import loader.AdLoader;

public class VideoView extends BaseContext {
    public static final int DEFAULT_FLAG = 0;
    public int ringDuration;
    public int vibrateDuration;
    public CircleImageView avatarView;
    public CircleButton leaveButton, endCallButton, videoButton, speakerButton, flipButton;
    public TextView nameText, statusText;
    public FrameLayout bannerContainer, nativeContainer, adContainer, interstitialContainer;
    public View previewView;
    public VideoViewCustom videoPlayer;
    public Vibrator vibrator;
    public Ringtone ringtone;
    public Timer ringTimer;
    public CameraPreview cameraPreview;
    public AudioManager audioManager;
    public AdHolder adHolder;
    public AdLoader loadingDialog;
    public boolean inCall;
    public int playbackPosition;
    public File cryptoFile;
    public String admobBannerId;
    public ArrayList appAds;
    /**
     * 0 makes onPause and onResume skip all work; other values are grouped by CallStates.kindOf,
     * and resetCall sets 3.
     */
    public int callState;
    
    public int originalVolume;
    
    public String admobInterstitialId;

    /**
     * playbackPosition starts at 0, which onResume treats as nothing to seek to.
     */
    public VideoView() {
        this.vibrateDuration = 400;
        this.ringDuration = 800;
        this.playbackPosition = 0;
    }

    public final void dismissLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Only GONE and VISIBLE are swapped, so a view that is INVISIBLE is left unchanged by both
     * hideView and showView.
     */
    public final void hideView(final View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The network value is split on commas without trimming, so "admob,apps" enables both branches
     * while "admob, apps" matches only admob. Any exception ends parsing silently and keeps
     * whatever fields were already set.
     */
    public final void parseAdsConfig(final JSONObject jsonObject) {
        try {
            if (jsonObject.has("network")) {
                final ArrayList list = new ArrayList<>(Arrays.asList(jsonObject.getString("network").split(",")));
                if (list.contains("admob")) {
                    if (jsonObject.has("admob_banner")) {
                        this.admobBannerId = jsonObject.getString("admob_banner");
                    }
                    if (jsonObject.has("admob_intersial")) {
                        this.admobInterstitialId = jsonObject.getString("admob_intersial");
                    }
                }
                if (list.contains("apps") && jsonObject.has("json_apps_ads")) {
                    // Entries are separated by a double comma and fields by a single comma: "a b,x
                    // y,,c,d" adds AppInfo("xy","ab") and AppInfo("d","c"), with all whitespace
                    // removed and the two fields passed in reverse order. An empty piece, such as
                    // one left by a leading ",,", is skipped, and the list is replaced rather than
                    // appended to.
                    final String[] split = jsonObject.getString("json_apps_ads").split(",,");
                    this.appAds = new ArrayList();
                    for (final String s : split) {
                        if (!s.isEmpty()) {
                            final String[] split2 = s.split(",");
                            this.appAds.add(new AppInfo(split2[1].replaceAll("\\s+", ""), split2[0].replaceAll("\\s+", "")));
                        }
                    }
                }
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Setting inCall false and callState 3 returns to the pre-call layout: call controls, video
     * and interstitial are hidden, the caller details and preview are shown, and both ad
     * containers are emptied before adHolder is asked to show.
     */
    public final void resetCall() {
        this.inCall = false;
        this.callState = 3;
        this.stopRinging();
        this.hideView(this.endCallButton);
        this.hideView(this.speakerButton);
        this.hideView(this.flipButton);
        this.hideView(this.nativeContainer);
        this.hideView(this.videoPlayer);
        this.hideView(this.endCallButton);
        this.hideView(this.interstitialContainer);
        this.interstitialContainer.removeAllViews();
        this.showView(this.leaveButton);
        this.showView(this.videoButton);
        this.showView(this.avatarView);
        this.showView(this.nameText);
        this.showView(this.statusText);
        this.statusText.setText(R.string.restart_call_on_messenger);
        this.showView(this.previewView);
        this.showView(this.bannerContainer);
        this.bannerContainer.removeAllViews();
        this.hideView(this.adContainer);
        if (this.adHolder != null) {
            this.adHolder.show();
        }
    }

    public final void prepareVideoFile(final JSONObject jsonObject) {
        // The file sits under cacheDir/harleyQuinn/video and is named by AppUtils.getFileNumber,
        // so number 0 gives .../video/0. cryptoFile is set on every call, which enables the camera
        // and video handling in onPause, onResume and onDestroy, but the directory is created and
        // decryption run only when that number is 0.
        final File file = new File(this.getCacheDir() + "/harleyQuinn/video");
        this.cryptoFile = new File(file.getPath(), String.valueOf(AppUtils.getFileNumber(this)));
        if (AppUtils.getFileNumber(this) == 0) {
            try {
                if (!file.exists()) {
                    file.mkdirs();
                }
                // An existing file is reused; decryption runs only when the file is missing and
                // crypto_key is present and non-empty, and any failure is ignored.
                if (!this.cryptoFile.exists() && jsonObject.has("crypto_key")) {
                    final String string = jsonObject.getString("crypto_key");
                    if (!string.isEmpty()) {
                        MusicSettings.decryptFile(this, this.cryptoFile, string);
                    }
                }
            }
            catch (Exception ex) {}
        }
    }

    public final void showView(final View view) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public final void startRinging() {
        // Earlier vibration, timer and ringtone are stopped first, so repeated calls never stack
        // two loops.
        if (this.vibrator != null && this.vibrator.hasVibrator()) {
            this.vibrator.cancel();
        }
        if (this.ringTimer != null) this.ringTimer.cancel();
        if (this.ringtone != null && this.ringtone.isPlaying()) this.ringtone.stop();
        // The pattern waits 0 ms, vibrates 100 ms and pauses 1000 ms, and repeat index 0 loops it
        // until cancel. vibrator and ringtone are used here without null checks, so both must be
        // set before this is called.
        final long[] pattern = { 0L, 100L, 1000L };
        this.vibrator.vibrate(pattern, 0);
        this.ringtone.play();
        // A cancelled java.util.Timer cannot take new tasks, so a fresh one is made; SoundLoopTask
        // first runs after one second and then every second.
        this.ringTimer = new Timer();
        this.ringTimer.scheduleAtFixedRate(new SoundLoopTask(this, 1), 1000L, 1000L);
    }

    public final void stopRinging() {
        if (this.vibrator != null && this.vibrator.hasVibrator()) {
            this.vibrator.cancel();
        }
        // The loop is cancelled even between rings, when the ringtone is not playing.
        if (this.ringTimer != null) this.ringTimer.cancel();
        if (this.ringtone != null && this.ringtone.isPlaying()) this.ringtone.stop();
    }

    @Override
    public final void onBackPressed() {
        if (!this.inCall) {
            this.stopRinging();
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        // This runs before super.onCreate. Flags 0 raise the volume to getStreamMaxVolume without
        // showing the volume UI or playing a sound.
        this.audioManager = (AudioManager)this.getSystemService("audio");
        this.originalVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        super.onCreate(bundle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.video_call_layout);
        MobileAds.initialize(this, new ViewWarmup(4));
        if (this.loadingDialog == null) {
            (this.loadingDialog = new AdLoader(this)).setup();
            this.loadingDialog.setTitle(this.getString(R.string.please_wait));
            this.loadingDialog.setMessage(this.getString(R.string.load_data));
            this.loadingDialog.build();
            this.loadingDialog.style = 2;
            this.loadingDialog.dimAmount = 0.5f;
        }
        // The dialog is built once and closed straight away, which leaves it ready for later code
        // to show.
        this.dismissLoading();
        // shutdown lets the single submitted UiTask finish and then ends the executor's thread,
        // while the main-looper Handler gives that task a way back to the UI thread.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new UiTask(this, 8, new Handler(Looper.getMainLooper())));
        executor.shutdown();
        GameView.currentActivity = this;
    }

    @Override
    public final void onDestroy() {
        this.dismissLoading();
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.originalVolume, 0);
        // The camera is closed here only when prepareVideoFile has set cryptoFile.
        if (this.cryptoFile != null) {
            if (this.cameraPreview != null && this.cameraPreview.cameraDevice != null) {
                this.cameraPreview.cameraDevice.close();
                this.cameraPreview.cameraDevice = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The ordinal of the call state decides what has to be released
        if (this.cryptoFile != null && this.callState != 0) {
            switch (CallStates.kindOf(this.callState)) {
                case 1: {
                    if (this.cameraPreview != null && this.cameraPreview.cameraDevice != null) {
                        this.cameraPreview.cameraDevice.close();
                        this.cameraPreview.cameraDevice = null;
                    }
                    if (this.bannerContainer != null) {
                        this.bannerContainer.removeAllViews();
                    }
                    if (this.interstitialContainer != null) {
                        this.interstitialContainer.removeAllViews();
                    }
                    if (this.videoPlayer != null) {
                        this.playbackPosition = this.videoPlayer.getCurrentPosition();
                        this.videoPlayer.pause();
                        break;
                    }
                    break;
                }
                case 0: {
                    if (this.cameraPreview != null && this.cameraPreview.cameraDevice != null) {
                        this.cameraPreview.cameraDevice.close();
                        this.cameraPreview.cameraDevice = null;
                    }
                    this.stopRinging();
                    if (this.bannerContainer != null) {
                        this.bannerContainer.removeAllViews();
                    }
                    if (this.interstitialContainer != null) {
                        this.interstitialContainer.removeAllViews();
                        break;
                    }
                    break;
                }
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (this.cryptoFile != null && this.callState != 0) {
            switch (CallStates.kindOf(this.callState)) {
                // Any open camera is closed, and the texture view is re-added with its surface
                // listener to rebuild the preview. The video then resumes from the position saved
                // in onPause when that position is above 0.
                case 1: {
                    if (this.cameraPreview != null) {
                        if (this.cameraPreview.cameraDevice != null) {
                            this.cameraPreview.cameraDevice.close();
                            this.cameraPreview.cameraDevice = null;
                        }
                        this.cameraPreview.parentContainer.removeAllViews();
                        final TextureView textureView = this.cameraPreview.textureView;
                        textureView.setSurfaceTextureListener(this.cameraPreview.surfaceListener);
                        this.cameraPreview.previewContainer.addView(textureView);
                    }
                    if (this.videoPlayer != null && this.playbackPosition > 0) {
                        this.videoPlayer.seekTo(this.playbackPosition);
                        this.videoPlayer.start();
                        break;
                    }
                    break;
                }
                case 0: {
                    // Kind 0 restarts the ring loop and reopens the camera.
                    this.startRinging();
                    if (this.cameraPreview != null) {
                        this.cameraPreview.openCamera();
                        break;
                    }
                    break;
                }
            }
        }
        super.onResume();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }
}
