/*
 * Stand-in for the consent SDK's (UMP, not served by a registry) consent form: its page in a WebView
 * and the state the app's caller reads and sets while showing it.
 */
package consent;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import listeners.FormErrorListener;
import listeners.FormLoadListener;

public final class PrivacyForm {
    public static final class ActivityHolder {
        public Activity activity;
    }

    public static final class FormView extends WebView {
        public FormView(Context context) {
            super(context);
        }

        /** Posts a named message to the form's page. */
        public void sendMessage(String name, String args) {
            evaluateJavascript("window.postMessage({name: " + JSONObject.quote(name) + ", args: " + JSONObject.quote(args) + "}, '*')", null);
        }
    }

    public final Application application;
    public final ConsentFormData data;
    public final FormView contentView;
    public final AtomicBoolean shown = new AtomicBoolean();
    /** True for the privacy options form, which this stand-in never makes. */
    public boolean privacyOptions;
    public final AtomicReference<ConsentActivityCallbacks> lifecycleCallbacks = new AtomicReference<>();
    public final ActivityHolder activityHolder = new ActivityHolder();
    public final AtomicReference<Object> dismissListener = new AtomicReference<>();
    public Dialog dialog;

    public PrivacyForm(Application application, ConsentFormData data) {
        this.application = application;
        this.data = data;
        this.contentView = new FormView(application);
    }

    /** Loads the page and tells onLoaded on the main thread; loading a given page cannot fail here. */
    public void load(FormLoadListener onLoaded, FormErrorListener onFailed) {
        contentView.loadDataWithBaseURL(null, data.html, "text/html", "UTF-8", null);
        ConsentUtils.mainHandler.post(() -> onLoaded.onFormLoaded(this));
    }
}
