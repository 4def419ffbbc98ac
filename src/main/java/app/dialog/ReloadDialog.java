/*
 * Shows a reload prompt whose single OK button is wired to DialogButtonListener with kind 7. The
 * layout and the listener are set in onCreate, so the button exists only once the dialog is first
 * shown.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import compan.video.chat.call.mr.funny.quinn.widget.Button;

import base.BaseContext;

public final class ReloadDialog extends Dialog {

    /**
     * Holds the screen this dialog was built on. Within this class only the superclass constructor
     * uses it.
     */
    public final Activity activity;
    public static final int DEFAULT_CODE = 0;

    public ReloadDialog(final BaseContext activity) {
        super(activity, R.style.CustomDialog);
        this.activity = activity;
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored while the dialog is showing.
        if (!isShowing()) super.onBackPressed();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reload_dialog);
        final Button reloadButton = findViewById(R.id.btn_ok);
        // Kind 7 closes this dialog and leaves the call screen.
        reloadButton.setOnClickListener(new DialogButtonListener(7, this));
        // With outside touches also ignored, the OK button is the exit this class provides.
        setCanceledOnTouchOutside(false);
    }
}
