/*
 * Runs an audio call screen: onCreate saves and maximises the music volume, shows a loading dialog
 * and hands further setup to a UiTask on a background thread. Call audio lives in a cached file,
 * decrypted once from a JSON config key, and ad ids come from the same kind of config. Pause and
 * resume stop or restart ringing or playback by the kind of callState, but only while that audio
 * file exists, and onDestroy restores the saved volume. Ringing combines a looping vibration, the
 * ringtone and a one-second SoundLoopTask timer.
 */
package compan.video.chat.call.mr.funny.quinn.view;

import tasks.PendingTask;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ads.AdHolder;
import app.playback.MediaHolder;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import com.google.android.gms.ads.MobileAds;
import android.os.VibrationEffect;

import compan.video.chat.call.mr.funny.quinn.widget.CircleButton;

import base.BaseContext;
import base.UiTask;

import settings.MusicSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.call.handlers.CallTimerTask;
import app.call.handlers.SoundLoopTask;
import app.call.handlers.ViewWarmup;

import util.AppUtils;

import org.json.JSONObject;

import loader.AdLoader;

import model.AppInfo;

import state.CallStates;

public class CallView extends BaseContext {
    /**
     * callState value before any call starts; onPause and onResume skip all audio work while
     * callState equals it.
     */
    public static final int INITIAL_STATE = 0;

    public CallTimerTask callTimer;
    public MediaHolder mediaHolder;
    public File audioFile;
    public AudioManager audioManager;
    /**
     * Music-stream volume read before onCreate forces the maximum, written back in onDestroy.
     */
    public int originalVolume;

    public String bannerAdId;
    public String interstitialAdId;
    /**
     * While true, onBackPressed ignores the back key.
     */
    public boolean backBlocked;
    /**
     * A cancelled Timer cannot be scheduled again, so each startRinging creates a fresh one.
     */
    public Timer timer;

    public Ringtone ringtone;
    /**
     * Position saved by onPause; onResume restarts playback only when it is above zero.
     */
    public int playbackPosition;
    public int callState;

    public AdHolder adHolder;
    public CircleButton declineButton;
    public CircleButton acceptButton;
    public CircleButton cancelButton;
    public CircleButton recallButton;
    public CircleButton endCallButton;
    public FrameLayout adContainer;
    public PendingTask bannerLoader;
    public AdLoader progressDialog;
    /**
     * Holds AppInfo entries built by parseAdConfig; stays null unless the config lists "apps" with
     * json_apps_ads.
     */
    public ArrayList appAds;

    public Vibrator vibrator;
    public TextView messageText;

    /**
     * Bound to the looper of the thread creating the activity; onDestroy clears its pending
     * callbacks.
     */
    public final Handler handler = new Handler(Looper.myLooper());

    /**
     * Waveform of no delay, 100 ms on, 1000 ms off; startRinging passes repeat index 0, so it
     * loops from the start until cancelled.
     */
    public final long[] vibratePattern = new long[]{0L, 100L, 1000L};

