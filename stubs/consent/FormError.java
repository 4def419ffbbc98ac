/*
 * Stand-in for the consent SDK's (UMP, not served by a registry) form error.
 */
package consent;

public final class FormError {
    public final int code;
    public final String message;

    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
