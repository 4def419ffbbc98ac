/*
 * Asks whether to restart chats with yes and no buttons that the caller wires up, since neither
 * gets a listener here.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import compan.video.chat.call.mr.funny.quinn.view.ChatView;
import compan.video.chat.call.mr.funny.quinn.widget.Button;

public final class RestartChatsDialog extends Dialog {

    /**
     * Both buttons are null until onCreate runs on the first show, so listeners must be set after
     * show().
     */
    public Button noButton;
    public Button yesButton;

    public RestartChatsDialog(final ChatView activity) {
        super(activity, R.style.CustomDialog);
    }

    @Override
    public final void onBackPressed() {
        // A back press does nothing while the dialog is showing.
        if (!isShowing()) super.onBackPressed();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restart_chats_dialog);
        this.noButton = findViewById(R.id.btn_no);
        this.yesButton = findViewById(R.id.btn_yes);
        setCanceledOnTouchOutside(false);
    }
}
