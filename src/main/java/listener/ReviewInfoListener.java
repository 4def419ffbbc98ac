/*
 * Copies the ReviewInfo from a completed review request into the dialog's pendingReviewInfo. A
 * failed task leaves the field as it was.
 */
package listener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import app.dialog.RateDialog;

/** Keeps the review info in the dialog when the review request succeeds. */
public final class ReviewInfoListener implements OnCompleteListener<ReviewInfo> {

    public final RateDialog dialog;

    public ReviewInfoListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // getResult is read only on success, because on a failed task it throws.
        if (task.isSuccessful()) dialog.pendingReviewInfo = task.getResult();
    }
}
