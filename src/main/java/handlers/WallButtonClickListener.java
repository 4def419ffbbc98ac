/*
 * One listener class serves every wallpaper-screen button, chosen by the value passed in. Each
 * click reads the activity's imageFile, adHolder and permissionLauncher as they are at that
 * moment.
 */
package handlers;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import compan.video.chat.call.mr.funny.quinn.view.ChatView;
import compan.video.chat.call.mr.funny.quinn.view.WallActivity;

import java.io.IOException;

/**
 * Wallpaper screen buttons: 0 sets the downloaded image as the wallpaper, 1 shares it once storage
 * access is granted (WallResultCallback hears the answer), 2 goes back and any other value opens
 * ChatView.
 */
public final class WallButtonClickListener implements View.OnClickListener {
    public final WallActivity wallActivity;
    /**
     * Fixed at construction. 0, 1 and 2 have their own cases, and any other value, for example 3,
     * opens ChatView.
     */
    public final int value;

    public WallButtonClickListener(WallActivity wallActivity, int value) {
        this.wallActivity = wallActivity;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        WallActivity wallActivity = this.wallActivity;
        switch (this.value) {
            case 0:
                try {
                    // An IOException from setBitmap shows the error toast instead of the success
                    // toast.
                    WallpaperManager.getInstance(wallActivity).setBitmap(BitmapFactory.decodeFile(wallActivity.imageFile.getPath()));
                    Toast.makeText(wallActivity, R.string.enjoy, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(wallActivity, R.string.error_to_load, Toast.LENGTH_SHORT).show();
                }
                // The ad is shown after either outcome whenever the activity holds one.
                if (wallActivity.adHolder != null) wallActivity.adHolder.show();
                break;
            case 1:
                // This only asks for the permission; sharing happens in the launcher's result
                // callback.
                wallActivity.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case 2:
                wallActivity.finish();
                break;
            default:
                wallActivity.startActivity(new Intent(wallActivity, ChatView.class));
        }
    }
}
