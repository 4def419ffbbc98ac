/*
 * Stand-in for the consent SDK (UMP, not served by a registry): the builder that pairs the SDK with
 * the form data a consent form is made from.
 */
package requests;

import consent.ConsentComponentHolder;
import consent.ConsentFormData;

public final class ConsentRequestBuilder {
    public final ConsentComponentHolder holder;
    public ConsentFormData formData;

    public ConsentRequestBuilder(ConsentComponentHolder holder) {
        this.holder = holder;
    }
}
