/*
 * Turns a star's zero-based index into a score one higher and passes it to RateDialog.submitRating
 * on tap.
 */
package app.dialog;

import android.view.View;

public final class RatingStarListener implements View.OnClickListener {

    /**
     * Zero-based star position, set by RateDialog.onCreate.
     */
    public final int rating;
    public final RateDialog dialog;

    public RatingStarListener(final RateDialog dialog, final int rating) {
        this.rating = rating;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        final RateDialog dialog = this.dialog;

        // Indices 0 to 3 give scores 1 to 4. Index 4 or any other value, negative ones included,
        // gives 5. For example, index 2 submits 3.
        switch (rating) {
            case 0: {
                dialog.submitRating(1);
                return;
            }
            case 1: {
                dialog.submitRating(2);
                return;
            }
            case 2: {
                dialog.submitRating(3);
                return;
            }
            case 3: {
                dialog.submitRating(4);
                return;
            }
            default: {
                dialog.submitRating(5);
            }
        }
    }
}
