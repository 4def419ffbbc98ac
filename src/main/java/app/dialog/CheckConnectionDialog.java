/*
 * Builds a connection-problem dialog from its layout and exposes its retry and close buttons for
 * the caller to wire up, because it attaches no listeners itself.
 */
package app.dialog;

import android.widget.ImageButton;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import compan.video.chat.call.mr.funny.quinn.widget.Button;

import base.BaseContext;
import base.BaseDialog;

public final class CheckConnectionDialog extends BaseDialog {

    public final Button retryButton;
    public final ImageButton closeButton;
    /**
     * Read once in the constructor, so changing it affects only dialogs built afterwards. As a
     * static boolean it starts as false.
     */
    public static boolean canceledOnTouchOutside;

    public CheckConnectionDialog(final BaseContext activity) {
        super(activity, R.style.CustomDialog);
        setContentView(R.layout.check_connexion_dialog);
        retryButton = findViewById(R.id.retry);
        closeButton = findViewById(R.id.close_dialog);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    public final void onBackPressed() {
        // While the dialog is showing, the back press is swallowed, so back never closes it. Super
        // runs only when the dialog is already hidden.
        if (!isShowing()) super.onBackPressed();
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
