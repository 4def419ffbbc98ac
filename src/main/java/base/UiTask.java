/*
 * Dispatches per-screen work by kind, casting context to the screen that kind belongs to. Kinds 4,
 * 6 and 8 read the downloaded config and files on a background thread. They then post the view
 * setup to the Handler in arg. Kind 5 clears the message table and swaps the chat adapter's cursor
 * for an empty one. Kind 9 downloads one wallpaper and builds its screen when the download
 * listener answers. Every load kind reads its config through readConfig.
 */
package base;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import ads.AdHolder;

import app.call.handlers.CallViewTask;
import app.call.handlers.GameViewInitializer;
import app.call.handlers.VideoButtonListener;
import app.dialog.ReloadDialog;
import ayk.scary.chat.call.video.game.grps.harley.qunn.R;
import camera.CameraPreview;
import compan.video.chat.call.mr.funny.quinn.view.CallView;
import compan.video.chat.call.mr.funny.quinn.view.ChatView;
import compan.video.chat.call.mr.funny.quinn.view.GameView;
import compan.video.chat.call.mr.funny.quinn.view.VideoView;
import compan.video.chat.call.mr.funny.quinn.view.WallActivity;
import downloader.DownloadRequest;
import downloader.DownloadTarget;
import downloader.OnDownloadListener;
import util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

/**
 * Work for one screen, chosen by kind: 4 loads the audio call, 5 clears the chats, 6 loads the main
 * menu, 8 loads the video call and 9 loads a wallpaper. The load kinds run on a background thread and
 * post the screen's setup to the main-thread handler passed as arg; 9 hands its image to the
 * downloader, which answers on the main thread.
 */
public final class UiTask implements Runnable {
    public final BaseContext context;
    public final int kind;
    /**
     * arg is a Handler for kinds 4, 6 and 8, the restart-chats Dialog for kind 5, and is not read
     * for kind 9.
     */
    public final Object arg;

    public UiTask(BaseContext context, int kind, Object arg) {
        this.context = context;
        this.kind = kind;
        this.arg = arg;
    }

