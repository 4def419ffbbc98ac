/*
 * Shows a five-star rating dialog that saves the chosen score and then launches the Play in-app
 * review flow if a ReviewInfo is available. The constructor starts the review request at once and
 * hands its result to ReviewInfoListener. onCreate builds the stars, each wired through
 * RatingStarListener to submitRating with a score of 1 to 5, and sets up the star hint and the
 * pointing-hand animation. pendingReviewInfo is the state shared between the request side and
 * submitRating.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import compan.video.chat.call.mr.funny.quinn.view.GameView;

import base.BaseContext;
import base.BaseDialog;

import callback.FlowCompleteListener;

import listener.ReviewInfoListener;

public final class RateDialog extends BaseDialog {

    public final Context context;
    public ImageView fifthStar;
    public ImageView secondStar;

    public final ReviewManager reviewManager;

    /**
     * This class never assigns it, so it stays null until set from outside. While it is null,
     * submitRating saves the score but skips the review flow, for example when a star is tapped
     * before anything assigns it.
     */
    public ReviewInfo pendingReviewInfo;
    public static final int DEFAULT_VALUE = 0;
    public ImageView firstStar;
    public ImageView thirdStar;
    public ImageView fourthStar;

    public RateDialog(final GameView context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        Context context1 = context.getApplicationContext();
        // Falls back to the passed context when getApplicationContext returns null.
        Context harleyApplicationContext = context1 != null ? context1 : context;
        this.reviewManager = ReviewManagerFactory.create(harleyApplicationContext);

        // Start the in-app review request while the dialog is being built
        final Task<ReviewInfo> doneTask = reviewManager.requestReviewFlow();

        doneTask.addOnCompleteListener(new ReviewInfoListener(this));
    }

    public final void submitRating(final int value) {
        final Context ctx = this.context;
        try {
            dismiss();
            // The score is stored in a private preferences file whose name is the same as its key.
            // apply writes to disk asynchronously, but the in-memory value changes immediately.
            final SharedPreferences prefs = ctx.getSharedPreferences("RATE_DIALOG_VALUE", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("RATE_DIALOG_VALUE", value);
            editor.apply();
            final ReviewInfo info = pendingReviewInfo;
            if (info != null) {
                final ReviewManager rater = reviewManager;
                // launchReviewFlow needs an activity, so the context stored at construction must
                // be a BaseContext. Otherwise this cast throws ClassCastException, which the catch
                // below does not handle.
                final BaseContext base = (BaseContext) ctx;
                final Task<Void> rateTask = rater.launchReviewFlow(base, info);
                rateTask.addOnCompleteListener(new FlowCompleteListener());
            }
        } catch (ActivityNotFoundException e) {
            dismiss();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_dialog);
        firstStar = findViewById(R.id.star1);
        secondStar = findViewById(R.id.star2);
        thirdStar = findViewById(R.id.star3);
        fourthStar = findViewById(R.id.star4);
        fifthStar = findViewById(R.id.star5);
        // Star indices 0 to 4 become scores 1 to 5 in RatingStarListener.
        firstStar.setOnClickListener(new RatingStarListener(this, 0));
        secondStar.setOnClickListener(new RatingStarListener(this, 1));
        thirdStar.setOnClickListener(new RatingStarListener(this, 2));
        fourthStar.setOnClickListener(new RatingStarListener(this, 3));
        fifthStar.setOnClickListener(new RatingStarListener(this, 4));
        final Handler handler = new Handler();
        // The Handler is bound to the looper of the thread running onCreate, and StarHintTask runs
        // on it 350 ms later.
        handler.postDelayed(new StarHintTask(this, handler), 350L);
        final ImageView hand = findViewById(R.id.finger);
        hand.setVisibility(View.VISIBLE);
        final AlphaAnimation showAnimation = new AlphaAnimation(0.0f, 1.0f);
        final AlphaAnimation hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        hand.setAnimation(showAnimation);
        hand.setAnimation(hideAnimation);
        showAnimation.setDuration(250L);
        hideAnimation.setDuration(600L);
        // With showAnimation's default start offset of 0, this gives 0 + 800 + 600 = 1400 ms
        // before the fade-out begins.
        hideAnimation.setStartOffset(showAnimation.getStartOffset() + 800L + 600);
        showAnimation.setRepeatCount(Animation.INFINITE);
        hideAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
