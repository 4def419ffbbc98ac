/*
 * Runs the home-screen buttons by the int passed at construction. 0 finishes the activity. 1 opens
 * VideoView once the camera permission is granted, and otherwise requests the permission with
 * request code 100. 2 opens CallView, and any other value opens ChatView.
 */
package app.call.handlers;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import compan.video.chat.call.mr.funny.quinn.view.CallView;
import compan.video.chat.call.mr.funny.quinn.view.ChatView;
import compan.video.chat.call.mr.funny.quinn.view.HomeActivity;
import compan.video.chat.call.mr.funny.quinn.view.VideoView;

import compat.PermissionCompat;

public final class HomeButtonClickListener implements View.OnClickListener {
    public final HomeActivity homeActivity;
    public final int value;

    public HomeButtonClickListener(HomeActivity homeActivity, int value) {
        this.value = value;
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        int step = this.value;
        HomeActivity homeActivity = this.homeActivity;
        switch (step) {
            case 0:
                homeActivity.finish();
                break;
            case 1:
                // The permission is checked on every API level here, with no SDK-version branch.
                // When it is denied, the click only triggers the request.
                if (PermissionCompat.checkSelfPermission(homeActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_DENIED) {
                    String[] per = {"android.permission.CAMERA"};
                    PermissionCompat.requestPermissions(homeActivity, per, 100);
                    return;
                } else {
                    Intent intent = new Intent(homeActivity, VideoView.class);
                    homeActivity.startActivity(intent);
                    break;
                }
            case 2:
                homeActivity.startActivity(new Intent(homeActivity, CallView.class));
                break;
            // Any value other than 0 to 2 falls here and opens ChatView.
            default:
                homeActivity.startActivity(new Intent(homeActivity, ChatView.class));
                break;
        }
    }
}
