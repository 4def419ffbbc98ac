/*
 * A CountDownTimer that does nothing on ticks and acts only when it runs out. Its kind decides how
 * owner is cast: kind 0 treats owner as an AdController and calls fail(), and every other kind
 * treats owner as a GameView and shows RateDialog. A mismatched owner and kind fails with a
 * ClassCastException at the end of the timer.
 */
package ads;

import android.content.Context;
import android.os.CountDownTimer;

import app.dialog.RateDialog;

import compan.video.chat.call.mr.funny.quinn.view.GameView;

/**
 * A timer, chosen by kind: 0 gives up on the rewarded ad (an AdController) when it ends, 1 shows the
 * rating dialog over the menu (a GameView), once until the next start.
 */
public final class CountDownAd extends CountDownTimer {
    public final Object owner;
    public final int kind;

    public CountDownAd(Object owner, long millis, long interval, int kind) {
        super(millis, interval);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onTick(long left) { }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0:
                ((AdController) owner).fail();
                break;
            default:
                GameView gameView = (GameView) owner;
                // A finishing GameView gets no dialog and no stored flag.
                if (gameView.isFinishing()) return;
                // The flag is written before the dialog shows; the preferences file and the key
                // share the same name.
                gameView.getSharedPreferences("RATE_DIALOG_IS_SHOWING", Context.MODE_PRIVATE).edit().putBoolean("RATE_DIALOG_IS_SHOWING", true).apply();
                new RateDialog(gameView).show();
        }
    }
}
