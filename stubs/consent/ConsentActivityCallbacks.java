/*
 * Stand-in for the consent SDK (UMP, not served by a registry): closes a shown consent form when the
 * activity that shows it is destroyed.
 */
package consent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ConsentActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final PrivacyForm form;
    public final Activity activity;

    public ConsentActivityCallbacks(PrivacyForm form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed != activity) {
            return;
        }
        if (form.dialog != null) {
            form.dialog.dismiss();
        }
        form.application.unregisterActivityLifecycleCallbacks(this);
        form.lifecycleCallbacks.set(null);
        form.activityHolder.activity = null;
    }

    // Only the end of the form's activity matters.
    @Override
    public void onActivityCreated(Activity a, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle state) {
    }
}
