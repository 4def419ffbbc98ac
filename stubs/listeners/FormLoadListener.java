/*
 * Stand-in for the consent SDK (UMP, not served by a registry): told that a consent form loaded.
 */
package listeners;

import consent.PrivacyForm;

public interface FormLoadListener {
    void onFormLoaded(PrivacyForm form);
}
