/*
 * Runs when consent information has been updated. It sets the buttons' visibility from
 * consentInfo's status, then gives both buttons one shared reset listener.
 */
package consent;

import android.view.View;

import app.call.handlers.SettingButtonClickListener;

import compan.video.chat.call.mr.funny.quinn.view.SettingView;

import listeners.ConsentUpdateListener;

/**
 * Shows SettingView's updated consent state: the green button while consent information is stored,
 * the red one once there is none. Either button resets it.
 */
public final class ConsentFormCallback implements ConsentUpdateListener {
    public final SettingView settingView;

    public ConsentFormCallback(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onInfoUpdated() {
        SettingView settingView = this.settingView;
        // Any status other than 0 counts as stored: 1 or 2 shows green, and only 0 shows red.
        boolean stored = settingView.consentInfo.getStatus() != 0;
        settingView.greenButton.setVisibility(stored ? View.VISIBLE : View.GONE);
        settingView.redButton.setVisibility(stored ? View.GONE : View.VISIBLE);
        // One listener with value 0 serves both buttons, so whichever is visible does the same
        // thing. The listeners are set again on every update.
        SettingButtonClickListener reset = new SettingButtonClickListener(settingView, 0);
        settingView.greenButton.setOnClickListener(reset);
        settingView.redButton.setOnClickListener(reset);
    }
}
