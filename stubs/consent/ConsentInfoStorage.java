/*
 * Stand-in for the consent SDK (UMP, not served by a registry): where the consent information is
 * stored.
 */
package consent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

public final class ConsentInfoStorage {
    public final Context context;
    /** consent_status (and, after a form, stored_info and consent_type). */
    public final SharedPreferences prefs;
    /** Keys a consent form wrote to the default preferences; the stand-in shows no form. */
    public final HashSet<String> pending = new HashSet<>();

    public ConsentInfoStorage(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("consent_info", 0);
    }
}
