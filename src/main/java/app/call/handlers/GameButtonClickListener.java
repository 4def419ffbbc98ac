/*
 * Runs the action for one game-screen button, picked by the int passed at construction, so a
 * single listener class serves every button that GameViewInitializer wires up. The video and audio
 * actions first update the media-type bookkeeping in AppUtils (current type, last type and stored
 * index) and then open the media list. The music toggle keeps three things in step: the button
 * drawable, the "isMusicOn" flag in the PREF_APP preferences and the static MusicSettings.musicOn.
 * The remaining actions start activities or external intents from the GameView.
 */
package app.call.handlers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import compan.video.chat.call.mr.funny.quinn.view.ChatView;
import compan.video.chat.call.mr.funny.quinn.view.GameView;
import compan.video.chat.call.mr.funny.quinn.view.HomeActivity;
import compan.video.chat.call.mr.funny.quinn.view.SettingView;

import settings.MusicSettings;
import util.AppUtils;
import compat.PermissionCompat;
import androidx.core.content.ContextCompat;

/**
 * Click handler for the game screen, chosen by value: 0 video, 1 chat, 2 home, 3 music toggle, 4
 * settings, 5 rate, 6 share and 7 audio. 8 and any other value dismiss connectionDialog and then show
 * mediaListDialog.
 */
public final class GameButtonClickListener implements View.OnClickListener {
    public final GameView gameView;
    /**
     * Selects the action in onClick; it is fixed for the lifetime of the listener.
     */
    public final int value;

    public GameButtonClickListener(GameView gameView, int value) {
        this.value = value;
        this.gameView = gameView;
    }

    @Override
    public final void onClick(View view) {
        int step = this.value;
        GameView gameView = this.gameView;
        switch (step) {
            case 0: {
                // From API 23 on, the camera permission is checked at click time. If it is denied,
                // it is requested with request code 100 and the method returns, so the media list
                // is not opened on this click.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionCompat.checkSelfPermission(gameView, "android.permission.CAMERA") == PackageManager.PERMISSION_DENIED) {
                        String[] per = {"android.permission.CAMERA"};
                        PermissionCompat.requestPermissions(gameView, per, 100);
                        return;
                    } else {
                        String current = AppUtils.getCurrentType(gameView);
                        String last = AppUtils.getLastType(gameView);
                        // A stored index of -1 means no stored selection, so only the last type is
                        // set. Otherwise a type change resets the index so a selection made under
                        // the other type is not carried over. Example: current "audio", last
                        // "video", index 4 gives index -1, last "audio", current "video".
                        if (AppUtils.getStoredIndex(gameView) == -1) {
                            AppUtils.setLastType(gameView, "video");
                        } else {
                            if (!current.equals(last)) {
                                AppUtils.saveIndex(gameView, -1);
                            }
                            AppUtils.setLastType(gameView, current);
                        }
                        AppUtils.setCurrentType(gameView, "video");
                        gameView.showMediaList();
                        return;
                    }
                }
                // Below API 23 the camera permission is not requested at runtime, so the same
                // bookkeeping runs directly.
                String current = AppUtils.getCurrentType(gameView);
                String last = AppUtils.getLastType(gameView);
                if (AppUtils.getStoredIndex(gameView) == -1) {
                    AppUtils.setLastType(gameView, "video");
                } else {
                    if (!current.equals(last)) {
                        AppUtils.saveIndex(gameView, -1);
                    }
                    AppUtils.setLastType(gameView, current);
                }
                AppUtils.setCurrentType(gameView, "video");
                gameView.showMediaList();
                break;
            }
            case 1:
                gameView.startActivity(new Intent(gameView, ChatView.class));
                break;
            case 2:
                gameView.startActivity(new Intent(gameView, HomeActivity.class));
                break;
            case 3:
                // Each branch flips the drawable, the stored preference and the static flag
                // together before starting or stopping playback. GameViewInitializer reads the
                // static flag when it rebuilds the screen.
                if (MusicSettings.musicOn) {
                    gameView.musicButton.setBackground(ContextCompat.getDrawable(gameView, R.drawable.music_off));
                    SharedPreferences.Editor edit = gameView.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE).edit();
                    edit.putBoolean("isMusicOn", false);
                    edit.apply();
                    MusicSettings.musicOn = false;
                    gameView.stopMusic();
                    break;
                } else {
                    gameView.musicButton.setBackground(ContextCompat.getDrawable(gameView, R.drawable.music));
                    SharedPreferences.Editor edit = gameView.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE).edit();
                    edit.putBoolean("isMusicOn", true);
                    edit.apply();
                    MusicSettings.musicOn = true;
                    gameView.playMusic();
                    break;
                }
            case 4:
                gameView.startActivity(new Intent(gameView, SettingView.class));
                break;
            case 5:
                Intent goToMarket = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + gameView.getPackageName()));
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    gameView.startActivity(goToMarket);
                }
                catch (ActivityNotFoundException e) {
                    gameView.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + gameView.getPackageName())));
                }
                break;
            case 6:
                // Shares plain text through a chooser. The subject is the R.string.enjoy text plus
                // " HARLEY", and the body is the store web URL for this package.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                String extraText = "http://play.google.com/store/apps/details?id=" + gameView.getPackageName();
                intent.putExtra("android.intent.extra.SUBJECT", gameView.getString(R.string.enjoy) + " HARLEY");
                intent.putExtra("android.intent.extra.TEXT", extraText);
                gameView.startActivity(Intent.createChooser(intent, gameView.getString(R.string.share)));
                break;
            case 7:
                // Uses the same index and type rules as video, but with "audio" as the new current
                // type and no permission check.
                if (AppUtils.getStoredIndex(gameView) == -1) {
                    AppUtils.setLastType(gameView, "audio");
                } else {
                    String current = AppUtils.getCurrentType(gameView);
                    String last = AppUtils.getLastType(gameView);
                    if (!current.equals(last)) {
                        AppUtils.saveIndex(gameView, -1);
                    }
                    AppUtils.setLastType(gameView, current);
                }
                AppUtils.setCurrentType(gameView, "audio");
                gameView.showMediaList();
                break;
            case 8:
                // connectionDialog is dismissed without a null check, so it must exist here. mediaListDialog
                // may be null, and then nothing is shown.
                gameView.connectionDialog.dismiss();
                if (gameView.mediaListDialog != null) {
                    gameView.mediaListDialog.show();
                }
                break;
            default:
                // Behaves exactly as value 8, so connectionDialog must also be non-null here.
                gameView.connectionDialog.dismiss();
                if (gameView.mediaListDialog != null) {
                    gameView.mediaListDialog.show();
                }
        }
    }
}
