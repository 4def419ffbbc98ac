/*
 * Takes a consent FormError and logs its code and message as a warning under the SettingView tag,
 * without touching any view.
 */
package callbacks;

import android.util.Log;

import consent.FormError;

import listeners.FormErrorListener;

/**
 * Logs a failed consent update on the settings screen, whose buttons then keep their laid-out state.
 */
public final class ConsentFailureCallback implements FormErrorListener {
    @Override
    public final void onFormFailed(FormError error) {
        Log.w("SettingView", "Consent update failed: " + error.code + " " + error.message);
    }
}
