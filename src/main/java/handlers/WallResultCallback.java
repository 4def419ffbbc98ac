/*
 * Takes the boolean answer to the storage permission request. On true it builds an ACTION_SEND
 * intent for WallActivity's imageFile as image/jpeg and opens a chooser; on false it shows a
 * toast.
 */
package handlers;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.FileProvider;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import compan.video.chat.call.mr.funny.quinn.view.WallActivity;

/**
 * The answer to the storage permission asked before sharing: granted offers the wallpaper to the
 * apps that take an image, denied tells the user.
 */
public final class WallResultCallback implements ActivityResultCallback<Boolean> {
    public final WallActivity wallActivity;

    public WallResultCallback(WallActivity wallActivity) {
        this.wallActivity = wallActivity;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        WallActivity wallActivity = this.wallActivity;
        // The permission contract reports granted as true, and the Boolean is unboxed here.
        if (granted) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/jpeg");
            // The file is passed as a content URI from the FileProvider whose authority is the
            // package name plus .fileprovider. That authority must match a declared provider, or
            // getUriForFile throws.
            send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(wallActivity, wallActivity.getPackageName() + ".fileprovider", wallActivity.imageFile));
            // Lets the receiving app read that URI without holding a storage permission itself.
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            wallActivity.startActivity(Intent.createChooser(send, wallActivity.getString(R.string.share)));
        } else {
            Toast.makeText(wallActivity, R.string.storage_permission, Toast.LENGTH_SHORT).show();
        }
    }
}
