/*
 * Drives the splash screen's consent step as one object that serves as update, completion,
 * form-load and form-error listener. After consent info updates, it either builds and loads the
 * form, passing new instances of itself as the load and error listeners, or goes straight to the
 * privacy dialog. Once a form loads, it is shown in a full-screen dialog only when the consent
 * status is 2; when the status is 3, the download starts instead. Completion and every failure
 * route to showPrivacy.
 */
package app.call.handlers;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import consent.FormError;

import compan.video.chat.call.mr.funny.quinn.view.SplashView;

import consent.ConsentActivityCallbacks;
import consent.ConsentComponentHolder;
import consent.ConsentFormData;
import consent.ConsentFormError;
import consent.ConsentFormFactory;
import consent.ConsentSdkComponent;
import consent.PrivacyForm;
import listeners.ConsentCompleteListener;
import listeners.ConsentUpdateListener;
import listeners.FormErrorListener;
import listeners.FormLoadListener;
import requests.ConsentRequestBuilder;

public final class SplashConsentCallbacks implements ConsentUpdateListener, ConsentCompleteListener, FormLoadListener, FormErrorListener {
    public final SplashView splashView;

    public SplashConsentCallbacks(SplashView splashView) {
        this.splashView = splashView;
    }

    @Override
    public final void onComplete() {
        this.splashView.showPrivacy();
    }

    @Override
    public final void onInfoUpdated() {
        SplashView splashView = this.splashView;
        // A null form state means no form is on offer, so the flow skips to the privacy dialog.
        if (splashView.consentInfo.formState.current.get() != null) {
            // One instance is the load listener and the other the error listener. Both hold only
            // the SplashView, so they behave the same.
            SplashConsentCallbacks loadCallbacks = new SplashConsentCallbacks(splashView);
            SplashConsentCallbacks splashConsentCallbacks = new SplashConsentCallbacks(splashView);
            ConsentSdkComponent consentSdkComponent = ConsentComponentHolder.get(splashView).sdkProvider.get();
            // Form building must run on the main thread; any other thread throws
            // IllegalStateException.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            ConsentFormData data = consentSdkComponent.formData.get();
            // Missing form data is reported through onFormFailed, which leads to showPrivacy.
            if (data == null) {
                splashConsentCallbacks.onFormFailed(new ConsentFormError("No available form can be built.", 3).toFormError());
            } else {
                ConsentRequestBuilder requestBuilder = consentSdkComponent.requestBuilder.get();
                // The form data is set on the request builder before the factory builds the form
                // from it.
                requestBuilder.formData = data;
                new ConsentFormFactory(requestBuilder.holder, data).get().load(loadCallbacks, splashConsentCallbacks);
            }
        } else {
            splashView.showPrivacy();
        }
    }

    @Override
    public final void onFormLoaded(PrivacyForm form) {
        SplashView splashView = this.splashView;
        // The consent status is read again when the form arrives. Only status 2 shows the form.
        if (splashView.consentInfo.getStatus() == 2) {
            SplashViewHolder holder = new SplashViewHolder(splashView);
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            ConsentFormError formError;
            // The compareAndSet allows each form to be shown only once. A second attempt builds an
            // error whose message depends on privacyOptions.
            if (!form.shown.compareAndSet(false, true)) {
                if (form.privacyOptions) {
                    formError = new ConsentFormError("Privacy options form is being loading. Please try again later.", 3);
                } else {
                    formError = new ConsentFormError("ConsentForm#show can only be invoked once.", 3);
                }
            } else {
                // Lifecycle callbacks are registered on the application and also stored on the
                // form, and the form's activity holder points at this SplashView.
                ConsentActivityCallbacks consentActivityCallbacks = new ConsentActivityCallbacks(form, splashView);
                form.application.registerActivityLifecycleCallbacks(consentActivityCallbacks);
                form.lifecycleCallbacks.set(consentActivityCallbacks);
                form.activityHolder.activity = splashView;
                // A translucent, non-cancelable dialog hosts the form, so the back key cannot
                // dismiss it. Its window is then sized to fill the screen with a transparent
                // background.
                Dialog dialog = new Dialog(splashView, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(form.contentView);
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window == null) {
                    formError = new ConsentFormError("Activity with null windows is passed in.", 3);
                } else {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                    // The dismiss listener is set before show so that it is in place from the
                    // first frame.
                    form.dismissListener.set(holder);
                    dialog.show();
                    form.dialog = dialog;
                    // After showing, the form is told the message was presented and the method
                    // returns, skipping the status-3 check.
                    form.contentView.sendMessage("UMP_messagePresented", "");
                    return;
                }
            }
            // In any error case the form is not shown. The download starts only if the status is
            // now 3; otherwise the screen stays as it is.
            formError.toFormError();
            if (splashView.consentInfo.getStatus() == 3) {
                splashView.startDownload();
                return;
            }
            return;
        }
        // When the status is not 2, only status 3 leads anywhere, by starting the download.
        if (splashView.consentInfo.getStatus() == 3) {
            splashView.startDownload();
        }
    }

    @Override
    public final void onFormFailed(FormError error) {
        // Failures take the same route as completion, to the privacy dialog.
        this.splashView.showPrivacy();
    }
}
