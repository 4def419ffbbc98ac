/*
 * Runs a media screen and holds state used by the other screens, mainly the static currentActivity
 * that each screen sets to itself. onCreate saves the music-stream volume and then maxes it;
 * onDestroy restores it. onCreate also shows a loading dialog and runs a UiTask on a one-thread
 * executor. Once camera permission is granted, type bookkeeping runs and the media list dialog
 * opens. downloadMedia later swaps that dialog for the loading dialog and fetches the file named
 * by the stored type and number. onRestart may start a CountDownAd, depending on two rate-dialog
 * preferences.
 */
package compan.video.chat.call.mr.funny.quinn.view;

import app.call.handlers.MediaDownloadListener;
import app.call.handlers.ViewWarmup;
import ads.AdController;
import ads.CountDownAd;
import dialogs.FullScreenDialog;
import base.BaseContext;
import base.UiTask;
import util.AppUtils;
import app.dialog.CheckConnectionDialog;
import loader.AdLoader;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import com.google.android.gms.ads.MobileAds;

import downloader.DownloadRequest;
import downloader.DownloadTarget;
import downloader.Downloader;
import downloader.DownloaderConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GameView extends BaseContext {

    /**
     * Set by ChatView, HomeActivity and by this class in onResume; onRestart reads it to decide
     * whether to start rateTimer.
     */
    public static BaseContext currentActivity = null;

    public MediaPlayer backgroundMusic;
    public AudioManager audioManager;
    /**
     * Music-stream volume read before onCreate maxes it, written back in onDestroy.
     */
    public int savedVolume;
    public ImageView splashImage;
    public ImageButton musicButton;
    public CheckConnectionDialog connectionDialog;
    public boolean musicPaused;
    public int pausePosition;
    public CountDownAd rateTimer;
    /**
     * Built on the first download only, which is also the only time Downloader.initialize runs for
     * this instance.
     */
    public DownloaderConfig downloadConfig;
    public FullScreenDialog mediaListDialog;
    public boolean splashQueued;
    public AdController adController;
    public AdLoader loadingDialog;

    public ArrayList items;
    public boolean wallpapersHidden;
    public String rewardedAdId;

    public int audioCount;
    public int videoCount;

    @Override
    public final void onCreate(Bundle bundle) {
        // The volume is saved before super.onCreate and raised right after it is read.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

        super.onCreate(bundle);
        // requestWindowFeature has to come before setContentView; Android throws if it is called
        // after.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.game_layout);

        MobileAds.initialize(this, new ViewWarmup(2));

        // A fresh single-thread executor runs one UiTask. shutdown lets that task finish and then
        // lets the thread end, and refuses further tasks.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());

        AdLoader dlg = new AdLoader(this);
        loadingDialog = dlg;
        dlg.setup();
        dlg.setTitle(getString(R.string.please_wait));
        dlg.setMessage(getString(R.string.load_data));
        dlg.build();
        dlg.style = 2;
        dlg.dimAmount = 0.5f;

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        executor.execute(new UiTask(this, 6, mainHandler));
        executor.shutdown();
    }

    public final void downloadMedia(File destination) {
        String type = AppUtils.getCurrentType(this);
        String name = String.valueOf(AppUtils.getFileNumber(this));

        if (downloadConfig == null) {
            DownloaderConfig timeouts = new DownloaderConfig(0);
            // Both the read and connect timeouts are 15000 ms (15 s).
            timeouts.readTimeout = 15000;
            timeouts.connectTimeout = 15000;
            downloadConfig = new DownloaderConfig(timeouts);
            Downloader.initialize(this, downloadConfig);
        }

        // The list is dismissed and the loading dialog shown only when the list is open and the
        // loader is not already showing. Otherwise the download still starts and the dialogs are
        // left alone.
        Dialog rate = mediaListDialog;
        if (rate != null && rate.isShowing()) {
            AdLoader dlg = loadingDialog;
            if (dlg != null && !dlg.isShowing()) {
                mediaListDialog.dismiss();

                // Any type other than "video" gets the audio download message.
                if (type.equals("video")) {
                    loadingDialog.setMessage(getString(R.string.download_video));
                } else {
                    loadingDialog.setMessage(getString(R.string.download_audio));
                }

                loadingDialog.show();
            }
        }
        // For example, type "video" and stored number 3 give the server base, the fixed static
        // path and "/video/3". The file is saved as "3" in destination's parent folder.
        String url = AppUtils.server() + "/static/harleyQuinn/" + type + "/" + name;
        String filePath = destination.getParent();
        DownloadTarget target = new DownloadTarget(url, filePath, name);
        // The outcome is reported to a MediaDownloadListener built with this activity.
        new DownloadRequest(target).start(new MediaDownloadListener(this));
    }

    @Override
    public final void onDestroy() {
        AdLoader dlg = loadingDialog;
        if (dlg != null && dlg.isShowing()) {
            loadingDialog.dismiss();
        }
        // Restores the volume saved in onCreate.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        if (backgroundMusic != null) backgroundMusic.release();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        MediaPlayer music = backgroundMusic;
        if (music != null && music.isPlaying()) {
            backgroundMusic.pause();
            musicPaused = true;
            // Position is stored only for a player that was playing, which onResume checks through
            // musicPaused.
            pausePosition = backgroundMusic.getCurrentPosition();
        }
    }

    @Override
    public final void onRestart() {
        // Starts the timer only when four conditions all hold: some screen is registered, the
        // stored RATE_DIALOG_VALUE is below 4, the RATE_DIALOG_IS_SHOWING flag is false, and the
        // registered screen is one of the five listed types. For example, a stored value of 4
        // skips everything.
        BaseContext ctx = currentActivity;
        if (ctx != null) {
            int shown = getSharedPreferences("RATE_DIALOG_VALUE", Context.MODE_PRIVATE)
                    .getInt("RATE_DIALOG_VALUE", 0);
            if (shown < 4) {
                boolean isInDialog = getSharedPreferences("RATE_DIALOG_IS_SHOWING", Context.MODE_PRIVATE)
                        .getBoolean("RATE_DIALOG_IS_SHOWING", false);
                if (!isInDialog) {
                    BaseContext current = currentActivity;
                    boolean allowed = current instanceof CallView
                            || current instanceof VideoView
                            || current instanceof ChatView
                            || current instanceof HomeActivity
                            || current instanceof SettingView;

                    if (allowed) {
                        // Each qualifying restart builds a new CountDownAd and replaces the
                        // reference held in rateTimer.
                        rateTimer = new CountDownAd(this, 600L, 600L, 1);
                        rateTimer.start();
                    }
                }
            }
        }
        super.onRestart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        MediaPlayer music = backgroundMusic;
        if (music != null && musicPaused) {
            if (pausePosition > 0) {
                music.seekTo(pausePosition);
                backgroundMusic.start();
                musicPaused = false;
            }
        }
        // GameView is not among the types onRestart accepts, so while it is the registered screen
        // no timer starts.
        currentActivity = this;
    }

    public final void showMediaList() {
        if (mediaListDialog != null) {
            mediaListDialog = null;
        }
        // A new dialog is built on every call and replaces the field.
        FullScreenDialog dlg = new FullScreenDialog(this);
        mediaListDialog = dlg;
        // Transparent background and a window filling both dimensions, set before show.
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mediaListDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mediaListDialog.show();
    }

    public final void playMusic() {
        try {
            AssetFileDescriptor fd = getAssets().openFd("data/music.mp3");
            // stopMusic releases the player first if it is playing, so a fresh player is created
            // below.
            stopMusic();
            if (backgroundMusic == null) {
                backgroundMusic = new MediaPlayer();
            }
            backgroundMusic.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            // prepare is synchronous and blocks until the asset is ready; any failure becomes a
            // long toast.
            backgroundMusic.prepare();
            backgroundMusic.setLooping(true);
            backgroundMusic.start();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public final void stopMusic() {
        MediaPlayer music = backgroundMusic;
        // Only a player that is playing is released and set to null; a paused one stays.
        if (music != null && music.isPlaying()) {
            backgroundMusic.release();
            backgroundMusic = null;
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            int code,
            String[] permissions,
            int[] results) {
        super.onRequestPermissionsResult(code, permissions, results);
        if (code == 100) {
            // A stored index of -1 only records "video" as the last type. Otherwise, when the
            // current type differs from the last one, the index is reset to -1 and the current
            // type is recorded. For example, current "audio", last "video" and index 2 give index
            // -1 and last "audio". The current type is then set to "video".
            if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                String name = AppUtils.getCurrentType(this);
                String currentName = AppUtils.getLastType(this);
                int id = AppUtils.getStoredIndex(this);
                if (id == -1) {
                    AppUtils.setLastType(this, "video");
                } else {
                    if (!name.equals(currentName)) {
                        AppUtils.saveIndex(this, -1);
                    }
                    AppUtils.setLastType(this, name);
                }
                AppUtils.setCurrentType(this, "video");
                showMediaList();
            } else {
                String msg = getString(R.string.camera_permission);
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
