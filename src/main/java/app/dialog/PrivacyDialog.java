/*
 * Shows the privacy consent dialog and connects its controls to ActionClickListener codes. The
 * close icon uses 0, which finishes the screen and exits the process. Privacy policy uses 1, and
 * terms uses 2, which falls to the listener's default branch. The agree button gets no listener
 * here, so the caller must attach one.
 */
package app.dialog;

import android.content.Context;
import android.widget.ImageView;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import compan.video.chat.call.mr.funny.quinn.widget.Button;

import base.BaseDialog;

public final class PrivacyDialog extends BaseDialog {

    public final Button agreeButton;

    public PrivacyDialog(final Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.privacy_dialog);
        final ImageView close = findViewById(R.id.close_privacy);
        agreeButton = findViewById(R.id.privacy_agree);
        final Button privacyPolicy = findViewById(R.id.privacy_policy);
        final Button termsConditions = findViewById(R.id.term_and_condition);
        // Code 0 casts this context to BaseContext, so the dialog must be built with one or
        // tapping close throws.
        close.setOnClickListener(new ActionClickListener(context, 0));
        privacyPolicy.setOnClickListener(new ActionClickListener(context, 1));
        termsConditions.setOnClickListener(new ActionClickListener(context, 2));
        // With outside touches disabled and back presses ignored while showing, the user has to
        // pick one of the controls.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public final void onBackPressed() {
        if (!isShowing()) super.onBackPressed();
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
