/*
 * Runs the settings-screen buttons by the int passed at construction. Value 0 swaps the green
 * button for the red one and clears every stored piece of consent state, in memory and in
 * preferences. Values 1 and 2 open the privacy and terms pages in a browser. Value 3 closes the
 * screen, 4 opens ChatView, and any other value focuses the name field and forces the soft
 * keyboard open.
 */
package app.call.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import compan.video.chat.call.mr.funny.quinn.view.ChatView;
import compan.video.chat.call.mr.funny.quinn.view.SettingView;

import java.util.HashSet;

import consent.AppUtils;
import consent.ConsentHelper;
import consent.ConsentInfoStorage;

public final class SettingButtonClickListener implements View.OnClickListener {
    public final SettingView settingView;
    public final int value;

    public SettingButtonClickListener(SettingView settingView, int value) {
        this.value = value;
        this.settingView = settingView;
    }

    @Override
    public final void onClick(View view) {
        int step = this.value;
        SettingView settingView = this.settingView;
        switch (step) {
            case 0:
                if (settingView.greenButton.getVisibility() == View.VISIBLE) {
                    settingView.greenButton.setVisibility(View.GONE);
                }
                if (settingView.redButton.getVisibility() == View.GONE) {
                    settingView.redButton.setVisibility(View.VISIBLE);
                }
                // reset the stored consent state
                ConsentHelper consentHelper = settingView.consentInfo;
                // Clearing the form state makes the next consent-info update see no form.
                consentHelper.formState.current.set(null);
                ConsentInfoStorage consentInfoStorage = consentHelper.storage;
                HashSet set = consentInfoStorage.pending;
                // The keys listed in pending are removed from storage before the set is emptied,
                // because the removal reads the set.
                AppUtils.removeStoredKeys(consentInfoStorage.context, set);
                set.clear();
                // Removes the three persisted consent keys in one asynchronous apply.
                consentInfoStorage.prefs.edit().remove("stored_info").remove("consent_status").remove("consent_type").apply();
                // inProgress is reset under the same lock the consent helper uses. The break
                // leaves the switch only after the lock is released.
                synchronized (consentHelper.lock) {
                    consentHelper.inProgress = false;
                    break;
                }
            case 1:
                Context context = settingView;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://policy.example/privacy"));
                context.startActivity(intent);
                break;
            case 2:
                Context context1 = settingView;
                Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse("https://policy.example/terms"));
                context1.startActivity(intent1);
                break;
            case 3:
                settingView.finish();
                break;
            case 4:
                Context context2 = settingView;
                Intent intent2 = new Intent(context2, ChatView.class);
                context2.startActivity(intent2);
                break;
            default:
                // The field is focused and made focusable in touch mode before SHOW_FORCED opens
                // the keyboard for it.
                settingView.nameInput.requestFocus();
                settingView.nameInput.setFocusableInTouchMode(true);
                InputMethodManager imm = (InputMethodManager) settingView.getSystemService("input_method");
                imm.showSoftInput(settingView.nameInput, InputMethodManager.SHOW_FORCED);
        }
    }
}
