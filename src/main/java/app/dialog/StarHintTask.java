/*
 * Runs on the given Handler and reposts itself every 2000 ms. Each run starts a staggered pulse
 * over the five stars of the RateDialog. The chain stops by itself on the first run that finds the
 * dialog no longer showing.
 */
package app.dialog;

import android.os.Handler;
import android.widget.ImageView;

import compan.video.chat.call.mr.funny.quinn.androidanimations.Techniques;
import compan.video.chat.call.mr.funny.quinn.androidanimations.YoYo;

/**
 * RateDialog's hint: pulses the stars one after another, from the first to the fifth, and again
 * every two seconds (the finger's fade cycle) while the dialog shows.
 */
public final class StarHintTask implements Runnable {

    public final RateDialog dialog;
    public final Handler handler;

    public StarHintTask(RateDialog dialog, Handler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Returning without reposting is what ends the loop once the dialog closes.
        if (!dialog.isShowing()) return;
        final ImageView[] stars = {dialog.firstStar, dialog.secondStar, dialog.thirdStar, dialog.fourthStar, dialog.fifthStar};
        for (int i = 0; i < stars.length; i++) {
            // Star i starts after i*150 ms and pulses for 400 ms: the starts fall at 0, 150, 300,
            // 450 and 600 ms, and the fifth ends at 1000 ms, well within the 2000 ms period.
            YoYo.with(Techniques.Pulse).duration(400L).delay(i * 150L).playOn(stars[i]);
        }
        handler.postDelayed(this, 2000L);
    }
}
