/*
 * Click handler shared by the wallpaper grid and the chat screen. The mode given at construction
 * decides how target and payload are cast, so the caller must pass a matching pair.
 */
package app.content;

import android.content.Intent;
import android.view.View;

import compan.video.chat.call.mr.funny.quinn.view.ChatView;
import compan.video.chat.call.mr.funny.quinn.view.WallActivity;

import base.UiTask;

public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final Object payload;
    public final int mode;

    public ActionClickListener(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // mode 0 opens a wallpaper, any other mode posts a task to the chat screen
        switch (mode) {
            case 0:
                // Mode 0 expects a WallpaperAdapter as target and the image file name as a String
                // payload, e.g. "4.jpg", which is sent as the "image_key" extra.
                WallpaperAdapter adapter = (WallpaperAdapter) target;
                Intent intent = new Intent(adapter.context, WallActivity.class);
                intent.putExtra("image_key", (String) payload);
                adapter.context.startActivity(intent);
                break;
            default:
                ChatView chatView = (ChatView) target;
                chatView.runOnUiThread(new UiTask(chatView, 5, payload));
        }
    }
}
