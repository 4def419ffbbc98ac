/*
 * Stand-in for the consent SDK (UMP, not served by a registry): its main-thread handler.
 */
package consent;

import android.os.Handler;
import android.os.Looper;

public final class ConsentUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ConsentUtils() {
    }
}
