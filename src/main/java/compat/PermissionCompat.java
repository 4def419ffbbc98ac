/*
 * Static pass-throughs to the AndroidX ContextCompat and ActivityCompat permission calls.
 */
package compat;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Run-time permissions: the check returns 0 when granted and -1 when denied; a request's answer
 * comes back to the activity's onRequestPermissionsResult.
 */
public final class PermissionCompat {
    private PermissionCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // requestCode comes back unchanged in the activity's result callback, which is how answers
        // to different requests are told apart.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
