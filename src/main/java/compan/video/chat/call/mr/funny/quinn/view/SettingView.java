/*
 * Builds a full-screen settings screen whose buttons each get a SettingButtonClickListener, told
 * apart by a code from 1 to 5. The name field is filled from AppUtils.getCallerName and handed to
 * NameEditorActionListener, and a consent information update is requested as the screen opens. The
 * red and green buttons are only looked up and kept in public fields for other code to reach, and
 * the activity records itself in GameView.currentActivity.
 */
package compan.video.chat.call.mr.funny.quinn.view;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import callbacks.ConsentFailureCallback;

import consent.ConsentFormCallback;

import app.call.handlers.NameEditorActionListener;
import app.call.handlers.SettingButtonClickListener;

import compan.video.chat.call.mr.funny.quinn.widget.Button;

import base.BaseContext;

import consent.ConsentComponentHolder;
import consent.ConsentHelper;

import consent.ConsentRequestParameters;

import util.AppUtils;

public class SettingView extends BaseContext {
    public Button redButton, greenButton;
    public EditText nameInput;
    public ConsentHelper consentInfo;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Window features have to be requested before setContentView adds content, which is why
        // this comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.setting_layout);
        this.findViewById(R.id.visit_privacy_policy).setOnClickListener(new SettingButtonClickListener(this, 1));
        this.findViewById(R.id.visit_terms_and_conditions).setOnClickListener(new SettingButtonClickListener(this, 2));
        redButton = this.findViewById(R.id.resit_gdpr_red);
        greenButton = this.findViewById(R.id.resit_gdpr_green);
        this.findViewById(R.id.back_home).setOnClickListener(new SettingButtonClickListener(this, 3));
        this.findViewById(R.id.btn_call_chat).setOnClickListener(new SettingButtonClickListener(this, 4));
        (this.nameInput = this.findViewById(R.id.name_calling)).setText(AppUtils.getCallerName(this));
        this.nameInput.setOnEditorActionListener(new NameEditorActionListener(this));
        this.findViewById(R.id.edit_name_calling).setOnClickListener(new SettingButtonClickListener(this, 5));
        // Fetch the consent information and request an update of it
        this.consentInfo = ConsentComponentHolder.get(this).helperProvider.get();
        this.consentInfo.requestConsentInfoUpdate(this, new ConsentRequestParameters(new ConsentRequestParameters()), new ConsentFormCallback(this), new ConsentFailureCallback());
        // GameView.currentActivity is a shared static field, so whichever screen assigns it last
        // is the one recorded there.
        GameView.currentActivity = this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
