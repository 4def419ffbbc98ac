/*
 * Stand-in for the consent SDK's (UMP, not served by a registry) request parameters and their
 * builder. The stand-in asks no server, so the flag changes nothing.
 */
package consent;

public final class ConsentRequestParameters {
    public boolean tagForUnderAgeOfConsent;

    public ConsentRequestParameters() {
    }

    /**
     * Serves as its own builder, while UMP has ConsentRequestParameters.Builder.
     */
    public ConsentRequestParameters(ConsentRequestParameters builder) {
        this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }
}
