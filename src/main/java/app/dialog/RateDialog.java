package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.widget.m_2;
import androidx.cardview.widget.CardView;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import com.google.android.gms.internal.ads.nc1;

import compan.video.chat.call.mr.funny.quinn.view.GameView;

import base.BaseContext;
import base.BaseDialog;

import callback.FlowCompleteListener;

import consent.ConsentRequestBuilder;

import errors.StoreUnavailableException;

import listener.ReviewInfoListener;

import review.ReviewClient;
import review.ReviewDetails;

import service.ConnectorTask;
import service.ServiceConnector;

import tasks.TaskHandle;
import tasks.TaskSource;

/**
 * Five-star rating dialog. The constructor already starts the in-app review request, so review
 * info may be ready by the time a star is tapped.
 */
public final class RateDialog extends BaseDialog {

    public final Context context;
    public ImageView fifthStar;
    public ImageView secondStar;

    public final ConsentRequestBuilder reviewManager;

    public ReviewDetails pendingReviewInfo;
    public static final int DEFAULT_VALUE = 0;
    public ImageView firstStar;
    public ImageView thirdStar;
    public ImageView fourthStar;

    public RateDialog(final GameView context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        Context context1 = context.getApplicationContext();
        // The review client gets the application context when one exists, otherwise the activity
        // itself.
        Context harleyApplicationContext = context1 != null ? context1 : context;
        this.reviewManager = new ConsentRequestBuilder(new ReviewClient(harleyApplicationContext));

        // Start the in-app review request while the dialog is being built
        ReviewClient manager = (ReviewClient) reviewManager.delegate;
        m_2 logger = ReviewClient.LOGGER;
        logger.A("requestInAppReview (%s)", new Object[]{manager.packageName});
        TaskHandle doneTask;
        // Without a connector the request fails at once with StoreUnavailableException. The
        // listener added below is still attached and receives that failed task.
        if (manager.connector == null) {
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", m_2.B((String) logger.q, "Play Store app is either not installed or not the official version", new Object[0]));
            }
            doneTask = nc1.h(new StoreUnavailableException());
        } else {
            final TaskSource ff = new TaskSource();
            final ServiceConnector jj = manager.connector;
            final ConnectorTask completeRequest = new ConnectorTask(manager, ff, ff, 2);
            synchronized (jj.lock) {
                // The source is recorded as pending, and a listener is attached to its task, both
                // under jj.lock.
                jj.pendingSources.add(ff);
                ff.task.addListener(new ConsentRequestBuilder(jj, 17, ff));
            }
            synchronized (jj.lock) {
                // getAndIncrement counts bind requests. A previous value above 0 only logs that a
                // connection exists; the connect task is posted either way.
                if (jj.bindCount.getAndIncrement() > 0) {
                    m_2 ll = jj.logger;
                    if (Log.isLoggable("PlayCore", 3)) {
                        Log.d("PlayCore", m_2.B((String) ll.q, "Already connected to the service.", new Object[0]));
                    }
                }
            }
            final ConnectorTask ends = new ConnectorTask(jj, ff, completeRequest, 0);
            jj.getHandler().post(ends);
            doneTask = ff.task;
        }

        // submitRating launches the review only if pendingReviewInfo is non-null by then;
        // otherwise it just stores the rating.
        doneTask.addListener(new ReviewInfoListener(this));
    }

    /**
     * value is 1 to 5. It is stored under RATE_DIALOG_VALUE in a preferences file of the same
     * name, and apply writes it asynchronously. The context must be a BaseContext to launch the
     * review. On ActivityNotFoundException the rating may already be saved, and the dialog is
     * dismissed again.
     */
    public final void submitRating(final int value) {
        final Context ctx = this.context;
        try {
            dismiss();
            final SharedPreferences prefs = ctx.getSharedPreferences("RATE_DIALOG_VALUE", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("RATE_DIALOG_VALUE", value);
            editor.apply();
            final ReviewDetails info = pendingReviewInfo;
            if (info != null) {
                final ConsentRequestBuilder rater = reviewManager;
                final BaseContext base = (BaseContext) ctx;
                final TaskHandle rateTask = rater.launchReview(base, info);
                rateTask.addListener(new FlowCompleteListener());
            }
        } catch (ActivityNotFoundException e) {
            dismiss();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_dialog);
        final CardView background = findViewById(R.id.cardview_conditions);
        firstStar = findViewById(R.id.star1);
        secondStar = findViewById(R.id.star2);
        thirdStar = findViewById(R.id.star3);
        fourthStar = findViewById(R.id.star4);
        fifthStar = findViewById(R.id.star5);
        firstStar.setOnClickListener(new RatingStarListener(this, 0));
        secondStar.setOnClickListener(new RatingStarListener(this, 1));
        thirdStar.setOnClickListener(new RatingStarListener(this, 2));
        fourthStar.setOnClickListener(new RatingStarListener(this, 3));
        fifthStar.setOnClickListener(new RatingStarListener(this, 4));
        // new Handler() binds to the calling thread's looper, so onCreate must run on a thread
        // that has one. The posted runnable fires after 350.
        final Handler handler = new Handler();
        handler.postDelayed(new androidx.activity.h_2(this, handler), 350L);
        final ImageView hand = findViewById(R.id.finger);
        hand.setVisibility(View.VISIBLE);
        // The hint finger fades in over 250 and out over 600. The hide offset is 0 + 800 + 600 =
        // 1400, since a new animation starts at offset 0. Both animations repeat forever.
        final AlphaAnimation showAnimation = new AlphaAnimation(0.0f, 1.0f);
        final AlphaAnimation hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        hand.setAnimation(showAnimation);
        hand.setAnimation(hideAnimation);
        showAnimation.setDuration(250L);
        hideAnimation.setDuration(600L);
        hideAnimation.setStartOffset(showAnimation.getStartOffset() + 800L + 600);
        showAnimation.setRepeatCount(Animation.INFINITE);
        hideAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