    /** The config that SplashView downloaded, or an empty one when it is absent or unreadable. */
    public static JSONObject readConfig(BaseContext context) {
        // Try-with-resources closes the stream on both success and failure.
        try (InputStream in = new FileInputStream(new File(context.getCacheDir(), "data.json"))) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    @Override
    public void run() {
        // Any kind not listed falls to loadWallpaper, which casts context to WallActivity.
        switch (kind) {
            case 4:
                loadCall((Handler) arg);
                break;
            case 5:
                restartChats();
                break;
            case 6:
                loadGame((Handler) arg);
                break;
            case 8:
                loadVideo((Handler) arg);
                break;
            default:
                loadWallpaper();
        }
    }

    private void loadCall(Handler handler) {
        CallView callView = (CallView) context;
        JSONObject config = readConfig(context);
        // The ad config and the audio file are both prepared here, on the background thread; only
        // CallViewTask kind 0 runs on the main thread.
        callView.parseAdConfig(config);
        callView.prepareAudioFile(config);
        handler.post(new CallViewTask(callView, 0));
    }

    /** Kind 5, the restart-chats dialog's yes: every message leaves the table and the list. */
    private void restartChats() {
        ChatView chatView = (ChatView) context;
        SQLiteDatabase db = chatView.chatDatabase.database;
        // A null where clause deletes every row.
        db.delete("message_data", null, null);
        // The new cursor is empty but keeps the adapter's newest-first order, ready for later
        // rows.
        Cursor cursor = db.query("message_data", null, null, null, null, null, "_id DESC");
        cursor.moveToFirst();
        ((Cursor) chatView.chatAdapter.data).close();
        // The old cursor is closed just before being replaced, then observers are told to redraw
        // from the empty one.
        chatView.chatAdapter.data = cursor;
        chatView.chatAdapter.observable.notifyChanged();
        ((Dialog) arg).dismiss();
    }

    private void loadGame(Handler handler) {
        GameView gameView = (GameView) context;
        JSONObject config = readConfig(context);
        // Row counts include the title row; without a rewarded ad id the locked rows can't unlock.
        gameView.audioCount = config.optInt("audio_count");
        gameView.videoCount = config.optInt("video_count");
        // null when the key is missing.
        gameView.rewardedAdId = config.optString("rewarded_id", null);
        // A missing "wallpapers" key reads as false, so the wallpapers are hidden.
        gameView.wallpapersHidden = !config.optBoolean("wallpapers");
        // GameViewInitializer kind 0 does the menu's view setup on the main thread after these
        // fields are set.
        handler.post(new GameViewInitializer(gameView, 0));
    }

    private void loadVideo(Handler handler) {
        VideoView videoView = (VideoView) context;
        JSONObject config = readConfig(context);
        videoView.parseAdsConfig(config);
        // Both steps finish before the post, so showVideoCall finds cryptoFile already set or left
        // null.
        videoView.prepareVideoFile(config);
        handler.post(() -> showVideoCall(videoView));
    }

    /** Kind 8 on the main thread: rings with the camera's picture, or offers a reload without the file. */
    private static void showVideoCall(VideoView videoView) {
        // A destroyed screen is left untouched, including its loading HUD.
        if (videoView.isDestroyed()) return;
        videoView.dismissLoading();
        // A null or missing file takes the reload path, before any view is looked up or any
        // listener wired.
        if (videoView.cryptoFile == null || !videoView.cryptoFile.exists()) {
            Dialog dialog = new ReloadDialog(videoView);
            // Transparent and MATCH_PARENT both ways: the dialog fills the screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.show();
            return;
        }
        // The views are looked up only once the file exists, since the listeners wired below play
        // it.
        videoView.avatarView = videoView.findViewById(R.id.video_avatar);
        videoView.nameText = videoView.findViewById(R.id.video_name);
        videoView.statusText = videoView.findViewById(R.id.video_status);
        videoView.leaveButton = videoView.findViewById(R.id.video_mute);
        videoView.videoButton = videoView.findViewById(R.id.video_answer);
        videoView.endCallButton = videoView.findViewById(R.id.video_end_call);
        videoView.speakerButton = videoView.findViewById(R.id.video_speaker);
        videoView.flipButton = videoView.findViewById(R.id.video_flip);
        videoView.bannerContainer = videoView.findViewById(R.id.video_banner);
        videoView.nativeContainer = videoView.findViewById(R.id.video_native);
        videoView.adContainer = videoView.findViewById(R.id.video_ad);
        videoView.interstitialContainer = videoView.findViewById(R.id.video_small_preview);
        videoView.previewView = videoView.findViewById(R.id.video_preview);
        videoView.videoPlayer = videoView.findViewById(R.id.video_player);
        // The layout starts in the ringing state: only the leave and answer buttons show.
        videoView.nameText.setText(AppUtils.getCallerName(videoView));
        videoView.statusText.setText(R.string.incoming_call);
        // Action numbers must match the cases in VideoButtonListener.
        videoView.videoButton.setOnClickListener(new VideoButtonListener(videoView, 0));
        videoView.endCallButton.setOnClickListener(new VideoButtonListener(videoView, 1));
        videoView.speakerButton.setOnClickListener(new VideoButtonListener(videoView, 2));
        videoView.flipButton.setOnClickListener(new VideoButtonListener(videoView, 3));
        // Action 4 has no case in VideoButtonListener, so it takes the default branch, which stops
        // ringing and finishes.
        videoView.leaveButton.setOnClickListener(new VideoButtonListener(videoView, 4));
        // The tone is an app resource addressed by a URI built from the package name.
        videoView.ringtone = RingtoneManager.getRingtone(videoView, Uri.parse("android.resource://" + videoView.getPackageName() + "/2131755009"));
        videoView.vibrator = (Vibrator) videoView.getSystemService(Context.VIBRATOR_SERVICE);
        // The holder is built only once per screen, so a repeated setup keeps the ad it may have
        // loaded already.
        if (videoView.adHolder == null) {
            videoView.adHolder = new AdHolder(videoView, videoView.loadingDialog);
            videoView.adHolder.adUnitId = videoView.admobInterstitialId;
            videoView.adHolder.promotedApps = videoView.appAds;
            videoView.adHolder.load();
        }
        // The preview uses previewView as the full-size frame and interstitialContainer as the
        // small one; VideoButtonListener moves the picture between them.
        videoView.cameraPreview = new CameraPreview(videoView, (ViewGroup) videoView.previewView, videoView.interstitialContainer);
        videoView.cameraPreview.openCamera();
        // State 1 is the ringing state that VideoButtonListener's action 0 answers.
        videoView.callState = 1;
        videoView.startRinging();
    }

    private void loadWallpaper() {
        WallActivity wall = (WallActivity) context;
        wall.parseAdsConfig(readConfig(context));
        // The local file and the URL both use imageKey as the name; the file sits in the
        // wallpapers folder of the cache.
        File file = new File(new File(wall.getCacheDir(), "wallpapers"), wall.imageKey);
        String url = AppUtils.server() + "/static/harleyQuinn/wallpapers/" + wall.imageKey;
        new DownloadRequest(new DownloadTarget(url, file.getParent(), wall.imageKey)).start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // decodeFile returns null for a file it cannot decode, which sends it to the same
                // error path as a failed download.
                showWallpaper(wall, file, BitmapFactory.decodeFile(file.getPath()));
            }

            @Override
            public void onError(Object error) {
                showWallpaper(wall, file, null);
            }
        });
    }

    /** Kind 9 on the main thread: shows the image with its set and share buttons, or says it failed. */
    private static void showWallpaper(WallActivity wall, File file, Bitmap bitmap) {
        // A destroyed screen gets no change, even on success.
        if (wall.isDestroyed()) return;
        wall.dismissLoading();
        // On failure only a toast appears; imageFile stays unset and the set and share buttons
        // stay hidden.
        if (bitmap == null) {
            Toast.makeText(wall, R.string.error_to_load, Toast.LENGTH_SHORT).show();
            return;
        }
        // imageFile is set only here, together with the buttons that use it becoming visible.
        wall.imageFile = file;
        wall.imageView.setImageBitmap(bitmap);
        wall.setWallpaperButton.setVisibility(View.VISIBLE);
        wall.shareButton.setVisibility(View.VISIBLE);
        // Each successful load builds a new holder from the parsed ad config and starts its
        // interstitial load.
        wall.adHolder = new AdHolder(wall, wall.loadingDialog);
        wall.adHolder.adUnitId = wall.admobInterstitialId;
        wall.adHolder.promotedApps = wall.appAds;
        wall.adHolder.load();
    }
}