    public final void prepareAudioFile(JSONObject config) {
       File dir = new File(getCacheDir() + "/harleyQuinn/audio");
       audioFile = new File(dir.getPath(), String.valueOf(AppUtils.getFileNumber(CallView.this)));

       if (AppUtils.getFileNumber(this)==0) {
           if(!audioFile.exists()) {
               try {
                   if (!dir.exists()) dir.mkdirs();
                   if (config.has("crypto_key")) {
                       final String key = config.getString("crypto_key");
                       if (!key.isEmpty()) MusicSettings.decryptFile(this, audioFile, key);
                   }
               } catch (Exception e) {
//                   ignored
               }
           }
       }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The current volume is saved before being forced to the stream maximum; flag 0 asks for
        // no volume UI.
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.audio_call_layout);
        MobileAds.initialize(this, new ViewWarmup(0));
        // The null check keeps a single AdLoader per activity instance.
        if (progressDialog == null) {
            progressDialog = new AdLoader(this);
            progressDialog.setup();
            progressDialog.setTitle(getString(R.string.please_wait));
            progressDialog.setMessage(getString(R.string.load_data));
            progressDialog.build();
            progressDialog.style = 2;
            progressDialog.dimAmount = 0.5f;
        }
        // One UiTask with code 0x04 runs on a single-thread executor; shutdown right after execute
        // lets that task finish and then ends the thread.
        final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
        // This local handler shadows the field and is bound to the main looper before being passed
        // to UiTask.
        final Handler handler = new Handler(Looper.getMainLooper());
        if (progressDialog != null  && !progressDialog.isShowing()) progressDialog.show();
        mExecutor.execute(new UiTask(this, 0x04, handler));
        mExecutor.shutdown();
        // Stores this activity in GameView's static currentActivity field.
        GameView.currentActivity = this;
    }
    @Override public final void onDestroy() {
        if (progressDialog != null  && progressDialog.isShowing()) progressDialog.dismiss();
        // The volume is restored always; playback cleanup runs only while the audio file exists.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
        if (audioFile !=  null && audioFile.exists()) {
            if (mediaHolder != null) {

                // A playing player is stopped before release, and the holder is dropped so later
                // callbacks see null.
                if (mediaHolder.player != null && mediaHolder.player.isPlaying()) mediaHolder.player.stop();
                if (mediaHolder.player != null) mediaHolder.player.release();
                mediaHolder = null;
            }
            if (handler != null) handler.removeCallbacksAndMessages(null);
            if (callTimer != null) callTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (audioFile !=  null && audioFile.exists()) {
            // Kind 0 stops ringing; kind 0x01 pauses a playing player and saves its position for
            // onResume; any other kind does nothing.
            if (callState != INITIAL_STATE) {
                final int callKind = CallStates.kindOf(callState);
                if (callKind == 0) stopRinging();
                else if (callKind == 0x01 && mediaHolder != null && mediaHolder.player != null && mediaHolder.player.isPlaying()) {
                    mediaHolder.player.pause();
                    playbackPosition = mediaHolder.player.getCurrentPosition();
                }
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (audioFile != null && audioFile.exists()) {
            if (callState != INITIAL_STATE) {
                final int callKind = CallStates.kindOf(callState);
                // Kind 0 restarts the whole ring cycle; kind 0x01 seeks to the saved position and
                // starts, while a saved position of 0 leaves the player untouched.
                if (callKind == 0) startRinging();
                else if (callKind == 0x01 && mediaHolder != null && mediaHolder.player != null){
                    if (playbackPosition > 0) {
                        mediaHolder.player.seekTo(playbackPosition);
                        mediaHolder.player.start();
                    }
                }
            }
        }
        super.onResume();
    }

    /**
     * Reads a comma-separated "network" list: "admob" sets the banner and interstitial ids, "apps"
     * rebuilds appAds from json_apps_ads.
     */
    public final void parseAdConfig(JSONObject networks) {
        try {
            if (networks.has("network")) {
                // Names are split on plain commas without trimming, so "admob, apps" yields "
                // apps" and the "apps" check fails.
                final String[] adNetworks = networks.getString("network").split(",");
                final List<String> networkList = new ArrayList<>(Arrays.asList(adNetworks));
                if (networkList.contains("admob")) {
                    if (networks.has("admob_banner"))
                        bannerAdId = networks.getString("admob_banner");
                    if (networks.has("admob_intersial"))
                        interstitialAdId = networks.getString("admob_intersial");
                }

                if (networkList.contains("apps") && networks.has("json_apps_ads"))  {
                    // Items are separated by ",," and fields by ","; "a,b,,c,d" gives items "a,b"
                    // and "c,d", each becoming AppInfo(second field, first field) with all
                    // whitespace removed.
                    final String[] internalAdItems = networks.getString("json_apps_ads").split(",,");
                    appAds = new ArrayList<>();
                    String[] item;
                    for (String jsonApp : internalAdItems) {
                        if (!jsonApp.isEmpty()) {
                            item = jsonApp.split(",");
                            // An item without a comma throws here, which ends the loop through the
                            // outer catch while keeping the entries already added.
                            appAds.add(new AppInfo(item[1].replaceAll("\\s+",""), item[0].replaceAll("\\s+","")));
                        }
                    }
                }
            }
        } catch (Exception e) {
//            ignored
        }
    }

    public final void hideView(@NonNull View v) {
        // Only a VISIBLE view becomes GONE; an INVISIBLE view is left as it is.
        if (v.getVisibility() == View.VISIBLE) v.setVisibility(View.GONE);
    }

    /**
     * Cancels any earlier vibration, timer and ringtone first, so calling it again, as onResume
     * does, replaces the old ring loop instead of adding a second one.
     */
    public final void startRinging() {
        if (vibrator != null && vibrator.hasVibrator()) vibrator.cancel();
        if (timer != null) timer.cancel();
        if (ringtone != null && ringtone.isPlaying()) ringtone.stop();
        // Unlike the guarded clean-up above, these calls need vibrator and ringtone to be set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, 0));
        } else {
            //deprecated in API 26
            vibrator.vibrate(vibratePattern, 0);
        }
        ringtone.play();
        timer = new Timer();
        // SoundLoopTask runs every second after a one-second delay on the timer's own thread,
        // until stopRinging or the next startRinging cancels it.
        timer.scheduleAtFixedRate(new SoundLoopTask(this, 0), 1000, 1000);
    }

    /**
     * Undoes startRinging without creating anything; each step checks for null or activity first,
     * so repeated calls are harmless.
     */
    public final void stopRinging(){
        if (vibrator != null && vibrator.hasVibrator()) vibrator.cancel();
        // The loop is cancelled even between rings, when the ringtone is not playing.
        if (timer != null) timer.cancel();
        if (ringtone != null && ringtone.isPlaying()) ringtone.stop();
    }

    @Override
    public final void onBackPressed() {
        if (!backBlocked) super.onBackPressed();
    }
}
