/*
 * A Handler that runs on the Looper passed in and ignores the message contents. The switch has
 * only a default branch, so every kind behaves as kind 6 and only dismisses ChatView's loading
 * dialog. ScreenLoader sends it an empty message once the bot has loaded.
 */
package base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import compan.video.chat.call.mr.funny.quinn.view.ChatView;

/**
 * A screen's main-thread handler, chosen by kind: 6 drops ChatView's loading HUD once the bot has
 * loaded.
 */
public final class ScreenHandler extends Handler {
    public final ChatView chatView;
    public final int kind;

    public ScreenHandler(ChatView chatView, Looper looper, int kind) {
        super(looper);
        this.chatView = chatView;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (kind) {
            default:
                // kind 6
                if (chatView.loadingDialog != null && chatView.loadingDialog.isShowing()) {
                    chatView.loadingDialog.dismiss();
                }
        }
    }
}
