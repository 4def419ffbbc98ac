/*
 * Stand-in for the consent SDK (UMP, not served by a registry): told that an update or a form failed.
 */
package listeners;

import consent.FormError;

public interface FormErrorListener {
    void onFormFailed(FormError error);
}
