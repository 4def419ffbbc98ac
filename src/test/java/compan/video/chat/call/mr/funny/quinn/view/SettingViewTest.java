/*
 * Robolectric tests of the settings activity. open builds the activity and idles the main looper
 * so that work posted during creation, including the consent update, has run. prefs reads the
 * PREF_APP file, where the caller name is kept under NAME_CALLING. The tests cover saving the name
 * through an editor action, resetting consent with the two swap buttons, and the link and back
 * buttons.
 */
package compan.video.chat.call.mr.funny.quinn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import ayk.scary.chat.call.video.game.grps.harley.qunn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingViewTest {

    private static SettingView open() {
        SettingView view = Robolectric.buildActivity(SettingView.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static SharedPreferences prefs(SettingView view) {
        // Mode 0 is Context.MODE_PRIVATE, the same file the activity writes to.
        return view.getSharedPreferences("PREF_APP", 0);
    }

    @Test
    public void doneStoresNameWithoutWhitespaceAndChatHeaderShowsIt() {
        SettingView view = open();
        EditText name = view.findViewById(R.id.name_calling);
        // With no stored name, the field shows "Harley".
        assertEquals("Harley", name.getText().toString());

        // Whitespace is removed everywhere, not just trimmed: " Mr  Quinn\t " is stored as
        // "MrQuinn".
        name.setText(" Mr  Quinn\t ");
        // Only IME_ACTION_DONE saves the name; a later test shows that IME_ACTION_NEXT does not.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("MrQuinn", prefs(view).getString("NAME_CALLING", null));

        view.findViewById(R.id.btn_call_chat).performClick();
        Intent chat = shadowOf(view).getNextStartedActivity();
        assertEquals(ChatView.class.getName(), chat.getComponent().getClassName());
        // ChatView is built from the exact intent the button started, and its header shows the
        // stored name.
        ChatView chatView = Robolectric.buildActivity(ChatView.class, chat).setup().get();
        assertEquals("MrQuinn", ((TextView) chatView.findViewById(R.id.nameTV_animal_dog)).getText().toString());
    }

    @Test
    public void emptyNameIsIgnored() {
        SettingView view = open();
        EditText name = view.findViewById(R.id.name_calling);
        name.setText("");
        // Empty input leaves the key absent, rather than storing an empty string.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(prefs(view).contains("NAME_CALLING"));
    }

    @Test
    public void otherEditorActionsAreIgnored() {
        SettingView view = open();
        EditText name = view.findViewById(R.id.name_calling);
        name.setText("Joker");
        name.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertFalse(prefs(view).contains("NAME_CALLING"));
    }

    @Test
    public void consentResetSwapsButtonsAndClearsStoredConsent() {
        SettingView view = open();
        View red = view.findViewById(R.id.resit_gdpr_red);
        View green = view.findViewById(R.id.resit_gdpr_green);
        // The update found consent "not required" and stored that.
        assertEquals(View.VISIBLE, green.getVisibility());
        assertEquals(View.GONE, red.getVisibility());
        // These are the preferences the consent info persists to; the test seeds two entries so
        // that their removal can be observed.
        SharedPreferences consent = view.consentInfo.storage.prefs;
        consent.edit().putString("stored_info", "{}").putInt("consent_type", 1).apply();

        // The reset hides green and shows red, empties the consent preferences and brings the
        // status back to 0.
        green.performClick();
        assertEquals(View.GONE, green.getVisibility());
        assertEquals(View.VISIBLE, red.getVisibility());
        assertTrue(consent.getAll().isEmpty());
        assertEquals(0, view.consentInfo.getStatus());
    }

    @Test
    public void policyAndTermsOpenTheirPagesAndBackCloses() {
        SettingView view = open();
        view.findViewById(R.id.visit_privacy_policy).performClick();
        // Each intent is read right after its click, since getNextStartedActivity removes the
        // intent from the queue.
        Intent privacy = shadowOf(view).getNextStartedActivity();
        view.findViewById(R.id.visit_terms_and_conditions).performClick();
        Intent terms = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://policy.example/privacy", privacy.getDataString());
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://policy.example/terms", terms.getDataString());

        view.findViewById(R.id.back_home).performClick();
        // back_home only finishes the activity; no other screen is started.
        assertTrue(view.isFinishing());
    }
}
