/*
 * Stand-in for the consent SDK's (UMP, not served by a registry) consent information. It asks no
 * server: every update finds consent "not required" and offers no form.
 */
package consent;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicReference;

import listeners.ConsentUpdateListener;
import listeners.FormErrorListener;

public final class ConsentHelper {
    /** Consent status: 0 unknown, 1 not required, 2 required, 3 obtained. */
    public static final int NOT_REQUIRED = 1;

    public static final class FormState {
        /** The form the last update offered, null when none. */
        public final AtomicReference<ConsentFormData> current = new AtomicReference<>();
    }

    public final FormState formState = new FormState();
    public final ConsentInfoStorage storage;
    public final Object lock = new Object();
    /** True while an update is under way. */
    public boolean inProgress;

    public ConsentHelper(ConsentInfoStorage storage) {
        this.storage = storage;
    }

    public int getStatus() {
        return storage.prefs.getInt("consent_status", 0);
    }

    /** Answers on the main thread; the stand-in's update always succeeds, so onFailed is never told. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters, ConsentUpdateListener onUpdated, FormErrorListener onFailed) {
        synchronized (lock) {
            inProgress = true;
        }
        ConsentUtils.mainHandler.post(() -> {
            storage.prefs.edit().putInt("consent_status", NOT_REQUIRED).apply();
            formState.current.set(null);
            synchronized (lock) {
                inProgress = false;
            }
            onUpdated.onInfoUpdated();
        });
    }
}
