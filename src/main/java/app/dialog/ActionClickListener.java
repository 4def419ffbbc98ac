/*
 * Handles taps on dialog links and on the close control, using the action code fixed at
 * construction. Code 1 opens the privacy-policy page in a viewer, code 0 finishes the hosting
 * screen and ends the process, and any other code opens the terms page.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import base.BaseContext;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final Context context;

    public ActionClickListener(final Context context, final int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onClick(final View v) {
        final Context context = this.context;

        switch (action) {
            // Default comes first in the source but still catches only codes other than 0 and 1,
            // such as the 2 that PrivacyDialog gives its terms button.
            default: {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/terms")));
                return;
            }
            case 1: {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy")));
                return;
            }
            // The cast requires a BaseContext, so a listener built with code 0 on any other
            // context throws ClassCastException on tap. System.exit stops the process right after
            // finish.
            case 0: {
                ((BaseContext) context).finish();
                System.exit(0);
            }
        }
    }
}
