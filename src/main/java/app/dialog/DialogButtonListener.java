/*
 * Handles a dialog button click by casting dialog to the class its kind names. Kind 5 expects a
 * RestartChatsDialog; every other kind falls to the default branch and expects a ReloadDialog. A
 * kind that doesn't match its dialog throws a ClassCastException on click.
 */
package app.dialog;

import android.view.View;

/**
 * Click on a dialog's button, chosen by kind: 5 closes the restart-chats dialog, 7 closes the reload
 * dialog and leaves the call screen.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final Object dialog;

    public DialogButtonListener(int kind, Object dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5:
                ((RestartChatsDialog) dialog).dismiss();
                break;
            default:
                // kind 7
                ReloadDialog reload = (ReloadDialog) dialog;
                // Dismissed first so the dialog's window closes before its activity finishes.
                reload.dismiss();
                reload.activity.finish();
        }
    }
}
