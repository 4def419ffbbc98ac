/*
 * Stand-in for the consent SDK (UMP, not served by a registry): an internal error, turned into the
 * form error its listeners get.
 */
package consent;

public final class ConsentFormError {
    public final String message;
    public final int code;

    public ConsentFormError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public FormError toFormError() {
        return new FormError(code, message);
    }
}
