/*
 * Builds the game screen in two timed stages, chosen by the int passed at construction. Value 0
 * runs the setup: a one-time MobileAds start, finding the views, attaching click and touch
 * listeners, applying the stored music state and closing the loading dialog. Value 0 also posts a
 * second instance with value 1, which runs 700 ms later. Any value other than 0 makes the splash
 * image visible and plays a bounce-in animation on it. That later stage reads
 * gameView.splashImage, so it relies on the value-0 pass having assigned that field first.
 */
package app.call.handlers;

import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import ads.AdController;

import com.google.android.gms.ads.MobileAds;

import compan.video.chat.call.mr.funny.quinn.androidanimations.Techniques;
import compan.video.chat.call.mr.funny.quinn.androidanimations.YoYo;
import compan.video.chat.call.mr.funny.quinn.view.GameView;

import settings.MusicSettings;
import androidx.core.content.ContextCompat;

/**
 * Two-stage setup step for GameView, run directly or posted to a Handler.
 */
public final class GameViewInitializer implements Runnable {
    public final GameView gameView;
    public final int value;

    public GameViewInitializer(GameView gameView, int value) {
        this.value = value;
        this.gameView = gameView;
    }

    @Override
    public final void run() {
        int step = this.value;
        GameView gameView = this.gameView;
        switch (step) {
            case 0:
                String rewardedAdId = gameView.rewardedAdId;
                // AdController.loaded is a static flag, so MobileAds is set up at most once per
                // process even if this screen is built again; a null or empty rewardedAdId skips it
                // and leaves the flag unset.
                if (rewardedAdId != null && !rewardedAdId.isEmpty() && !AdController.loaded) {
                    AdController.loaded = true;
                    // ViewWarmup(3) is passed as the completion listener for the MobileAds
                    // initialization.
                    MobileAds.initialize(gameView, new ViewWarmup(3));
                }
                ImageView splashImage = gameView.findViewById(R.id.splash_img);
                gameView.splashImage = splashImage;
                // The splash image stays hidden until the delayed runnable makes it visible and
                // animates it.
                splashImage.setVisibility(View.INVISIBLE);
                // Setting splashQueued right after posting means the splash animation is queued
                // only once per GameView.
                if (!gameView.splashQueued) {
                    // A Handler created without a Looper posts to the looper of the thread that
                    // calls run. The delayed step therefore runs on that same thread after 700 ms.
                    new Handler().postDelayed(new GameViewInitializer(gameView, 1), 700);
                    gameView.splashQueued = true;
                }
                // Each button gets a click listener whose value picks its action in
                // GameButtonClickListener, plus a TouchEffectListener with its own index. The two
                // numbers differ per button; for example, audio uses click 7 and touch 1.
                gameView.musicButton = gameView.findViewById(R.id.btn_music);
                gameView.musicButton.setOnClickListener(new GameButtonClickListener(gameView, 3));
                gameView.musicButton.setOnTouchListener(new TouchEffectListener(5));
                ImageButton settingButton = gameView.findViewById(R.id.setting_btn);
                settingButton.setOnClickListener(new GameButtonClickListener(gameView, 4));
                settingButton.setOnTouchListener(new TouchEffectListener(6));
                ImageButton likeButton = gameView.findViewById(R.id.btn_like);
                likeButton.setOnClickListener(new GameButtonClickListener(gameView, 5));
                likeButton.setOnTouchListener(new TouchEffectListener(7));
                ImageButton shareButton = gameView.findViewById(R.id.btn_share);
                shareButton.setOnClickListener(new GameButtonClickListener(gameView, 6));
                shareButton.setOnTouchListener(new TouchEffectListener(8));
                ImageButton audioButton = gameView.findViewById(R.id.audio_btn);
                audioButton.setOnClickListener(new GameButtonClickListener(gameView, 7));
                audioButton.setOnTouchListener(new TouchEffectListener(1));
                ImageButton videoButton = gameView.findViewById(R.id.video_btn);
                videoButton.setOnClickListener(new GameButtonClickListener(gameView, 0));
                videoButton.setOnTouchListener(new TouchEffectListener(2));
                ImageButton chatButton = gameView.findViewById(R.id.chat_btn);
                chatButton.setOnClickListener(new GameButtonClickListener(gameView, 1));
                chatButton.setOnTouchListener(new TouchEffectListener(3));
                ImageButton wallpaperButton = gameView.findViewById(R.id.wallpaper_btn);
                // While wallpapers are hidden, the wallpaper button is hidden and gets no listeners.
                if (!gameView.wallpapersHidden) {
                    wallpaperButton.setOnClickListener(new GameButtonClickListener(gameView, 2));
                    wallpaperButton.setOnTouchListener(new TouchEffectListener(4));
                } else {
                    wallpaperButton.setVisibility(View.INVISIBLE);
                }
                // Applies the current static music flag on every build, using the same drawable
                // and playback pairing as the toggle action.
                if (MusicSettings.musicOn) {
                    gameView.musicButton.setBackground(ContextCompat.getDrawable(gameView, R.drawable.music));
                    gameView.playMusic();
                } else {
                    gameView.musicButton.setBackground(ContextCompat.getDrawable(gameView, R.drawable.music_off));
                    gameView.stopMusic();
                }
                // The loading dialog may never have been created, so it is checked for null and
                // only dismissed while it is showing.
                if (gameView.loadingDialog != null && gameView.loadingDialog.isShowing()) {
                    gameView.loadingDialog.dismiss();
                }
                break;
            default:
                gameView.splashImage.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.BounceInUp).duration(600).playOn(gameView.splashImage);
                break;
        }
    }
}
