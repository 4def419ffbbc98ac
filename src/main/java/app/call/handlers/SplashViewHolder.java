/*
 * Holds a SplashView; SplashConsentCallbacks sets an instance as the consent form's dismiss
 * listener.
 */
package app.call.handlers;

import compan.video.chat.call.mr.funny.quinn.view.SplashView;

public final class SplashViewHolder {

    public final SplashView splashView;

    public SplashViewHolder(SplashView splashView) {
        this.splashView = splashView;
    }

}
