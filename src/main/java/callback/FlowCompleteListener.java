/*
 * Logs, under the RateDialog tag, whether the review flow task finished successfully, and changes
 * no state.
 */
package callback;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Notes the end of the review flow; the store does not say whether a review was left. */
public final class FlowCompleteListener implements OnCompleteListener<Void> {

    @Override
    public void onComplete(Task<Void> task) {
        Log.d("RateDialog", "review flow finished, ok: " + task.isSuccessful());
    }
}
