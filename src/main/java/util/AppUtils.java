/*
 * Reads and writes the app's settings in the private preferences file PREF_APP, one getter and
 * setter per key, each setter writing asynchronously through apply(); only server() reads a system
 * property instead. Getters fall back to defaults when a key was never written: "audio" for both
 * types, -1 for the unlocked item, 0 for the tapped one and "Harley" for the caller.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences in PREF_APP: the media type of the list and the one the unlocked item
 * belongs to, the unlocked and the tapped item, the caller's name, and the content server's address.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Every call looks the file up again, so all methods see the same stored values.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE);
    }

    /** The content server; the system property content.server points it at another one. */
    public static String server() {
        // The property is read on every call, so setting or clearing it takes effect at once, as
        // the tests do between cases.
        return System.getProperty("content.server", "http://203.0.113.10");
    }

    public static String getCurrentType(Context context) {
        return prefs(context).getString("CURRENT_TYPE", "audio");
    }

    public static void setCurrentType(Context context, String type) {
        prefs(context).edit().putString("CURRENT_TYPE", type).apply();
    }

    public static String getLastType(Context context) {
        return prefs(context).getString("LAST_TYPE", "audio");
    }

    public static void setLastType(Context context, String type) {
        prefs(context).edit().putString("LAST_TYPE", type).apply();
    }

    /** The unlocked item, -1 when none is. */
    public static int getStoredIndex(Context context) {
        return prefs(context).getInt("UNLOCKED_INDEX", -1);
    }

    public static void saveIndex(Context context, int index) {
        prefs(context).edit().putInt("UNLOCKED_INDEX", index).apply();
    }

    /** Records the tapped item, the one the call screens play. */
    public static void trackClick(Context context, int position) {
        prefs(context).edit().putInt("FILE_NUMBER", position).apply();
    }

    public static int getFileNumber(Context context) {
        return prefs(context).getInt("FILE_NUMBER", 0);
    }

    public static String getCallerName(Context context) {
        return prefs(context).getString("NAME_CALLING", "Harley");
    }

    public static void setCounter(Context context, int counter) {
        prefs(context).edit().putInt("COUNTER", counter).apply();
    }
}
