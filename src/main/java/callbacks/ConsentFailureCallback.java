package callbacks;

import android.util.Log;

import com.google.android.gms.internal.ads.tm0;

import listeners.FormErrorListener;

/**
 * Logs a failed consent update on the settings screen, whose buttons then keep their laid-out state.
 */
public final class ConsentFailureCallback implements FormErrorListener {
    @Override
    public final void onFormFailed(tm0 error) {
        Log.w("SettingView", "Consent update failed: " + error.code + " " + error.message);
    }
}
