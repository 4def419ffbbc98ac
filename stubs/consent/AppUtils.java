/*
 * Stand-in for the consent SDK (UMP, not served by a registry): removes the entries a consent form
 * wrote to the app's default preferences.
 */
package consent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public final class AppUtils {
    private AppUtils() {
    }

    public static void removeStoredKeys(Context context, Set<String> keys) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
