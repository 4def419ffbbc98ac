/*
 * Saves the nickname typed in the settings screen when the keyboard's Done action fires. The text
 * is stored under "NAME_CALLING" in the PREF_APP preferences with all whitespace removed.
 */
package app.call.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import compan.video.chat.call.mr.funny.quinn.view.SettingView;

public final class NameEditorActionListener implements TextView.OnEditorActionListener {
    public final SettingView settingView;

    public NameEditorActionListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE with non-empty text is handled. Every path returns false, so the
        // event is never marked as consumed.
        if (actionId != EditorInfo.IME_ACTION_DONE || view.getText().toString().isEmpty()) return false;
        SettingView settingView = this.settingView;
        String nickName = view.getText().toString();
        SharedPreferences.Editor editor = settingView.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE).edit();
        // Every run of whitespace is removed, for example "Ann Lee" becomes "AnnLee". Text made
        // only of spaces passes the isEmpty check and is stored as an empty string.
        editor.putString("NAME_CALLING", nickName.replaceAll("\\s+", ""));
        editor.apply();
        return false;
    }
}
