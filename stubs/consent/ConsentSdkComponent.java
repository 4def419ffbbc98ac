/*
 * Stand-in for the consent SDK (UMP, not served by a registry): the form data of the last update and
 * the builder of form requests.
 */
package consent;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import requests.ConsentRequestBuilder;

public final class ConsentSdkComponent {
    public final AtomicReference<ConsentFormData> formData;
    public final Supplier<ConsentRequestBuilder> requestBuilder;

    public ConsentSdkComponent(ConsentComponentHolder holder, AtomicReference<ConsentFormData> formData) {
        this.formData = formData;
        this.requestBuilder = () -> new ConsentRequestBuilder(holder);
    }
}
